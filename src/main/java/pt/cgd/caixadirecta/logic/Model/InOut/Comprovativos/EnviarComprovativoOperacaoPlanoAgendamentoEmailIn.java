/*
 * Bundles a scheduled-operation plan ("ag"), the email details reused from
 * EnviarComprovativoEmailIn ("einfo") and an operation id ("opid") into one request. The accessor
 * annotations are the only mapping to JSON here, because toJsonObject returns null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class EnviarComprovativoOperacaoPlanoAgendamentoEmailIn implements GenericIn
{

	private AgendamentoOperacao agendamentoOperacao;
    /**
     * The nested object is serialised with its own key names inside "einfo".
     */
    private EnviarComprovativoEmailIn dadosEmail;
    private String idOperacao;

	@JsonProperty("ag")
	public AgendamentoOperacao getAgendamentoOperacao() {
		return agendamentoOperacao;
	}

	@JsonProperty("einfo")
	public EnviarComprovativoEmailIn getDadosEmail() {
		return dadosEmail;
	}

	@JsonProperty("opid")
	public String getIdOperacao() {
		return idOperacao;
	}

	@JsonSetter("ag")
	public void setAgendamentoOperacao(AgendamentoOperacao agendamentoOperacao) {
		this.agendamentoOperacao = agendamentoOperacao;
	}

	@JsonSetter("einfo")
	public void setDadosEmail(EnviarComprovativoEmailIn dadosEmail) {
		this.dadosEmail = dadosEmail;
	}

	@JsonSetter("opid")
	public void setIdOperacao(String idOperacao) {
		this.idOperacao = idOperacao;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException
	{
		return null;
	}

}
