/*
 * Wraps a set of blocking model-service calls in Android AsyncTask subclasses so they run off the
 * main thread and hand back one GenericServerResponse. Each static factory builds a new task that
 * is not yet started, so the caller must execute it. When it runs, doInBackground fills the
 * service's input model, calls getData, and puts getOutModel into the response; exceptions are
 * turned into a response by ExceptionHandler. onPostExecute then passes any non-null result to the
 * ServerResponseListener on the main thread. The tasks share no state; each keeps its own
 * constructor arguments.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoPlanoAgendamentoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ConsultaHistoricoOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ConsultaOperacaoPlanoAgendamentoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ConsultaPlanosAgendamentoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DetalheHistoricoOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.EnviarComprovativoEmailIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.EnviarComprovativoOperacaoPlanoAgendamentoEmailIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.HistoricoAgendamentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.ComprovativoOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.ConsultaHistoricoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.ConsultaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.ConsultaPlanosAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.DadosAgendamento;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.DadosHistoricoOperacoes;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.DetalheHistoricoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.EnviarComprovativoOperacaoPlanoAgendamentoEmail;
import pt.cgd.caixadirecta.logic.Model.Services.Comprovativos.HistoricoAgendamentos;
import pt.cgd.caixadirecta.utils.GeneralUtils;

/**
 * Holds no instance state; it only groups the task classes and the static factories that create
 * them.
 */
public class ComprovativosViewModel {

