/*
 * Holds three string fields that are read from and written to JSON under the keys "per", "msg" and
 * "dctr".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DmifOut implements GenericOut{
    /**
     * Fields start as empty strings, so a key missing from the JSON leaves "" rather than null. An
     * explicit JSON null still reaches the setter and stores null.
     */
    String perfil = "";
    String mensagem = "";
    String dataContrato = "";

    @JsonProperty("dctr")
    public String getDataContrato() {
        return dataContrato;
    }

    @JsonProperty("msg")
    public String getMensagem() {
        return mensagem;
    }

    @JsonProperty("per")
    public String getPerfil() {
        return perfil;
    }

    @JsonSetter("dctr")
    public void setDataContrato(String dataContrato) {
        this.dataContrato = dataContrato;
    }

    @JsonSetter("msg")
    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    @JsonSetter("per")
    public void setPerfil(String perfil) {
        this.perfil = perfil;
    }
}
