/*
 * Collects the fields of a stock order form into a NegociacaoIn request and validates them, then
 * sends it for simulation, turns the simulation result into confirmation rows and checks how far
 * the limit price is from the quote. initializeComponents builds three ViewHolder pairs, each an
 * integer-part and a decimal-part field, and stores each pair as the tag of its container.
 * validateInputs later reads the prices and the bond amount back from those tags, so
 * initializeComponents must run before any validation. The order form state comes from fields
 * inherited from PrivBolsaStep1Generic: the pickers, the selected account, the credit flag, the
 * order-type code, the chosen date and mVariacao. The request built by validateInputs is the input
 * that simulateOperation, getConfirmationDetails and validateVariation all cast back to
 * NegociacaoIn.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EncargosBolsaBeanObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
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
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1GenericViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1ViewState;

/**
 * Private account bolsa comprar step1 main view
 */
public class PrivBolsaOperarStep1 extends PrivBolsaStep1Generic {

    // Amount Input limits
    private final int AMOUNT_INTEGER_MAX_CHARACTERS = 13;
    private final int AMOUNT_DECIMAL_MAX_CHARACTERS = 3;

    /**
     * Holds the currency of the selected balance; it is looked up in initializeComponents and only
     * written by setBalanceInfo.
     */
    protected TextView mAmountCurrencyLabel;

    /**
     * Pairs the integer-part field (input1) with the decimal-part field (input3) of one amount, so
     * that a single container tag gives validateInputs both halves; input2 is never assigned in
     * this class.
     */
    protected class ViewHolder {
        public EditText input1, input2, input3;
    }

