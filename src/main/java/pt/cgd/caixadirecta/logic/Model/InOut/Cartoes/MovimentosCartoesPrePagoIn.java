/*
 * Request carrying a card account number, a statement date as text and a contract id, each under a
 * short JSON key. No date checks or formatting happen here, so dataExtracto is serialized as
 * whatever text the caller set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class MovimentosCartoesPrePagoIn implements GenericIn {
    private String numeroContaCartao;
    private String dataExtracto;
    /**
     * Boxed, so an unset id stays null instead of defaulting to 0.
     */
    private Long contractId;

    /**
     * Public no-argument constructor, which Jackson needs to create the object before calling the
     * setters.
     */
    public MovimentosCartoesPrePagoIn() {

    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @JsonProperty("a")
    public String getNumeroContaCartao() {
        return numeroContaCartao;
    }

    @JsonSetter("a")
    public void setNumeroContaCartao(String numeroContaCartao) {
        this.numeroContaCartao = numeroContaCartao;
    }

    @JsonProperty("de")
    public String getDataExtracto() {
        return dataExtracto;
    }

    @JsonSetter("de")
    public void setDataExtracto(String dataExtracto) {
        this.dataExtracto = dataExtracto;
    }

    @JsonProperty("cci")
    public Long getContractId() {
        return contractId;
    }

    @JsonSetter("cci")
    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    @Override
    public String toString() {
        return "MovimentosCartoesPrePagoIn{" +
                "numeroContaCartao='" + numeroContaCartao + '\'' +
                ", dataExtracto='" + dataExtracto + '\'' +
                ", contractId=" + contractId +
                '}';
    }
}
