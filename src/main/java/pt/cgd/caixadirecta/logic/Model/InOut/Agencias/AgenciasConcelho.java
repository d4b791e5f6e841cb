/*
 * Builds one grouping of agencies from an org.json object: the constructor turns each element of
 * the "acl" array into an Agencia, then reads a name from "nom" and a count from "na".
 * AgenciasDistrito creates one of these for each element of its own "adl" array.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Agencias;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

public class AgenciasConcelho {

    private List<Agencia> listaAgencias;
    private String nome;
    private int numeroAgenciasConcelho;

    public AgenciasConcelho(JSONObject jsonObj) throws JSONException {
        this.listaAgencias = new ArrayList<>();
        // If Utils.parseJsonArray returns null, the list stays empty rather than null, so callers
        // can iterate without a check.
        JSONArray auxArray = Utils.parseJsonArray(jsonObj, "acl");
        if (auxArray != null) {
            int length = auxArray.length();
            for (int i = 0; i < length; i++) {
                // getJSONObject throws JSONException when an element is not an object, which
                // aborts the whole constructor.
                listaAgencias.add(new Agencia(auxArray.getJSONObject(i)));
            }
        }
        this.nome = Utils.parseJsonString(jsonObj, "nom");
        // The count is stored as sent and is not checked against listaAgencias.size().
        this.numeroAgenciasConcelho = Utils.parseJsonInt(jsonObj, "na");
    }

    public List<Agencia> getListaAgencias() {
        return listaAgencias;
    }

    public void setListaAgencias(List<Agencia> listaAgencias) {
        this.listaAgencias = listaAgencias;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getNumeroAgenciasConcelho() {
        return numeroAgenciasConcelho;
    }

    public void setNumeroAgenciasConcelho(int numeroAgenciasConcelho) {
        this.numeroAgenciasConcelho = numeroAgenciasConcelho;
    }
}
