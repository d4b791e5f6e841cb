/*
 * Reply holding a list of AlertaEspecie records under "lst". The list starts empty, so a reply
 * without "lst" yields zero records, while an explicit null sets it to null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AlertaEspecieListaOut implements GenericOut {

    List<AlertaEspecie> lista = new ArrayList<>();

    @JsonProperty("lst")
    public List<AlertaEspecie> getLista() { return lista; }

    @JsonSetter("lst")
    public void setLista(List<AlertaEspecie> lista) { this.lista = lista; }
}
