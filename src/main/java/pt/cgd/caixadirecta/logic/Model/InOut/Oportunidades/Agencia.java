/*
 * Describes a branch as plain strings (name, address, postal code, phone, fax and coordinates),
 * each mapped by Jackson to a short JSON key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Agencia {

	private String nome;
	private String morada;
	private String codigoPostal;
	private String telefone;
	private String fax;
	private String cEndReg;
	/**
	 * Coordinates stay as text; nothing here parses them or checks them as numbers.
	 */
	private String latitude;
	private String longitude;

	@JsonIgnore
	public String getcEndReg() {
		return cEndReg;
	}

	@JsonProperty("cdp")
	public String getCodigoPostal() {
		return codigoPostal;
	}

	@JsonProperty("fa")
	public String getFax() {
		return fax;
	}

	@JsonProperty("lat")
	public String getLatitude() {
		return latitude;
	}

	@JsonProperty("lon")
	public String getLongitude() {
		return longitude;
	}

	@JsonProperty("mor")
	public String getMorada() {
		return morada;
	}

	@JsonProperty("nom")
	public String getNome() {
		return nome;
	}

	@JsonProperty("tlf")
	public String getTelefone() {
		return telefone;
	}

	@JsonIgnore
	public void setcEndReg(String cEndReg) {
		this.cEndReg = cEndReg;
	}

	@JsonSetter("cdp")
	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}

	@JsonSetter("fa")
	public void setFax(String fax) {
		this.fax = fax;
	}

	@JsonSetter("lat")
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	@JsonSetter("lon")
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	@JsonSetter("mor")
	public void setMorada(String morada) {
		this.morada = morada;
	}

	@JsonSetter("nom")
	public void setNome(String nome) {
		this.nome = nome;
	}

	@JsonSetter("tlf")
	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	/**
	 * Includes cEndReg, which JSON omits, but leaves out latitude and longitude.
	 */
	@Override
	public String toString() {
		return "Agencia [cEndReg=" + cEndReg + ", codigoPostal=" + codigoPostal + ", fax=" + fax + ", morada=" + morada + ", nome=" + nome + ", telefone=" + telefone
				+ "]";
	}

}
