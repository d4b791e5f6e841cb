/*
 * Shows the details of one loan (Emprestimo) as a sliding widget. The constructor stores the
 * context and the loan, then init inflates the layout, caches the text views, wires five
 * collapsible sections and fills the views from the loan. The five boolean flags are shared by the
 * toggle buttons, saveState and loadState, so each section's expanded flag can be saved into a
 * PrivCreditosViewState and restored later. Filling formats dates, rates and amounts, hides a
 * value with its label when the loan reports zero or empty text, and then swaps the progress
 * indicator for the content holder. A separate error path blanks the widget and passes a server
 * response to a shared handler.
 */
package pt.cgd.caixadirecta.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Locale;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.Emprestimo;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.TaxValue;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.ExpandableViewMortgageCredits;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivCreditosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Builds its whole view hierarchy in the constructor, so getView is ready as soon as construction
 * returns and needs no later setup call.
 */
public class PrivCreditosDadosWidget extends PrivSliderWidget {

    private Context context;
    private View parentView;

    private ViewGroup thisView;

    private Emprestimo mEmprestimo;
    private PrivCreditosViewState mViewState;
    /**
     * One flag per collapsible section (contract, amounts, terms, instalments, guarantee), where
     * true means expanded and selected. Only the contract section starts as true, and each toggle
     * button flips its own flag.
     */
    private boolean contratoState, montanteState, prazoState, prestacoesState, garantiaState;

    /**
     * Value views for each amount. Most have a matching label view in the next field group, and
     * both are hidden together when the value is zero.
     */
    private CGDTextView montantepago, montanteemdivida, montanteutilizado, montantecontratado, montanteproximaprestacao, montanteematraso, montanteemcobranca, montantediferido, montantepercentagemdiferido, montanteamortizacoes;
    private CGDTextView montantepagoLabel, montantecontratadoLabel, montanteutilizadoLabel, montanteproximaprestacaoLabel, montanteematrasolabel, montanteemcobrancalabel, montantediferidolabel, montantepercentagemdiferidolabel, montanteamortizacoeslabel;
    private CGDTextView montantepagoCurrency, montanteemdividaCurrency;
    private CGDTextView montanteemdividaLabel;
    private CGDTextView prazocontratado, prazoreembolso, prazoutilizacao, prazodiferimento;
    private CGDTextView prazodiferimentolabel, prazoutilizacaolabel;
    private CGDTextView prestacoescontratadas, prestacoesperiodicidade, prestacoestipoprestacao;
    private CGDTextView prestacoescontratadasLabel, prestacoesperiodicidadeLabel, prestacoestipoprestacaoLabel;
    private CGDTextView prestacoesemdivida, prestacoespagas, prestacoesemcobranca, prestacoesematraso;
    private CGDTextView prestacoesemdividaLabel, prestacoespagasLabel, prestacoesemcobrancalabel, prestacoesematrasolabel;
    private CGDTextView garantiatipo;
    private CGDTextView datacontratacao, datavencimento, montantedataproximaprestacao, tipotaxa, taxanominal, taxareferencia, taxaefetiva, tae, spread, estado;
    private CGDTextView situacao, linhabonificacao, bonificacao;
    private CGDTextView linhabonificacaolabel, bonificacaolabel;

    public String nConta;
    public String account;
    private String mDesc;

    /**
     * The fields must be assigned before init runs, because init reads context to inflate the
     * layout and mEmprestimo to fill it.
     */
    public PrivCreditosDadosWidget(Context context, View parentView, Emprestimo emprestimo) {
        super();
        this.context = context;
        this.parentView = parentView;
        this.mEmprestimo = emprestimo;
        contratoState = true;
        montanteState = false;
        prazoState = false;
        prestacoesState = false;
        garantiaState = false;
        init();
    }

