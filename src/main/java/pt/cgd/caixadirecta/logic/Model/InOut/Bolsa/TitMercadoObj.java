/*
 * Describes one market for JSON binding with Jackson, tying each field to a short key such as
 * "meri" or "hamer" through matching annotations on its getter and setter. The opening,
 * pre-opening and closing times are kept as strings. Visibility is a string rather than a boolean,
 * so callers decide how to read both. The two ids are Integer, so an absent key leaves them null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class TitMercadoObj {
    private String descricao;
    private String designacaoMercadoCot;
    /**
     * The h-prefixed fields give accessor names such as gethAberMercado. Because every accessor
     * has an explicit key, Jackson's bean naming for these properties does not affect the JSON.
     */
    private String hAberMercado;
    private String hFechoMercado;
    private String hPreAberMerc;
    private String locNegId;
    private Integer mercadoCotId;
    private Integer mercadoId;
    private String moeda;
    private String paisId;
    private String visivel;

    @JsonProperty("des")
    public String getDescricao() {
        return descricao;
    }

    @JsonProperty("dsgmercot")
    public String getDesignacaoMercadoCot() {
        return designacaoMercadoCot;
    }

    /**
     * The key is fixed to "hamer". Renaming the method is harmless as long as the annotation and
     * its matching setter key stay the same.
     */
    @JsonProperty("hamer")
    public String gethAberMercado() {
        return hAberMercado;
    }

    @JsonProperty("hfmer")
    public String gethFechoMercado() {
        return hFechoMercado;
    }

    @JsonProperty("hpamer")
    public String gethPreAberMerc() {
        return hPreAberMerc;
    }

    @JsonProperty("lni")
    public String getLocNegId() {
        return locNegId;
    }

    /**
     * "mercoti" and "meri" are two separate ids bound to different fields. Swapping the keys would
     * silently exchange the two values.
     */
    @JsonProperty("mercoti")
    public Integer getMercadoCotId() {
        return mercadoCotId;
    }

    @JsonProperty("meri")
    public Integer getMercadoId() {
        return mercadoId;
    }

    @JsonProperty("mo")
    public String getMoeda() {
        return moeda;
    }

    @JsonProperty("paisi")
    public String getPaisId() {
        return paisId;
    }

    /**
     * The value from "vis" is returned as received. No true or false conversion happens here, so
     * comparisons must use the string form.
     */
    @JsonProperty("vis")
    public String getVisivel() {
        return visivel;
    }

    @JsonSetter("des")
    public void setDescricao(String descricaoMercado) {
        this.descricao = descricaoMercado;
    }

    @JsonSetter("dsgmercot")
    public void setDesignacaoMercadoCot(String dmercot) {
        this.designacaoMercadoCot = dmercot;
    }

    @JsonSetter("hamer")
    public void sethAberMercado(String heabMercado) {
        this.hAberMercado = heabMercado;
    }

    @JsonSetter("hfmer")
    public void sethFechoMercado(String hfechoMercado) {
        this.hFechoMercado = hfechoMercado;
    }

    @JsonSetter("hpamer")
    public void sethPreAberMerc(String hpreAberMercado) {
        this.hPreAberMerc = hpreAberMercado;
    }

    @JsonSetter("lni")
    public void setLocNegId(String locni) {
        this.locNegId = locni;
    }

    @JsonSetter("mercoti")
    public void setMercadoCotId(Integer mercotID) {
        this.mercadoCotId = mercotID;
    }

    @JsonSetter("meri")
    public void setMercadoId(Integer mercadoID) {
        this.mercadoId = mercadoID;
    }

    @JsonSetter("mo")
    public void setMoeda(String mercadoMoeda) {
        this.moeda = mercadoMoeda;
    }

    @JsonSetter("paisi")
    public void setPaisId(String mercdoPaisId) {
        this.paisId = mercdoPaisId;
    }

    @JsonSetter("vis")
    public void setVisivel(String mercadoVisivel) {
        this.visivel = mercadoVisivel;
    }
}
