/*
 * Response holding two credit amounts and a list of PagFracMovimento entries. The amounts arrive
 * as plain longs under "credd" and "credu", and the setters wrap them in MonetaryValue. The
 * getters expose the wrapped objects under the same keys. The list starts empty rather than null,
 * so a response without "pfl" still gives callers a list to iterate.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationOut;

public class DadosPagFracMovimentosCartoesOut extends GenericOperationOut implements GenericOut {

    // Valor do Crédito Disponível
    private MonetaryValue creditoDisponivel;

    // Valor do Crédito Utilizado
    private MonetaryValue creditoUtilizado;

    // Movimentos de Pagamentos Fraccionados
    private List<PagFracMovimento> movimentoPagFracLista = new ArrayList<PagFracMovimento>();

    @JsonProperty("credd")
    public MonetaryValue getCreditoDisponivel() {
        return creditoDisponivel;
    }

    @JsonProperty("credu")
    public MonetaryValue getCreditoUtilizado() {
        return creditoUtilizado;
    }

    @JsonProperty("pfl")
    public List<PagFracMovimento> getMovimentoPagFracLista() {
        return movimentoPagFracLista;
    }

    @JsonSetter("credd")
    public void setCreditoDisponivel(long creditoDisponivel) {
        // Each call builds a new MonetaryValue from the raw number, and the credu setter below
        // works the same way.
        this.creditoDisponivel = new MonetaryValue(creditoDisponivel);
    }

    @JsonSetter("credu")
    public void setCreditoUtilizado(long creditoUtilizado) {
        this.creditoUtilizado = new MonetaryValue(creditoUtilizado);
    }

    @JsonSetter("pfl")
    public void setMovimentoPagFracLista(List<PagFracMovimento> movimentoPagFracLista) {
        // Replaces the default empty list with the given reference, so a JSON null here makes the
        // getter return null.
        this.movimentoPagFracLista = movimentoPagFracLista;
    }

    @Override
    public String toString() {
        return "DadosPagFracMovimentosCartoesOut [creditoDisponivel=" + creditoDisponivel + ", creditoUtilizado=" + creditoUtilizado + ", movimentoPagFracLista="
                + movimentoPagFracLista + ", toString()=" + super.toString() + "]";
    }

}
