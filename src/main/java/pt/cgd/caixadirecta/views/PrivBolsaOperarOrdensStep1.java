/*
 * Validation fills a request from the selected account, the chosen holder and the inherited ordem1
 * and ordem2. It checks both orders against one shared error list and flags each order's picker.
 * getConfirmationDetails turns one order, plus the simulation reply when present, into label/value
 * rows, reading the same extras as validation.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EncargosBolsaBeanObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoInOrdens;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOrdemExecucaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemExtrasObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemInfoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonNaturezas;

/**
 * Step 1 of the chained orders: the account and holder of the step, and the two orders that the
 * order popups build (ordem1, ordem2). Continue checks both orders as the single-order step checks
 * one, and sends them together for simulation.
 */
public class PrivBolsaOperarOrdensStep1 extends PrivBolsaOrdensGenericStep1 {

    public PrivBolsaOperarOrdensStep1(Context context, ViewGroup mainViewLayout, OperationType viewType) {
        super(context, mainViewLayout, viewType);
    }

    /**
     * Always returns a request (the caller reads its orders); an order with errors is left out of
     * it, and the errors of both orders are shown together.
     */
    @Override
    protected NegociacaoInOrdens validateInputs() {
        List<ErrorMessage> listaErros = new ArrayList<ErrorMessage>();
        NegociacaoInOrdens result = new NegociacaoInOrdens();

        // Account and holder are copied in even when validation later fails, so the returned
        // request always carries them.
        result.setConta(mSelectedAccount.getNumeroConta());
        result.setNomeTitular(mAccountHolderPicker.getItemSelected().getNome());
        result.setTitularCode(Long.valueOf(mAccountHolderPicker.getItemSelected().getCodigo()));

        // The two orders are validated in separate statements, so the second runs even when the
        // first fails, and both pickers get their error flag updated in one pass.
        boolean ordem1Valid = validateOrdem(ordem1, ordem1Extras, mOrdem1Picker, listaErros);
        boolean ordem2Valid = validateOrdem(ordem2, ordem2Extras, mOrdem2Picker, listaErros);

        // Any error returns the request with neither order set, even when one of the two passed
        // its checks.
        if (listaErros.size() > 0) {
            mMainView.showErrorMessages(Literals.getLabel(mContext, "pt.itsector.message.error"), listaErros);
            return result;
        }
        if (ordem1Valid) result.setOrdem1(ordem1);
        if (ordem2Valid) result.setOrdem2(ordem2);
        return result;
    }

