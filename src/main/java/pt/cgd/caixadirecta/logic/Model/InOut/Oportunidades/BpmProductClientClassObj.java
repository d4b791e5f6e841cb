/*
 * Holds one pairing of product and client class: the composite key in id and the full product in
 * bpmprd. The product id appears in both places, and nothing here checks that they agree.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BpmProductClientClassObj {

    private BpmProductClientClassIdObj id;

    private BpmProductObj bpmProduct;

    @JsonProperty( "bpmprd" )
    public BpmProductObj getBpmProduct() {

        return bpmProduct;
    }

    @JsonProperty( "id" )
    public BpmProductClientClassIdObj getId() {

        return id;
    }

    @JsonSetter( "bpmprd" )
    public void setBpmProduct( final BpmProductObj bpmProduct ) {

        this.bpmProduct = bpmProduct;
    }

    @JsonSetter( "id" )
    public void setId( final BpmProductClientClassIdObj id ) {

        this.id = id;
    }
}
