/*
 * Carries the savings simulator result as one list of characteristic entries under JSON key "ldc",
 * the same shape as the credit-card simulator output. The constructor starts it as an empty
 * ArrayList, and the setter may replace it, even with null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosSimuladorPoupancasOut implements GenericOut{

    private List<DadosCaracteristicasObj> listaCaracteristicas;

    public DadosSimuladorPoupancasOut() {
        this.listaCaracteristicas = new ArrayList<DadosCaracteristicasObj>();
    }

    @JsonGetter("ldc")
    public List<DadosCaracteristicasObj> getListaCaracteristicas() {
        return listaCaracteristicas;
    }

    @JsonSetter("ldc")
    public void setListaCaracteristicas(List<DadosCaracteristicasObj> listaCaracteristicas) {
        this.listaCaracteristicas = listaCaracteristicas;
    }
}
