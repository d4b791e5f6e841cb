/*
 * One answer option: its own id, the id of the question it belongs to, its text and a weight,
 * mapped to the keys aid, qid, t and w.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class TitDmifAnswersObj {
    /**
     * All numbers are boxed Integers, so a key absent from the JSON stays null rather than
     * becoming 0, and unboxing such a value would throw.
     */
    private Integer questionId;
    private String text;
    private Integer weight;
    private Integer answerId;

    @JsonProperty("aid")
    public Integer getAnswerId() {
        return answerId;
    }

    @JsonProperty("qid")
    public Integer getQuestionId() {
        return questionId;
    }

    @JsonProperty("t")
    public String getText() {
        return text;
    }

    @JsonProperty("w")
    public Integer getWeight() {
        return weight;
    }

    @JsonSetter("aid")
    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }

    @JsonSetter("qid")
    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    @JsonSetter("t")
    public void setText(String t) {
        this.text = t;
    }

    @JsonSetter("w")
    public void setWeight(Integer weight) {
        this.weight = weight;
    }

}
