/*
 * Models one form question as a serializable Jackson bean: its type, ids, label, value,
 * description, required flag, answer options, selected option id, and table header and row
 * sections. The selected option id is kept in a StringBuilder that lives as long as the object.
 * The soid setter clears and refills that builder, and the soid getter returns its text.
 * getSelectedOpcaoIdBuilder exposes the builder itself, so in-place edits show up in the JSON
 * output. Both constructors create the builder; the int one does so by chaining to the default.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

/**
 * {
 * 	"tp":1,
 * 	"id":"0000110000002005",
 * 	"qid":"00001100000020050000000000000000",
 * 	"lbl":"Qual e o grau de conhecimentos e experiencia do subscritor nas matérias abaixo descritas?",
 * 	"vl":null,
 * 	"desc":"",
 * 	"req":true,
 * 	"lo":
 * 	[
 * 		{
 * 			"ids":"00001100000020050000",
 * 			"text":"Produtos de baixa complexidade (ex. depósitos a ordem, a prazo, a prazo ligados a produtos derivados, certificados de aforro)"
 * 		},
 * 		.
 * 		.
 * 		.
 * 		{
 * 			"ids":"00001100000020050003",
 * 			"text":"Produtos complexos (ex CDOs, CDS, warrants derivados de taxas de juro e de câmbio)"
 * 		}
 * 	],
 * 	"soid":"",
 * 	"lth":
 * 	[
 * 		[
 * 	    	{
 * 	    		"ids":"00000000320070000001",
 * 	    		"tp":1,
 * 	    		"lbl":"Possui conhecimentos de matérias de investimentos?",
 * 	    		"vl":null,
 * 	    		"lo":null
 * 	    	}
 * 		],
 * 		.
 * 		.
 * 		.
 * 		[
 * 	    	{
 * 	    		"ids":"00000000320070000004",
 * 	    		"tp":1,
 * 	    		"lbl":"Que categoria de produtos de investimentos conhece?",
 * 	    		"vl":null,
 * 	    		"lo":
 * 			    [
 * 			    	{
 * 			    		"ids":"00000100000050000000",
 * 			    		"text":"Bolsa"
 * 			    	}
 * 				]
 * 	    	}
 * 		]
 * 	]
 * }
 * */
public class QuestaoDmif implements Serializable
{

    /**
     * An explicit serialVersionUID ties the serialized form to this number instead of a hash
     * computed from the class. As a result, members can change without the id changing.
     */
    private static final long serialVersionUID = -839623417994154280L;

    /* tp */
    private int tipo;

    /* id */
    private String id;

    /* qid */
    private String qualifiedId;

    /* lbl */
    private String label;

    /* vl */
    private String value;

    /* desc */
    private String description;

    /* req */
    private boolean required;

    /* lo */
    private List< OpcaoDmif > opcoesList;

    /* soid */
    private StringBuilder selectedOpcaoIdBuilder;

    /* lth */
    private List< SeccaoDmif > tableHeaderList;

    /* ltr */
    private List< SeccaoDmif > tableRowList;

    /**
     * Default's constructor 
     */
    public QuestaoDmif()
    {
        // The builder is created here and never reassigned. The soid setter, getter and toString
        // all depend on it being non-null.
        this.selectedOpcaoIdBuilder = new StringBuilder();
    }

    /**
     * Overloaded constructor
     * 
     * @param tipo
     */
    public QuestaoDmif( int tipo )
    {
        // this() must run first so the builder exists. Without it the builder would stay null, and
        // getSelectedOpcaoId would throw NullPointerException.
        this();
        this.tipo = tipo;
    }

    @JsonProperty( "desc" )
    public String getDescription()
    {
        return description;
    }

    @JsonProperty( "id" )
    public String getId()
    {
        return id;
    }

    @JsonProperty( "lbl" )
    public String getLabel()
    {
        return label;
    }

