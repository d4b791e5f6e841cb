/*
 * The first step of the P2P join form collects an account, a mobile phone and an access code typed
 * twice, then asks the server to simulate the join. Initialization fills the account picker from
 * the list passed in and loads the client's phones through a server task. Continue runs
 * validateInputs, which either shows every error at once or returns a P2PAdesaoIn. That object
 * goes to simulateOperation, and on success an OperationData with the confirmation details is
 * handed to mMainView.goToStep2. The loading indicator is shown before validation and is hidden
 * either on validation failure or in the task callback.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ClienteMobileTelephoneListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoIn;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.P2PViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.PrivP2POperarStep1GenericViewState;
import pt.cgd.caixadirecta.viewstate.PrivP2POperarStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonPhones;

public class PrivP2POperarStep1 extends PrivP2PStep1BaseView
{
	public PrivP2POperarStep1(Context context, ViewGroup viewGroup, OperationType viewType)
	{
		super(context, viewGroup, viewType);
	}
	
	protected void init(Context context)
	{
		super.init(context);
	}
	
	public void initialize(PrivP2PBaseView baseView, OperationType viewType, List accountList)
	{
		super.initialize(baseView, viewType, accountList);		
		initializeComponents();
	}
	
	/**
	 * Restore path: the base class restores the selected account, then the phone picker gets its
	 * saved state and listener before the buttons are wired. Phones are not reloaded from the
	 * server here.
	 */
	public void initialize(PrivP2PBaseView baseView, OperationType viewType, List accountList, PrivP2POperarStep1ViewState viewState)
	{
		super.initialize(baseView, viewType, accountList, viewState);
		
		mPhonePicker.restoreViewState(viewState.getPhonePicker(), getDropDownPhoneListener());
		
		initializeComponents();
	}
	
	/**
	 * Back delegates to navigateToBack, which subclasses can override.
	 */
	protected void initializeComponents()	
	{
		super.initializeComponents();		
		mButtonContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				navigateToNextStep();				
			}
		});
		
		mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				navigateToBack();
			}
		});
	}
	
	/**
	 * The picker fields go into a generic view state, and the base saveViewState then adds the
	 * selected account to that same object.
	 */
	public PrivP2POperarStep1ViewState saveViewState()	
	{
		PrivP2POperarStep1GenericViewState viewState = new PrivP2POperarStep1GenericViewState();
		viewState.addField(new DropDownBoxViewState(mAccountPicker));
		viewState.setPhonePicker(mPhonePicker.saveState());
		
		return saveViewState(viewState);
	}
	
	protected void navigateToNextStep()	
	{		
		// Loading is shown before validation, so both outcomes must hide it: the else branch
		// below, or the simulation callback.
		LayoutUtils.showLoading(mContext);
		
		final GenericIn inObj = validateInputs();
		
		if(inObj != null)
		{
			simulateOperation(inObj, new ServerResponseListener() 
			{
				@Override
				public void taskDone(GenericServerResponse result) 
				{					
					ViewTaskManager.removeTask(ViewTaskManagerEnum.P2PAderirSimulacaoTask);
					LayoutUtils.hideLoading(mInnerView.getContext());	
					
					// A null from handleCommands ends the callback with loading already hidden. An
					// empty message result means success; any other text is shown as an error.
					GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
					
					if(outModel != null)
					{
						if(outModel.getMessageResult().equals(""))
						{						
							GenericOut resultOut = (GenericOut) outModel.getOutResult();
							// With no output object nothing further happens, and the user stays on
							// step 1.
							if(resultOut != null)
							{
								OperationData operationData = new OperationData();
								operationData.confirmationDetails = getConfirmationDetails(inObj, resultOut);
								operationData.operationOutModel = resultOut;
								operationData.operationInModel = inObj;
								
								mMainView.goToStep2(operationData);
							}
						}
						else
						{
							//Case is not OK -> show error to user using "mMainView.showError()"
							mMainView.showError(outModel.getMessageResult());
						}
					}
				}
			});
		}
		else
		{
			LayoutUtils.hideLoading(mContext);
		}
	}
	
	@Override
	protected void setAccountInfo(List accountList)	
	{
		PrivHomeDropDownAccounts picker = (PrivHomeDropDownAccounts) mAccountPicker;
		
		// The preselected account is whichever key SessionCache currently holds, which
		// selectAccount in the base class keeps up to date.
		final List<ListaContas> lstAccounts = (List<ListaContas>)accountList;
		
		picker.setAccountList(lstAccounts, SessionCache.getSelectedAccountChave(), getDropDownAccountListener());
	}
	
	@Override
	protected void loadPhonesInfo() 
	{
		LayoutUtils.showLoading(mContext);
		
		// Phones are fetched under MobilePhonesTask. Loading is hidden after processing whether or
		// not the response was usable.
		ViewTaskManager.launchTask(GestorDedicadoViewModel.getMobilePhones(new ServerResponseListener() 
		{
			@Override
			public void taskDone(GenericServerResponse result) 
			{				
				ViewTaskManager.removeTask(ViewTaskManagerEnum.MobilePhonesTask);	
				
				ClienteMobileTelephoneListaOut clienteTelefonesListaOut = (ClienteMobileTelephoneListaOut) GeneralUtils.handleResponse(result, mContext);	
				
				if(clienteTelefonesListaOut != null)
				{
					// The phone list is read from the raw result's out object, which is the same
					// type the handled response was checked as.
					setTelefonesInfo(((ClienteMobileTelephoneListaOut)result.getOutResult()).getListaMobileTelephones());
				}
				
				LayoutUtils.hideLoading(mContext);
			}
		}), ViewTaskManagerEnum.MobilePhonesTask);
	}
	
	protected void setTelefonesInfo(List<String> lstPhones)
	{
		// The picker's current selected index is passed back in, so reloading the list tries to
		// keep the existing choice.
		mPhonePicker.setList(lstPhones, "", mPhonePicker.getSelectedIndex(), true, getDropDownPhoneListener(), false);
	}
	
	/**
	 * Picking a phone does nothing immediately; the selection is read from the picker when
	 * validating and when building the confirmation details.
	 */
	protected PrivHomeDropDownBoxButtonPhones.DropDownPhoneListener getDropDownPhoneListener()	
	{
		return new PrivHomeDropDownBoxButtonPhones.DropDownPhoneListener() 
		{	
			@Override
			public void phonePicked(String pickedPhone) {
			}
		};
	}
	
	/**
	 * Every field is checked and all errors are gathered before any are shown, so one tap can mark
	 * several fields. The account key is always copied, so mSelectedAccount must already be set.
	 * The code must be at least the integer resource p2p_codigo_acessso_digitos_max long. For
	 * example, with a value of 4, "12" gives the invalid-code error, while "1234" with a
	 * confirmation of "1243" marks both fields as a mismatch.
	 */
	protected GenericIn validateInputs()	
	{
		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();		
		P2PAdesaoIn inObject = new P2PAdesaoIn();		
		
		inObject.setNumeroConta(mSelectedAccount.getChaveSldDO());
		
		//Telefone
		if (mPhonePicker.getItemSelected() == null) 
		{
			mPhonePicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "p2p.aderir.step1.telemovel.error.titulo"), Literals.getLabel(mContext, "p2p.aderir.step1.telemovel.error.empty")));
		}
		else			
		{
			inObject.setNumeroTelefone(mPhonePicker.getItemSelected());
		}

		//Codigo
		if(mCodigo.getText().toString().length() == 0)
		{
			mCodigo.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "p2p.aderir.step1.codigo.error.titulo"), Literals.getLabel(mContext, "p2p.aderir.step1.codigo.error.empty")));
		}
		else if(mCodigo.getText().toString().length() < mContext.getResources().getInteger(R.integer.p2p_codigo_acessso_digitos_max))
		{
			mCodigo.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "p2p.aderir.step1.codigo.error.titulo"), Literals.getLabel(mContext, "p2p.aderir.step1.codigo.error.invalid")));
		}
		else
		{
			inObject.setPin(mCodigo.getText().toString());
		}
		
		//Confirmacao Codigo
		if(mCodigoConfirmar.getText().toString().length() == 0)
		{
			mCodigoConfirmar.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "p2p.aderir.step1.codigo.confirmar.error.titulo"), Literals.getLabel(mContext, "p2p.aderir.step1.codigo.confirmar.error.empty")));
		}
		else if(!mCodigoConfirmar.getText().toString().equals(mCodigo.getText().toString()))
		{
			mCodigo.setContainsError(true);
			mCodigoConfirmar.setContainsError(true);
			
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "p2p.aderir.step1.codigo.confirmar.error.titulo"), Literals.getLabel(mContext, "p2p.aderir.step1.codigo.confirmar.error.invalid")));
		}
		
		// When there are errors, they are shown under a common main message and null is returned,
		// which makes navigateToNextStep hide loading and stop.
		if(errorMessages.size() > 0)
		{
			String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
			mMainView.showErrorMessages(mainMessage, errorMessages);
			
			inObject = null;
		}
		
		return inObject;
	}
	
	/**
	 * The details are built from the selected account description and the masked phone from
	 * getSecureString, read from the current picker state.
	 */
	protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj)	
	{
		List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
		
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "p2p.aderir.step2.conta.titulo"), mSelectedAccount.getDescricao(), null, null));
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "p2p.aderir.step2.telemovel.titulo"), PrivHomeDropDownBoxButtonPhones.getSecureString(mPhonePicker.getItemSelected()), null, null));
		
		return detailList;
	}
	
	/**
	 * The simulation task key P2PAderirSimulacaoTask matches the one removed in the
	 * navigateToNextStep callback. The input must be a P2PAdesaoIn, or the cast throws.
	 */
	protected void simulateOperation(GenericIn inObject, ServerResponseListener listener)	
	{
		ViewTaskManager.launchTask(P2PViewModel.getAderirSimulacao((P2PAdesaoIn)inObject, listener)
				, ViewTaskManagerEnum.P2PAderirSimulacaoTask);
	}
}
