package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * An account of an account list: the same account as Conta, under the names the account lists
 * use (chave, chaveSldDO, descricao), read with org.json under Conta's JSON keys.
 */
public class ListaContas extends Conta {

	private static final long serialVersionUID = 1L;

	public ListaContas() {
	}

	public ListaContas(String chave, String descricao) {
		setKey(chave);
		setDescription(descricao);
	}

	public ListaContas(JSONObject jsonObj) {
		setDescription(Utils.parseJsonString(jsonObj, "des"));
		setKey(Utils.parseJsonString(jsonObj, "key"));
		setKeySaldosDO(Utils.parseJsonString(jsonObj, "keySldDO"));
		setNumeroConta(Utils.parseJsonString(jsonObj, "nc"));
		setTipoConta(Utils.parseJsonString(jsonObj, "tc"));
	}

	@JsonIgnore
	public String getChave() {
		return getKey();
	}

	public void setChave(String chave) {
		setKey(chave);
	}

	@JsonIgnore
	public String getChaveSldDO() {
		return getKeySaldosDO();
	}

	public void setChaveSldDO(String chaveSldDO) {
		setKeySaldosDO(chaveSldDO);
	}

	@JsonIgnore
	public String getDescricao() {
		return getDescription();
	}

	public void setDescricao(String descricao) {
		setDescription(descricao);
	}

	/** The pickers that take the account objects show each by its description. */
	@Override
	public String toString() {
		return getDescricao();
	}
}
