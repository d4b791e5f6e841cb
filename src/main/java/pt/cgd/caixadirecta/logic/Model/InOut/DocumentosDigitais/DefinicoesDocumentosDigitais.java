/*
 * Bundles the settings a digital-document search screen needs: a minimum search date, several
 * lists, and one flag. Three lists hold key-value options for search periods, document types and
 * account types, and a fourth holds plain strings under "ac". Each field is bound to a two-letter
 * JSON key by a matching pair of annotations. The lists are stored by reference without copying,
 * so whoever fills them shares them with the serializer.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

// "dp":data min pesquisa "pp":periodos pesquisa "td":tipos documento
public class DefinicoesDocumentosDigitais implements GenericOut {

	private String dataMinimaPesquisa;
	private List<GenericKeyValueItem> periodosPesquisa;
	private List<GenericKeyValueItem> tiposDocumentos;

	/**
	 * A primitive boolean, so it reads false until setFlagFiltroEntidadeEnabled is called.
	 */
	private boolean flagFiltroEntidadeEnabled;

	/**
	 * The keys "tc" and "ac" are not covered by the comment above the class.
	 */
	private List<GenericKeyValueItem> tiposConta;
	/**
	 * Left null until setAccountsPais is called; there is no empty-list default.
	 */
	private List<String> accountsPais;

	@JsonProperty("dp")
	public String getDataMinimaPesquisa() {
		return this.dataMinimaPesquisa;
	}

	/**
	 * Here "pp" holds a list of options, while in ConsultaDocumentosDigitaisIn the same key holds
	 * a single string. Keys are defined per class, not shared.
	 */
	@JsonProperty("pp")
	public List<GenericKeyValueItem> getPeriodosPesquisa() {
		return this.periodosPesquisa;
	}

	@JsonProperty("td")
	public List<GenericKeyValueItem> getTiposDocumentos() {
		return this.tiposDocumentos;
	}

	@JsonSetter("dp")
	public void setDataMinimaPesquisa(final String dataMinimaPesquisa) {
		this.dataMinimaPesquisa = dataMinimaPesquisa;
	}

	@JsonSetter("pp")
	public void setPeriodosPesquisa(final List<GenericKeyValueItem> periodosPesquisa) {
		this.periodosPesquisa = periodosPesquisa;
	}

	@JsonSetter("td")
	public void setTiposDocumentos(final List<GenericKeyValueItem> tiposDocumentos) {
		this.tiposDocumentos = tiposDocumentos;
	}

	@JsonProperty("fl")
	public boolean isFlagFiltroEntidadeEnabled() {
		return this.flagFiltroEntidadeEnabled;
	}

	@JsonSetter("fl")
	public void setFlagFiltroEntidadeEnabled(final boolean flagFiltroEntidadeEnabled) {
		this.flagFiltroEntidadeEnabled = flagFiltroEntidadeEnabled;
	}

	@JsonProperty("tc")
	public List<GenericKeyValueItem> getTiposConta() {
		return this.tiposConta;
	}

	@JsonSetter("tc")
	public void setTiposConta(final List<GenericKeyValueItem> tiposConta) {
		this.tiposConta = tiposConta;
	}

	@JsonProperty("ac")
	public List<String> getAccountsPais() {
		return this.accountsPais;
	}

	@JsonSetter("ac")
	public void setAccountsPais(final List<String> accountsPais) {
		this.accountsPais = accountsPais;
	}
}
