/*
 * Wraps the configuration entries under the key "lst", matching how "lstconf" is nested in
 * AlertaEspecie.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

public class AlertaEspecieConfiguracaoLista {

    /**
     * Starts as an empty list so a missing "lst" yields no entries rather than null, but an
     * explicit JSON null still replaces it through setLista.
     */
    List<AlertaEspecieConfiguracao> lista = new ArrayList<>();

    @JsonProperty("lst")
    public List<AlertaEspecieConfiguracao> getLista() {
        return lista;
    }

    @JsonSetter("lst")
    public void setLista(List<AlertaEspecieConfiguracao> lista) {
        this.lista = lista;
    }
}
