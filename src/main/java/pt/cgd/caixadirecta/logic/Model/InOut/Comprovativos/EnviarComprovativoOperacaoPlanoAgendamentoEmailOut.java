/*
 * Carries the reply to a plan-scheduling proof email. It holds the operation state ("esto"), the
 * operation id ("opid") and a message for the client ("mtc"), each read and written through a
 * Jackson-annotated getter and setter pair.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class EnviarComprovativoOperacaoPlanoAgendamentoEmailOut implements GenericOut
{

	private String estadoOperacao;
    private String idOperacao;
    private String mensagemCliente;

	@JsonProperty("esto")
	public String getEstadoOperacao() {
		return estadoOperacao;
	}
	@JsonProperty("opid")
	public String getIdOperacao() {
		return idOperacao;
	}

	@JsonProperty("mtc")
	public String getMensagemCliente() {
		return mensagemCliente;
	}

	@JsonSetter("esto")
	public void setEstadoOperacao(String estadoOperacao) {
		this.estadoOperacao = estadoOperacao;
	}

	@JsonSetter("opid")
	public void setIdOperacao(String idOperacao) {
		this.idOperacao = idOperacao;
	}

	@JsonSetter("mtc")
	public void setMensagemCliente(String mensagemCliente) {
		this.mensagemCliente = mensagemCliente;
	}
}