	/**
	 * Takes no input and fetches DadosAgendamento data; public, so callers may also create it
	 * directly instead of through getDadosAgendamento.
	 */
	public static class DadosAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
		/**
		 * Called once from onPostExecute with the finished response; it is never called when
		 * doInBackground returns null.
		 */
		private ServerResponseListener mListener;
		public DadosAgendamentoTask(ServerResponseListener listener) {
			mListener = listener;
		}
		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			GenericServerResponse response;
			try {
				DadosAgendamento dadosAgendamentoService = new DadosAgendamento();
				// Checked after building the service and again after getData, so a task cancelled
				// before or during the network call returns null and the listener is skipped.
				if (isCancelled()) return null;
				dadosAgendamentoService.getData();
				if (isCancelled()) return null;
				response = new GenericServerResponse();
				response.setOutResult(dadosAgendamentoService.getOutModel());
				// An empty message together with an output model marks success; the error path
				// instead takes its message from ExceptionHandler.
				response.setMessageResult("");
			} catch (Exception e) {
				// An exception thrown while the task is being cancelled yields null rather than an
				// error response, so the listener does not see a failure the user caused by
				// cancelling.
				if (isCancelled()) {
					response = null ;
				} else {
					response = ExceptionHandler.ExceptionManager(e);
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(final GenericServerResponse result) {

			// A null result only comes from the cancellation paths above; AsyncTask also calls
			// onCancelled instead of onPostExecute for cancelled tasks.
			if (result != null) {
				mListener.taskDone(result);
			}
		}
	};
	/**
	 * Returns a new task that has not been started; each AsyncTask instance can be executed only
	 * once, so call this again for a new request.
	 */
	public static AsyncTask<Void, Void, GenericServerResponse> getDadosAgendamento(ServerResponseListener listener) {
		return new DadosAgendamentoTask(listener);
	}

	/**
	 * Follows the same cancel, success and error handling as DadosAgendamentoTask, but calls the
	 * DadosHistoricoOperacoes service.
	 */
	public static class DadosHistoricoTask extends AsyncTask<Void, Void, GenericServerResponse> {
		private ServerResponseListener mListener;
		public DadosHistoricoTask(ServerResponseListener listener) {
			mListener = listener;
		}
		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			GenericServerResponse response;
			try {
				DadosHistoricoOperacoes dadosHistoricoOperacoesService = new DadosHistoricoOperacoes();
				if (isCancelled()) return null;
				dadosHistoricoOperacoesService.getData();
				if (isCancelled()) return null;
				response = new GenericServerResponse();
				response.setOutResult(dadosHistoricoOperacoesService.getOutModel());
				response.setMessageResult("");
			} catch (Exception e) {
				if (isCancelled()) {
					response = null ;
				} else {
					response = ExceptionHandler.ExceptionManager(e);
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(final GenericServerResponse result) {
			// Only reached with a non-null response; the cancellation paths return null and are
			// skipped here.
			if (result != null)
				mListener.taskDone(result);
		}
	};
	public static AsyncTask<Void, Void, GenericServerResponse> getDadosHistorico(ServerResponseListener listener) {
		return new DadosHistoricoTask(listener);
	}

	/**
	 * Queries ConsultaPlanosAgendamento for one AgendamentoOperacao and account key, with an
	 * optional list of page keys.
	 */
	private static class PlanoAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
		private String mChaveConta;
		private AgendamentoOperacao mAgendamento;
		/**
		 * Stored as the reference given, not copied, and later set on listaValoresMovimentos; it
		 * may be null when the shorter getPlanoAgendamento overload is used.
		 */
		private List<String> mListaPageKey;
		private ServerResponseListener mListener;
		public PlanoAgendamentoTask(String psChaveConta, AgendamentoOperacao poAgendamento, List<String> paPageKey, ServerResponseListener listener) {
			mChaveConta = psChaveConta;
			mListaPageKey = paPageKey;
			mAgendamento = poAgendamento;
			mListener = listener;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			GenericServerResponse response;
			try {
				ConsultaPlanosAgendamento listaPlanoAgendamentoService = new ConsultaPlanosAgendamento();
				ConsultaPlanosAgendamentoIn lpa = new ConsultaPlanosAgendamentoIn();
				lpa.agendamentoOperacao = mAgendamento;
				lpa.fullAccountKey = mChaveConta;
				lpa.listaValoresMovimentos = mListaPageKey;
				// The input model must be set before getData, because the service reads its
				// request from it.
				listaPlanoAgendamentoService.setInModel(lpa);
				if (isCancelled()) return null;
				listaPlanoAgendamentoService.getData();
				if (isCancelled()) return null;
				response = new GenericServerResponse();
				response.setOutResult(listaPlanoAgendamentoService.getOutModel());
				response.setMessageResult("");
			} catch (Exception e) {
				if (isCancelled()) {
					response = null ;
				} else {
					response = ExceptionHandler.ExceptionManager(e);
				}
			}
			return response;
		}
		@Override
		protected void onPostExecute(final GenericServerResponse result) {

			if (result != null) {
                mListener.taskDone(result);
            }
		}

	}

	/**
	 * Same as the four-argument overload with paPageKey set to null, so listaValoresMovimentos is
	 * sent as null.
	 */
	public static AsyncTask<Void, Void, GenericServerResponse> getPlanoAgendamento(String psChaveConta, AgendamentoOperacao poAgendamento, ServerResponseListener listener) {
		return new PlanoAgendamentoTask(psChaveConta, poAgendamento, null, listener);
	}
	/**
	 * Passes the caller's page-key list through unchanged to the task.
	 */
	public static AsyncTask<Void, Void, GenericServerResponse> getPlanoAgendamento(String psChaveConta, AgendamentoOperacao poAgendamento, List<String> paPageKey, ServerResponseListener listener) {
		return new PlanoAgendamentoTask(psChaveConta, poAgendamento, paPageKey, listener);
	}


	/**
	 * Fetches HistoricoAgendamentos for an account, filtered by operation type and state, with a
	 * page-key list for paging.
	 */
	private static class AgendamentoOperacoesTask extends AsyncTask<Void, Void, GenericServerResponse> {
		private String mChaveConta;
		private String mIdEstado;
		private String mIdOperacao;
		private List<String> mListaPageKey;
		private ServerResponseListener mListener;
		/**
		 * The constructor takes the operation id before the state id, as listaAgendamentoOperacoes
		 * does; swapping the two arguments would send each value to the wrong setter without any
		 * error.
		 */
		public AgendamentoOperacoesTask(String psChaveConta, String psIdOperacao, String psIdEstado, List<String> laListaPageKey, ServerResponseListener listener) {
			mChaveConta = psChaveConta;
			mIdEstado = psIdEstado;
			mIdOperacao = psIdOperacao;
			mListener = listener;
			mListaPageKey = laListaPageKey;
		}
		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			// Unlike the Dados tasks, the catch below does not check isCancelled, so an exception
			// always becomes an ExceptionHandler response even during cancellation.
			GenericServerResponse response = null;
			try {
				HistoricoAgendamentosIn listaOperacoesAgendadasIn = new HistoricoAgendamentosIn();
				listaOperacoesAgendadasIn.setConta(mChaveConta);
				listaOperacoesAgendadasIn.setIdEstado(mIdEstado);
				listaOperacoesAgendadasIn.setTipoOperacao(mIdOperacao);
				listaOperacoesAgendadasIn.setListaPageKey(mListaPageKey);
				HistoricoAgendamentos listaOperacoesAgendadasService = new HistoricoAgendamentos();
				listaOperacoesAgendadasService.setInModel(listaOperacoesAgendadasIn);
				if (isCancelled()) return null;
				listaOperacoesAgendadasService.getData();
				if (isCancelled()) return null;
				response = new GenericServerResponse();
				response.setOutResult(listaOperacoesAgendadasService.getOutModel());
				response.setMessageResult("");
			} catch (Exception exc) {
				// If the task was cancelled, AsyncTask routes this result to onCancelled, so the
				// listener still does not receive it.
				response = ExceptionHandler.ExceptionManager(exc);
			}
			return response;
		}

		@Override
		protected void onPostExecute(final GenericServerResponse result) {
			if (result != null) {
				mListener.taskDone(result);
			}
		}

	};

	public static AsyncTask<Void, Void, GenericServerResponse> listaAgendamentoOperacoes(String psChaveConta, String psIdOperacao, String psIdEstado, List<String> laListaPageKey, ServerResponseListener listener) {
		return new AgendamentoOperacoesTask(psChaveConta, psIdOperacao, psIdEstado, laListaPageKey, listener);
	}

	/**
	 * Requests ConsultaHistoricoOperacao for an account, channel and operation filter within a
	 * date range, one page at a time.
	 */
	private static class HistoricoOperacoesTask extends AsyncTask<Void, Void, GenericServerResponse> {
		private String mChaveConta;
		private String mIdCanal;
		private String mIdOperacao;
		private Date mDataInicio;
		private Date mDataFim;
		/**
		 * Passed as it stands to setmIndexPaginaCurrente; no range check happens here, so the
		 * caller supplies a page index the service accepts.
		 */
		private int mPaginaAtual;
		private ServerResponseListener mListener;
		public HistoricoOperacoesTask(String psChaveConta, String psIdCanal, String psIdOperacao, int piPaginaAtual, Date pdtDataInicio, Date pdtDataFim, ServerResponseListener listener) {
			mChaveConta = psChaveConta;
			mIdCanal = psIdCanal;
			mIdOperacao = psIdOperacao;
			mDataInicio = pdtDataInicio;
			mDataFim = pdtDataFim;
			mPaginaAtual = piPaginaAtual;
			mListener = listener;
		}
		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			GenericServerResponse response = null;
			try {
				ConsultaHistoricoOperacao listaHistoricoOperacoesService = new ConsultaHistoricoOperacao();
				ConsultaHistoricoOperacaoIn listaHistoricoOperacoesIn = new ConsultaHistoricoOperacaoIn();
				listaHistoricoOperacoesIn.setmChaveConta(mChaveConta);
				listaHistoricoOperacoesIn.setmIdCanal(mIdCanal);
				listaHistoricoOperacoesIn.setmIdOperacao(mIdOperacao);
				// Both Date bounds are converted to strings with GeneralUtils.dateToString before
				// the request, because the input model holds text dates, not Date objects.
				listaHistoricoOperacoesIn.setmDataInicio(GeneralUtils.dateToString(mDataInicio));
				listaHistoricoOperacoesIn.setmDataFim(GeneralUtils.dateToString(mDataFim));
				listaHistoricoOperacoesIn.setmIndexPaginaCurrente(mPaginaAtual);
				listaHistoricoOperacoesService.setInModel(listaHistoricoOperacoesIn);
				if (isCancelled()) return null;
				listaHistoricoOperacoesService.getData();
				if (isCancelled()) return null;
				response = new GenericServerResponse();
				response.setOutResult(listaHistoricoOperacoesService.getOutModel());
				response.setMessageResult("");
			} catch (Exception exc) {
				// As in AgendamentoOperacoesTask, exceptions are not separated by cancellation
				// state here.
				response = ExceptionHandler.ExceptionManager(exc);
			}
			return response;
		}
		@Override
		protected void onPostExecute(final GenericServerResponse result) {
			if (result != null) {
				mListener.taskDone(result);
			}
		}

	};
	/**
	 * The argument order here (page before dates) differs from the setter order in doInBackground;
	 * callers must follow this signature.
	 */
	public static AsyncTask<Void, Void, GenericServerResponse> listaHistoricoOperacoes(String psChaveConta, String psIdCanal, String psIdOperacao, int piPaginaAtual, Date pdtDataInicio, Date pdtDataFim, ServerResponseListener listener) {
		return new HistoricoOperacoesTask(psChaveConta, psIdCanal, psIdOperacao, piPaginaAtual, pdtDataInicio, pdtDataFim, listener);
	}

