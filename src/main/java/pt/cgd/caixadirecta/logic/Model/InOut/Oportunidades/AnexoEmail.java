/*
 * Holds one email attachment (a name, a content type and the raw bytes) under JSON keys nm, ct and
 * dat; Jackson writes a byte array as a Base64 string by default.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class AnexoEmail {

	private String nome;
	private String contentType;
	/**
	 * The array is stored and returned by reference, not copied.
	 */
	private byte[] data;

	@JsonProperty("ct")
	public String getContentType() {
		return contentType;
	}

	@JsonProperty("dat")
	public byte[] getData() {
		return data;
	}

	@JsonProperty("nm")
	public String getNome() {
		return nome;
	}

	@JsonSetter("ct")
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	@JsonSetter("dat")
	public void setData(byte[] data) {
		this.data = data;
	}

	@JsonSetter("nm")
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Leaves out the bytes and appends Object.toString, which gives the class name and hash, since
	 * the class extends nothing else.
	 */
	@Override
	public String toString() {
		return "AnexoEmail [nome=" + nome + ", contentType=" + contentType + ", toString()=" + super.toString() + "]";
	}

}
