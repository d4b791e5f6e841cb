/*
 * Reads the reply to saving a movement comment straight from a JSONObject. It takes the state
 * ("esto"), the client message ("mtc") and the operation id ("opid") as a long. Unlike the
 * Jackson-mapped types in this package, it is filled only by its constructor and setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class GravarComentarioDetalheMovimentoOut implements GenericOut
{
	private String estadoOperacao;
	private String mensagemCliente;
	private long idOperacao;

	/**
	 * Each value goes through the Utils parse helpers. The handling of a missing key depends on
	 * those helpers.
	 */
	public GravarComentarioDetalheMovimentoOut(JSONObject jsonObj)
	{
		this.estadoOperacao = Utils.parseJsonString(jsonObj,"esto");
		this.mensagemCliente = Utils.parseJsonString(jsonObj,"mtc");
		this.idOperacao = Utils.parseJsonLong(jsonObj,"opid");
	}

	public String getEstadoOperacao() {
		return estadoOperacao;
	}

	public void setEstadoOperacao(String estadoOperacao) {
		this.estadoOperacao = estadoOperacao;
	}

	public String getMensagemCliente() {
		return mensagemCliente;
	}

	public void setMensagemCliente(String mensagemCliente) {
		this.mensagemCliente = mensagemCliente;
	}

	public long getIdOperacao() {
		return idOperacao;
	}

	public void setIdOperacao(long idOperacao) {
		this.idOperacao = idOperacao;
	}
}