    @JsonProperty( "lo" )
    public List< OpcaoDmif > getOpcoesList()
    {
        return opcoesList;
    }

    @JsonProperty( "qid" )
    public String getQualifiedId()
    {
        return qualifiedId;
    }

    /**
     * Returns a fresh String copy of the builder's text. A builder that was never filled yields
     * empty text, never null.
     */
    @JsonProperty( "soid" )
    public String getSelectedOpcaoId()
    {
        return this.selectedOpcaoIdBuilder.toString();
    }

    @JsonIgnore
    public StringBuilder getSelectedOpcaoIdBuilder()
    {
        return this.selectedOpcaoIdBuilder;
    }

    @JsonProperty( "lth" )
    public List< SeccaoDmif > getTableHeaderList()
    {
        return tableHeaderList;
    }

    /**
     * ltr does not appear in the sample above. It is mapped the same way as lth and stays null
     * when the key is absent.
     */
    @JsonProperty( "ltr" )
    public List< SeccaoDmif > getTableRowList()
    {
        return tableRowList;
    }

    /**
     * tp is a primitive int, so it is 0 after the no-arg constructor unless the int constructor or
     * this setter supplies it.
     */
    @JsonProperty( "tp" )
    public int getTipo()
    {
        return tipo;
    }

    @JsonProperty( "vl" )
    public String getValue()
    {
        return value;
    }

    /**
     * req is primitive, so an absent key leaves required false.
     */
    @JsonProperty( "req" )
    public boolean isRequired()
    {
        return required;
    }

    @JsonSetter( "desc" )
    public void setDescription( String description )
    {
        this.description = description;
    }

    @JsonSetter( "id" )
    public void setId( String id )
    {
        this.id = id;
    }

    @JsonSetter( "lbl" )
    public void setLabel( String label )
    {
        this.label = label;
    }

    @JsonSetter( "lo" )
    public void setOpcoesList( List< OpcaoDmif > opcoesList )
    {
        this.opcoesList = opcoesList;
    }

    @JsonSetter( "qid" )
    public void setQualifiedId( String qualifiedId )
    {
        this.qualifiedId = qualifiedId;
    }

    @JsonSetter( "req" )
    public void setRequired( boolean required )
    {
        this.required = required;
    }

    @JsonSetter( "soid" )
    public void setSelectedOpcaoId( String selectedOpcaoId )
    {
        // Clearing first makes each call replace the id rather than append to it. For example, if
        // the builder holds "A1", setSelectedOpcaoId("B2") deletes characters 0 to 2 and then
        // appends, leaving "B2". With null the builder is simply left empty.
        this.selectedOpcaoIdBuilder.delete( 0, this.selectedOpcaoIdBuilder.length() );
        if( selectedOpcaoId != null )
        {
            this.selectedOpcaoIdBuilder.append( selectedOpcaoId );
        }
    }

    @JsonSetter( "lth" )
    public void setTableHeaderList( List< SeccaoDmif > tableHeaderList )
    {
        this.tableHeaderList = tableHeaderList;
    }

    @JsonSetter( "ltr" )
    public void setTableRowList( List< SeccaoDmif > tableRowList )
    {
        this.tableRowList = tableRowList;
    }

    @JsonSetter( "tp" )
    public void setTipo( int tipo )
    {
        this.tipo = tipo;
    }

    @JsonSetter( "vl" )
    public void setValue( String value )
    {
        this.value = value;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // The builder is read at call time, so the output reflects any in-place edits made through
        // getSelectedOpcaoIdBuilder.
        return String
                .format( "QuestaoDmif [tipo=%s, id=%s, qualifiedId=%s, label=%s, value=%s, description=%s, required=%s, opcoesList=%s, selectedOpcaoId=%s, tableHeaderList=%s, tableRowList=%s]",
                        tipo, id, qualifiedId, label, value, description, required, opcoesList, this.selectedOpcaoIdBuilder.toString(),
                        tableHeaderList, tableRowList );
    }
}
