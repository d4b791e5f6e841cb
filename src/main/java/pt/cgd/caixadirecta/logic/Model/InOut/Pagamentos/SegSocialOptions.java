/*
 * Holds the option lists for a social security payment, the payment types under key tps and the
 * remuneration types under trem, as key-value items mapped by Jackson.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class SegSocialOptions implements GenericOut
{

    /**
     * Both lists start empty, so a response lacking either key yields an empty list; a JSON null
     * for the key is passed to the setter and replaces the list with null.
     */
    private List<GenericKeyValueItem> tiposPagamentos  = new ArrayList<GenericKeyValueItem>();
    private List<GenericKeyValueItem> tiposRemuneracoes = new ArrayList<GenericKeyValueItem>();

    @JsonProperty("tps")
    public List<GenericKeyValueItem> getTiposPagamentos()
    {
        return tiposPagamentos;
    }

    @JsonProperty("trem")
    public List<GenericKeyValueItem> getTiposRemuneracoes()
    {
        return tiposRemuneracoes;
    }

    @JsonSetter("tps")
    public void setTiposPagamentos(List<GenericKeyValueItem> tiposPagamentos)
    {
        this.tiposPagamentos = tiposPagamentos;
    }

    @JsonSetter("trem")
    public void setTiposRemuneracoes(List<GenericKeyValueItem> tiposRemuneracoes)
    {
        this.tiposRemuneracoes = tiposRemuneracoes;
    }

}
