/*
 * Carries the list of Pais entries under JSON key "lp". The list starts empty, so an unset list
 * serializes as [].
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PaisesTransferenciaOut implements GenericOut {

    List<Pais> listaPaises = new ArrayList<Pais>();

    @JsonProperty("lp")
    public List<Pais> getListaPaises() {
        return listaPaises;
    }

    @JsonSetter("lp")
    public void setListaPaises(List<Pais> listaPaises) {
        this.listaPaises = listaPaises;
    }

	@Override
	public String toString() {
		// Caps the log output at ten countries via subList(0, min(size, 10)); 4 countries print
		// all 4, and a null list prints "null".
		return String.format("PaisesTransferenciaOut [listaPaises=%s]",listaPaises != null ? listaPaises.subList(0, Math.min(listaPaises.size(), 10))  : null);
	}
    
    
}
