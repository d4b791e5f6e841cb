/*
 * Records, per channel and product, whether the product has adherence (adh), with bpmprd pointing
 * to the product itself. The product id appears both inside id and in bpmProduct, and this class
 * does not check that they match.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BpmProductAdherenceObj {

    private BpmProductAdherenceIdObj id;

    /**
     * Null, not false, when adh is absent.
     */
    private Boolean adherence;
    private BpmProductObj bpmProduct;

    @JsonProperty( "adh" )
    public Boolean getAdherence() {

        return adherence;
    }

    @JsonProperty( "bpmprd" )
    public BpmProductObj getBpmProduct() {

        return bpmProduct;
    }

    @JsonProperty( "id" )
    public BpmProductAdherenceIdObj getId() {

        return id;
    }

    @JsonSetter( "adh" )
    public void setAdherence( final Boolean adherence ) {

        this.adherence = adherence;
    }

    @JsonSetter( "bpmprd" )
    public void setBpmProduct( final BpmProductObj bpmProduct ) {

        this.bpmProduct = bpmProduct;
    }

    @JsonSetter( "id" )
    public void setId( final BpmProductAdherenceIdObj id ) {

        this.id = id;
    }

}
