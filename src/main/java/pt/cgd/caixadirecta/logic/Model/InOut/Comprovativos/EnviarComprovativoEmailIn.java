/*
 * Describes a request to email a proof of an operation: subject, body, recipient address and name,
 * operation id and attachments. Jackson maps each field to a short key through the paired
 * accessors. The deprecated toJsonObject writes the same keys by hand, so a key renamed in one
 * place also has to be renamed in the other. EnviarComprovativoOperacaoPlanoAgendamentoEmailIn
 * nests this type under "einfo".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AnexoEmail;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class EnviarComprovativoEmailIn implements GenericIn
{

	private String assuntoEmail;
	private String comentarioEmail;
	private String emailDestino;
	private String idOperacao;
	/**
	 * Starts as an empty list, so a new instance has no attachments rather than a null list. The
	 * setter can still replace it with null.
	 */
	private List<pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AnexoEmail> listaAnexos = new ArrayList<>();
    private String nomeDestinatario;

	@JsonProperty("subj")
	public String getAssuntoEmail() {
		return assuntoEmail;
	}

	@JsonProperty("ebody")
	public String getComentarioEmail() {
		return comentarioEmail;
	}

	@JsonProperty("email")
	public String getEmailDestino() {
		return emailDestino;
	}

	@JsonProperty("opid")
	public String getIdOperacao() {
		return idOperacao;
	}

	@JsonProperty("lst")
	public List<AnexoEmail> getListaAnexos() {
		return listaAnexos;
	}

	@JsonProperty("nme")
	public String getNomeDestinatario() {return nomeDestinatario;}

	@JsonSetter("subj")
	public void setAssuntoEmail(String assuntoEmail) {
		this.assuntoEmail = assuntoEmail;
	}

	@JsonSetter("ebody")
	public void setComentarioEmail(String comentarioEmail) {
		this.comentarioEmail = comentarioEmail;
	}

	@JsonSetter("email")
	public void setEmailDestino(String emailDestino) {
		this.emailDestino = emailDestino;
	}

	@JsonSetter("opid")
	public void setIdOperacao(String idOperacao) {
		this.idOperacao = idOperacao;
	}

	@JsonSetter("lst")
	public void setListaAnexos(List<AnexoEmail> listaAnexos) {
		this.listaAnexos = listaAnexos;
	}

	@JsonSetter("nme")
	public void setNomeDestinatario(String nomeDestinatario)
	{
		this.nomeDestinatario = nomeDestinatario;
	}

	/**
	 * Emits the same six keys as the Jackson annotations above. Null strings are dropped by
	 * org.json, so unset fields are absent instead of present with a null value.
	 */
	@Deprecated
	@Override
	public JSONObject toJsonObject() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();


		jsonObject.put("opid", getIdOperacao());
		jsonObject.put("subj", getAssuntoEmail());
		jsonObject.put("ebody", getComentarioEmail());
		jsonObject.put("email", getEmailDestino());
		jsonObject.put("nme", getNomeDestinatario());
		// The attachment list is handed to the Utils helper to become a JSON array and is not put
		// in directly.
		jsonObject.put("lst", Utils.parseListToJSONArray(getListaAnexos()));

		return jsonObject;
	}

}
