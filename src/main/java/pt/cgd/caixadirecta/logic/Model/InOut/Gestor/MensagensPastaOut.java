/*
 * Receives one page of a folder's message listing through Jackson, using the same keys as
 * MensagensOut ("lmsg", "ndr", "nna", "lp") but without the unread count. Keys absent from the
 * response leave null, 0 or false. It has no toString override, so logging it shows only the
 * default object identity.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MensagensPastaOut implements GenericOut {

    /**
     * Null when "lmsg" is missing from the response.
     */
    private List<MensagemSimples> listaMensagens;
    private int nextDbResult;
    private long nextNsAlerta;
    private boolean isLastPageMensagens;

    @JsonProperty("lmsg")
    public List<MensagemSimples> getListaMensagens() {
        return listaMensagens;
    }

    @JsonProperty("ndr")
    public int getNextDbResult() {
        return nextDbResult;
    }

    @JsonProperty("nna")
    public long getNextNsAlerta() {
        return nextNsAlerta;
    }

    @JsonProperty("lp")
    public boolean isLastPageMensagens() {
        return isLastPageMensagens;
    }

    /**
     * The explicit "lp" name is what binds this setter, whose name does not match the
     * isLastPageMensagens field or getter.
     */
    @JsonSetter("lp")
    public void setLastPageMensagens(boolean isLastPageMensagens) {
        this.isLastPageMensagens = isLastPageMensagens;
    }

    @JsonSetter("lmsg")
    public void setListaMensagens(List<MensagemSimples> listaMensagens) {
        this.listaMensagens = listaMensagens;
    }

    @JsonSetter("ndr")
    public void setNextDbResult(int nextDbResult) {
        this.nextDbResult = nextDbResult;
    }

    @JsonSetter("nna")
    public void setNextNsAlerta(long nextNsAlerta) {
        this.nextNsAlerta = nextNsAlerta;
    }
}
