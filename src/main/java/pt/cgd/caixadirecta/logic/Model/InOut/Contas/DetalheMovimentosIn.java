/*
 * Collects the fields of one account movement and writes them into a JSONObject for a request.
 * Callers fill it through setters after the no-argument constructor, then call toJsonObject, which
 * writes every field under a short key. Dates become yyyy-MM-dd HH:mm:ss strings, monetary values
 * become the long from getValueLong, and the page-key list becomes a JSONArray; each of these is
 * passed as null when its field is unset. Primitive numbers and flags are always written, as 0 or
 * false if they were never set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DetalheMovimentosIn implements GenericIn {

    private String aplicacaoOrigem;
    private String conta;
    private Date data;
    private Date dataAbertura;
    private Date dataValorMovimento;
    private String descricaoMovimento;
    private String estorno;
    private String moedaOriginal;
    private MonetaryValue montante;
    private MonetaryValue montanteMoedaOriginal;
    private long numeroDocumento;
    private long numeroMovimento;
    private long numeroSequenciaDeposito;
    /**
     * Sent under pkl, the same key from which the response classes in this package read their
     * List<String> page keys, so a list taken from a response can be set here as is.
     */
    private List<String> listaPageKey;
    private MonetaryValue saldoApos;
    private MonetaryValue saldoDisponivelApos;
    /**
     * Like the other MonetaryValue fields, this is sent as the long from getValueLong, not as a
     * formatted amount.
     */
    private MonetaryValue taxaJuro;
    private boolean teminformacaoAdicional;
    private String tipoMovimento;
    private boolean isDepositoPrazo;



    /**
     * Leaves every reference field null and every primitive at 0 or false, and toJsonObject sends
     * them in that state if no setter runs.
     */
    public DetalheMovimentosIn(){}


    @Override
    public JSONObject toJsonObject() throws JSONException {
        // A new formatter on each call means no formatter state is shared between calls or
        // threads; the pattern and locale match those the account-list response class uses to read
        // dtm, so dates are written in the same text form that class parses.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        JSONObject jsonObj = new JSONObject();
        Utils.putToJsonObject(jsonObj, "apor",aplicacaoOrigem);
        Utils.putToJsonObject(jsonObj, "cnt",conta);
        // A date is formatted only when set, because SimpleDateFormat.format throws on a null
        // Date; an unset date is passed to putToJsonObject as null.
        Utils.putToJsonObject(jsonObj, "dt",data!=null ? df.format(data) : null);
        Utils.putToJsonObject(jsonObj, "dta",dataAbertura!=null ? df.format(dataAbertura) : null);
        Utils.putToJsonObject(jsonObj, "dtv",dataValorMovimento!=null ? df.format(dataValorMovimento) : null);
        Utils.putToJsonObject(jsonObj, "movd",descricaoMovimento);
        Utils.putToJsonObject(jsonObj, "estor",estorno);
        Utils.putToJsonObject(jsonObj, "moeo",moedaOriginal);
        // getValueLong is called only on a non-null MonetaryValue; the null branch makes the
        // conditional's type Long, so a set value is boxed before it is passed.
        Utils.putToJsonObject(jsonObj, "mon",montante!=null ? montante.getValueLong() : null);
        Utils.putToJsonObject(jsonObj, "monmo",montanteMoedaOriginal!=null ? montanteMoedaOriginal.getValueLong() : null);
        // The three long counters are primitives, so they are always sent, with 0 for a value that
        // was never set.
        Utils.putToJsonObject(jsonObj, "ndc",numeroDocumento);
        Utils.putToJsonObject(jsonObj, "nmv",numeroMovimento);
        Utils.putToJsonObject(jsonObj, "nsd",numeroSequenciaDeposito);
        // Utils.parseListToJSONArray converts the page keys only when the list exists; a null list
        // is passed as null.
        Utils.putToJsonObject(jsonObj, "pkl",listaPageKey!=null ? Utils.parseListToJSONArray(listaPageKey) : null);
        Utils.putToJsonObject(jsonObj, "saps",saldoApos!=null ? saldoApos.getValueLong() : null);
        Utils.putToJsonObject(jsonObj, "sdaps",saldoDisponivelApos!=null ? saldoDisponivelApos.getValueLong() : null);
        Utils.putToJsonObject(jsonObj, "tj",taxaJuro!=null? taxaJuro.getValueLong() : null);
        // Both booleans are always sent, and each is false if it was never set.
        Utils.putToJsonObject(jsonObj, "tia",teminformacaoAdicional);
        Utils.putToJsonObject(jsonObj, "tpm",tipoMovimento);
        Utils.putToJsonObject(jsonObj, "dp",isDepositoPrazo);

        return jsonObj;
    }

    public String getAplicacaoOrigem() {
        return aplicacaoOrigem;
    }

    public void setAplicacaoOrigem(String aplicacaoOrigem) {
        this.aplicacaoOrigem = aplicacaoOrigem;
    }

    public String getConta() {
        return conta;
    }

    public void setConta(String conta) {
        this.conta = conta;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Date getDataValorMovimento() {
        return dataValorMovimento;
    }

    public void setDataValorMovimento(Date dataValorMovimento) {
        this.dataValorMovimento = dataValorMovimento;
    }

    public String getDescricaoMovimento() {
        return descricaoMovimento;
    }

    public void setDescricaoMovimento(String descricaoMovimento) {
        this.descricaoMovimento = descricaoMovimento;
    }

    public String getEstorno() {
        return estorno;
    }

    public void setEstorno(String estorno) {
        this.estorno = estorno;
    }

    public String getMoedaOriginal() {
        return moedaOriginal;
    }

    public void setMoedaOriginal(String moedaOriginal) {
        this.moedaOriginal = moedaOriginal;
    }

    public MonetaryValue getMontante() {
        return montante;
    }

    public void setMontante(MonetaryValue montante) {
        this.montante = montante;
    }

    public MonetaryValue getMontanteMoedaOriginal() {
        return montanteMoedaOriginal;
    }

    public void setMontanteMoedaOriginal(MonetaryValue montanteMoedaOriginal) {
        this.montanteMoedaOriginal = montanteMoedaOriginal;
    }

    public long getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(long numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public long getNumeroMovimento() {
        return numeroMovimento;
    }

    public void setNumeroMovimento(long numeroMovimento) {
        this.numeroMovimento = numeroMovimento;
    }

    public long getNumeroSequenciaDeposito() {
        return numeroSequenciaDeposito;
    }

    public void setNumeroSequenciaDeposito(long numeroSequenciaDeposito) {
        this.numeroSequenciaDeposito = numeroSequenciaDeposito;
    }

    public List<String> getListaPageKey() {
        return listaPageKey;
    }

    public void setListaPageKey(List<String> listaPageKey) {
        this.listaPageKey = listaPageKey;
    }

    public MonetaryValue getSaldoApos() {
        return saldoApos;
    }

    public void setSaldoApos(MonetaryValue saldoApos) {
        this.saldoApos = saldoApos;
    }

    public MonetaryValue getSaldoDisponivelApos() {
        return saldoDisponivelApos;
    }

    public void setSaldoDisponivelApos(MonetaryValue saldoDisponivelApos) {
        this.saldoDisponivelApos = saldoDisponivelApos;
    }

    public MonetaryValue getTaxaJuro() {
        return taxaJuro;
    }

    public void setTaxaJuro(MonetaryValue taxaJuro) {
        this.taxaJuro = taxaJuro;
    }

    public boolean isTeminformacaoAdicional() {
        return teminformacaoAdicional;
    }

    public void setTeminformacaoAdicional(boolean teminformacaoAdicional) {
        this.teminformacaoAdicional = teminformacaoAdicional;
    }

    public String getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(String tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }

    public boolean isDepositoPrazo() {
        return isDepositoPrazo;
    }

    public void setDepositoPrazo(boolean depositoPrazo) {
        isDepositoPrazo = depositoPrazo;
    }
}
