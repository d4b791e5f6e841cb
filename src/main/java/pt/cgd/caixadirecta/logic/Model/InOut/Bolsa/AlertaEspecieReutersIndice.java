package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Jackson model of one index entry in an alert. The JSON keys come from the annotations, not the
 * Java names, so renaming a method leaves the wire format alone but changing an annotation value
 * does not.
 */
public class AlertaEspecieReutersIndice {
    
    private String descricao;
    /**
     * Start and end times are kept as the strings received; this class neither parses them nor
     * checks that start comes before end.
     */
    private String horaFimCot;
    private String horaIniCot;
    /**
     * Composite key, serialized as a nested object under "aerii".
     */
    private AlertaEspecieReutersIndiceId id;
    private AlertaEspecieReuters reutersId;
    /**
     * Kept as a String, not a Boolean, so whatever flag encoding arrives under "vis" is stored
     * verbatim.
     */
    private String visivel;
	
    
    /**
     * @return the descricao
     */
    @JsonProperty("desc")
    public String getDescricao() {
        return descricao;
    }
    /**
     * @return the horaFimCot
     */
    @JsonProperty("hfcot")
    public String getHoraFimCot() {
        return horaFimCot;
    }
    /**
     * @return the horaIniCot
     */
    @JsonProperty("hicot")
    public String getHoraIniCot() {
        return horaIniCot;
    }
    /**
     * @return the id
     */
    @JsonProperty("aerii")
    public AlertaEspecieReutersIndiceId getId() {
        return id;
    }
    /**
     * @return the reutersId
     */
    @JsonProperty("rid")
    public AlertaEspecieReuters getReutersId() {
        return reutersId;
    }
    /**
     * @return the visivel
     */
    @JsonProperty("vis")
    public String getVisivel() {
        return visivel;
    }
    /**
     * @param descricao the descricao to set
     */
    @JsonSetter("desc")
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    /**
     * @param horaFimCot the horaFimCot to set
     */
    @JsonSetter("hfcot")
    public void setHoraFimCot(String horaFimCot) {
        this.horaFimCot = horaFimCot;
    }
    /**
     * @param horaIniCot the horaIniCot to set
     */
    @JsonSetter("hicot")
    public void setHoraIniCot(String horaIniCot) {
        this.horaIniCot = horaIniCot;
    }
    /**
     * @param id the id to set
     */
    @JsonSetter("aerii")
    public void setId(AlertaEspecieReutersIndiceId id) {
        this.id = id;
    }
    /**
     * @param reutersId the reutersId to set
     */
    @JsonSetter("rid")
    public void setReutersId(AlertaEspecieReuters reutersId) {
        this.reutersId = reutersId;
    }
    /**
     * @param visivel the visivel to set
     */
    @JsonSetter("vis")
    public void setVisivel(String visivel) {
        this.visivel = visivel;
    }
    
    @Override
    public String toString() {
        // Nested objects print through their own toString, and null fields print as "null".
        return String.format(
                "AlertaEspecieReutersIndice [id=%s, descricao=%s, visivel=%s, reutersId=%s, horaIniCot=%s, horaFimCot=%s]",
                id, descricao, visivel, reutersId, horaIniCot, horaFimCot);
    }

    
    
}
