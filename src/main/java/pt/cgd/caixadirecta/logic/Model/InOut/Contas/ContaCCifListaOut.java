package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Entidade com a lista de contas devolvida no campo "lst"
 * 
 * 
 */
public class ContaCCifListaOut implements GenericOut {

	/**
	 * Changing this UID breaks deserialization of instances serialized with the old value.
	 */
	private static final long serialVersionUID = -6999554181457187985L;
	
	/**
	 * Lista de contas
	 */
	List<Conta>	listaContaCCif = new ArrayList<Conta>();

	/**
	 * Obtem a listaContaCCif
	 * 
	 * @return A listaContaCCif
	 */
	@JsonProperty("lst")
	public List<Conta> getListaContaCCif() {
		// Defaults to an empty list, so a response without "lst" yields no accounts rather than
		// null.
		return listaContaCCif;
	}

	/**
	 * Define a listaContaCCif
	 * 
	 * @param listaContaCCif A listaContaCCif
	 */
	@JsonSetter("lst")
	public void setListaContaCCif(List<Conta>  listaContaCCif) {
		this.listaContaCCif = listaContaCCif;
	}

}
