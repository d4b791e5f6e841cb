/*
 * Implements the first step of changing an existing exchange order on top of the inherited order
 * form. The account, holder, nature, market, species and price-type selectors are locked, and the
 * screen is relabelled for buy or sell from the current order's type code. validateInputs reads
 * the remaining fields into a SimulaAlteracaoOrdemBolsaIn keyed by the order number and account of
 * the main view's current order, collecting every error before showing them together.
 * simulateOperation sends that object to the server as a background task. getConfirmationDetails
 * and validateVariation both take a simulation input and output: one turns them, with the current
 * order, into confirmation rows, and the other decides whether to warn about the limit's distance
 * from the quote.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EncargosBolsaBeanObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaAlteracaoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaAlteracaoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;

/**
 * Overrides hooks of PrivBolsaOperarStep1; the pickers, inputs, mMainView, mVariacao and
 * mDataSelected used below are inherited fields, and mMainView.getOrdem() is the order being
 * changed.
 */
public class PrivBolsaOrdemAlterarStep1 extends PrivBolsaOperarStep1 {


    public PrivBolsaOrdemAlterarStep1(Context context, ViewGroup parentView, OperationType operationType) {
        super(context, parentView, operationType);
    }

    /**
     * Initialize the view
     *
     * @param mContext The view context
     */
    @Override
    protected void init(Context mContext) {

        // Assigned before super.init(mContext) runs, so the inherited initialization sees this
        // step's layout id rather than any default.
        mLayoutId = R.layout.view_priv_bolsa_ordem_alterar_step1;

        // The base class does the rest of the setup with the layout id chosen above.
        super.init(mContext);

    }

    /**
     * Initialize the view
     *
     * @param mainView  The view main activity
     * @param viewType  The current view access mode
     * @param dataModel List of input data needed
     */
    @Override
    public void initialize(PrivBolsaBaseView mainView, OperationType viewType, List dataModel)  {
        super.initialize(mainView, viewType, dataModel);
    }

    /**
     * Initialize components
     */
    @Override
    protected void initializeComponents() {

        // Base components must exist first, because every call below reconfigures pickers and
        // views that the parent creates and fills.
        super.initializeComponents();

        // remove listeners
        mAccountPicker.setReadOnly();
        mAccountHolderPicker.setReadOnly();
        mNaturezaPicker.setReadOnly();
        mMercadosPicker.setReadOnly();
        mEspeciesPicker.setReadOnly();
        // The stop toggle is both disabled and stripped of its change listener, so its checked
        // state, which validateInputs reads through isChecked(), stays as the base setup left it.
        mTiposPrecoStop.setEnabled(false);
        mTiposPrecoStop.removeOnCheckedChangeListener();
        mTiposPreco.setReadOnly();

        // hide view parts
        mInnerView.findViewById(R.id.dadosEspecie_header_text).setVisibility(View.GONE);
        // The species header and market note are hidden because the species and market cannot be
        // changed on this screen.
        mMercadoNota.setVisibility(View.GONE);
        // Only the exact code MKAC selects the buy labels for the operation and quantity title;
        // every other type code gets the sell labels.
        if (mMainView.getOrdem().getTipoOrdemCode().equals("MKAC")) {
            mOperacao.setText(Literals.getLabel(mContext, "bolsa.comprar.dadosOrdem.operacao"));
            ((CGDTextView) mInnerView.findViewById(R.id.accoes_quantidade_label)).setText(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.accoes.quantidade.titulo"));
        } else {
            mOperacao.setText(Literals.getLabel(mContext, "bolsa.vender.dadosOrdem.operacao"));
            ((CGDTextView) mInnerView.findViewById(R.id.accoes_quantidade_label)).setText(Literals.getLabel(mContext, "bolsa.vender.dadosEspecie.accoes.quantidade.titulo"));
        }

        // set weight of the buttons according to form factor
        // retirar os fixes e fazer por condição
        if (LayoutUtils.isTablet(mContext)) {
            ((CGDButton) mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f));
            ((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f));
        } else {
            ((CGDButton) mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f));
            ((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.05f));
        }

