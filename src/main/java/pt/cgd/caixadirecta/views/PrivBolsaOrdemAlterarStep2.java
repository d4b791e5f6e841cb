/*
 * Runs the confirmation step of changing a stock-market order: it lays out the simulated order's
 * details and, once the user confirms with credentials, sends the change for execution. initialize
 * splits operationData.confirmationDetails into account rows (the first two), order rows and a
 * full listing. executeTransaction merges two models into an ExecutaAlteracaoOrdemBolsaIn: the
 * simulation request kept in mOperationData.operationInModel and the simulation result in
 * operationOutModel. mInitialized lets initialize run more than once, building the detail views
 * the first time and refilling them afterwards.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ExecutaAlteracaoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaAlteracaoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaAlteracaoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivBolsaOrdemAlterarStep2 extends PrivBolsaStep2BaseView{

	/**
	 * False until the first initialize has swapped the placeholders for detail views; from then on
	 * the same views are refilled.
	 */
	private boolean mInitialized = false;
	protected String mDescriptionTitle;

	public PrivBolsaOrdemAlterarStep2(Context context, ViewGroup topLayout, OperationType type){
		super(context, topLayout, type);
	}

	@Override
	public void init(Context context){
		// Reuses the buy-order step 2 layout, set ahead of super.init, so the ids looked up in
		// initialize (transaction_info, account_info, full_transaction_info) come from that
		// layout.
		mLayoutId = R.layout.view_priv_bolsa_comprar_step2;
		super.init(context);
		// Literal key for the order section titles, resolved through Literals.getLabel each time
		// initialize runs.
		mDescriptionTitle = "bolsa.comprar.step2.ordem.titulo";
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initialize(PrivBolsaBaseView inView, OperationData operationData){
		super.initialize(inView, operationData);
		// Row layout used below: indices 0 and 1 are account rows, and 2 up to the one before last
		// are order rows, so the last row only appears in the full listing. With 7 rows the order
		// section shows indices 2 to 5. Fewer than 3 rows makes subList(2, size-1) throw
		// IndexOutOfBoundsException.
		List<OperationDetailItem> confirmationDetails = (List<OperationDetailItem>)operationData.confirmationDetails;

		ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
		ViewGroup transactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
		ViewGroup accountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);
		if(mInitialized){
			// Repeat calls hand the existing groups to the getOperationDetail overloads that take
			// a target view, rather than creating new children.
			OperationUtils.getOperationDetail(transactionInfo, confirmationDetails.subList(2, confirmationDetails.size()-1), mContext, Literals.getLabel(mContext,mDescriptionTitle));
			OperationUtils.getOperationDetail(accountInfo, confirmationDetails.subList(0,2), mContext, Literals.getLabel(mContext,"bolsa.comprar.step2.conta.titulo"));
			OperationUtils.getOperationDetailComplete(fullTransactionInfo, confirmationDetails, mContext, Literals.getLabel(mContext,mDescriptionTitle));

		}else{
			// First call: each section is built as a new ViewGroup and put in place of its
			// PlaceholderLayout.
			ViewGroup auxTransactionInfo = OperationUtils.getOperationDetail(confirmationDetails.subList(2, confirmationDetails.size()-1), mContext, Literals.getLabel(mContext,mDescriptionTitle));
			((PlaceholderLayout) transactionInfo).replaceByChild(auxTransactionInfo);
			auxTransactionInfo = OperationUtils.getOperationDetail(confirmationDetails.subList(0,2), mContext, Literals.getLabel(mContext,"bolsa.comprar.step2.conta.titulo"));
			((PlaceholderLayout) mAccountInfo).replaceByChild(auxTransactionInfo);
			auxTransactionInfo = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext, Literals.getLabel(mContext,mDescriptionTitle));
			((PlaceholderLayout) fullTransactionInfo).replaceByChild(auxTransactionInfo);
		}
		mInitialized = true;
		((CGDTextView)mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("pagservicos.confirmacao.credencial.title");
	}
	@Override
	protected void executeTransaction(final ServerResponseListener listener){
		// The base implementation runs before the request is built.
		super.executeTransaction(listener);
		SimulaAlteracaoOrdemBolsaIn inModel = (SimulaAlteracaoOrdemBolsaIn) mOperationData.operationInModel;
		SimulaAlteracaoOrdemBolsaOut simulationResult = (SimulaAlteracaoOrdemBolsaOut) mOperationData.operationOutModel;
		ExecutaAlteracaoOrdemBolsaIn inExModel = new ExecutaAlteracaoOrdemBolsaIn();
		inExModel.setConta(inModel.getConta());

		inExModel.setQuantidade(inModel.getQuantidade());
		inExModel.setMontante(inModel.getMontante());
		// Values the user asked for come from the simulation request, while montanteObrigacoes,
		// the operation id and the estimate fields come from the simulation result, so both models
		// must be present in mOperationData.
		inExModel.setMontanteObrigacoes(simulationResult.getOrdemBolsa().getMontante());
		inExModel.setMontanteStop(inModel.getMontanteStop());
		inExModel.setOrdemBolsa(inModel.getOrdemBolsa());
		inExModel.setDataValidade(inModel.getDataValidade());
		// mDuplicated is forwarded as the force-duplicate flag of the request.
		inExModel.setForceDuplicateOperation(mDuplicated);
		inExModel.setOperacaoId(simulationResult.getOperacaoId());
		// These three setters write onto the order object returned by getOrdemBolsa, the one just
		// set from the simulation request.
		inExModel.getOrdemBolsa().setAlertaVariacaoMaior10(simulationResult.getOrdemBolsa().getAlertaVariacaoMaior10());
		inExModel.getOrdemBolsa().setMontanteIliqTotalEstimado(simulationResult.getOrdemBolsa().getMontanteIliqTotalEstimado());
		inExModel.getOrdemBolsa().setMontanteLiqTotalEstimado(simulationResult.getOrdemBolsa().getMontanteLiqTotalEstimado());
		// Put credentials into the model
		CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
		// A credential is set only when isEmpty reports false, so a factor the user left blank is
		// not sent.
		if(!matriz.isEmpty()){
			inExModel.setCredencialCartaoMatriz(matriz);
		}
		CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
		if(!nif.isEmpty()){
			inExModel.setCredencialNif(nif);
		}
		CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
		if(!smsToken.isEmpty()){
			inExModel.setCredencialSmsToken(smsToken);
		}

		// Runs under NegociacaoExecucaoTask; the caller's listener receives the server response.
		ViewTaskManager.launchTask(BolsaViewModel.getOrdemAlterarExecutar(inExModel, listener),ViewTaskManager.ViewTaskManagerEnum.NegociacaoExecucaoTask);
	}

}
