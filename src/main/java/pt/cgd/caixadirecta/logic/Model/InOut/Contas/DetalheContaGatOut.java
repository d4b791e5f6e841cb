/*
 * Wraps one ContaGatObj and a group number as a GenericOut, bound by Jackson under the keys "cg"
 * and "ngg". The group number is a primitive long, so it reads as 0 when "ngg" is absent.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DetalheContaGatOut implements GenericOut {
	
	private ContaGatObj contaGat;
	
	private long numGrupoGat;

	@JsonProperty("cg")
	public ContaGatObj getContaGat() {
		return contaGat;
	}

	@JsonProperty("ngg")
	public long getNumGrupoGat() {
		return numGrupoGat;
	}

	@JsonSetter("cg")
	public void setContaGat(ContaGatObj contaGat) {
		this.contaGat = contaGat;
	}

	@JsonSetter("ngg")
	public void setNumGrupoGat(long numGrupoGat) {
		this.numGrupoGat = numGrupoGat;
	}
}
