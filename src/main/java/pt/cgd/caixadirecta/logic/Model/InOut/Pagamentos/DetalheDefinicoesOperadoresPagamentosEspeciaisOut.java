/*
 * Builds a list of TipoPagamentoTeleIt entries from a JSON response. The constructor reads the
 * array under key "ol" and wraps each element in its own TipoPagamentoTeleIt, keeping the array's
 * order.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DetalheDefinicoesOperadoresPagamentosEspeciaisOut implements GenericOut {

    private static final long serialVersionUID = -5970381648349076780L;

    /**
     * Starts empty, so a response without an "ol" array still gives callers an empty list, not
     * null, unless the setter replaces it.
     */
    private List<TipoPagamentoTeleIt> listaTipoPagamentoTeleIt = new ArrayList<TipoPagamentoTeleIt>();

    public DetalheDefinicoesOperadoresPagamentosEspeciaisOut(final JSONObject jsonObj) throws JSONException, ParseException {
        final JSONArray auxArray = Utils.parseJsonArray(jsonObj, "ol");
        // A null array skips the loop and leaves the list empty. With three elements, three
        // entries are added in positions 0 to 2.
        if (auxArray != null) {
            final int length = auxArray.length();
            for (int i = 0; i < length; i++) {
                // getJSONObject throws JSONException when an element is not an object, which
                // aborts construction of the whole response.
                this.listaTipoPagamentoTeleIt.add(new TipoPagamentoTeleIt(auxArray.getJSONObject(i)));
            }
        }
    }

    public List<TipoPagamentoTeleIt> getListaTipoPagamentoTeleIt() {
        return this.listaTipoPagamentoTeleIt;
    }

    public void setListaTipoPagamentoTeleIt(final List<TipoPagamentoTeleIt> listaTipoPagamentoTeleIt) {
        this.listaTipoPagamentoTeleIt = listaTipoPagamentoTeleIt;
    }

}
