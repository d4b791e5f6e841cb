/*
 * Confirmation step of a stock sell order: it fills the screen with detail views built from the
 * operation's confirmation items and, when the user confirms, sends the execution request.
 * initialize splits confirmationDetails into account items (the first two), order items (index 2
 * up to but not including the last) and the full list. mInitialized picks between filling existing
 * containers and replacing placeholders. executeTransaction expects
 * mOperationData.operationOutModel to already hold the NegociacaoOut from the simulation step. It
 * builds a NegociacaoExecucaoIn from that result, the DMIF and duplicate flags and the entered
 * credentials, then launches the execution task.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoExecucaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOut;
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

public class PrivBolsaVenderStep2 extends PrivBolsaStep2BaseView {

	protected String mDescriptionTitle;
	/**
	 * False until the first initialize call finishes, so only the first call goes down the
	 * placeholder-replacing branch.
	 */
	private boolean mInitialized = false;
	public PrivBolsaVenderStep2(Context context, ViewGroup parentView,	OperationType operationType) {
		super(context, parentView, operationType);
	}
	/* (non-Javadoc)
	 * @see pt.cgd.caixadirecta.views.PrivBolsaBaseView#init(android.content.Context)
	 */
	@Override
	public void init(Context context) {
		mLayoutId = R.layout.view_priv_bolsa_vender_step2;
		super.init(context);
		
		// Label key for the order section title, resolved through Literals.getLabel each time
		// initialize builds the order and full detail views.
		mDescriptionTitle = "bolsa.comprar.step2.ordem.titulo";
	}

	@Override
	public void initialize(PrivBolsaBaseView parentView, OperationData operationData) {
		super.initialize(parentView,operationData);
		
		
		// The list must have at least three items: with size 2, subList(2, 1) throws, and with
		// size 3 the order section is empty.
		List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
		
		ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
		
		ViewGroup transactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
		ViewGroup accountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);
		
		// Later calls pass the target container to the OperationUtils overloads instead of
		// creating new views to swap into placeholders.
		if (mInitialized) {
			// For six items, subList(2, 5) gives indices 2 to 4 as order details; index 5, the
			// last, is left out of this section.
			OperationUtils.getOperationDetail(transactionInfo, confirmationDetails.subList(2,confirmationDetails.size()-1), mContext, Literals.getLabel(mContext, mDescriptionTitle));
			OperationUtils.getOperationDetail(accountInfo,confirmationDetails.subList(0, 2),mContext,Literals.getLabel(mContext, "bolsa.comprar.step2.conta.titulo"));
			OperationUtils.getOperationDetailComplete(fullTransactionInfo, confirmationDetails, mContext, Literals.getLabel(mContext, mDescriptionTitle));
			
		} else {
		
			// First pass: each built view replaces its PlaceholderLayout, which is why the
			// containers are cast to PlaceholderLayout here.
			ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetails.subList(2,confirmationDetails.size()-1), mContext, Literals.getLabel(mContext, mDescriptionTitle));
			((PlaceholderLayout)transactionInfo).replaceByChild(aux);
			
			
			aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 2),mContext,Literals.getLabel(mContext, "bolsa.comprar.step2.conta.titulo"));
			((PlaceholderLayout)mAccountInfo).replaceByChild(aux);
		 	
			aux = OperationUtils.getOperationDetailComplete(confirmationDetails, mContext, Literals.getLabel(mContext, mDescriptionTitle));
			((PlaceholderLayout)fullTransactionInfo).replaceByChild(aux);
		}
		
		mInitialized = true;
		
		((CGDTextView)mInnerView.findViewById(R.id.authentication_info_title)).setLiteral("pagservicos.confirmacao.credencial.title");
	}
	
	@Override
	protected void executeTransaction(final ServerResponseListener serverResponseListener) {
		super.executeTransaction(serverResponseListener);

        // The cast throws ClassCastException if the stored out-model is not a NegociacaoOut.
        NegociacaoOut simulationResult = (NegociacaoOut) mOperationData.operationOutModel;
        
        NegociacaoExecucaoIn inExModel = new NegociacaoExecucaoIn();
        
        // mDMIF and mDuplicated come from the base view and tell the server the DMIF alert was
        // accepted and a repeated order is allowed.
        inExModel.setAlertaDMIFConfirmed(mDMIF);
        inExModel.setForceDuplicateOperation(mDuplicated);
        
        // Negotiation data, the simulation output data and the operation id are copied unchanged
        // from the simulation result into the execution request.
        inExModel.setDadosNegociacao(simulationResult.getDadosNegociacao());
        
        inExModel.setDadosOutForIn(simulationResult.getDadosOutForIn());
        inExModel.setOperacaoId(simulationResult.getOperacaoId());
        

        // Each credential is set on the request only when isEmpty is false, so the request carries
        // only the credential types the user filled in.
        CredencialCartaoMatriz matriz=new CredencialCartaoMatriz(mCredentials.matrixPos1,mCredentials.matrixPos2,mCredentials.matrixPos3);
        if(!matriz.isEmpty()) inExModel.setCredencialCartaoMatriz(matriz);
        
        CredencialNif nif=new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
        if(!nif.isEmpty()) inExModel.setCredencialNif(nif);
        
        CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
        if(!smsToken.isEmpty()) inExModel.setCredencialSmsToken(smsToken);
        
        // Storing the request in mOperationData makes it available to the rest of the flow after
        // this step.
        mOperationData.operationInModel=inExModel;
        
        // The server reply is delivered to serverResponseListener through the view model call run
        // as NegociacaoExecucaoTask.
        ViewTaskManager.launchTask(BolsaViewModel.getNegociacaoExecucao(inExModel,serverResponseListener),ViewTaskManager.ViewTaskManagerEnum.NegociacaoExecucaoTask);
	}
	
}
