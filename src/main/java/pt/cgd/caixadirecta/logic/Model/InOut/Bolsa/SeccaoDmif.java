/*
 * Describes one questionnaire section: two identifiers, a label, a description and its list of
 * questions, written to JSON under short keys and also Java-serializable. It is the element type
 * of the section lists in QuestionarioDmifOut and SimulacaoDmifIn, so the same shape travels in
 * the questionnaire reply and in the simulation request.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

public class SeccaoDmif implements Serializable {
    /**
     * A fixed version id keeps serialized sections readable across builds whose fields stay
     * compatible.
     */
    private static final long serialVersionUID = -839623417994154280L;
    private String id;
    private String qualifiedId;
    private String label;
    private String description;
    private List<QuestaoDmif> questoesList;

    @JsonProperty("desc")
    public String getDescription() { return description; }

    @JsonProperty("id")
    public String getId() { return id; }

    @JsonProperty("lbl")
    public String getLabel() { return label; }

    @JsonProperty("qid")
    public String getQualifiedId() { return qualifiedId; }

    @JsonProperty("lq")
    public List<QuestaoDmif> getQuestoesList() { return questoesList; }


    @JsonSetter("desc")
    public void setDescription(String description) { this.description = description; }

    @JsonSetter("id")
    public void setId(String id) { this.id = id; }

    @JsonSetter("lbl")
    public void setLabel(String label) { this.label = label; }

    @JsonSetter("qid")
    public void setQualifiedId(String qualifiedId) { this.qualifiedId = qualifiedId; }

    @JsonSetter("lq")
    public void setQuestoesList(List<QuestaoDmif> questoesList) { this.questoesList = questoesList; }


    /**
     * Prints every field, and the question list is printed through each question's own toString.
     */
    @Override
    public String toString() {
        return String.format(
                "SeccaoDmifJson [id=%s, qualifiedId=%s, label=%s, description=%s, questoesList=%s]",
                id, qualifiedId, label, description, questoesList);
    }
}
