/*
 * Describes one message attachment by id, name and size, read from and written to JSON under the
 * keys "ida", "nma" and "ta".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class AnexoMensagem  implements GenericIn{

	private long idAnexo;

	private String nomeAnexo;

	/**
	 * This is a primitive long, so a payload without "ta" leaves the size at 0 rather than null.
	 * The same holds for idAnexo.
	 */
	private long tamanhoAnexo;
	
	@JsonProperty("ida")
	public long getIdAnexo() {
		return idAnexo;
	}

	@JsonProperty("nma")
	public String getNomeAnexo() {
		return nomeAnexo;
	}
	
	@JsonProperty("ta")
	public long getTamanhoAnexo() {
		return tamanhoAnexo;
	}
	
	@JsonSetter("ida")
	public void setIdAnexo(long idAnexo) {
		this.idAnexo = idAnexo;
	}

	@JsonSetter("nma")
	public void setNomeAnexo(String nomeAnexo) {
		this.nomeAnexo = nomeAnexo;
	}
	
	@JsonSetter("ta")
	public void setTamanhoAnexo(long tamanhoAnexo) {
		this.tamanhoAnexo = tamanhoAnexo;
	}

	/**
	 * The appended super.toString() is Object's class-name-and-hash form, so two attachments with
	 * equal fields still print differently.
	 */
	@Override
	public String toString() {
		return "AnexoMensagem [idAnexo=" + idAnexo + ", nomeAnexo=" + nomeAnexo + ", tamanhoAnexo=" + tamanhoAnexo
				+ ", toString()=" + super.toString() + "]";
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}
}
