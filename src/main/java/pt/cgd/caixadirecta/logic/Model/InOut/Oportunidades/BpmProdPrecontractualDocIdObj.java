/*
 * Pairs a product id (prdid) with a document type (dct) as the composite key of one precontractual
 * document; both are plain strings, bound to the same short JSON key on getter and setter, with no
 * checks on either.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BpmProdPrecontractualDocIdObj {

    private String productId;
    private String documentType;

    @JsonProperty( "dct" )
    public String getDocumentType() {

        return documentType;
    }

    @JsonProperty( "prdid" )
    public String getProductId() {

        return productId;
    }

    @JsonSetter( "dct" )
    public void setDocumentType( final String documentType ) {

        this.documentType = documentType;
    }

    @JsonSetter( "prdid" )
    public void setProductId( final String productId ) {

        this.productId = productId;
    }

}
