/*
 * Runs the second step of the MBnet adhesion flow. It shows the confirmation details built in step
 * 1. When the base class triggers the transaction, it copies the simulation's operation id, the
 * duplicate flag and the credential for the current authentication mode into the input model, then
 * launches the execution task. processTransactionResult reads the server response and does one of
 * four things: raises or repeats an authentication challenge, shows a duplicate-operation dialog,
 * returns to step 1 with an error, or hands the execution result to step 3. mInitialized separates
 * the first initialize, which swaps placeholder layouts for built detail views, from later ones,
 * which refill the existing containers.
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
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAderirIn;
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

/**
 * Segundo passo para a operacao MBnetAderir
 */
public class PrivMBnetAderirStep2 extends AccountableOperationSecondStepBaseView {

	/**
	 * False until the first initialize completes. After that the placeholders have already been
	 * replaced, so later calls fill the existing containers in place instead of building new
	 * groups.
	 */
	private boolean mInitialized;

	public PrivMBnetAderirStep2(Context context, ViewGroup parent, OperationType operationType) {
		super(context, parent, operationType);
	}

	@Override
	public void init(Context context) {
		super.init(context);
	}

	@Override
	public void initialize(AccountableOperationBaseView baseView, final OperationData operationData) {
		super.initialize(baseView, operationData);

		List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;

		ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
		ViewGroup transactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
		ViewGroup accountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);

		if (mInitialized) {
			OperationUtils.getOperationDetail(accountInfo, confirmationDetails, mContext,
					Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));
			OperationUtils.getOperationDetailComplete(fullTransactionInfo, confirmationDetails, mContext,
					Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));
		} else {
			// On the first pass the containers are still PlaceholderLayout instances, so fresh
			// detail groups are built and swapped in for them.
			ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetails, mContext,
					Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));
			((PlaceholderLayout) mAccountInfo).replaceByChild(aux);

			aux = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext,
					Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));
			((PlaceholderLayout) fullTransactionInfo).replaceByChild(aux);
		}

		mInitialized = true;

		CGDTextView mbnetAutenticacaoLiteral = ((CGDTextView) mInnerView.findViewById(R.id.authentication_info_title));
		mbnetAutenticacaoLiteral.setLiteral("mbnet.autenticacao");

		LayoutUtils.setAllowAndUnlockScreenOrientation(mInnerView.getContext());
					
	}

	@Override
	protected void executeTransaction(ServerResponseListener listener) {
		super.executeTransaction(listener);

		// Here the out model still holds step 1's simulation result. Its operation id ties this
		// execution to that simulation, and on success it is overwritten with the execution
		// result.
		ResultadoOperacao simulationResult = (ResultadoOperacao) mOperationData.operationOutModel;
		MBNetAderirIn inModel = (MBNetAderirIn) mOperationData.operationInModel;

		inModel.setForceDuplicateOperation(mDuplicated);
		inModel.setOperacaoId(simulationResult.getOperacaoId());

		// A mode is only present once an earlier response has asked for a challenge, so the first
		// submission carries no credential. clearCredentials drops whatever an earlier attempt
		// set, so only the current mode's credential goes out. A credential whose isEmpty is true
		// is left unset rather than sent blank.
		if (mAuthenticationMode != null) {
			inModel.clearCredentials();
			switch (mAuthenticationMode) {
				case MATRIZ:
					CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1,
							mCredentials.matrixPos2, mCredentials.matrixPos3);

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

		// The server response is delivered to the listener passed in by the base class.
		ViewTaskManager.launchTask(MBNetViewModel.getExecucaoAdesaoMBNet(inModel, listener),
				ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
	}

	@Override
	protected void processTransactionResult(GenericServerResponse resultObj) {
		// A non-empty message means the operation did not complete: it either names the challenge
		// type wanted or carries an error text. A null or empty message together with a non-null
		// out result means success.
		String message = resultObj.getMessageResult();

		if (message != null && !message.equals("")) {
			Step2Authentication authentication = null;
			CoordinateSet coordinateSet = null;
			String errorMessage = null;

			// For matrix and NIF challenges the out result is a coordinate set that also carries
			// an optional message. An SMS token challenge returns only a message string, so
			// coordinateSet stays null for it.
			if (message.equals("CartaoMatriz")) {// cartao matriz
				authentication = Step2Authentication.MATRIZ;
				coordinateSet = (MatrizCoordinateSet) resultObj.getOutResult();
				errorMessage = coordinateSet.getMessage();

			} else if (message.equals("Nif")) {
				authentication = Step2Authentication.NIF;
				coordinateSet = (NifCoordinateSet) resultObj.getOutResult();
				errorMessage = coordinateSet.getMessage();

			} else if (message.equals("SmsToken")) {
				authentication = Step2Authentication.SMSTOKEN;
				errorMessage = (String) resultObj.getOutResult(); // smstoken
																	// only have
																	// a string
																	// message
			} else {
				// For any other message, a String out result equal to "dup" shows the message in a
				// dialog, and any other String is ignored. A non-String out result, including
				// null, returns the user to step 1 with the message as the error.
				Object outObj = resultObj.getOutResult();
				if (outObj instanceof String) {
					if (outObj.equals("dup")) { // duplicate operation
						showAlertDialog(message);
					}
				} else {
					mMainView.goBackToStep1();
					mMainView.showError(message);
				}
			}

			// autthentication challenge is requested
			if (authentication != null) {
				// if an authentication was attempted and its still the same,
				// warn user with message
				// (his only previous attempt failed)
				if (mAuthenticationMode != null && mAuthenticationMode.equals(authentication)) {
					// If the requested mode equals the mode just used, the credential that was
					// sent was rejected. The server's text is shown, or the generic label when it
					// is absent, before the challenge is shown again. Example: a MATRIZ attempt
					// answered with "CartaoMatriz" shows an error, then new coordinates.
					if (errorMessage != null) {
						mMainView.showError(errorMessage);
					} else {
						mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
					}

				}

				// Switches the step to the requested challenge, passing the coordinates for matrix
				// or NIF and null for SMS token.
				toggleAuthenticationMode(authentication, coordinateSet);
			}
		} else if (resultObj.getOutResult() != null) { // Operation is OK, go to step 3
			// On success the out model is replaced with the execution result, which step 3 casts
			// to read the operation id.
			mOperationData.operationOutModel = (ResultadoOperacao) resultObj.getOutResult();
			mMainView.goToStep3(mOperationData, ((ResultadoOperacao) resultObj
					.getOutResult()).getMensagemCliente());
		}
	}
}
