/*
 * Builds background tasks for ordering cheques: fetching branches and favourite branches, fetching
 * cheque types for an account, fetching a second cheque-type list that needs no input, simulating
 * an order, and executing it with the user's credentials. Each factory returns an unstarted task
 * that the caller must execute exactly once. Every task fills a service input model from its
 * captured fields, calls getData on the worker thread, and passes the output model to taskDone on
 * the main thread. If getData throws, the exception is first converted by ExceptionHandler.
 * Simulation and execution share the account, cheque type, address and branch; execution adds
 * credentials, a duplicate flag and an operation id.
 */
package pt.cgd.caixadirecta.logic.ViewModel;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaCheques;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.ExecucaoRequisitarChequesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.SimulacaoRequisitarChequesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoCheques;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoChequesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.Moradas;
import pt.cgd.caixadirecta.logic.Model.Services.Agencias.Agencias;
import pt.cgd.caixadirecta.logic.Model.Services.Cheques.AgenciasFavoritaService;
import pt.cgd.caixadirecta.logic.Model.Services.Cheques.ExecucaoRequisitarChequesService;
import pt.cgd.caixadirecta.logic.Model.Services.Cheques.SimulacaoRequisitarChequesService;
import pt.cgd.caixadirecta.logic.Model.Services.Cheques.TipoChequesOrdemService;
import pt.cgd.caixadirecta.logic.Model.Services.Cheques.TipoChequesService;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;

public class ChequesViewModel {
	/***
	 * Factory Methods para suportar e simplificar o trabalho assincrono em Android
	 * 
	 * Cada metodo devolve uma AsyncTask que invoca o servico correspondente e comunica o resultado
	 * ao ServerResponseListener.
	 * 
	 * Como e 100% assincrono, se a view pedir 10 informacoes diferentes a View recebera 10 notificacoes de fim de tarefa,
	 * nao necessariamente pela mesma ordem em que foram pedidas
	 * 
	 * A ExecucaoTask so envia as credenciais que vierem preenchidas; as restantes ficam a null.
	 */
	
	public static AsyncTask<Void, Void, GenericServerResponse> ExecucaoTask(
			String conta, TipoCheques tipoCheque,Moradas morada, AgenciaCheques agenciaCheques, 
			Object dadosTaxaTransferencia, String matrizPos1, String matrizPos2,
			String matrizPos3, String nifPos1, String nifPos2, String smsToken, boolean forcarExecucaoDuplicado, long idOp, ServerResponseListener sList) {

		// Arguments go straight to the ExecucaoTask constructor, which calls equals on the
		// credential strings immediately. Pass an empty string for any credential that is not
		// used. A null string that gets evaluated throws a NullPointerException here, on the
		// caller's thread, before any task exists.
		return new ExecucaoTask(conta, tipoCheque, morada, agenciaCheques, dadosTaxaTransferencia, 
				matrizPos1, matrizPos2, matrizPos3, nifPos1, nifPos2, smsToken,forcarExecucaoDuplicado, idOp, sList);
	}

	public static AsyncTask<Void, Void, GenericServerResponse> getAgencias(
			ServerResponseListener sList) {
		return new GetAgenciasTask(sList);
	}
	
	public static AsyncTask<Void, Void, GenericServerResponse> getAgenciasFavoritas(
			ServerResponseListener sList) {
		return new GetAgenciasFavoritasTask(sList);
	}
	
	public static AsyncTask<Void, Void, GenericServerResponse> getSimulacao(
			String conta, TipoCheques tipoCheque,Moradas morada, AgenciaCheques agenciaCheques,
			ServerResponseListener sList) {
		// Takes the same account, cheque type, address and branch as ExecucaoTask, but no
		// credentials, operation id or duplicate flag.
		return new SimulacaoTask(conta, tipoCheque, morada, agenciaCheques, sList);
	}
	
	public static AsyncTask<Void, Void, GenericServerResponse> getTiposCheques(
			String conta, ServerResponseListener sList) {
		// The account is the only input, and it becomes the TipoChequesIn of the request.
		return new TiposChequesTask(conta, sList);
	}
	
	public static AsyncTask<Void, Void, GenericServerResponse> getTiposChequesOrdem(
			ServerResponseListener sList) {
		// Takes no input, unlike getTiposCheques, whose task needs an account.
		return new TiposChequesOrdemTask(sList);
	}
	
