package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Entidade que representa uma conta. 
 * 
 *
 */
public class ContaExtendida extends Conta {

	/**
	 * Numero de Gat
	 */
	private long numGrupoGat;

	

	/**
	 * Obtem a numGrupoGat
	 * 
	 * @return A numGrupoGat
	 */
	@JsonProperty("ngg")
	public long getNumGrupoGat() {
		// Primitive long, so an absent "ngg" reads as 0 and cannot be told apart from a zero that
		// was actually sent.
		return numGrupoGat;
	}

	/**
	 * Define a numGrupoGat
	 * 
	 * @param numGrupoGat A numGrupoGat
	 */
	@JsonSetter("ngg")
	public void setNumGrupoGat(long numGrupoGat) {
		this.numGrupoGat = numGrupoGat;
	}

	

	

}
