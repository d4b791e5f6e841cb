/*
 * Jackson-mapped message identifier with three fields under the keys "mid", "nsa" and "tpms";
 * ListaMensagens reads the same three keys by hand from an org.json object instead.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class IdentificadorMensagem{

    /**
     * Identificador da mensagem
     */
    private long mensagemId;

    /**
     * Número sequencial da mensagem definida no Alerta
     */
    private long nsAlerta;

    /**
     * Tipo de mensagem
     */
    private String tipoMensagem;

    @JsonProperty("mid")
    public long getMensagemId() {
        return mensagemId;
    }

    @JsonProperty("nsa")
    public long getNsAlerta() {
        return nsAlerta;
    }

    /**
     * Unlike GuardarMensagemIn, which stores the type as an int, this class keeps "tpms" as a
     * String in both directions.
     */
    @JsonProperty("tpms")
    public String getTipoMensagem() {
        return tipoMensagem;
    }

    @JsonSetter("mid")
    public void setMensagemId(long mensagemId) {
        this.mensagemId = mensagemId;
    }

    @JsonSetter("nsa")
    public void setNsAlerta(long nsAlerta) {
        this.nsAlerta = nsAlerta;
    }

    @JsonSetter("tpms")
    public void setTipoMensagem(String tipoMensagem) {
        this.tipoMensagem = tipoMensagem;
    }

    @Override
    public String toString() {
        return "IdentificadorMensagem [mensagemId=" + mensagemId + ", nsAlerta=" + nsAlerta + ", tipoMensagem=" + tipoMensagem + "]";
    }
}
