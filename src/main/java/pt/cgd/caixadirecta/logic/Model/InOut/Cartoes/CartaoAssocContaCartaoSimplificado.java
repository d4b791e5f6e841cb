/*
 * Holds one card record as a plain bean that Jackson maps to and from JSON using short keys. Each
 * getter carries @JsonProperty and each setter a @JsonSetter with the same key, so reading and
 * writing use identical wire names. There is no logic beyond storing values: fields start null and
 * stay null when their key is absent. toString prints all seventeen fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CartaoAssocContaCartaoSimplificado implements Serializable {
    private String cartaoActivadoCliente;
    private String codStock;
    /**
     * The three Date fields go through Jackson's own Date handling. With default mapper settings
     * they are written as epoch milliseconds and read from numbers or ISO-style strings, so both
     * ends must agree on the format.
     */
    private Date dataCartaoPerdidoRoubado;
    private Date dataEmissaoCartao;
    private Date dataExpiracaoCartao;
    /**
     * The indicators are Boolean wrappers rather than boolean, so a missing or null JSON value
     * stays null instead of becoming false. A caller doing if (getIndicadorCartaoActivo()) gets a
     * NullPointerException when the "ica" key was absent.
     */
    private Boolean indicadorCartaoActivo;
    private Boolean indicadorCartaoCancelado;
    private Boolean indicadorCartaoPerdidoRoubado;
    private Boolean indicadorSubstituicao;
    private String nomeGravadoCartao;
    private String nomeNoCartao;
    private String numeroCartao;
    /**
     * BigDecimal keeps the client number exact at any size, because Jackson parses the JSON number
     * straight into it rather than through double or long.
     */
    private BigDecimal numeroClienteCartao;
    private String numeroContaCartao;
    private String plasticTipoCartao;
    private String situacao;
    private String tipoCartao;

    @JsonProperty("cac")
    public String getCartaoActivadoCliente() {
        return cartaoActivadoCliente;
    }

    @JsonProperty("cs")
    public String getCodStock() {
        return codStock;
    }

    @JsonProperty("dcpr")
    public Date getDataCartaoPerdidoRoubado() {
        return dataCartaoPerdidoRoubado;
    }

    @JsonProperty("demc")
    public Date getDataEmissaoCartao() {
        return dataEmissaoCartao;
    }

    @JsonProperty("dexc")
    public Date getDataExpiracaoCartao() {
        return dataExpiracaoCartao;
    }

    @JsonProperty("ica")
    public Boolean getIndicadorCartaoActivo() {
        return indicadorCartaoActivo;
    }

    @JsonProperty("icc")
    public Boolean getIndicadorCartaoCancelado() {
        return indicadorCartaoCancelado;
    }

    @JsonProperty("icpr")
    public Boolean getIndicadorCartaoPerdidoRoubado() {
        return indicadorCartaoPerdidoRoubado;
    }

    @JsonProperty("is")
    public Boolean getIndicadorSubstituicao() {
        return indicadorSubstituicao;
    }

    @JsonProperty("ngc")
    public String getNomeGravadoCartao() {
        return nomeGravadoCartao;
    }

    @JsonProperty("nnc")
    public String getNomeNoCartao() {
        return nomeNoCartao;
    }

    @JsonProperty("nc")
    public String getNumeroCartao() {
        return numeroCartao;
    }

    @JsonProperty("nclic")
    public BigDecimal getNumeroClienteCartao() {
        return numeroClienteCartao;
    }

    @JsonProperty("nconc")
    public String getNumeroContaCartao() {
        return numeroContaCartao;
    }

    @JsonProperty("ptc")
    public String getPlasticTipoCartao() {
        return plasticTipoCartao;
    }

    @JsonProperty("si")
    public String getSituacao() {
        return situacao;
    }

    @JsonProperty("tc")
    public String getTipoCartao() {
        return tipoCartao;
    }

    /**
     * Setters repeat the getters' keys one for one. Jackson calls each one only for keys present
     * in the input, so an absent key leaves its field at its current value.
     */
    @JsonSetter("cac")
    public void setCartaoActivadoCliente(String cartaoActivadoCliente) {
        this.cartaoActivadoCliente = cartaoActivadoCliente;
    }

    @JsonSetter("cs")
    public void setCodStock(String codStock) {
        this.codStock = codStock;
    }

    @JsonSetter("dcpr")
    public void setDataCartaoPerdidoRoubado(Date dataCartaoPerdidoRoubado) {
        this.dataCartaoPerdidoRoubado = dataCartaoPerdidoRoubado;
    }

    @JsonSetter("demc")
    public void setDataEmissaoCartao(Date dataEmissaoCartao) {
        this.dataEmissaoCartao = dataEmissaoCartao;
    }

    @JsonSetter("dexc")
    public void setDataExpiracaoCartao(Date dataExpiracaoCartao) {
        this.dataExpiracaoCartao = dataExpiracaoCartao;
    }

    @JsonSetter("ica")
    public void setIndicadorCartaoActivo(Boolean indicadorCartaoActivo) {
        this.indicadorCartaoActivo = indicadorCartaoActivo;
    }

    @JsonSetter("icc")
    public void setIndicadorCartaoCancelado(Boolean indicadorCartaoCancelado) {
        this.indicadorCartaoCancelado = indicadorCartaoCancelado;
    }

    @JsonSetter("icpr")
    public void setIndicadorCartaoPerdidoRoubado(Boolean indicadorCartaoPerdidoRoubado) {
        this.indicadorCartaoPerdidoRoubado = indicadorCartaoPerdidoRoubado;
    }

    @JsonSetter("is")
    public void setIndicadorSubstituicao(Boolean indicadorSubstituicao) {
        this.indicadorSubstituicao = indicadorSubstituicao;
    }

    @JsonSetter("ngc")
    public void setNomeGravadoCartao(String nomeGravadoCartao) {
        this.nomeGravadoCartao = nomeGravadoCartao;
    }

    @JsonSetter("nnc")
    public void setNomeNoCartao(String nomeNoCartao) {
        this.nomeNoCartao = nomeNoCartao;
    }

    @JsonSetter("nc")
    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    @JsonSetter("nclic")
    public void setNumeroClienteCartao(BigDecimal numeroClienteCartao) {
        this.numeroClienteCartao = numeroClienteCartao;
    }

    @JsonSetter("nconc")
    public void setNumeroContaCartao(String numeroContaCartao) {
        this.numeroContaCartao = numeroContaCartao;
    }

    @JsonSetter("ptc")
    public void setPlasticTipoCartao(String plasticTipoCartao) {
        this.plasticTipoCartao = plasticTipoCartao;
    }

    @JsonSetter("si")
    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    @JsonSetter("tc")
    public void setTipoCartao(String tipoCartao) {
        this.tipoCartao = tipoCartao;
    }

    @Override
    public String toString() {
        // Fields appear in a different order from their declarations, but all seventeen are
        // present. Strings are wrapped in single quotes and null prints as the text null, e.g. a
        // record with only codStock "A1" set gives
        // CartaoAssocContaCartaoSimplificado{codStock='A1', numeroCartao='null', ...}.
        return "CartaoAssocContaCartaoSimplificado{" +
                "codStock='" + codStock + '\'' +
                ", numeroCartao='" + numeroCartao + '\'' +
                ", numeroContaCartao='" + numeroContaCartao + '\'' +
                ", tipoCartao='" + tipoCartao + '\'' +
                ", plasticTipoCartao='" + plasticTipoCartao + '\'' +
                ", nomeNoCartao='" + nomeNoCartao + '\'' +
                ", dataExpiracaoCartao=" + dataExpiracaoCartao +
                ", dataEmissaoCartao=" + dataEmissaoCartao +
                ", indicadorCartaoActivo=" + indicadorCartaoActivo +
                ", numeroClienteCartao=" + numeroClienteCartao +
                ", indicadorCartaoCancelado=" + indicadorCartaoCancelado +
                ", indicadorCartaoPerdidoRoubado=" + indicadorCartaoPerdidoRoubado +
                ", dataCartaoPerdidoRoubado=" + dataCartaoPerdidoRoubado +
                ", nomeGravadoCartao='" + nomeGravadoCartao + '\'' +
                ", cartaoActivadoCliente='" + cartaoActivadoCliente + '\'' +
                ", indicadorSubstituicao=" + indicadorSubstituicao +
                ", situacao='" + situacao + '\'' +
                '}';
    }
}
