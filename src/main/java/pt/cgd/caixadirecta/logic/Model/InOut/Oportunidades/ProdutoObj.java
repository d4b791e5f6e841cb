/*
 * Holds one product entry for the opportunities model as a plain mutable bean that Jackson reads
 * and writes. Each getter carries @JsonProperty and each setter carries @JsonSetter with the same
 * short key, so a field is written and read back under one name, such as fmprd or tpmnt. The two
 * nested objects are bound by Jackson in the same way.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class ProdutoObj {
    
    private String famiProd;
    private String idProduto;
    private String nomeProduto;
    /**
     * Nested configuration object mapped to prdcnf. It stays null when that key is absent, since
     * no default is set.
     */
    private BpmProductObj prodConfig;
    private String produto;
    private String psc;
    /**
     * Mapped to tpmnt. Like every field here it has no default, so it is null until it is set.
     */
    private ProductShowcaseTypesObj tipoMontra;

    @JsonProperty("fmprd")
    public String getFamiProd() {
        return famiProd;
    }

    @JsonProperty("idprd")
    public String getIdProduto() {
        return idProduto;
    }

    @JsonProperty("nmprd")
    public String getNomeProduto() {
        return nomeProduto;
    }

    @JsonProperty("prdcnf")
    public BpmProductObj getProdConfig() {
        return prodConfig;
    }

    @JsonProperty("prd")
    public String getProduto() {
        return produto;
    }

    @JsonProperty("psc")
    public String getPsc() {
        return psc;
    }

    @JsonProperty("tpmnt")
    public ProductShowcaseTypesObj getTipoMontra() {
        return tipoMontra;
    }
    
    @JsonSetter("fmprd")
    public void setFamiProd(String famiProd) {
        this.famiProd = famiProd;
    }

    @JsonSetter("idprd")
    public void setIdProduto(String idProduto) {
        this.idProduto = idProduto;
    }

    @JsonSetter("nmprd")
    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    @JsonSetter("prdcnf")
    public void setProdConfig(BpmProductObj prodConfig) {
        this.prodConfig = prodConfig;
    }

    @JsonSetter("prd")
    public void setProduto(String produto) {
        this.produto = produto;
    }

    @JsonSetter("psc")
    public void setPsc(String psc) {
        this.psc = psc;
    }

    @JsonSetter("tpmnt")
    public void setTipoMontra(ProductShowcaseTypesObj tipoMontra) {
        this.tipoMontra = tipoMontra;
    }

}
