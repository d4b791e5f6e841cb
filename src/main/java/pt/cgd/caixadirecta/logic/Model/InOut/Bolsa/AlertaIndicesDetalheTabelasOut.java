/*
 * Carries three lists of IndiceDetalheTablesEspecie entries, bound through Jackson to the JSON
 * keys "lsttrx", "lstinc" and "lstdec". Each list has its own getter and setter pair, and no code
 * here links one list to another.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AlertaIndicesDetalheTabelasOut implements GenericOut {
    

	/**
	 * The fields are public and start null, so callers can reach them without the accessors, and a
	 * response that lacks a key leaves that list null rather than empty.
	 */
	public List<IndiceDetalheTablesEspecie> mListConstituintes;
	public List<IndiceDetalheTablesEspecie> mListDescidas;
	public List<IndiceDetalheTablesEspecie> mListSubidas;

	/**
	 * @return the mListConstituintes
	 */
	@JsonGetter("lsttrx")
	public List<IndiceDetalheTablesEspecie> getListConstituintes() {
		return mListConstituintes;
	}
	/**
	 * @param value the mListConstituintes to set
	 */
	@JsonSetter("lsttrx")
	public void setListConstituintes(List<IndiceDetalheTablesEspecie> value) {
		mListConstituintes = value;
	}
	/**
	 * @return the mListSubidas
	 */
	@JsonGetter("lstinc")
	public List<IndiceDetalheTablesEspecie> getListSubidas() {
		return mListSubidas;
	}
	/**
	 * @param value the mListSubidas to set
	 */
	@JsonSetter("lstinc")
	public void setListSubidas(List<IndiceDetalheTablesEspecie> value) {
		mListSubidas = value;
	}
	/**
	 * @return the mListDescidas
	 */
	@JsonGetter("lstdec")
	public List<IndiceDetalheTablesEspecie> getListDescidas() {
		return mListDescidas;
	}
	/**
	 * @param value the mListDescidas to set
	 */
	@JsonSetter("lstdec")
	public void setListDescidas(List<IndiceDetalheTablesEspecie> value) {
		mListDescidas = value;
	}
	
	

	

}
