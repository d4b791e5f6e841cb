/*
 * Request bean that carries one photo key, chaveFotoGestor, through a plain getter and setter;
 * toJsonObject builds no JSON and returns null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class GestorDedicadoFotoIn implements GenericIn {

    public GestorDedicadoFotoIn() {
    }

    @Override
    public JSONObject toJsonObject() {
        return null;
    }

    private String chaveFotoGestor;

    public String getChaveFotoGestor() {
        return chaveFotoGestor;
    }

    public void setChaveFotoGestor(String chaveFotoGestor) {
        this.chaveFotoGestor = chaveFotoGestor;
    }
}
