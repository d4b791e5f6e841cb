/*
 * Runs the second step of the MBNet maximum change: it shows the confirmation details built by
 * step 1 and executes the change with the user's credentials. initialize renders the detail lists.
 * executeTransaction completes the step-1 request with the operation id and the current
 * credential, then launches it. processTransactionResult reads the reply: an authentication
 * challenge switches mode, "dup" opens a dialog, other errors return to step 1, and success moves
 * to step 3 with the client message.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAlterarIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.MBNetViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivMBnetAlterarMaxStep2 extends
		AccountableOperationSecondStepBaseView {
	
	/**
	 * Set to true after the first initialize; later calls refill the existing containers instead
	 * of replacing the placeholders.
	 */
	private boolean mInitialized;

	public PrivMBnetAlterarMaxStep2(Context context, ViewGroup mainView,
			OperationType operationType) {
		super(context, mainView, operationType);
	}

	@Override
	public void init(Context context) {

		super.init(context);

	}
	
	@Override
	public void initialize(AccountableOperationBaseView baseView,
			OperationData operationData) {
		super.initialize(baseView, operationData);

		List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
		
		ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
		ViewGroup transactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
		ViewGroup accountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);
		
		ViewGroup aux;
		if(mInitialized) {
			OperationUtils.getOperationDetail(accountInfo, confirmationDetails, mContext, Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));
			OperationUtils.getOperationDetailComplete(fullTransactionInfo, confirmationDetails, mContext, Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));
		} else {
			aux = OperationUtils.getOperationDetail(confirmationDetails, mContext, Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));
			((PlaceholderLayout) mAccountInfo).replaceByChild(aux);
			aux = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext, Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));
			((PlaceholderLayout) fullTransactionInfo).replaceByChild(aux);
		}
		
		mInitialized = true;
		
		
		((CGDTextView) mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("mbnet.autenticacao");


		LayoutUtils.setAllowAndUnlockScreenOrientation(mInnerView.getContext());
	}
	
	@Override
	protected void executeTransaction(ServerResponseListener listener) {
		super.executeTransaction(listener);

		// The simulation result stored by step 1 supplies the operation id, so execution reuses
		// the same request object with that id and the duplicate flag set.
		ResultadoOperacao simulationResult = (ResultadoOperacao) mOperationData.operationOutModel;
		MBNetAlterarIn inModel = (MBNetAlterarIn) mOperationData.operationInModel;
		inModel.setForceDuplicateOperation(mDuplicated);
		inModel.setOperacaoId(simulationResult.getOperacaoId());

		if (mAuthenticationMode != null) {
			// Earlier credentials are cleared first so that a retry sends only the credential for
			// the current mode, and an empty credential is left out.
			inModel.clearCredentials();
			switch (mAuthenticationMode) {
			case MATRIZ:
				CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
				if (!matriz.isEmpty()) {
					inModel.setCredencialCartaoMatriz(matriz);
				}
				break;
			case NIF:
				CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
				if (!nif.isEmpty()) {
					inModel.setCredencialNif(nif);
				}
				break;
			case SMSTOKEN:
				CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
				if (!smsToken.isEmpty()) {
					inModel.setCredencialSmsToken(smsToken);
				}
				break;
			}
		}
		
		ViewTaskManager.launchTask(MBNetViewModel.getExecucaoAlteracaoMBNet(
				inModel, listener), ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
	}
	
	@Override
	protected void processTransactionResult(GenericServerResponse resultObj) {
		String message = resultObj.getMessageResult();

		// A non-empty message means the change did not complete: CartaoMatriz, Nif and SmsToken
		// ask for that credential type, and any other message is treated as an error.
		if (message != null && !message.equals("")) {
			Step2Authentication authentication = null;
			CoordinateSet coordinateSet = null;
			String errorMessage = null;
			if (message.equals("CartaoMatriz")) {
				authentication = Step2Authentication.MATRIZ;
				coordinateSet = (MatrizCoordinateSet) resultObj.getOutResult();
				errorMessage = coordinateSet.getMessage();
			} else if (message.equals("Nif")) {
				authentication = Step2Authentication.NIF;
				coordinateSet = (NifCoordinateSet) resultObj.getOutResult();
				errorMessage = coordinateSet.getMessage();
			} else if (message.equals("SmsToken")) {
				authentication = Step2Authentication.SMSTOKEN;
				// An SmsToken reply carries its message directly as a String, with no coordinate
				// set.
				errorMessage = (String) resultObj.getOutResult();
			} else {
				// Special cases
				Object outObj = resultObj.getOutResult();
				// Only the string "dup" opens the duplicate dialog. Any other String result does
				// nothing, and a non-String result returns to step 1 with the message.
				if (outObj instanceof String) {
					if (outObj.equals("dup")) {
						showAlertDialog(message);
					}
				} else {
					mMainView.goBackToStep1();
					mMainView.showError(message);
				}
			}

			if (authentication != null) {
				// If the challenge names the mode already in use, an error is shown before the
				// toggle. A generic label is used when the reply has no message of its own.
				if (mAuthenticationMode != null && mAuthenticationMode.equals(authentication)) {
					if (errorMessage != null) {
						mMainView.showError(errorMessage);
					} else {
						mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
					}
				}
				toggleAuthenticationMode(authentication, coordinateSet);
			}
		} else {
			// An empty message means success: the execution result replaces the simulation result
			// in mOperationData before the move to step 3.
			if (resultObj.getOutResult() != null) {
				mOperationData.operationOutModel = (ResultadoOperacao) resultObj.getOutResult();
				mMainView.goToStep3(mOperationData, ((ResultadoOperacao) resultObj.getOutResult()).getMensagemCliente());
			}
		}
	}
}
