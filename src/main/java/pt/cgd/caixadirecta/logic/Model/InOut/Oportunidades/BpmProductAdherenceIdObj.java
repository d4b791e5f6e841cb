/*
 * Composite key of a product adherence: an integer channel id (chid) and a product id string
 * (prdid), each read and written under the same short JSON key; the Integer stays null when chid
 * is absent.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BpmProductAdherenceIdObj {

    private Integer channelId;
    private String productId;

    @JsonProperty( "chid" )
    public Integer getChannelId() {

        return channelId;
    }

    @JsonProperty( "prdid" )
    public String getProductId() {

        return productId;
    }

    @JsonSetter( "chid" )
    public void setChannelId( final Integer channelId ) {

        this.channelId = channelId;
    }

    @JsonSetter( "prdid" )
    public void setProductId( final String productId ) {

        this.productId = productId;
    }

}
