/*
 * Builds the first step of a fund subscription, extending PrivFundosOperarStep1 with a separate
 * path for when the information-duties flag is active. With the flag on, picking a fund chains a
 * quotes request and a fund-detail request. updateFundoPickedAux then either refuses the fund, or
 * sets the screen up for a complex fund (IFI document by email, typed legal phrases, DMIF profile
 * alert and risk-class warning) or for an ordinary one. validateInputs turns the form into a
 * SubscricaoSimulaIn and gathers every error at once. getConfirmationDetails builds the summary
 * rows from the simulation input and output. saveViewState and the four-argument initialize carry
 * the complex-fund state across a rebuild, and mIsViewStateRestore stops server calls and fresh
 * popups during that restore.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.Color;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlteracaoDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConteudoAdvertenciaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConteudoAdvertenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.DetalheCotacoesEspecieFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.EspecieOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoSimulaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.FundosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.AdvertenciaClasseRiscoPopup;
import pt.cgd.caixadirecta.popups.AlertaPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopupSmartphone;
import pt.cgd.caixadirecta.popups.InfoPopupSmartphone;
import pt.cgd.caixadirecta.popups.QuestionarioDmifPopup;
import pt.cgd.caixadirecta.popups.QuestionarioDmifResultPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.viewstate.PopupAdvertenciaViewState;
import pt.cgd.caixadirecta.viewstate.PrivFundosOperarStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivFundosSubscreverStep1ViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonFundos;

/**
 * Extends the base operate step with complex-fund rules. Popup state (mIsShowingPopup,
 * mPopupOnScreen, mPopupType) is inherited, and each popup opened here records itself there so a
 * restore can reopen it.
 */
public class PrivFundosSubscreverStep1 extends PrivFundosOperarStep1 {
	
	/**
	 * True only when the selected fund passed isFundoComplexo. It decides which controls
	 * updateFundoPickedAux shows, what validateInputs checks and sends, and which rows the
	 * confirmation lists.
	 */
	protected boolean mIsEspecieComplexa = false;
	/**
	 * Set only for the length of the restoring initialize. While true, updateFundoPicked makes no
	 * server requests, and updateFundoPickedAux keeps the restored fields and opens no DMIF or
	 * warning popup.
	 */
	protected boolean mIsViewStateRestore = false;
	
	/**
	 * Becomes true only when the user presses continue on the risk-class warning. If that popup
	 * closes while this is still false, the step is reset.
	 */
	protected boolean mExposedToAdvertencia = false;
	
	/**
	 * Set once the IFI document download succeeds. It gates the legal-phrase container and the
	 * continue button on the complex path, and it is cleared on every fresh fund pick.
	 */
	protected boolean mExposedToIfi = false;
	/**
	 * Filled by setupFrasesPerfilDmif. If either flag is true, the profile phrases are validated
	 * and saved. Flag 1 makes profile phrase 3 required and flag 2 makes profile phrase 2
	 * required.
	 */
	protected boolean mPerfilFraseLegal1 = false;
	protected boolean mPerfilFraseLegal2 = false;
	
	/**
	 * Container of the toggle the user turns on to go on despite the profile phrases.
	 * continuarDeveres keeps the toggle in step with the phrase fields and the continue button.
	 */
	protected RelativeLayout mContinuarDeveres;
	protected ToggleSwitch mContinuarDeveresToggle;
	
	/**
	 * Stored in the inherited mPopupType so the restoring initialize knows which popup to reopen.
	 * The questionnaire popups use the inherited DMIF_1 and DMIF_2 instead.
	 */
	protected static final int POPUP_DMIF = 21;
	protected static final int POPUP_ADVERTENCIA = 22;
	
	// state vars
	protected String mCodigoIsin = "";
	
	/**
	 * Holds the fund's risk class while the DMIF questionnaire is open, so that closing the
	 * questionnaire (or its result popup) opens the risk-class warning. It is set back to null
	 * after use, so the warning opens once.
	 */
	protected Integer mPopupClasseRisco = null;
	/**
	 * Reference returned by the IFI download. It goes into the simulation input and, when
	 * non-empty, into the confirmation rows.
	 */
	protected String mReferenciaIfi = "";

	public PrivFundosSubscreverStep1(Context context, ViewGroup parent, OperationType viewType) {
		super(context, parent, viewType);
	}
	
	/**
	 * Only the duties flag is saved for every fund. The complex-fund fields are saved only when
	 * mIsEspecieComplexa, and the profile inputs and toggle only when a profile flag is set. This
	 * matches the conditions the restoring initialize uses to read them back.
	 */
	public PrivFundosSubscreverStep1ViewState saveViewState(){
		// A fresh subclass instance is passed in so the base class can fill the inherited fields.
		// The cast expects the base to hand back an object of this subclass type.
		PrivFundosSubscreverStep1ViewState vState = (PrivFundosSubscreverStep1ViewState) super.saveViewState(new PrivFundosSubscreverStep1ViewState());
		
		vState.setFlagDeveresInformacao(mflagDeveresInformacao);
		if(mIsEspecieComplexa){
			vState.setIsEspecieComplexa(true);
			vState.setExposedToIfi(mExposedToIfi);
			vState.setPerfilFraseLegal1(mPerfilFraseLegal1);
			vState.setPerfilFraseLegal2(mPerfilFraseLegal2);
			vState.setCodigoIsin(mCodigoIsin);
			vState.setReferenciaIfi(mReferenciaIfi);
			vState.setInputFraseLegal1(((CGDEditText)mInnerView.findViewById(R.id.fraseLegal1_edittext)).getText().toString());
			vState.setInputFraseLegal2(((CGDEditText)mInnerView.findViewById(R.id.fraseLegal2_edittext)).getText().toString());
			
			if(mPerfilFraseLegal1 || mPerfilFraseLegal2){
				// The toggle and the three profile inputs are visible only after
				// setupFrasesPerfilDmif, so they are saved only when one of its flags is set.
				vState.setContinuarDeveres(mContinuarDeveresToggle.isChecked());
				vState.setInputFraseLegalPerfil1(((CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil1_edittext)).getText().toString());
				vState.setInputFraseLegalPerfil2(((CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil2_edittext)).getText().toString());
				vState.setInputFraseLegalPerfil3(((CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil3_edittext)).getText().toString());
			}
			
			vState.setPopupClasseRisco(mPopupClasseRisco);
		}
		return vState;
	}
	
