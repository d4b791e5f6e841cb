/*
 * Builds one background task for each cash-advance request: listing card accounts; reading an
 * account's balances, conditions and associated cards; and simulating or executing a cash advance.
 * Each static factory only constructs a task with its arguments. The caller must start the task,
 * and since an AsyncTask runs once, a repeated request needs a new factory call. In every task,
 * doInBackground fills the service's input model, calls getData on the worker thread and wraps the
 * output model in a GenericServerResponse. onPostExecute then passes that response to the listener
 * on the main thread, so successes and converted errors both arrive through taskDone.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CashAdvanceOpIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CartoesAssociadosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CondicoesCartaoIn;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.DadosCartoesCashAdvance;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.ExecucaoCashAdvance;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.SaldosCartao;
import pt.cgd.caixadirecta.logic.Model.Services.Cartoes.SimulacaoCashAdvance;
import pt.cgd.caixadirecta.logic.Model.Services.CashAdvance.CartoesAssociados;
import pt.cgd.caixadirecta.logic.Model.Services.CashAdvance.CondicoesCartao;

public class CashAdvanceViewModel {
	
	/***
	 * Factory Methods para suportar e simplificar o trabalho assincrono em Android
	 * 
	 * Cada metodo devolve uma AsyncTask que invoca o servico correspondente e comunica o resultado
	 * ao ServerResponseListener.
	 * 
	 * Como e 100% assincrono, se a view pedir 10 informacoes diferentes a View recebera 10 notificacoes de fim de tarefa,
	 * nao necessariamente pela mesma ordem em que foram pedidas
	 */

	public static AsyncTask<Void, Void, GenericServerResponse> getContasCartao(
			ServerResponseListener sList) {
		// Needs no account, because ContasCartaoTask runs its service without any input model.
		// Every other factory in this class takes an account string or an operation model.
		return new ContasCartaoTask(sList);
	}
	
	public static AsyncTask<Void, Void, GenericServerResponse> getSaldosConta(
			String contaCartao, ServerResponseListener sList) {
		// The account string is stored as given. SaldosContaTask passes it to the SaldosCartaoIn
		// constructor, while the conditions and associated-cards tasks set it with setContaCartao
		// on their own input models.
		return new SaldosContaTask(contaCartao, sList);
	}
	
	public static AsyncTask<Void, Void, GenericServerResponse> getCondicoesCartao(
			String contaCartao, ServerResponseListener sList) {
		return new CondicoesCartaoTask(contaCartao, sList);
	}
	
	public static AsyncTask<Void, Void, GenericServerResponse> getCartoesAssociados(
			String contaCartao, ServerResponseListener sList) {
		return new CartoesAssociadosTask(contaCartao, sList);
	}
	
	public static AsyncTask<Void, Void, GenericServerResponse> getSimulacaoCashAdvance(
			CashAdvanceOpIn inModel, ServerResponseListener sList) {
		// The caller builds the CashAdvanceOpIn, and the task hands that same object to
		// SimulacaoCashAdvance. No new input model is created here.
		return new CashAdvanceTask(inModel, sList);
	}
	
	public static AsyncTask<Void, Void, GenericServerResponse> getExecucaoCashAdvance(
			CashAdvanceOpIn inModel, ServerResponseListener sList) {
		// Takes the same CashAdvanceOpIn type as the simulation. The only difference is that the
		// task runs it through ExecucaoCashAdvance.
		return new ExecucaoCashAdvanceTask(inModel, sList);
	}
	
	/**
	 * Runs ExecucaoCashAdvance with the caller's operation model. It reports either the service
	 * output or a converted exception, and reports nothing if the task was cancelled.
	 */
	private static class ExecucaoCashAdvanceTask extends
			android.os.AsyncTask<Void, Void, GenericServerResponse> {

		/**
		 * Called only from onPostExecute, so it always runs on the main thread and never receives
		 * a null response.
		 */
		private ServerResponseListener mListener;
		private CashAdvanceOpIn mInModel;

		private ExecucaoCashAdvanceTask(CashAdvanceOpIn inModel,
				ServerResponseListener listener) {
			mListener = listener;
			mInModel = inModel;
		}

		/**
		 * Checks for cancellation twice. The check before getData lets a task cancelled before it
		 * reaches the service skip the request. The check after getData drops a response that
		 * arrives after cancellation. In both cases null is returned to signal that nothing should
		 * be delivered.
		 */
		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {

			GenericServerResponse result = new GenericServerResponse();

			try {

				ExecucaoCashAdvance service = new ExecucaoCashAdvance();
				service.setInModel(mInModel);

				if (isCancelled())
					result = null;
				else {
					service.getData();
					if (isCancelled())
						result = null;
					else {
						result.setOutResult(service.getOutModel());

						// resultado sem menssagem
						result.setMessageResult("");
					}
				}

			} catch (Exception ex) {
				// An exception is turned into a normal response by
				// ExceptionHandler.ExceptionManager, so the listener sees errors through taskDone
				// as well. The exception is dropped instead if the task was cancelled in the
				// meantime.
				if (isCancelled())
					result = null;
				else
					result = ExceptionHandler.ExceptionManager(ex);
			}

			return result;
		}

		@Override
		protected void onPostExecute(GenericServerResponse result) {
			// Null is produced only on the cancelled paths of doInBackground, so this check is
			// what keeps a cancelled task from calling the listener.
			if (result != null)
				mListener.taskDone(result);

		}
	}

    /**
     * Simulation task with the same cancellation and error handling as ExecucaoCashAdvanceTask,
     * but it calls SimulacaoCashAdvance.
     */
    private static class CashAdvanceTask extends
            android.os.AsyncTask<Void, Void, GenericServerResponse> {

        private ServerResponseListener mListener;
        private CashAdvanceOpIn mInModel;

        private CashAdvanceTask(CashAdvanceOpIn inModel,
                                ServerResponseListener listener) {
            mListener = listener;
            mInModel = inModel;
        }

        @Override
        protected GenericServerResponse doInBackground(Void... arg0) {

            GenericServerResponse result = new GenericServerResponse();

            try {

                SimulacaoCashAdvance service = new SimulacaoCashAdvance();
                service.setInModel(mInModel);

                if (isCancelled())
                    result = null;
                else {
                    service.getData();
                    if (isCancelled())
                        result = null;
                    else {
                        result.setOutResult(service.getOutModel());

                        // resultado sem menssagem
                        result.setMessageResult("");
                    }
                }

            } catch (Exception ex) {
                if (isCancelled())
                    result = null;
                else
                    result = ExceptionHandler.ExceptionManager(ex);
            }

            return result;
        }

        @Override
        protected void onPostExecute(GenericServerResponse result) {
            if (result != null)
                mListener.taskDone(result);

        }
    }
	
	
	/**
	 * Fetches the cards associated with one card account.
	 */
	private static class CartoesAssociadosTask extends
	android.os.AsyncTask<Void, Void, GenericServerResponse> {

		private ServerResponseListener mListener;
		private String mContaCartao;

		private CartoesAssociadosTask(String contaCartao,
				ServerResponseListener listener) {
			mListener = listener;
			mContaCartao = contaCartao;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {

			GenericServerResponse result = new GenericServerResponse();

			try {

				// The input model is built on the worker thread from the account string captured
				// when the task was constructed.
				CartoesAssociadosIn gIn = new CartoesAssociadosIn();
				gIn.setContaCartao(mContaCartao);
				
				CartoesAssociados service = new CartoesAssociados();
				service.setInModel(gIn);

				if (isCancelled())
					result = null;
				else {
					service.getData();
					if (isCancelled())
						result = null;
					else {
						result.setOutResult(service.getOutModel());

						// resultado sem menssagem
						result.setMessageResult("");
					}
				}

			} catch (Exception ex) {
				if (isCancelled())
					result = null;
				else
					result = ExceptionHandler.ExceptionManager(ex);
			}

			return result;
		}

		@Override
		protected void onPostExecute(GenericServerResponse result) {
			if (result != null)
				mListener.taskDone(result);

		}
	}

	/**
	 * Fetches the conditions of one card account, using the same steps as CartoesAssociadosTask
	 * but with a different input model and service.
	 */
	private static class CondicoesCartaoTask extends
	android.os.AsyncTask<Void, Void, GenericServerResponse> {

		private ServerResponseListener mListener;
		private String mContaCartao;

		private CondicoesCartaoTask(String contaCartao,
				ServerResponseListener listener) {
			mListener = listener;
			mContaCartao = contaCartao;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {

			GenericServerResponse result = new GenericServerResponse();

			try {

				CondicoesCartaoIn gIn = new CondicoesCartaoIn();
				gIn.setContaCartao(mContaCartao);
				
				CondicoesCartao service = new CondicoesCartao();
				service.setInModel(gIn);

				if (isCancelled())
					result = null;
				else {
					service.getData();
					if (isCancelled())
						result = null;
					else {
						result.setOutResult(service.getOutModel());

						// resultado sem menssagem
						result.setMessageResult("");
					}
				}

			} catch (Exception ex) {
				if (isCancelled())
					result = null;
				else
					result = ExceptionHandler.ExceptionManager(ex);
			}

			return result;
		}

		@Override
		protected void onPostExecute(GenericServerResponse result) {
			if (result != null)
				mListener.taskDone(result);

		}
	}
	
	/**
	 * Fetches the balances of one card account.
	 */
	private static class SaldosContaTask extends
			android.os.AsyncTask<Void, Void, GenericServerResponse> {

		private ServerResponseListener mListener;
		private String mContaCartao;

		private SaldosContaTask(String contaCartao, ServerResponseListener listener) {
			mListener = listener;
			mContaCartao = contaCartao;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {

			GenericServerResponse result = new GenericServerResponse();

			try {

				// Unlike the other account tasks, this one passes the account through the input
				// model's constructor rather than a setter.
				SaldosCartaoIn gIn = new SaldosCartaoIn(mContaCartao);
				
				SaldosCartao service = new SaldosCartao();
				service.setInModel(gIn);

				if (isCancelled())
					result = null;
				else {
					service.getData();
					if (isCancelled())
						result = null;
					else {
						result.setOutResult(service.getOutModel());

						// resultado sem menssagem
						result.setMessageResult("");
					}
				}

			} catch (Exception ex) {
				if (isCancelled())
					result = null;
				else
					result = ExceptionHandler.ExceptionManager(ex);
			}

			return result;
		}

		@Override
		protected void onPostExecute(GenericServerResponse result) {
			if (result != null)
				mListener.taskDone(result);

		}
	}

	/**
	 * Lists the card accounts available for cash advance. It holds only the listener.
	 */
	private static class ContasCartaoTask extends
			android.os.AsyncTask<Void, Void, GenericServerResponse> {

		private ServerResponseListener mListener;

		private ContasCartaoTask(ServerResponseListener listener) {
			mListener = listener;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {

			GenericServerResponse result = new GenericServerResponse();

			try {

				// No setInModel call is made, so getData runs on a service that has been given no
				// input.
				DadosCartoesCashAdvance service = new DadosCartoesCashAdvance();

				if (isCancelled())
					result = null;
				else {
					service.getData();
					if (isCancelled())
						result = null;
					else {
						result.setOutResult(service.getOutModel());

						// resultado sem menssagem
						result.setMessageResult("");
					}
				}

			} catch (Exception ex) {
				if (isCancelled())
					result = null;
				else
					result = ExceptionHandler.ExceptionManager(ex);
			}

			return result;
		}

		@Override
		protected void onPostExecute(GenericServerResponse result) {
			if (result != null)
				mListener.taskDone(result);

		}
	}
}
