/*
 * Confirmation step of the creation flow: initialize lays out the operation details it receives,
 * and executeTransaction sends the confirmed operation with the user's credentials. tipoDeOperacao
 * on the data kept from initialize picks the request. 1 builds a program execution request from
 * the simulation input, 0 sends an internal transfer from the transfer output, and other values
 * send nothing here. Each response is first checked for a credential challenge. A non-null result
 * moves the flow to step 3 through the base view; otherwise the server's message is shown.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3GestaoProgramaExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3GestaoProgramaSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.TransferenciaOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PapViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.viewstate.PrivSpaStep2ViewState;

public class PrivCriarSpaStep2 extends PrivSpaStep2 {
	/**
	 * False until the first initialize. That call swaps the placeholders for generated detail
	 * views; later calls refill the views already in place.
	 */
	private boolean mInitialized = false;
	/**
	 * Kept from initialize; executeTransaction reads the operation kind, accounts, dates and
	 * output model from it.
	 */
	private OperationData operationDataGen;
	protected String mDescriptionTitle = "spa.step2.title";

	public PrivCriarSpaStep2(Context context, ViewGroup mainView, OperationType operationType) {
		super(context, mainView, operationType, R.layout.view_priv_spa_step2);
	}

	/**
	 * The initialize call
	 *
	 * @param baseView
	 * @param operationData
	 */
	@Override
	public void initialize(PrivCriarSpaBaseView baseView, OperationData operationData) {
		super.initialize(baseView, operationData);
		operationDataGen = operationData;

		// Item 0 becomes the account block and items 1 onward the description. E.g. four items
		// give subList(0, 1) with item 0 and subList(1, 4) with items 1 to 3. The list needs at
		// least one item, or subList(0, 1) throws.
		List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;

		// Cast placeholderlayout
		ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
		ViewGroup transactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
		ViewGroup accountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);

		if (mInitialized) {
			//operation_detail
			OperationUtils.getOperationDetail(transactionInfo, confirmationDetails.subList(1, confirmationDetails.size()), mContext, Literals.getLabel(mContext, mDescriptionTitle));
			OperationUtils.getOperationDetail(accountInfo, confirmationDetails.subList(0, 1), mContext, Literals.getLabel(mContext, "bolsa.comprar.step2.conta.titulo"));

			// operation_detail_info_complete
			OperationUtils.getOperationDetailComplete(fullTransactionInfo, confirmationDetails, mContext, Literals.getLabel(mContext, mDescriptionTitle));

		} else {
			//operation_detail
			ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetails.subList(1, confirmationDetails.size()), mContext, Literals.getLabel(mContext, mDescriptionTitle));
			((PlaceholderLayout) transactionInfo).replaceByChild((ViewGroup) aux);

			aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 1), mContext, Literals.getLabel(mContext, "bolsa.comprar.step2.conta.titulo"));
			((PlaceholderLayout) mAccountInfo).replaceByChild((ViewGroup) aux);

			// operation_detail_info_complete
			aux = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext, Literals.getLabel(mContext, mDescriptionTitle));
			((PlaceholderLayout) fullTransactionInfo).replaceByChild((ViewGroup) aux);
		}

		mInitialized = true;
		CGDTextView credentialsTitle = (CGDTextView) mInnerView.findViewById(R.id.authentication_info_title);
		credentialsTitle.setLiteral("pagservicos.confirmacao.credencial.title");
	}

	@Override
	public PrivSpaStep2ViewState saveViewState() {
		return super.saveViewState();
	}

	/**
	 * Executes the operation in server
	 */
	@Override
	protected void executeTransaction(ServerResponseListener listener) {
		// The superclass call runs first; the request below is then chosen by
		// operationDataGen.tipoDeOperacao.
		super.executeTransaction(listener);
		if (operationDataGen.tipoDeOperacao == 1) {
			// The operation input must be a PAPFase3GestaoProgramaSimulaIn; its program fields are
			// copied into the execution request.
			final PAPFase3GestaoProgramaSimulaIn inSimula = (PAPFase3GestaoProgramaSimulaIn) mOperationData.operationInModel;

			PAPFase3GestaoProgramaExecutaIn inExModel = new PAPFase3GestaoProgramaExecutaIn();
			inExModel.setAlterarPrograma(inSimula.isAlterarPrograma());
			inExModel.setCancelarPrograma(inSimula.isCancelarPrograma());
			inExModel.setConta(inSimula.getConta());
			inExModel.setContaPoupancaDestino(inSimula.getContaPoupancaDestino());
			inExModel.setMetodoArredondamento(inSimula.getMetodoArredondamento());
			inExModel.setValorBase(inSimula.getValorBase());

			// add credentials
			CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
			// Each credential is attached only when not empty, so the request carries just the
			// factors the user filled in.
			if (!matriz.isEmpty())
				inExModel.setCredencialCartaoMatriz(matriz);

			CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
			if (!nif.isEmpty())
				inExModel.setCredencialNif(nif);

			CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
			if (!smsToken.isEmpty())
				inExModel.setCredencialSmsToken(smsToken);

			this.executeOperation(inExModel, new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					// A challenge ends the handling here; showsChallenge has already hidden the
					// loading indicator.
					if (showsChallenge(result))
						return;

					if (result.getOutResult() != null) {
						try {
							PrivSpaStepGeneric.hideLoading(mInnerView.getContext());
							mMainView.goToStep3(mOperationData);
						} catch (Exception ex) {
							Log.d(getClass().getName(), "Method executeTransaction", ex);
						}
					} else {
						PrivSpaStepGeneric.hideLoading(mInnerView.getContext());
						// Navigation comes before showError because navigateStepProgress hides the
						// error widget, which would clear a message shown earlier.
						mMainView.goBackToStep1();
						mMainView.showError(result.getMessageResult());
					}
				}
			});
		} else if (operationDataGen.tipoDeOperacao == 0) {
			this.executeOperationTrans(new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					if (showsChallenge(result))
						return;

					if (result.getOutResult() != null) {
						try {
							PrivSpaStepGeneric.hideLoading(mInnerView.getContext());
							mMainView.goToStep3(mOperationData);
						} catch (Exception ex) {
							Log.d(getClass().getName(), "Method executeTransaction", ex);
						}
					} else {
						PrivSpaStepGeneric.hideLoading(mInnerView.getContext());
						// A failed transfer stays on this step and only shows the message, while
						// the program branch also steps back.
						mMainView.showError(result.getMessageResult());
					}
				}
			});
		}
	}

	protected void executeOperation(PAPFase3GestaoProgramaExecutaIn inExModel, ServerResponseListener serverResponseListener) {
		// Both requests run under the executeOperationTask key.
		ViewTaskManager.launchTask(PapViewModel.doPAPFase3GestaoProgramaExecuta(inExModel, serverResponseListener), ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
	}

	protected void executeOperationTrans(ServerResponseListener serverResponseListener) {
		// The output model must be a TransferenciaOut. It supplies the amount, as a long, and the
		// operation id. The currency is fixed to EUR, and the two strings after the date are
		// empty. Periodicity, last schedule date and operation count come from operationDataGen.
		TransferenciaOut outModel = (TransferenciaOut) operationDataGen.operationOutModel;
		ViewTaskManager.launchTask(TransferenciasViewModel.execTransferenciaInterna(operationDataGen.contaOrigemString, operationDataGen.contaDestinoString,
						operationDataGen.date, "", "", "EUR", outModel.getMontante().getValueLong(),
						outModel, mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3,
						mCredentials.nifPos1, mCredentials.nifPos2, mCredentials.smsToken, mDuplicated, outModel.getIdOperacao(),
						operationDataGen.codigoTipoPeriodicidade, operationDataGen.LastAgendamentoDate,
						operationDataGen.numberOperations,
						serverResponseListener),
				ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
	}

	/** The service asks for the second factor, or refuses the one typed: the step shows it. */
	private boolean showsChallenge(GenericServerResponse result) {
		// A message equal to CartaoMatriz, Nif or SmsToken counts as a challenge. A null or any
		// other message returns false without touching the loading indicator.
		if (!Arrays.asList("CartaoMatriz", "Nif", "SmsToken").contains(result.getMessageResult()))
			return false;
		PrivSpaStepGeneric.hideLoading(mInnerView.getContext());
		// processTransactionResult takes over the challenge; returning true tells both response
		// handlers to stop.
		processTransactionResult(result);
		return true;
	}
}
