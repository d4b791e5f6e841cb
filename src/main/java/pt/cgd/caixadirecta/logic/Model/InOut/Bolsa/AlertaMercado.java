package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Market description. Every JSON key is fixed by annotation, so the odd h-prefixed accessor names
 * do not affect the wire format.
 */
public class AlertaMercado {
    
    private String descricao;
    private String designacaoMercadoCot;
    /**
     * Opening, closing and pre-opening times are kept as strings. No format is checked and no
     * order among them is enforced.
     */
    private String hAberMercado;
    private String hFechoMercado;
    private String hPreAberMerc;
    /**
     * The trading-place and country ids are Strings, while the two market ids are Integer; keep
     * each type in step with the JSON it receives.
     */
    private String locNegId;
    /**
     * Boxed, so an absent key leaves null rather than 0.
     */
    private Integer mercadoCotId; 
    private Integer mercadoId;
    private String moeda;
    private String paisId;
    /**
     * Same "vis" key and String form as in AlertaEspecieReutersIndice.
     */
    private String visivel;
    
    /**
     * @return the descricao
     */
    @JsonProperty("desc")
    public String getDescricao() {
        return descricao;
    }
    /**
     * @return the designacaoMercadoCot
     */
    @JsonProperty("dmercot")
    public String getDesignacaoMercadoCot() {
        return designacaoMercadoCot;
    }
    /**
     * @return the hAberMercado
     */
    @JsonProperty("hamer")
    public String gethAberMercado() {
        return hAberMercado;
    }
    /**
     * @return the hFechoMercado
     */
    @JsonProperty("hfmer")
    public String gethFechoMercado() {
        return hFechoMercado;
    }
    /**
     * @return the hPreAberMerc
     */
    @JsonProperty("pramer")
    public String gethPreAberMerc() {
        return hPreAberMerc;
    }
    /**
     * @return the locNegId
     */
    @JsonProperty("negid")
    public String getLocNegId() {
        return locNegId;
    }
    /**
     * @return the mercadoCotId
     */
    @JsonProperty("mercotid")
    public Integer getMercadoCotId() {
        return mercadoCotId;
    }
    /**
     * @return the mercadoId
     */
    @JsonProperty("merid")
    public Integer getMercadoId() {
        return mercadoId;
    }
    /**
     * @return the moeda
     */
    @JsonProperty("moe")
    public String getMoeda() {
        return moeda;
    }
    /**
     * @return the paisId
     */
    @JsonProperty("paisid")
    public String getPaisId() {
        return paisId;
    }
    /**
     * @return the visivel
     */
    @JsonProperty("vis")
    public String getVisivel() {
        return visivel;
    }
    /**
     * @param descricao the descricao to set
     */
    @JsonSetter("desc")
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    /**
     * @param designacaoMercadoCot the designacaoMercadoCot to set
     */
    @JsonSetter("dmercot")
    public void setDesignacaoMercadoCot(String designacaoMercadoCot) {
        this.designacaoMercadoCot = designacaoMercadoCot;
    }
    /**
     * @param hAberMercado the hAberMercado to set
     */
    @JsonSetter("hamer")
    public void sethAberMercado(String hAberMercado) {
        this.hAberMercado = hAberMercado;
    }
    /**
     * @param hFechoMercado the hFechoMercado to set
     */
    @JsonSetter("hfmer")
    public void sethFechoMercado(String hFechoMercado) {
        this.hFechoMercado = hFechoMercado;
    }
    /**
     * @param hPreAberMerc the hPreAberMerc to set
     */
    @JsonSetter("pramer")
    public void sethPreAberMerc(String hPreAberMerc) {
        this.hPreAberMerc = hPreAberMerc;
    }
    /**
     * @param locNegId the locNegId to set
     */
    @JsonSetter("negid")
    public void setLocNegId(String locNegId) {
        this.locNegId = locNegId;
    }
    /**
     * @param mercadoCotId the mercadoCotId to set
     */
    @JsonSetter("mercotid")
    public void setMercadoCotId(Integer mercadoCotId) {
        this.mercadoCotId = mercadoCotId;
    }
    /**
     * @param mercadoId the mercadoId to set
     */
    @JsonSetter("merid")
    public void setMercadoId(Integer mercadoId) {
        this.mercadoId = mercadoId;
    }
    /**
     * @param moeda the moeda to set
     */
    @JsonSetter("moe")
    public void setMoeda(String moeda) {
        this.moeda = moeda;
    }
    /**
     * @param paisId the paisId to set
     */
    @JsonSetter("paisid")
    public void setPaisId(String paisId) {
        this.paisId = paisId;
    }
    /**
     * @param visivel the visivel to set
     */
    @JsonSetter("vis")
    public void setVisivel(String visivel) {
        this.visivel = visivel;
    }
    
}
