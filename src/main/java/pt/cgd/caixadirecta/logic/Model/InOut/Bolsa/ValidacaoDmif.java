/*
 * Carries one validation rule read from JSON: a functional id, a qualified id, question and
 * sub-question ids, and three flags for required, numeric and distribution. Each is bound to a
 * short key. The class is Serializable with a fixed serialVersionUID, so instances can be written
 * out with Java serialization and read back.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class ValidacaoDmif implements Serializable {

    /**
     * Keeping this value fixed lets stored instances still deserialize after the class is edited.
     * Changing it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -839623417994154280L;

    /**
     * The three flags are primitive booleans, so a flag missing from the JSON reads as false, not
     * null.
     */
    private boolean distribuicao;
    private String functionalId;
    private boolean numeric;
    private String qualifiedId;
    private String questionId;
    private boolean required;
    private String subQuestionId;

    public ValidacaoDmif() {
    }

    @JsonProperty("fid")
    public String getFunctionalId() {
        return functionalId;
    }

    @JsonProperty("qid")
    public String getQualifiedId() {
        return qualifiedId;
    }

    @JsonProperty("qstid")
    public String getQuestionId() {
        return questionId;
    }

    @JsonProperty("sqstid")
    public String getSubQuestionId() {
        return subQuestionId;
    }

    /**
     * Boolean getters use the is-prefix. The explicit keys "dist", "num" and "req" still fix the
     * JSON names.
     */
    @JsonProperty("dist")
    public boolean isDistribuicao() {
        return distribuicao;
    }

    @JsonProperty("num")
    public boolean isNumeric() {
        return numeric;
    }

    @JsonProperty("req")
    public boolean isRequired() {
        return required;
    }

    @JsonSetter("dist")
    public void setDistribuicao(boolean distribuicao) {
        this.distribuicao = distribuicao;
    }

    @JsonSetter("fid")
    public void setFunctionalId(String functionalId) {
        this.functionalId = functionalId;
    }

    @JsonSetter("num")
    public void setNumeric(boolean numeric) {
        this.numeric = numeric;
    }

    @JsonSetter("qid")
    public void setQualifiedId(String qualifiedId) {
        this.qualifiedId = qualifiedId;
    }

    @JsonSetter("qstid")
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    @JsonSetter("req")
    public void setRequired(boolean required) {
        this.required = required;
    }

    @JsonSetter("sqstid")
    public void setSubQuestionId(String subQuestionId) {
        this.subQuestionId = subQuestionId;
    }

    @Override
    public String toString() {
        // Only qualifiedId and the three flags appear in the text. For example, it prints
        // "Validacao [qualifiedId=q1, required=true, numeric=false, distribuicao=false]", and the
        // other three ids are left out.
        return String.format("Validacao [qualifiedId=%s, required=%s, numeric=%s, distribuicao=%s]", qualifiedId,
                required, numeric, distribuicao);
    }

}
