/*
 * Request object that carries one identifier, cmvmId, which is set and read through plain
 * accessors with no Jackson annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DownloadDocumentoIfiIn implements GenericIn {
    private String cmvmId;

    // Contrutor
    public DownloadDocumentoIfiIn() {
    }

    /**
     * Builds no JSON and returns null, so cmvmId is not placed in any object here.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    public String getCmvmId() {
        return cmvmId;
    }

    public void setCmvmId(String cmvmId) {
        this.cmvmId = cmvmId;
    }
}
