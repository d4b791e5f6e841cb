package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Entidade para receber a resposta de uma requisicao de consulta a listagem de
 * pendentes de cobranca de uma conta
 * 
 *
 */
public class ConsultaDetalhePendentesCobrancaOut implements GenericOut {

	/**
	 * Moeda
	 */
	private String moedaMovimentos;
	
	/**
	 * lista de pendentes de cobranca
	 */
	private List<DetalhePendenteCobranca> pendentesCobrancaList = new ArrayList<DetalhePendenteCobranca>();


	/**
	 * Obtem a moedaMovimentos
	 * 
	 * @return A moedaMovimentos
	 */
	@JsonProperty("moe")
	public String getMoedaMovimentos() {
		// Key is "moe", not the "moemov" of ConsultaDetalheCativoOut. Keep the getter and setter
		// annotations identical.
		return moedaMovimentos;
	}

	/**
	 * Obtem a pendentesCobrancaList
	 * 
	 * @return A pendentesCobrancaList
	 */
	@JsonProperty("lst")
	public List<DetalhePendenteCobranca> getPendentesCobrancaList() {
		// Empty by default when "lst" is missing. An explicit null in the JSON reaches the setter
		// and leaves this null.
		return pendentesCobrancaList;
	}

	/**
	 * Define a moedaMovimentos
	 * 
	 * @param moedaMovimentos A moedaMovimentos
	 */
	@JsonSetter("moe")
	public void setMoedaMovimentos(String moedaMovimentos) {
		this.moedaMovimentos = moedaMovimentos;
	}

	/**
	 * Define a pendentesCobrancaList
	 * 
	 * @param pendentesCobrancaList A pendentesCobrancaList
	 */
	@JsonSetter("lst")
	public void setPendentesCobrancaList(
			List<DetalhePendenteCobranca> pendentesCobrancaList) {
		this.pendentesCobrancaList = pendentesCobrancaList;
	}

}
