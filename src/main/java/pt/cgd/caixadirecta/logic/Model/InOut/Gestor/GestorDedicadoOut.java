/*
 * Builds a response from an org.json object in its constructor. Two string fields are read by key,
 * and the "lges" array is turned, element by element, into ListaGestores objects. After
 * construction the accessors only read or replace fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class GestorDedicadoOut implements GenericOut {

    private String modeloServico = ""; //msrv
    private String telemovel = "";     //tlm

    private List<ListaGestores> listaGestores = new ArrayList<>();  //lges


    public GestorDedicadoOut(JSONObject jsonObj) throws JSONException {
        JSONArray auxArray = null;

        modeloServico = Utils.parseJsonString(jsonObj, "msrv");
        telemovel = Utils.parseJsonString(jsonObj, "tlm");

        // Resets the list, so the constructor fills a fresh one whatever the field initializer
        // held.
        listaGestores = new ArrayList<>();

        auxArray = Utils.parseJsonArray(jsonObj, "lges");       // Lista de gestores
        // When Utils.parseJsonArray returns null, the list stays empty rather than null.
        if(auxArray != null) {
            int length = auxArray.length();
            for(int i = 0; i < length; i++){
                // Order follows the array; getJSONObject throws JSONException if an element is not
                // an object, and the constructor passes that on.
                listaGestores.add(new ListaGestores(auxArray.getJSONObject(i)));

            }
        }
    }

    public String getModeloServico() {
        return modeloServico;
    }

    public void setModeloServico(String modeloServico) {
        this.modeloServico = modeloServico;
    }

    public String getTelemovel() {
        return telemovel;
    }

    public void setTelemovel(String telemovel) {
        this.telemovel = telemovel;
    }

    public List<ListaGestores> getListaGestores() {
        return listaGestores;
    }

    public void setListaGestores(List<ListaGestores> listaGestores) {
        this.listaGestores = listaGestores;
    }
}
