/*
 * Holds a compact account balance as plain longs, a currency string and one flag. Jackson maps it
 * to and from JSON through the annotated accessors rather than through a hand-written constructor.
 * The keys match those Saldos reads (ldd, ldde, moe, ieur, scnt, scne, sdsp, sdse), but the values
 * stay raw longs here instead of MonetaryValue. No constructor is declared, so the implicit
 * no-argument one lets Jackson create the object before calling the setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class SaldosContaOut implements GenericOut {

    /**
     * Primitive fields default to 0 and false, so a key absent from the JSON reads back as 0 or
     * false rather than null.
     */
    private long limiteDescobertoDisponivel;
    private long limiteDescobertoDisponivelEur;
    private String moeda;
    private boolean moedaEur;
    private long saldoCont;
    private long saldoContEur;
    private long saldoDisp;
    private long saldoDispEur;

    /**
     *
     * @return limiteDescobertoDisponivel
     */
    @JsonProperty("ldd")
    public long getLimiteDescobertoDisponivel() {
        return limiteDescobertoDisponivel;
    }

    /**
     *
     * @return limiteDescobertoDisponivelEur
     */
    @JsonProperty("ldde")
    public long getLimiteDescobertoDisponivelEur() {
        return limiteDescobertoDisponivelEur;
    }

    /**
     *
     * @return moeda
     */
    @JsonProperty("moe")
    public String getMoeda() {
        return moeda;
    }

    /**
     *
     * @return saldoCont
     */
    @JsonProperty("scnt")
    public long getSaldoCont() {
        return saldoCont;
    }

    /**
     *
     * @return saldoContEur
     */
    @JsonProperty("scne")
    public long getSaldoContEur() {
        return saldoContEur;
    }

    /**
     *
     * @return saldoDisp
     */
    @JsonProperty("sdsp")
    public long getSaldoDisp() {
        return saldoDisp;
    }

    /**
     *
     * @return saldoDispEur
     */
    @JsonProperty("sdse")
    public long getSaldoDispEur() {
        return saldoDispEur;
    }

    /**
     *
     * @return moedaEur
     */
    @JsonProperty("ieur")
    public boolean isMoedaEur() {
        return moedaEur;
    }

    /**
     *
     * @param limiteDescobertoDisponivel
     */
    @JsonSetter("ldd")
    public void setLimiteDescobertoDisponivel(long limiteDescobertoDisponivel) {
        this.limiteDescobertoDisponivel = limiteDescobertoDisponivel;
    }

    /**
     *
     * @param limiteDescobertoDisponivelEUR
     */
    @JsonSetter("ldde")
    public void setLimiteDescobertoDisponivelEur(long limiteDescobertoDisponivelEUR) {
        // The parameter name spells EUR in capitals but writes the Eur field; for JSON only the
        // annotation key ldde counts.
        this.limiteDescobertoDisponivelEur = limiteDescobertoDisponivelEUR;
    }

    /**
     *
     * @param moeda
     */
    @JsonSetter("moe")
    public void setMoeda(String moeda) {
        this.moeda = moeda;
    }

    /**
     *
     * @param moedaEur
     */
    public void setMoedaEur(boolean moedaEur) {
        this.moedaEur = moedaEur;
    }

    /**
     *
     * @param saldoCont
     */
    @JsonSetter("scnt")
    public void setSaldoCont(long saldoCont) {
        this.saldoCont = saldoCont;
    }

    /**
     *
     * @param saldoContEUR
     */
    @JsonSetter("scne")
    public void setSaldoContEur(long saldoContEUR) {
        this.saldoContEur = saldoContEUR;
    }

    /**
     *
     * @param saldoDisp
     */
    @JsonProperty("sdsp")
    public void setSaldoDisp(long saldoDisp) {
        // @JsonProperty on a setter names the key read from JSON, the same effect @JsonSetter has
        // on the other setters.
        this.saldoDisp = saldoDisp;
    }

    /**
     *
     * @param saldoDispEUR
     */
    @JsonProperty("sdse")
    public void setSaldoDispEur(long saldoDispEUR) {
        this.saldoDispEur = saldoDispEUR;
    }

}
