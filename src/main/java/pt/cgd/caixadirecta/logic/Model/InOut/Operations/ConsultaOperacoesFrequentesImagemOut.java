/*
 * Response holding the list of frequent-operation images under the JSON name lst, with each
 * element an OperacaoFrequenteItemImagem.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Operations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ConsultaOperacoesFrequentesImagemOut implements GenericOut {
    /**
     * Initialised empty, so a response without lst yields an empty list, not null. An explicit
     * null through the setter replaces it.
     */
    private List<OperacaoFrequenteItemImagem> listOperacoesFrequentesImagem = new ArrayList<>();

    @JsonProperty("lst")
    public List<OperacaoFrequenteItemImagem> getListOperacoesFrequentesImagem() {
        return listOperacoesFrequentesImagem;
    }

    @JsonSetter("lst")
    public void setListOperacoesFrequentesImagem(List<OperacaoFrequenteItemImagem> listOperacoesFrequentesImagem) {
        this.listOperacoesFrequentesImagem = listOperacoesFrequentesImagem;
    }
}
