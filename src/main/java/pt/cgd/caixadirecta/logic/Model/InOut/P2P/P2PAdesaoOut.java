/*
 * Extends ResultadoOperacao with a single string that Jackson reads and writes under the JSON key
 * key, through a paired annotated getter and setter.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.P2P;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class P2PAdesaoOut extends ResultadoOperacao {
	private String chaveActivacao;

	@JsonProperty("key")
	public String getChaveActivacao() {
		return chaveActivacao;
	}


	@JsonSetter("key")
	public void setChaveActivacao(String chaveActivacao) {
		this.chaveActivacao = chaveActivacao;
	}
	
}
