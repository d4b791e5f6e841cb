/*
 * Bundles one detail response behind GenericOut: a DetalheCarteiraObjOut under dcoo, a
 * TitEspecieMercadoVObj under temvo and a flag under nds. Each is mapped through a Jackson getter
 * and setter that share the same key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DetalheOrdemBolsaOut implements GenericOut {
    private TitEspecieMercadoVObj titEspecieMercadoV;
    private DetalheCarteiraObjOut detalheCarteiraObjOut;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when nds is absent. Callers
     * must not unbox it without a null check.
     */
    private Boolean noDetailShow;

    @JsonProperty("dcoo")
    public DetalheCarteiraObjOut getDetalheCarteiraObjOut() { return this.detalheCarteiraObjOut; }

    @JsonProperty("nds")
    public Boolean getNoDetailShow() { return this.noDetailShow; }

    @JsonProperty("temvo")
    public TitEspecieMercadoVObj getTitEspecieMercadoV() { return this.titEspecieMercadoV; }


    @JsonSetter("dcoo")
    public void setDetalheCarteiraObjOut(DetalheCarteiraObjOut detalheCarteiraObjOut) { this.detalheCarteiraObjOut = detalheCarteiraObjOut; }

    @JsonSetter("nds")
    public void setNoDetailShow(Boolean noDetailShow) { this.noDetailShow = noDetailShow; }

    @JsonSetter("temvo")
    public void setTitEspecieMercadoV(TitEspecieMercadoVObj titEspecieMercadoV) { this.titEspecieMercadoV = titEspecieMercadoV; }

    /**
     * Each %s prints a null field as the text null. DetalheCarteiraObjOut declares no toString, so
     * it appears in the default class-name-and-hash form rather than as its fields.
     */
    @Override
    public String toString() {
        return String.format("DetalheOrdemBolsaOut [titEspecieMercadoV=%s, detalheCarteiraObjOut=%s, noDetailShow=%s]", titEspecieMercadoV, detalheCarteiraObjOut, noDetailShow);
    }
}
