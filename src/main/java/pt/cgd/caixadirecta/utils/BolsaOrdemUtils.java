/*
 * Turns an OrdemBolsaUnificada into labelled detail rows and renders them into a list view.
 * getStepDetailOrdemList builds an ordered list of OperationDetailItem, looking up each label in
 * Literals by key and skipping most rows whose value is null or zero. Some label keys embed the
 * group key that getOrdemGroup finds by matching the order state against the ';'-separated values
 * in mOrdemCodigoList. The isOrdem* checks compare that same group key with fixed codes.
 * getOperationDetail then inflates one row layout per item and appends the rows under the title
 * view, clearing earlier rows first so one container can be reused.
 */
package pt.cgd.caixadirecta.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.OperationDetailItem;

public class BolsaOrdemUtils {

    /**
     * Convenience overload that inflates a fresh list container with no parent and fills it via
     * the overload below.
     */
    public static ViewGroup getOperationDetail(List<OperationDetailItem> operationDetails, Context context, String title){
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup listContainer = (ViewGroup) inflater.inflate(R.layout.layout_operations_detaillist, null);
        return getOperationDetail(listContainer, operationDetails, context, title);
    }

    /**
     * The container must hold a view with id operation_info_title as its first child, since every
     * child after index 0 is treated as a previous row and removed; items are appended in list
     * order.
     */
    public static ViewGroup getOperationDetail(ViewGroup listContainer, List<OperationDetailItem> operationDetails, Context context, String title){

        TextView operationTitle = (TextView) listContainer.findViewById(R.id.operation_info_title);
        operationTitle.setText(title);

        // keep only the title view, drop previously added items
        if (listContainer.getChildCount() > 1) {
            listContainer.removeViews(1, listContainer.getChildCount() - 1);
        }


        for(OperationDetailItem item : operationDetails){
            // Inflated with a null root, so each row gets its layout params only when addView
            // attaches it to the container.
            View view = LayoutInflater.from(context).inflate(
                    R.layout.layout_operations_description_list_item, null);

            TextView aux;

            aux = (TextView) view
                    .findViewById(R.id.operation_detail_title);
            aux.setText(item.title);

            aux = (TextView) view
                    .findViewById(R.id.operation_detail_label);
            aux.setText(item.label);

            // The counter value and sub-label views are only filled and made visible when their
            // text is non-null and non-empty; otherwise they keep the visibility the row layout
            // gives them.
            if (item.counterValue != null && !item.counterValue.equals("")) {
                aux = (TextView) view
                        .findViewById(R.id.operation_detail_countervalue);
                aux.setText(item.counterValue);
                aux.setVisibility(View.VISIBLE);
            }

            if (item.subLabel != null && !item.subLabel.equals("")) {
                aux = (TextView) view
                        .findViewById(R.id.operation_detail_sublabel);
                aux.setText(item.subLabel);
                aux.setVisibility(View.VISIBLE);
            }


            listContainer.addView(view);
        }

        return listContainer;
    }

    /**
     * Public entry to the group lookup; its result is used as a segment of label keys below.
     */
    public static String getOrdem(OrdemBolsaUnificada dataObj, List<GenericKeyValueItem> mOrdemCodigoList) {
        return getOrdemGroup(dataObj, mOrdemCodigoList);
    }

    // Returns the key of the group whose ';'-separated value list contains the order state
    private static String getOrdemGroup(OrdemBolsaUnificada dataObj, List<GenericKeyValueItem> mOrdemCodigoList) {
        // Stays empty when no group matches, so callers get "" rather than null.
        String ordemGroup = "";

        // There is no break, so when several groups list the state the last one in the list wins;
        // for example with [("REA","1;2"), ("ANU","3")] and state "3" the result is "ANU".
        for (int i = 0; i < mOrdemCodigoList.size(); i++) {
            String[] strOrdens = mOrdemCodigoList.get(i).getItemValue().split(";");

            for (String strOrdem : strOrdens) {
                // getEstadoOrdem() must be non-null whenever the list has entries, because equals
                // is called on it.
                if (dataObj.getEstadoOrdem().equals(strOrdem))
                    ordemGroup = mOrdemCodigoList.get(i).getItemKey();
            }
        }

        return ordemGroup;
    }

