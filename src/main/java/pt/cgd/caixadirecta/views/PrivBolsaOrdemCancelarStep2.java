/*
 * Confirmation step for cancelling the order selected in the main view: it lists the order's
 * account and order data and, on confirmation, sends the cancellation with any credentials
 * entered. The server reply either asks for a second factor, handled on this step by
 * processTransactionResult, or carries the outcome, which moves the main view to step 3 with a
 * success message. initialize builds its rows from the main view's order and mOrdemCodigoList, so
 * that list has to be loaded first.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ExecutaCancelamentoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ExecutaCancelamentoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.BolsaOrdemUtils;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep2ViewState;

public class PrivBolsaOrdemCancelarStep2 extends PrivBolsaStep2BaseView{
	
	protected String mDescriptionTitle;
	/**
	 * Set after the first initialize; later calls leave the built detail views as they are.
	 */
	protected boolean mInitialized;
	
	public PrivBolsaOrdemCancelarStep2(Context context, ViewGroup topLayout, OperationType type) {
		super(context, topLayout, type);
	}

	@Override
	protected void executeTransaction(final ServerResponseListener listener){
		super.executeTransaction(listener);
		// The loading indicator shown here is hidden on every path of the callback below.
		LayoutUtils.showLoading(mContext);
		ExecutaCancelamentoOrdemBolsaIn in = new ExecutaCancelamentoOrdemBolsaIn();
		// All request fields come from mMainView.mOrdemSelected, which must be set before
		// confirming.
		in.setConta(mMainView.mOrdemSelected.getAccountAFOrderFullKey()); 
		in.setOrdemBolsa(mMainView.mOrdemSelected.getOrdemBolsa());
		in.setOrdemBolsaUnificada(mMainView.mOrdemSelected);
		// Each credential is attached only when not empty, as on the other order steps.
		CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
		if(!matriz.isEmpty()) in.setCredencialCartaoMatriz(matriz);
		CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
		if(!nif.isEmpty()) in.setCredencialNif(nif);
		CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
		if(!smsToken.isEmpty()) in.setCredencialSmsToken(smsToken);
		ViewTaskManager.launchTask(BolsaViewModel.getOrdemCancelarExecutar(in, new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result) {
				// The task is removed first, whatever the reply holds.
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemCancelarExecutarTask);
				// The service asks for the second factor, or refuses the one typed: the step shows it.
				if(result != null && Arrays.asList("CartaoMatriz", "Nif", "SmsToken").contains(result.getMessageResult())){
					LayoutUtils.hideLoading(mContext);
					processTransactionResult(result);
					return;
				}
				// handleResponse yields the out model or null; on null an error message is shown
				// and the flow stays on this step.
				GenericOut outModel = (GenericOut) GeneralUtils.handleResponse(result, mContext);
				if(outModel!=null){
					OperationData op = new OperationData();
					op.operationOutModel = outModel;
					// The out model must be both a ResultadoOperacao, for the id, and an
					// ExecutaCancelamentoOrdemBolsaOut, for the client message.
					op.idOperacao = ((ResultadoOperacao)outModel).getOperacaoId();
					// Step 3 is entered before the success message is shown.
					mMainView.goToStep3(op);
					mMainView.showSuccessMessage(((ExecutaCancelamentoOrdemBolsaOut)outModel).getMensagemCliente());
				}
				else{
					mMainView.showErrorMessage("outModel :" +outModel);
				}
				LayoutUtils.hideLoading(mContext);
			}
		} ), ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemCancelarExecutarTask);
	}

	@Override
	protected void init(Context context){
		mLayoutId = R.layout.view_priv_bolsa_ordem_cancelar_step2;
		super.init(context);
		// Back leaves the flow for the order list instead of a previous step, since the
		// cancellation has no step 1.
		mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PrivateHomeActivity homeActivity = (PrivateHomeActivity) mContext;
				homeActivity.goToView(PrivBolsaOrdemListar.class.getSimpleName());
			}
		});
	}

	@Override
	public void initialize(PrivBolsaBaseView main)
	{
	  super.initialize(main);
		// No second factor is on screen until the service asks for one.
		mAuthenticationMode = null;
		// Rows come from the selected order and the state codes: indices 0 and 1 are the account,
		// the rest the order. With 6 rows the order section shows indices 2 to 5; fewer than 2
		// rows makes subList(0, 2) throw.
		List<OperationDetailItem> details = BolsaOrdemUtils.getStepDetailOrdemList(main.getOrdem(), main.mOrdemCodigoList,mContext);
		ViewGroup contaInfo = (ViewGroup) mRootView.findViewById(R.id.account_info);
		ViewGroup ordemInfo = (ViewGroup) mRootView.findViewById(R.id.transaction_info);
		// An already built step only logs here, because its placeholders were replaced on the
		// first call.
		if(mInitialized)
		{
			Log.d(getClass().getName(), "Method initialize ---> if with empty body");
		}
		else
		{
			ViewGroup auxConta = BolsaOrdemUtils.getOperationDetail(details.subList(0, 2), mContext, Literals.getLabel(mContext, "bolsa.ordem.cancelar.dados.conta.titulo"));
			((PlaceholderLayout) contaInfo).replaceByChild(auxConta);
			ViewGroup auxOrdem = BolsaOrdemUtils.getOperationDetail(details.subList(2, details.size()), mContext, Literals.getLabel(mContext, "bolsa.ordem.cancelar.dados.ordem.titulo"));
			((PlaceholderLayout) ordemInfo).replaceByChild(auxOrdem);
		}
		mInitialized = true;
		// The confirmation buttons are made visible on every call.
		mInnerView.findViewById(R.id.step2_buttons).setVisibility(View.VISIBLE);
	}

	@Override
	public void initialize(PrivBolsaBaseView main,
			PrivBolsaOrdemOperarStep2ViewState savedState) {
		// The saved step state is not applied; the step is rebuilt from the main view's order.
		initialize(main);
		
	}
}
