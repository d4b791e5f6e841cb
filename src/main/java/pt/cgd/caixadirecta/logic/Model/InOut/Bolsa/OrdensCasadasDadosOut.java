/*
 * Bundles the data sent back for an order screen as a GenericOut: an error flag with client and
 * internal messages, the selected holder number, the chosen account with its balance detail, the
 * client profile, the account holders list, and a list of financing accounts. The constructor
 * pre-creates four of the nested objects so a fresh instance can be filled in without null checks.
 * The balance detail has no default and starts null until set. Getters and setters bind each field
 * to a short JSON key for Jackson.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class OrdensCasadasDadosOut implements GenericOut
{
    /**
     * isErro is a primitive boolean, so it reads false until flgerrorload is set.
     */
    private boolean isErro;
    private String msgCliente;
    private String msgErroInterna;
    private String numTitularSelect;
    private Conta contaSelecionada;
    private DmifOut perfilClient;
    private ListaContasTitularesOut contaTitulares;
    private List< Conta > listaContaFinaciamento;
    private SaldosDetalheConta saldosDetalheConta;

    //	Contrutor de defeito
    public OrdensCasadasDadosOut()
    {
    	// These defaults are only a starting point. A later setter called with null replaces them,
    	// after which the matching getter returns null.
    	this.contaSelecionada=new Conta();
    	this.perfilClient=new DmifOut();
    	this.contaTitulares=new ListaContasTitularesOut();
    	this.listaContaFinaciamento=new ArrayList< Conta >();
    }
    
    @JsonProperty("flgerrorload")
    public boolean isErro()
    {
        return isErro;
    }

    @JsonSetter("flgerrorload")
    public void setErro( boolean isErro )
    {
        this.isErro = isErro;
    }

    @JsonProperty("msgint")
    public String getMsgErroInterna()
    {
        return msgErroInterna;
    }

    @JsonSetter("msgint")
    public void setMsgErroInterna( String msgErroInterna )
    {
        this.msgErroInterna = msgErroInterna;
    }

    @JsonProperty("msgcli")
    public String getMsgCliente()
    {
        return msgCliente;
    }

    @JsonSetter("msgcli")
    public void setMsgCliente( String msgCliente )
    {
        this.msgCliente = msgCliente;
    }

    @JsonProperty("nts")
    public String getNumTitularSelect()
    {
        return numTitularSelect;
    }

    @JsonSetter("nts")
    public void setNumTitularSelect( String nts )
    {
        this.numTitularSelect = nts;
    }

    @JsonProperty("ecnt")
    public Conta getContaSelecionada()
    {
        return contaSelecionada;
    }

    @JsonSetter("ecnt")
    public void setContaSelecionada( Conta contaSelecionada )
    {
        this.contaSelecionada = contaSelecionada;
    }

    @JsonProperty("ecntsld")
    public SaldosDetalheConta getSaldosDetalheConta()
    {
        return saldosDetalheConta;
    }

    /**
     * Unlike the other nested objects, saldosDetalheConta gets no default in the constructor.
     */
    @JsonSetter("ecntsld")
    public void setSaldosDetalheConta( SaldosDetalheConta ecntsld )
    {
        this.saldosDetalheConta = ecntsld;
    }

    @JsonProperty("dmif")
    public DmifOut getPerfilClient()
    {
        return perfilClient;
    }

    @JsonSetter("dmif")
    public void setPerfilClient( DmifOut perfilCli )
    {
        this.perfilClient = perfilCli;
    }

    @JsonProperty("ct")
    public ListaContasTitularesOut getContaTitulares()
    {
        return contaTitulares;
    }

    @JsonSetter("ct")
    public void setContaTitulares( ListaContasTitularesOut ct )
    {
        this.contaTitulares = ct;
    }

    /**
     * The getter hands back the same list instance it holds. Callers that add accounts to it
     * change this object's state directly.
     */
    @JsonProperty("lstccif")
    public List< Conta > getListaContaFinaciamento()
    {
        return listaContaFinaciamento;
    }

    @JsonSetter("lstccif")
    public void setListaContaFinaciamento( List< Conta >lstccif )
    {
        this.listaContaFinaciamento = lstccif;
    }
}
