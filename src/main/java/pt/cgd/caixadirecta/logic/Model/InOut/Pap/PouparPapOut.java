/*
 * Builds the result of a savings operation from a JSONObject response. The constructor reads every
 * field except saldo in one pass, and the rest of the class is plain getters and setters with no
 * Jackson keys. Charges come from the "enc" array as Encargos objects, and amounts and rates are
 * wrapped in MonetaryValue. saldo is filled only by calling setSaldo after construction.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Encargos;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class PouparPapOut implements GenericOut {

    /**
     * The constructor does not read this field, so it stays null until setSaldo is called.
     */
    private SaldoPapOut saldo;

    private MonetaryValue contraValor;

    private List<Encargos> encargos;

    private String moeda;

    private MonetaryValue montanteTotalEncargos;

    private String moedaTotalEncargos;

    private MonetaryValue taxaCambioCompra;

    private MonetaryValue taxaCambioVenda;

    private String estadoOperacao;

    private String mensagemCliente;

    private long idOperacao;

    /**
     * Creates new object from response.
     *
     * @param jsonObj response object.
     * @throws JSONException if the response cannot be read.
     */
    public PouparPapOut(JSONObject jsonObj) throws JSONException {
        // Any JSONException raised while reading propagates and no object is returned; for
        // example, getJSONObject throws on an entry in "enc" that is not an object.
        this.contraValor = new MonetaryValue(Utils.parseJsonLong(jsonObj, "cv"));
        // The list is created before the array is read, so a null result for "enc" leaves an empty
        // list rather than null.
        this.encargos = new ArrayList<>();
        JSONArray auxArray = Utils.parseJsonArray(jsonObj, "enc");
        if (auxArray != null) {
            int length = auxArray.length();
            // Entries keep the order of the response array: element i becomes the i-th Encargos,
            // so three charges give indices 0, 1 and 2.
            for (int i = 0; i < length; i++) {
                this.encargos.add(new Encargos(auxArray.getJSONObject(i)));
            }
        }
        this.moeda = Utils.parseJsonString(jsonObj, "moe");
        // The total charges amount and its currency are read separately from "mte" and "moete",
        // and are not checked against "moe".
        this.montanteTotalEncargos = new MonetaryValue(Utils.parseJsonLong(jsonObj, "mte"));
        this.moedaTotalEncargos = Utils.parseJsonString(jsonObj, "moete");
        // The buy and sell exchange rates are both wrapped as MonetaryValue from long values, the
        // same way as the amounts.
        this.taxaCambioCompra = new MonetaryValue(Utils.parseJsonLong(jsonObj, "tcc"));
        this.taxaCambioVenda = new MonetaryValue(Utils.parseJsonLong(jsonObj, "tcv"));
        this.estadoOperacao = Utils.parseJsonString(jsonObj, "esto");
        this.mensagemCliente = Utils.parseJsonString(jsonObj, "mtc");
        // A primitive long, so the id holds whatever Utils.parseJsonLong returns for "opid".
        this.idOperacao = Utils.parseJsonLong(jsonObj, "opid");
    }

    public MonetaryValue getContraValor() {
        return this.contraValor;
    }

    public void setContraValor(MonetaryValue contraValor) {
        this.contraValor = contraValor;
    }

    public List<Encargos> getEncargos() {
        return this.encargos;
    }

    public void setEncargos(List<Encargos> encargos) {
        this.encargos = encargos;
    }

    public String getMoeda() {
        return this.moeda;
    }

    public void setMoeda(String moeda) {
        this.moeda = moeda;
    }

    public MonetaryValue getMontanteTotalEncargos() {
        return this.montanteTotalEncargos;
    }

    public void setMontanteTotalEncargos(MonetaryValue montanteTotalEncargos) {
        this.montanteTotalEncargos = montanteTotalEncargos;
    }

    public String getMoedaTotalEncargos() {
        return this.moedaTotalEncargos;
    }

    public void setMoedaTotalEncargos(String moedaTotalEncargos) {
        this.moedaTotalEncargos = moedaTotalEncargos;
    }

    public MonetaryValue getTaxaCambioCompra() {
        return this.taxaCambioCompra;
    }

    public void setTaxaCambioCompra(MonetaryValue taxaCambioCompra) {
        this.taxaCambioCompra = taxaCambioCompra;
    }

    public MonetaryValue getTaxaCambioVenda() {
        return this.taxaCambioVenda;
    }

    public void setTaxaCambioVenda(MonetaryValue taxaCambioVenda) {
        this.taxaCambioVenda = taxaCambioVenda;
    }

    public String getEstadoOperacao() {
        return this.estadoOperacao;
    }

    public void setEstadoOperacao(String estadoOperacao) {
        this.estadoOperacao = estadoOperacao;
    }

    public String getMensagemCliente() {
        return this.mensagemCliente;
    }

    public void setMensagemCliente(String mensagemCliente) {
        this.mensagemCliente = mensagemCliente;
    }

    public long getIdOperacao() {
        return this.idOperacao;
    }

    public void setIdOperacao(long idOperacao) {
        this.idOperacao = idOperacao;
    }

    public SaldoPapOut getSaldo() {
        return this.saldo;
    }

    public void setSaldo(SaldoPapOut saldo) {
        this.saldo = saldo;
    }
}