	/**
	 * Fetches the cheque types for one account.
	 */
	private static class TiposChequesTask extends
			android.os.AsyncTask<Void, Void, GenericServerResponse> {

		private ServerResponseListener mListener;
		
		private String mConta;

		private TiposChequesTask(String conta, ServerResponseListener listener) {
			mListener = listener;
			mConta = conta;
		}

		/**
		 * Unlike the cash-advance tasks, these cheque tasks check cancellation only after getData.
		 * If a task is cancelled while getData runs, the request still completes and only its
		 * result is discarded.
		 */
		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {

			GenericServerResponse result = new GenericServerResponse();

			try {
				
				// Criacao do model de entrada
				TipoChequesIn modelIn = new TipoChequesIn();
				
				modelIn.setConta(mConta);

				// Criacao do servico
				GenericRestInvokeService service = new TipoChequesService();

				// Passagem do modelo de entrada para o servico
				service.setInModel(modelIn);
				
				// Invocacao do servico
				service.getData();

				if (isCancelled())
					result = null;
				else {
					// Devolucao do model de saida
					result.setOutResult(service.getOutModel());

					// resultado sem menssagem
					result.setMessageResult("");
				}

			} catch (Exception ex) {
				// If the task was cancelled, the exception is discarded, so a cancelled task
				// reports nothing, not even an error.
				if (isCancelled())
					result = null;
				else
					result = ExceptionHandler.ExceptionManager(ex);
			}

			return result;
		}

		@Override
		protected void onPostExecute(GenericServerResponse result) {
			// Null here always means the task was cancelled. Skipping it means the listener never
			// receives a null response.
			if (result != null)
				mListener.taskDone(result);

		}
	}
	
