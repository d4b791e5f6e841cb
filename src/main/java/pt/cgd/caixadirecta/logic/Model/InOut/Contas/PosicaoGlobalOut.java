/*
 * Turns one JSON response object into two lists. The array under actl becomes ListaActivos entries
 * and the array under pasl becomes ListaPassivos entries, each element passed to that type's JSON
 * constructor in array order. Both lists are created before parsing, so when parseJsonArray yields
 * null the list stays empty rather than null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class PosicaoGlobalOut implements GenericOut {

    private static final long serialVersionUID = 1634666787410715155L;

    private List<ListaActivos> listaActivos;
    private List<ListaPassivos> listaPassivos;

    public PosicaoGlobalOut(JSONObject jsonObj) throws JSONException {
        this.listaActivos = new ArrayList<>();

        JSONArray auxArray = Utils.parseJsonArray(jsonObj, "actl");
        if (auxArray != null) {
            final int length = auxArray.length();

            for (int i = 0; i < length; ++i) {
                // getJSONObject throws JSONException when an element is not a JSON object, which
                // stops construction and reaches the caller.
                this.listaActivos.add(new ListaActivos(auxArray.getJSONObject(i)));
            }
        }

        this.listaPassivos = new ArrayList<>();

        // auxArray is reused for the second key, since the first array is no longer needed once
        // copied.
        auxArray = Utils.parseJsonArray(jsonObj, "pasl");
        if (auxArray != null) {
            final int length = auxArray.length();

            for (int i = 0; i < length; ++i) {
                this.listaPassivos.add(new ListaPassivos(auxArray.getJSONObject(i)));
            }
        }
    }

    /**
     * @return the listaPassivos
     */
    public List<ListaPassivos> getListaPassivos() {
        return listaPassivos;
    }

    /**
     * @param listaPassivos the listaPassivos to set
     */
    public void setListaPassivos(List<ListaPassivos> listaPassivos) {
        this.listaPassivos = listaPassivos;
    }

    /**
     * @return the listaActivos
     */
    public List<ListaActivos> getListaActivos() {
        return listaActivos;
    }

    /**
     * @param listaActivos the listaActivos to set
     */
    public void setListaActivos(List<ListaActivos> listaActivos) {
        this.listaActivos = listaActivos;
    }

}
