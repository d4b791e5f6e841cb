/*
 * Bundles three collections for JSON under "lidx", "lmn" and "nt": a nested
 * AlertaEspecieReutersIndiceListaOut, a map from a string key to lists of Mercado, and a list of
 * Natureza. Only the first is created in the constructor; the map and the list stay null until
 * their setters run.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * The Class AlertaDadosEcranOut.
 */
public class AlertaDadosEcranOut implements GenericOut {
    /**
     * Jackson reads "lmn" as a JSON object whose property names become the map keys and whose
     * values are arrays of Mercado.
     */
    private Map<String, List<Mercado>> listaMercadosPorNatureza;
    private List<Natureza> listaNaturezas;
    private AlertaEspecieReutersIndiceListaOut listaAlertaEspecieReutersIndice;

    public AlertaDadosEcranOut() {
        this.listaAlertaEspecieReutersIndice = new AlertaEspecieReutersIndiceListaOut();
    }

    @JsonProperty("lidx")
    public AlertaEspecieReutersIndiceListaOut getListaAlertaEspecieReutersIndice() {
        return listaAlertaEspecieReutersIndice;
    }

    @JsonProperty("lmn")
    public Map<String, List<Mercado>> getListaMercadosPorNatureza() {
        return listaMercadosPorNatureza;
    }

    @JsonProperty("nt")
    public List<Natureza> getListaNaturezas() {
        return listaNaturezas;
    }

    @JsonSetter("lidx")
    public void setListaAlertaEspecieReutersIndice(AlertaEspecieReutersIndiceListaOut listaAlertaEspecieReutersIndice) {
        this.listaAlertaEspecieReutersIndice = listaAlertaEspecieReutersIndice;
    }

    @JsonSetter("lmn")
    public void setListaMercadosPorNatureza(Map<String, List<Mercado>> listaMercadosPorNatureza) {
        this.listaMercadosPorNatureza = listaMercadosPorNatureza;
    }

    @JsonSetter("nt")
    public void setListaNaturezas(List<Natureza> listaNaturezas) {
        this.listaNaturezas = listaNaturezas;
    }
}
