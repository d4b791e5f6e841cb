/*
 * Links one product to one document type under a composite key, with docex telling whether the
 * document is present. The id repeats the product id and type that bpmprd and bpmdctp hold as
 * objects; nothing here keeps the two in step, so a change to one must be made to the other by the
 * caller.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BpmProdPrecontractualDocObj {

    private BpmProdPrecontractualDocIdObj id;

    /**
     * Boxed, so it is null rather than false when docex is missing from the input.
     */
    private Boolean documentExists;
    private BpmProductDocumentTypesObj bpmDocumentType;
    private BpmProductObj bpmProduct;

    @JsonProperty( "bpmdctp" )
    public BpmProductDocumentTypesObj getBpmDocumentType() {

        return bpmDocumentType;
    }

    @JsonProperty( "bpmprd" )
    public BpmProductObj getBpmProduct() {

        return bpmProduct;
    }

    @JsonProperty( "docex" )
    public Boolean getDocumentExists() {

        return documentExists;
    }

    @JsonProperty( "id" )
    public BpmProdPrecontractualDocIdObj getId() {

        return id;
    }

    @JsonSetter( "bpmdctp" )
    public void setBpmDocumentType( final BpmProductDocumentTypesObj bpmDocumentType ) {

        this.bpmDocumentType = bpmDocumentType;
    }

    @JsonSetter( "bpmprd" )
    public void setBpmProduct( final BpmProductObj bpmProduct ) {

        this.bpmProduct = bpmProduct;
    }

    @JsonSetter( "docex" )
    public void setDocumentExists( final Boolean documentExists ) {

        this.documentExists = documentExists;
    }

    @JsonSetter( "id" )
    public void setId( final BpmProdPrecontractualDocIdObj id ) {

        this.id = id;
    }

}
