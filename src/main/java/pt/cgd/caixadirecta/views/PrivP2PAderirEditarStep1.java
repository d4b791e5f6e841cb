/*
 * First edit step, reusing the PrivP2POperarStep1 form: it relabels the continue button, lays out
 * buttons for tablet or phone, and shows the service start date. It preselects the current account
 * and phone from the main view's state object and validates inputs into a P2PAdesaoIn. The
 * cancel-service button is hidden and the disclaimer shown when the cached service state asks for
 * it. The back action opens PrivP2PAderirCancelar with the same state object.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PConsultarEstadoServicoOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivP2POperarStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;

public class PrivP2PAderirEditarStep1 extends PrivP2POperarStep1 {

	/**
	 * The view with id back_button, hidden when the cached service state asks for it.
	 */
	private CGDButton cancelServiceButton;
	/**
	 * Filled either by setStateDate or from a saved view state. saveViewState reads it, so one of
	 * the initialize overloads must run first.
	 */
	private TextView mStateDate;
	private ViewGroup disclaimerGroup;

	public PrivP2PAderirEditarStep1(Context context, ViewGroup parent, OperationType viewType) {
		super(context, parent, viewType);
	}
	
	@Override
	protected void init(Context context) {
        mLayoutId = R.layout.view_priv_p2p_aderir_editar_step1;
		
		super.init(context);
		
		// Window width minus side padding on both sides. For example, a 1200 window with 40
		// padding gives 1120.
		int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding)*2);
		
		mButtonContinue.setText(Literals.getLabel(mContext, "botao.editar"));
		
		// Found by the id back_button.
		cancelServiceButton = (CGDButton) mInnerView.findViewById(R.id.back_button);
		disclaimerGroup = (ViewGroup) mInnerView.findViewById(R.id.disclaimer_layout);
        // On tablets the two buttons split the row around a padding-wide spacer. With 1120 and 40:
        // 1120/2 - 20 = 540 each, so 540 + 40 + 540 fills 1120. On phones the row is stacked
        // vertically.
        if(LayoutUtils.isTablet(mContext)){
        	
        	((CGDButton) mInnerView.findViewById(R.id.back_button)).getLayoutParams().width = (int) (screenWidth/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2);
        	((LinearLayout) mInnerView.findViewById(R.id.empty_button)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
        	((CGDButton) mInnerView.findViewById(R.id.continue_button)).getLayoutParams().width = (int) (screenWidth/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2);
        	
		}else{
			((LinearLayout) mInnerView.findViewById(R.id.step1_buttons)).setOrientation(LinearLayout.VERTICAL);
		}
        
		//Hide the cancel button and show the disclaimer when the service says so
        P2PConsultarEstadoServicoOut estadoServicoOut = SessionCache.getCaixaPlimEstadoServico();
        
        // With no cached state, both views keep their layout defaults.
        if(null != estadoServicoOut && estadoServicoOut.isCancelButtonHidden()){
        	cancelServiceButton.setVisibility(View.GONE);
        	disclaimerGroup.setVisibility(View.VISIBLE);
        }
	}
	
	@Override
	public void initialize(PrivP2PBaseView mainView, OperationType operationType, List accounts) {
		
		// The date is filled after the base initialize.
		super.initialize(mainView, operationType, accounts);
		
		//Update service start date
		setStateDate();
	}
	
	@Override
	public void initialize(PrivP2PBaseView mainView, OperationType operationType, List accounts, PrivP2POperarStep1ViewState viewState) {
		super.initialize(mainView, operationType, accounts, viewState);
		
		// On restore, the date text comes from the saved state instead of being parsed again.
		mStateDate = ((CGDTextView)mInnerView.findViewById(R.id.estado_data));
		mStateDate.setText(viewState.getStateDate());
	}
	
	@Override
	public PrivP2POperarStep1ViewState saveViewState(PrivP2POperarStep1ViewState viewState) {
		
		// Stored before the base save so the returned state includes the date.
		viewState.setStateDate(mStateDate.getText().toString());
		return super.saveViewState(viewState);
	}
	
	/**
	 * Method to update the service start date
	 */
	private void setStateDate(){
		// Parses the service start string from the main view's state object and reformats it with
		// the session date format.
		Date data = SessionCache.convertStringToDate(((PrivP2PAderirEditar)mMainView).getConsultarEstadoServicoOut().getServiceInitDate());
		
		mStateDate = ((CGDTextView)mInnerView.findViewById(R.id.estado_data));
		
		mStateDate.setText(SessionCache.getDateFormat().format(data));
	}
	
	@Override
	protected GenericIn validateInputs() {
		// Errors are collected for every field instead of stopping at the first one, so all
		// invalid fields are flagged together.
		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();
		
		P2PAdesaoIn inObject = new P2PAdesaoIn();
		
		// Set without a check, so mSelectedAccount must already be chosen.
		inObject.setNumeroConta(mSelectedAccount.getChaveSldDO());
		
		if(mPhonePicker.getItemSelected() == null){
			mPhonePicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "p2p.aderir.step1.telemovel.error.titulo"), Literals.getLabel(mContext, "p2p.aderir.step1.telemovel.error.empty")));
		}else{
			inObject.setNumeroTelefone(mPhonePicker.getItemSelected());
		}
		
		// Checks run in order: empty, then shorter than the p2p_codigo_acessso_digitos_max
		// integer. For example, if that value is 4, "123" is invalid and "1234" becomes the pin.
		if(mCodigo.getText().toString().length() == 0){
			mCodigo.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "p2p.aderir.step1.codigo.error.titulo"), Literals.getLabel(mContext,"p2p.aderir.step1.codigo.error.empty")));
		}else if(mCodigo.getText().toString().length() < mContext.getResources().getInteger(R.integer.p2p_codigo_acessso_digitos_max)){
			mCodigo.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "p2p.aderir.step1.codigo.error.titulo"), Literals.getLabel(mContext, "p2p.aderir.step1.codigo.error.invalid")));
		}else{
			inObject.setPin(mCodigo.getText().toString());
		}
		
		// The confirmation is only compared, never stored. A mismatch marks both fields.
		if(mCodigoConfirmar.getText().toString().length() == 0){
			mCodigoConfirmar.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "p2p.aderir.step1.codigo.confirmar.error.titulo"), Literals.getLabel(mContext, "p2p.aderir.step1.codigo.confirmar.error.empty")));
		}else if(!mCodigoConfirmar.getText().toString().equals(mCodigo.getText().toString())){
			mCodigo.setContainsError(true);
			mCodigoConfirmar.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "p2p.aderir.step1.codigo.confirmar.error.titulo"), Literals.getLabel(mContext, "p2p.aderir.step1.codigo.confirmar.error.invalid")));
		}
		
		// Any error shows the messages and returns null in place of a partly filled request.
		if(errorMessages.size() > 0){
			String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
			
			mMainView.showErrorMessages(mainMessage, errorMessages);
			inObject = null;
		}
		
		return inObject;
	}
	
	/**
	 * Passes the current account key from the state object so the picker can preselect it.
	 */
	@Override
	protected void setAccountInfo(List accountList) {
		((PrivHomeDropDownAccounts)mAccountPicker).setAccountList(accountList, ((PrivP2PAderirEditar)mMainView).getConsultarEstadoServicoOut().getAccountDo(), getDropDownAccountListener());
	}

	@Override
	protected void setTelefonesInfo(List<String> lstPhones) {
		
		// The list is set first and the current number selected afterwards, so the selection
		// applies to the new list.
		mPhonePicker.setList(lstPhones, "", mPhonePicker.getSelectedIndex(), true, getDropDownPhoneListener(), false);
		mPhonePicker.setSelected(((PrivP2PAderirEditar)mMainView).getConsultarEstadoServicoOut().getPhoneNumber());
	}

	@Override
	protected void navigateToBack() {
		// The back action opens the cancel flow and passes the same state object.
		PrivP2PAderirCancelar aderirCancelar = new PrivP2PAderirCancelar(mContext);
		aderirCancelar.setConsultarEstadoServicoOut(((PrivP2PAderirEditar)mMainView).getConsultarEstadoServicoOut());
		
        ((PrivateHomeActivity)mInnerView.getContext()).goToView(aderirCancelar);
	}
}
