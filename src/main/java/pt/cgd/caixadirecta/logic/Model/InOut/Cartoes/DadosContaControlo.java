/*
 * Serializable holder for a card's control account data, covering the control account Cartao,
 * credit used, credit limit, available balance, status, names and numbers. Jackson maps each field
 * through a short key on both its getter and setter. The amounts and the control account number
 * are primitive longs, so a missing key leaves them at 0 rather than null. No field is derived
 * from another.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class DadosContaControlo implements Serializable {

    /**
     * Created eagerly so getContaControlo returns a Cartao even before "cntc" is read.
     * setContaControlo can still replace it with null.
     */
    private Cartao contaControlo = new Cartao();

    /**
     * Stored as a long exactly as received, and this class applies no scale or unit to it.
     */
    private long creditoUtilizado;

    private String estadoContaControlo;

    /**
     * The class keeps no relation between this value, creditoUtilizado and saldoDisponivel. Each
     * is set independently from its own key.
     */
    private long limiteCredito;

    private String nomeCliente;

    private String nomeContaControlo;

    private String numeroCliente;

    /**
     * A long, while numeroCliente is a String, so the "numcc" value has to be readable by Jackson
     * as a number.
     */
    private long numeroContaControlo;

    /**
     * Defaults to 0 when "sdsp" is absent, which cannot be told apart from a real zero balance.
     */
    private long saldoDisponivel;

    /**
     * @return the contaControlo
     */
    @JsonProperty("cntc")
    public Cartao getContaControlo() {
        return contaControlo;
    }

    /**
     * @return the creditoUtilizado
     */
    @JsonProperty("credu")
    public long getCreditoUtilizado() {
        return creditoUtilizado;
    }

    /**
     * @return the estadoContaControlo
     */
    @JsonProperty("estcc")
    public String getEstadoContaControlo() {
        return estadoContaControlo;
    }

    /**
     * @return the limiteCredito
     */
    @JsonProperty("lc")
    public long getLimiteCredito() {
        return limiteCredito;
    }

    /**
     * @return the nomeCliente
     */
    @JsonProperty("nom")
    public String getNomeCliente() {
        return nomeCliente;
    }

    /**
     * @return the nomeContaControlo
     */
    @JsonProperty("nomcc")
    public String getNomeContaControlo() {
        return nomeContaControlo;
    }

    /**
     * @return the numeroCliente
     */
    @JsonProperty("ncl")
    public String getNumeroCliente() {
        return numeroCliente;
    }

    /**
     * @return the numeroContaControlo
     */
    @JsonProperty("numcc")
    public long getNumeroContaControlo() {
        return numeroContaControlo;
    }

    /**
     * @return the saldoDisponivel
     */
    @JsonProperty("sdsp")
    public long getSaldoDisponivel() {
        return saldoDisponivel;
    }

    /**
     * @param contaControlo
     *            the contaControlo to set
     */
    @JsonSetter("cntc")
    public void setContaControlo(final Cartao contaControlo) {
        // Replaces the eagerly created Cartao with the given reference, null included.
        this.contaControlo = contaControlo;
    }

    /**
     * @param creditoUtilizado
     *            the creditoUtilizado to set
     */
    @JsonSetter("credu")
    public void setCreditoUtilizado(final long creditoUtilizado) {
        this.creditoUtilizado = creditoUtilizado;
    }

    /**
     * @param estadoContaControlo
     *            the estadoContaControlo to set
     */
    @JsonSetter("estcc")
    public void setEstadoContaControlo(final String estadoContaControlo) {
        this.estadoContaControlo = estadoContaControlo;
    }

    /**
     * @param limiteCredito
     *            the limiteCredito to set
     */
    @JsonSetter("lc")
    public void setLimiteCredito(final long limiteCredito) {
        this.limiteCredito = limiteCredito;
    }

    /**
     * @param nomeCliente
     *            the nomeCliente to set
     */
    @JsonSetter("nom")
    public void setNomeCliente(final String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    /**
     * @param nomeContaControlo
     *            the nomeContaControlo to set
     */
    @JsonSetter("nomcc")
    public void setNomeContaControlo(final String nomeContaControlo) {
        this.nomeContaControlo = nomeContaControlo;
    }

    /**
     * @param numeroCliente
     *            the numeroCliente to set
     */
    @JsonSetter("ncl")
    public void setNumeroCliente(final String numeroCliente) {
        this.numeroCliente = numeroCliente;
    }

    /**
     * @param numeroContaControlo
     *            the numeroContaControlo to set
     */
    @JsonSetter("numcc")
    public void setNumeroContaControlo(final long numeroContaControlo) {
        this.numeroContaControlo = numeroContaControlo;
    }

    /**
     * @param saldoDisponivel
     *            the saldoDisponivel to set
     */
    @JsonSetter("sdsp")
    public void setSaldoDisponivel(final long saldoDisponivel) {
        this.saldoDisponivel = saldoDisponivel;
    }

    @Override
    public String toString() {
        // The nested contaControlo prints through Cartao's toString, and a null one prints as
        // "null".
        return "DadosContaControlo [contaControlo=" + this.contaControlo + ", creditoUtilizado="
                + this.creditoUtilizado + ", estadoContaControlo=" + this.estadoContaControlo + ", limiteCredito="
                + this.limiteCredito + ", nomeCliente=" + this.nomeCliente + ", nomeContaControlo="
                + this.nomeContaControlo + ", numeroCliente=" + this.numeroCliente + ", numeroContaControlo="
                + this.numeroContaControlo + ", saldoDisponivel=" + this.saldoDisponivel + "]";
    }

}
