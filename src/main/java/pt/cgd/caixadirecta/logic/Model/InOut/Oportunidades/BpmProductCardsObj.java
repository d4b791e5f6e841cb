/*
 * Carries one product card: its composite key, credit limits, two plastics with type, stock and
 * label each, a few flags, and links to its code type (bpmprdcdcdtp), network (bpmprdcdnt) and
 * product (bpmprd). Every field is a boxed type bound to a short JSON key on both getter and
 * setter, so an absent key leaves the field null. The linked objects repeat values held in id, and
 * this class does not keep them in step.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BpmProductCardsObj {

    private BpmProductCardsIdObj id;
    /**
     * Credit bounds are taken as given; no check here keeps micrd at or below macrd, and either
     * may be null.
     */
    private Long maxCredit;
    private Integer cardType;
    private Long minCredit;
    /**
     * The second plastic's type, stock and label sit here, while the first plastic's type is part
     * of id; plasticStock1 and labelPlastic1 are the first plastic's non-key fields.
     */
    private String plasticType2;
    private String plasticStock1;
    /**
     * No default: an absent mtdtpl leaves null, so code testing it must handle null before
     * unboxing to avoid a NullPointerException.
     */
    private Boolean mustDistinctPlastic;

    private String plasticStock2;

    private String labelPlastic1;
    private String labelPlastic2;

    private String fProgLabel;

    private String psc;

    private BpmProductCardCodeTypesObj bpmProductCardCodeTypes;

    private Boolean configurator;

    /**
     * Inverse side of the network's card set; a card pointing to a network that also lists this
     * card forms a cycle, so only one direction should be filled before writing JSON.
     */
    private BpmProdCardNetObj bpmProdCardNet;

    private BpmProductObj bpmProduct;

    @JsonProperty( "bpmprdcdnt" )
    public BpmProdCardNetObj getBpmProdCardNet() {

        return bpmProdCardNet;
    }

    @JsonProperty( "bpmprd" )
    public BpmProductObj getBpmProduct() {

        return bpmProduct;
    }

    @JsonProperty( "bpmprdcdcdtp" )
    public BpmProductCardCodeTypesObj getBpmProductCardCodeTypes() {

        return bpmProductCardCodeTypes;
    }

    @JsonProperty( "cdtp" )
    public Integer getCardType() {

        return cardType;
    }

    @JsonProperty( "cnf" )
    public Boolean getConfigurator() {

        return configurator;
    }

    /**
     * The lower-case f after get is kept as is; the explicit fprlb key fixes the JSON name, so it
     * does not depend on how Jackson would derive one from this method name.
     */
    @JsonProperty( "fprlb" )
    public String getfProgLabel() {

        return fProgLabel;
    }

    @JsonProperty( "id" )
    public BpmProductCardsIdObj getId() {

        return id;
    }

    @JsonProperty( "lbpl1" )
    public String getLabelPlastic1() {

        return labelPlastic1;
    }

    @JsonProperty( "lbpl2" )
    public String getLabelPlastic2() {

        return labelPlastic2;
    }

    @JsonProperty( "macrd" )
    public Long getMaxCredit() {

        return maxCredit;
    }

    @JsonProperty( "micrd" )
    public Long getMinCredit() {

        return minCredit;
    }

    @JsonProperty( "mtdtpl" )
    public Boolean getMustDistinctPlastic() {

        return mustDistinctPlastic;
    }

    @JsonProperty( "plst1" )
    public String getPlasticStock1() {

        return plasticStock1;
    }

    @JsonProperty( "plst2" )
    public String getPlasticStock2() {

        return plasticStock2;
    }

    @JsonProperty( "pltp2" )
    public String getPlasticType2() {

        return plasticType2;
    }

    @JsonProperty( "psc" )
    public String getPsc() {

        return psc;
    }

    @JsonSetter( "bpmprdcdnt" )
    public void setBpmProdCardNet( final BpmProdCardNetObj bpmProdCardNet ) {

        this.bpmProdCardNet = bpmProdCardNet;
    }

    @JsonSetter( "bpmprd" )
    public void setBpmProduct( final BpmProductObj bpmProduct ) {

        this.bpmProduct = bpmProduct;
    }

    @JsonSetter( "bpmprdcdcdtp" )
    public void setBpmProductCardCodeTypes( final BpmProductCardCodeTypesObj bpmProductCardCodeTypes ) {

        this.bpmProductCardCodeTypes = bpmProductCardCodeTypes;
    }

    @JsonSetter( "cdtp" )
    public void setCardType( final Integer cardType ) {

        this.cardType = cardType;
    }

    @JsonSetter( "cnf" )
    public void setConfigurator( final Boolean configurator ) {

        this.configurator = configurator;
    }

    @JsonSetter( "fprlb" )
    public void setfProgLabel( final String fProgLabel ) {

        this.fProgLabel = fProgLabel;
    }

    @JsonSetter( "id" )
    public void setId( final BpmProductCardsIdObj id ) {

        this.id = id;
    }

    @JsonSetter( "lbpl1" )
    public void setLabelPlastic1( final String labelPlastic1 ) {

        this.labelPlastic1 = labelPlastic1;
    }

    @JsonSetter( "lbpl2" )
    public void setLabelPlastic2( final String labelPlastic2 ) {

        this.labelPlastic2 = labelPlastic2;
    }

    @JsonSetter( "macrd" )
    public void setMaxCredit( final Long maxCredit ) {

        this.maxCredit = maxCredit;
    }

    @JsonSetter( "micrd" )
    public void setMinCredit( final Long minCredit ) {

        this.minCredit = minCredit;
    }

    @JsonSetter( "mtdtpl" )
    public void setMustDistinctPlastic( final Boolean mustDistinctPlastic ) {

        this.mustDistinctPlastic = mustDistinctPlastic;
    }

    @JsonSetter( "plst1" )
    public void setPlasticStock1( final String plasticStock1 ) {

        this.plasticStock1 = plasticStock1;
    }

    @JsonSetter( "plst2" )
    public void setPlasticStock2( final String plasticStock2 ) {

        this.plasticStock2 = plasticStock2;
    }

    @JsonSetter( "pltp2" )
    public void setPlasticType2( final String plasticType2 ) {

        this.plasticType2 = plasticType2;
    }

    @JsonSetter( "psc" )
    public void setPsc( final String psc ) {

        this.psc = psc;
    }
}
