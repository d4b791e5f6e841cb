/*
 * Maps an availability period's end and start times from the JSON keys "hrf" and "hri". The times
 * are stored as text, unparsed and unchecked.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Representa um período de disponibilidade para contacto telefónico.
 */
public class Periodo implements GenericOut {

    private static final long serialVersionUID = 5369615660814024481L;
    /**
     * Whatever string the response sends, or null if the key is absent. The class never checks
     * that the end is after the start.
     */
    private String horaFim;
    private String horaInicio;

    @JsonProperty("hrf")
    public String getHoraFim() {
        return horaFim;
    }

    @JsonProperty("hri")
    public String getHoraInicio() {
        return horaInicio;
    }

    @JsonSetter("hrf")
    public void setHoraFim(String horaFim) {
        this.horaFim = horaFim;
    }

    @JsonSetter("hri")
    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    @Override
    public String toString() {
        // Prints the end time before the start time, following the field order.
        return "Periodo [horaFim=" + horaFim + ", horaInicio=" + horaInicio
                + "]";
    }

}
