/*
 * Holds card account balance data read from and written to JSON through Jackson, using short keys
 * such as "credd" and "lc". Setters take amounts as plain long values, while the getters for
 * "aut", "credd", "credu" and "lc" wrap the stored long in a new MonetaryValue on every call and
 * "camnt" is exposed as the raw long. Control-account fields other than "cntc" carry @JsonIgnore
 * on both accessors, so Jackson neither reads nor writes them and only Java code can set them. The
 * currency setter turns a null value into "EUR".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

public class SaldosCartaoOut implements GenericOut {

    /**
     * Indicação de autorizações a débito pendentes
     */
    private long autorizacoes;
    /**
     * Identificador da Conta de DO associada
     */
    private String contaAssociadaDOKey;
    /**
     * NIB da Conta de DO associada
     */
    private String contaAssociadaDONib;
    /**
     * Crédito que ainda está disponível nesta conta.
     */
    private long creditoDisponivel;
    /**
     * Crédito que já foi utilizado nesta conta.
     */
    private long creditoUtilizado;
    /**
     * Crédito utilizado na Conta de Controlo
     */
    private long creditoUtilizadoContaControlo;
    /**
     * Estado da Conta
     */
    private String estadoContaControlo;
    /**
     * Limite de crédito associado a este cartão de crédito.
     */
    private long limiteCredito;
    /**
     * Credit limit for the control account; like the other ignored control-account values it has
     * no JSON key, so it stays 0 unless setLimiteCreditoContaControlo is called.
     */
    private long limiteCreditoContaControlo;
    /**
     * Moeda dos valores. Exemplo: "moe":"EUR"
     */
    private String moedaValores;
    /**
     * O montante de levantamento disponível nesta conta.
     */
    private long montanteDisponivelCashAdvance;
    /**
     * Nome do cliente titular da Conta de Controlo
     */
    private String nomeClienteTitularContaControlo;
    /**
     * Nome da Conta de Controlo
     */
    private String nomeContaControlo;
    /**
     * Número do cliente titular da Conta de Controlo
     */
    private String numeroClienteTitularContaControlo;
    /**
     * Número da Conta de Controlo
     */
    private String numeroContaControlo;
    /**
     * Saldo disponível na Conta de Controlo
     */
    private long saldoDisponivelContaControlo;

    /**
     * Each call builds a fresh MonetaryValue from the stored long, so two calls give distinct
     * objects and changing one never alters this field.
     */
    @JsonProperty("aut")
    public MonetaryValue getAutorizacoes() {
        return new MonetaryValue(autorizacoes);
    }

    @JsonProperty("cnt")
    public String getContaAssociadaDOKey() {
        return contaAssociadaDOKey;
    }

    @JsonProperty("nib")
    public String getContaAssociadaDONib() {
        return contaAssociadaDONib;
    }

    @JsonProperty("credd")
    public MonetaryValue getCreditoDisponivel() {
        return new MonetaryValue(creditoDisponivel);
    }

    @JsonProperty("credu")
    public MonetaryValue getCreditoUtilizado() {
        return new MonetaryValue(creditoUtilizado);
    }

    /**
     * Excluded from JSON; only Java code reads it, and it comes back as the raw long rather than a
     * MonetaryValue.
     */
    @JsonIgnore
    public long getCreditoUtilizadoContaControlo() {
        return creditoUtilizadoContaControlo;
    }

    @JsonIgnore
    public String getEstadoContaControlo() {
        return estadoContaControlo;
    }

    @JsonProperty("lc")
    public MonetaryValue getLimiteCredito() {
        return new MonetaryValue(limiteCredito);
    }

    @JsonIgnore
    public long getLimiteCreditoContaControlo() {
        return limiteCreditoContaControlo;
    }

    /**
     * Returns the field as stored, which is null if no "moe" key was ever read or set.
     */
    @JsonProperty("moe")
    public String getMoedaValores() {
        return this.moedaValores;
    }

    /**
     * Unlike the other amounts this one is serialized as the raw long under "camnt", not wrapped
     * in a MonetaryValue.
     */
    @JsonProperty("camnt")
    public long getMontanteDisponivelCashAdvance() {
        return montanteDisponivelCashAdvance;
    }

    @JsonIgnore
    public String getNomeClienteTitularContaControlo() {
        return nomeClienteTitularContaControlo;
    }

    @JsonIgnore
    public String getNomeContaControlo() {
        return nomeContaControlo;
    }

    @JsonIgnore
    public String getNumeroClienteTitularContaControlo() {
        return numeroClienteTitularContaControlo;
    }

    /**
     * The only control-account value that takes part in JSON, under "cntc" for both reading and
     * writing.
     */
    @JsonProperty("cntc")
    public String getNumeroContaControlo() {
        return numeroContaControlo;
    }

    @JsonIgnore
    public long getSaldoDisponivelContaControlo() {
        return saldoDisponivelContaControlo;
    }

    /**
     * Jackson supplies "aut" as a number and it is kept as a long; getAutorizacoes wraps it again
     * on output.
     */
    @JsonSetter("aut")
    public void setAutorizacoes(long autorizacoes) {
        this.autorizacoes = autorizacoes;
    }

    @JsonSetter("cnt")
    public void setContaAssociadaDOKey(String contaAssociadaDOKey) {
        this.contaAssociadaDOKey = contaAssociadaDOKey;
    }

    @JsonSetter("nib")
    public void setContaAssociadaDONib(String contaAssociadaDONib) {
        this.contaAssociadaDONib = contaAssociadaDONib;
    }

    /**
     * Stores the incoming long as it is; nothing here ties it to limiteCredito or
     * creditoUtilizado, so whatever the source sends is kept.
     */
    @JsonSetter("credd")
    public void setCreditoDisponivel(long creditoDisponivel) {
        this.creditoDisponivel = creditoDisponivel;
    }

    @JsonSetter("credu")
    public void setCreditoUtilizado(long creditoUtilizado) {
        this.creditoUtilizado = creditoUtilizado;
    }

    @JsonIgnore
    public void setCreditoUtilizadoContaControlo(long creditoUtilizadoContaControlo) {
        this.creditoUtilizadoContaControlo = creditoUtilizadoContaControlo;
    }

    @JsonIgnore
    public void setEstadoContaControlo(String estadoContaControlo) {
        this.estadoContaControlo = estadoContaControlo;
    }

    @JsonSetter("lc")
    public void setLimiteCredito(long limiteCredito) {
        this.limiteCredito = limiteCredito;
    }

    @JsonIgnore
    public void setLimiteCreditoContaControlo(long limiteCreditoContaControlo) {
        this.limiteCreditoContaControlo = limiteCreditoContaControlo;
    }

    /**
     * The null check covers an explicit JSON null only; if the "moe" key is missing from the input
     * Jackson never calls this setter and the field stays null.
     */
    @JsonSetter("moe")
    public void setMoedaValores(String moedaValores) {
        /* Sem moeda, assume EUR */
        if (moedaValores == null)
            this.moedaValores = "EUR";
        else
            this.moedaValores = moedaValores;
    }

    /**
     * Read from "camnt" as a long and handed back unchanged by its getter.
     */
    @JsonSetter("camnt")
    public void setMontanteDisponivelCashAdvance(long montanteDisponivelCashAdvance) {
        this.montanteDisponivelCashAdvance = montanteDisponivelCashAdvance;
    }

    @JsonIgnore
    public void setNomeClienteTitularContaControlo(String nomeClienteTitularContaControlo) {
        this.nomeClienteTitularContaControlo = nomeClienteTitularContaControlo;
    }

    @JsonIgnore
    public void setNomeContaControlo(String nomeContaControlo) {
        this.nomeContaControlo = nomeContaControlo;
    }

    @JsonIgnore
    public void setNumeroClienteTitularContaControlo(String numeroClienteTitularContaControlo) {
        this.numeroClienteTitularContaControlo = numeroClienteTitularContaControlo;
    }

    @JsonSetter("cntc")
    public void setNumeroContaControlo(String numeroContaControlo) {
        this.numeroContaControlo = numeroContaControlo;
    }

    @JsonIgnore
    public void setSaldoDisponivelContaControlo(long saldoDisponivelContaControlo) {
        this.saldoDisponivelContaControlo = saldoDisponivelContaControlo;
    }

    @Override
    public String toString() {
        // Prints the stored longs and strings directly, not the MonetaryValue forms the getters
        // return, so amounts appear as plain numbers.
        return "SaldosCartaoOut [autorizacoes=" + autorizacoes + ", contaAssociadaDOKey=" + contaAssociadaDOKey + ", contaAssociadaDONib=" + contaAssociadaDONib + ", creditoDisponivel=" + creditoDisponivel + ", creditoUtilizado=" + creditoUtilizado + ", creditoUtilizadoContaControlo=" + creditoUtilizadoContaControlo + ", estadoContaControlo=" + estadoContaControlo + ", limiteCredito=" + limiteCredito + ", limiteCreditoContaControlo=" + limiteCreditoContaControlo + ", moedaValores=" + moedaValores + ", montanteDisponivelCashAdvance=" + montanteDisponivelCashAdvance + ", nomeClienteTitularContaControlo=" + nomeClienteTitularContaControlo + ", nomeContaControlo=" + nomeContaControlo + ", numeroClienteTitularContaControlo=" + numeroClienteTitularContaControlo + ", numeroContaControlo=" + numeroContaControlo + ", saldoDisponivelContaControlo=" + saldoDisponivelContaControlo + "]";
    }
}
