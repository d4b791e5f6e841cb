/*
 * Top of the agency tree: the constructor reads the "dal" array from a JSON object and builds an
 * AgenciasDistrito for each element, and those build their concelhos and agencies in turn. It is
 * filled by hand-written org.json code rather than by Jackson annotations as AgenciaOut is.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Agencias;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class AgenciasOut implements GenericOut{

    private List<AgenciasDistrito> listaAgenciasDistrito;
    
    public AgenciasOut(JSONObject jsonObj) throws JSONException {
        this.listaAgenciasDistrito = new ArrayList<>();
        JSONArray auxArray = Utils.parseJsonArray(jsonObj, "dal");
        // A missing array leaves an empty list; otherwise element order matches the JSON array.
        if (auxArray != null) {
            int length = auxArray.length();
            for (int i = 0; i < length; i++) {
                listaAgenciasDistrito.add(new AgenciasDistrito(auxArray.getJSONObject(i)));
            }
        }
    }

    public List<AgenciasDistrito> getListaAgenciasDistrito() {
        return listaAgenciasDistrito;
    }

    public void setListaAgenciasDistrito(List<AgenciasDistrito> listaAgenciasDistrito) {
        this.listaAgenciasDistrito = listaAgenciasDistrito;
    }
}
