/*
 * Drives step one of a stock-exchange buy order, building on the generic operate step with extra
 * rules for complex products when the duty-of-information flag is on. Picking a species in the
 * drop-down clears the complex-product state, reclassifies the pick, and then either rejects it
 * with a popup and a screen reset or adjusts which inputs are shown. When LayoutUtils.isTablet2 is
 * true, a complex pick starts a popup chain: a profile alert, then the questionnaire and its
 * result, and finally a risk-class warning that must be accepted. Popup progress is kept in
 * mIsShowingPopup, mPopupType and mPopupOnScreen so that saveViewState and the view-state
 * initialize can rebuild it. Validation fills a NegociacaoIn with the typed legal sentences and
 * email, and the confirmation details list those values.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.AdvertenciaClasseRiscoPopup;
import pt.cgd.caixadirecta.popups.AlertaPopup;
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
import pt.cgd.caixadirecta.viewstate.PopupAdvertenciaViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaComprarStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1ViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonEspecies;

public class PrivBolsaComprarStep1 extends PrivBolsaOperarStep1 {

    /**
     * Nature id that, together with complexity and a risk class of 1 or 2, marks a pick as complex
     * in isProdutoFinanceiroComplexoObrigacao.
     */
    private static final String OBRIGACAO_NATUREZA_ID = "O10";
    /**
     * Popup type codes stored in mPopupType so that the view-state initialize knows which popup to
     * reopen.
     */
    private static final int POPUP_DMIF = 21;
    private static final int POPUP_ADVERTENCIA = 22;

    /**
     * Set by the species listener when the user picks, or from the saved state on restore; every
     * complex-only branch in this class checks it.
     */
    private boolean mIsEspecieComplexa = false;

    protected RelativeLayout mContinuarDeveres;
    protected ToggleSwitch mContinuarDeveresToggle;

    /**
     * True only inside the view-state initialize. While it is set, especiePicked keeps the
     * restored fields and opens no profile or warning popup.
     */
    private boolean mIsViewStateRestore = false;

    /**
     * Set to true only by the warning popup's positive button. The popup's onClose resets the
     * screen while this is still false.
     */
    private boolean mExposedToAdvertencia = false;

    /**
     * Becomes true after a successful document download. While true, the legal-sentence inputs are
     * shown and continue is enabled.
     */
    protected boolean mExposedToIfi = false;
    /**
     * Which profile sentences are required. Both are set together by setupFrasesPerfilDmif and
     * cleared on each new user pick.
     */
    protected boolean mPerfilFraseLegal1 = false;
    protected boolean mPerfilFraseLegal2 = false;
    /**
     * ISIN of the picked species, sent in NegociacaoIn by validateInputs.
     */
    protected String mCodigoIsin = "";
    /**
     * Risk class held while the profile questionnaire is open, so that the warning can follow once
     * the questionnaire closes. It is cleared after that single use.
     */
    protected Integer mPopupClasseRisco = null;
    /**
     * Reference returned by the document download. It is sent with the order and listed in the
     * confirmation details.
     */
    protected String mReferenciaIfi = "";

    public PrivBolsaComprarStep1(Context context, ViewGroup parent, OperationType viewType)
    {
        super(context, parent, viewType);
    }

    @Override
    public PrivBolsaComprarStep1ViewState saveViewState() {
        // The base class fills the fresh subclass instance passed in and returns it, which makes
        // the cast valid.
        PrivBolsaComprarStep1ViewState vState = (PrivBolsaComprarStep1ViewState) super.saveViewState(new PrivBolsaComprarStep1ViewState());
        vState.setFlagDeveresInformacao(mflagDeveresInformacao);
        // Complex fields are saved only for a complex pick, and the restore reads them under the
        // same flag, so the two sides stay symmetric.
        if (mIsEspecieComplexa)
        {
            vState.setIsEspecieComplexa(true);
            vState.setExposedToIfi(mExposedToIfi);
            vState.setPerfilFraseLegal1(mPerfilFraseLegal1);
            vState.setPerfilFraseLegal2(mPerfilFraseLegal2);
            vState.setCodigoIsin(mCodigoIsin);
            vState.setReferenciaIfi(mReferenciaIfi);
            vState.setEmail(((CGDEditText) mInnerView.findViewById(R.id.email)).getText().toString());
            vState.setInputFraseLegal1(((CGDEditText) mInnerView.findViewById(R.id.fraseLegal1_edittext)).getText().toString());
            vState.setInputFraseLegal2(((CGDEditText) mInnerView.findViewById(R.id.fraseLegal2_edittext)).getText().toString());
            // The profile inputs and the toggle only matter once setupFrasesPerfilDmif has run, so
            // they are saved only in that case.
            if (mPerfilFraseLegal1 || mPerfilFraseLegal2)
            {
                vState.setContinuarDeveres(mContinuarDeveresToggle.isChecked());
                vState.setInputFraseLegalPerfil1(((CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil1_edittext)).getText().toString());
                vState.setInputFraseLegalPerfil2(((CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil2_edittext)).getText().toString());
                vState.setInputFraseLegalPerfil3(((CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil3_edittext)).getText().toString());
            }
            vState.setPopupClasseRisco(mPopupClasseRisco);
        }
        return vState;
    }

    @Override
    protected void init(Context context)
    {
        // Assigned before super.init so that the base class can use it. mInnerView is read only
        // after that call.
        mLayoutId =  R.layout.view_priv_bolsa_comprar_step1;

        super.init(context);

        // The header stays only when LayoutUtils.isTablet is true.
        if (!LayoutUtils.isTablet(mContext))
            mInnerView.findViewById(R.id.header_text).setVisibility(View.GONE);

        ((LinearLayout) mInnerView.findViewById(R.id.email_container)).setVisibility(View.GONE);

        CGDEditText edittext1 = (CGDEditText) mInnerView.findViewById(R.id.fraseLegal1_edittext);
        CGDEditText edittext2 = (CGDEditText) mInnerView.findViewById(R.id.fraseLegal2_edittext);

        mContinuarDeveres = (RelativeLayout) mInnerView.findViewById(R.id.continuar_deveres);
        mContinuarDeveresToggle = (ToggleSwitch) mInnerView.findViewById(R.id.continuar_deveres_toggle);
        // The toggle routes through continuarDeveres, which also shows the profile inputs and
        // gates the continue button.
        mContinuarDeveresToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                continuarDeveres(isChecked);
            }
        });
        // Returning false from onCreateActionMode stops the text-selection action mode, so no
        // copy, cut or paste menu appears. The legal sentence must be typed by hand.
        edittext1.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
        // Same blocking of the selection menu for the second legal sentence.
        edittext2.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
    }


    @Override
    public void initialize(PrivBolsaBaseView baseView, OperationType viewType, List accountList)
    {
        // Order-type code set before super.initialize so that the base class sees it.
        mBolsaOrderTypesServerCode = "MKAC";
        super.initialize(baseView, viewType, accountList);

        // Starts with the toggle off, which hides the profile inputs and disables continue.
        continuarDeveres(false);

        // Moves focus to mMainView so that no edit text takes it when the screen opens.
        mMainView.setFocusableInTouchMode(true);
        mMainView.requestFocus();
    }

    @Override
    public void initialize(PrivBolsaBaseView baseView, OperationType viewType, List accountList, PrivBolsaOrdemOperarStep1ViewState viewState)
    {
        mBolsaOrderTypesServerCode = "MKAC";
        // Raised for the whole restore and lowered near the end of this method.
        mIsViewStateRestore = true;
        PrivBolsaComprarStep1ViewState vState = (PrivBolsaComprarStep1ViewState) viewState;

        // The complex flags and fields are restored before super.initialize, so that
        // updateEspeciePicked and the listener see them during base restoration.
        mIsEspecieComplexa = vState.getIsEspecieComplexa();
        mflagDeveresInformacao = vState.isFlagDeveresInformacao();

        if (mIsEspecieComplexa)
        {
            mExposedToIfi = vState.getExposedToIfi();
            mPerfilFraseLegal1 = vState.getPerfilFraseLegal1();
            mPerfilFraseLegal2 = vState.getPerfilFraseLegal2();
            mCodigoIsin = vState.getCodigoIsin();
            mReferenciaIfi = vState.getReferenciaIfi();
            mPopupClasseRisco = vState.getPopupClasseRisco();

            ((CGDEditText) mInnerView.findViewById(R.id.email)).setText(vState.getEmail());
            ((CGDEditText) mInnerView.findViewById(R.id.fraseLegal1_edittext)).setText(vState.getInputFraseLegal1());
            ((CGDEditText) mInnerView.findViewById(R.id.fraseLegal2_edittext)).setText(vState.getInputFraseLegal2());
        }

        super.initialize(baseView, viewType, accountList, vState);

        // Runs after super.initialize because setupFrasesPerfilDmif reads the picker's selected
        // item. Passing false keeps the informative warning from showing again.
        if (mIsEspecieComplexa && (mPerfilFraseLegal1 || mPerfilFraseLegal2))
        {
            setupFrasesPerfilDmif(mPerfilFraseLegal1, mPerfilFraseLegal2, false);

            // The toggle is restored after setup because setupFrasesPerfilDmif does not touch it.
            // A checked toggle reveals the profile inputs filled just below.
            continuarDeveres(vState.getContinuarDeveres());

            ((CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil1_edittext)).setText(vState.getInputFraseLegalPerfil1());
            ((CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil2_edittext)).setText(vState.getInputFraseLegalPerfil2());
            ((CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil3_edittext)).setText(vState.getInputFraseLegalPerfil3());
        }

        // Reopens a popup that was on screen at save time. The profile alert is rebuilt from the
        // picker's current risk class; the warning is rebuilt from its own saved view state
        // without a server request.
        if (mIsEspecieComplexa && mIsShowingPopup)
        {
            if (mPopupType == POPUP_DMIF)
                showAlertaDmif(mEspeciesPicker.getItemSelected().getClasseRisco());
            if (mPopupType == POPUP_ADVERTENCIA)
            {
                PopupAdvertenciaViewState viewStateAdvertencia = (PopupAdvertenciaViewState) vState.getPopUpViewState();
                openAdvertencia(viewStateAdvertencia);
            }
        }
        // Lowered so that later user picks clear state and can start the popup chain again.
        mIsViewStateRestore = false;

        mMainView.setFocusableInTouchMode(true);
        mMainView.requestFocus();
    }

    /**
     * The profile counts as unfilled when the contract date is null or empty, or the investor
     * label reads "Sem perfil" in any letter case.
     */
    private boolean isPerfilDmifNaoPreenchido()
    {
        return (mInvestidorDataContrato == null || mInvestidorDataContrato.isEmpty() || mInvestidor.getText().toString().equalsIgnoreCase("Sem perfil"));
    }

    /**
     * Clears earlier errors first, then flags the field and shows one error for an empty or
     * malformed address. Returns true only for a non-empty address that GeneralUtils accepts; a
     * null email is treated like an empty one.
     */
    private boolean isValidEmail(CGDEditText mailComp, String email)
    {
        boolean isValidEmail = false;

        mMainView.hideErrorMessages();

        if (email == null || email.isEmpty())
        {
            mailComp.setContainsError(true);
            mMainView.showError(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.titulo")
                    +" "+ Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.empty"));
        }
        else if (!GeneralUtils.isEmailValid(email))
        {
            mailComp.setContainsError(true);
            mMainView.showError(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.email.error.titulo")
                    +" "+ Literals.getLabel(mContext, "fundos.subscrever.dados.email.error.invalido"));
        }
        else
        {
            isValidEmail = true;
        }

        return isValidEmail;
    }

    /**
     * With the duty flag off, control passes straight to super. With it on, two rejections come
     * first; for example, a complex pick while isTablet2 is false, or any pick with risk class 3
     * or -1. Each rejection clears the picker, shows a popup, calls reset and returns without
     * calling super.
     */
    @Override
    protected void updateEspeciePicked(Especie pickedEspecie)
    {
        if (isFlagDeveresInformacaoActive())
        {
            if (!LayoutUtils.isTablet2(mContext) && mIsEspecieComplexa)
            {
                final View view = mInnerView.findViewById(R.id.base_container);
                int[] location = LayoutUtils.getLocationOnScreen(view);
                final InfoPopupSmartphone popup = new InfoPopupSmartphone(mContext);

                // Selection is cleared before the popup is shown, so the rejected species does not
                // stay picked.
                mEspeciesPicker.setIndexSelected(-1);

                popup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.especieComplexaUnavailablePopup.title"));
                popup.setInfo(Literals.getLabel(mContext, "bolsa.comprar.especieComplexaUnavailablePopup.text"));
                // The popup is placed at the base container's screen position, moved 25 up from
                // its top.
                popup.show((ViewGroup)((PrivateHomeActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content), location[0], location[1] - 25);
                reset();
                return;
            }
            else if (isProdutoFinanceiroClasseRiscoAgencia(pickedEspecie))
            {
                final View view = mInnerView.findViewById(R.id.base_container);
                int[] location = LayoutUtils.getLocationOnScreen(view);
                final InfoPopupSmartphone popup = new InfoPopupSmartphone(mContext);

                mEspeciesPicker.setIndexSelected(-1);

                popup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.especieClasseRiscoAgenciaPopup.title"));
                popup.setInfo(Literals.getLabel(mContext, "bolsa.comprar.especieClasseRiscoAgenciaPopup.text"));
                popup.show((ViewGroup)((PrivateHomeActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content), location[0], location[1] - 25);
                reset();
                return;
            }

            // For a complex pick, the document button and email field appear. Continue stays
            // disabled until the document has been obtained.
            if (mIsEspecieComplexa)
            {
                ((CGDButton) mInnerView.findViewById(R.id.documento_ifi)).setVisibility(View.VISIBLE);
                ((LinearLayout) mInnerView.findViewById(R.id.email_container)).setVisibility(View.VISIBLE);
                mInnerView.findViewById(R.id.continuar_deveres).setVisibility(View.GONE);

                // Switches the toggle off, which hides the profile inputs and disables continue.
                // The branch below then re-enables continue if the document was already obtained.
                continuarDeveres(false);

                // The email is validated before any request, so a download starts only for a valid
                // address.
                mInnerView.findViewById(R.id.documento_ifi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CGDEditText mailComp = (CGDEditText) mInnerView.findViewById(R.id.email);
                        String email = ((CGDEditText) mInnerView.findViewById(R.id.email)).getText().toString();
                        if (isValidEmail(mailComp, email))
                        {
                            downloadDocumentoIfi(pickedEspecie.getIsinId(), email);
                        }
                    }
                });

                // Already obtained, which happens after a restore: the legal sentences stay
                // visible and continue stays enabled.
                if (mExposedToIfi)
                {
                    ((LinearLayout) mInnerView.findViewById(R.id.containerFrasesLegais)).setVisibility(View.VISIBLE);

                    CGDButton button = (CGDButton) mInnerView.findViewById(R.id.continue_button);
                    button.setEnabled(true);
                    button.setTextColor(Color.parseColor("#333333"));
                    button.setClickable(true);
                }
                else
                {
                    ((LinearLayout) mInnerView.findViewById(R.id.containerFrasesLegais)).setVisibility(View.GONE);

                    CGDButton button = (CGDButton) mInnerView.findViewById(R.id.continue_button);
                    button.setEnabled(false);
                    button.setTextColor(Color.parseColor("#888888"));
                    button.setClickable(false);
                }
            }
            else
            {
                ((CGDButton) mInnerView.findViewById(R.id.documento_ifi)).setVisibility(View.GONE);
                ((LinearLayout) mInnerView.findViewById(R.id.email_container)).setVisibility(View.GONE);
                ((LinearLayout) mInnerView.findViewById(R.id.containerFrasesLegais)).setVisibility(View.GONE);
                mInnerView.findViewById(R.id.continuar_deveres).setVisibility(View.GONE);

                CGDButton button = (CGDButton) mInnerView.findViewById(R.id.continue_button);
                button.setEnabled(true);
                button.setTextColor(Color.parseColor("#333333"));
                button.setClickable(true);
            }
        }

        // Reached by every pick except the two rejections above.
        super.updateEspeciePicked(pickedEspecie);
    }

    /**
     * Shows the loading indicator and launches the download task under DownloadDocIfiTask. The
     * listener removes that task and hides the loading indicator. The first parameter receives the
     * ISIN from the click handler.
     */
    public void downloadDocumentoIfi(String cmvmId, String email) {

        PrivOportunidadesStepGeneric.showLoading(mContext);


        ViewTaskManager.launchTask(BolsaViewModel.downloadDocIfi(cmvmId, email ,  new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DownloadDocIfiTask);
                PrivOportunidadesStepGeneric.hideLoading(mContext);

                // GeneralUtils.handleResponse returning null leaves the screen unchanged, so
                // continue stays disabled.
                DocumentoDigitalOut documentoDownloadOut = (DocumentoDigitalOut) GeneralUtils.handleResponse(result, mContext);

                if (documentoDownloadOut != null)
                {
                    // On success the reference is stored for validation, the PDF is opened and the
                    // legal sentences are revealed with continue enabled.
                    mReferenciaIfi = documentoDownloadOut.getReferenciaIfi();
                    IntentUtils.openPdf(mContext, documentoDownloadOut.getDocumento());

                    mExposedToIfi = true;
                    ((LinearLayout) mInnerView.findViewById(R.id.containerFrasesLegais)).setVisibility(View.VISIBLE);

                    CGDButton button = (CGDButton) mInnerView.findViewById(R.id.continue_button);
                    button.setEnabled(true);
                    button.setTextColor(Color.parseColor("#333333"));
                    button.setClickable(true);
                }
            }


        }), ViewTaskManager.ViewTaskManagerEnum.DownloadDocIfiTask);
    }

    @Override
    protected PrivHomeDropDownBoxButtonEspecies.DropDownEspecieListener getDropDownEspeciesListener()
    {
        // On a user pick, every complex field and input is cleared because it belongs to the
        // previous species, and then updateEspeciePicked runs. When isTablet2 is true and the pick
        // is complex, the popup chain starts: the profile alert if the profile is unfilled,
        // otherwise the risk-class warning straight away.
        return new PrivHomeDropDownBoxButtonEspecies.DropDownEspecieListener()
        {
            @Override
            public void especiePicked(Especie pickedEspecie)
            {
                // Skipped during a restore so that restored values survive.
                if(!mIsViewStateRestore)
                {
                    mIsEspecieComplexa = isProdutoFinanceiroComplexoObrigacao(pickedEspecie);
                    mPerfilFraseLegal1 = false;
                    mPerfilFraseLegal2 = false;
                    mCodigoIsin = pickedEspecie.getIsinId();
                    mReferenciaIfi = "";
                    mExposedToIfi = false;

                    ((CGDEditText) mInnerView.findViewById(R.id.email)).setText("");
                    ((CGDEditText) mInnerView.findViewById(R.id.fraseLegal1_edittext)).setText("");
                    ((CGDEditText) mInnerView.findViewById(R.id.fraseLegal2_edittext)).setText("");

                    ((CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil1_edittext)).setText("");
                    ((CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil2_edittext)).setText("");
                    ((CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil3_edittext)).setText("");

                }

                updateEspeciePicked(pickedEspecie);

                // For complex picks while isTablet2 is false, updateEspeciePicked has already
                // reset the screen, so the chain is only reached when isTablet2 is true.
                if (LayoutUtils.isTablet2(mContext) && mIsEspecieComplexa && !mIsViewStateRestore)
                {
                    if (isPerfilDmifNaoPreenchido())
                    {
                        showAlertaDmif(pickedEspecie.getClasseRisco());
                    }
                    else
                        showAdvertenciaClasseRisco(pickedEspecie.getClasseRisco());
                }
            }

        };
    }

    private boolean isFlagDeveresInformacaoActive()
    {
        return mflagDeveresInformacao;
    }

    /**
     * True only when the duty flag is on, the species is complex, its nature id matches ignoring
     * case, and its risk class is 1 or 2. For example, a complex species with class 3 gives false.
     */
    private boolean isProdutoFinanceiroComplexoObrigacao(Especie pickedEspecie)
    {
        return isFlagDeveresInformacaoActive() && pickedEspecie.isComplexo()
                && pickedEspecie.getNaturezaEspecieId().equalsIgnoreCase(OBRIGACAO_NATUREZA_ID)
                && pickedEspecie.getClasseRisco() != null
                && (pickedEspecie.getClasseRisco().intValue() == 1 || pickedEspecie.getClasseRisco().intValue() == 2);
    }

    /**
     * True for a risk class below 0 or above 2, such as -1 or 3. False for 0, 1, 2 or null.
     */
    private boolean isProdutoFinanceiroClasseRiscoAgencia(Especie pickedEspecie)
    {
        return pickedEspecie.getClasseRisco() != null
                && (pickedEspecie.getClasseRisco().intValue() < 0 || pickedEspecie.getClasseRisco().intValue() > 2);
    }

    /**
     * Continue stores the risk class and opens the questionnaire, whose closing later shows the
     * warning. Cancel goes straight to the warning. The popup fields are set so that a restore
     * reopens this alert.
     */
    protected void showAlertaDmif(final Integer classeRisco)
    {
        AlertaPopup alertaPopup = new AlertaPopup(mContext);
        alertaPopup.setMessage(Literals.getLabel(mContext, "bolsa.comprar.step1.popupPerfil.text"));
        alertaPopup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.step1.popupPerfil.title"));

        alertaPopup.setPositiveButton(Literals.getLabel(mContext, "botao.continuar"),
                new AlertaPopup.OnPositiveClick() {
                    public void OnPositiveClick() {
                        mPopupClasseRisco = classeRisco;
                        openDmif1(null);
                    }

                });
        alertaPopup.setNegativeButton(Literals.getLabel(mContext, "botao.cancelar"),
                new AlertaPopup.OnNegativeClick() {
                    public void OnNegativeClick() {
                        showAdvertenciaClasseRisco(classeRisco);
                    }

                });

        mIsShowingPopup = true;
        mPopupType = POPUP_DMIF;

        alertaPopup.show();
    }

    /**
     * Registers the request under getConteudoAdvertenciaTask. The listener is expected to remove
     * that task, as showAdvertenciaClasseRisco does.
     */
    protected void getConteudoAdvertencia(ConteudoAdvertenciaIn inObject, ServerResponseListener listener)
    {
        ViewTaskManager.launchTask(
                BolsaViewModel.getConteudoAdvertencia(inObject, listener),
                ViewTaskManager.ViewTaskManagerEnum.getConteudoAdvertenciaTask);
    }

    /**
     * Accepting marks the warning as accepted and clears the popup fields. onClose clears them as
     * well and calls reset when the warning was not accepted. The popup fields are set after show
     * so that saveViewState can record this popup.
     */
    private void setupAdvertenciaPopup(AdvertenciaClasseRiscoPopup popup)
    {
        popup.setPositiveButton(Literals.getLabel(mContext, "botao.continuar"),
                new AdvertenciaClasseRiscoPopup.OnPositiveClick() {
                    @Override
                    public void OnPositiveClick() {
                        mExposedToAdvertencia = true;
                        mIsShowingPopup = false;
                        mPopupOnScreen = null;
                        mPopupType = 0;
                    }
                });

        popup.setNegativeButton(Literals.getLabel(mContext, "botao.cancelar"),
                new AdvertenciaClasseRiscoPopup.OnNegativeClick() {
                    @Override
                    public void OnNegativeClick() {
                    }
                });


        popup.setPopupListener(new PopupView.PopupListener() {

            @Override
            public void onClose() {
                mIsShowingPopup = false;
                mPopupOnScreen = null;
                mPopupType = 0;
                if (!mExposedToAdvertencia)
                    reset();
            }
        });

        popup.show();

        mIsShowingPopup = true;
        mPopupOnScreen = popup;
        mPopupType = POPUP_ADVERTENCIA;
    }

    /**
     * Rebuilds the warning from saved state, so no server request is made.
     */
    protected void openAdvertencia(ViewState viewState)
    {
        AdvertenciaClasseRiscoPopup popup = new AdvertenciaClasseRiscoPopup(mContext);
        popup.loadState(viewState);
        setupAdvertenciaPopup(popup);
    }

    /**
     * Clears the accepted flag first, so a fresh warning must be accepted again. Loading is hidden
     * whichever way the response ends.
     */
    protected void showAdvertenciaClasseRisco(Integer classeRisco)
    {
        LayoutUtils.showLoading(mInnerView.getContext());
        mExposedToAdvertencia = false;

        ConteudoAdvertenciaIn inObj = new ConteudoAdvertenciaIn();
        inObj.setClasseRisco(classeRisco);
        getConteudoAdvertencia(inObj, new ServerResponseListener(){

            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getConteudoAdvertenciaTask);
                LayoutUtils.hideLoading(mInnerView.getContext());

                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                if (outModel != null)
                {
                    // An empty message result means success. The selected species name is set on
                    // the content before the popup is built.
                    if (outModel.getMessageResult().equals(""))
                    {
                        ConteudoAdvertenciaOut outObj = (ConteudoAdvertenciaOut) outModel.getOutResult();

                        if (outObj != null)
                        {
                            outObj.setEspecieAdvertencia(mEspeciesPicker.getItemSelected().getNome());
                            AdvertenciaClasseRiscoPopup acrPopup = new AdvertenciaClasseRiscoPopup(mContext);
                            acrPopup.setConteudoAdvertenciaOut(outObj);
                            setupAdvertenciaPopup(acrPopup);
                        }
                    }
                    else
                    {
                        // A non-empty message result is shown as an error and no popup opens. A
                        // null output from handleCommands shows nothing.
                        mMainView.showError(outModel.getMessageResult());
                    }
                }
            }

        });
    }

    /**
     * On close, the result is read from mPopupOnScreen, which points to this popup. A change
     * result opens the result popup; otherwise a pending risk class leads to the warning.
     */
    @Override
    protected void openDmif1(ViewState viewState) {
        QuestionarioDmifPopup dmifPopup = new QuestionarioDmifPopup(mContext);
        dmifPopup.setParentForPopup(mMainView);
        dmifPopup.setPopupListener(new PopupView.PopupListener() {

            @Override
            public void onClose() {
                AlteracaoDmifOut alteracaoOut = ((QuestionarioDmifPopup) mPopupOnScreen).getAlteracaoOut();
                mIsShowingPopup = false;
                mPopupOnScreen = null;
                mPopupType = 0;
                if(alteracaoOut != null) {
                    openDmif2(null, alteracaoOut);
                }
                else
                {
                    if (mPopupClasseRisco != null)
                    {
                        showAdvertenciaClasseRisco(mPopupClasseRisco);
                        mPopupClasseRisco = null;
                    }
                }
            }

        });

        dmifPopup.show();
        // loadState runs after show. Called with null from showAlertaDmif, so the questionnaire
        // then starts empty.
        dmifPopup.loadState(viewState);

        mIsShowingPopup = true;
        mPopupOnScreen = dmifPopup;
        mPopupType = DMIF_1;
    }

    /**
     * Closing the result popup shows the warning for the pending risk class once, then clears it.
     */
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
                if (mPopupClasseRisco != null)
                {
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
     * Navigates to the PrivBolsaComprar view, discarding this step's state.
     */
    protected void reset()
    {
        ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivBolsaComprar.class.getSimpleName());
    }

    /**
     * Non-complex picks use the base validation. For complex picks, errors are gathered in a list
     * and each value that passes is copied into inObject; the base validateInputs then judges the
     * list. When the legal-sentence container is hidden, no sentence or email is checked.
     */
    @Override
    protected GenericOperationIn validateInputs()
    {
        if (!mIsEspecieComplexa)
            return super.validateInputs();
        else
        {
            List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();
            NegociacaoIn inObject = new NegociacaoIn();

            inObject.setIsinId(mCodigoIsin);
            inObject.setReferenciaIfi(mReferenciaIfi);

            if (((LinearLayout) mInnerView.findViewById(R.id.containerFrasesLegais)).getVisibility() == View.VISIBLE)
            {
                String fraseLegal1 =  Literals.getLabel(mContext, "bolsa.comprar.fraseLegal1");
                CGDEditText mInputFraseLegal1 = (CGDEditText) mInnerView.findViewById(R.id.fraseLegal1_edittext);

                String fraseLegal2 =  Literals.getLabel(mContext, "bolsa.comprar.fraseLegal2");
                CGDEditText mInputFraseLegal2 = (CGDEditText) mInnerView.findViewById(R.id.fraseLegal2_edittext);


                // Plain equals is used, so letter case, spacing and punctuation must match the
                // label exactly.
                boolean fraseLegalValid1 = fraseLegal1.equals(mInputFraseLegal1.getText().toString());
                boolean fraseLegalValid2 = fraseLegal2.equals(mInputFraseLegal2.getText().toString());

                if (!fraseLegalValid1)
                {
                    mInputFraseLegal1.setContainsError(true);
                    errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.erroFrasesLegais.titulo"), Literals.getLabel(mContext, "bolsa.comprar.erroFraseLegal1")));
                }
                if (!fraseLegalValid2)
                {
                    errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.erroFrasesLegais.titulo"), Literals.getLabel(mContext, "bolsa.comprar.erroFraseLegal2")));
                    mInputFraseLegal2.setContainsError(true);
                }
                // Both sentences are stored only when both match.
                if (fraseLegalValid1 && fraseLegalValid2)
                {
                    inObject.setFraseLegal1(fraseLegal1);
                    inObject.setFraseLegal2(fraseLegal2);
                }

                CGDEditText mailComp = (CGDEditText) mInnerView.findViewById(R.id.email);
                String email =((CGDEditText) mInnerView.findViewById(R.id.email)).getText().toString();
                if (email.isEmpty())
                {
                    mailComp.setContainsError(true);
                    errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,"fundos.subscrever.dados.subscricao.email.error.titulo"),Literals.getLabel(mContext,"fundos.subscrever.dados.subscricao.email.error.empty")));
                }
                else if (!GeneralUtils.isEmailValid(email))
                {
                    mailComp.setContainsError(true);
                    errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,"fundos.subscrever.dados.subscricao.email.error.titulo"),Literals.getLabel(mContext,"fundos.subscrever.dados.email.error.invalido")));

                }
                else
                {
                    inObject.setEmailEnvioIFI(email);
                }


                if (mPerfilFraseLegal1 || mPerfilFraseLegal2)
                {
                    String fraseLegalPerfil1 =  Literals.getLabel(mContext, "bolsa.comprar.fraseLegalPerfil1");
                    CGDEditText mInputFraseLegalPerfil1 = (CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil1_edittext);

                    // Read from the text view because setupFrasesPerfilDmif wrote it there with
                    // the species name substituted.
                    String fraseLegalPerfil2 = ((CGDTextView) mInnerView.findViewById(R.id.fraseLegalPerfil2)).getText().toString();
                    CGDEditText mInputFraseLegalPerfil2 = (CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil2_edittext);

                    String fraseLegalPerfil3 = Literals.getLabel(mContext, "bolsa.comprar.fraseLegalPerfil3");
                    CGDEditText mInputFraseLegalPerfil3 = (CGDEditText) mInnerView.findViewById(R.id.fraseLegalPerfil3_edittext);

                    // Sentence 1 is checked whenever either profile flag is set.
                    boolean fraseLegalPerfilValid1 = fraseLegalPerfil1.equals(mInputFraseLegalPerfil1.getText().toString());
                    boolean fraseLegalPerfilValid2;

                    // Profile sentence 2 is checked only when mPerfilFraseLegal2 is set, and
                    // sentence 3 only when mPerfilFraseLegal1 is set, as setupFrasesPerfilDmif
                    // shows their containers.
                    if (!mPerfilFraseLegal2)
                        fraseLegalPerfilValid2 = true;
                    else
                        fraseLegalPerfilValid2 = fraseLegalPerfil2.equals(mInputFraseLegalPerfil2.getText().toString());
                    boolean fraseLegalPerfilValid3;

                    if (!mPerfilFraseLegal1)
                        fraseLegalPerfilValid3 = true;
                    else
                        fraseLegalPerfilValid3 = fraseLegalPerfil3.equals(mInputFraseLegalPerfil3.getText().toString());

                    if (!fraseLegalPerfilValid1)
                    {
                        mInputFraseLegalPerfil1.setContainsError(true);
                        errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.erroFrasesLegaisPerfil.titulo"), Literals.getLabel(mContext, "bolsa.comprar.erroFraseLegalPerfil1")));
                    }
                    else
                        inObject.setFraseLegalPerfil1(fraseLegalPerfil1);

                    if (!fraseLegalPerfilValid2)
                    {
                        mInputFraseLegalPerfil2.setContainsError(true);
                        errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.erroFrasesLegaisPerfil.titulo"), Literals.getLabel(mContext, "bolsa.comprar.erroFraseLegalPerfil2")));
                    }
                    else
                        inObject.setFraseLegalPerfil2(fraseLegalPerfil2);


                    if (!fraseLegalPerfilValid3)
                    {
                        mInputFraseLegalPerfil3.setContainsError(true);
                        errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.erroFrasesLegaisPerfil.titulo"), Literals.getLabel(mContext, "bolsa.comprar.erroFraseLegalPerfil3")));
                    }
                    else
                        inObject.setFraseLegalPerfil3(fraseLegalPerfil3);
                }
            }

            // Handing the full error list and the partly filled object to the base method lets it
            // decide how errors are reported.
            return validateInputs(errorMessages, inObject);
        }
    }

    /**
     * Records the flags and shows the toggle and the first profile sentence. The second sentence's
     * container and text appear only for isFraseLegal2, with "#REPLACE#" replaced by the selected
     * species name; the third appears only for isFraseLegal1. It hides nothing and leaves the
     * toggle as it is.
     */
    public void setupFrasesPerfilDmif(boolean isFraseLegal1, boolean isFraseLegal2, boolean showWarningMsg) {
        mPerfilFraseLegal1 = isFraseLegal1;
        mPerfilFraseLegal2 = isFraseLegal2;

        mInnerView.findViewById(R.id.continuar_deveres).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.containerFraseLegalPerfil1).setVisibility(View.VISIBLE);
        if (showWarningMsg)
            mMainView.showWarning(Literals.getLabel(mContext, "bolsa.comprar.msgInformativaDmif"));
        if(isFraseLegal2)
        {
            mInnerView.findViewById(R.id.containerFraseLegalPerfil2).setVisibility(View.VISIBLE);

            // Needs a selected species in the picker, which is why the restore calls this after
            // super.initialize.
            String fraseLegalPerfil2 = Literals.getLabel(mContext, "bolsa.comprar.fraseLegalPerfil2").replace("#REPLACE#", mEspeciesPicker.getItemSelected().getNome());
            ((CGDTextView) mInnerView.findViewById(R.id.fraseLegalPerfil2)).setText(fraseLegalPerfil2);
        }
        if (isFraseLegal1)
        {
            mInnerView.findViewById(R.id.containerFraseLegalPerfil3).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each item is inserted at size minus one, which keeps the base list's last entry at the end
     * and the added items in call order. For example, a base list of A, B, Z becomes A, B,
     * investor, complexity, and so on, then Z.
     */
    @Override
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj)
    {
        List<OperationDetailItem> detailList = super.getConfirmationDetails(inObj, outObj);
        NegociacaoIn inModel = (NegociacaoIn) inObj;

        if (mIsEspecieComplexa)
        {
            // Investor profile as shown on screen, followed by a fixed complexity label.
            detailList.add(detailList.size() - 1, new OperationDetailItem(Literals.getLabel(mContext,"bolsa.comprar.investidor.titulo"),mInvestidor.getText().toString(),null,null));
            detailList.add(detailList.size() - 1, new OperationDetailItem(Literals.getLabel(mContext,"bolsa.comprar.complexidade"),Literals.getLabel(mContext,"bolsa.comprar.complexidade.complexa"),null,null));
            String email =inModel.getEmailEnvioIFI();
            // Empty or missing values are left out, so the list only shows what validation
            // actually stored.
            if (email != null && !email.isEmpty())
            {
                detailList.add(detailList.size() - 1, new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.email"),inModel.getEmailEnvioIFI(),null, null));
            }
            String ref = inModel.getReferenciaIfi();
            if(ref!=null && !ref.isEmpty())
            {
                detailList.add(detailList.size() - 1, new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.referenciaIfi"), ref, null, null));
            }
            
            String fraseLegal = inModel.getFraseLegal1();
            if (fraseLegal != null && !fraseLegal.isEmpty())
                detailList.add(detailList.size()-1, new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.tituloFraseLegal1"), fraseLegal, null, null));

            fraseLegal = inModel.getFraseLegal2();
            if (fraseLegal != null && !fraseLegal.isEmpty())
                detailList.add(detailList.size()-1, new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.tituloFraseLegal2"), fraseLegal, null, null));

            // The profile lines follow the same flag rules as validation: sentence 2 only with
            // mPerfilFraseLegal2, sentence 3 only with mPerfilFraseLegal1.
            if (mPerfilFraseLegal1 || mPerfilFraseLegal2)
            {
                fraseLegal = inModel.getFraseLegalPerfil1();
                if (fraseLegal != null && !fraseLegal.isEmpty())
                    detailList.add(detailList.size()-1, new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.tituloFraseLegalPerfil1"), fraseLegal, null, null));

                fraseLegal = inModel.getFraseLegalPerfil2();
                if (mPerfilFraseLegal2 && fraseLegal != null && !fraseLegal.isEmpty())
                    detailList.add(detailList.size()-1, new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.tituloFraseLegalPerfil2"), fraseLegal, null, null));

                fraseLegal = inModel.getFraseLegalPerfil3();
                if (mPerfilFraseLegal1 && fraseLegal != null && !fraseLegal.isEmpty())
                    detailList.add(detailList.size()-1, new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.tituloFraseLegalPerfil3"), fraseLegal, null, null));
            }
        }
        return detailList;
    }

    /**
     * Sets the toggle to the given state and shows the profile inputs only when it is checked.
     * Continue is enabled only when checked, so every call with false also disables continue.
     */
    protected void continuarDeveres(boolean isChecked) {

        mContinuarDeveresToggle.setCheckedState(isChecked); // Sync with real object state

        mInnerView.findViewById(R.id.containerFrasesLegaisPerfil).setVisibility( isChecked ? View.VISIBLE : View.GONE);
        CGDButton buttonContinue = (CGDButton) mInnerView.findViewById(R.id.continue_button);
        buttonContinue.setEnabled(isChecked);
        buttonContinue.setTextColor(isChecked ? Color.parseColor("#333333") : Color.parseColor("#888888"));
        buttonContinue.setClickable(isChecked);
    }
}
