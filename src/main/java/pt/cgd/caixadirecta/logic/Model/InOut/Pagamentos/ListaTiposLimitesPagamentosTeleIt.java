/*
 * Parses the limits for one payment type from a JSON object. It reads an optional array of extra
 * amounts under "aa", a maximum under "maxv", a minimum under "minv" and an integer validation
 * type under "tv". Each amount is wrapped in a MonetaryValue built from a long.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import java.io.Serializable;
import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaTiposLimitesPagamentosTeleIt implements Serializable {

    /**
     * Stays null when Utils.parseJsonArray returns null for "aa", so callers must handle a null
     * array. An empty JSON array gives a zero-length array instead.
     */
    private MonetaryValue[] permiteAdicionarQuantias = null;
    private MonetaryValue valorMaximo;
    private MonetaryValue valorMinimo;
    private int tipoValidacao;

    public ListaTiposLimitesPagamentosTeleIt(final JSONObject jsonObj) throws ParseException, JSONException {
        final JSONArray auxArray = Utils.parseJsonArray(jsonObj, "aa");
        if (auxArray != null) {
            final int length = auxArray.length();
            this.permiteAdicionarQuantias = new MonetaryValue[length];
            // Each element is read with getLong, so an element that cannot be converted to a
            // number throws JSONException. The array keeps the JSON order, for example [500, 1000]
            // gives two values at indexes 0 and 1.
            for (int i = 0; i < length; i++) {
                this.permiteAdicionarQuantias[i] = new MonetaryValue(auxArray.getLong(i));
            }
        }

        // The two bounds are wrapped as read; their order is not compared here.
        this.valorMaximo = new MonetaryValue(Utils.parseJsonLong(jsonObj, "maxv"));
        this.valorMinimo = new MonetaryValue(Utils.parseJsonLong(jsonObj, "minv"));
        this.tipoValidacao = Utils.parseJsonInt(jsonObj, "tv");
    }

    public MonetaryValue[] getPermiteAdicionarQuantias() {
        return this.permiteAdicionarQuantias;
    }

    public void setPermiteAdicionarQuantias(MonetaryValue[] permiteAdicionarQuantias) {
        this.permiteAdicionarQuantias = permiteAdicionarQuantias;
    }

    public MonetaryValue getValorMaximo() {
        return this.valorMaximo;
    }

    public void setValorMaximo(MonetaryValue valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public MonetaryValue getValorMinimo() {
        return this.valorMinimo;
    }

    public void setValorMinimo(MonetaryValue valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public int getTipoValidacao() {
        return this.tipoValidacao;
    }

    public void setTipoValidacao(int tipoValidacao) {
        this.tipoValidacao = tipoValidacao;
    }

}
