/*
 * Response holding only a list of GenericKeyValueItem entries under the JSON key "tpbv". The list
 * has no default, so it is null until set, including when the key is absent from the JSON.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class OrigensPagamentosBaixoValorOut implements GenericOut
{
    private List<GenericKeyValueItem> tiposOrigensPagamentosBaixoValor;

    @JsonProperty("tpbv")
    public List<GenericKeyValueItem> getTiposOrigensPagamentosBaixoValor() {
        return tiposOrigensPagamentosBaixoValor;
    }

    @JsonSetter("tpbv")
    public void setTiposOrigensPagamentosBaixoValor(List<GenericKeyValueItem> tiposOrigensPagamentosBaixoValor) {
        this.tiposOrigensPagamentosBaixoValor = tiposOrigensPagamentosBaixoValor;
    }
}
