/*
 * Tax payment reference list returned as key and value items under the JSON key "refl". Both
 * reading and writing use that key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ReferenciasPagamentoImpostoOut implements GenericOut {	

    /**
     * Starts empty, so an unset list prints as [] and iterates without a null check.
     */
    private List<GenericKeyValueItem> referenciaLista = new ArrayList<GenericKeyValueItem>();
	
    @JsonProperty("refl") public List<GenericKeyValueItem> getReferenciaLista () {
        return this.referenciaLista;
    }

    @JsonSetter("refl") public void setReferenciaLista (List<GenericKeyValueItem> referenciaLista) {
        this.referenciaLista = referenciaLista;
    }

    /**
     * The output includes the list's own toString, so the text depends on how GenericKeyValueItem
     * prints itself.
     */
    @Override 
    public String toString () {
        return "ReferenciasPagamentoImpostoOut [referenciaLista=" + this.referenciaLista + "]";
    }
	
}
