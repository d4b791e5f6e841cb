/*
 * Request carrying a holder number and two account keys, bound from the JSON keys numTitular,
 * acckey and kdo.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class SaldoOrdemCasadaIn implements GenericIn {
    private String numTitular;
    private String accountKeySaldos;
    /**
     * Read and written under kdo, while accountKeySaldos uses acckey; both are plain strings, and
     * nothing here checks that they are set.
     */
    private String accountKeySaldosDO;

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @JsonProperty("acckey")
    public String getAccountKeySaldos() {
        return accountKeySaldos;
    }

    @JsonProperty("kdo")
    public String getAccountKeySaldosDO() {
        return accountKeySaldosDO;
    }

    @JsonProperty("numTitular")
    public String getNumTitular() {
        return numTitular;
    }

    /**
     * The parameter name differs from the field, but the value is stored in accountKeySaldos.
     */
    @JsonSetter("acckey")
    public void setAccountKeySaldos(String accountKey) {
        this.accountKeySaldos = accountKey;
    }

    @JsonSetter("kdo")
    public void setAccountKeySaldosDO(String accountKeySaldosDO) {
        this.accountKeySaldosDO = accountKeySaldosDO;
    }

    @JsonSetter("numTitular")
    public void setNumTitular(String numTitular) {
        this.numTitular = numTitular;
    }


}
