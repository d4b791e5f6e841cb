/*
 * Composite key of a product card: plastic type 1 (pltp1), card code type id (prdcdcdtpid) and
 * product id (prdid), all plain strings. Only the first plastic type belongs to the key; the
 * second is an ordinary field of the card object, so two cards differing only in plastic type 2
 * share one key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BpmProductCardsIdObj {

    private String plasticType1;
    private String productCardCodeTypeId;
    private String productId;

    @JsonProperty( "pltp1" )
    public String getPlasticType1() {

        return plasticType1;
    }

    @JsonProperty( "prdcdcdtpid" )
    public String getProductCardCodeTypeId() {

        return productCardCodeTypeId;
    }

    @JsonProperty( "prdid" )
    public String getProductId() {

        return productId;
    }

    @JsonSetter( "pltp1" )
    public void setPlasticType1( final String plasticType1 ) {

        this.plasticType1 = plasticType1;
    }

    @JsonSetter( "prdcdcdtpid" )
    public void setProductCardCodeTypeId( final String productCardCodeTypeId ) {

        this.productCardCodeTypeId = productCardCodeTypeId;
    }

    @JsonSetter( "prdid" )
    public void setProductId( final String productId ) {

        this.productId = productId;
    }
}