	@Override
	protected void init(Context context) {
		// Chosen before super.init runs. All the findViewById lookups below run after it, on
		// mInnerView.
		mLayoutId = R.layout.view_priv_fundos_subscrever_step1;
		super.init(context);
		
		CGDEditText edittext1 = (CGDEditText)mInnerView.findViewById(R.id.fraseLegal1_edittext);
		CGDEditText edittext2 = (CGDEditText)mInnerView.findViewById(R.id.fraseLegal2_edittext);
		
		mContinuarDeveres = (RelativeLayout)mInnerView.findViewById(R.id.continuar_deveres);
		mContinuarDeveresToggle = (ToggleSwitch)mInnerView.findViewById(R.id.continuar_deveres_toggle);
		// Every toggle change goes through continuarDeveres, which also shows or hides the profile
		// phrases and enables or disables the continue button.
		mContinuarDeveresToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				continuarDeveres(isChecked);
		    }
		});
		
		// Returning false from onCreateActionMode stops the text-selection action mode from
		// starting, so the copy and paste menu does not appear in this legal-phrase field and the
		// user has to type the phrase.
		edittext1.setCustomSelectionActionModeCallback(new ActionMode.Callback()
        {
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) 
            {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) 
            {
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) 
            {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) 
            {
                return false;
            }
        });
		
		// Same blocking of the selection menu for the second legal phrase. The three
		// profile-phrase fields do not get this callback.
		edittext2.setCustomSelectionActionModeCallback(new ActionMode.Callback()
        {
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) 
            {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) 
            {
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) 
            {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) 
            {
                return false;
            }
        });
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void initialize(PrivFundosBaseView baseView, OperationType viewType, List accountList){
		super.initialize(baseView, viewType, accountList);
		
		liEAceito(false);
		continuarDeveres(false);
		
		// Moves focus to the main view so no input field takes it on open.
		mMainView.setFocusableInTouchMode(true);
		mMainView.requestFocus();
	}

	@SuppressWarnings("rawtypes")
	@Override	
	public void initialize(PrivFundosBaseView baseView, OperationType viewType, List accountList, PrivFundosOperarStep1ViewState viewState) {
		
		PrivFundosSubscreverStep1ViewState vState = (PrivFundosSubscreverStep1ViewState) viewState;
		
		// Raised before super.initialize so that any fund pick during the restore takes the
		// offline path in updateFundoPicked. It is lowered at the end of this method.
		mIsViewStateRestore = true;
		mIsEspecieComplexa = vState.getIsEspecieComplexa();
		// Restored before super.initialize because isFlagDeveresInformacaoActive, and through it the whole
		// complex-fund path, reads this flag.
		mflagDeveresInformacao = vState.isFlagDeveresInformacao();
		// Complex-fund fields and the email and legal-phrase texts are put back before
		// super.initialize, so that updateFundoPickedAux(true) finds them in place.
		if(mIsEspecieComplexa){
			mExposedToIfi = vState.getExposedToIfi();
			mPerfilFraseLegal1 = vState.getPerfilFraseLegal1();
			mPerfilFraseLegal2 = vState.getPerfilFraseLegal2();
			mCodigoIsin = vState.getCodigoIsin();
			mReferenciaIfi = vState.getReferenciaIfi();
			mPopupClasseRisco = vState.getPopupClasseRisco();
			
			((CGDEditText)mInnerView.findViewById(R.id.email)).setText(vState.getEmail());
			((CGDEditText)mInnerView.findViewById(R.id.fraseLegal1_edittext)).setText(vState.getInputFraseLegal1());
			((CGDEditText)mInnerView.findViewById(R.id.fraseLegal2_edittext)).setText(vState.getInputFraseLegal2());
		}
		super.initialize(baseView, viewType, accountList, vState);
		
		// The profile inputs are filled after super.initialize. setupFrasesPerfilDmif is called
		// with false so the informative warning is not shown again, and continuarDeveres restores
		// the toggle and continue-button state.
		if(mIsEspecieComplexa && (mPerfilFraseLegal1 || mPerfilFraseLegal2)){
			((CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil1_edittext)).setText(vState.getInputFraseLegalPerfil1());
			((CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil2_edittext)).setText(vState.getInputFraseLegalPerfil2());
			((CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil3_edittext)).setText(vState.getInputFraseLegalPerfil3());
			
			this.setupFrasesPerfilDmif(mPerfilFraseLegal1, mPerfilFraseLegal2, false);
			continuarDeveres(vState.getContinuarDeveres());
		}
		
		// Reopens the popup recorded in the inherited mPopupType. POPUP_DMIF shows the profile
		// alert again for the fund's risk class, and POPUP_ADVERTENCIA rebuilds the warning from
		// its saved popup state.
		if(mIsEspecieComplexa && mIsShowingPopup){
			if(mPopupType == POPUP_DMIF)
				showAlertaDmif(mFundoSelected.getClasseRisco().intValue());
			if(mPopupType == POPUP_ADVERTENCIA)
				openAdvertencia((PopupAdvertenciaViewState) vState.getPopUpViewState());
		}
		mIsViewStateRestore = false;
		
		mMainView.setFocusableInTouchMode(true);
		mMainView.requestFocus();
	}
	
	/**
	 * Sets up the screen for the picked fund, checking in this order. A complex fund on a
	 * non-isTablet2 device is refused with a popup and the picker is cleared. Otherwise a fund
	 * whose class is below 0 or above 2 gets the agency popup and a reset. Otherwise the complex
	 * or ordinary controls are shown. isViewStateRestore keeps the restored fields and skips the
	 * profile and warning popups.
	 */
	private void updateFundoPickedAux(boolean isViewStateRestore){
		
		// On a fresh pick, every complex-fund field and input is cleared so nothing from a
		// previously picked fund carries over.
		if(!isViewStateRestore){
			mIsEspecieComplexa = isFundoComplexo();
			
			mPerfilFraseLegal1 = false;
			mPerfilFraseLegal2 = false;
			mCodigoIsin = mFundoSelected.getIsinId();
			mReferenciaIfi = "";
			mExposedToIfi = false;
			
			((CGDEditText)mInnerView.findViewById(R.id.email)).setText("");
			((CGDEditText)mInnerView.findViewById(R.id.fraseLegal1_edittext)).setText("");
			((CGDEditText)mInnerView.findViewById(R.id.fraseLegal2_edittext)).setText("");
			
			((CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil1_edittext)).setText("");
			((CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil2_edittext)).setText("");
			((CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil3_edittext)).setText("");
		}
		
		if(!LayoutUtils.isTablet2(mContext) && mIsEspecieComplexa){
			View view = mInnerView.findViewById(R.id.base_container);
			int[] locationOnScreen = LayoutUtils.getLocationOnScreen(view);
			InfoPopupSmartphone popup = new InfoPopupSmartphone(mContext);
			popup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.especieComplexaUnavailablePopup.title"));
			popup.setInfo(Literals.getLabel(mContext, "bolsa.comprar.especieComplexaUnavailablePopup.text"));
			// The popup is placed at the container's screen position, 25 pixels higher.
			popup.show(((ViewGroup)((PrivateHomeActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content)),locationOnScreen[0], locationOnScreen[1] - 25);
			// Index -1 leaves the picker with no fund selected.
			mEspeciesPicker.setIndexSelected(-1);
		}else if(isProdutoFinanceiroClasseRiscoAgencia()){
			View view = mInnerView.findViewById(R.id.base_container);
			int[] locationOnScreen = LayoutUtils.getLocationOnScreen(view);
			InfoPopupSmartphone popup = new InfoPopupSmartphone(mContext);
			mEspeciesPicker.setIndexSelected(-1);
			popup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.especieClasseRiscoAgenciaPopup.title"));
			popup.setInfo(Literals.getLabel(mContext, "bolsa.comprar.especieClasseRiscoAgenciaPopup.text"));
			popup.show(((ViewGroup)((PrivateHomeActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content)),locationOnScreen[0], locationOnScreen[1] - 25);
			reset();
		}
		else{
			// Complex fund: the IFI document link and email field replace the prospectus and
			// acceptance controls. The profile toggle stays hidden until setupFrasesPerfilDmif
			// shows it.
			if(mIsEspecieComplexa){
				mInnerView.findViewById(R.id.documento_ifi).setVisibility(View.VISIBLE);
				
				mInnerView.findViewById(R.id.email_container).setVisibility(View.VISIBLE);
				
				mInnerView.findViewById(R.id.prospecto_simplificado).setVisibility(View.GONE);
				mInnerView.findViewById(R.id.li_aceito).setVisibility(View.GONE);
				
				mInnerView.findViewById(R.id.continuar_deveres).setVisibility(View.GONE);
				continuarDeveres(false);
				
				// Tapping the document link first checks the email field. The download is
				// requested for the fund's ISIN and that address only when the check passes.
				mInnerView.findViewById(R.id.documento_ifi).setOnClickListener(new View.OnClickListener() {					
					public void onClick(View v) {
						CGDEditText mailComp = (CGDEditText)mInnerView.findViewById(R.id.email);
						String email = ((CGDEditText)mInnerView.findViewById(R.id.email)).getText().toString();
						if(isValidEmail(mailComp, email))
							downloadDocumentoIfi(mFundoSelected.getIsinId(), email);
					}
				});
				
				// After a restore where the IFI document had already been downloaded, the legal
				// phrases are shown and continue is enabled. Otherwise continue stays disabled
				// until downloadDocumentoIfi succeeds.
				if(mExposedToIfi){
					mInnerView.findViewById(R.id.containerFrasesLegais).setVisibility(View.VISIBLE);
					
					CGDButton button = (CGDButton)mInnerView.findViewById(R.id.continue_button);
					button.setEnabled(true);
		    		button.setTextColor(Color.parseColor("#333333"));
		    		button.setClickable(true);
				}
				else{
					mInnerView.findViewById(R.id.containerFrasesLegais).setVisibility(View.GONE);
					
					CGDButton button = (CGDButton)mInnerView.findViewById(R.id.continue_button);
					button.setEnabled(false);
		    		button.setTextColor(Color.parseColor("#888888"));
		    		button.setClickable(false);
				}
			}
			else{
				// Ordinary fund: prospectus and acceptance are shown, the complex controls are
				// hidden, and continue is disabled until liEAceito enables it again.
				mInnerView.findViewById(R.id.documento_ifi).setVisibility(View.GONE);
				
				mInnerView.findViewById(R.id.containerFrasesLegais).setVisibility(View.GONE);
				mInnerView.findViewById(R.id.continuar_deveres).setVisibility(View.GONE);
				
				mInnerView.findViewById(R.id.prospecto_simplificado).setVisibility(View.VISIBLE);
				mInnerView.findViewById(R.id.li_aceito).setVisibility(View.VISIBLE);
				
				CGDButton button = (CGDButton)mInnerView.findViewById(R.id.continue_button);
				button.setEnabled(false);
	    		button.setTextColor(Color.parseColor("#888888"));
	    		button.setClickable(false);
	    		
	    		liEAceito(false);
			}
			
			// Only on a fresh pick of a complex fund. Without a DMIF profile the alert comes
			// first, and either of its buttons leads on to the risk-class warning. With a profile,
			// the warning opens directly.
			if(mIsEspecieComplexa && !isViewStateRestore){
				if(isPerfilDmifNaoPreenchido())
					showAlertaDmif(mFundoSelected.getClasseRisco().intValue());
				else
					showAdvertenciaClasseRisco(mFundoSelected.getClasseRisco().intValue());
			}
		}
	}
	
	@Override
	protected void updateFundoPicked(GenericKeyValueItem fundoPicked) {
		if(!isFlagDeveresInformacaoActive())
			super.updateFundoPicked(fundoPicked);
		else{
			if(mIsViewStateRestore)
				updateFundoPickedAux(true);
			else{
				LayoutUtils.showLoading(mContext);
				mMainView.hideErrorMessages();
				// The two requests are chained: the fund detail is fetched only if the quotes
				// request succeeded. Each callback removes its own task id. The loading indicator
				// shown above is hidden in getUpDisponivel, or in the callback when a request fails.
				ViewTaskManager.launchTask(FundosViewModel.getCotacoesDetalhe(fundoPicked.getItemKey(), new ServerResponseListener(){
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.EspeciesTask);
						
						DetalheCotacoesEspecieFundoOut resultOut = (DetalheCotacoesEspecieFundoOut)GeneralUtils.handleResponse(result, mContext);
						if(resultOut != null){
							// The prospectus link is built only when ProspSimpl is "1", as prefix
							// + "PS/" + trimmed CMVM id + "PS.pdf". For example, prefix P and id
							// "AB1 " give "PPS/AB1PS.pdf". Any other value sets it to null, and a
							// missing especie or ProspSimpl leaves it unchanged.
							mPrefixoLinks = resultOut.getPrefixoLinks();
							mPrefixoImages = resultOut.getPrefixoImgLinks();
							if(resultOut.getEspecie() != null && resultOut.getEspecie().getProspSimpl() != null)
								mLinkProspecto = resultOut.getEspecie().getProspSimpl().equals("1")?(mPrefixoLinks+"PS/"+resultOut.getEspecie().getCmvmId().trim()+"PS.pdf"):null;
						
							ViewTaskManager.launchTask(FundosViewModel.getDetalheEspecie(fundoPicked.getItemKey(), new ServerResponseListener(){
								public void taskDone(GenericServerResponse result) {
									ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.FundosDetalheTask);
									
									EspecieOut fundoOut = (EspecieOut)GeneralUtils.handleResponse(result, mContext);
									if(fundoOut!=null){
										// mFundoSelected is replaced before getUpDisponivel and
										// updateFundoPickedAux, because both read it.
										mFundoSelected = fundoOut.getTitEspeciesObj();
										// getUpDisponivel hides the loading indicator on the
										// success path.
										getUpDisponivel(fundoOut);
										updateFundoPickedAux(false);
									}
									else
										LayoutUtils.hideLoading(mContext);
								}				
							}), ViewTaskManager.ViewTaskManagerEnum.FundosDetalheTask);
						}
						else
							LayoutUtils.hideLoading(mContext);
					}				
				}), ViewTaskManager.ViewTaskManagerEnum.EspeciesTask);
			}
		}
	}

	@Override
	protected PrivHomeDropDownBoxButtonFundos.DropDownFundoListener getDropDownFundosListener() {
		return new PrivHomeDropDownBoxButtonFundos.DropDownFundoListener() {
			@Override
			public void fundoPicked(GenericKeyValueItem fundoPicked) {
				updateFundoPicked(fundoPicked);
			}
		};
	}
	
	/**
	 * Counts the profile as missing when the contract date is null or empty, or when the investor
	 * label reads "Sem perfil" in any letter case.
	 */
	private boolean isPerfilDmifNaoPreenchido(){
		return mInvestidorDataContrato == null || mInvestidorDataContrato.isEmpty() || mInvestidor.getText().toString().equalsIgnoreCase("Sem perfil");
	}
	
	/**
	 * Positive button: remembers the risk class and opens the DMIF questionnaire. Negative button:
	 * goes straight to the risk-class warning. The popup type is recorded so a restore can show
	 * the alert again.
	 */
	protected void showAlertaDmif(final Integer classeRisco){
		AlertaPopup alertaPopup = new AlertaPopup(mContext);
		alertaPopup.setMessage(Literals.getLabel(mContext, "bolsa.comprar.step1.popupPerfil.text"));
		alertaPopup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.step1.popupPerfil.title"));
		alertaPopup.setPositiveButton(Literals.getLabel(mContext, "botao.continuar"), new AlertaPopup.OnPositiveClick() {
			public void OnPositiveClick() {				
				mPopupClasseRisco = classeRisco;
				openDmif1(null);
			}
		});
		alertaPopup.setNegativeButton(Literals.getLabel(mContext, "botao.cancelar"), new AlertaPopup.OnNegativeClick() {				
			public void OnNegativeClick() {
				showAdvertenciaClasseRisco(classeRisco);
			}
		});
		mIsShowingPopup = true;
		mPopupType = POPUP_DMIF;
		alertaPopup.show();
	}
	
	@Override
	protected void openDmif1(ViewState viewState) {
		QuestionarioDmifPopup dmifPopup = new QuestionarioDmifPopup(mContext);
		dmifPopup.setParentForPopup(mMainView);
		dmifPopup.setPopupListener(new PopupView.PopupListener() {
			@Override
			public void onClose() {
				AlteracaoDmifOut alteracaoOut = ((QuestionarioDmifPopup)mPopupOnScreen).getAlteracaoOut();
				mIsShowingPopup = false;
				mPopupOnScreen = null;
				mPopupType = 0;
				if(alteracaoOut != null)
					openDmif2(null, alteracaoOut);
				else{
					if(mPopupClasseRisco != null){
						showAdvertenciaClasseRisco(mPopupClasseRisco);
						mPopupClasseRisco = null;
					}
				}
			}
		});
		dmifPopup.show();
		dmifPopup.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = dmifPopup;
		mPopupType = DMIF_1;
	}
	
	@Override
	protected void openDmif2(ViewState viewState, AlteracaoDmifOut alteracaoOut) {
		QuestionarioDmifResultPopup dmifPopup = new QuestionarioDmifResultPopup(mContext);
		dmifPopup.setParentForPopup(mMainView);
		dmifPopup.setAlteracaoOut(alteracaoOut);
		dmifPopup.setPopupListener(new PopupView.PopupListener() {
			@Override
			public void onClose() {
				mIsShowingPopup = false;
				mPopupOnScreen = null;
				mPopupType = 0;
				
				if(mPopupClasseRisco != null){
					showAdvertenciaClasseRisco(mPopupClasseRisco);
					mPopupClasseRisco = null;
				}
			}
		});
		dmifPopup.show();
		dmifPopup.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = dmifPopup;
		mPopupType = DMIF_2;
	}
	
	/**
	 * Runs the warning-content request under getConteudoAdvertenciaTask. The listener has to
	 * remove that task itself, as showAdvertenciaClasseRisco does.
	 */
	protected void getConteudoAdvertencia(ConteudoAdvertenciaIn inObject, ServerResponseListener listener){
		ViewTaskManager.launchTask(BolsaViewModel.getConteudoAdvertencia(inObject, listener), ViewTaskManager.ViewTaskManagerEnum.getConteudoAdvertenciaTask);
	}
	
	/**
	 * Clears mExposedToAdvertencia first, so that only a continue press on this new popup counts.
	 * If the response's message result is empty, the warning popup is built with the fund's name.
	 * A non-empty message is shown as an error and no popup opens. A null from handleCommands does
	 * nothing beyond hiding the loading indicator.
	 */
	protected void showAdvertenciaClasseRisco(final Integer classeRisco){
		LayoutUtils.showLoading(mInnerView.getContext());
		mExposedToAdvertencia = false;
		ConteudoAdvertenciaIn inObj = new ConteudoAdvertenciaIn();
		inObj.setClasseRisco(classeRisco);
		this.getConteudoAdvertencia(inObj, new ServerResponseListener(){
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getConteudoAdvertenciaTask);
                LayoutUtils.hideLoading(mInnerView.getContext());
                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                if(outModel != null){
                	if(outModel.getMessageResult().equals("")){
                		ConteudoAdvertenciaOut outObj = (ConteudoAdvertenciaOut) outModel.getOutResult();
                		if(outObj != null){
                			outObj.setEspecieAdvertencia(mFundoSelected.getNome());
                			AdvertenciaClasseRiscoPopup acrPopup = new AdvertenciaClasseRiscoPopup(mContext);
                			acrPopup.setConteudoAdvertenciaOut(outObj);
                			setupAdvertenciaPopup(acrPopup);
                		}
                	}
                	else{
                		mMainView.showError(outModel.getMessageResult());
                	}
                }
            }
        });
	}
	
	private boolean isFlagDeveresInformacaoActive(){
		return mflagDeveresInformacao;
	}
	
	/**
	 * Complex means: duties flag active, complexity id "S", and risk class 1 or 2. For example,
	 * "S" with class 3 is not complex and falls into the agency branch of updateFundoPickedAux.
	 */
	private boolean isFundoComplexo(){
		return isFlagDeveresInformacaoActive() && mFundoSelected.getComplexidadeId() != null && mFundoSelected.getComplexidadeId().equals("S") &&
				mFundoSelected.getClasseRisco() != null && (mFundoSelected.getClasseRisco().shortValue() == 1 || mFundoSelected.getClasseRisco().shortValue() == 2);
	}
	
	/**
	 * A null class gives false. Classes 0, 1 and 2 give false, and anything below 0 or above 2
	 * gives true.
	 */
	private boolean isProdutoFinanceiroClasseRiscoAgencia(){
		return mFundoSelected.getClasseRisco() != null && (mFundoSelected.getClasseRisco().shortValue() < 0 || mFundoSelected.getClasseRisco().shortValue() > 2);
	}
	
