/*
 * First screen of a brokerage activation flow. It puts its form into the base container, fills the
 * activation date and monthly fee from activation data already held in the session cache, and
 * keeps the continue button off until the acceptance toggle is on. A separate button downloads a
 * terms PDF through a background task and opens it, or shows a generic error. Continue packs a
 * one-line confirmation list and the cached activation output into OperationData and hands it to
 * the main view's goToStep2. init must run before either initialize overload, because both look up
 * views inside the form that init inserts.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosAtivacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.InfoComumObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivServicesPaymentsStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;

public class PrivBolsaActivarCorretagemStep1 extends AtivacaoOperationFirstStepBaseView {
    protected CGDTextView estado;

    protected CGDTextView dataActivacao;

    protected CGDTextView mensalidade;

    RelativeLayout mLiAceito;

    ToggleSwitch mLiAceitoToggle;

    CGDButton continueButton;

    CGDButton conteudo;

    /**
     * Activation output read from SessionCache by getDados and passed unchanged to step 2 as
     * operationOutModel; it stays null when the session holds none.
     */
    DadosAtivacaoOut resultOut;

    InfoComumObj infocomum;

    public PrivBolsaActivarCorretagemStep1(Context context, ViewGroup prevView, OperationType operationType) {
        super(context, prevView, operationType);
    }

    @Override
    protected void init(Context context) {
        // The base init has to run first so that mInnerView and its base_container placeholder
        // exist.
        super.init(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The form is inflated without a parent and then swapped in for the placeholder, so from
        // then on its views can be found through mInnerView.
        ViewGroup formLayout = (ViewGroup) inflater.inflate(R.layout.view_priv_bolsa_ativar_step1_form, null);

        PlaceholderLayout formPlaceholder = (PlaceholderLayout) mInnerView.findViewById(R.id.base_container);
        formPlaceholder.replaceByChild(formLayout);
    }

    @Override
    public void initialize(final AtivacaoOperationBaseView caller, OperationType operationType, final List accountList) {
        // Views are looked up only after the base initialize has run, and initializeComponents at
        // the end relies on every field set here.
        super.initialize(caller, operationType, accountList);

        this.estado = (CGDTextView) mInnerView.findViewById(R.id.ativar_corretagem_step1_estado_value);
        this.dataActivacao = (CGDTextView) mInnerView.findViewById(R.id.ativar_corretagem_step1_data_value);
        this.mensalidade = (CGDTextView) mInnerView.findViewById(R.id.ativar_corretagem_step1_mensalidade_value);
        this.mLiAceito = (RelativeLayout) mInnerView.findViewById(R.id.li_aceito);
        this.mLiAceitoToggle = (ToggleSwitch) mInnerView.findViewById(R.id.li_aceito_toggle);
        this.continueButton = (CGDButton) mInnerView.findViewById(R.id.continue_button);
        this.conteudo = (CGDButton) mInnerView.findViewById(R.id.transactions_save_comprovativo_button);
        LayoutUtils.setAllowUnlockScreenOrientation(true);
        RelativeLayout saldosContainer = (RelativeLayout) mInnerView.findViewById(R.id.saldos_container);
        // This step shows no balances, so the inherited balances container is hidden.
        saldosContainer.setVisibility(View.GONE);
        LayoutUtils.hideLoading(mInnerView.getContext());

        initializeComponents();
    }

    @Override
    public void initialize(final AtivacaoOperationBaseView caller, OperationType operationtype, final List accountList, PrivTransfPagamStep1ViewState viewState) {
        // The restore-from-state overload runs the same lookups and setup as the overload above,
        // after the base class applies the saved state.
        super.initialize(caller, operationtype, accountList, viewState);

        this.dataActivacao = (CGDTextView) mInnerView.findViewById(R.id.ativar_corretagem_step1_data_value);
        this.mensalidade = (CGDTextView) mInnerView.findViewById(R.id.ativar_corretagem_step1_mensalidade_value);
        this.mLiAceito = (RelativeLayout) mInnerView.findViewById(R.id.li_aceito);
        this.mLiAceitoToggle = (ToggleSwitch) mInnerView.findViewById(R.id.li_aceito_toggle);
        this.continueButton = (CGDButton) mInnerView.findViewById(R.id.continue_button);
        this.conteudo = (CGDButton) mInnerView.findViewById(R.id.transactions_save_comprovativo_button);
        RelativeLayout saldosContainer = (RelativeLayout) mInnerView.findViewById(R.id.saldos_container);
        saldosContainer.setVisibility(View.GONE);
        LayoutUtils.setAllowUnlockScreenOrientation(true);
        LayoutUtils.hideLoading(mInnerView.getContext());

        initializeComponents();
    }

    protected void initializeComponents() {
        // Loads the cached data first so the date and fee text is filled before any listener is
        // attached.
        getDados();

        // Continue starts disabled, with the same grey that liEAceito uses for the unchecked
        // state, so the user cannot move on until the toggle is switched on.
        continueButton.setEnabled(false);
        continueButton.setClickable(false);
        continueButton.setTextColor(Color.parseColor("#888888"));

        mLiAceitoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Every change of the toggle goes through liEAceito, which keeps the continue
                // button in step with it.
                liEAceito(checked);
            }
        });

        this.conteudo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the general conditions document from its fixed remote location.
                condicoesGeraisPDF("https://static.example/staticCMS/cdoApps/global/doc/CGU_CotacoesTempoReal.pdf");
            }
        });

        //Continuar Listener
        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only reachable while the button is enabled and clickable, which means the
                // acceptance toggle is on.
                navigateToNextStep();
            }
        });
    }

    //Ler PDF
    protected void condicoesGeraisPDF(String link) {
        ((PrivateHomeActivity) mContext).showLoading();

        // The download runs as a task registered under getCondicoesGeraisTask, and the callback
        // removes that same key when it finishes.
        ViewTaskManager.launchTask(BolsaViewModel.getCondicoesGerais(link, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getCondicoesGeraisTask);
                ((PrivateHomeActivity) mContext).hideLoading();
                // The download result is expected as a ComprovativoOperacaoOut whose file is the
                // downloaded PDF.
                ComprovativoOperacaoOut resultOut = (ComprovativoOperacaoOut) result.getOutResult();

                if (resultOut != null) {
                    // Both a null result and a file that does not exist on disk end in the same
                    // blocking generic error.
                    if (resultOut.getFicheiroComprovativo().exists()) {
                        // The local file is turned into a file Uri so IntentUtils can open it in a
                        // PDF viewer.
                        Uri path = Uri.fromFile(resultOut.getFicheiroComprovativo());

                        IntentUtils.openPdf(mContext, path);

                    } else {
                        GeneralUtils.showErrorMessageBlocking(mContext,
                                Literals.getLabel(mContext, "erro.generico"), null);
                    }
                } else {
                    GeneralUtils.showErrorMessageBlocking(mContext,
                            Literals.getLabel(mContext, "erro.generico"), null);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.getCondicoesGeraisTask);
    }

    /**
     * Keeps the switch, the enabled and clickable flags, and the text colour in step: true gives
     * an enabled button with dark text, and false restores the disabled grey set in
     * initializeComponents.
     */
    protected void liEAceito(boolean isChecked) {
        mLiAceitoToggle.setCheckedState(isChecked);

        continueButton.setEnabled(isChecked);
        continueButton.setTextColor(isChecked ? Color.parseColor("#333333") : Color.parseColor("#888888"));
        continueButton.setClickable(isChecked);
    }

    @Override
    public PrivTransfPagamStep1ViewState saveViewState() {
        // Uses a PrivServicesPaymentsStep1ViewState as the container and lets the base overload
        // fill and return it.
        PrivServicesPaymentsStep1ViewState currentState = new PrivServicesPaymentsStep1ViewState();
        return saveViewState(currentState);
    }

    public void validateInputs() {
    }

    protected List<OperationDetailItem> getConfirmationDetails() {
        // Builds a single detail line showing the source account label and the selected account's
        // description; mSelectedAccount must already be set by the base class.
        List<OperationDetailItem> result = new ArrayList<OperationDetailItem>();

        //account
        OperationDetailItem ordener = new OperationDetailItem(
                Literals.getLabel(mContext, "transferencias.contaorigem"),
                mSelectedAccount.getDescricao(),
                null,
                null);
        result.add(ordener);

        return result;
    }

    protected void navigateToNextStep() {


        ((PrivateHomeActivity) mContext).showLoading();

        // The model carries the confirmation lines and the cached activation output into the next
        // step.
        OperationData currentModel = new OperationData();
        currentModel.confirmationDetails = getConfirmationDetails();

        currentModel.operationOutModel = resultOut;


        // Loading is shown before and hidden after this call, so it only covers the synchronous
        // part of the step change.
        mMainView.goToStep2(currentModel);

        ((PrivateHomeActivity) mContext).hideLoading();
    }

    //carregar dados de ativacao da sessao
    protected void getDados() {
        // Nothing is requested from the server here; the data must already be in the session
        // cache, and if it or its common info is null the fields keep their layout defaults.
        resultOut = SessionCache.getDadosAtivacao();
        if (resultOut != null) {
            infocomum = resultOut.getinfoComum();
            if (infocomum != null) {

                // Characters 8–9, 5–6 and 0–3 are joined with hyphens, so a value laid out as
                // year-month-day shows as day-month-year; a string shorter than ten characters
                // throws StringIndexOutOfBoundsException.
                String data = resultOut.getinfoComum().getData().substring(8, 10) + '-' +
                        resultOut.getinfoComum().getData().substring(5, 7) + '-' + resultOut.getinfoComum().getData().substring(0, 4);
                dataActivacao.setText(data);
                // The monthly fee is shown exactly as received, with no formatting.
                mensalidade.setText(resultOut.getinfoComum().getMensalidade());


            }
        }
    }
}
