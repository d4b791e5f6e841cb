package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Types.HtmlContentType;

/**
 * Entidade com o que é devolvido quando pedida a conta Gat.
 * 
 *
 */
public class ContasGatOut implements GenericOut {
	
	/* VARIAVEIS */
	private ContaGatObj detalheContaGatSelecionada;

	/* Mensagem em conteudo html */
	private List<HtmlContentType> menagemHtml;

	/**
	 * "msg" (plain text) and "msghtml" (menagemHtml) are separate keys. Either may be present
	 * without the other.
	 */
	private String mensagem;

	private List<ContaExtendida> contas = new ArrayList<ContaExtendida>();
	

	/* GETTERS E SETTERS */

	/**
	 * Obtem a contas
	 * 
	 * @return A contas
	 */
	@JsonProperty("lcnt")
	public List<ContaExtendida> getContas() {
		// List key here is "lcnt", not the "lst" used by the other list responses. Defaults to
		// empty.
		return contas;
	}

	/**
	 * Obtem a detalheContaGatSelecionada
	 * 
	 * @return A detalheContaGatSelecionada
	 */
	@JsonProperty("dcgats")
	public ContaGatObj getDetalheContaGatSelecionada() {
		// Null when "dcgats" is absent; it has no default object.
		return detalheContaGatSelecionada;
	}

	/**
	 * Obtem a menagemHtml
	 * 
	 * @return A menagemHtml
	 */
	@JsonProperty("msghtml")
	public List<HtmlContentType> getMenagemHtml() {
		// Unlike contas, this has no empty default, so it is null when "msghtml" is missing.
		return menagemHtml;
	}

	/**
	 * Obtem a mensagem
	 * 
	 * @return A mensagem
	 */
	@JsonProperty("msg")
	public String getMensagem() {
		return mensagem;
	}

	/**
	 * Define a contas
	 * 
	 * @param contas A contas
	 */
	@JsonSetter("lcnt")
	public void setContas(List<ContaExtendida> contas) {
		this.contas = contas;
	}

	/**
	 * Define a detalheContaGatSelecionada
	 * 
	 * @param detalheContaGatSelecionada A detalheContaGatSelecionada
	 */
	@JsonSetter("dcgats")
	public void setDetalheContaGatSelecionada(
			ContaGatObj detalheContaGatSelecionada) {
		this.detalheContaGatSelecionada = detalheContaGatSelecionada;
	}

	/**
	 * Define a menagemHtml
	 * 
	 * @param menagemHtml A menagemHtml
	 */
	@JsonSetter("msghtml")
	public void setMenagemHtml(List<HtmlContentType> menagemHtml) {
		this.menagemHtml = menagemHtml;
	}

	/**
	 * Define a mensagem
	 * 
	 * @param mensagem A mensagem
	 */
	@JsonSetter("msg")
	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	

}