	/**
	 * Fetches a cheque-type list through TipoChequesOrdemService. It needs no account.
	 */
	private static class TiposChequesOrdemTask extends
			android.os.AsyncTask<Void, Void, GenericServerResponse> {

		private ServerResponseListener mListener;

		private TiposChequesOrdemTask(ServerResponseListener listener) {
			mListener = listener;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {

			GenericServerResponse result = new GenericServerResponse();

			try {
				
				// getData is called without any prior setInModel.
				TipoChequesOrdemService service = new TipoChequesOrdemService();

				// Invocacao do servico
				service.getData();

				if (isCancelled())
					result = null;
				else {
					// Devolucao do model de saida
					result.setOutResult(service.getOutModel());

					// resultado sem menssagem
					result.setMessageResult("");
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
	 * Simulates a cheque order from the account, cheque type, address and branch.
	 */
	private static class SimulacaoTask extends
			android.os.AsyncTask<Void, Void, GenericServerResponse> {

		private ServerResponseListener mListener;
		private String mConta;
		private TipoCheques mTipoCheques;
		private Moradas mMorada;
		private AgenciaCheques mAgenciaCheques;

		/**
		 * Stores references to the caller's objects, so any change made to them before
		 * doInBackground builds the input model is included in the request.
		 */
		private SimulacaoTask(String conta, TipoCheques tipoCheque, Moradas morada, AgenciaCheques agenciaCheques, ServerResponseListener listener) {
			mListener = listener;
			mConta = conta;
			mTipoCheques = tipoCheque;
			mMorada = morada;
			mAgenciaCheques = agenciaCheques;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {

			GenericServerResponse result = new GenericServerResponse();

			try {

				SimulacaoRequisitarChequesIn inModel = new SimulacaoRequisitarChequesIn();

				inModel.setConta(mConta);
				inModel.setTipoCheque(mTipoCheques);
				inModel.setMorada(mMorada);
				inModel.setAgencia(mAgenciaCheques);
				// A fixed screen comment sent with the simulation. ExecucaoTask sends a comment
				// that differs only in its last word.
				inModel.setComentarioEcran("Requisição de Cheques - Simulação");

				SimulacaoRequisitarChequesService service = new SimulacaoRequisitarChequesService();
				
				// Passagem do modelo de entrada para o servico
				service.setInModel(inModel);
				
				// Invocacao do servico
				service.getData();

				if (isCancelled())
					result = null;
				else {
					// Devolucao do model de saida
					result.setOutResult(service.getOutModel());

					// resultado sem menssagem
					result.setMessageResult("");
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
	 * Fetches the list of branches.
	 */
	private static class GetAgenciasTask extends
			android.os.AsyncTask<Void, Void, GenericServerResponse> {

		private ServerResponseListener mListener;

		private GetAgenciasTask(ServerResponseListener listener) {
			mListener = listener;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {

			GenericServerResponse result = new GenericServerResponse();

			try {
				
				// Uses the general Agencias service rather than one from the cheques package, and
				// sets no input model.
				Agencias service = new Agencias();

				// Invocacao do servico
				service.getData();

				if (isCancelled())
					result = null;
				else {
					// Devolucao do model de saida
					result.setOutResult(service.getOutModel());

					// resultado sem menssagem
					result.setMessageResult("");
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
	 * Fetches the favourite branches, with the same steps as GetAgenciasTask.
	 */
	private static class GetAgenciasFavoritasTask extends
			android.os.AsyncTask<Void, Void, GenericServerResponse> {

		private ServerResponseListener mListener;

		private GetAgenciasFavoritasTask(ServerResponseListener listener) {
			mListener = listener;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {

			GenericServerResponse result = new GenericServerResponse();

			try {
				
				// No input model is set before getData.
				AgenciasFavoritaService service = new AgenciasFavoritaService();

				// Invocacao do servico
				service.getData();

				if (isCancelled())
					result = null;
				else {
					// Devolucao do model de saida
					result.setOutResult(service.getOutModel());

					// resultado sem menssagem
					result.setMessageResult("");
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
	 * Executes a cheque order. The constructor turns the raw credential strings into up to three
	 * credential objects, and doInBackground attaches to ExecucaoRequisitarChequesIn only the ones
	 * that were built.
	 */
	private static class ExecucaoTask extends
			android.os.AsyncTask<Void, Void, GenericServerResponse> {
		
		/**
		 * Each of these stays null unless the constructor found every field of that credential
		 * non-empty. Because doInBackground skips null credentials, their setters are never called
		 * with null.
		 */
		private CredencialCartaoMatriz mCredencialCartaoMatriz = null;
		private CredencialNif mCredencialNif = null;
		private CredencialSmsToken mCredencialSmsToken = null;
		
		private ServerResponseListener mListener;
		
		private String mConta;
		private Moradas mMorada;
		private TipoCheques mTipoCheques;
		private AgenciaCheques mAgenciaCheques;
		private Object dadosTaxaTransferencia;
		/**
		 * Forwarded as setForceDuplicateOperation. The simulation task sets neither this flag nor
		 * an operation id.
		 */
		private boolean forcarExecucaoDuplicado;
		private long idOp;
		
		
		private ExecucaoTask(String conta, TipoCheques tipoCheque, Moradas morada, AgenciaCheques agenciaCheques,
								Object dadosTaxaTransferencia, String matrizPos1, 
								String matrizPos2, String matrizPos3, String nifPos1, 
								String nifPos2, String smsToken, boolean forcarExecucaoDuplicado, long idOp, ServerResponseListener listener) {
			mListener = listener;
			mConta = conta;
			mMorada = morada;
			mTipoCheques = tipoCheque;
			mAgenciaCheques = agenciaCheques;
			
			this.dadosTaxaTransferencia = dadosTaxaTransferencia;
			
			this.forcarExecucaoDuplicado = forcarExecucaoDuplicado;
			
			this.idOp = idOp;
			
			// Cada credencial so e criada quando todos os seus campos vem preenchidos
			if(!(matrizPos1.equals("") || matrizPos2.equals("") || matrizPos3.equals("")))
				mCredencialCartaoMatriz = new CredencialCartaoMatriz(matrizPos1,matrizPos2,matrizPos3);
			
			// The checks short-circuit: once one field is empty, the remaining fields are not
			// read. For example, a matrix of "4", "9", "1" with nifPos1 "12", nifPos2 "" and an
			// empty smsToken builds only the matrix credential.
			if(!(nifPos1.equals("") || nifPos2.equals("")))
				mCredencialNif = new CredencialNif(nifPos1,nifPos2);
			
			// A token credential needs only a single non-empty string.
			if(!(smsToken.equals("")))
				mCredencialSmsToken = new CredencialSmsToken(smsToken);
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {

			GenericServerResponse result = new GenericServerResponse();

			try {

				// Criacao do model de entrada
				ExecucaoRequisitarChequesIn modelIn = new ExecucaoRequisitarChequesIn();
				
				modelIn.setConta(mConta);
				modelIn.setTipoCheque(mTipoCheques);
				modelIn.setMorada(mMorada);
				modelIn.setAgencia(mAgenciaCheques);
				// The duplicate flag and operation id are copied from the factory arguments
				// without being checked.
				modelIn.setForceDuplicateOperation(forcarExecucaoDuplicado);
				modelIn.setOperacaoId(idOp);
				modelIn.setComentarioEcran("Requisição de Cheques - Execução");
				// Only credentials built by the constructor are set. A credential the user did not
				// supply is simply never passed to the model.
				if(mCredencialCartaoMatriz!=null)
					modelIn.setCredencialCartaoMatriz(mCredencialCartaoMatriz);
				if(mCredencialNif!=null)
					modelIn.setCredencialNif(mCredencialNif);
				if(mCredencialSmsToken!=null)
					modelIn.setCredencialSmsToken(mCredencialSmsToken);

				// Criacao do servico
				ExecucaoRequisitarChequesService service = new ExecucaoRequisitarChequesService();
				
				// Passagem do modelo de entrada para o servico
				service.setInModel(modelIn);

				// Execucao do servico
				service.getData();

				// By the time this check runs, getData has already returned, so cancelling an
				// execution can hide its outcome from the listener but cannot stop the request.
				if (isCancelled())
					result = null;
				else {
					// Obtencao do modelo de saida
					result.setOutResult(service.getOutModel());

					// resultado sem menssagem
					result.setMessageResult("");
				}

			} catch (Exception ex) {
				// After cancellation, a failure is also withheld, so the listener gets neither a
				// success nor an error.
				if (isCancelled())
					result = null;
				else
					result = ExceptionHandler.ExceptionManager(ex);
			}

			return result;
		}

		@Override
		protected void onPostExecute(GenericServerResponse result) {
			// Delivers the execution result or converted error on the main thread, and delivers
			// nothing after cancellation.
			if (result != null)
				mListener.taskDone(result);

		}
	}
	
}
