/*
 * Output carrying a list of CartaoInfo entries, named "cartoesLista" on both accessors; the getter
 * returns the same list reference the setter stored, or null if none was set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartaoInfo;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosAdesaoOut implements GenericOut {
    private List<CartaoInfo> cartoesLista;

    public DadosAdesaoOut() {
    }

    @JsonGetter("cartoesLista")
    public List<CartaoInfo> getCartoesLista() {
        return cartoesLista;
    }

    @JsonSetter("cartoesLista")
    public void setCartoesLista(List<CartaoInfo> cartoesLista) {
        this.cartoesLista = cartoesLista;
    }
}
