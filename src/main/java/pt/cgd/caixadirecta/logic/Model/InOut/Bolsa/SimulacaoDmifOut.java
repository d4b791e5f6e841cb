/*
 * Result of a questionnaire simulation: flags for whether the user may submit or simulate, a
 * message, the assigned profile, a numeric score and a list of validations. Fields map to short
 * JSON keys. The keys sub, sim and msg match those used by QuestionarioDmifOut for the same flags
 * and message.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class SimulacaoDmifOut implements GenericOut {
    private static final long serialVersionUID = -6385524863937119863L;
    private boolean podeSubmeter;
    private String message;
    private boolean podeSimular;
    private String perfil; //  perfil atribuido do utilizador
    /**
     * A primitive long, so a missing scr key reads as 0.
     */
    private long score;
    /**
     * Starts empty. setValidacoesList stores the caller's list itself, so later changes to that
     * list show up here.
     */
    private List<ValidacaoDmif> validacoesList = new ArrayList<>();

    @JsonProperty("sub")
    public boolean isPodeSubmeter() { return podeSubmeter; }

    @JsonProperty("msg")
    public String getMessage() { return message; }

    @JsonProperty("sim")
    public boolean isPodeSimular() { return podeSimular; }

    @JsonProperty("prfl")
    public String getPerfil() { return perfil; }

    @JsonProperty("scr")
    public long getScore() { return score; }

    @JsonProperty("lv")
    public List<ValidacaoDmif> getValidacoesList() { return validacoesList; }


    @JsonSetter("sub")
    public void setPodeSubmeter(boolean podeSubmeter) { this.podeSubmeter = podeSubmeter; }

    @JsonSetter("msg")
    public void setMessage(String message) { this.message = message; }

    @JsonSetter("sim")
    public void setPodeSimular(boolean podeSimular) { this.podeSimular = podeSimular; }

    @JsonSetter("prfl")
    public void setPerfil(String perfil) { this.perfil = perfil; }

    @JsonSetter("scr")
    public void setScore(long score) { this.score = score; }

    @JsonSetter("lv")
    public void setValidacoesList(List<ValidacaoDmif> validacoesList) {
        this.validacoesList = validacoesList;
    }

    /**
     * Printed as AvaliacaoDmifOut with only the profile, score and validations; the flags and the
     * message are left out.
     */
    @Override
    public String toString() {
        return String.format(
                "AvaliacaoDmifOut [perfil=%s, score=%s, validacoesList=%s]",
                perfil, score, validacoesList);
    }
}
