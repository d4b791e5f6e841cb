package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.io.Serializable;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * One line of a movement's detail: a description and its value, as text.
 */
public class InformacaoMovimento implements Serializable {

	private static final long serialVersionUID = 1L;

	private String descricao;
	private String valor;

	public InformacaoMovimento(JSONObject jsonObj) {
		this.descricao = Utils.parseJsonString(jsonObj, "desc");
		this.valor = Utils.parseJsonString(jsonObj, "val");
	}

	public String getDescricao() {
		return descricao;
	}

	public String getValor() {
		return valor;
	}
}