    /**
     * Appends this order's errors to the shared list and returns true only if it added none.
     */
    private boolean validateOrdem(OrdemInfoObj ordem, OrdemExtrasObj extras, PrivHomeDropDownBoxButtonNaturezas picker, List<ErrorMessage> listaErros) {
        // This is the list size before this order's checks. If order 1 added two errors, order 2
        // starts at 2 and stays valid only if the size is still 2 at the end.
        int erros = listaErros.size();

        // A missing order or instrument yields one error and skips the quantity, price and stop
        // checks.
        if (ordem == null || ordem.getEspecieSelecionada() == null) {
            listaErros.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.especie.error.titulo"), Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.especie.error.empty")));
        } else {
            // A quantity is required unless the instrument's nature matches OBRIGACOES, ignoring
            // case; null, 0 or a negative value all fail.
            if (!ordem.getEspecieSelecionada().getNaturezaEspecieId().equalsIgnoreCase(OBRIGACOES)
                    && (ordem.getQuantidade() == null || ordem.getQuantidade() <= 0)) {
                listaErros.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.accoes.quantidade.error.titulo"),
                        Literals.getLabel(mContext, "bolsa.comprar.dadosEspecie.accoes.quantidade.error.empty")));
            }
            // Without getIsAoMelhor a limit price is required. It is text holding a whole number,
            // so "0" counts as empty and non-numeric text throws NumberFormatException.
            if (!ordem.getIsAoMelhor() && (ordem.getPrecoLimite() == null || Long.parseLong(ordem.getPrecoLimite()) == 0)) {
                listaErros.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.titulo"),
                        Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.empty")));
            } else if (!ordem.getIsAoMelhor() && !Helper.isMultiple(Long.parseLong(ordem.getPrecoLimite()), ordem.getEspecieSelecionada().getNumeroMultiplo())) {
                // Reached for a non-zero limit that Helper.isMultiple rejects. #REPLACE# in the
                // message is filled with Helper.getMultiple of the instrument's decimal places and
                // multiple.
                listaErros.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.titulo"),
                        Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.multiple").replace("#REPLACE#",
                                Helper.getMultiple(ordem.getEspecieSelecionada().getNumeroCasasDecimais(), ordem.getEspecieSelecionada().getNumeroMultiplo()))));
            }
            // A null hasStopErrors counts as no stop error. The range message uses the vender key
            // when the order type is "MKUC" and the comprar key otherwise.
            if (extras != null && extras.hasStopErrors() != null && extras.hasStopErrors()) {
                listaErros.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.titulo"),
                        Literals.getLabel(mContext, "MKUC".equals(ordem.getTipoOrdemExecutar()) ? "bolsa.vender.tipoPreco.tipoPreco.limite.precoStop.error.range"
                                : "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.error.range")));
            }
        }

        // The picker's flag is set or cleared on every run, so an order that has been fixed loses
        // its mark the next time validation runs.
        boolean valid = listaErros.size() == erros;
        picker.setContainsError(!valid);
        return valid;
    }

    @Override
    protected List<OperationDetailItem> getConfirmationDetails(OrdemInfoObj ordem, NegociacaoOrdemExecucaoOut localRes) {
        List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
        // The instrument's currency and decimal places are reused for every amount in the order's
        // own rows.
        String moeda = ordem.getEspecieSelecionada().getMoeda();
        int casas = ordem.getEspecieSelecionada().getNumeroCasasDecimais();
        // Extras are chosen by reference: only the ordem1 object gets ordem1Extras, and any other
        // order, even an equal copy, gets ordem2Extras.
        OrdemExtrasObj extras = ordem == ordem1 ? ordem1Extras : ordem2Extras;

        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.operacao.titulo"),
                extras != null ? extras.getTipoOperacao() : "", null, null));
        // A true isPrecoSTOP shows the stop label. Otherwise the row shows entry 1 of
        // mTipoPrecoList when getIsAoMelhor is true and entry 0 when it is not, with every "de"
        // removed by replace.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.ordem.titulo"),
                ordem.getIsPrecoSTOP() != null && ordem.getIsPrecoSTOP() ? Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.ordem.precoStop")
                        : mTipoPrecoList.get(ordem.getIsAoMelhor() ? 1 : 0).replace("de", ""), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.especie.titulo"), ordem.getEspecieSelecionada().getNome(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.isin.titulo"), ordem.getEspecieSelecionada().getIsinId(), null, null));
        if (ordem.getQuantidade() != null)
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.quantidade.titulo"),
                    Helper.DoubleToInteiroStringFormatter(ordem.getQuantidade()), null, null));
        // The limit and stop rows appear only for their kinds of order, and need getPrecoLimite
        // and getPrecoStop to parse as whole numbers.
        if (!ordem.getIsAoMelhor())
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.limite.titulo"),
                    new MonetaryValue(Long.parseLong(ordem.getPrecoLimite()), casas).getValueString() + " " + moeda, null, null));
        if (ordem.getIsPrecoSTOP() != null && ordem.getIsPrecoSTOP())
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.precoStop.titulo"),
                    new MonetaryValue(Long.parseLong(ordem.getPrecoStop()), casas).getValueString() + " " + moeda, null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.validade.titulo"),
                SessionCache.getDateFormat().format(SessionCache.convertStringToDate(ordem.getDataValidade())), null, null));

        if (localRes != null) {
            // A null gross value still adds the row with empty text, whereas a null net value
            // below leaves its row out.
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.iliquido.titulo"),
                    localRes.getValorIliquido() != null ? new MonetaryValue(localRes.getValorIliquido()).getValueString() + " " + moeda : "", null, null));
            // Charges are shown only when there are at least two entries: the first under the
            // commission label, the second under the tax label, each with its own currency code
            // instead of the instrument's.
            if (localRes.getListaEncargos() != null && localRes.getListaEncargos().size() >= 2) {
                EncargosBolsaBeanObj comissao = localRes.getListaEncargos().get(0);
                EncargosBolsaBeanObj imposto = localRes.getListaEncargos().get(1);
                detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.comissao.titulo"),
                        new MonetaryValue(comissao.getMontanteMovimento()).getValueString() + " " + comissao.getCodMoeda(), null, null));
                detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.imposto.titulo"),
                        new MonetaryValue(imposto.getMontanteMovimento()).getValueString() + " " + imposto.getCodMoeda(), null, null));
            }
            if (localRes.getValorLiquido() != null)
                detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.total.titulo"),
                        new MonetaryValue(localRes.getValorLiquido()).getValueString() + " " + moeda, null, null));
        }
        return detailList;
    }
}
