/*
 * Holds a string chave and a long numGrupoGat as a GenericIn request input; each field has a plain
 * getter and setter, and numGrupoGat stays 0 until it is set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DetalheContasGatIn implements GenericIn{

    private String chave;
    private long numGrupoGat;


    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public long getNumGrupoGat() {
        return numGrupoGat;
    }

    public void setNumGrupoGat(long numGrupoGat) {
        this.numGrupoGat = numGrupoGat;
    }
}
