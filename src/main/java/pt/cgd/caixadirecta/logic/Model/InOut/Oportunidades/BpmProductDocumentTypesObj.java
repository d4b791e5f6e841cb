/*
 * Describes a precontractual document type by code type, type, description and presentation order,
 * and lists under bppcd the product documents of this type. Each of those documents can point back
 * through bpmdctp to a type object, so writing a type whose documents link back to it follows the
 * cycle without end; only one side should be filled before writing.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.HashSet;
import java.util.Set;

public class BpmProductDocumentTypesObj {

    private String documentCodeType;
    private String documentType;
    private String documentDescription;
    /**
     * Integer, null when pror is absent; this class does not sort by it.
     */
    private Integer presentationOrder;

    /**
     * Empty by default, so an absent bppcd gives an empty set; members are compared by identity,
     * since the element class defines no equals.
     */
    private Set<BpmProdPrecontractualDocObj> bpmProdPrecontractualDocs = new HashSet<>( 0 );

    @JsonProperty( "bppcd" )
    public Set<BpmProdPrecontractualDocObj> getBpmProdPrecontractualDocs() {

        return bpmProdPrecontractualDocs;
    }

    @JsonProperty( "dccdtp" )
    public String getDocumentCodeType() {

        return documentCodeType;
    }

    @JsonProperty( "dcdesc" )
    public String getDocumentDescription() {

        return documentDescription;
    }

    @JsonProperty( "dctp" )
    public String getDocumentType() {

        return documentType;
    }

    @JsonProperty( "pror" )
    public Integer getPresentationOrder() {

        return presentationOrder;
    }

    @JsonSetter( "bppcd" )
    public void setBpmProdPrecontractualDocs( final Set<BpmProdPrecontractualDocObj> bpmProdPrecontractualDocs ) {

        this.bpmProdPrecontractualDocs = bpmProdPrecontractualDocs;
    }

    @JsonSetter( "dccdtp" )
    public void setDocumentCodeType( final String documentCodeType ) {

        this.documentCodeType = documentCodeType;
    }

    @JsonSetter( "dcdesc" )
    public void setDocumentDescription( final String documentDescription ) {

        this.documentDescription = documentDescription;
    }

    @JsonSetter( "dctp" )
    public void setDocumentType( final String documentType ) {

        this.documentType = documentType;
    }

    @JsonSetter( "pror" )
    public void setPresentationOrder( final Integer presentationOrder ) {

        this.presentationOrder = presentationOrder;
    }

}
