/*
 * Groups the pending authorisations of one card with the card's number and description, bound to
 * the keys "authp", "cn" and "desc". The list is stored as handed in, and it is null when the key
 * is absent.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

public class AutorizacoesCartao {
    /**
     * Each element here can also point back to this object through its own parent field. That link
     * is not filled by this setter.
     */
    private List<AutorizacaoCartaoPendente> autorizacoesPendentes;
    private String descricaoCartao;
    private String numeroCartao;

    @JsonProperty("authp")
    public List<AutorizacaoCartaoPendente> getAutorizacoesPendentes() {
        return autorizacoesPendentes;
    }

    @JsonProperty("desc")
    public String getDescricaoCartao() {
        return descricaoCartao;
    }

    @JsonProperty("cn")
    public String getNumeroCartao() {
        return numeroCartao;
    }

    @JsonSetter("authp")
    public void setAutorizacoesPendentes(List<AutorizacaoCartaoPendente> autorizacoesPendentes) {
        this.autorizacoesPendentes = autorizacoesPendentes;
    }

    @JsonSetter("desc")
    public void setDescricaoCartao(String descricaoCartao) {
        this.descricaoCartao = descricaoCartao;
    }

    @JsonSetter("cn")
    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }
}
