/*
 * Confirmation and authentication step of the cheque requisition. initialize renders the
 * requisition details, taken from ChequesRequisitarUtils, into the account, cheque and full-detail
 * areas. executeTransaction sends the form data, the collected credentials, the duplicate flag and
 * the simulation id through ChequesViewModel. processTransactionResult then branches on the server
 * message. Success stores the execution result and moves to step 3, an authentication request
 * switches the authentication box, a duplicate marker asks the user to confirm, and other errors
 * go back to step 1.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.ExecucaoRequisitarChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.SimulacaoRequisitarChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ChequesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ChequesRequisitarData;
import pt.cgd.caixadirecta.models.ChequesRequisitarFormData;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.ChequesRequisitarUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivChequesRequisitarStep2 extends AccountableOperationSecondStepBaseView {
	
	protected String mDescriptionTitle;
	
	
	/**
	 * False until initialize has handled cheque data once. It decides whether the placeholders are
	 * replaced by new detail views or the existing views are refilled.
	 */
	private boolean mInitialized = false; 
	
	
	public PrivChequesRequisitarStep2(Context context, ViewGroup mRootView, OperationType optype) {
		super(context, mRootView, optype);
	}

	
	@Override
	protected void init(Context context) {
		super.init(context);
		mDescriptionTitle = Literals.getLabel(mContext, "cheques.requisitar.confirmar.dados.cheques.titulo");
	}
	
	@Override
	public void initialize(AccountableOperationBaseView mainView, OperationData op) {
		super.initialize(mainView, op);
		// For any other data type nothing is rendered and mInitialized stays as it was.
		if (mOperationData instanceof ChequesRequisitarData) {
			Context context = mInnerView.getContext();
			//Get all details
			List<OperationDetailItem> details = ChequesRequisitarUtils.getStepDetailList(mOperationData, context);
			
			ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
			ViewGroup transactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
			ViewGroup accountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);
			// On later calls the placeholders have already been replaced, so the transaction and
			// account groups are refilled in place. The full transaction view is not rebuilt in
			// this branch.
			if (mInitialized) {
				// Item 0 of the detail list goes under the account title and items 1 onwards under
				// the cheques title. An empty list makes subList throw IndexOutOfBoundsException.
				OperationUtils.getOperationDetail((ViewGroup) transactionInfo, (List<OperationDetailItem>) details.subList(1, details.size()), context, Literals.getLabel(context, "cheques.requisitar.confirmar.dados.cheques.titulo"));
				OperationUtils.getOperationDetail((ViewGroup) accountInfo, (List<OperationDetailItem>) details.subList(0, 1), context, Literals.getLabel(context, "cheques.requisitar.confirmar.dados.conta.titulo"));
			} else {
				// First call: each placeholder is swapped for a freshly built detail view, and the
				// full view gets the whole list.
				ViewGroup aux;
				//get Transaction details 
				aux = OperationUtils.getOperationDetail( (List<OperationDetailItem>) details.subList(1, details.size()), context, Literals.getLabel(context, "cheques.requisitar.confirmar.dados.cheques.titulo"));
				((PlaceholderLayout) transactionInfo).replaceByChild(aux);
				//get Account details 
				aux = OperationUtils.getOperationDetail((List<OperationDetailItem>) details.subList(0, 1), context, Literals.getLabel(context, "cheques.requisitar.confirmar.dados.conta.titulo"));
				((PlaceholderLayout) mAccountInfo).replaceByChild(aux);
				//get Complete details 
				aux = OperationUtils.getOperationDetail(details, context, Literals.getLabel(context, mDescriptionTitle));
				((PlaceholderLayout) fullTransactionInfo).replaceByChild(aux); 
			}
			// Set after either branch, so any later call for cheque data takes the refill path.
			mInitialized = true;
			((CGDTextView) mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("cheques.requisitar.confirmar.autenticar");
		}
	}
	
	@Override
	protected void processTransactionResult(GenericServerResponse resultObj) {
		
		// A null or empty message means success. Otherwise the message selects the follow-up:
		// CartaoMatriz, Nif, SmsToken, or any other text treated as an error.
		String methodError = resultObj.getMessageResult();
		if(methodError==null || methodError.equals("")) {
	        
			mOperationData.operationOut = resultObj.getOutResult();
            // operationOut is replaced by the execution result here, and step 3 later reads it as
            // ExecucaoRequisitarChequesOut.
            mOperationData.idOperacao = ((ExecucaoRequisitarChequesOut) resultObj.getOutResult()).getOperacaoId();
			mMainView.goToStep3(mOperationData,((ExecucaoRequisitarChequesOut) resultObj.getOutResult()).getMensagemCliente());
		}else {
			Step2Authentication authentication = null;
			CoordinateSet coordinateSet = null;
			String errorMessage = null;
	
			// For matrix card and NIF the out result is a coordinate set, passed on to
			// toggleAuthenticationMode, and its own message. For SmsToken the out result is the
			// message string and no coordinate set is passed.
			if(methodError.equals("CartaoMatriz")) {
				authentication = Step2Authentication.MATRIZ;
				coordinateSet = (MatrizCoordinateSet)resultObj.getOutResult();
				errorMessage = ((MatrizCoordinateSet)resultObj.getOutResult()).getMessage();
			}
			else if(methodError.equals("Nif"))	{	
				authentication = Step2Authentication.NIF;
				coordinateSet = (NifCoordinateSet)resultObj.getOutResult();
				errorMessage = ((NifCoordinateSet)resultObj.getOutResult()).getMessage();
			}					
			else if(methodError.equals("SmsToken")){
				authentication = Step2Authentication.SMSTOKEN;
				errorMessage = (String)resultObj.getOutResult();
			}
			else {
				// A String out result equal to dup opens the duplicate confirmation dialog with
				// the message. Any other String is ignored, and a non-String result returns to
				// step 1 showing the error.
				Object outObj = resultObj.getOutResult();
				if(outObj instanceof String){
					if(outObj.equals("dup")) {//Duplicate verification
						//Show an alert to the user to ask if it's an operation duplication  
						showAlertDialog(methodError);
					
					}
				}
				else {
					mMainView.goBackToStep1();  
					mMainView.showError(methodError);
				}
				
			}
			
			// An error is shown only when the server asks again for the mode already active, for
			// example a second CartaoMatriz reply after a matrix card entry. A first request for a
			// mode just switches the box.
			if(authentication!=null) {
				if(mAuthenticationMode!=null&&mAuthenticationMode.equals(authentication)) {	
					//Show Error message
					Context context = mInnerView.getContext();
					if(errorMessage!=null) {
						mMainView.showError(errorMessage);
					}else {
						// Generic authentication error label used when the server sent no message
						// of its own.
						mMainView.showError(Literals.getLabel(context, "operacoes.autenticacao.erro"));
					}
				}
				//toggle authentication mode box
				toggleAuthenticationMode(authentication, coordinateSet);
			}
		}
	}
	
	@Override
	protected void executeTransaction(ServerResponseListener listener) {
		super.executeTransaction(listener);

		// operationOut must still hold the SimulacaoRequisitarChequesOut from the simulation here,
		// because its operation id is sent along with it.
		ChequesRequisitarData chequesOpData = (ChequesRequisitarData) mOperationData;
		ChequesRequisitarFormData localOperationData = chequesOpData.formData;
		
		// Sends every credential field from mCredentials, whichever mode is active, together with
		// mDuplicated and the listener that receives the response.
		ViewTaskManager.launchTask(
				ChequesViewModel.ExecucaoTask(localOperationData.account,
                        localOperationData.tipoCheques,
                        localOperationData.morada,
                        localOperationData.agencias,
                        chequesOpData.operationOut,
                        mCredentials.matrixPos1,
                        mCredentials.matrixPos2,
                        mCredentials.matrixPos3,
                        mCredentials.nifPos1,
                        mCredentials.nifPos2,
                        mCredentials.smsToken,
                        mDuplicated,
                        ((SimulacaoRequisitarChequesOut)chequesOpData.operationOut).getOperacaoId(),
						listener),

				ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
	}
	
	
}