	/**
	 * Fetches DetalheHistoricoOperacao for a single operation id and returns its output model.
	 */
	private static class DetalheHistoricoTask extends AsyncTask<Void, Void, GenericServerResponse> {
		@SuppressWarnings("FieldCanBeLocal")
		private String mPiOperacao;
		private ServerResponseListener mListener;
		public DetalheHistoricoTask(String piOperacao, ServerResponseListener listener) {
			mPiOperacao = piOperacao;
			mListener = listener;
		}
		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			GenericServerResponse response;
			try {
				DetalheHistoricoOperacao detalheHistoricoOperacaoService = new DetalheHistoricoOperacao();
				DetalheHistoricoOperacaoIn detalheHistoricoOperacaoIn = new DetalheHistoricoOperacaoIn();
				detalheHistoricoOperacaoIn.setmIdOperacao(mPiOperacao);
				detalheHistoricoOperacaoService.setInModel(detalheHistoricoOperacaoIn);
				if (isCancelled()) return null;
				detalheHistoricoOperacaoService.getData();
				if (isCancelled()) return null;
				response = new GenericServerResponse();
				response.setOutResult(detalheHistoricoOperacaoService.getOutModel());
				response.setMessageResult("");
			} catch (Exception e) {
				if (isCancelled()) {
					response = null ;
				} else {
					response = ExceptionHandler.ExceptionManager(e);
				}
			}
			return response;
		}
		@Override
		protected void onPostExecute(final GenericServerResponse result) {
			if (result != null)
				mListener.taskDone(result);
		}
	};

	public static AsyncTask<Void, Void, GenericServerResponse> getDetalheHistorico(String piOperacao, ServerResponseListener listener) {
		return new DetalheHistoricoTask(piOperacao, listener);
	}

	/**
	 * Fetches ConsultaOperacaoPlanoAgendamento for one operation of a given AgendamentoOperacao,
	 * using both the id and the agendamento object.
	 */
	private static class DetalheAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
		private ServerResponseListener mListener;
		private String mIdOperacaoAgendamento;
		private AgendamentoOperacao mAgendamento;
		public DetalheAgendamentoTask(String psIdOperacaoAgendamento, AgendamentoOperacao poAgendamento, ServerResponseListener listener) {
			mListener = listener;
			mIdOperacaoAgendamento = psIdOperacaoAgendamento;
			mAgendamento = poAgendamento;
		}
		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			GenericServerResponse response;
			try {
				ConsultaOperacaoPlanoAgendamento dadosOperacaoPlanoAgendamentoService = new ConsultaOperacaoPlanoAgendamento();
				ConsultaOperacaoPlanoAgendamentoIn dadosOperacaoPlanoAgendamentoIn = new ConsultaOperacaoPlanoAgendamentoIn();
				// Both the agendamento and the operation id go into the input model; the service
				// receives them together in a single request.
				dadosOperacaoPlanoAgendamentoIn.setAgendamentoOperacao(mAgendamento);
				dadosOperacaoPlanoAgendamentoIn.setIdOperacao(mIdOperacaoAgendamento);
				dadosOperacaoPlanoAgendamentoService.setInModel(dadosOperacaoPlanoAgendamentoIn);
				if (isCancelled()) return null;
				dadosOperacaoPlanoAgendamentoService.getData();
				if (isCancelled()) return null;
				response = new GenericServerResponse();
				response.setOutResult(dadosOperacaoPlanoAgendamentoService.getOutModel());
				response.setMessageResult("");
			} catch (Exception e) {
				// Cancellation during the call yields null, matching the Dados and
				// DetalheHistorico tasks.
				if (isCancelled()) {
					response = null ;
				} else {
					response = ExceptionHandler.ExceptionManager(e);
				}
			}
			return response;
		}
		@Override
		protected void onPostExecute(final GenericServerResponse result) {
			if (result != null) {
				mListener.taskDone(result);
			}
		}
	}
	public static AsyncTask<Void, Void, GenericServerResponse> getDetalheAgendamento(String psIdOperacaoAgendamento, AgendamentoOperacao poAgendamento, ServerResponseListener listener) {
		return new DetalheAgendamentoTask(psIdOperacaoAgendamento, poAgendamento, listener);
	}

	/**
	 * Calls ComprovativoOperacaoPlanoAgendamento with the same id and agendamento inputs as
	 * DetalheAgendamentoTask and returns whatever getOutModel produces.
	 */
	private static class PDFAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
		private String mIdOperacaoAgendamento;
		private AgendamentoOperacao mAgendamento;
		private ServerResponseListener mListener;
		public PDFAgendamentoTask(String psIdOperacaoAgendamento, AgendamentoOperacao poAgendamento, ServerResponseListener listener) {
			mIdOperacaoAgendamento = psIdOperacaoAgendamento;
			mAgendamento = poAgendamento;
			mListener = listener;
		}
		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			GenericServerResponse response = null;
			try {
				ComprovativoOperacaoPlanoAgendamento comprovativoOperacaoService = new ComprovativoOperacaoPlanoAgendamento();
				ComprovativoOperacaoPlanoAgendamentoIn comprovativoOperacaoPlanoAgendamentoIn = new ComprovativoOperacaoPlanoAgendamentoIn();
				comprovativoOperacaoPlanoAgendamentoIn.setIdOperacao(mIdOperacaoAgendamento);
				comprovativoOperacaoPlanoAgendamentoIn.setAgendamentoOperacao(mAgendamento);
				comprovativoOperacaoService.setInModel(comprovativoOperacaoPlanoAgendamentoIn);
				if (isCancelled()) return null;
				comprovativoOperacaoService.getData();
				if (isCancelled()) return null;
				response = new GenericServerResponse();
				response.setOutResult(comprovativoOperacaoService.getOutModel());
				response.setMessageResult("");
			} catch (Exception exc) {
				// The error response comes straight from ExceptionHandler with no cancellation
				// check, as in the other list tasks.
				response = ExceptionHandler.ExceptionManager(exc);
			}
			return response;
		}

		@Override
		protected void onPostExecute(final GenericServerResponse result) {
			if (result != null) {
				mListener.taskDone(result);
			}
		}
	}
	public static AsyncTask<Void, Void, GenericServerResponse> getPDFAgendamento(String psIdOperacaoAgendamento, AgendamentoOperacao poAgendamento, ServerResponseListener listener) {
		return new PDFAgendamentoTask(psIdOperacaoAgendamento, poAgendamento, listener);
	}

	/**
	 * Sends an email through EnviarComprovativoOperacaoPlanoAgendamentoEmail; public, so it can
	 * also be created without the factory.
	 */
	public static class SendEmailComprovativoAgendamentoTask extends AsyncTask<Void, Void, GenericServerResponse> {
		private String mIdOperacao;
		private AgendamentoOperacao mAgendamento;
		/**
		 * The caller's EnviarComprovativoEmailIn is passed unchanged to setDadosEmail as the email
		 * part of the request.
		 */
		private EnviarComprovativoEmailIn mEmailIn;
		private ServerResponseListener mListener;
		public SendEmailComprovativoAgendamentoTask(String psIdOperacaoAgendamento, AgendamentoOperacao poAgendamento, EnviarComprovativoEmailIn poEmailIn, ServerResponseListener listener) {
			mIdOperacao = psIdOperacaoAgendamento;
			mAgendamento = poAgendamento;
			mEmailIn = poEmailIn;
			mListener = listener;
		}
		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			GenericServerResponse response;
			try {
				EnviarComprovativoOperacaoPlanoAgendamentoEmail enviarComprovativoOperacaoPlanoAgendamentoEmailService = new EnviarComprovativoOperacaoPlanoAgendamentoEmail();
				EnviarComprovativoOperacaoPlanoAgendamentoEmailIn enviarComprovativoOperacaoPlanoAgendamentoEmailIn = new EnviarComprovativoOperacaoPlanoAgendamentoEmailIn();
				enviarComprovativoOperacaoPlanoAgendamentoEmailIn.setIdOperacao(mIdOperacao);
				enviarComprovativoOperacaoPlanoAgendamentoEmailIn.setAgendamentoOperacao(mAgendamento);
				enviarComprovativoOperacaoPlanoAgendamentoEmailIn.setDadosEmail(mEmailIn);
				enviarComprovativoOperacaoPlanoAgendamentoEmailService.setInModel(enviarComprovativoOperacaoPlanoAgendamentoEmailIn);
				// There are no isCancelled checks around this call, so once started the request
				// runs to completion, or until it throws, even if the task is cancelled.
				enviarComprovativoOperacaoPlanoAgendamentoEmailService.getData();
				response = new GenericServerResponse();
				// Success carries only the message "sentMail" and no out result, so the listener
				// tells success apart by this message rather than by an output model.
				response.setMessageResult("sentMail");
			} catch (Exception exc) {
				// Any exception, including one raised during cancellation, becomes an
				// ExceptionHandler response in place of the "sentMail" one.
				response = ExceptionHandler.ExceptionManager(exc);
			}
			return response;
		}

		@Override
		protected void onPostExecute(final GenericServerResponse result) {
			if (result != null) {
				mListener.taskDone(result);
			}
		}

	}
	/**
	 * Returns an unstarted task; the email is only sent once the caller executes it.
	 */
	public static AsyncTask<Void, Void, GenericServerResponse> sendEmailComprovativoAgendamento(String psIdOperacaoAgendamento, AgendamentoOperacao poAgendamento, EnviarComprovativoEmailIn poEmailIn, ServerResponseListener listener) {
		return new SendEmailComprovativoAgendamentoTask(psIdOperacaoAgendamento, poAgendamento, poEmailIn, listener);
	}
}