    /**
     * The order of the add calls is the display order; the species and requested-price rows are
     * always added, and most other rows only when their value is non-null or non-zero.
     */
    public static List<OperationDetailItem> getStepDetailOrdemList(OrdemBolsaUnificada dataObj, List<GenericKeyValueItem> mOrdemCodigoList, Context mContext){
        List<OperationDetailItem> detailList = new ArrayList<>();

        if(dataObj.getAccountAFDescription() != null){
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.conta.titulo"), dataObj.getAccountAFDescription(), null, null));
        }

        if(dataObj.getAccountAFTitular() != null){
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.titular.titulo"), dataObj.getAccountAFTitular(), null, null));
        }

        if((dataObj.getNaturezaDesc() != null)){
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.tipo.especie.titulo"), dataObj.getNaturezaDesc(), null, null));
        }

        // The species row takes the name from getEspecieParaNegociacao() when present and falls
        // back to getEspecieDesc(), which may itself be null.
        if(dataObj.getEspecieParaNegociacao() == null){
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.especie.titulo"), dataObj.getEspecieDesc(), null, null));
        }else {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.especie.titulo"), dataObj.getEspecieParaNegociacao().getNome(), null, null));
        }

        if(dataObj.getCodigoIsin() != null){
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.isin.titulo"), dataObj.getCodigoIsin(), null, null));
        }

        if(dataObj.getTipoOrdemFullDesc() != null){
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.tipo.titulo"), dataObj.getTipoOrdemFullDesc(), null, null));
        }

        // Market and currency rows exist only when getEspecieParaNegociacao() is present.
        if (dataObj.getEspecieParaNegociacao() != null) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.mercado.titulo"), dataObj.getEspecieParaNegociacao().getDescricaoMercadoCot(), null, null));
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.moeda.titulo"), dataObj.getEspecieParaNegociacao().getMoeda(), null, null));
        }

        if(dataObj.getNumeroOrdemMovimentoDesc() != null){
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.numero.titulo"), dataObj.getNumeroOrdemMovimentoDesc(), null, null));
        }

