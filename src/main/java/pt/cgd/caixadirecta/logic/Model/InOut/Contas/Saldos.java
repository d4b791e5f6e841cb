/*
 * Holds the balance figures of one account, read from a JSON object under short keys into
 * MonetaryValue amounts, a currency string and one boolean flag. Three amounts come in pairs, a
 * plain value and an Eur value read from a separate key (for example ldd and ldde), and the class
 * keeps them apart without converting between them. SaldosMovimentosOut builds one from the object
 * under its slds key. The accessors then read or replace single fields with no checks.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.io.Serializable;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class Saldos implements Serializable {

    /**
     * All fields stay null, and indicadorMoedaEur stays false, when the constructor receives null,
     * so getter callers must expect that case.
     */
    private MonetaryValue limiteDescobertoDisponivel;
    private MonetaryValue limiteDescobertoDisponivelEur;
    private String moeda;
    /**
     * Primitive boolean read from the ieur key, so it has no unset state and defaults to false.
     */
    private boolean indicadorMoedaEur;
    private MonetaryValue saldoContabilistico;
    private MonetaryValue saldoContabilisticoEur;
    private MonetaryValue saldoDisponivel;
    private MonetaryValue saldoDisponivelEur;
    private MonetaryValue limiteDescobertoUtilizado;
    private MonetaryValue limiteDescobertoNegociado;
    private MonetaryValue totalIndisponivel;
    private MonetaryValue aguardarCobranca;
    private MonetaryValue cativo;

    /**
     *
     * @param jsonObj
     */
    public Saldos(JSONObject jsonObj) {
        // A null argument skips every assignment, so no Utils parser is called with null. This
        // lets SaldosMovimentosOut pass the result of parseJsonObject straight in even when that
        // result is null.
        if (jsonObj != null) {
            // Each amount is read as a long by parseJsonLong and wrapped in a new MonetaryValue,
            // so inside this branch every monetary field ends up non-null.
            this.limiteDescobertoDisponivel = new MonetaryValue(Utils.parseJsonLong(jsonObj, "ldd"));
            this.limiteDescobertoDisponivelEur = new MonetaryValue(Utils.parseJsonLong(jsonObj, "ldde"));
            // The currency string is kept as parseJsonString returns it, with no check against
            // indicadorMoedaEur.
            this.moeda = Utils.parseJsonString(jsonObj, "moe");
            this.indicadorMoedaEur = Utils.parseJsonBoolean(jsonObj, "ieur");
            this.saldoContabilistico = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scnt"));
            this.saldoContabilisticoEur = new MonetaryValue(Utils.parseJsonLong(jsonObj, "scne"));
            this.saldoDisponivel = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdsp"));
            this.saldoDisponivelEur = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdse"));
            // These last five keys (ldu, ldn, ti, acb, ctv) have no Eur counterpart, unlike the
            // three pairs above.
            this.limiteDescobertoUtilizado = new MonetaryValue(Utils.parseJsonLong(jsonObj, "ldu"));
            this.limiteDescobertoNegociado = new MonetaryValue(Utils.parseJsonLong(jsonObj, "ldn"));
            this.totalIndisponivel = new MonetaryValue(Utils.parseJsonLong(jsonObj, "ti"));
            this.aguardarCobranca = new MonetaryValue(Utils.parseJsonLong(jsonObj, "acb"));
            this.cativo = new MonetaryValue(Utils.parseJsonLong(jsonObj, "ctv"));
        }
    }

    /**
     *
     * @return limiteDescobertoDisponivel
     */
    public MonetaryValue getLimiteDescobertoDisponivel() {
        return limiteDescobertoDisponivel;
    }

    /**
     *
     * @param limiteDescobertoDisponivel
     */
    public void setLimiteDescobertoDisponivel(MonetaryValue limiteDescobertoDisponivel) {
        // Setters store the given reference directly and do not reject null, which can undo the
        // non-null state the constructor gives these fields.
        this.limiteDescobertoDisponivel = limiteDescobertoDisponivel;
    }

    /**
     *
     * @return limiteDescobertoDisponivelEur
     */
    public MonetaryValue getLimiteDescobertoDisponivelEur() {
        return limiteDescobertoDisponivelEur;
    }

    /**
     *
     * @param limiteDescobertoDisponivelEur
     */
    public void setLimiteDescobertoDisponivelEur(MonetaryValue limiteDescobertoDisponivelEur) {
        this.limiteDescobertoDisponivelEur = limiteDescobertoDisponivelEur;
    }

    /**
     *
     * @return moeda
     */
    public String getMoeda() {
        return moeda;
    }

    /**
     *
     * @param moeda
     */
    public void setMoeda(String moeda) {
        this.moeda = moeda;
    }

    /**
     * @return the indicadorMoedaEur
     */
    public boolean isIndicadorMoedaEur() {
        // Uses the is prefix for the boolean, so bean-style readers see a property named
        // indicadorMoedaEur.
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
     *
     * @return the saldoDisponivel
     */
    public MonetaryValue getSaldoDisponivel() {
        return saldoDisponivel;
    }

    /**
     * @param saldoDisponivel the saldoDisponivel to set
     */
    public void setSaldoDisponivel(MonetaryValue saldoDisponivel) {
        // Updating only one side of a pair, here saldoDisponivel without saldoDisponivelEur,
        // leaves the two out of step, since no setter touches another field.
        this.saldoDisponivel = saldoDisponivel;
    }

    /**
     *
     * @return the saldoDisponivelEur
     */
    public MonetaryValue getSaldoDisponivelEur() {
        return saldoDisponivelEur;
    }

    /**
     * @param saldoDisponivelEur the saldoDisponivelEur to set
     */
    public void setSaldoDisponivelEur(MonetaryValue saldoDisponivelEur) {
        this.saldoDisponivelEur = saldoDisponivelEur;
    }

    /**
     * @return the limiteDescobertoUtilizado
     */
    public MonetaryValue getLimiteDescobertoUtilizado() {
        return limiteDescobertoUtilizado;
    }

    /**
     * @param limiteDescobertoUtilizado the limiteDescobertoUtilizado to set
     */
    public void setLimiteDescobertoUtilizado(MonetaryValue limiteDescobertoUtilizado) {
        this.limiteDescobertoUtilizado = limiteDescobertoUtilizado;
    }

    /**
     * @return the limiteDescobertoNegociado
     */
    public MonetaryValue getLimiteDescobertoNegociado() {
        return limiteDescobertoNegociado;
    }

    /**
     * @param limiteDescobertoNegociado the limiteDescobertoNegociado to set
     */
    public void setLimiteDescobertoNegociado(MonetaryValue limiteDescobertoNegociado) {
        this.limiteDescobertoNegociado = limiteDescobertoNegociado;
    }

    /**
     * @return the totalIndisponivel
     */
    public MonetaryValue getTotalIndisponivel() {
        return totalIndisponivel;
    }

    /**
     * @param totalIndisponivel the totalIndisponivel to set
     */
    public void setTotalIndisponivel(MonetaryValue totalIndisponivel) {
        this.totalIndisponivel = totalIndisponivel;
    }

    /**
     * @return the aguardarCobranca
     */
    public MonetaryValue getAguardarCobranca() {
        return aguardarCobranca;
    }

    /**
     * @param aguardarCobranca the aguardarCobranca to set
     */
    public void setAguardarCobranca(MonetaryValue aguardarCobranca) {
        this.aguardarCobranca = aguardarCobranca;
    }

    /**
     * @return the cativo
     */
    public MonetaryValue getCativo() {
        return cativo;
    }

    /**
     * @param cativo the cativo to set
     */
    public void setCativo(MonetaryValue cativo) {
        this.cativo = cativo;
    }

}
