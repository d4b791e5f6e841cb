/*
 * Represents one card with its description, validity and list of movements, bound to the keys
 * "crtd", "val" and "mcl". The movements list starts empty, so it is non-null unless the setter is
 * given null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Cartao implements Serializable {

    private String descricaoCartao;
    /**
     * The empty default keeps callers from needing a null check when "mcl" is absent from the
     * JSON.
     */
    private List<MovimentoCartao> movimentosCartaoList = new ArrayList<>();
    /**
     * Validity is kept as the raw string, and nothing here parses it into a date.
     */
    private String validade;

    @JsonProperty("crtd")
    public String getDescricaoCartao() {
        return descricaoCartao;
    }

    @JsonProperty("mcl")
    public List<MovimentoCartao> getMovimentosCartaoList() {
        return movimentosCartaoList;
    }

    @JsonProperty("val")
    public String getValidade() {
        return validade;
    }

    @JsonSetter("crtd")
    public void setDescricaoCartao(String descricaoCartao) {
        this.descricaoCartao = descricaoCartao;
    }

    @JsonSetter("mcl")
    public void setMovimentosCartaoList(List<MovimentoCartao> movimentosCartaoList) {
        this.movimentosCartaoList = movimentosCartaoList;
    }

    @JsonSetter("val")
    public void setValidade(String validade) {
        this.validade = validade;
    }

    @Override
    public String toString() {
        // Prints the whole movements list through each MovimentoCartao's toString, so the output
        // grows with the number of movements.
        return "Cartao [descricaoCartao=" + descricaoCartao + ", movimentosCartaoList=" + movimentosCartaoList
                + ", validade=" + validade + "]";
    }

}
