/*
 * Carries one Long under JSON key "upd" as a GenericOut implementation. Its getter and setter
 * share that key, and an absent key leaves null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class UPDisponivelEspecieOut implements GenericOut {
    private Long upDisponivel;

    @JsonProperty("upd")
    public Long getUpDisponivel() { return upDisponivel; }

    @JsonSetter("upd")
    public void setUpDisponivel(Long upDisponivel) { this.upDisponivel = upDisponivel; }
}