        // Set after super.initializeComponents(), so once initialization ends the inherited field
        // holds the type code of the order being changed.
        mBolsaOrderTypesServerCode = mMainView.getOrdem().getTipoOrdemCode();

    }

    /**
     * Validate all screen inputs
     *
     * @return The simulate input model to be sent to server. null if some error exists
     */
    @Override
    protected GenericOperationIn validateInputs() {

        // initialize variables
        List<ErrorMessage> errorMessages = new ArrayList<>();
        // Declared with the base type so the same variable can be nulled on error and returned;
        // every setter call below needs the cast to the change-order input.
        GenericOperationIn inObject = new SimulaAlteracaoOrdemBolsaIn();

        // base details
        ((SimulaAlteracaoOrdemBolsaIn) inObject).setOrdemBolsa(mMainView.getOrdem().getOrdemBolsa());
        ((SimulaAlteracaoOrdemBolsaIn) inObject).setConta(mMainView.getOrdem().getAccountAFOrderFullKey());

        // Test mEspeciesPicker
        if (mEspeciesPicker.getItemSelected() == null) {
            // Errors are collected rather than returned early, so one pass flags every bad field
            // and shows all messages together.
            mEspeciesPicker.setContainsError(true);
            errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.especie.error.titulo"), Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.especie.error.empty")));
        } else {
            // Test fields depending on mEspeciesPicker type selection
            if (!mEspeciesPicker.getItemSelected().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACOES)) {
                // Test mAccoesQuantidade
                if (mAccoesQuantidade.getText().toString().equals("")) {
                    // Only emptiness is checked here; a non-empty value goes straight to
                    // Integer.valueOf.
                    mAccoesQuantidade.setContainsError(true);
                    errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.accoes.quantidade.error.titulo"), Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.accoes.quantidade.error.empty")));
                } else {
                    // prepare
                    ((SimulaAlteracaoOrdemBolsaIn) inObject).setQuantidade(Integer.valueOf(mAccoesQuantidade.getText().toString()));
                }
            } else {
                // Test mObrigacoesMontanteInputs
                ViewHolder vHolder = (ViewHolder) mObrigacoesMontanteInputs.getTag();
                // Bond amounts are parsed from vHolder.input1 and input3 with the fixed
                // OBRIGACOES_CASAS_DECIMAIS scale, not the species' own decimal count.
                MonetaryValue montante = OperationsUtils.parseAmount(vHolder.input1, vHolder.input3, OBRIGACOES_CASAS_DECIMAIS);
                // A null parse and a zero amount are both rejected, and each input is flagged with
                // the other as its dependency. On success the quantity is sent as 0 and the amount
                // travels in montanteObrigacoes instead.
                if (montante == null || montante.getValueLong() == 0) {
                    ((CGDEditText) vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder.input3});
                    ((CGDEditText) vHolder.input3).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder.input1});

                    errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.obrigacoes.montante.error.titulo"),
                            Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.obrigacoes.montante.error.empty")));
                } else {
                    // prepare
                    ((SimulaAlteracaoOrdemBolsaIn) inObject).setQuantidade(Integer.valueOf(0));
                    ((SimulaAlteracaoOrdemBolsaIn) inObject).setMontanteObrigacoes(montante.getValueLong());
                }
            }

            // The limit is parsed at the species' decimal scale, and the quote is wrapped at that
            // same scale, so the longs compared below share one unit.
            ViewHolder vHolder = (ViewHolder) mTiposPrecoLimiteInputs.getTag();
            MonetaryValue amountLimite = OperationsUtils.parseAmount(vHolder.input1, vHolder.input3, mEspeciesPicker.getItemSelected().getNumeroCasasDecimais());
            MonetaryValue cotacao = new MonetaryValue(mEspeciesPicker.getItemSelected().getCotacao(), mEspeciesPicker.getItemSelected().getNumeroCasasDecimais());

            // tipo de preço
            if ((mTiposPreco.getSelected() == 0) && (amountLimite == null || amountLimite.getValueLong() == 0)) {
                ((CGDEditText) vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder.input3});
                ((CGDEditText) vHolder.input3).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder.input1});
                // Price type index 0 is the only selection whose limit is checked: a missing or
                // zero limit fails first, otherwise the limit must be a multiple of the species'
                // numeroMultiplo, and #REPLACE# in that message is filled with Helper.getMultiple
                // for the species.
                errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.titulo"),
                        Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.empty")));
            } else if ((mTiposPreco.getSelected() == 0) && !Helper.isMultiple(amountLimite.getValueLong(), mEspeciesPicker.getItemSelected().getNumeroMultiplo())) {
                // Verificar value limite é multiplo de multi
                errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.titulo"),
                        Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.multiple").replace("#REPLACE#", Helper.getMultiple(mEspeciesPicker.getItemSelected().getNumeroCasasDecimais(), mEspeciesPicker.getItemSelected().getNumeroMultiplo()))));
            } else {
                // Reached when the price type is not index 0 or the limit passed both checks; the
                // parsed limit is then sent as montante.
                assert amountLimite != null;
                ((SimulaAlteracaoOrdemBolsaIn) inObject).setMontante(amountLimite.getValueLong());
            }

            // The same holder variable is reused for the stop inputs, so from here vHolder refers
            // to the stop fields.
            vHolder = (ViewHolder) mTiposPrecoStopInputs.getTag();
            MonetaryValue amountStop = OperationsUtils.parseAmount(vHolder.input1, vHolder.input3, mEspeciesPicker.getItemSelected().getNumeroCasasDecimais());
            // Stop checks apply only when the price type is index 0 and the stop toggle is
            // checked; the same condition guards each of the three tests below.
            if ((mTiposPreco.getSelected() == 0) && mTiposPrecoStop.isChecked() && (amountStop == null || amountStop.getValueLong() == 0)) {
                ((CGDEditText) vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder.input3});
                ((CGDEditText) vHolder.input3).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder.input1});
                errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.titulo"),
                        Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.empty")));
            } else {
                assert amountStop != null;
                // Like the limit, the stop must be a multiple of the species' numeroMultiplo, with
                // the same #REPLACE# substitution.
                if ((mTiposPreco.getSelected() == 0) && mTiposPrecoStop.isChecked() && !Helper.isMultiple(amountStop.getValueLong(), mEspeciesPicker.getItemSelected().getNumeroMultiplo())) {
                    errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.titulo"),
                            Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.multiple").replace("#REPLACE#", Helper.getMultiple(mEspeciesPicker.getItemSelected().getNumeroCasasDecimais(), mEspeciesPicker.getItemSelected().getNumeroMultiplo()))));
                } else {
                    assert amountLimite != null;
                    // The stop must lie above the last quote and not above the limit. Example with
                    // a quote of 1000 and a limit of 1200: a stop of 1100 passes, 1000 fails
                    // (equal to the quote) and 1300 fails (above the limit).
                    if ((mTiposPreco.getSelected() == 0) && mTiposPrecoStop.isChecked() && ((amountStop.getValueLong() > amountLimite.getValueLong()) || (amountStop.getValueLong() <= cotacao.getValueLong()))) {
                        errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.titulo"),
                                Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.range")));
                    } else {
                        ((SimulaAlteracaoOrdemBolsaIn) inObject).setMontanteStop(amountStop.getValueLong());
                    }
                }
            }

            ((SimulaAlteracaoOrdemBolsaIn) inObject).setDataValidade(SessionCache.getServiceDateFormat().format(mDataSelected));
        }

        // When any check failed, all gathered messages are shown in one call under a common title,
        // and the partly filled input is dropped.
        if (errorMessages.size() > 0) {
            //show error messages
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, errorMessages);
            inObject = null;
        }

        // The validity date was formatted with the service date format from mDataSelected, only on
        // the branch where a species was selected.
        return inObject;

    }

    /**
     * Call the server to simulate the operation
     *
     * @param simulateIn       The object with the simulation input data
     * @param responseListener Listener for server response
     */
    @Override
    protected void simulateOperation(GenericOperationIn
                                             simulateIn, ServerResponseListener responseListener) {

        // Runs the change-order simulation as the NegociacaoSimulacaoTask background task; the
        // result reaches the caller only through responseListener. simulateIn must be the object
        // built by validateInputs, given the cast.
        ViewTaskManager.launchTask(BolsaViewModel.getOrdemAlterarSimular((SimulaAlteracaoOrdemBolsaIn) simulateIn,
                responseListener), ViewTaskManager.ViewTaskManagerEnum.NegociacaoSimulacaoTask
        );

    }

    /**
     * Get a list with the operation confirmation details
     *
     * @param inObj  Input object used in simulation
     * @param outObj Output object arriving from simulation
     * @return List with the details to be presented in the confirmation screen
     */
    @Override
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) {

        // Both casts assume the objects came from this step's validateInputs and change-order
        // simulation.
        SimulaAlteracaoOrdemBolsaIn inModel = (SimulaAlteracaoOrdemBolsaIn) inObj;
        SimulaAlteracaoOrdemBolsaOut outModel = (SimulaAlteracaoOrdemBolsaOut) outObj;

        // Rows are appended in display order, so the order of the add calls below is the order on
        // the confirmation screen.
        List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
        // Account, holder and operation rows come from the order being changed, not from the
        // locked pickers.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.conta.conta.titulo"), mMainView.getOrdem().getAccountAFDescription(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.conta.titular.titulo"), mMainView.getOrdem().getAccountAFTitular(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.operacao.titulo"), mMainView.getOrdem().getTipoOrdemFullDesc(), null, null));
        // The stop suffix depends on the original order's precoStop, not on the stop entered in
        // this change.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.ordem.titulo"), mMainView.getOrdem().getTipoOperacaoFullDesc() + (mMainView.getOrdem().getPrecoStop() != 0 ? " " + Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.ordem.precoStop") : ""), null, null));
        // Nature, market and species rows read the locked pickers, which still hold the values set
        // during initialization.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.tipo.titulo"), mNaturezaPicker.getItemSelected().getClientCode(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.mercado.titulo"), mMercadosPicker.getItemSelected().getDescricao(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.especie.titulo"), mEspeciesPicker.getItemSelected().getNome(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.isin.titulo"), mMainView.getOrdem().getCodigoIsin(), null, null));
        // Quantity versus amount is chosen by the nature picker's server code, whereas
        // validateInputs chose by the selected species' nature id.
        if (!mNaturezaPicker.getItemSelected().getServerCode().equalsIgnoreCase(OBRIGACOES)) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.quantidade.titulo"), Helper.DoubleToInteiroStringFormatter(inModel.getQuantidade()), null, null));
        } else {
            // Formatted at OBRIGACOES_CASAS_DECIMAIS, the same scale used when the amount was
            // parsed, followed by the traded species' currency.
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.montante.titulo"), new MonetaryValue(inModel.getMontanteObrigacoes(), OBRIGACOES_CASAS_DECIMAIS).getValueString() + " " + mMainView.getOrdem().getEspecieParaNegociacao().getMoeda(), null, null));
        }
        // Bond quotes are shown as a percentage and others in the species currency, followed by
        // the quote's date and time in parentheses.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.ultimaCotacao.titulo"), new MonetaryValue(mMainView.getOrdem().getEspecieParaNegociacao().getCotacao(), mMainView.getOrdem().getNumeroCasasDecimais()).getValueString() + " " + (mNaturezaPicker.getItemSelected().getServerCode().equalsIgnoreCase(OBRIGACOES) ? "%" : mMainView.getOrdem().getEspecieParaNegociacao().getMoeda()) + " (" + mMainView.getOrdem().getEspecieParaNegociacao().getDataHoraCotacao() + ")", null, null));
        // A zero montante means no limit was sent, so the row is omitted; a limit of 1150 at two
        // decimals would read as the formatted value of 11.50 with the order currency.
        if (inModel.getMontante() != 0) {
            // Uses the order's decimal count and order currency, while the quote row above uses
            // the species currency.
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.limite.titulo"), new MonetaryValue(inModel.getMontante(), mMainView.getOrdem().getNumeroCasasDecimais()).getValueString() + " " + (mNaturezaPicker.getItemSelected().getServerCode().equalsIgnoreCase(OBRIGACOES) ? "%" : mMainView.getOrdem().getMoedaOrdem()), null, null));
        }
        // Same rule as the limit row: a zero stop is treated as absent and leaves the row out.
        if (inModel.getMontanteStop() != 0) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.precoStop.titulo"), new MonetaryValue(inModel.getMontanteStop(), mMainView.getOrdem().getNumeroCasasDecimais()).getValueString() + " " + (mNaturezaPicker.getItemSelected().getServerCode().equalsIgnoreCase(OBRIGACOES) ? "%" : mMainView.getOrdem().getMoedaOrdem()), null, null));
        }
        // The validity date makes a round trip from the service format in the input back to a Date
        // and then into the display format.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.validade.titulo"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(inModel.getDataValidade())), null, null));
        // Each estimated total is left blank when the server did not send it; here the
        // MonetaryValue is built without a decimal count.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.iliquido.titulo"), (outModel.getOrdemBolsa().getMontanteIliqTotalEstimado() != null ? new MonetaryValue(outModel.getOrdemBolsa().getMontanteIliqTotalEstimado().longValue()).getValueString() + " " + outModel.getOrdemBolsa().getMoedaIliqTotalEstimado() : ""), null, null));
        // The commission is read from the first charge entry in the simulation output.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.comissao.titulo"), (outModel.getOrdemBolsa().getEncargosOrdem() != null && outModel.getOrdemBolsa().getEncargosOrdem().get(0) != null ? new MonetaryValue(((EncargosBolsaBeanObj) outModel.getOrdemBolsa().getEncargosOrdem().get(0)).getMontanteMovimento().longValue()).getValueString() + " " + (((EncargosBolsaBeanObj) outModel.getOrdemBolsa().getEncargosOrdem().get(0)).getCodMoeda()) : ""), null, null));
        // The tax is read from the second charge entry, with the same blank value when the charge
        // list is null.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.imposto.titulo"), (outModel.getOrdemBolsa().getEncargosOrdem() != null && outModel.getOrdemBolsa().getEncargosOrdem().get(1) != null ? new MonetaryValue(((EncargosBolsaBeanObj) outModel.getOrdemBolsa().getEncargosOrdem().get(1)).getMontanteMovimento().longValue()).getValueString() + " " + (((EncargosBolsaBeanObj) outModel.getOrdemBolsa().getEncargosOrdem().get(1)).getCodMoeda()) : ""), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.total.titulo"), (outModel.getOrdemBolsa().getMontanteLiqTotalEstimado() != null ? new MonetaryValue(outModel.getOrdemBolsa().getMontanteLiqTotalEstimado().longValue()).getValueString() + " " + outModel.getOrdemBolsa().getMoedaLiqTotalEstimado() : ""), null, null));
        // The variation alert row is added only for the exact VC1 flag; null or any other value
        // adds nothing.
        if (outModel.getOrdemBolsa().getAlertaVariacaoMaior10() != null && outModel.getOrdemBolsa().getAlertaVariacaoMaior10().equals("VC1")) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.alertaVariacaoTitulo"), Literals.getLabel(mContext, "bolsa.comprar.step2.alertaVariacaoMensagem"), null, null));
        }
        // This row carries just its label, with an empty value.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.recomendacao"), "", null, null));
        return detailList;
    }

    /**
     * Validate the price variation of the operation and warn the user if needed
     *
     * @param in the simulation input object
     * @param out the simulation output object
     */
    @Override
    public void validateVariation(GenericOperationIn in, GenericOut out) {
        // The cast assumes the input came from this step's validateInputs.
        SimulaAlteracaoOrdemBolsaIn inObj = (SimulaAlteracaoOrdemBolsaIn) in;
        // The quote is wrapped with the order's decimal count so its long value serves as the
        // divisor below.
        MonetaryValue cotacao = new MonetaryValue(mMainView.getOrdem().getEspecieParaNegociacao().getCotacao(), mMainView.getOrdem().getNumeroCasasDecimais());
        // Set when the local ratio exceeds mVariacao; it only matters when the server flag is null
        // or NOOP.
        boolean localValidation = false;
        String messageToClient = Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.variation");

        // The cast to double makes this a floating-point division, so a zero quote gives Infinity
        // (alert raised) or NaN (no alert) instead of throwing. For example, a quote of 1000 and a
        // limit of 1150 give a ratio of 0.15, which is then compared with mVariacao. This check
        // only runs when a limit amount was set.
        if ((inObj.getMontante() != 0) && (Math.abs((double)(mMainView.getOrdem().getEspecieParaNegociacao().getCotacao() - inObj.getMontante()) / (cotacao.getValueLong() ) ) > mVariacao)) {
            localValidation = true;
        }

        // With no simulation output no dialog is shown at all, even when the local check failed.
        if (out != null) {
            SimulaAlteracaoOrdemBolsaOut simulateOutput = (SimulaAlteracaoOrdemBolsaOut) out;
            // A missing server flag falls back to the local check.
            if (simulateOutput.getOrdemBolsa().getAlertaVariacaoMaior10() == null) {
                if (localValidation) {
                    showAlertDialog(messageToClient);
                }
            } else if (simulateOutput.getOrdemBolsa().getAlertaVariacaoMaior10().equals("VC1")) {
                // VC1 always raises the dialog, whatever the local check found.
                showAlertDialog(messageToClient);
            } else if (simulateOutput.getOrdemBolsa().getAlertaVariacaoMaior10().equals("NOOP")) {
                // NOOP also falls back to the local check.
                if (localValidation) {
                    showAlertDialog(messageToClient);
                }
            } else {
                // Any other flag value only logs at debug level and shows nothing.
                Log.d(getClass().getName(), "Method validateVariation ---> else with empty body");
            }
        }
    }

    /**
     * Navigate back to the orders list
     */
    @Override
    protected void navigateToBack() {
        ((PrivateHomeActivity) mContext).goToView(PrivBolsaOrdemListar.class.getSimpleName());
    }

}
