/*
 * Reply bean mapped by Jackson to the keys "msg" and "stt" in both directions.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MarcarReuniaoOut implements GenericOut {

    String	mensagem;               // Mensagem descritiva

    /**
     * Boxed Boolean, so it stays null when "stt" is absent, and callers then see neither true nor
     * false.
     */
    Boolean	status;                // Booleano com o valor '0' para erro e valor '1' para sucesso

    public MarcarReuniaoOut() {

    }

    @JsonProperty("msg")
    public  String getMensagem() {
        return mensagem;
    }

    @JsonProperty("stt")
    public  Boolean getStatus() {
        return status;
    }

    @JsonSetter("msg")
    public void setMensagem( String mensagem) {
        this.mensagem = mensagem;
    }

    @JsonSetter("stt")
    public void setStatus( Boolean status) {
        this.status = status;
    }
}
