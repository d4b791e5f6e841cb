/*
 * Holds the details of one order condition as a Jackson-mapped bean: its nature, validity date,
 * quantity, limit and stop prices, amount, order type, financing flag, the selected Especie, and
 * the credit account number and full key. Each field is read and written through a getter and
 * setter pair whose annotations bind it to a short JSON key, such as qtd for the quantity, so the
 * Java names never appear on the wire. No method validates or derives anything; values pass
 * through exactly as received.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Class to house the useful info on the services
 * Detalhes de uma condicao
 * 
 * {
 *  "n":"teeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee",
 *  "dv":"2014.12.31",
 *  "qtd":100,
 *  "prclim":"0",
 *  "prcstop":"0",
 *  "hps":false,
 *  "aom":false,
 *  "mont":"0",
 *  "toe":"PM_C",
 *  "isrc":false,
 *  "lespnego":
 *  {
 *      ...
 *  },
 *  "cc": "...",
 *  "ccfK": "..."
 * }
 * */
public class OrdemInfoObj
{
    //	Natureza da condicao
    private String natureza;

    //	Data de validade
    private String dataValidade;

    //	Quantidade
    private Long quantidade;

    //	Preco limite
    private String precoLimite;

    //	Preco de STOP
    private String precoStop;

    //	Tem preco de STOP?
    private Boolean isPrecoSTOP;

    //	E uma condicao de mercado?
    private Boolean isAoMelhor;

    //	Montante
    private String montante;

    //	Tipo de condicao a executar
    private String tipoOrdemExecutar;

    //	Esta a usar conta financiamento?
    private Boolean isUsadoFinanciamento;

    //	Objeto que descreve a especie em causa
    private Especie especieSelecionada;

    //	Numero da conta de credito
    private String contaCreditoNumero;

    //	Chave completa da conta
    private String contaFullKey;

    @JsonProperty("n")
    public String getNatureza()
    {
        return natureza;
    }

    @JsonProperty("dv")
    public String getDataValidade()
    {
        return dataValidade;
    }

    /**
     * Quantity is a boxed Long, so it stays null when the JSON omits qtd. The sample payload sends
     * it as a bare number, unlike the prices, which are quoted.
     */
    @JsonProperty("qtd")
    public Long getQuantidade()
    {
        return quantidade;
    }

    /**
     * Prices travel as strings, as in the sample "prclim":"0", so any numeric parsing, scaling or
     * formatting is left to whoever reads this object.
     */
    @JsonProperty("prclim")
    public String getPrecoLimite()
    {
        return precoLimite;
    }

    @JsonSetter("prclim")
    public void setPrecoLimite( String prclim )
    {
        this.precoLimite = prclim;
    }

    /**
     * The stop price is bound to the prcstop key and, like the limit price, is kept as text.
     */
    @JsonSetter("prcstop")
    public String getPrecoStop()
    {
        return precoStop;
    }

    @JsonSetter("prcstop")
    public void setPrecoStop( String prcstop )
    {
        this.precoStop = prcstop;
    }

    /**
     * hps tells whether a stop price applies. Boolean wrappers here and for aom and isrc keep an
     * absent key as null rather than false, so callers must handle three states.
     */
    @JsonProperty("hps")
    public Boolean getIsPrecoSTOP()
    {
        return isPrecoSTOP;
    }

    @JsonProperty("aom")
    public Boolean getIsAoMelhor()
    {
        return isAoMelhor;
    }

    @JsonProperty("mont")
    public String getMontante()
    {
        return montante;
    }

    @JsonProperty("toe")
    public String getTipoOrdemExecutar()
    {
        return tipoOrdemExecutar;
    }

    @JsonProperty("isrc")
    public Boolean getIsUsadoFinanciamento()
    {
        return isUsadoFinanciamento;
    }

    /**
     * lespnego carries a nested JSON object that Jackson maps into an Especie instance.
     */
    @JsonProperty("lespnego")
    public Especie getEspecieSelecionada()
    {
        return especieSelecionada;
    }

    @JsonProperty("cc")
    public String getContaCreditoNumero()
    {
        return contaCreditoNumero;
    }

    @JsonProperty("ccfK")
    public String getContaFullKey()
    {
        return contaFullKey;
    }

    @JsonSetter("n")
    public void setNatureza( String n )
    {
        this.natureza = n;
    }

    /**
     * The validity date is stored verbatim. The sample uses dotted year.month.day text, and
     * nothing here parses or checks it.
     */
    @JsonSetter("dv")
    public void setDataValidade( String dv )
    {
        this.dataValidade = dv;
    }

    @JsonSetter("qtd")
    public void setQuantidade( Long qtd )
    {
        this.quantidade = qtd;
    }

    @JsonSetter("hps")
    public void setIsPrecoSTOP( Boolean hps )
    {
        this.isPrecoSTOP = hps;
    }

    @JsonSetter("aom")
    public void setIsAoMelhor( Boolean aom )
    {
        this.isAoMelhor = aom;
    }

    @JsonSetter("mont")
    public void setMontante( String mont )
    {
        this.montante = mont;
    }

    @JsonSetter("toe")
    public void setTipoOrdemExecutar( String toe )
    {
        this.tipoOrdemExecutar = toe;
    }

    @JsonSetter("isrc")
    public void setIsUsadoFinanciamento( Boolean isrc )
    {
        this.isUsadoFinanciamento = isrc;
    }

    @JsonSetter("lespnego")
    public void setEspecieSelecionada( Especie lespnego )
    {
        this.especieSelecionada = lespnego;
    }

    @JsonSetter("cc")
    public void setContaCreditoNumero( String cc )
    {
        this.contaCreditoNumero = cc;
    }

    /**
     * ccfK keeps its capital K. Jackson matches property names case-sensitively by default, so the
     * incoming key must match this spelling exactly.
     */
    @JsonSetter("ccfK")
    public void setContaFullKey( String ccfK )
    {
        this.contaFullKey = ccfK;
    }
}
