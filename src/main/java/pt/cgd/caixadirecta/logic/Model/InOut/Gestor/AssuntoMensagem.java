/*
 * Pairs a message subject text ("ass") with its numeric id ("idass"). It implements Serializable
 * directly rather than a GenericIn or GenericOut type.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class AssuntoMensagem  implements Serializable{

	private String assunto;
	
	private Long idAssunto;
	
	@JsonProperty("ass")
	public String getAssunto() {
		return assunto;
	}
	
	@JsonProperty("idass")
	public Long getIdAssunto() {
		return idAssunto;
	}
	
	@JsonSetter("ass")
	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}
	
	@JsonSetter("idass")
	public void setIdAssunto(Long idAssunto) {
		this.idAssunto = idAssunto;
	}

	/**
	 * Prints just the subject text, so a subject that was never set yields null.
	 */
	@Override
	public String toString() {
		return this.getAssunto();
	}
}