        // Shown with a ".1" suffix, so a value of 4521 displays as "4521.1".
        if (dataObj.getNumeroOrdemCasar() > 0) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.numero.ordem.casada.titulo"), dataObj.getNumeroOrdemCasar() + ".1", null, null));
        }


        if (dataObj.getQuantidadePedidaAccoes() != 0) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.quantidade.pedida.titulo"), (Helper.DoubleToInteiroStringFormatter(dataObj.getQuantidadePedidaAccoes())), null, null));
        }

        if (dataObj.getQtdRealizadaExpiradaAnuladaPendenteAcoes() != 0) {
            // The label key embeds the group key: group "REA" gives
            // "bolsa.ordem.dados.quantidade.REA.titulo", while no matching group gives
            // "bolsa.ordem.dados.quantidade..titulo".
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.quantidade." + getOrdem(dataObj, mOrdemCodigoList) + ".titulo"),
                    Helper.DoubleToInteiroStringFormatter(dataObj.getQtdRealizadaExpiradaAnuladaPendenteAcoes()), null, null));
        }


        // Amounts are formatted through MonetaryValue with the order's decimal count, then the
        // order currency code is appended after a space.
        if (dataObj.getQuantidadePedidaObrigacoes() != 0) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.montante.pedida"), new MonetaryValue(dataObj.getQuantidadePedidaObrigacoes(), dataObj.getNumeroCasasDecimais()).getValueMontante() + " " + dataObj.getMoedaOrdem(), null, null));
        }

        if (dataObj.getQtdRealizadaExpiradaAnuladaPendenteObrigacoes() != 0) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.montante.pendente"), new MonetaryValue(dataObj.getQtdRealizadaExpiradaAnuladaPendenteObrigacoes(), dataObj.getNumeroCasasDecimais()).getValueMontante() + " " + dataObj.getMoedaOrdem(), null, null));
        }

        // For natureza "O10" the price gets a " %" suffix instead of a currency; when
        // getPrecoPedido() is 0 the text from getPrecoDesc() is shown instead of a number.
        if (dataObj.getNaturezaEspecie().equals("O10")) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.preco.titulo"), dataObj.getPrecoPedido() != 0 ? (new MonetaryValue(dataObj.getPrecoPedido(), dataObj.getNumeroCasasDecimais()).getValueString() + " %") : dataObj.getPrecoDesc(), null, null));
        } else {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.preco.titulo"), dataObj.getPrecoPedido() != 0 ? (new MonetaryValue(dataObj.getPrecoPedido(), dataObj.getNumeroCasasDecimais()).getValueString() + " " + dataObj.getPrecoPedidoMoeda()) : dataObj.getPrecoDesc(), null, null));
        }
        // Skipped for main orders that have partials and when the value is 0; the label key again
        // embeds the group key as in the quantity row.
        if (!dataObj.isOrdemPrincipalComParciais() && dataObj.getPrecoRealizadoExpiradoAnuladoPendente() != 0) {
            if (dataObj.getNaturezaEspecie().equals("O10")) {
                detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.preco." + getOrdem(dataObj, mOrdemCodigoList) + ".titulo"),
                        new MonetaryValue(dataObj.getPrecoRealizadoExpiradoAnuladoPendente(), dataObj.getNumeroCasasDecimais()).getValueString() + " %", null, null));
            } else {
                detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.preco." + getOrdem(dataObj, mOrdemCodigoList) + ".titulo"), new MonetaryValue(dataObj.getPrecoRealizadoExpiradoAnuladoPendente(), dataObj.getNumeroCasasDecimais()).getValueString() + " " + dataObj.getPrecoRealizadoExpiradoAnuladoPendenteMoeda(), null, null));
            }
        }



        if (dataObj.getPrecoStop() != 0) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.preco.stop.titulo"), new MonetaryValue(dataObj.getPrecoStop(), dataObj.getNumeroCasasDecimais()).getValueString() + " " + dataObj.getPrecoStopMoeda(), null, null));
        }
        // The estimated value is a boxed number, so the null check has to come before the
        // comparison with 0, which unboxes it.
        if (dataObj.getValorIliquidoEstimado() != null && dataObj.getValorIliquidoEstimado() != 0)
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.iliquido.titulo"), Helper.DoubleToStringFormatter(new MonetaryValue(dataObj.getValorIliquidoEstimado(), dataObj.getNumeroCasasDecimais()).getValue()) + " " + dataObj.getMoedaOrdem(), null, null));

        // Both charge rows are added only when the list has at least two non-null entries: entry 0
        // feeds the commission row and entry 1 the tax row.
        if (dataObj.getEncargosLista() != null && dataObj.getEncargosLista().size() > 1 && dataObj.getEncargosLista().get(0) != null && dataObj.getEncargosLista().get(1) != null) {

            // The first "#REPLACE#" in the label becomes "(rate%)" when the entry's taxa is
            // non-zero and is removed otherwise; the row value is the entry's movement amount
            // followed by its currency code.
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.comissao.titulo").replaceFirst("#REPLACE#", dataObj.getEncargosLista() != null && dataObj.getEncargosLista().size() > 1 && dataObj.getEncargosLista().get(0).getTaxa() != 0 ? "(" + new MonetaryValue(dataObj.getEncargosLista().get(0).getTaxa()).getExchangeRate() + "%)" : ""), dataObj.getEncargosLista() != null && dataObj.getEncargosLista().size() > 0 && dataObj.getEncargosLista().get(0) != null && dataObj.getEncargosLista().size() > 0 ? (new MonetaryValue(dataObj.getEncargosLista().get(0).getMontanteMovimento()).getValueString() + " " + dataObj.getEncargosLista().get(0).getCodMoeda()) : "", null, null));


            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.imposto.titulo").replaceFirst("#REPLACE#", dataObj.getEncargosLista() != null && dataObj.getEncargosLista().size() > 1 && dataObj.getEncargosLista().get(1).getTaxa() != 0 ? "(" + new MonetaryValue(dataObj.getEncargosLista().get(1).getTaxa()).getExchangeRate() + "%)" : ""), dataObj.getEncargosLista() != null && dataObj.getEncargosLista().get(1) != null ? (new MonetaryValue( dataObj.getEncargosLista().get(1).getMontanteMovimento()).getValueString() + " " + dataObj.getEncargosLista().get(1).getCodMoeda()) : "", null, null));

        }

        // The estimated total row is added only when the value is non-zero.
        if (dataObj.getValorLiquidoEstimado() != 0)
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.total.titulo"), Helper.DoubleToStringFormatter(new MonetaryValue(dataObj.getValorLiquidoEstimado(), dataObj.getNumeroCasasDecimais()).getValue()) + " " + dataObj.getMoedaOrdem(), null, null));


        // Each date arrives as a string; it is parsed by SessionCache.convertStringToDate and
        // re-formatted with the session date format before display.
        if (dataObj.getDataOrdem() != null) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.data.pedido.titulo"),  SessionCache.getDateFormat().format(SessionCache.convertStringToDate(dataObj.getDataOrdem())), null, null));
        }

        if (dataObj.getDataValidade() != null) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.data.validade.titulo"),  SessionCache.getDateFormat().format(SessionCache.convertStringToDate(dataObj.getDataValidade())), null, null));
        }
        if (dataObj.getDataRealizacao() != null) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.data.realizacao.titulo"),  SessionCache.getDateFormat().format(SessionCache.convertStringToDate(dataObj.getDataRealizacao())), null, null));
        }

        if (dataObj.getDataLiquidacao() != null) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"bolsa.ordem.dados.data.liquidacao.titulo"),  SessionCache.getDateFormat().format(SessionCache.convertStringToDate(dataObj.getDataLiquidacao())), null, null));
        }

        return detailList;
    }

    /**
     * Each isOrdem check resolves the group once and compares it with a fixed key, so at most one
     * of them can be true for a given order; a state with no group makes all of them false.
     */
    public static boolean isOrdemAnulada(OrdemBolsaUnificada dataObj, List<GenericKeyValueItem> mOrdemCodigoList) {
        return getOrdemGroup(dataObj, mOrdemCodigoList).equals("ANU");
    }

    public static boolean isOrdemExpirada(OrdemBolsaUnificada dataObj, List<GenericKeyValueItem> mOrdemCodigoList) {
        return getOrdemGroup(dataObj, mOrdemCodigoList).equals("EXP");
    }

    public static boolean isOrdemRealizada(OrdemBolsaUnificada dataObj, List<GenericKeyValueItem> mOrdemCodigoList) {
        return getOrdemGroup(dataObj, mOrdemCodigoList).equals("REA");
    }

    public static boolean isOrdemRealizar(OrdemBolsaUnificada dataObj, List<GenericKeyValueItem> mOrdemCodigoList) {
        return getOrdemGroup(dataObj, mOrdemCodigoList).equals("PRE");
    }


}
