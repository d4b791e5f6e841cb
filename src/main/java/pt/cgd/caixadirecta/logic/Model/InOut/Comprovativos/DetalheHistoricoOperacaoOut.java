/*
 * Holds an operation-detail response as a list of key-value items, read from and written to the
 * JSON key "opinfo". The list field is public, so callers can reach it directly as well as through
 * the accessors.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DetalheHistoricoOperacaoOut implements GenericOut
{
	private static final long serialVersionUID = -757696046186322894L;

	/**
	 * Stays null until the setter runs or the field is assigned directly.
	 */
	public List<GenericKeyValueItem> informacaoOperacao;

	@JsonProperty("opinfo")
	public List<GenericKeyValueItem> getInformacaoOperacao()
	{
		return informacaoOperacao;
	}

	@JsonSetter("opinfo")
	public void setInformacaoOperacao(List<GenericKeyValueItem> informacaoOperacao)
	{
		this.informacaoOperacao = informacaoOperacao;
	}

}
