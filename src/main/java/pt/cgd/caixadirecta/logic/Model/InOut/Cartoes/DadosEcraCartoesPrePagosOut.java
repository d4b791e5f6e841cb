package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * The Class DadosEcraCartoesPrePagosOut.
 */
public class DadosEcraCartoesPrePagosOut implements GenericOut {

    /** The cartoes lista. */
    private List<CartaoPrePago> cartoesLista = new ArrayList<CartaoPrePago>();

    /**
     * Gets the cartoes lista.
     *
     * @return the cartoesLista
     */
    @JsonProperty("cl")
    public List<CartaoPrePago> getCartoesLista() {
        return cartoesLista;
    }

    /**
     * Sets the cartoes lista.
     *
     * @param cartoesLista
     *            the cartoesLista to set
     */
    @JsonSetter("cl")
    public void setCartoesLista(final List<CartaoPrePago> cartoesLista) {
        // The setter keeps the given reference, so a null "cl" in the payload replaces the default
        // empty list. "cl" carries a different element type in each class that uses it.
        this.cartoesLista = cartoesLista;
    }

    @Override
    public String toString() {
        return "DadosEcraCartoesPrePagosOut{" + "cartoesLista=" + this.cartoesLista + '}';
    }

}
