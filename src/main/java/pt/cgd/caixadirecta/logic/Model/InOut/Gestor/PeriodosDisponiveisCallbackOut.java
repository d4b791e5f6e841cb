/*
 * Receives the list of available contact periods from the JSON key "lprd" as Periodo objects.
 * toString relies on List.toString, which calls each Periodo's toString, giving output like
 * "[Periodo [horaFim=…, horaInicio=…]]".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PeriodosDisponiveisCallbackOut implements GenericOut {

    private static final long serialVersionUID = -2703759537202531650L;
    /**
     * Null when "lprd" is absent.
     */
    private List<Periodo> periodos;

    @JsonProperty("lprd")
    public List<Periodo> getPeriodos() {
        return periodos;
    }

    @JsonSetter("lprd")
    public void setPeriodos(List<Periodo> periodos) {
        this.periodos = periodos;
    }

    @Override
    public String toString() {
        return "PeriodosDisponiveisCallbackOut [periodos=" + periodos + "]";
    }

}
