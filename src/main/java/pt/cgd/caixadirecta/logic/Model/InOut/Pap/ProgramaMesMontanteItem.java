/*
 * Links a loyalty program's code and description ("cpf", "dpf") to a list of month and amount
 * items ("gmm"). Jackson maps each field with the same key on its getter and setter.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

public class ProgramaMesMontanteItem {

    private String codProgramaFidelizacao;
    private String descProgramaFidelizacao;
    private List<MesMontanteItem> graficoMesMontante;

    /**
     * An empty list by default keeps getGraficoMesMontante non-null until setGraficoMesMontante
     * stores a different reference or null. The setter keeps the caller's list, not a copy.
     */
    public ProgramaMesMontanteItem() {
        this.graficoMesMontante = new ArrayList<MesMontanteItem>();
    }

    @JsonGetter("cpf")
    public String getCodProgramaFidelizacao() {
        return this.codProgramaFidelizacao;
    }

    @JsonGetter("dpf")
    public String getDescProgramaFidelizacao() {
        return this.descProgramaFidelizacao;
    }

    @JsonGetter("gmm")
    public List<MesMontanteItem> getGraficoMesMontante() {
        return this.graficoMesMontante;
    }

    @JsonSetter("cpf")
    public void setCodProgramaFidelizacao(String codProgramaFidelizacao) {
        this.codProgramaFidelizacao = codProgramaFidelizacao;
    }

    @JsonSetter("dpf")
    public void setDescProgramaFidelizacao(String descProgramaFidelizacao) {
        this.descProgramaFidelizacao = descProgramaFidelizacao;
    }

    @JsonSetter("gmm")
    public void setGraficoMesMontante(List<MesMontanteItem> graficoMesMontante) {
        this.graficoMesMontante = graficoMesMontante;
    }

    @Override
    public String toString() {
        // The list is cut to at most ten items for printing, so 4 items print all four and 30
        // items print the first ten.
        return "ProgramaMesMontanteItem [codProgramaFidelizacao=" + this.codProgramaFidelizacao + ", descProgramaFidelizacao=" + this.descProgramaFidelizacao + ", graficoMesMontante="
            + (this.graficoMesMontante != null ? this.graficoMesMontante.subList(0, Math.min(this.graficoMesMontante.size(), 10)) : null) + "]";
    }

}
