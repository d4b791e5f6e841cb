/*
 * Middle level of a three-level tree parsed with org.json. AgenciasOut creates one of these per
 * element of "dal", and this constructor creates one AgenciasConcelho per element of "adl", each
 * of which builds its own Agencia objects. Name and count come from "nom" and "na".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Agencias;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

public class AgenciasDistrito {

    private List<AgenciasConcelho> listaAgenciasConcelho;
    private String nome;
    private int numeroAgenciasDistrito;

    public AgenciasDistrito(JSONObject jsonObj) throws JSONException {
        this.listaAgenciasConcelho = new ArrayList<>();
        // A null array from Utils.parseJsonArray leaves the list empty instead of null.
        JSONArray auxArray = Utils.parseJsonArray(jsonObj, "adl");
        if (auxArray != null) {
            int length = auxArray.length();
            for (int i = 0; i < length; i++) {
                // Parsing is recursive and eager: a JSONException from any nested concelho or
                // agency propagates out, and no partly built object is returned.
                listaAgenciasConcelho.add(new AgenciasConcelho(auxArray.getJSONObject(i)));
            }
        }
        this.nome = Utils.parseJsonString(jsonObj,"nom");
        // The stored count comes straight from the JSON and may differ from the sizes of the
        // nested lists.
        this.numeroAgenciasDistrito = Utils.parseJsonInt(jsonObj,"na");
    }

    public List<AgenciasConcelho> getListaAgenciasConcelho() {
        return listaAgenciasConcelho;
    }

    public void setListaAgenciasConcelho(List<AgenciasConcelho> listaAgenciasConcelho) {
        this.listaAgenciasConcelho = listaAgenciasConcelho;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getNumeroAgenciasDistrito() {
        return numeroAgenciasDistrito;
    }

    public void setNumeroAgenciasDistrito(int numeroAgenciasDistrito) {
        this.numeroAgenciasDistrito = numeroAgenciasDistrito;
    }
}
