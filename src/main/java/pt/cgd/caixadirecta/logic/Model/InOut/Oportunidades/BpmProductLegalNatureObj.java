/*
 * Holds one legal nature for a product: its id and a minimum and maximum value under lgnaid,
 * lgnamivl and lgnamavl, with bpmprd linking the product. Fields are grouped into collapsible
 * editor regions for variables, getters and setters, which have no effect on behaviour.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BpmProductLegalNatureObj {

    // <editor-fold defaultstate="collapsed" desc=" Private Variables ">
    private Long legalNatureId;
    /**
     * Both bounds are boxed Longs taken as given; nothing here checks that the minimum does not
     * exceed the maximum, and either is null when its key is missing.
     */
    private Long legalNatureMinValue;
    private Long legalNatureMaxValue;

    private BpmProductObj bpmProduct;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Getters ">
    @JsonProperty( "bpmprd" )
    public BpmProductObj getBpmProduct() {

        return bpmProduct;
    }

    @JsonProperty( "lgnaid" )
    public Long getLegalNatureId() {

        return legalNatureId;
    }

    @JsonProperty( "lgnamavl" )
    public Long getLegalNatureMaxValue() {

        return legalNatureMaxValue;
    }

    @JsonProperty( "lgnamivl" )
    public Long getLegalNatureMinValue() {

        return legalNatureMinValue;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Setters ">
    @JsonSetter( "bpmprd" )
    public void setBpmProduct( final BpmProductObj bpmProduct ) {

        this.bpmProduct = bpmProduct;
    }

    @JsonSetter( "lgnaid" )
    public void setLegalNatureId( final Long legalNatureId ) {

        this.legalNatureId = legalNatureId;
    }

    @JsonSetter( "lgnamavl" )
    public void setLegalNatureMaxValue( final Long legalNatureMaxValue ) {

        this.legalNatureMaxValue = legalNatureMaxValue;
    }

    @JsonSetter( "lgnamivl" )
    public void setLegalNatureMinValue( final Long legalNatureMinValue ) {

        this.legalNatureMinValue = legalNatureMinValue;
    }
    // </editor-fold>

}
