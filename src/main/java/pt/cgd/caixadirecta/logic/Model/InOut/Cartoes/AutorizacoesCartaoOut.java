/*
 * Response that lists authorisation groups, one AutorizacoesCartao per card, under the key
 * "authc". The same key holds a card number string in AutorizacoesCartaoIn but a list here.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AutorizacoesCartaoOut implements GenericOut {
    /**
     * This is null when "authc" is absent from the response, since no empty list is preset.
     */
    private List<AutorizacoesCartao> autorizacoesPorCartao;

    @JsonProperty("authc")
    public List<AutorizacoesCartao> getAutorizacoesPorCartao() {
        return autorizacoesPorCartao;
    }

    @JsonSetter("authc")
    public void setAutorizacoesPorCartao(List<AutorizacoesCartao> autorizacoesPorCartao) {
        this.autorizacoesPorCartao = autorizacoesPorCartao;
    }
}
