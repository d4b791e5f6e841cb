/*
 * Holds one account's balance breakdown as whole-number amounts: overdraft limits (negotiated,
 * used, available), amounts awaiting collection and held, total unavailable, and accounting and
 * available balances, several with a euro counterpart, plus a currency code and a euro flag. Each
 * amount maps to a short JSON key. Some setters use @JsonSetter and others use @JsonProperty, and
 * both bind the same key for reading. The primitive long and boolean fields default to 0 and
 * false, so a key missing from the JSON cannot be told apart from a zero or false value.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class SaldosDetalheConta {

    private long limiteDescobertoNegociado;
    private long limiteDescobertoUtilizado;
    private long aguardarCobranca;
    private long cativo;
    private long totalIndisponivel;

    private String moeda;
    /**
     * The Eur fields pair with plain counterparts: ldd with ldde, scnt with scne, and sdsp with
     * sdse, each pair carrying a value and its euro figure.
     */
    private long limiteDescobertoDisponivelEur;
    private long limiteDescobertoDisponivel;
    /**
     * Bound to ieur; it is false both when the JSON says false and when the key is missing.
     */
    private boolean indicadorMoedaEur;
    private long saldoDisponivelNeg;
    private long saldoContabilistico;
    private long saldoContabilisticoEur;
    private long saldoDisponivel;
    private long saldoDisponivelEur;

    @JsonProperty("ieur")
    public boolean isIndicadorMoedaEur() { return indicadorMoedaEur; }
    @JsonSetter("ieur")
    public void setIndicadorMoedaEur(boolean indicadorMoedaEur) { this.indicadorMoedaEur = indicadorMoedaEur; }

    /**
     * The accessor names spell out Negociacao while the field is shortened to saldoDisponivelNeg;
     * the JSON key sdpn ties them together.
     */
    @JsonProperty("sdpn")
    public long getSaldoDisponivelNegociacao() {
        return saldoDisponivelNeg;
    }
    @JsonProperty("sdpn")
    public void setSaldoDisponivelNegociacao(long val) {
        this.saldoDisponivelNeg = val;
    }

    @JsonProperty("ldd")
    public long getLimiteDescobertoDisponivel() {
        return limiteDescobertoDisponivel;
    }

    @JsonSetter("ldd")
    public void setLimiteDescobertoDisponivel(long limiteDescobertoDisponivel) {
        this.limiteDescobertoDisponivel = limiteDescobertoDisponivel;
    }

    @JsonProperty("ldde")
    public long getLimiteDescobertoDisponivelEur() {
        return limiteDescobertoDisponivelEur;
    }

    @JsonSetter("ldde")
    public void setLimiteDescobertoDisponivelEur(long limiteDescobertoDisponivelEur) {
        this.limiteDescobertoDisponivelEur = limiteDescobertoDisponivelEur;
    }

    @JsonProperty("moe")
    public String getMoeda() {
        return moeda;
    }

    @JsonSetter("moe")
    public void setMoeda(String moeda) {
        this.moeda = moeda;
    }


    /**
     * The public no-argument constructor lets Jackson create the instance before it calls the
     * setters.
     */
    public SaldosDetalheConta() {
    }


    @JsonProperty("acb")
    public long getAguardarCobranca() {
        return aguardarCobranca;
    }

    @JsonProperty("ctv")
    public long getCativo() {
        return cativo;
    }

    @JsonProperty("ldn")
    public long getLimiteDescobertoNegociado() {
        return limiteDescobertoNegociado;
    }

    @JsonProperty("ldu")
    public long getLimiteDescobertoUtilizado() {
        return limiteDescobertoUtilizado;
    }

    @JsonProperty("ti")
    public long getTotalIndisponivel() {
        return totalIndisponivel;
    }
    @JsonSetter("acb")
    public void setAguardarCobranca(long aguardarCobranca) {
        this.aguardarCobranca = aguardarCobranca;
    }

    @JsonSetter("ctv")
    public void setCativo(long cativo) {
        this.cativo = cativo;
    }

    @JsonProperty("ldn")
    public void setLimiteDescobertoNegociado(long limiteDescobertoNegociado) {
        this.limiteDescobertoNegociado = limiteDescobertoNegociado;
    }

    @JsonProperty("ldu")
    public void setLimiteDescobertoUtilizado(long limiteDescobertoUtilizado) {
        this.limiteDescobertoUtilizado = limiteDescobertoUtilizado;
    }

    @JsonProperty("ti")
    public void setTotalIndisponivel(long totalIndisponivel) {
        this.totalIndisponivel = totalIndisponivel;
    }

    /**
     * Prints only the negotiated and used overdraft limits, the total unavailable, the held amount
     * and the amount awaiting collection; balances, currency and the euro figures do not appear in
     * logs.
     */
    @Override
    public String toString() {
        return String.format(
                "SaldosDetalheConta [limiteDescobertoNegociado=%s, limiteDescobertoUtilizado=%s, totalIndisponivel=%s, cativo=%s, aguardarCobranca=%s]",
                this.limiteDescobertoNegociado, this.limiteDescobertoUtilizado, this.totalIndisponivel, this.cativo,
                this.aguardarCobranca);
    }

    @JsonProperty("scnt")
    public long getSaldoContabilistico() {
        return saldoContabilistico;
    }

    @JsonSetter("scnt")
    public void setSaldoContabilistico(long saldoContabilistico) { this.saldoContabilistico = saldoContabilistico; }

    @JsonProperty("scne")
    public long getSaldoContabilisticoEur() {
        return saldoContabilisticoEur;
    }


    @JsonSetter("scne")
    public void setSaldoContabilisticoEur(long saldoContabilisticoEur) { this.saldoContabilisticoEur = saldoContabilisticoEur; }

    @JsonProperty("sdsp")
    public long getSaldoDisponivel() {
        return saldoDisponivel;
    }


    @JsonSetter("sdsp")
    public void setSaldoDisponivel(long saldoDisponivel) {
        this.saldoDisponivel = saldoDisponivel;
    }

    @JsonProperty("sdse")
    public long getSaldoDisponivelEur() {
        return saldoDisponivelEur;
    }

    @JsonSetter("sdse")
    public void setSaldoDisponivelEur(long saldoDisponivelEur) { this.saldoDisponivelEur = saldoDisponivelEur; }
}
