/*
 * Describes one message in a list, mapped to and from compact JSON keys by Jackson annotations on
 * each accessor. Incoming "dt" text is parsed into a Date by setData, and a parse failure is
 * logged without stopping deserialization. deleteDisabled differs from the other fields: it is
 * written out as "idd" but has no JSON setter, so only code calling setDeleteDisabled changes it.
 * The class implements Serializable, so its instances can be written by Java serialization, for
 * example into an Android Bundle.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MensagemSimples implements Serializable {

    /**
     * Fixed serialization id, so serialized instances stay readable while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 8181952653011892731L;
    private String assunto;
    private Date data;
    private String descTipoMensagem;
    private boolean lida;
    private long mensagemId;
    private long nsAlerta;
    private boolean permiteResposta;
    private String recipiente;
    private String tipoMensagem;

    private boolean deleteDisabled;

    @JsonProperty("ass")
    public String getAssunto() {
        return assunto;
    }

    @JsonProperty("dt")
    public Date getData() {
        return data;
    }

    @JsonProperty("dtpm")
    public String getDescTipoMensagem() {
        return descTipoMensagem;
    }

    @JsonProperty("mid")
    public long getMensagemId() {
        return mensagemId;
    }

    @JsonProperty("nsa")
    public long getNsAlerta() {
        return nsAlerta;
    }

    @JsonProperty("rec")
    public String getRecipiente() {
        return recipiente;
    }

    @JsonProperty("tpms")
    public String getTipoMensagem() {
        return tipoMensagem;
    }

    @JsonProperty("iml")
    public boolean isLida() {
        return lida;
    }

    @JsonProperty("pr")
    public boolean isPermiteResposta() {
        return permiteResposta;
    }

    @JsonSetter("ass")
    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    /**
     * Takes a String rather than a Date, so Jackson passes the raw "dt" text here for parsing.
     */
    @JsonSetter("dt")
    public void setData(String data) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. Locale.ENGLISH keeps parsing independent of the device locale. No time zone
        // is set, so the text is read in the device's default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH);
        // A null or malformed string makes parse throw. The exception is caught and logged at
        // debug level, and data keeps its previous value, which is null on a fresh object.
        try {
            this.data = sdf.parse(data);
        } catch (Exception e) {
            Log.d(getClass().getName(), "Method setData", e);
        }
    }

    @JsonSetter("dtpm")
    public void setDescTipoMensagem(String descTipoMensagem) {
        this.descTipoMensagem = descTipoMensagem;
    }

    @JsonSetter("iml")
    public void setLida(boolean lida) {
        this.lida = lida;
    }

    @JsonSetter("mid")
    public void setMensagemId(long mensagemId) {
        this.mensagemId = mensagemId;
    }

    @JsonSetter("nsa")
    public void setNsAlerta(long nsAlerta) {
        this.nsAlerta = nsAlerta;
    }

    @JsonSetter("pr")
    public void setPermiteResposta(boolean permiteResposta) {
        this.permiteResposta = permiteResposta;
    }

    @JsonSetter("rec")
    public void setRecipiente(String recipiente) {
        this.recipiente = recipiente;
    }

    @JsonSetter("tpms")
    public void setTipoMensagem(String tipoMensagem) {
        this.tipoMensagem = tipoMensagem;
    }

    /**
     * Serialized under "idd" even though incoming JSON cannot set it.
     */
    @JsonProperty("idd")
    public boolean isDeleteDisabled() {
        return deleteDisabled;
    }

    public void setDeleteDisabled(boolean deleteDisabled) {
        this.deleteDisabled = deleteDisabled;
    }

    /**
     * Leaves out deleteDisabled.
     */
    @Override
    public String toString() {
        return "MensagemSimples [assunto=" + assunto + ", data=" + data
                + ", descTipoMensagem=" + descTipoMensagem + ", lida=" + lida
                + ", mensagemId=" + mensagemId + ", nsAlerta=" + nsAlerta
                + ", permiteResposta=" + permiteResposta + ", recipiente="
                + recipiente + ", tipoMensagem=" + tipoMensagem + "]";
    }

}
