package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Request of a card's movements for one statement; both values travel in the URL.
 */
public class DadosCartoesMovimentosIn implements GenericIn {

	private String contaCartao;
	private String data;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	public String getContaCartao() {
		return contaCartao;
	}

	public void setContaCartao(String contaCartao) {
		this.contaCartao = contaCartao;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
