/*
 * Models one subject entry with six string attributes, each mapped to a one-letter JSON key ("a",
 * "l", "n", "o", "t", "v"). Getters and setters use the same letter for each field.
 * AssuntoListaOut returns these entries in lists.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class Assunto implements GenericOut {

	private String active;
	private String language;
	private String name;
	private String orderBy;
	private String type;
	private String value;

	/**
	 * No-argument form that Jackson needs once the six-argument constructor exists. Every field
	 * begins as an empty string, so any key missing from the JSON reads back as "" rather than
	 * null.
	 */
	public Assunto() {
		this.active = "";
		this.language = "";
		this.name = "";
		this.orderBy = "";
		this.type = "";
		this.value = "";
	}
	
	/**
	 * Stores the arguments as given, nulls included, in the same order as the fields are declared.
	 */
	public Assunto(String active, String language, String name, String orderBy, String type, String value) {
		this.active = active;
		this.language = language;
		this.name = name;
		this.orderBy = orderBy;
		this.type = type;
		this.value = value;
	}

	/**
	 * The getter and setter of a field must name the same key; otherwise a value written under one
	 * name would be read back under another.
	 */
	@JsonProperty("a")
	public String getActive() {
		return active;
	}

	@JsonProperty("l")
	public String getLanguage() {
		return language;
	}

	@JsonProperty("n")
	public String getName() {
		return name;
	}

	@JsonProperty("o")
	public String getOrderBy() {
		return orderBy;
	}

	@JsonProperty("t")
	public String getType() {
		return type;
	}

	@JsonProperty("v")
	public String getValue() {
		return value;
	}

	@JsonSetter("a")
	public void setActive(String active) {
		this.active = active;
	}

	@JsonSetter("l")
	public void setLanguage(String language) {
		this.language = language;
	}

	@JsonSetter("n")
	public void setName(String name) {
		this.name = name;
	}

	@JsonSetter("o")
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	@JsonSetter("t")
	public void setType(String type) {
		this.type = type;
	}

	@JsonSetter("v")
	public void setValue(String value) {
		this.value = value;
	}
}
