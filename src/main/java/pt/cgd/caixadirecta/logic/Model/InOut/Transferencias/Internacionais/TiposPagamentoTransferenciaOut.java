/*
 * Carries the list of TipoPagamentoTransferencia entries under JSON key "ltp". The list starts
 * empty, so an unset list serializes as [].
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class TiposPagamentoTransferenciaOut implements GenericOut {

    private List<TipoPagamentoTransferencia> listaTiposPagamento = new ArrayList<TipoPagamentoTransferencia>();

    @JsonProperty("ltp")
    public List<TipoPagamentoTransferencia> getListaTiposPagamento() {
        return listaTiposPagamento;
    }

    @JsonSetter("ltp")
    public void setListaTiposPagamento(List<TipoPagamentoTransferencia> listaTiposPagamento) {
        this.listaTiposPagamento = listaTiposPagamento;
    }

    @Override
    public String toString() {
        // Unlike the country and reason lists, this prints the whole list with no ten-entry cap,
        // so a long list produces a long log line.
        return "TiposPagamentoTransferenciaOut{" +
                "listaTiposPagamento=" + listaTiposPagamento +
                '}';
    }
}
