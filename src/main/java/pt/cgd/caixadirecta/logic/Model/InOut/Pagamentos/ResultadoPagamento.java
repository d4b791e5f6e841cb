/*
 * Carries the result of a payment operation on top of what ResultadoOperacao provides, adding the
 * payment state and its reason, SIBS identifiers, a refusal code and text, an invoice number and
 * footer, a list of charges and a boolean flag. Jackson maps each field to a short JSON key
 * through paired @JsonProperty getters and @JsonSetter setters, so the key names, not the Java
 * names, form the wire contract. Currency and amount are kept out of JSON in both directions and
 * change only when code calls their setters. None of these fields has a default, so a key missing
 * from the input leaves its field null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;

public class ResultadoPagamento extends ResultadoOperacao
{

    /**
     * Version identifier that Java serialization compares when reading a stored instance; changing
     * it makes previously serialized forms fail to load.
     */
    private static final long   serialVersionUID = 1416977255898548249L;

    private String              codigoRecusaSIBS;
    private String              codigoRespostaSIBS;
    /**
     * Stays null, not empty, when the enc key is absent, so code iterating the charges must check
     * for null first.
     */
    private List<EncargoOperacao> encargos;
    private String              estadoPagamento;
    /**
     * Boxed Boolean so three states survive the mapping: true, false, and null when flag1770 is
     * absent from the input.
     */
    private Boolean             flagSDPCE1770Enabled;
    private String              identificadorSIBS;
    private String              moeda;
    private MonetaryValue       montante;

    private String              motivoEstadoPagamento;
    private String              numeroFactura;
    private String              rodapeFactura;
    private String              textoRecusaSIBS;

    @JsonProperty("crecsibs")
    public String getCodigoRecusaSIBS()
    {
        return codigoRecusaSIBS;
    }

    @JsonProperty("crespsibs")
    public String getCodigoRespostaSIBS()
    {
        return codigoRespostaSIBS;
    }

    @JsonProperty("enc")
    public List<EncargoOperacao> getEncargos()
    {
        return encargos;
    }

    @JsonProperty("estpag")
    public String getEstadoPagamento()
    {
        return estadoPagamento;
    }

    @JsonProperty("idsibs")
    public String getIdentificadorSIBS()
    {
        return identificadorSIBS;
    }

    @JsonIgnore
    public String getMoeda()
    {
        return moeda;
    }

    /**
     * Excluded from JSON like moeda, so a MonetaryValue placed here by code does not appear in
     * serialized output.
     */
    @JsonIgnore
    public MonetaryValue getMontante()
    {
        return montante;
    }

    @JsonProperty("mep")
    public String getMotivoEstadoPagamento()
    {
        return motivoEstadoPagamento;
    }

    @JsonProperty("nfact")
    public String getNumeroFactura()
    {
        return numeroFactura;
    }

    @JsonProperty("rodfact")
    public String getRodapeFactura()
    {
        return rodapeFactura;
    }

    @JsonProperty("txtrecsibs")
    public String getTextoRecusaSIBS()
    {
        return textoRecusaSIBS;
    }

    @JsonSetter("crecsibs")
    public void setCodigoRecusaSIBS(String codigoRecusaSIBS)
    {
        this.codigoRecusaSIBS = codigoRecusaSIBS;
    }

    @JsonSetter("crespsibs")
    public void setCodigoRespostaSIBS(String codigoRespostaSIBS)
    {
        this.codigoRespostaSIBS = codigoRespostaSIBS;
    }

    @JsonSetter("enc")
    public void setEncargos(List<EncargoOperacao> encargos)
    {
        this.encargos = encargos;
    }

    @JsonSetter("estpag")
    public void setEstadoPagamento(String estadoPagamento)
    {
        this.estadoPagamento = estadoPagamento;
    }

    @JsonSetter("idsibs")
    public void setIdentificadorSIBS(String identificadorSIBS)
    {
        this.identificadorSIBS = identificadorSIBS;
    }

    @JsonIgnore
    public void setMoeda(String moeda)
    {
        this.moeda = moeda;
    }

    @JsonIgnore
    public void setMontante(MonetaryValue montante)
    {
        this.montante = montante;
    }

    @JsonSetter("mep")
    public void setMotivoEstadoPagamento(String motivoEstadoPagamento)
    {
        this.motivoEstadoPagamento = motivoEstadoPagamento;
    }

    @JsonSetter("nfact")
    public void setNumeroFactura(String numeroFactura)
    {
        this.numeroFactura = numeroFactura;
    }

    @JsonSetter("rodfact")
    public void setRodapeFactura(String rodapeFactura)
    {
        this.rodapeFactura = rodapeFactura;
    }

    @JsonSetter("txtrecsibs")
    public void setTextoRecusaSIBS(String textoRecusaSIBS)
    {
        this.textoRecusaSIBS = textoRecusaSIBS;
    }

    /**
     * Getter and setter both name the flag1770 key; renaming only one annotation would read the
     * value under one key and write it under another.
     */
    @JsonProperty("flag1770")
    public Boolean getFlagSDPCE1770Enabled()
    {
        return flagSDPCE1770Enabled;
    }

    @JsonSetter("flag1770")
    public void setFlagSDPCE1770Enabled(Boolean flagSDPCE1770Enabled)
    {
        this.flagSDPCE1770Enabled = flagSDPCE1770Enabled;
    }

}
