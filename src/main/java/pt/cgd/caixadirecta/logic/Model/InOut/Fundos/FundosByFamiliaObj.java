/*
 * Groups a list of fund records under one family/subfamily, serialized as "fsf" and "lf".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Fundos agrupados por familia
 * 
 */
public class FundosByFamiliaObj {
	// Atributs
	private FamiliaSubFamiliaFundoObj familiaSubFamilia = new FamiliaSubFamiliaFundoObj();
	/**
	 * These initializers leave an empty list and a zero-ordered family when the private
	 * constructor runs; the public constructor replaces both with the given references, null
	 * included.
	 */
	private List<EspecieFundoObj> listaFundos = new ArrayList<EspecieFundoObj>();

	/**
	 * Constructor
	 */
	private FundosByFamiliaObj() {
	}

	/**
	 * Constructor
	 * 
	 * @param familiaSubFamilia Familia/subfamilia (dados)
	 * @param listaFundos       Lista de fundos associados a familia
	 */
	public FundosByFamiliaObj(FamiliaSubFamiliaFundoObj familiaSubFamilia, List<EspecieFundoObj> listaFundos) {
		// Stores the caller's list reference itself, so later changes through either reference are
		// shared.
		this.familiaSubFamilia = familiaSubFamilia;
		this.listaFundos = listaFundos;
	}

	@JsonProperty("fsf")
	public FamiliaSubFamiliaFundoObj getFamiliaSubFamilia() {
		return familiaSubFamilia;
	}

	@JsonProperty("lf")
	public List<EspecieFundoObj> getListaFundos() {
		return listaFundos;
	}

	@JsonSetter("fsf")
	public void setFamiliaSubFamilia(FamiliaSubFamiliaFundoObj familiaSubFamilia) {
		this.familiaSubFamilia = familiaSubFamilia;
	}

	@JsonSetter("lf")
	public void setListaFundos(List<EspecieFundoObj> listaFundos) {
		this.listaFundos = listaFundos;
	}
}
