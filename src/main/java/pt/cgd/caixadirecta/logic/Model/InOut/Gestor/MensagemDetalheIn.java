/*
 * Carries the parameters for requesting one message's detail: a message id, a sequence number and
 * a message type, each read and written through plain accessors. It has no JSON annotations, and
 * toJsonObject produces nothing.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class MensagemDetalheIn implements GenericIn {

    private long mIdMensagem;
    private long mNumeroSequencial;
    private String mTipoMensagem;

    public long getmIdMensagem() {
        return mIdMensagem;
    }

    public void setmIdMensagem(long mIdMensagem) {
        this.mIdMensagem = mIdMensagem;
    }

    public long getmNumeroSequencial() {
        return mNumeroSequencial;
    }

    public void setmNumeroSequencial(long mNumeroSequencial) {
        this.mNumeroSequencial = mNumeroSequencial;
    }

    public String getmTipoMensagem() {
        return mTipoMensagem;
    }

    public void setmTipoMensagem(String mTipoMensagem) {
        this.mTipoMensagem = mTipoMensagem;
    }

    /**
     * Returns null whatever the fields hold, so this object yields no JSON body through the
     * GenericIn contract.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

}
