/*
 * Response that carries the list of low-value card movements under the "bvl" key. Its toString
 * appends the superclass's toString after the list.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationOut;

public class DadosBaixoValorMovimentosCartoesOut extends GenericOperationOut implements GenericOut {

    /**
     * Starts as an empty list so a response with no "bvl" key still yields a list. The setter
     * replaces it with whatever reference it gets, null included.
     */
    private List<BaixoValorMovimento> movimentoBaixoValorLista = new ArrayList<BaixoValorMovimento>();

    /**
     * @return the movimentoBaixoValorLista
     */
    @JsonProperty("bvl")
    public List<BaixoValorMovimento> getMovimentoBaixoValorLista() {
        return movimentoBaixoValorLista;
    }

    /**
     * @param movimentoBaixoValorLista
     *            the movimentoBaixoValorLista to set
     */
    @JsonSetter("bvl")
    public void setMovimentoBaixoValorLista(final List<BaixoValorMovimento> movimentoBaixoValorLista) {
        // Stores the caller's list itself, so later changes to that list show through this object.
        this.movimentoBaixoValorLista = movimentoBaixoValorLista;
    }

    @Override
    public String toString() {
        return "DadosBaixoValorMovimentosCartoesOut [movimentoBaixoValorLista=" + this.movimentoBaixoValorLista
                + ", toString()=" + super.toString() + "]";
    }

}
