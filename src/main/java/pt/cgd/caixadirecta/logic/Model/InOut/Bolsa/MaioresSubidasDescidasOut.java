/*
 * Response object holding two lists of MaiorSubidaDescida entries, bound by Jackson to "lms" and
 * "lmd". The setters store the given list reference without copying it, and the getters hand back
 * that same list.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MaioresSubidasDescidasOut implements GenericOut {

	/**
	 * Both lists start empty, so a new object, or one whose JSON has no "lms" or "lmd" key,
	 * returns an empty list rather than null. A JSON null passed through a setter still replaces
	 * the list with null.
	 */
	private List<MaiorSubidaDescida> listaMaioresSubidas = new ArrayList<MaiorSubidaDescida>();
	private List<MaiorSubidaDescida> listaMaioresDescidas = new ArrayList<MaiorSubidaDescida>();

	@JsonProperty("lmd")
	public List<MaiorSubidaDescida> getListaMaioresDescidas() {
		return listaMaioresDescidas;
	}

	@JsonProperty("lms")
	public List<MaiorSubidaDescida> getListaMaioresSubidas() {
		return listaMaioresSubidas;
	}

	@JsonSetter("lmd")
	public void setListaMaioresDescidas(List<MaiorSubidaDescida> listaMaioresDescidas) {
		this.listaMaioresDescidas = listaMaioresDescidas;
	}

	@JsonSetter("lms")
	public void setListaMaioresSubidas(List<MaiorSubidaDescida> listaMaioresSubidas) {
		this.listaMaioresSubidas = listaMaioresSubidas;
	}

}
