package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/** Entidade que vai conter uma {@link List} de {@link ContaTitulares}
 * 
 *
 */
public class ContaTitularesListaOut implements GenericOut {


	/**
	 * Lista de contas titulares
	 */
	List<ContaTitulares> listaContaTitulares = new ArrayList<ContaTitulares>();
	
	/**
	 * Obtem a listaContaTitulares
	 * 
	 * @return A listaContaTitulares
	 */
	@JsonProperty("lst")
	public List<ContaTitulares> getListaContaTitulares() {
		// Each element under "lst" is read as a full ContaTitulares, using that class's own "ct"
		// and "lst" keys.
		return listaContaTitulares;
	}

	/**
	 * Define a listaContaTitulares
	 * 
	 * @param listaContaTitulares A listaContaTitulares
	 */
	@JsonSetter("lst")
	public void setListaContaTitulares(List<ContaTitulares> listaContaTitulares) {
		this.listaContaTitulares = listaContaTitulares;
	}
	
	


}