/**
 * Clears earlier errors, then on failure marks the field and shows one message. An empty address
 * and an invalid one get different texts, and null is treated as empty.
 */
private boolean isValidEmail(CGDEditText mailComp, String email){
		
		boolean emailValidated = false;
		mMainView.hideErrorMessages();
		if (email != null && !email.isEmpty()) {
			if (!GeneralUtils.isEmailValid(email)) {
				mailComp.setContainsError(true);
				mMainView.showError(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.titulo") + " " +
									Literals.getLabel(mContext, "fundos.subscrever.dados.email.error.invalido"));
			}else
				emailValidated = true;
		}else {
			mailComp.setContainsError(true);
			mMainView.showError(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.titulo") + " " +
								Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.empty"));
		}
		
		return emailValidated;
	}
	
    /**
     * Called with the fund's ISIN id. On success it stores the IFI reference, opens the PDF, marks
     * the user as exposed to the IFI, shows the legal phrases and enables continue. On failure
     * only the loading indicator is hidden.
     */
    public void downloadDocumentoIfi(String cmvmId, String email) {
    	PrivOportunidadesStepGeneric.showLoading(mContext);
    	ViewTaskManager.launchTask(BolsaViewModel.downloadDocIfi(cmvmId, email, new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DownloadDocIfiTask);
				PrivOportunidadesStepGeneric.hideLoading(mContext);
				DocumentoDigitalOut documentoDownloadOut = (DocumentoDigitalOut)GeneralUtils.handleResponse(result, mContext);
		        if(documentoDownloadOut != null){
		        	mReferenciaIfi = documentoDownloadOut.getReferenciaIfi();
		        	IntentUtils.openPdf(mContext, documentoDownloadOut.getDocumento());
		        	mExposedToIfi = true;
		        	((LinearLayout)mInnerView.findViewById(R.id.containerFrasesLegais)).setVisibility(View.VISIBLE);
		        	
		        	CGDButton button = (CGDButton)mInnerView.findViewById(R.id.continue_button);
					button.setEnabled(true);
		    		button.setTextColor(Color.parseColor("#333333"));
		    		button.setClickable(true);
		    		
		        }
			}
		}), ViewTaskManager.ViewTaskManagerEnum.DownloadDocIfiTask);
	}
    
    /**
     * Continue marks the warning as accepted and clears the popup state. Cancel does nothing by
     * itself. Closing resets the step unless continue was pressed first, so backing out of the
     * warning leaves the fund unselected.
     */
    protected void setupAdvertenciaPopup(AdvertenciaClasseRiscoPopup popup){
    	popup.setPositiveButton(Literals.getLabel(mContext, "botao.continuar"), new AdvertenciaClasseRiscoPopup.OnPositiveClick() {
			public void OnPositiveClick() {
				mExposedToAdvertencia = true;
				mIsShowingPopup = false;
				mPopupOnScreen = null;
				mPopupType = 0;
			}
		});
		popup.setNegativeButton(Literals.getLabel(mContext, "botao.cancelar"), new AdvertenciaClasseRiscoPopup.OnNegativeClick() {				
			public void OnNegativeClick() {}
		});
		popup.setPopupListener(new PopupView.PopupListener() {
			@Override
			public void onClose() {
				mIsShowingPopup = false;
				mPopupOnScreen = null;
				mPopupType = 0;
				
				if(!mExposedToAdvertencia)
					reset();
			}
		});
		popup.show();
		mIsShowingPopup = true;
		mPopupOnScreen = popup;
		mPopupType = POPUP_ADVERTENCIA;
    }
    
    /**
     * Rebuilds a warning popup from its saved state and wires it exactly as a fresh one, so
     * closing it without continue still resets.
     */
    protected void openAdvertencia(ViewState viewState){
    	AdvertenciaClasseRiscoPopup popup = new AdvertenciaClasseRiscoPopup(mContext);
    	popup.loadState(viewState);
    	setupAdvertenciaPopup(popup);
    }
    
    /**
     * Goes back to the PrivFundosSubscrever view by its class simple name, discarding the current
     * choices.
     */
    protected void reset(){
		((PrivateHomeActivity)mInnerView.getContext()).goToView(PrivFundosSubscrever.class.getSimpleName());
	}
    
    /**
     * Stores both profile flags and shows the continue toggle and profile phrase 1. Flag 2 shows
     * phrase 2, with "#REPLACE#" swapped for the fund name, and flag 1 shows phrase 3. Containers
     * are only ever made visible here, never hidden.
     */
    public void setupFrasesPerfilDmif(boolean isFraseLegal1, boolean isFraseLegal2, boolean showWarningMsg){
    	mPerfilFraseLegal1 = isFraseLegal1;
    	mPerfilFraseLegal2 = isFraseLegal2;
    	
    	mInnerView.findViewById(R.id.continuar_deveres).setVisibility(View.VISIBLE);
    	
    	mInnerView.findViewById(R.id.containerFraseLegalPerfil1).setVisibility(View.VISIBLE);
    	if(showWarningMsg)
    		mMainView.showWarning(Literals.getLabel(mContext, "bolsa.comprar.msgInformativaDmif"));
    	
    	if(isFraseLegal2){
    		mInnerView.findViewById(R.id.containerFraseLegalPerfil2).setVisibility(View.VISIBLE);
    		// validateInputs reads the expected phrase 2 back from this TextView, so the fund name
    		// must already be filled in here before validation.
    		String fraseLegalPerfil2 = Literals.getLabel(mContext, "bolsa.comprar.fraseLegalPerfil2").replace("#REPLACE#", mFundoSelected.getNome());
    		((CGDTextView)mInnerView.findViewById(R.id.fraseLegalPerfil2)).setText(fraseLegalPerfil2);
    	}
    	if(isFraseLegal1)
    		mInnerView.findViewById(R.id.containerFraseLegalPerfil3).setVisibility(View.VISIBLE);
    	
    }
    
    @Override
    protected void showFundoOperacao(int visibility){
    	mUpDisponivelLabel.setVisibility(View.GONE);
    	mUpDisponivelContainer.setVisibility(View.GONE);
    	mEmailContainer.setVisibility(visibility);
    	mLiAceito.setVisibility(visibility);
    }
    
    /**
     * Hides the loading indicator shown in updateFundoPicked, sets the available units to 0 and
     * applies the fund from the response.
     */
    protected void getUpDisponivel(EspecieOut fundoOut){
    	LayoutUtils.hideLoading(mContext);
    	mUpDisponivelValue = 0L;
    	setFundo(fundoOut.getTitEspeciesObj());
	}
    
    /**
     * Expects the simulation output to be a SubscricaoSimulaOut. Tablets get CustoOperacaoPopup
     * and other devices its smartphone subclass.
     */
    protected void showCustosPopUpOperacao(GenericOut auxModel, int x, int y){
		SubscricaoSimulaOut model = (SubscricaoSimulaOut) auxModel;

		CustoOperacaoPopup popup;
		if(LayoutUtils.isTablet(mContext))
			popup = new CustoOperacaoPopup(mContext);
		else
			popup = new CustoOperacaoPopupSmartphone(mContext);
    	popup.setTitle(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.operacao.titulo"));
    	popup.setEncargos(model.getListaEncargos(), model.getTotalEncargos(), model.getTotalLiquido(), model.getTotalIliquido());
    	popup.show(mRootView,x, y);
    }
	
	@Override
	protected GenericIn validateInputs() {
		
		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();
		
		SubscricaoSimulaIn inObject = new SubscricaoSimulaIn();
		
		if(redirectedFromOtherApp != null)
			inObject.setRedirectedFromOtherApp(redirectedFromOtherApp);
		
		if(mIsEspecieComplexa){
			inObject.setIsinId(mCodigoIsin);
			inObject.setReferenciaIfi(mReferenciaIfi);
			
			if(((LinearLayout)mInnerView.findViewById(R.id.containerFrasesLegais)).getVisibility() == View.VISIBLE){
				String fraseLegal1 = Literals.getLabel(mContext, "bolsa.comprar.fraseLegal1");
				CGDEditText mInputFraseLegal1 = (CGDEditText)mInnerView.findViewById(R.id.fraseLegal1_edittext);
				String fraseLegal2 = Literals.getLabel(mContext, "bolsa.comprar.fraseLegal2");
				CGDEditText mInputFraseLegal2 = (CGDEditText)mInnerView.findViewById(R.id.fraseLegal2_edittext);
				
				boolean fraseLegalValid1 = fraseLegal1.equals(mInputFraseLegal1.getText().toString());
				boolean fraseLegalValid2 = fraseLegal2.equals(mInputFraseLegal2.getText().toString());
				
				if(!fraseLegalValid1){
					mInputFraseLegal1.setContainsError(true);
					errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.erroFrasesLegais.titulo"), Literals.getLabel(mContext, "bolsa.comprar.erroFraseLegal1")));
				}
				
				if(!fraseLegalValid2){
					errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.erroFrasesLegais.titulo"), Literals.getLabel(mContext, "bolsa.comprar.erroFraseLegal2")));
					mInputFraseLegal2.setContainsError(true);
				}
				
				// The phrases are put into the input only when both match exactly. A single
				// mismatch leaves both unset.
				if(fraseLegalValid1 && fraseLegalValid2){
					inObject.setFraseLegal1(fraseLegal1);
					inObject.setFraseLegal2(fraseLegal2);
				}
			}
			
			CGDEditText mailComp = (CGDEditText)mInnerView.findViewById(R.id.email);
			String email = ((CGDEditText)mInnerView.findViewById(R.id.email)).getText().toString();
			// The IFI email is checked without trimming, unlike the ordinary-fund email below,
			// which is trimmed.
			if(email.isEmpty()){
				mailComp.setContainsError(true);
				errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.titulo"), Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.empty")));
			}
			else if(!GeneralUtils.isEmailValid(email)){
				mailComp.setContainsError(true);
				errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.titulo"), Literals.getLabel(mContext, "fundos.subscrever.dados.email.error.invalido")));
			}
			else inObject.setEmailEnvioIFI(email);
			
			
			if(mPerfilFraseLegal1 || mPerfilFraseLegal2){
				String fraseLegalPerfil1 = Literals.getLabel(mContext, "bolsa.comprar.fraseLegalPerfil1");
				CGDEditText mInputFraseLegalPerfil1 = (CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil1_edittext);
				String fraseLegalPerfil2 = ((CGDTextView)mInnerView.findViewById(R.id.fraseLegalPerfil2)).getText().toString();
				CGDEditText mInputFraseLegalPerfil2 = (CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil2_edittext);
				String fraseLegalPerfil3 = Literals.getLabel(mContext, "bolsa.comprar.fraseLegalPerfil3");
				CGDEditText mInputFraseLegalPerfil3 = (CGDEditText)mInnerView.findViewById(R.id.fraseLegalPerfil3_edittext);
				
				boolean fraseLegalPerfilValid1 = fraseLegalPerfil1.equals(mInputFraseLegalPerfil1.getText().toString());
				// A profile phrase that is not required counts as valid. Phrase 2 is checked only
				// when mPerfilFraseLegal2 is set, and phrase 3 only when mPerfilFraseLegal1 is
				// set. Phrase 1 is always checked.
				boolean fraseLegalPerfilValid2 = (!mPerfilFraseLegal2)?true:fraseLegalPerfil2.equals(mInputFraseLegalPerfil2.getText().toString());
				boolean fraseLegalPerfilValid3 = (!mPerfilFraseLegal1)?true:fraseLegalPerfil3.equals(mInputFraseLegalPerfil3.getText().toString());
				
				if(!fraseLegalPerfilValid1){
					mInputFraseLegalPerfil1.setContainsError(true);
					errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.erroFrasesLegaisPerfil.titulo"), Literals.getLabel(mContext, "bolsa.comprar.erroFraseLegalPerfil1")));
				}
				else
					inObject.setFraseLegalPerfil1(fraseLegalPerfil1);
				
				if(!fraseLegalPerfilValid2){
					mInputFraseLegalPerfil2.setContainsError(true);
					errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.erroFrasesLegaisPerfil.titulo"), Literals.getLabel(mContext, "bolsa.comprar.erroFraseLegalPerfil2")));
				}
				else
					inObject.setFraseLegalPerfil2(fraseLegalPerfil2);
				
				if(!fraseLegalPerfilValid3){
					mInputFraseLegalPerfil3.setContainsError(true);
					errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.erroFrasesLegaisPerfil.titulo"), Literals.getLabel(mContext, "bolsa.comprar.erroFraseLegalPerfil3")));
				}
				else
					inObject.setFraseLegalPerfil3(fraseLegalPerfil3);
			}
		}
		
		// These fields are filled whether or not errors were found; the object is thrown away
		// below when there are any.
		inObject.setConta(mSelectedAccount.getKey());
		inObject.setNumClienteTitular(Long.valueOf(mAccountHolderPicker.getItemSelected().getCodigo()));
		inObject.setDataSubscrition(SessionCache.getServiceDateFormat().format(mDataSelected));
		inObject.setCategoriaType(getCategoriaType(mCategoria.getSelected()).getOpCode());
				
		if(mEspeciesPicker.getItemSelected() == null){
			mEspeciesPicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.fundo.error.titulo"), Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.fundo.error.empty")));
		}else {
			inObject.setEspecieId(mEspeciesPicker.getItemSelected().getItemKey());
			
			// Only the chosen mode is sent, and the other field is set to null. A parse failure or
			// a zero value, such as "0" and "00", marks both the whole and decimal fields.
			if(mTipoAccao.getSelectedOption().equalsIgnoreCase("montante")){
				MonetaryValue amountMontante = OperationsUtils.parseAmount(mTipoAccaoMontanteInteiro, mTipoAccaoMontanteDecimal);
				if(amountMontante == null || amountMontante.getValueLong() == 0){
					mTipoAccaoMontanteInteiro.setContainsErrorWithDependency(true, new CGDEditText[]{mTipoAccaoMontanteDecimal});
					mTipoAccaoMontanteDecimal.setContainsErrorWithDependency(true, new CGDEditText[]{mTipoAccaoMontanteInteiro});
					errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.montante.error.titulo"), Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.montante.error.empty")));
				}
				else{
					inObject.setMontante(amountMontante.getValueLong());
					inObject.setQuantidade(null);
				}
			}
			if(mTipoAccao.getSelectedOption().equalsIgnoreCase("quantidade")){
				MonetaryValue amountQuantidade = OperationsUtils.parseAmount(mTipoAccaoQuantidadeInteiro, mTipoAccaoQuantidadeDecimal);
				if(amountQuantidade == null || amountQuantidade.getValueLong() == 0){
					mTipoAccaoQuantidadeInteiro.setContainsErrorWithDependency(true, new CGDEditText[]{mTipoAccaoQuantidadeDecimal});
					mTipoAccaoQuantidadeDecimal.setContainsErrorWithDependency(true, new CGDEditText[]{mTipoAccaoQuantidadeInteiro});
					
					errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.quantidade.error.titulo"), Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.quantidade.error.empty")));
				}
				else{
					inObject.setQuantidade(amountQuantidade.getValueLong());
					inObject.setMontante(null);
				}
			}
			
			if (!mIsEspecieComplexa) {
				// For ordinary funds, the email is checked only when its container is visible and
				// mEmailValidate is set. A valid address is copied, trimmed, into mMainView.email.
				// The invalid case adds a message without marking the field.
				if(mEmailContainer.getVisibility() == View.VISIBLE && mEmail.getText().toString().trim().length() == 0 && mEmailValidate){
					mEmail.setContainsError(true);
					errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.titulo"), Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.empty")));
				}else if(mEmailContainer.getVisibility() == View.VISIBLE && mEmailValidate && !GeneralUtils.isEmailValid(mEmail.getText().toString().trim())){
					errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.titulo"), Literals.getLabel(mContext, "fundos.subscrever.dados.email.error.invalido")));
				}else if(mEmailContainer.getVisibility() == View.VISIBLE && mEmailValidate){
					mMainView.email=mEmail.getText().toString().trim();
				}
			}
		}
		
		// Any error shows the full list under one main message, and null tells the caller not to
		// simulate.
		if(errorMessages.size() > 0){
			String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
			mMainView.showErrorMessages(mainMessage, errorMessages);
			inObject = null;
		}
		
		return inObject;
	}
	
	@Override
	protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) {
		SubscricaoSimulaIn inModel = (SubscricaoSimulaIn) inObj;
		SubscricaoSimulaOut outModel = (SubscricaoSimulaOut) outObj;
		List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.conta.conta.titulo"), mSelectedAccount.getDescription(), null, null));
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.conta.titular.titulo"), mSelectedHolder.getNome(), null, null));
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.fundo.titulo"), mEspeciesPicker.getItemSelected().getItemValue(), null, null));
		
		// Index 0 of the action type shows the amount and index 1 the quantity, in UP decimal
		// places. A null value drops its row.
		if(outModel.getAmountSubscribe() != null && mTipoAccao.getSelected() == 0)
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.montante.titulo"), new MonetaryValue(outModel.getAmountSubscribe()).getValueString() + " " + mSelectedBalance.getMoeda(), null, null));
		
		if(outModel.getQuantityToSubscribe() != null && mTipoAccao.getSelected() == 1)
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.quantidade.titulo"), new MonetaryValue(outModel.getQuantityToSubscribe(), MonetaryValue.numDecimalPlacesUPs).getValueString() + " " + Literals.getLabel(mContext, "fundos.accao.montante.quantidade.estimada.ups"), null, null));
		
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.data.titulo"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(outModel.getDataSubscrition())), null, null));
		
		// When both session flags are set, the settlement date uses the redemption label instead
		// of the subscription label.
		if(SessionCache.isFundoisFundoTerceio && SessionCache.isnFundoShowLable() ) {
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.resgate.data.liquidacao.titulo2"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(outModel.getDataLiquidacao())), null, null));
		}else {
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.data.liquidacao.titulo"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(outModel.getDataLiquidacao())), null, null));
		}
		
		//Default values
		String defaultAmount = Literals.getLabel(mContext, "balance.default");
		String defaultMoeda = "EUR";
		
		// The gross total shows an empty value when it is null.
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.iliquido.titulo"), (outModel.getTotalIliquido() != null)? new MonetaryValue(outModel.getTotalIliquido()).getValueString() + " " + ((outModel.getListaEncargos() != null && outModel.getListaEncargos().size() > 0)?outModel.getListaEncargos().get(0).getCodMoeda():defaultMoeda):"", null, null));
		
		if(outModel.getListaEncargos() != null && outModel.getListaEncargos().size() > 0)
			for(int i=0;i< outModel.getListaEncargos().size();i++)
				drawLineEncargo(i, outModel.getListaEncargos(), detailList);
		else{
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.comissao.titulo"), defaultAmount + " " + defaultMoeda, null, null));
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.imposto.titulo"), defaultAmount + " " + defaultMoeda, null, null));
		}
		
		
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.liquido.titulo"), new MonetaryValue(outModel.getTotalLiquido()).getValueString() + " " + ((outModel.getListaEncargos() != null && outModel.getListaEncargos().size() > 0)?outModel.getListaEncargos().get(0).getCodMoeda():defaultMoeda), null, null));
		// Legal and profile phrases appear only when non-empty in the input, which validateInputs
		// ensures happens only for phrases that matched. Profile phrases 2 and 3 also require
		// their profile flag.
		if(!mIsEspecieComplexa)
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.email.titulo"), mEmail.getText().toString().trim(), null, null));
		else{
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.investidor.titulo"), mInvestidor.getText().toString(), null, null));
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.entidade.titulo"), mEntidadeGestoraPicker.getItemSelected().getDescricao(), null, null));
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.isin.titulo"), mFundoSelected.getIsinId(), null, null));
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.complexidade"), Literals.getLabel(mContext, "bolsa.comprar.complexidade.complexa"), null, null));
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.email.titulo"), mEmail.getText().toString().trim(), null, null));
			String ref = inModel.getReferenciaIfi();
			if(ref != null && !ref.isEmpty())
				detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.referenciaIfi"), ref, null, null));
			String fraseLegal = inModel.getFraseLegal1();
			if(fraseLegal != null && !fraseLegal.isEmpty())
				detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.tituloFraseLegal1"), fraseLegal, null, null));
			fraseLegal = inModel.getFraseLegal2();
			if(fraseLegal != null && !fraseLegal.isEmpty())
				detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.tituloFraseLegal2"), fraseLegal, null, null));
			if(mPerfilFraseLegal1 || mPerfilFraseLegal2){
				fraseLegal = inModel.getFraseLegalPerfil1();
				if(fraseLegal != null && !fraseLegal.isEmpty())
					detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.tituloFraseLegalPerfil1"), fraseLegal, null, null));
				fraseLegal = inModel.getFraseLegalPerfil2();
				if(mPerfilFraseLegal2 && fraseLegal != null && !fraseLegal.isEmpty())
					detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.tituloFraseLegalPerfil2"), fraseLegal, null, null));
				fraseLegal = inModel.getFraseLegalPerfil3();
				if(mPerfilFraseLegal1 && fraseLegal != null && !fraseLegal.isEmpty())
					detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.tituloFraseLegalPerfil3"), fraseLegal, null, null));
			}
			detailList.add(new OperationDetailItem("","", null, null)); // linha vazia no fim do pop up
		}
		return detailList;
	}

	@Override
	protected void simulateOperation(GenericIn inObject, ServerResponseListener listener) {
		ViewTaskManager.launchTask(FundosViewModel.getSubscricaoSimulacao(inObject, listener), ViewTaskManager.ViewTaskManagerEnum.FundosOperacaoSimulacaoTask);
	}
	
	/**
	 * One place that keeps the toggle, the profile-phrase container and the continue button in
	 * agreement. Turning it off hides the phrases and disables continue.
	 */
	protected void continuarDeveres(boolean isChecked){
		mContinuarDeveresToggle.setCheckedState(isChecked);
		
		mInnerView.findViewById(R.id.containerFrasesLegaisPerfil).setVisibility(isChecked?View.VISIBLE:View.GONE);
		
		mButtonContinue.setEnabled(isChecked);
		mButtonContinue.setTextColor(isChecked?Color.parseColor("#333333"):Color.parseColor("#888888"));
		mButtonContinue.setClickable(isChecked);
	}
}
