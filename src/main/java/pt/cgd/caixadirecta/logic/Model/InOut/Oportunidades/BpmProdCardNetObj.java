/*
 * Carries one card network as JSON with short keys: ntid for the id, ntdsc for the description and
 * bpmpdcd for the cards on that network. Each key is bound on both the getter and the setter, so
 * writing and reading use the same name.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.HashSet;
import java.util.Set;

public class BpmProdCardNetObj {

    private Byte netId;
    private String netDescription;

    /**
     * Starts empty, not null, so a reader gets an empty set when bpmpdcd is absent; a setter call
     * with null replaces it with null.
     */
    private Set<BpmProductCardsObj> bpmProductCards = new HashSet<>(0);

    @JsonProperty( "bpmpdcd" )
    public Set<BpmProductCardsObj> getBpmProductCards() {

        return bpmProductCards;
    }

    @JsonProperty( "ntdsc" )
    public String getNetDescription() {

        return netDescription;
    }

    @JsonProperty( "ntid" )
    public Byte getNetId() {

        return netId;
    }

    @JsonSetter( "bpmpdcd" )
    public void setBpmProductCards( final Set<BpmProductCardsObj> bpmProductCards ) {

        this.bpmProductCards = bpmProductCards;
    }

    @JsonSetter( "ntdsc" )
    public void setNetDescription( final String netDescription ) {

        this.netDescription = netDescription;
    }

    @JsonSetter( "ntid" )
    public void setNetId( final Byte netId ) {

        this.netId = netId;
    }
}