    private void init() {

        // inflate the widget layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and is not attached. The host obtains it through
        // getView and adds it to its own container.
        thisView = (ViewGroup) inflater.inflate(R.layout.widget_privhome_creditos_dados, null, false);

        // Each lookup casts to CGDTextView, so every id listed here must name a CGDTextView in the
        // layout, or a ClassCastException is thrown. A missing id leaves the field null, and the
        // first setText on it fails later.
        montantepago = (CGDTextView) thisView.findViewById(R.id.credito_montantepago_text);
        montantepagoLabel = (CGDTextView) thisView.findViewById(R.id.credito_montantepago_label);
        montantepagoCurrency = (CGDTextView) thisView.findViewById(R.id.credito_montantepago_curr);

        montanteemdivida = (CGDTextView) thisView.findViewById(R.id.credito_montanteemdivida_text);
        montanteemdividaLabel = (CGDTextView) thisView.findViewById(R.id.credito_montanteemdivida_label);
        montanteemdividaCurrency = (CGDTextView) thisView.findViewById(R.id.credito_montanteemdivida_curr);

        datacontratacao = (CGDTextView) thisView.findViewById(R.id.credito_datacontrat_text);
        datavencimento = (CGDTextView) thisView.findViewById(R.id.credito_datavenci_text);

        taxanominal = (CGDTextView) thisView.findViewById(R.id.credito_taxanominal_text);
        taxareferencia = (CGDTextView) thisView.findViewById(R.id.credito_taxareferencia_text);
        taxaefetiva = (CGDTextView) thisView.findViewById(R.id.credito_tacaefetiva_text);
        tae = (CGDTextView) thisView.findViewById(R.id.credito_tae_text);
        spread = (CGDTextView) thisView.findViewById(R.id.credito_spread_text);

        estado = (CGDTextView) thisView.findViewById(R.id.credito_estado_text);
        situacao = (CGDTextView) thisView.findViewById(R.id.credito_situacao_text);

        linhabonificacao = (CGDTextView) thisView.findViewById(R.id.credito_linhabonificacao_text);
        bonificacao = (CGDTextView) thisView.findViewById(R.id.credito_bonificacao_text);
        linhabonificacaolabel = (CGDTextView) thisView.findViewById(R.id.credito_linhabonificacao_label);
        bonificacaolabel = (CGDTextView) thisView.findViewById(R.id.credito_bonificacao_label);

        montantecontratado = (CGDTextView) thisView.findViewById(R.id.credito_montantecontratado_text);
        montantecontratadoLabel = (CGDTextView) thisView.findViewById(R.id.credito_montantecontratado_label);

        montanteutilizado = (CGDTextView) thisView.findViewById(R.id.credito_montanteutilizado_text);
        montanteutilizadoLabel = (CGDTextView) thisView.findViewById(R.id.credito_montanteutilizado_label);

        montanteproximaprestacao = (CGDTextView) thisView.findViewById(R.id.credito_montanteproximaprestacao_text);
        montanteproximaprestacaoLabel = (CGDTextView) thisView.findViewById(R.id.credito_montanteproximaprestacao_label);
        montantedataproximaprestacao = (CGDTextView) thisView.findViewById(R.id.credito_montantedataproximaprestacao_text);

        montanteematraso = (CGDTextView) thisView.findViewById(R.id.credito_montanteematraso_text);
        montanteemcobranca = (CGDTextView) thisView.findViewById(R.id.credito_montanteemcobranca_text);
        montantediferido = (CGDTextView) thisView.findViewById(R.id.credito_montantediferido_text);
        montantepercentagemdiferido = (CGDTextView) thisView.findViewById(R.id.credito_montantepercentagemdiferido_text);
        montanteamortizacoes = (CGDTextView) thisView.findViewById(R.id.credito_montanteamortizacoes_text);

        montanteematrasolabel = (CGDTextView) thisView.findViewById(R.id.credito_montanteematraso_label);
        montanteemcobrancalabel = (CGDTextView) thisView.findViewById(R.id.credito_montanteemcobranca_label);
        montantediferidolabel = (CGDTextView) thisView.findViewById(R.id.credito_montantediferido_label);
        montantepercentagemdiferidolabel = (CGDTextView) thisView.findViewById(R.id.credito_montantepercentagemdiferido_label);
        montanteamortizacoeslabel = (CGDTextView) thisView.findViewById(R.id.credito_montanteamortizacoes_label);

        prazocontratado = (CGDTextView) thisView.findViewById(R.id.credito_prazocontratado_text);
        prazoreembolso = (CGDTextView) thisView.findViewById(R.id.credito_prazoreembolso_text);
        prazodiferimento = (CGDTextView) thisView.findViewById(R.id.credito_prazodiferimento_text);
        prazoutilizacao = (CGDTextView) thisView.findViewById(R.id.credito_prazoutilizacao_text);
        prazodiferimentolabel = (CGDTextView) thisView.findViewById(R.id.credito_prazodiferimento_label);
        prazoutilizacaolabel = (CGDTextView) thisView.findViewById(R.id.credito_prazoutilizacao_label);

        prestacoescontratadas = (CGDTextView) thisView.findViewById(R.id.credito_prestacoescontratadas_text);
        prestacoescontratadasLabel = (CGDTextView) thisView.findViewById(R.id.credito_prestacoescontratadas_label);
        prestacoesperiodicidade = (CGDTextView) thisView.findViewById(R.id.credito_prestacoesperiodicidade_text);
        prestacoesperiodicidadeLabel = (CGDTextView) thisView.findViewById(R.id.credito_prestacoesperiodicidade_label);
        prestacoestipoprestacao = (CGDTextView) thisView.findViewById(R.id.credito_prestacoestipoprestacao_text);
        prestacoestipoprestacaoLabel = (CGDTextView) thisView.findViewById(R.id.credito_prestacoestipoprestacao_label);
        prestacoesemdivida = (CGDTextView) thisView.findViewById(R.id.credito_prestacoesemdivida_text);
        prestacoesemdividaLabel = (CGDTextView) thisView.findViewById(R.id.credito_prestacoesemdivida_label);
        prestacoespagas = (CGDTextView) thisView.findViewById(R.id.credito_prestacoespagas_text);
        prestacoespagasLabel = (CGDTextView) thisView.findViewById(R.id.credito_prestacoespagas_label);
        prestacoesemcobranca = (CGDTextView) thisView.findViewById(R.id.credito_prestacoesemcobranca_text);
        prestacoesematraso = (CGDTextView) thisView.findViewById(R.id.credito_prestacoesematraso_text);
        prestacoesemcobrancalabel = (CGDTextView) thisView.findViewById(R.id.credito_prestacoesemcobranca_label);
        prestacoesematrasolabel = (CGDTextView) thisView.findViewById(R.id.credito_prestacoesematraso_label);

        garantiatipo = (CGDTextView) thisView.findViewById(R.id.credito_garantiatipo_text);
        tipotaxa = (CGDTextView) thisView.findViewById(R.id.credito_tipotaxa_text);

        // Listeners are wired only after all views exist. The loan is loaded last, because
        // loadDetalheCredito writes to every cached field and then reveals the holder.
        InitExtenders();

        // The loan passed to the constructor is displayed right away, so no separate load call is
        // needed after construction.
        loadDetalheCredito(mEmprestimo);

    }

