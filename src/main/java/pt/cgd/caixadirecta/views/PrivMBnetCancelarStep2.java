/*
 * Runs the second step of cancelling an MBnet card: it shows the confirmation details and an
 * authentication panel, then sends the cancel request with the user's credential. init inflates
 * the layout and wires the back and continue buttons, and initialize(mainView, operationData)
 * fills the detail placeholders from operationData.confirmationDetails. Pressing continue shows a
 * loading indicator and calls executeTransaction(listener). That method copies the operation id
 * from the simulation result and the credential for the current authentication mode into the
 * MBNetCancelarIn model, then launches the task. The response goes to processTransactionResult,
 * which moves to step 3, switches the authentication mode, shows a duplicate-operation dialog or
 * returns to step 1 with an error.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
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
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetCancelarIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.MBNetViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivMBnetCancelarStep2 extends AccountableOperationSecondStepBaseView
{
	protected String mDescriptionTitle;
	protected boolean mInitialized;
	
	public PrivMBnetCancelarStep2(Context context, ViewGroup rootView, OperationType operationType){
		super(context, rootView, operationType);
	}
	
	/*********** INITIALIZATION METHODS ***********/
	
	@Override
	protected void init(android.content.Context context)
	{
		super.init(context);
		
		mLayoutId = R.layout.view_mbnet_cancelar_step2;
		
		mInnerView = (ViewGroup)LayoutInflater.from(context)
				.inflate(mLayoutId, null);
		// mContext is taken from the inflated view, whose context is the one passed to init; the
		// button handlers cast it to PrivateHomeActivity, so that context must be that activity.
		mContext = mInnerView.getContext();
		
		mAccountInfo = (ViewGroup)mInnerView.findViewById(R.id.account_info);
		mSimulationResult = (ViewGroup)mInnerView.findViewById(R.id.transaction_info);
		
		// step 2 only
		
		mAuthorizationContainer = (ViewGroup)mInnerView.findViewById(R.id.authentication_container);
		
		mMatrizAuthorization = (ViewGroup)mInnerView.findViewById(R.id.matriz_authorization);
		mNifAuthorization = (ViewGroup)mInnerView.findViewById(R.id.nif_authorization);
		mSmsAuthorization = (ViewGroup)mInnerView.findViewById(R.id.sms_authorization);
			
			
		// Back opens the MBnet consultation view by its simple class name and sends nothing to the
		// server.
		mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((PrivateHomeActivity)mContext).goToView(PrivMBnetConsulta.class.getSimpleName());
			}
		});
		
		
		mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				executeTransaction();
			}
		});
	}
	
	/**
	 * The callback removes the executeOperationTask entry, passes the response through
	 * GeneralUtils.handleCommands and hides the loading indicator; only a non-null result reaches
	 * processTransactionResult.
	 */
	private void executeTransaction(){
		
		LayoutUtils.showLoading(mContext);
		
		executeTransaction(new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
				GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
				
				LayoutUtils.hideLoading(mContext);
				
				if(outModel != null) 
				{
					processTransactionResult(outModel);
				}
				
			}
		});
	}
	
	/**
	 * mMainView is stored before super is called; the method then shows the step 2 buttons and
	 * unlocks screen orientation.
	 */
	@Override
	public void initialize(AccountableOperationBaseView mainView)
	{
		mMainView = mainView;
		super.initialize(mainView);
		
		ViewGroup transactionInfoViewGroup 	                = null; 
		ViewGroup accountInfoViewGroup		                = null;
		
		
		accountInfoViewGroup = (ViewGroup) mRootView.findViewById(R.id.account_info);
		transactionInfoViewGroup = (ViewGroup) mRootView.findViewById(R.id.transaction_info);

		if(mInitialized)
		{
			Log.d(getClass().getName(), "Method initialize ---> if with empty body");
		}
		

		mInitialized = true;
		
		mInnerView.findViewById(R.id.step2_buttons).setVisibility(View.VISIBLE);

		LayoutUtils.setAllowAndUnlockScreenOrientation(mInnerView.getContext());
		
	}
	
	@Override
	public void initialize(AccountableOperationBaseView mainView,OperationData operationData)
	{
		super.initialize(mainView, operationData);	
		
		// operationData and its confirmationDetails are read without null checks.
		List<OperationDetailItem>  confirmationDetailsItens = operationData.confirmationDetails;
		
		ViewGroup fullTransactionInfo = (ViewGroup)mInnerView.findViewById(R.id.full_transaction_info);
		
		mAccountInfo = (ViewGroup)mInnerView.findViewById(R.id.account_info);

		
		// The same detail list fills two placeholders: the card summary replaces mAccountInfo, and
		// the complete listing replaces full_transaction_info. Both views must be
		// PlaceholderLayout for these casts.
		ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetailsItens, mContext, Literals.getLabel(mContext, "mbnet.dados.cartao"));
		((PlaceholderLayout)mAccountInfo).replaceByChild(aux);
		
		aux = OperationUtils.getOperationDetailComplete(confirmationDetailsItens, mContext, Literals.getLabel(mContext, "app.transferencias.dados.a1.titulo"));
		((PlaceholderLayout)fullTransactionInfo).replaceByChild(aux);

		mInitialized = true;
		
		CGDTextView text = (CGDTextView)mInnerView.findViewById(R.id.authentication_info_title);
		text.setLiteral("mbnet.autenticacao");
		
	}
	
	@Override
	protected void executeTransaction(ServerResponseListener listener)
	{
		super.executeTransaction(listener);
		
		// mOperationData must already hold a ResultadoOperacao out model from the simulation and
		// an MBNetCancelarIn in model, because both are cast without checks.
		ResultadoOperacao simulationResult = (ResultadoOperacao)mOperationData.operationOutModel;
		MBNetCancelarIn inModel = (MBNetCancelarIn) mOperationData.operationInModel;
		
		inModel.setForceDuplicateOperation(mDuplicated);
		inModel.setOperacaoId(simulationResult.getOperacaoId());
		
		// When a mode is set, earlier credentials are cleared and then only the current mode's
		// credential is added, and only if it is not empty. With a null mode the in model keeps
		// whatever credentials it already had.
		if(mAuthenticationMode != null)
		{
			// add the correct credential to the inModel
			
			inModel.clearCredentials();
			
			switch(mAuthenticationMode)
			{
				case MATRIZ:
					
					CredencialCartaoMatriz cartaoMatriz = new CredencialCartaoMatriz(
							mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
					
					if(!cartaoMatriz.isEmpty())
						inModel.setCredencialCartaoMatriz(cartaoMatriz);
					
					break;
					
				case NIF:
					
					CredencialNif pin = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
					
					if(!pin.isEmpty())
						inModel.setCredencialNif(pin);
					
					break;
					
				case SMSTOKEN:
					
					CredencialSmsToken sms = new CredencialSmsToken(mCredentials.smsToken);
					
					if(!sms.isEmpty())
						inModel.setCredencialSmsToken(sms);
					
					break;
			}
			
		}
		
		// The task is registered under executeOperationTask, the same key that the callback in
		// executeTransaction() removes.
		ViewTaskManager.launchTask(MBNetViewModel.getExecucaoCancelarMBNet(inModel, listener),
				ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);	
		
	}
	
	@Override
	protected void processTransactionResult(GenericServerResponse resultObj)
	{
		// A null or empty message means success: the out result replaces operationOutModel, which
		// step 3 reads for the operation id, and goToStep3 receives the client message. A null out
		// result on success does nothing.
		String errorMessage = resultObj.getMessageResult();
		
		if(errorMessage == null || errorMessage.equals(""))
		{
			// if no errors, go to success page
					
			if(resultObj.getOutResult() != null)
			{
				mOperationData.operationOutModel = (ResultadoOperacao)resultObj.getOutResult();			
				
				mMainView.goToStep3(mOperationData, ((ResultadoOperacao)resultObj.getOutResult()).getMensagemCliente());
			}
		}
		else
		{
			// if there were errors, see if they mean the authentication mode has changed
			
			Step2Authentication newAuthMode = null;
			
			CoordinateSet coords = null;
			
			// it could also mean that the there's a duplicated transaction
			if(errorMessage.equals("CartaoMatriz")){
				newAuthMode = Step2Authentication.MATRIZ;
				coords = (MatrizCoordinateSet)resultObj.getOutResult();
				errorMessage = coords.getMessage();
			}
			else if(errorMessage.equals("Nif")){
				newAuthMode = Step2Authentication.NIF;
				coords = (NifCoordinateSet)resultObj.getOutResult();
				errorMessage = coords.getMessage();
			}
			else if(errorMessage.equals("SmsToken")){
				newAuthMode = Step2Authentication.SMSTOKEN;
				errorMessage = (String)resultObj.getOutResult();	
			}
			else
			{
				Object outObj = resultObj.getOutResult();
				
				// Any other message with a String out result opens the dialog only when that
				// string is "dup", and other strings are ignored. A non-String out result returns
				// to step 1 and shows the error.
				if(outObj instanceof String) //duplicate transaction message
				{
					if(outObj.equals("dup")){
						showAlertDialog(errorMessage);
					}
				}
				else
				{
					mMainView.goBackToStep1();
					mMainView.showError(errorMessage);
				}
				
				
			}
			
			//if there's a change, change the GUI and the error message.
			//else, show the error message
			if(newAuthMode != null)
			{
				// The error is shown only when the requested mode equals the one already in use,
				// meaning the entered credential was rejected; a null message falls back to the
				// "operacoes.autenticacao.erro" label. toggleAuthenticationMode then always runs,
				// and coords is null for SMS.
				if(mAuthenticationMode != null && mAuthenticationMode.equals(newAuthMode))
				{
					//error on entering new token
					
					if(errorMessage != null)
						mMainView.showError(errorMessage);
					else
						mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
				}
				
				toggleAuthenticationMode(newAuthMode, coords);
			}
		}
		
	}
	
}
