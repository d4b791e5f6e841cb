/*
 * Jackson-mapped record for one alert entry. Each field is bound to a short JSON key, and a
 * field's getter and setter share that key, so an object written here reads back with the same
 * values. Identifiers, counts and amounts use boxed Long and Integer, so a key absent from the
 * JSON stays null rather than becoming zero. Besides the scalar fields, it holds a nested
 * AlertaTipoLista under "lstta".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * The Class Alerta.
 */
public class Alerta {
    /**
     * Because these are boxed types, null means the key was absent or null in the JSON, and a
     * caller that unboxes one of these fields must check for null first.
     */
    private Long clientId;
    /**
     * Dates are kept as the raw strings from the JSON; nothing here parses or checks their format,
     * so creationDate, expirationDate and priceDate hold whatever text was sent.
     */
    private String creationDate;
    private String especieDescr;
    private Long especieId;
    private String expirationDate;
    private Integer indexCnlId;
    private String indexDescr;
    private Integer indexId;
    /**
     * limitValue, priceValue and variacao are whole Long numbers. numeroCasasDecimais is carried
     * separately, and this class applies no decimal scaling to any of them.
     */
    private Long limitValue;
    private String mercadoDescr;
    private Integer mercadoId;
    private String moeda;
    private String naturezaDescr;
    /**
     * Unlike the other identifiers this one is a String, so a caller comparing it with numeric ids
     * must convert it first.
     */
    private String naturezaEspecieId;
    private Long notificationId;
    private Integer notificationStateId;
    private Integer numeroCasasDecimais;
    private String priceDate;
    private Long priceValue;
    private Long userId;
    private Long variacao;
    private AlertaTipoLista listaTiposAlerta;

    public Alerta() {
        // Created here so a freshly built Alerta never returns null from getListaTiposAlerta;
        // setListaTiposAlerta can still store null, for example when the JSON carries "lstta":
        // null.
        this.listaTiposAlerta = new AlertaTipoLista();
    }

    @JsonProperty("cid")
    public Long getClientId() {
        return clientId;
    }

    @JsonProperty("crdate")
    public String getCreationDate() {
        return creationDate;
    }

    @JsonProperty("espdesc")
    public String getEspecieDescr() {
        return especieDescr;
    }

    @JsonProperty("espid")
    public Long getEspecieId() {
        return especieId;
    }

    @JsonProperty("xdate")
    public String getExpirationDate() {
        return expirationDate;
    }

    @JsonProperty("icnlid")
    public Integer getIndexCnlId() {
        return indexCnlId;
    }

    @JsonProperty("idxdesc")
    public String getIndexDescr() {
        return indexDescr;
    }

    @JsonProperty("idxid")
    public Integer getIndexId() {
        return indexId;
    }

    @JsonProperty("limval")
    public Long getLimitValue() {
        return limitValue;
    }

    @JsonProperty("lstta")
    public AlertaTipoLista getListaTiposAlerta() {
        return listaTiposAlerta;
    }

    @JsonProperty("merdesc")
    public String getMercadoDescr() {
        return mercadoDescr;
    }

    @JsonProperty("merid")
    public Integer getMercadoId() {
        return mercadoId;
    }

    @JsonProperty("moe")
    public String getMoeda() {
        return moeda;
    }

    @JsonProperty("natdesc")
    public String getNaturezaDescr() {
        return naturezaDescr;
    }

    @JsonProperty("natid")
    public String getNaturezaEspecieId() {
        return naturezaEspecieId;
    }

    @JsonProperty("notid")
    public Long getNotificationId() {
        return notificationId;
    }

    @JsonProperty("nsttid")
    public Integer getNotificationStateId() {
        return notificationStateId;
    }

    @JsonProperty("ndec")
    public Integer getNumeroCasasDecimais() {
        return numeroCasasDecimais;
    }

    @JsonProperty("prdate")
    public String getPriceDate() {
        return priceDate;
    }

    @JsonProperty("val")
    public Long getPriceValue() {
        return priceValue;
    }

    @JsonProperty("uid")
    public Long getUserId() {
        return userId;
    }

    @JsonProperty("var")
    public Long getVariacao() {
        return variacao;
    }

    @JsonSetter("cid")
    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    @JsonSetter("crdate")
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    @JsonSetter("espdesc")
    public void setEspecieDescr(String especieDescr) {
        this.especieDescr = especieDescr;
    }

    @JsonSetter("espid")
    public void setEspecieId(Long especieId) {
        this.especieId = especieId;
    }

    @JsonSetter("xdate")
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    @JsonSetter("icnlid")
    public void setIndexCnlId(Integer indexCnlId) {
        this.indexCnlId = indexCnlId;
    }

    @JsonSetter("idxdesc")
    public void setIndexDescr(String indexDescr) {
        this.indexDescr = indexDescr;
    }

    @JsonSetter("idxid")
    public void setIndexId(Integer indexId) {
        this.indexId = indexId;
    }

    @JsonSetter("limval")
    public void setLimitValue(Long limitValue) {
        this.limitValue = limitValue;
    }

    /**
     * During deserialization, Jackson builds a new AlertaTipoLista from "lstta" and passes it
     * here, replacing the one the constructor created.
     */
    @JsonSetter("lstta")
    public void setListaTiposAlerta(AlertaTipoLista listaTiposAlerta) {
        this.listaTiposAlerta = listaTiposAlerta;
    }

    @JsonSetter("merdesc")
    public void setMercadoDescr(String mercadoDescr) {
        this.mercadoDescr = mercadoDescr;
    }

    @JsonSetter("merid")
    public void setMercadoId(Integer mercadoId) {
        this.mercadoId = mercadoId;
    }

    @JsonSetter("moe")
    public void setMoeda(String moeda) {
        this.moeda = moeda;
    }

    @JsonSetter("natdesc")
    public void setNaturezaDescr(String naturezaDescr) {
        this.naturezaDescr = naturezaDescr;
    }

    @JsonSetter("natid")
    public void setNaturezaEspecieId(String naturezaEspecieId) {
        this.naturezaEspecieId = naturezaEspecieId;
    }

    @JsonSetter("notid")
    public void setNotificationId(Long notificationId) {
        this.notificationId = notificationId;
    }

    @JsonSetter("nsttid")
    public void setNotificationStateId(Integer notificationStateId) {
        this.notificationStateId = notificationStateId;
    }

    @JsonSetter("ndec")
    public void setNumeroCasasDecimais(Integer numeroCasasDecimais) {
        this.numeroCasasDecimais = numeroCasasDecimais;
    }

    @JsonSetter("prdate")
    public void setPriceDate(String priceDate) {
        this.priceDate = priceDate;
    }

    @JsonSetter("val")
    public void setPriceValue(Long priceValue) {
        this.priceValue = priceValue;
    }

    @JsonSetter("uid")
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @JsonSetter("var")
    public void setVariacao(Long variacao) {
        this.variacao = variacao;
    }
}