    /**
     * Hands everything to the parent; the OperationType passed here is kept by the parent view.
     */
    public PrivBolsaOperarStep1(Context context, ViewGroup parent, OperationType type) {
        super(context, parent, type);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    public void initialize(PrivBolsaBaseView baseViewListener, OperationType OperationType, List listaContas) {
        super.initialize(baseViewListener, OperationType, listaContas);
    }

    /**
     * Restores a saved form in three steps: the parent restores its own state, the currency label
     * is refreshed from any balance that was restored, and then the saved input fields are
     * applied.
     */
    @Override
    public void initialize(PrivBolsaBaseView baseViewListener, OperationType OperationType, List listaContas, PrivBolsaOrdemOperarStep1ViewState savedViewState) {

        super.initialize(baseViewListener, OperationType, listaContas, savedViewState);

        // Only a balance already restored by the parent can refresh the label; with no balance the
        // label keeps its layout text.
        if (mSelectedBalance != null)
            setBalanceInfo(mSelectedBalance);

        // The saved state must be the generic subclass produced by saveViewState, otherwise this
        // cast throws ClassCastException.
        this.restoreInputList(((PrivBolsaOrdemOperarStep1GenericViewState) savedViewState).getFields());

    }

    @Override
    protected void initializeComponents() {

        // Runs the parent setup first, because everything below reads mInnerView and the inherited
        // input fields.
        super.initializeComponents();

        mAmountCurrencyLabel = (TextView) mInnerView.findViewById(R.id.limite_amount_currency);

        // keep the limit price input pair in the container's tag
        ViewHolder vHolder = new ViewHolder();
        // Limit price pair: input1 receives the integer part and input3 the decimal part;
        // validateInputs reads them back in this order.
        vHolder.input1 = mTiposPrecoLimiteInteiro;
        vHolder.input3 = mTiposPrecoLimiteDecimal;
        mTiposPrecoLimiteInputs.setTag(vHolder);

        // set input listeners
        setIntegerAmountInputListeners(vHolder.input1, vHolder.input3);
        // The integer-part listener is given both fields of the pair, while the decimal-part
        // listener is given only its own field.
        setDecimalAmountInputListeners(vHolder.input3);

        // Links the two fields of the pair with the value 13, the same number held by
        // AMOUNT_INTEGER_MAX_CHARACTERS.
        LayoutUtils.setJumpToNextBox(vHolder.input1, vHolder.input3, 13);

        // keep the stop price input pair in the container's tag
        ViewHolder vHolder1 = new ViewHolder();
        // Stop price pair, built the same way and read back from mTiposPrecoStopInputs when the
        // stop checkbox applies.
        vHolder1.input1 = mTiposPrecoStopInteiro;
        vHolder1.input3 = mTiposPrecoStopDecimal;
        mTiposPrecoStopInputs.setTag(vHolder1);

        // set input listeners
        setIntegerAmountInputListeners(vHolder1.input1, vHolder1.input3);
        setDecimalAmountInputListeners(vHolder1.input3);

        LayoutUtils.setJumpToNextBox(vHolder1.input1, vHolder1.input3, 13);

        // keep the bond amount input pair in the container's tag
        ViewHolder vHolder2 = new ViewHolder();
        vHolder2.input1 = mObrigacoesMontanteInteiro;
        vHolder2.input3 = mObrigacoesMontanteDecimal;
        // Caps the bond amount decimals at OBRIGACOES_CASAS_DECIMAIS, the same precision
        // validateInputs uses to parse the amount and getConfirmationDetails uses to display it,
        // so the typed digits, the parsed value and the shown value all agree.
        mObrigacoesMontanteDecimal.setMaxDigits(OBRIGACOES_CASAS_DECIMAIS);
        mObrigacoesMontanteInputs.setTag(vHolder2);

        // set input listeners
        setIntegerAmountInputListeners(vHolder2.input1, vHolder2.input3);
        setDecimalAmountInputListeners(vHolder2.input3);

        LayoutUtils.setJumpToNextBox(vHolder2.input1, vHolder2.input3, 13);
    }

    @Override
    public PrivBolsaOrdemOperarStep1ViewState saveViewState() {

        // Starts a fresh generic state holding the account picker, then lets the overload below
        // add the parent's fields to that same object.
        PrivBolsaOrdemOperarStep1GenericViewState viewState = new PrivBolsaOrdemOperarStep1GenericViewState();

        viewState.addField(new DropDownBoxViewState(mAccountPicker));

        return saveViewState(viewState);
    }

    @Override
    public PrivBolsaOrdemOperarStep1ViewState saveViewState(PrivBolsaOrdemOperarStep1ViewState viewState) {

        // The parent fills the given state, and the account picker is appended to it; the caller's
        // own object is returned, which is the same instance as vState.
        PrivBolsaOrdemOperarStep1GenericViewState vState = (PrivBolsaOrdemOperarStep1GenericViewState) super.saveViewState(viewState);

        vState.addField(new DropDownBoxViewState(mAccountPicker));

        return viewState;
    }

    /**
     * Matches each saved field by view id against five fixed ids and applies it to the EditText
     * with that id in mInnerView. Ids outside the five are skipped, an empty list changes nothing,
     * and duplicate ids are applied in list order, so the last one wins.
     */
    protected void restoreInputList(List<InputFieldViewState> inputs) {
        for (InputFieldViewState input : inputs) {
            if (input.getId() == R.id.payment_reference_input1) {
                input.AplyState((EditText) mInnerView.findViewById(R.id.payment_reference_input1));
            } else if (input.getId() == R.id.payment_reference_input2) {
                input.AplyState((EditText) mInnerView.findViewById(R.id.payment_reference_input2));
            } else if (input.getId() == R.id.payment_reference_input3) {
                input.AplyState((EditText) mInnerView.findViewById(R.id.payment_reference_input3));
            } else if (input.getId() == R.id.payment_integer_amount) {
                input.AplyState((EditText) mInnerView.findViewById(R.id.payment_integer_amount));
            } else if (input.getId() == R.id.payment_decimal_amount) {
                input.AplyState((EditText) mInnerView.findViewById(R.id.payment_decimal_amount));
            }
        }
    }

    @Override
    protected void setBalanceInfo(SaldosOut saldo) {
        // The parent handles the balance first; a null balance leaves the currency label as it
        // was.
        super.setBalanceInfo(saldo);
        if (saldo != null) {
            // show the account currency next to the limit amount
            String currency = saldo.getMoeda();
            mAmountCurrencyLabel.setText(currency);
        }
    }

    /**
     * Fills result from the form and collects every field error into listaErros instead of
     * stopping at the first one. It returns null when any error was found, after showing them all
     * together, and returns the filled request otherwise. The only early exit is a missing species
     * while mMainView already holds an order.
     */
    protected GenericOperationIn validateInputs(List<ErrorMessage> listaErros, NegociacaoIn result) {
        result.setConta(mSelectedAccount.getNumeroConta());
        result.setNomeTitular(mAccountHolderPicker.getItemSelected().getNome());
        result.setTitularCode(Long.valueOf(mAccountHolderPicker.getItemSelected().getCodigo()));
        // With no species selected, an existing order on the main view gets one direct error and
        // an immediate null return. Otherwise the picker is flagged and an error is queued, and
        // every species-dependent field below is skipped.
        if (mEspeciesPicker.getItemSelected() == null) {
            if (mMainView.getOrdem() != null) {
                mMainView.showError(Literals.getLabel(mContext, "bolsa.comprar.step1.especie.noResults"));
                return null;
            } else {
                mEspeciesPicker.setContainsError(true);
                listaErros.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.especie.error.titulo"), Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.especie.error.empty")));
            }
        } else {
            result.setNatureza(mEspeciesPicker.getItemSelected().getNaturezaEspecieId());
            result.setEspecie(mEspeciesPicker.getItemSelected());


            // Non-bond species are ordered by quantity, which must have 1 to 10 characters and be
            // positive: "0" is rejected and "25" sets a quantity of 25. The length tests
            // short-circuit, so empty text is never passed to Long.valueOf.
            if (!mEspeciesPicker.getItemSelected().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACOES)) {
                // testing size of input (edittext field)
                if (mAccoesQuantidade.getText().toString().length() < 1 ||
                        mAccoesQuantidade.getText().toString().length() > 10 ||
                        Long.valueOf(mAccoesQuantidade.getText().toString()) <= 0) {
                    mAccoesQuantidade.setContainsError(true);
                    listaErros.add(
                            new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.accoes.quantidade.error.titulo"),
                                    Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.accoes.quantidade.error.empty")));
                } else {
                    result.setQuantidade(Long.valueOf(mAccoesQuantidade.getText().toString()));
                }

            } else {

                // Bonds are ordered by amount instead of quantity. The amount is parsed at
                // OBRIGACOES_CASAS_DECIMAIS; a missing or zero value flags both fields, each
                // naming the other as its dependency.
                ViewHolder vHolder = (ViewHolder) mObrigacoesMontanteInputs.getTag();
                MonetaryValue montante = OperationsUtils.parseAmount(vHolder.input1, vHolder.input3, OBRIGACOES_CASAS_DECIMAIS);

                if (montante == null || montante.getValueLong() == 0) {
                    ((CGDEditText) vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder.input3});
                    ((CGDEditText) vHolder.input3).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder.input1});
                    listaErros.add(
                            new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.obrigacoes.montante.error.titulo"),
                                    Literals.getLabel(mContext, "bolsa.comprar.obrigacoes.montante.error.empty")));
                } else {
                    // For a valid bond amount the quantity is set to zero, so the request carries
                    // only the amount.
                    result.setQuantidade(0L);
                    result.setMontante(montante.getValueLong());
                }

            }

            // Price option index 1 sets the IsAoMelhor flag. The stop flag is read from the
            // checkbox only under option 0, and any other option forces it to false.
            result.setIsAoMelhor(mTiposPreco.getSelected() == 1);
            result.setIsPrecoSTOP(mTiposPreco.getSelected() == 0 ? mTiposPrecoStop.isChecked() : false);

            // With credit selected, the credit account key and number are copied from
            // selectedAccountCCif; otherwise only the false flag is sent.
            if (recursoCreditoSelecionado) {
                result.setContaCreditoFullkey(selectedAccountCCif.getKey());
                result.setRecursoCredito(recursoCreditoSelecionado);
                result.setNumeroContaCredito(selectedAccountCCif.getNumeroConta());
            } else {
                result.setRecursoCredito(recursoCreditoSelecionado);
            }

            ViewHolder vHolder = (ViewHolder) mTiposPrecoLimiteInputs.getTag();
            // Parses the limit at the species' own decimal count, and builds cotacao with the same
            // count, so the stop range checks below compare values of the same scale.
            MonetaryValue amountLimite = OperationsUtils.parseAmount(vHolder.input1, vHolder.input3, mEspeciesPicker.getItemSelected().getNumeroCasasDecimais());
            MonetaryValue cotacao = new MonetaryValue(mEspeciesPicker.getItemSelected().getCotacao(),
                    mEspeciesPicker.getItemSelected().getNumeroCasasDecimais());
            // testing if amount is present
            if (mTiposPreco.getSelected() == 0 && (amountLimite == null || amountLimite.getValueLong() == 0)) {
                ((CGDEditText) vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder.input3});
                ((CGDEditText) vHolder.input3).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder.input1});
                listaErros.add(
                        new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.titulo"),
                                Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.empty")));
            } else {
                assert amountLimite != null;
                // Under option 0 a non-empty limit must also be a multiple of the species'
                // getNumeroMultiplo. The error text has #REPLACE# swapped for the value built by
                // Helper.getMultiple from the decimal count and that multiple. Under any other
                // option this branch copies the parsed limit into the request as well, and
                // getConfirmationDetails later shows a limit row only when it is non-zero.
                if (mTiposPreco.getSelected() == 0 && !Helper.isMultiple(amountLimite.getValueLong(), mEspeciesPicker.getItemSelected().getNumeroMultiplo())) {
                    listaErros.add(
                            new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.titulo"),
                                    Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.multiple").replace("#REPLACE#",
                                            Helper.getMultiple(mEspeciesPicker.getItemSelected().getNumeroCasasDecimais(),
                                                    mEspeciesPicker.getItemSelected().getNumeroMultiplo())))
                    );
                } else {
                    result.setPrecoLimite(amountLimite.getValueLong());
                }
            }


            ViewHolder vHolder1 = (ViewHolder) mTiposPrecoStopInputs.getTag();
            // The stop price is required, and checked for the same multiple rule, only when option
            // 0 is chosen and the stop checkbox is ticked.
            MonetaryValue amountStop = OperationsUtils.parseAmount(vHolder1.input1, vHolder1.input3, mEspeciesPicker.getItemSelected().getNumeroCasasDecimais());

            if (mTiposPreco.getSelected() == 0 && mTiposPrecoStop.isChecked() && (amountStop == null || amountStop.getValueLong() == 0)) {
                ((CGDEditText) vHolder1.input1).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder1.input3});
                ((CGDEditText) vHolder1.input3).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) vHolder1.input1});
                listaErros.add(
                        new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.titulo"),
                                Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.empty")));
            } else {
                assert amountStop != null;
                if (mTiposPreco.getSelected() == 0 && mTiposPrecoStop.isChecked() && !Helper.isMultiple(amountStop.getValueLong(), mEspeciesPicker.getItemSelected().getNumeroMultiplo())) {
                    listaErros.add(
                            new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.titulo"),
                                    Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.multiple").replace("#REPLACE#",
                                            Helper.getMultiple(mEspeciesPicker.getItemSelected().getNumeroCasasDecimais(),
                                                    mEspeciesPicker.getItemSelected().getNumeroMultiplo())))
                    );
                } else {
                    assert amountLimite != null;
                    // For code "MKAC" the stop must lie strictly between the quote and the limit:
                    // with a quote of 1000 and a limit of 1100, a stop of 1050 passes, and a stop
                    // of 1100 or 1000 fails. For "MKUC" the order is reversed, limit < stop <
                    // quote: with a quote of 1000 and a limit of 900, a stop of 950 passes. Any
                    // other code skips the range check.
                    if (mBolsaOrderTypesServerCode.equals("MKAC") && mTiposPreco.getSelected() == 0 && mTiposPrecoStop.isChecked() &&
                            (amountStop.getValueLong() >= amountLimite.getValueLong() || amountStop.getValueLong() <= cotacao.getValueLong())) {
                        listaErros.add(
                                new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.titulo"),
                                        Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.range")));
                    } else if (mBolsaOrderTypesServerCode.equals("MKUC") && mTiposPreco.getSelected() == 0 && mTiposPrecoStop.isChecked() &&
                            (amountStop.getValueLong() <= amountLimite.getValueLong() || amountStop.getValueLong() >= cotacao.getValueLong())) {
                        listaErros.add(
                                new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.titulo"),
                                        Literals.getLabel(mContext, "bolsa.vender.tipoPreco.tipoPreco.limite.precoStop.error.range")));
                    } else {
                        result.setPrecoStop(amountStop.getValueLong());
                    }
                }
            }

            // The order-type code and the validity date are sent even if errors were queued above,
            // but a request with errors is never returned.
            result.setTipoOrdemExecutar(mBolsaOrderTypesServerCode);

            // The date is formatted with the service format; getConfirmationDetails parses it back
            // with SessionCache.convertStringToDate.
            result.setDataValidade(SessionCache.getServiceDateFormat().format(mDataSelected));
        }

        // All queued errors are shown together under one generic heading, and null tells the
        // caller to stop.
        if (listaErros.size() > 0) {
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, listaErros);
            return null;
        }

        return result;
    }

    @Override
    protected GenericOperationIn validateInputs() {
        // A new error list and a new request are made on each call, so nothing carries over from
        // an earlier validation.
        List<ErrorMessage> listaErros = new ArrayList<>();
        NegociacaoIn result = new NegociacaoIn();

        return validateInputs(listaErros, result);
    }

    @Override
    protected void simulateOperation(GenericOperationIn inObj, ServerResponseListener listener) {

        // inObj must be the NegociacaoIn built by validateInputs; the simulation runs as a
        // NegociacaoSimulacaoTask and its result goes to listener.
        ViewTaskManager.launchTask(BolsaViewModel.getNegociacaoSimulacao((NegociacaoIn) inObj, listener), ViewTaskManager.ViewTaskManagerEnum.NegociacaoSimulacaoTask);

    }

    @Override
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) {
        NegociacaoIn inModel = (NegociacaoIn) inObj;
        NegociacaoOut outModel = (NegociacaoOut) outObj;
        List<OperationDetailItem> detailList = new ArrayList<>();

        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.conta.conta.titulo"), mSelectedAccount.getDescricao(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.conta.titular.titulo"), inModel.getNomeTitular(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.operacao.titulo"), mOperacao.getText().toString(), null, null));
        // With the stop flag set, the row shows the stop label. Otherwise it shows the selected
        // option text with every occurrence of "de" removed, because String.replace is not limited
        // to whole words.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.ordem.titulo"),
                inModel.getisPrecoSTOP() ?
                        Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.ordem.precoStop") :
                        mTiposPreco.getSelectedOption().replace("de", ""), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.tipo.titulo"),
                mNaturezaPicker.getItemSelected().getClientCode(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.mercado.titulo"),
                mMercadosPicker.getItemSelected().getDescricao(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.especie.titulo"),
                inModel.getEspecie().getNome(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.isin.titulo"),
                inModel.getEspecie().getIsinId(), null, null));

        // The quantity is shown for non-bond species and the amount for bonds, matching the field
        // validateInputs filled for each kind.
        if (!inModel.getEspecie().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACOES)) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.quantidade.titulo"),
                    Helper.DoubleToInteiroStringFormatter(inModel.getQuantidade()), null, null));
        } else {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.montante.titulo"),
                    new MonetaryValue(inModel.getMontante(), OBRIGACOES_CASAS_DECIMAIS).getValueString() + " " + inModel.getEspecie().getMoeda(),
                    null, null));
        }
        // Bond quotes use OBRIGACOES_CASAS_DECIMAIS and a "%" suffix; other species use their own
        // decimal count and currency. The inner test inside each branch always gives the same
        // result as this outer one.
        if (inModel.getEspecie().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACOES)) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.ultimaCotacao.titulo"),
                    new MonetaryValue(inModel.getEspecie().getCotacao(), OBRIGACOES_CASAS_DECIMAIS).getValueString() + " "
                            + (inModel.getEspecie().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACOES) ? "%" : inModel.getEspecie().getMoeda())
                            + " (" + inModel.getEspecie().getDataHoraCotacao() + ")", null, null));
        } else {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.ultimaCotacao.titulo"),
                    new MonetaryValue(inModel.getEspecie().getCotacao(), inModel.getEspecie().getNumeroCasasDecimais()).getValueString() + " "
                            + (inModel.getEspecie().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACOES) ? "%" : inModel.getEspecie().getMoeda())
                            + " (" + inModel.getEspecie().getDataHoraCotacao() + ")", null, null));
        }

        // The credit process number, factor and financed amount come from the simulation output,
        // not from the form.
        if (inModel.isRecursoCredito()) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "negBolsa.a2.financiamento.nr.crd.ass"),
                    outModel.getNumeroProcessoCredito(), null, null));
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "negBolsa.a2.financiamento.factor"),
                    new MonetaryValue(outModel.getFactorFinanciamento()).getValueString() + " %", null, null));
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "negBolsa.a2.financiamento.montante.financiado"),
                    new MonetaryValue(outModel.getMontanteFinanciamento()).getValueString() + " " + outModel.getMoedaMontanteFinanciamento(), null, null));
        }

        // A limit of zero means no limit row is shown, as happens with the IsAoMelhor option.
        if (inModel.getPrecoLimite() != 0) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.limite.titulo"),
                    new MonetaryValue(inModel.getPrecoLimite(), inModel.getEspecie().getNumeroCasasDecimais()).getValueString() + " "
                            + (inModel.getEspecie().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACOES) ? "%" : inModel.getEspecie().getMoeda()), null, null));
        }
        if (inModel.getisPrecoSTOP()) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.precoStop.titulo"),
                    new MonetaryValue(inModel.getPrecoStop(), inModel.getEspecie().getNumeroCasasDecimais()).getValueString() + " "
                            + (inModel.getEspecie().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACOES) ? "%" : inModel.getEspecie().getMoeda()), null, null));
        }
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.validade.titulo"),
                SessionCache.getDateFormat().format(SessionCache.convertStringToDate(inModel.getDataValidade())), null, null));
        // juros não ilquidos só se for para as obrigações
        if (inModel.getEspecie().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACOES)) {
            // The bond gross interest row is shown only for bonds; its value is blank when
            // getValorIliquido is null.
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.juroIliquido"),
                    outModel.getValorIliquido() != null ? new MonetaryValue(outModel.getJuroIliquido()).getValueString() + " "
                            + inModel.getEspecie().getMoeda() : "", null, null));
        }

        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.iliquido.titulo"),
                outModel.getValorIliquido() != null ? new MonetaryValue(outModel.getValorIliquido()).getValueString() + " "
                        + inModel.getEspecie().getMoeda() : "", null, null));

        // criação da listagem de encargos (comissão e imposto)
        if (outModel.getListaEncargos() != null && outModel.getListaEncargos().size() >= 2) {
            // Charge entry 0 is shown as commission and entry 1 as tax, each cast to
            // EncargosBolsaBeanObj with its own currency code. Any entries after the second are
            // ignored, and a list with fewer than two entries adds neither row.
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.comissao.titulo"),
                    outModel.getListaEncargos() != null && outModel.getListaEncargos().get(0) != null ? new MonetaryValue(((EncargosBolsaBeanObj) outModel.getListaEncargos().get(0)).getMontanteMovimento()).getValueString() + " "
                            + ((EncargosBolsaBeanObj) outModel.getListaEncargos().get(0)).getCodMoeda() : "", null, null));
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.imposto.titulo"),
                    outModel.getListaEncargos() != null && outModel.getListaEncargos().get(1) != null ? new MonetaryValue(((EncargosBolsaBeanObj) outModel.getListaEncargos().get(1)).getMontanteMovimento()).getValueString() + " "
                            + ((EncargosBolsaBeanObj) outModel.getListaEncargos().get(1)).getCodMoeda() : "", null, null));
        }

        // juro líquido só para as obrigações
        if (inModel.getEspecie().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACOES)) {
            // The bond net interest row uses the same getValorIliquido null test to decide whether
            // its value is blank.
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.juroLiquido"),
                    outModel.getValorIliquido() != null ? new MonetaryValue(outModel.getJuroliquido()).getValueString() + " "
                            + inModel.getEspecie().getMoeda() : "", null, null));
        }
        // The total is always added, in the species currency, whatever kind of species is ordered.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.total.titulo"),
                new MonetaryValue(outModel.getValorLiquido()).getValueString() + " " + inModel.getEspecie().getMoeda(), null, null));

        // A variation alert row is added only when the simulation code is exactly "VC1"; a null
        // code or any other code adds nothing.
        if (outModel.getDadosNegociacao().getAlert10VariationCode() != null && outModel.getDadosNegociacao().getAlert10VariationCode().equals("VC1")) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.alertaVariacaoTitulo"),
                    Literals.getLabel(mContext, "bolsa.comprar.step2.alertaVariacaoMensagem"), null, null));
        }
        // The closing recommendation row has a title and an empty value.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.recomendacao"), "",
                null, null));

        return detailList;
    }

    @Override
    protected void validateVariation(GenericOperationIn inObject, GenericOut outObject) {
        NegociacaoIn inObj = (NegociacaoIn) inObject;
        MonetaryValue cotacao = new MonetaryValue(inObj.getEspecie().getCotacao(),
                inObj.getEspecie().getNumeroCasasDecimais());

        // Orders with the IsAoMelhor flag skip the local check. The double cast makes the division
        // floating-point: a quote of 1000, a divisor of 1000 and a limit of 1100 give 100/1000 =
        // 0.1, which exceeds an mVariacao of 0.05. A divisor of zero gives Infinity, which exceeds
        // it, unless the difference is also zero, which gives NaN, which does not.
        boolean localValidation = !inObj.getIsAoMelhor() &&
                    Math.abs((double) (inObj.getEspecie().getCotacao() - inObj.getPrecoLimite()) / cotacao.getValueLong()) > mVariacao;
        String messageToClient = Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.variation");

        if (outObject != null) {
            NegociacaoOut simulateOutput = (NegociacaoOut) outObject;
            // With no server code, the local check alone decides whether the warning is shown.
            if (simulateOutput.getDadosNegociacao().getAlert10VariationCode() == null) {
                // show to message only if the local validation is true.
                if (localValidation) showAlertDialog(messageToClient);
            } else {
                // "VC1" always shows the warning; "NOOP" defers to the local check.
                if(simulateOutput.getDadosNegociacao().getAlert10VariationCode().equals("VC1")) {
                    showAlertDialog(messageToClient);
                } else if (simulateOutput.getDadosNegociacao().getAlert10VariationCode().equals("NOOP")) {
                    // show to message only if the local validation is true.
                    if (localValidation) showAlertDialog(messageToClient);
                } else {
                    // Any other server code shows no warning and only writes a debug log line.
                    Log.d(getClass().getName(), "Method validateVariation ---> else with empty body");
                }
            }
        }
    }
}
