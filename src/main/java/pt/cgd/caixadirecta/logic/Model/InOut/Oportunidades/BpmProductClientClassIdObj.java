/*
 * Composite key tying a product (prdid) to a client class (clclid), both strings under the same
 * short JSON key on getter and setter; an absent key leaves the field null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BpmProductClientClassIdObj {

    private String productId;
    private String clientClassId;

    @JsonProperty( "clclid" )
    public String getClientClassId() {

        return clientClassId;
    }

    @JsonProperty( "prdid" )
    public String getProductId() {

        return productId;
    }

    @JsonSetter( "clclid" )
    public void setClientClassId( final String clientClassId ) {

        this.clientClassId = clientClassId;
    }

    @JsonSetter( "prdid" )
    public void setProductId( final String productId ) {

        this.productId = productId;
    }

}
