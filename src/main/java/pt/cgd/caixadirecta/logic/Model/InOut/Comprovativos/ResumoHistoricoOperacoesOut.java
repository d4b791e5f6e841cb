package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Operacao;

/**
 * Entidade com a resposta sobre o historico  de operacoes efetuadas
 * 
 *
 */
public class ResumoHistoricoOperacoesOut implements GenericOut {

	/**
	 * Resumo de operações
	 */
	private List<Operacao> listaOperacoes;
	
	/**
	 * Changing this value makes previously serialized instances incompatible: Java deserialization
	 * rejects a stored object whose UID differs.
	 */
	private static final long serialVersionUID = 3109483141175823785L;

	/**
	 * Obtem as listaOperacoes
	 * 
	 * @return As listaOperacoes
	 */
	@JsonProperty("ol")
	public List<Operacao> getListaOperacoes() {
		// Has no empty default, so this is null when "ol" is absent from the response.
		return listaOperacoes;
	}

	/**
	 * Define as listaOperacoes
	 * 
	 * @param listaOperacoes As listaOperacoes
	 */
	@JsonSetter("ol")
	public void setListaOperacoes(List<Operacao> listaOperacoes) {
		this.listaOperacoes = listaOperacoes;
	}


	
	
}
