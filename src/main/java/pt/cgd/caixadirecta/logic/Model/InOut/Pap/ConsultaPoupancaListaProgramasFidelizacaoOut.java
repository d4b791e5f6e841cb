/*
 * Wraps the list of savings programme entries returned by the fidelity programme query, each one a
 * Reembolso, mapped by Jackson under the key lpp.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

//ConsultaPoupancaListaProgramasFidelizacao
public class ConsultaPoupancaListaProgramasFidelizacaoOut implements GenericOut
{

    /**
     * Starts empty, so a response without lpp still gives callers a list to iterate.
     */
    private List<Reembolso> listaProgramasPoupanca = new ArrayList<Reembolso>();

    /**
     * @return the listaProgramasPoupanca
     */
    @JsonProperty("lpp")
    public List<Reembolso> getListaProgramasPoupanca()
    {
        return listaProgramasPoupanca;
    }

    /**
     * @param listaProgramasPoupanca
     *            the listaProgramasPoupanca to set
     */
    @JsonSetter("lpp")
    public void setListaProgramasPoupanca(List<Reembolso> listaProgramasPoupanca)
    {
        this.listaProgramasPoupanca = listaProgramasPoupanca;
    }

}
