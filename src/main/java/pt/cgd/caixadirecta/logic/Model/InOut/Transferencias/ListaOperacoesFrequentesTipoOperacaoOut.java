/*
 * Response that converts the JSON array under key "lopf" into a list of ListaOperacoesFrequentes,
 * building one entry per array element in array order.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaOperacoesFrequentesTipoOperacaoOut implements GenericOut {

    private static final long serialVersionUID = 6456991880660061893L;

    private List<ListaOperacoesFrequentes> listaOperacoesFrequentes;

    /**
     * The list is created before the lookup, so getListaOperacoesFrequentes returns an empty list,
     * not null, when the array is missing. Any element that is not a JSON object makes
     * getJSONObject throw JSONException, which escapes the constructor.
     */
    public ListaOperacoesFrequentesTipoOperacaoOut(JSONObject jsonObj) throws JSONException {
        this.listaOperacoesFrequentes = new ArrayList<ListaOperacoesFrequentes>();
        JSONArray auxArray = Utils.parseJsonArray(jsonObj,"lopf");
        if(auxArray != null) {
            int length = auxArray.length();
            for (int i = 0; i < length; i++) {
                this.listaOperacoesFrequentes.add(new ListaOperacoesFrequentes(auxArray.getJSONObject(i)));
            }
        }
    }

    public List<ListaOperacoesFrequentes> getListaOperacoesFrequentes() {
        return listaOperacoesFrequentes;
    }

    public void setListaOperacoesFrequentes(List<ListaOperacoesFrequentes> listaOperacoesFrequentes) {
        this.listaOperacoesFrequentes = listaOperacoesFrequentes;
    }

}