    @Override
    public View getView() {
        // Returns the root inflated in init. It is the same instance for the widget's whole life,
        // and saveState and loadState change it in place.
        return thisView;
    }

    @SuppressLint("NewApi")
    private void InitExtenders() {

        // Each of the five listeners follows the same steps: find the section container, flip its
        // flag, ask the container to expand or collapse the matching frame, mark the container
        // selected to match, and keep the button visually held while the container reports itself
        // expanded.
        thisView.findViewById(R.id.creditohabitacao_contrato_toggle_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ExpandableViewMortgageCredits expandable = (ExpandableViewMortgageCredits) thisView.findViewById(R.id.creditohabitacao_contrato_container);

                // The flag is flipped before toggleView, so the container receives the new state.
                // For example, contrato starts true, so the first tap passes false and collapses
                // that section, and a second tap passes true and opens it again.
                contratoState = !contratoState;

                expandable.toggleView(contratoState, R.id.expandable_frame_contrato);

                // The selected state mirrors the flag, so the container's appearance follows the
                // same open or closed state as its content.
                thisView.findViewById(R.id.creditohabitacao_contrato_container).setSelected(contratoState);

                ((CGDButton) v).setHoldPressed(expandable.isExpanded());
            }
        });
        // Same flip-and-toggle sequence as the contract section, driven by montanteState and the
        // amounts frame.
        thisView.findViewById(R.id.creditohabitacao_montante_toggle_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ExpandableViewMortgageCredits expandable = (ExpandableViewMortgageCredits) thisView.findViewById(R.id.creditohabitacao_montante_container);

                montanteState = !montanteState;

                expandable.toggleView(montanteState, R.id.expandable_frame_montante);

                thisView.findViewById(R.id.creditohabitacao_montante_container).setSelected(montanteState);

                ((CGDButton) v).setHoldPressed(expandable.isExpanded());
            }
        });
        // Same sequence for the terms section, driven by prazoState.
        thisView.findViewById(R.id.creditohabitacao_prazo_toggle_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ExpandableViewMortgageCredits expandable = (ExpandableViewMortgageCredits) thisView.findViewById(R.id.creditohabitacao_prazo_container);

                prazoState = !prazoState;

                expandable.toggleView(prazoState, R.id.expandable_frame_prazo);

                thisView.findViewById(R.id.creditohabitacao_prazo_container).setSelected(prazoState);

                ((CGDButton) v).setHoldPressed(expandable.isExpanded());
            }
        });
        // Same sequence for the instalments section, driven by prestacoesState.
        thisView.findViewById(R.id.creditohabitacao_prestacoes_toggle_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ExpandableViewMortgageCredits expandable = (ExpandableViewMortgageCredits) thisView.findViewById(R.id.creditohabitacao_prestacoes_container);

                prestacoesState = !prestacoesState;

                expandable.toggleView(prestacoesState, R.id.expandable_frame_prestacoes);

                thisView.findViewById(R.id.creditohabitacao_prestacoes_container).setSelected(prestacoesState);

                ((CGDButton) v).setHoldPressed(expandable.isExpanded());
            }
        });
        // Same sequence for the guarantee section, driven by garantiaState.
        thisView.findViewById(R.id.creditohabitacao_garantia_toggle_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ExpandableViewMortgageCredits expandable = (ExpandableViewMortgageCredits) thisView.findViewById(R.id.creditohabitacao_garantia_container);

                garantiaState = !garantiaState;

                expandable.toggleView(garantiaState, R.id.expandable_frame_garantia);

                thisView.findViewById(R.id.creditohabitacao_garantia_container).setSelected(garantiaState);

                ((CGDButton) v).setHoldPressed(expandable.isExpanded());
            }
        });

        ((ExpandableViewMortgageCredits) thisView.findViewById(R.id.creditohabitacao_contrato_container)).toggleView(contratoState, R.id.expandable_frame_contrato);

        // At start-up, only the contract section is pushed into its container, because it is the
        // only flag that starts true. The other four keep whatever state the layout gives them
        // until a tap or loadState changes them.
        thisView.findViewById(R.id.creditohabitacao_contrato_container).setSelected(contratoState);

    }

    /**
     * Shows the progress indicator. loadDetalheCredito hides it again once the views are filled.
     */
    public void startLoading() {
        thisView.findViewById(R.id.privhome_detalhe_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public ViewState saveState() {
        // Only the five section flags are saved. The loan data itself is not saved and is shown
        // again from the Emprestimo given to the constructor.
        PrivCreditosViewState viewState = new PrivCreditosViewState();

        viewState.contratoState = contratoState;
        viewState.montanteState = montanteState;
        viewState.prazoState = prazoState;
        viewState.prestacoesState = prestacoesState;
        viewState.garantiaState = garantiaState;

        return viewState;
    }

    @Override
    public void loadState(ViewState viewState) {
        // The cast needs a PrivCreditosViewState, such as one made by saveState. Any other
        // ViewState subclass throws ClassCastException. The object is also kept in mViewState.
        mViewState = (PrivCreditosViewState) viewState;

        // The flags are restored first, so that later taps flip from the restored values rather
        // than from the constructor defaults.
        contratoState = mViewState.contratoState;
        montanteState = mViewState.montanteState;
        prazoState = mViewState.prazoState;
        prestacoesState = mViewState.prestacoesState;
        garantiaState = mViewState.garantiaState;

        ((ExpandableViewMortgageCredits) thisView.findViewById(R.id.creditohabitacao_contrato_container)).toggleView(contratoState, R.id.expandable_frame_contrato);

        // Unlike the start-up path, loadState pushes all five sections into their containers, so
        // every section matches the restored flags, not only the contract one.
        thisView.findViewById(R.id.creditohabitacao_contrato_container).setSelected(contratoState);

        ((ExpandableViewMortgageCredits) thisView.findViewById(R.id.creditohabitacao_montante_container)).toggleView(montanteState, R.id.expandable_frame_montante);

        thisView.findViewById(R.id.creditohabitacao_montante_container).setSelected(montanteState);

        ((ExpandableViewMortgageCredits) thisView.findViewById(R.id.creditohabitacao_prazo_container)).toggleView(prazoState, R.id.expandable_frame_prazo);

        thisView.findViewById(R.id.creditohabitacao_prazo_container).setSelected(prazoState);

        ((ExpandableViewMortgageCredits) thisView.findViewById(R.id.creditohabitacao_prestacoes_container)).toggleView(prestacoesState, R.id.expandable_frame_prestacoes);

        thisView.findViewById(R.id.creditohabitacao_prestacoes_container).setSelected(prestacoesState);

        ((ExpandableViewMortgageCredits) thisView.findViewById(R.id.creditohabitacao_garantia_container)).toggleView(garantiaState, R.id.expandable_frame_garantia);

        thisView.findViewById(R.id.creditohabitacao_garantia_container).setSelected(garantiaState);

    }

    /**
     * Runs when an error dialog closes. It hides the shared loading overlay and asks the host to
     * switch to the main private-home view by its class name, so context must be a
     * PrivateHomeActivity or the cast throws.
     */
    private OnDialogFinished mErrorDialogFinishedListener = new OnDialogFinished() {

        @Override
        public void OnDialogFinished() {

            // The loading overlay is cleared before navigating, so it does not stay over the next
            // view.
            LayoutUtils.hideLoading(context);

            ((PrivateHomeActivity) context).goToView("pt.cgd.caixadirecta.views.PrivHomeMainView");

        }
    };

    /**
     * Makes the widget invisible and lets GeneralUtils handle the response with this widget's
     * context, which covers showing any error to the user.
     */
    private void showError(final GenericServerResponse result) {

        // Alpha 0 hides the content but keeps it in the layout, so the space it takes is unchanged
        // while the error is shown.
        LayoutUtils.setAlpha(thisView, 0.0f);

        GeneralUtils.handleResponse(result, context);

    }

    /**
     * Fills every detail view from the loan, then replaces the progress indicator with the holder.
     * Amount views get the value formatted by MonetaryValue plus a space and the currency code.
     * Rate views use TaxValue without a currency.
     */
    private void loadDetalheCredito(Emprestimo emprestimo) {
        SimpleDateFormat dateFormatDate;
        SimpleDateFormat dateFormatDate2;

        try {
            // Server dates arrive as year-month-day and are shown as day-month-year. Each is
            // parsed with the first format and reformatted with the second. Both formats use a
            // fixed English locale, so parsing does not depend on the device language.
            dateFormatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            dateFormatDate2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

            // The three dates share one try block. If one fails to parse or is null, the dates
            // after it in this block are left unset, but the rest of the method still runs.
            datacontratacao.setText(dateFormatDate2.format(dateFormatDate.parse(emprestimo.getDataContratacao())));
            datavencimento.setText(dateFormatDate2.format(dateFormatDate.parse(emprestimo.getDataLiquidacao())));
            montantedataproximaprestacao.setText(dateFormatDate2.format(dateFormatDate.parse(emprestimo.getDataProximaPrestacao())));

        } catch (Exception e) {
            // A date failure is logged at debug level and does not stop the rest of the details
            // from being filled.
            Log.d(this.getClass().getName(), "Method loadDetalheCredito", e);
        }

        tipotaxa.setText(emprestimo.getTipoTaxa());
        // The nominal, effective, annual effective and spread rates are each passed through
        // TaxValue for display. The reference rate is shown as the raw string from the loan.
        taxanominal.setText(new TaxValue(emprestimo.getTaxaJuroNominal()).getValueString());
        taxareferencia.setText(emprestimo.getTaxaJuroReferencia());
        taxaefetiva.setText(new TaxValue(emprestimo.getTaxaJuroEfectiva()).getValueString());
        tae.setText(new TaxValue(emprestimo.getTaxaAnualEfectiva()).getValueString());
        spread.setText(new TaxValue(emprestimo.getSpread()).getValueString());

        // The ICPT state wins when it is non-empty, and the OPCR state is the fallback when ICPT
        // is the empty string. A null ICPT value throws here, because equals is called on it.
        if (emprestimo.getEstadoEmprestimoICPT().equals("")) {
            estado.setText(emprestimo.getEstadoEmprestimoOPCR());
        } else {
            estado.setText(emprestimo.getEstadoEmprestimoICPT());
        }

        situacao.setText(emprestimo.getSituacaoFinanceira());

        // The subsidy line and rate are hidden together when the subsidy code is 999 or its
        // description is null or empty. Otherwise both are shown, with the description text and
        // the subsidy rate formatted by TaxValue.
        if ((emprestimo.getCodigoBonificacao() == 999) || (emprestimo.getCodigoBonificacaoDesc() == null) || (emprestimo.getCodigoBonificacaoDesc().equals(""))) {
            controlLabelDisplay(false, linhabonificacao, linhabonificacaolabel);
            controlLabelDisplay(false, bonificacao, bonificacaolabel);

        } else {
            controlLabelDisplay(true, linhabonificacao, linhabonificacaolabel);
            controlLabelDisplay(true, bonificacao, bonificacaolabel);

            linhabonificacao.setText(emprestimo.getCodigoBonificacaoDesc());
            bonificacao.setText(new TaxValue(emprestimo.getTaxaBonificacao()).getValueString());

        }

        // Each amount is first shown or hidden by its value, then given its text. The text is set
        // even when hidden, so the view is ready if it is later made visible.
        controlLabelDisplayLong(emprestimo.getMontanteContratado(), montantecontratado, montantecontratadoLabel);
        montantecontratado.setText(new MonetaryValue(emprestimo.getMontanteContratado()).getValueString() + " " + emprestimo.getCodigoMoeda());

        controlLabelDisplayLong(emprestimo.getMontanteUtilizado(), montanteutilizado, montanteutilizadoLabel);
        montanteutilizado.setText(new MonetaryValue(emprestimo.getMontanteUtilizado()).getValueString() + " " + emprestimo.getCodigoMoeda());

        controlLabelDisplayLong(emprestimo.getMontanteCapitalPago(), montantepago, montantepagoLabel);
        montantepago.setText(new MonetaryValue(emprestimo.getMontanteCapitalPago()).getValueString() + " " + emprestimo.getCodigoMoeda());

        controlLabelDisplayLong(emprestimo.getCapitalVicendo(), montanteemdivida, montanteemdividaLabel);
        montanteemdivida.setText(new MonetaryValue(emprestimo.getCapitalVicendo()).getValueString() + " " + emprestimo.getCodigoMoeda());

        controlLabelDisplayLong(emprestimo.getMontanteProximaPrestacao(), montanteproximaprestacao, montanteproximaprestacaoLabel);
        montanteproximaprestacao.setText(new MonetaryValue(emprestimo.getMontanteProximaPrestacao()).getValueString() + " " + emprestimo.getCodigoMoeda());

        controlLabelDisplayLong(emprestimo.getMontanteAtraso(), montanteematraso, montanteematrasolabel);
        montanteematraso.setText(new MonetaryValue(emprestimo.getMontanteAtraso()).getValueString() + " " + emprestimo.getCodigoMoeda());

        controlLabelDisplayLong(emprestimo.getMontanteCobranca(), montanteemcobranca, montanteemcobrancalabel);
        montanteemcobranca.setText(new MonetaryValue(emprestimo.getMontanteCobranca()).getValueString() + " " + emprestimo.getCodigoMoeda());

        controlLabelDisplayLong(emprestimo.getMontanteCapitalDiferido(), montantediferido, montantediferidolabel);
        montantediferido.setText(new MonetaryValue(emprestimo.getMontanteCapitalDiferido()).getValueString() + " " + emprestimo.getCodigoMoeda());

        // The deferred-capital percentage goes through TaxValue instead of MonetaryValue and has
        // no currency suffix, unlike the other amounts.
        controlLabelDisplayLong(emprestimo.getPercentagemCapitalDiferido(), montantepercentagemdiferido, montantepercentagemdiferidolabel);
        montantepercentagemdiferido.setText(new TaxValue(emprestimo.getPercentagemCapitalDiferido()).getValueString());

        controlLabelDisplayLong(emprestimo.getMontanteAmortizacoesExtraordinarias(), montanteamortizacoes, montanteamortizacoeslabel);
        montanteamortizacoes.setText(new MonetaryValue(emprestimo.getMontanteAmortizacoesExtraordinarias()).getValueString() + " " + emprestimo.getCodigoMoeda());

        // The contracted and repayment terms are always shown, with no zero check. Each joins its
        // number with its unit description, separated by a space.
        prazocontratado.setText(emprestimo.getPrazoPagamento() + " " + emprestimo.getTipoPrazoPagamentoDesc());
        prazoreembolso.setText(emprestimo.getPrazoReembolso() + " " + emprestimo.getTipoPrazoReembolsoDesc());

        // The utilisation term is the only value checked with the int variant, which matches the
        // getter's type. The other numeric checks take a Long.
        controlLabelDisplayInt(emprestimo.getPrazoUtilizacao(), prazoutilizacao, prazoutilizacaolabel);
        prazoutilizacao.setText(emprestimo.getPrazoUtilizacao() + " " + emprestimo.getTipoPrazoUtilizacaoDesc());

        controlLabelDisplayLong(emprestimo.getPrazoDiferimento(), prazodiferimento, prazodiferimentolabel);
        prazodiferimento.setText(emprestimo.getPrazoDiferimento() + " " + emprestimo.getTipoPrazoDiferimentoDesc());
        controlLabelDisplayLong(emprestimo.getNumTotalPrestacoesContratadas(), prestacoescontratadas, prestacoescontratadasLabel);
        // Instalment counts are turned into text by concatenating with an empty string, so they
        // show as plain digits without monetary formatting.
        prestacoescontratadas.setText("" + emprestimo.getNumTotalPrestacoesContratadas());
        // Text fields use the string check, so a null or empty description hides both the value
        // and its label.
        controlLabelDisplayString(emprestimo.getPeriodicidadePrestacoesDesc(), prestacoesperiodicidade, prestacoesperiodicidadeLabel);
        prestacoesperiodicidade.setText(emprestimo.getPeriodicidadePrestacoesDesc());
        controlLabelDisplayString(emprestimo.getTipoPrestacao(), prestacoestipoprestacao, prestacoestipoprestacaoLabel);
        prestacoestipoprestacao.setText(emprestimo.getTipoPrestacao());
        controlLabelDisplayLong(emprestimo.getNumPrestacaoDivida(), prestacoesemdivida, prestacoesemdividaLabel);
        prestacoesemdivida.setText("" + emprestimo.getNumPrestacaoDivida());
        controlLabelDisplayLong(emprestimo.getNumPrestacoesPagas(), prestacoespagas, prestacoespagasLabel);
        prestacoespagas.setText("" + emprestimo.getNumPrestacoesPagas());
        controlLabelDisplayLong(emprestimo.getNumPrestacoesCobranca(), prestacoesemcobranca, prestacoesemcobrancalabel);
        prestacoesemcobranca.setText("" + emprestimo.getNumPrestacoesCobranca());
        controlLabelDisplayLong(emprestimo.getNumPrestacoesAtraso(), prestacoesematraso, prestacoesematrasolabel);
        prestacoesematraso.setText("" + emprestimo.getNumPrestacoesAtraso());

        // The guarantee code is shown as received, with no visibility check.
        garantiatipo.setText(emprestimo.getCodigoGarantia());

        // Runs only after every view above has been filled, so the holder is never revealed
        // half-filled. Any exception thrown outside the date block skips this swap.
        thisView.findViewById(R.id.privhome_detalhe_progress).setVisibility(View.GONE);
        thisView.findViewById(R.id.holder).setVisibility(View.VISIBLE);

    }

    /**
     * Zero hides the value and its label, and any other number shows them. The comparison unboxes
     * the Long, so a null value throws NullPointerException, and callers must pass a non-null
     * amount.
     */
    private void controlLabelDisplayLong(Long value, CGDTextView text, CGDTextView label) {
        if (value == 0) {
            controlLabelDisplay(false, text, label);

        } else {
            controlLabelDisplay(true, text, label);

        }

    }

    /**
     * Same rule as the Long variant for primitive ints: zero hides and anything else, negatives
     * included, shows.
     */
    private void controlLabelDisplayInt(int value, CGDTextView text, CGDTextView label) {
        if (value == 0) {
            controlLabelDisplay(false, text, label);

        } else {
            controlLabelDisplay(true, text, label);

        }

    }

    /**
     * Null and the empty string both count as absent and hide the pair. A string holding only
     * spaces is not empty, so it is shown.
     */
    private void controlLabelDisplayString(String value, CGDTextView text, CGDTextView label) {
        if ((value == null) || (value.equals(""))) {
            controlLabelDisplay(false, text, label);

        } else {
            controlLabelDisplay(true, text, label);

        }

    }

    /**
     * Value and label always change together, and hidden views use GONE rather than INVISIBLE, so
     * an absent row takes no space in the layout. A null show throws on unboxing.
     */
    private void controlLabelDisplay(Boolean show, CGDTextView text, CGDTextView label) {
        if (show == true) {
            text.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);

        } else {
            text.setVisibility(View.GONE);
            label.setVisibility(View.GONE);

        }

    }

}
