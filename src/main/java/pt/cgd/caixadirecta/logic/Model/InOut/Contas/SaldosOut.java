/*
 * Holds one account's balances read from a JSON object under short keys: each amount wrapped in a
 * MonetaryValue, one currency string and one boolean flag. It shares most keys with Saldos and
 * SaldosContaOut and adds sdpn, stored in saldoDisponivelNeg and read through
 * getSaldoDisponivelNegociacao. After construction the accessors read or replace single fields
 * without checks.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class SaldosOut implements GenericOut {

    private String moeda;
    private MonetaryValue limiteDescobertoDisponivelEur;
    private MonetaryValue limiteDescobertoDisponivel;
    private boolean indicadorMoedaEur;
    private MonetaryValue saldoContabilistico;
    private MonetaryValue saldoContabilisticoEur;
    private MonetaryValue saldoDisponivel;
    private MonetaryValue saldoDisponivelEur;
    /**
     * Has a getter but no setter, so only the constructor assigns it; the getter uses a longer
     * name than the field.
     */
    private MonetaryValue saldoDisponivelNeg;

    /**
     *
     * @param jsonObj
     */
    public SaldosOut(JSONObject jsonObj) {
        // Unlike Saldos there is no null check on jsonObj here; every field is assigned through a
        // Utils call on the argument as given.
        this.moeda = Utils.parseJsonString(jsonObj, "moe");
        // The Eur limit is read before the plain one, but the reads are independent, so their
        // order has no effect.
        this.limiteDescobertoDisponivelEur = new MonetaryValue(Utils.parseJsonLong(jsonObj, "ldde"));
        this.limiteDescobertoDisponivel = new MonetaryValue(Utils.parseJsonLong(jsonObj, "ldd"));
        // ieur is stored as a primitive boolean, so indicadorMoedaEur is never null, unlike moeda.
        this.indicadorMoedaEur = Utils.parseJsonBoolean(jsonObj, "ieur");
        this.saldoContabilistico = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scnt"));
        this.saldoContabilisticoEur = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scne"));
        this.saldoDisponivel = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdsp"));
        this.saldoDisponivelEur = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdse"));
        // Each new MonetaryValue is non-null, so all seven amount fields are set on a constructed
        // object; only moeda depends on what parseJsonString returns.
        this.saldoDisponivelNeg = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdpn"));
    }

    /**
     * @return the moeda
     */
    public String getMoeda() {
        return moeda;
    }

    /**
     * @param moeda the moeda to set
     */
    public void setMoeda(String moeda) {
        this.moeda = moeda;
    }

    /**
     * @return the limiteDescobertoDisponivelEur
     */
    public MonetaryValue getLimiteDescobertoDisponivelEur() {
        return limiteDescobertoDisponivelEur;
    }

    /**
     * @param limiteDescobertoDisponivelEur the limiteDescobertoDisponivelEur to set
     */
    public void setLimiteDescobertoDisponivelEur(MonetaryValue limiteDescobertoDisponivelEur) {
        this.limiteDescobertoDisponivelEur = limiteDescobertoDisponivelEur;
    }

    /**
     * @return the limiteDescobertoDisponivel
     */
    public MonetaryValue getLimiteDescobertoDisponivel() {
        return limiteDescobertoDisponivel;
    }

    /**
     * @param limiteDescobertoDisponivel the limiteDescobertoDisponivel to set
     */
    public void setLimiteDescobertoDisponivel(MonetaryValue limiteDescobertoDisponivel) {
        this.limiteDescobertoDisponivel = limiteDescobertoDisponivel;
    }

    /**
     * @return the indicadorMoedaEur
     */
    public boolean isIndicadorMoedaEur() {
        return indicadorMoedaEur;
    }

    /**
     * @param indicadorMoedaEur the indicadorMoedaEur to set
     */
    public void setIndicadorMoedaEur(boolean indicadorMoedaEur) {
        this.indicadorMoedaEur = indicadorMoedaEur;
    }

    /**
     * @return the saldoContabilistico
     */
    public MonetaryValue getSaldoContabilistico() {
        return saldoContabilistico;
    }

    /**
     * @return the saldoDisponivelNegociacao
     */
    public MonetaryValue getSaldoDisponivelNegociacao() {
        return saldoDisponivelNeg;
    }

    /**
     * @param saldoContabilistico the saldoContabilistico to set
     */
    public void setSaldoContabilistico(MonetaryValue saldoContabilistico) {
        this.saldoContabilistico = saldoContabilistico;
    }

    /**
     * @return the saldoContabilisticoEur
     */
    public MonetaryValue getSaldoContabilisticoEur() {
        return saldoContabilisticoEur;
    }

    /**
     * @param saldoContabilisticoEur the saldoContabilisticoEur to set
     */
    public void setSaldoContabilisticoEur(MonetaryValue saldoContabilisticoEur) {
        this.saldoContabilisticoEur = saldoContabilisticoEur;
    }

    /**
     * @return the saldoDisponivel
     */
    public MonetaryValue getSaldoDisponivel() {
        return saldoDisponivel;
    }

    /**
     * @param saldoDisponivel the saldoDisponivel to set
     */
    public void setSaldoDisponivel(MonetaryValue saldoDisponivel) {
        // Nothing links saldoDisponivel to saldoDisponivelEur, so updating one leaves the other as
        // it was.
        this.saldoDisponivel = saldoDisponivel;
    }

    /**
     * @return the saldoDisponivelEur
     */
    public MonetaryValue getSaldoDisponivelEur() {
        return saldoDisponivelEur;
    }

    /**
     * @param saldoDisponivelEur the saldoDisponivelEur to set
     */
    public void setSaldoDisponivelEur(MonetaryValue saldoDisponivelEur) {
        // Setters keep the given reference and do not reject null, so a field set here can be null
        // even though the constructor never leaves a monetary field null.
        this.saldoDisponivelEur = saldoDisponivelEur;
    }

}
