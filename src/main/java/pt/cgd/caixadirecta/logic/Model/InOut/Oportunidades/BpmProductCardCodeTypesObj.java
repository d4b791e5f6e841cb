/*
 * Describes one card code type by id and description and holds a set of further objects of its own
 * type under bpmprdcdcdtp, so instances can nest into a tree. Writing such a tree to JSON follows
 * every nested set with no stop, so a type must not appear inside its own set, directly or through
 * a descendant.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.HashSet;
import java.util.Set;

public class BpmProductCardCodeTypesObj {

    private String productCardCodeTypeId;

    private String productCardCodeTypeDesc;

    /**
     * Membership is by object identity, as the class defines no equals or hashCode, so two entries
     * with the same id are both kept.
     */
    private Set<BpmProductCardCodeTypesObj> bpmProductCardCodeTypes = new HashSet<>( 0 );

    @JsonProperty( "bpmprdcdcdtp" )
    public Set<BpmProductCardCodeTypesObj> getBpmProductCardCodeTypes() {

        return bpmProductCardCodeTypes;
    }

    @JsonProperty( "prdcdcdtpdsc" )
    public String getProductCardCodeTypeDesc() {

        return productCardCodeTypeDesc;
    }

    @JsonProperty( "prdcdcdtpid" )
    public String getProductCardCodeTypeId() {

        return productCardCodeTypeId;
    }

    @JsonSetter( "bpmprdcdcdtp" )
    public void setBpmProductCardCodeTypes( final Set<BpmProductCardCodeTypesObj> bpmProductCardCodeTypes ) {

        this.bpmProductCardCodeTypes = bpmProductCardCodeTypes;
    }

    @JsonSetter( "prdcdcdtpdsc" )
    public void setProductCardCodeTypeDesc( final String productCardCodeTypeDesc ) {

        this.productCardCodeTypeDesc = productCardCodeTypeDesc;
    }

    @JsonSetter( "prdcdcdtpid" )
    public void setProductCardCodeTypeId( final String productCardCodeTypeId ) {

        this.productCardCodeTypeId = productCardCodeTypeId;
    }
}
