/*
 * Holds a product content detail, an information text and a title, read once in the constructor
 * from a JSONObject under keys "info" and "t" through Utils.parseJsonString.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DetalheConteudoProduto {

	private String informacao;
	private String titulo;

	
	public DetalheConteudoProduto(JSONObject jsonObj) {
		this.informacao = Utils.parseJsonString(jsonObj, "info");
		this.titulo = Utils.parseJsonString(jsonObj, "t");
	}


	public String getInformacao() {
		return informacao;
	}

	public void setInformacao(String informacao) {
		this.informacao = informacao;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
}
