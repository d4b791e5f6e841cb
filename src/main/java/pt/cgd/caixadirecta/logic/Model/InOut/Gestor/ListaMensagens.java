/*
 * Parses one message identifier from an org.json object in its constructor. It reads "mid" and
 * "nsa" as longs and "tpms" as a string, the same keys IdentificadorMensagem maps through Jackson.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaMensagens{

    private long idMensagem;

    private long numeroSequencial;

    /**
     * Has no initializer, so it holds whatever Utils.parseJsonString returns for "tpms".
     */
    private String tipoMensagem;

    public ListaMensagens(JSONObject jsonObj) {

        idMensagem = Utils.parseJsonLong(jsonObj, "mid");
        numeroSequencial = Utils.parseJsonLong(jsonObj, "nsa");
        tipoMensagem = Utils.parseJsonString(jsonObj, "tpms");

    }

    public long getIdMensagem() {
        return idMensagem;
    }

    public void setIdMensagem(long idMensagem) {
        this.idMensagem = idMensagem;
    }

    public long getNumeroSequencial() {
        return numeroSequencial;
    }

    public void setNumeroSequencial(long numeroSequencial) {
        this.numeroSequencial = numeroSequencial;
    }

    public String getTipoMensagem() {
        return tipoMensagem;
    }

    public void setTipoMensagem(String tipoMensagem) {
        this.tipoMensagem = tipoMensagem;
    }
}
