/*
 * Models one account movement, built either empty or from one JSON object of a movement list. The
 * JSON constructor reads each field once through the Utils parsers, using one short key per field.
 * It wraps the amount-like longs in MonetaryValue and keeps the two numeric identifiers as raw
 * longs. The accessors then read and replace fields with no checks or conversion.
 * SaldosMovimentosOut calls the JSON constructor for each element of its lmov array, so the
 * checked ParseException declared here is passed on to that caller.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class MovimentoConta implements Serializable {

    /**
     * Fixed stream identifier; changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -3044661305022551695L;

    /**
     * The first four fields are protected, so subclasses and classes in this package can read and
     * write them directly instead of through the accessors.
     */
    protected Date data;
    protected String descritivo;
    protected MonetaryValue montante;
    protected MonetaryValue saldoApos;

    private String tipoMovimento;
    private String aplicacaoOrigem;
    private Date dataValorMovimento;
    private String estorno;
    private String moedaOriginal;
    private MonetaryValue montanteMoedaOriginal;
    /**
     * Primitive longs, so a movement made by the no-argument constructor reports 0 here while
     * every reference field is null.
     */
    private long numeroDocumento;
    private long numeroMovimento;
    private MonetaryValue saldoDisponivelApos;
    private MonetaryValue taxaJuro;

    /**
     * Gives an empty movement whose fields are filled only through the setters.
     */
    public MovimentoConta() {
        super();
    }

    public MovimentoConta(JSONObject jsonObj) throws ParseException {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state while
        // parsing and is not meant to be shared between threads. The same instance then serves
        // both date keys, dt and dtv, one after the other. Locale.ENGLISH keeps parsing
        // independent of the device's default locale.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        this.data = Utils.parseJsonDate(jsonObj, "dt", df);
        this.descritivo = Utils.parseJsonString(jsonObj, "des");
        // Each monetary key goes through parseJsonLong and then into a new MonetaryValue. Once the
        // constructor completes, these four and the later MonetaryValue fields are never null,
        // whatever long the parser returned.
        this.montante = new MonetaryValue(Utils.parseJsonLong(jsonObj, "mon"));
        this.saldoApos = new MonetaryValue(Utils.parseJsonLong(jsonObj, "saps"));

        this.tipoMovimento = Utils.parseJsonString(jsonObj, "tpm");
        this.aplicacaoOrigem = Utils.parseJsonString(jsonObj, "apor");
        this.dataValorMovimento = Utils.parseJsonDate(jsonObj, "dtv", df);
        this.estorno = Utils.parseJsonString(jsonObj, "estor");
        this.moedaOriginal = Utils.parseJsonString(jsonObj, "moeo");
        this.montanteMoedaOriginal = new MonetaryValue(Utils.parseJsonLong(jsonObj, "monmo"));
        // Document and movement numbers are stored as the raw long from parseJsonLong, with no
        // MonetaryValue wrapper.
        this.numeroDocumento = Utils.parseJsonLong(jsonObj, "ndc");
        this.numeroMovimento = Utils.parseJsonLong(jsonObj, "nmv");
        this.saldoDisponivelApos = new MonetaryValue(Utils.parseJsonLong(jsonObj, "sdaps"));
        this.taxaJuro = new MonetaryValue(Utils.parseJsonLong(jsonObj, "tj"));
    }

    /**
     *
     * @return data
     */
    public Date getData() {
        return data;
    }

    /**
     *
     * @param data
     */
    public void setData(Date data) {
        // Stores the caller's Date reference as given, so later changes to that Date object show
        // through getData; setDataValorMovimento behaves the same way.
        this.data = data;
    }

    /**
     *
     * @return descritivo
     */
    public String getDescritivo() {
        return descritivo;
    }

    /**
     *
     * @param descritivo
     */
    public void setDescritivo(String descritivo) {
        this.descritivo = descritivo;
    }

    /**
     *
     * @return montante
     */
    public MonetaryValue getMontante() {
        return montante;
    }

    /**
     *
     * @param montante
     */
    public void setMontante(MonetaryValue montante) {
        this.montante = montante;
    }

    /**
     *
     * @return saldoApos
     */
    public MonetaryValue getSaldoApos() {
        return saldoApos;
    }

    /**
     *
     * @param saldoApos
     */
    public void setSaldoApos(MonetaryValue saldoApos) {
        this.saldoApos = saldoApos;
    }

    /**
     * @return the tipoMovimento
     */
    public String getTipoMovimento() {
        return tipoMovimento;
    }

    /**
     * @param tipoMovimento the tipoMovimento to set
     */
    public void setTipoMovimento(String tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }

    /**
     * @return the aplicacaoOrigem
     */
    public String getAplicacaoOrigem() {
        return aplicacaoOrigem;
    }

    /**
     * @param aplicacaoOrigem the aplicacaoOrigem to set
     */
    public void setAplicacaoOrigem(String aplicacaoOrigem) {
        this.aplicacaoOrigem = aplicacaoOrigem;
    }

    /**
     * @return the dataValorMovimento
     */
    public java.util.Date getDataValorMovimento() {
        // Declared with the fully qualified java.util.Date, which is the same type as the imported
        // Date used by the field.
        return dataValorMovimento;
    }

    /**
     * @param dataValorMovimento the dataValorMovimento to set
     */
    public void setDataValorMovimento(java.util.Date dataValorMovimento) {
        this.dataValorMovimento = dataValorMovimento;
    }

    /**
     * @return the estorno
     */
    public String getEstorno() {
        return estorno;
    }

    /**
     * @param estorno the estorno to set
     */
    public void setEstorno(String estorno) {
        this.estorno = estorno;
    }

    /**
     * @return the moedaOriginal
     */
    public String getMoedaOriginal() {
        return moedaOriginal;
    }

    /**
     * @param moedaOriginal the moedaOriginal to set
     */
    public void setMoedaOriginal(String moedaOriginal) {
        this.moedaOriginal = moedaOriginal;
    }

    /**
     * @return the montanteMoedaOriginal
     */
    public MonetaryValue getMontanteMoedaOriginal() {
        return montanteMoedaOriginal;
    }

    /**
     * @param montanteMoedaOriginal the montanteMoedaOriginal to set
     */
    public void setMontanteMoedaOriginal(MonetaryValue montanteMoedaOriginal) {
        this.montanteMoedaOriginal = montanteMoedaOriginal;
    }

    /**
     * @return the numeroDocumento
     */
    public long getNumeroDocumento() {
        return numeroDocumento;
    }

    /**
     * @param numeroDocumento the numeroDocumento to set
     */
    public void setNumeroDocumento(long numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    /**
     * @return the numeroMovimento
     */
    public long getNumeroMovimento() {
        return numeroMovimento;
    }

    /**
     * @param numeroMovimento the numeroMovimento to set
     */
    public void setNumeroMovimento(long numeroMovimento) {
        this.numeroMovimento = numeroMovimento;
    }

    /**
     * @return the saldoDisponivelApos
     */
    public MonetaryValue getSaldoDisponivelApos() {
        return saldoDisponivelApos;
    }

    /**
     * @param saldoDisponivelApos the saldoDisponivelApos to set
     */
    public void setSaldoDisponivelApos(MonetaryValue saldoDisponivelApos) {
        this.saldoDisponivelApos = saldoDisponivelApos;
    }

    /**
     * @return the taxaJuro
     */
    public MonetaryValue getTaxaJuro() {
        return taxaJuro;
    }

    /**
     * @param taxaJuro the taxaJuro to set
     */
    public void setTaxaJuro(MonetaryValue taxaJuro) {
        this.taxaJuro = taxaJuro;
    }
}
