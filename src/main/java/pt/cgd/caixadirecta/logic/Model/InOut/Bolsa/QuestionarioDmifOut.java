/*
 * Carries a questionnaire to JSON and back: two permission flags, a message, a version string and
 * the list of sections, each section holding its own questions. Every property is bound to a short
 * wire name on both its getter and its setter, so the same key is used when writing and when
 * reading.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class QuestionarioDmifOut implements GenericOut {
    private static final long serialVersionUID = 1516269626450672281L;
    private boolean podeSubmeter;
    private String message;
    private boolean podeSimular;
    /**
     * Null until set, since no default list is created here, unlike SimulacaoDmifIn, which starts
     * with an empty one.
     */
    private List<SeccaoDmif> seccoesList;
    private String versao;

    @JsonProperty("sub")
    public boolean isPodeSubmeter() { return podeSubmeter; }

    @JsonProperty("msg")
    public String getMessage() { return message; }

    @JsonProperty("sim")
    public boolean isPodeSimular() { return podeSimular; }
    @JsonProperty("ls")
    public List<SeccaoDmif> getSeccoesList() { return seccoesList; }

    @JsonProperty("ver")
    public String getVersao() { return versao; }


    @JsonSetter("sub")
    public void setPodeSubmeter(boolean podeSubmeter) { this.podeSubmeter = podeSubmeter; }

    @JsonSetter("msg")
    public void setMessage(String message) { this.message = message; }

    @JsonSetter("sim")
    public void setPodeSimular(boolean podeSimular) { this.podeSimular = podeSimular; }

    @JsonSetter("ls")
    public void setSeccoesList(List<SeccaoDmif> seccoesList) { this.seccoesList = seccoesList; }
    @JsonSetter("ver")
    public void setVersao(String versao) { this.versao = versao; }



    /**
     * Only the version and the sections are printed; the two flags and the message are left out of
     * the text.
     */
    @Override
    public String toString() {
        return String.format(
                "QuestionarioDmifOut [versao=%s, seccoesList=%s]",
                versao, seccoesList);
    }

}
