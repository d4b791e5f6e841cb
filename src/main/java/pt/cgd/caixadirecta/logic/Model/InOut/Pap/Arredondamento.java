/*
 * Holds one rounding transfer record: source and destination accounts with their descriptions, a
 * refund date, a currency and a refund amount, each bound by Jackson to a one- to three-letter
 * JSON key through @JsonGetter and @JsonSetter pairs.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Arredondamento
{
    private String contaDestino;
    private String contaDestinoDescricao;
    private String contaOrigem;
    private String contaOrigemDescricao;
    /**
     * Kept as the raw string from dr; no date parsing or format check happens here.
     */
    private String dataReembolso;
    private String moeda;
    /**
     * Primitive long, so it reads 0 rather than null when mr is absent, and a zero refund cannot
     * be told apart from a missing one.
     */
    private long   montanteReembolso;

    @JsonGetter("cd")
    public String getContaDestino()
    {
        return contaDestino;
    }

    @JsonGetter("cdd")
    public String getContaDestinoDescricao()
    {
        return contaDestinoDescricao;
    }

    @JsonGetter("co")
    public String getContaOrigem()
    {
        return contaOrigem;
    }

    @JsonGetter("cod")
    public String getContaOrigemDescricao()
    {
        return contaOrigemDescricao;
    }

    @JsonGetter("dr")
    public String getDataReembolso()
    {
        return dataReembolso;
    }

    @JsonGetter("m")
    public String getMoeda()
    {
        return moeda;
    }

    @JsonGetter("mr")
    public long getMontanteReembolso()
    {
        return montanteReembolso;
    }

    @JsonSetter("cd")
    public void setContaDestino(String contaDestino)
    {
        this.contaDestino = contaDestino;
    }

    @JsonSetter("cdd")
    public void setContaDestinoDescricao(String contaDestinoDescricao)
    {
        this.contaDestinoDescricao = contaDestinoDescricao;
    }

    @JsonSetter("co")
    public void setContaOrigem(String contaOrigem)
    {
        this.contaOrigem = contaOrigem;
    }

    @JsonSetter("cod")
    public void setContaOrigemDescricao(String contaOrigemDescricao)
    {
        this.contaOrigemDescricao = contaOrigemDescricao;
    }

    @JsonSetter("dr")
    public void setDataReembolso(String dataReembolso)
    {
        this.dataReembolso = dataReembolso;
    }

    @JsonSetter("m")
    public void setMoeda(String moeda)
    {
        this.moeda = moeda;
    }

    @JsonSetter("mr")
    public void setMontanteReembolso(long montanteReembolso)
    {
        this.montanteReembolso = montanteReembolso;
    }

    /**
     * Prints all seven fields in an order that differs from the declarations, starting with the
     * amount and date; a new field shows up here only if it is added by hand.
     */
    @Override
    public String toString()
    {
        return "Arredondamento [montanteReembolso=" + montanteReembolso + ", dataReembolso=" + dataReembolso + ", contaOrigem="
                + contaOrigem + ", contaDestino=" + contaDestino + ", contaOrigemDescricao=" + contaOrigemDescricao + ", contaDestinoDescricao="
                + contaDestinoDescricao + ", moeda=" + moeda + "]";
    }
}
