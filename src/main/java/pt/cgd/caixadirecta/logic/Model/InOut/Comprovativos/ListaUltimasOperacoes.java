/*
 * Builds one entry of the last-operations list from a JSON object. Each short key is read with a
 * Utils parser and stored through the setters inherited from Operacao.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Operacao;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * One of the client's last operations: an Operacao, read with org.json under its keys.
 */
public class ListaUltimasOperacoes extends Operacao {

	public ListaUltimasOperacoes(JSONObject jsonObj) {
		setCanal(Utils.parseJsonString(jsonObj, "cnl"));
		setCanalAbreviado(Utils.parseJsonString(jsonObj, "cnlid"));
		setData(Utils.parseJsonString(jsonObj, "dt"));
		setDescricaoEstado(Utils.parseJsonString(jsonObj, "rzn"));
		setEstadoOperacao(Utils.parseJsonString(jsonObj, "est"));
		// The operation id and the amount are read as longs, and whether a receipt exists ("prf")
		// as a boolean; every other value stays a string.
		setIdOperacao(Utils.parseJsonLong(jsonObj, "opid"));
		setMoeda(Utils.parseJsonString(jsonObj, "moe"));
		setMontante(Utils.parseJsonLong(jsonObj, "mon"));
		setNomeOperacao(Utils.parseJsonString(jsonObj, "nom"));
		setTemComprovativo(Utils.parseJsonBoolean(jsonObj, "prf"));
		setTipoMovimento(Utils.parseJsonString(jsonObj, "tpm"));
	}
}
