/*
 * Tax payment request that adds a reference ("ref") and a tax id ("taxd") to the inherited
 * account, currency and amount. Each field is mapped by a getter and setter sharing one key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class PagamentoImpostosIn extends PagamentosIn {

    private static final long serialVersionUID = 4400156190820128728L;

    /**
     * Null until "ref" is read.
     */
    private String referencia;
    private String taxId;

    @JsonProperty("ref") 
    public String getReferencia() {
        return this.referencia;
    }

    @JsonProperty("taxd") 
    public String getTaxId() {
        return this.taxId;
    }

    @JsonSetter("ref") 
    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    @JsonSetter("taxd") 
    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }
}
