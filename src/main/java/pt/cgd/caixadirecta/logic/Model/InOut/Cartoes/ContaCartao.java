/*
 * Describes a card account: key, description, account type, card code type, account number and a
 * company flag, mapped to short JSON keys by paired annotated accessors. It can be built empty for
 * Jackson or filled all at once through the six-argument constructor. toString returns the
 * description alone.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class ContaCartao implements Serializable{
    private String chaveContaCartao;
    private String descricaoContaCartao;
    private String tipoContaCartao;
    private String tipoCodigoCartao;
    private String numeroContaCartao;
    private boolean empresaContaCartao;

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the setters.
     */
    public ContaCartao() {
    }

    /**
     * Arguments map in order to key, description, account type, card code type, account number and
     * company flag. keyCard and cardDescription are stored in chaveContaCartao and
     * descricaoContaCartao.
     */
    public ContaCartao(String keyCard, String cardDescription, String tipoContaCartao, String tipoCodigoCartao, String numeroContaCartao, boolean empresaContaCartao) {
        this.chaveContaCartao = keyCard;
        this.descricaoContaCartao = cardDescription;
        this.tipoContaCartao = tipoContaCartao;
        this.tipoCodigoCartao = tipoCodigoCartao;
        this.numeroContaCartao = numeroContaCartao;
        this.empresaContaCartao = empresaContaCartao;
    }

    @JsonProperty("ccc")
    public String getChaveContaCartao() {
        return chaveContaCartao;
    }

    @JsonProperty("dcc")
    public String getDescricaoContaCartao() {
        return descricaoContaCartao;
    }

    @JsonProperty("cnt")
    public String getNumeroContaCartao() {
        return numeroContaCartao;
    }

    @JsonProperty("tpcc")
    public String getTipoCodigoCartao() {
        return tipoCodigoCartao;
    }

    /**
     * "tc" here is the account type, while CartaoAssocContaCartaoSimplificado uses the same key
     * for its card type.
     */
    @JsonProperty("tc")
    public String getTipoContaCartao() {
        return tipoContaCartao;
    }

    @JsonProperty("ecc")
    public boolean isEmpresaContaCartao() {
        return empresaContaCartao;
    }

    @JsonSetter("ccc")
    public void setChaveContaCartao(String chaveContaCartao) {
        this.chaveContaCartao = chaveContaCartao;
    }

    @JsonSetter("dcc")
    public void setDescricaoContaCartao(String descricaoContaCartao) {
        this.descricaoContaCartao = descricaoContaCartao;
    }

    @JsonSetter("ecc")
    public void setEmpresaContaCartao(boolean empresaContaCartao) {
        this.empresaContaCartao = empresaContaCartao;
    }

    @JsonSetter("cnt")
    public void setNumeroContaCartao(String numeroContaCartao) {
        this.numeroContaCartao = numeroContaCartao;
    }

    @JsonSetter("tpcc")
    public void setTipoCodigoCartao(String tipoCodigoCartao) {
        this.tipoCodigoCartao = tipoCodigoCartao;
    }

    @JsonSetter("tc")
    public void setTipoContaCartao(String tipoContaCartao) {
        this.tipoContaCartao = tipoContaCartao;
    }

    @Override
    public String toString() {
        // Reads through the getter and returns null when no description has been set.
        return getDescricaoContaCartao();
    }
}
