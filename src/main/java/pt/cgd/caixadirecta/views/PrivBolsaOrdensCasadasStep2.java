/*
 * Confirmation step for chained orders: it shows the account and both orders, then submits both
 * orders in one execution request. initialize receives the OperationData from the previous step,
 * and executeTransaction later reads the simulation result stored in that same data as
 * operationOutModel. Credentials in mCredentials are attached to the request only when filled in.
 * The built request is stored back as operationInModel before the task is launched.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOrdemExecucaoAuxIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOrdensExecucaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdensSimulacaoOut;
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

public class PrivBolsaOrdensCasadasStep2 extends PrivBolsaOrdensStep2BaseView {

	/**
	 * Labels built once in init: the order detail title and the headers for the first and second
	 * order sections.
	 */
	protected String mDescriptionTitle, mOrdem1, mOrdem2;
	/**
	 * Records whether initialize has already swapped the placeholders for detail views, and so
	 * picks between building new views and refilling the existing ones.
	 */
	private boolean mInitialized = false;

	public PrivBolsaOrdensCasadasStep2(Context context, ViewGroup bolsaBaseView, OperationType ordemType) {
		super(context, bolsaBaseView, ordemType);
	}

	@Override
	public void init(Context v) {
		mLayoutId = R.layout.view_priv_bolsa_ordens_casadas_step2;
		super.init(v);
		
		mDescriptionTitle = Literals.getLabel(mContext, "bolsa.ordens.step2.ordem.titulo");
		// Each header is titulo1, then " 1" or " 2", then titulo2, so the order number sits
		// between the two literals.
		mOrdem1 = Literals.getLabel(mContext, "bolsa.ordens.encadeadas.indiv.titulo1") + " 1" + Literals.getLabel(mContext, "bolsa.ordens.encadeadas.indiv.titulo2");
		mOrdem2 = Literals.getLabel(mContext, "bolsa.ordens.encadeadas.indiv.titulo1") + " 2" + Literals.getLabel(mContext, "bolsa.ordens.encadeadas.indiv.titulo2");
 	}

	@Override
	public void initialize(PrivBolsaOrdensBaseView baseView, OperationData data) {
		super.initialize(baseView, data);
		// The lists go to sections by id, despite the local variable names: confirmationDetails
		// into account_info, confirmationDetails2 (order 1) into transaction_info, and
		// confirmationDetails3 (order 2) into transaction_info2.
		List<OperationDetailItem> accountDetails = data.confirmationDetails;
		List<OperationDetailItem> transactionDetails = data.confirmationDetails2;
		List<OperationDetailItem> transactionDetails2 = data.confirmationDetails3;
		ViewGroup accountLayout = ((ViewGroup) mInnerView.findViewById(R.id.transaction_info));
		ViewGroup transactionLayout = ((ViewGroup) mInnerView.findViewById(R.id.transaction_info2));
		ViewGroup transactionLayout2 = ((ViewGroup) mInnerView.findViewById(R.id.account_info));
		// On a later call, such as after going back to step 1 and forward again, the placeholders
		// have already been replaced. The overload that takes the existing layout is used instead.
		if (mInitialized) {
			OperationUtils.getOperationDetail(transactionLayout2, accountDetails, mContext, Literals.getLabel(mContext,"bolsa.comprar.step2.conta.titulo"));
			OperationUtils.getOperationDetail(accountLayout, transactionDetails, mContext, mOrdem1);
			OperationUtils.getOperationDetail(transactionLayout, transactionDetails2, mContext, mOrdem2);
		} else {
			// On the first call each detail view is built and takes the place of its
			// PlaceholderLayout.
			ViewGroup aux = OperationUtils.getOperationDetail(accountDetails, mContext, Literals.getLabel(mContext,"bolsa.comprar.step2.conta.titulo"));
			((PlaceholderLayout) transactionLayout2).replaceByChild(aux);
			aux = OperationUtils.getOperationDetail(transactionDetails, mContext, mOrdem1);
			((PlaceholderLayout) accountLayout).replaceByChild(aux);
			aux = OperationUtils.getOperationDetail(transactionDetails2, mContext, mOrdem2);
			((PlaceholderLayout) transactionLayout).replaceByChild(aux);
		}
		// Set after either branch, so every later call takes the refill path.
		mInitialized = true;
		((CGDTextView) mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("pagservicos.confirmacao.credencial.title");
	}
	
	@Override
	protected void executeTransaction(ServerResponseListener listener) {
		super.executeTransaction(listener);
		
		/* Prepare Input data for final transaction */
		OrdensSimulacaoOut ordensSimulacao = (OrdensSimulacaoOut) mOperationData.operationOutModel;
		
		// Each order copies the negotiation data and the out-for-in data from its own simulation
		// result, ordem1Result or ordem2Result.
		NegociacaoOrdemExecucaoAuxIn ordem1 = new NegociacaoOrdemExecucaoAuxIn();
		NegociacaoOrdemExecucaoAuxIn ordem2 = new NegociacaoOrdemExecucaoAuxIn();
		ordem1.setDadosNegociacao(ordensSimulacao.getOrdem1Result().getDadosNegociacao());
		ordem1.setDadosOutForIn(ordensSimulacao.getOrdem1Result().getDadosOutForIn());
		ordem2.setDadosNegociacao(ordensSimulacao.getOrdem2Result().getDadosNegociacao());
		ordem2.setDadosOutForIn(ordensSimulacao.getOrdem2Result().getDadosOutForIn());

		NegociacaoOrdensExecucaoIn in = new NegociacaoOrdensExecucaoIn();
		// These two flags come from the parent's mDMIF and mDuplicated fields.
		in.setAlertaDMIFConfirmed(mDMIF);
		in.setForceDuplicateOperation(mDuplicated);
		in.setOrdem1(ordem1);
		in.setOrdem2(ordem2);
		in.setOperacaoId(ordensSimulacao.getOperacaoId());
		in.setNumberOperations(0);
		
		// Apply matrix credential if exists.
		CredencialCartaoMatriz matrizCard = new CredencialCartaoMatriz(
				mCredentials.matrixPos1,
				mCredentials.matrixPos2,
				mCredentials.matrixPos3);
		
		// Each credential is attached only when its isEmpty is false, so the request carries just
		// the kinds actually filled in.
		if (!matrizCard.isEmpty())
			in.setCredencialCartaoMatriz(matrizCard);
		
		// Apply nif credential if exists.
		CredencialNif nifCredential = new CredencialNif(
					mCredentials.nifPos1,
					mCredentials.nifPos2 
				);
		if (!nifCredential.isEmpty())
			in.setCredencialNif(nifCredential);
		
		// Apply sms token credential if exists.
		CredencialSmsToken sms = new CredencialSmsToken(mCredentials.smsToken);
		if (!sms.isEmpty())
			in.setCredencialSmsToken(sms);
		
		// Kept on the shared operation data, next to the simulation output it was built from.
		mOperationData.operationInModel = in;
		
		/* Launch final transaction */
		ViewTaskManager.launchTask(BolsaViewModel.getNegociacaoOrdensExecucao(in, listener), ViewTaskManager.ViewTaskManagerEnum.NegociacaoOrdensExecucaoTask);
	}
	

}
