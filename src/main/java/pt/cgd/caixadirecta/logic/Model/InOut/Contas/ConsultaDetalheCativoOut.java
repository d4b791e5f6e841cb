package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Entidade que representa a resposta a uma consulta sobre o detalhe de cativos
 * 
 *
 */
public class ConsultaDetalheCativoOut implements GenericOut {

	/** serialVersionUID = 1255207451541965746L */
	private static final long serialVersionUID = 1255207451541965746L;

	/**
	 * Lista de detalhes de cativos
	 */
	private List<DetalheCativo> cativosList = new ArrayList<DetalheCativo>();
	
	/**
	 * Moeda dos movimentos
	 */
	private String moedaMovimentos;

	/**
	 * Obtem a cativosList
	 * 
	 * @return A cativosList
	 */
	@JsonProperty("lst")
	public List<DetalheCativo> getCativosList() {
		// Starts as an empty list, so callers get an empty list when "lst" is absent. An explicit
		// JSON null replaces it with null through the setter.
		return cativosList;
	}

	/**
	 * Obtem a moedaMovimentos
	 * 
	 * @return A moedaMovimentos
	 */
	@JsonProperty("moemov")
	public String getMoedaMovimentos() {
		// Key is "moemov" here, not the "moe" used by ConsultaDetalhePendentesCobrancaOut. This is
		// null when the key is absent.
		return moedaMovimentos;
	}

	/**
	 * Define a cativosList
	 * 
	 * @param cativosList A cativosList
	 */
	@JsonSetter("lst")
	public void setCativosList(List<DetalheCativo> cativosList) {
		this.cativosList = cativosList;
	}

	/**
	 * Define a moedaMovimentos
	 * 
	 * @param moedaMovimentos A moedaMovimentos
	 */
	@JsonSetter("moemov")
	public void setMoedaMovimentos(String moedaMovimentos) {
		this.moedaMovimentos = moedaMovimentos;
	}

}
