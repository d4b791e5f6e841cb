/*
 * Holds one client address: its type and description, sequence number, validity dates, country,
 * address lines, locality, postal data, language, communication code, a returned-mail indicator
 * and the client numbers. Each of the seventeen fields has a getter and a setter that share one
 * short JSON key. Jackson therefore reads and writes the same names, for example "m" for the
 * address line and "nc" for the client number. All values, including dates, are kept as given,
 * with no parsing or checking.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Generic;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Moradas {

	private static final long serialVersionUID = 20110330L;

	private String codComunicacao;
	private String codEnderecoRegional;
	private String codIdioma;
	private String codPaisMorada;
	private String codPostal;
	private String codTipoMorada;
	private String complementoMorada;
	private String dataFimValidadeMorada;
	private String dataInicValidadeMorada;
	private String descrCodPostal;
	private String indCorrespondenciaDevolvida;
	private String morada;
	private String nomeLocalidade;
	private Long numAberturaCliente;
	private Long numCliente;
	private Long numSequencialMorada;
	private String tipoMoradaDesc;

	/**
	 * Sets every String to "" and every Long to 0, except the two validity dates, which stay null.
	 * A default instance therefore serializes with empty strings and zeros rather than nulls.
	 */
	public Moradas() {
		this.codTipoMorada = "";
		this.tipoMoradaDesc = "";
		this.numSequencialMorada = new Long("0");
		this.dataInicValidadeMorada = null;
		this.dataFimValidadeMorada = null;
		this.codPaisMorada = "";
		this.morada = "";
		this.complementoMorada = "";
		this.nomeLocalidade = "";
		this.codEnderecoRegional = "";
		this.codPostal = "";
		this.descrCodPostal = "";
		this.codIdioma = "";
		this.codComunicacao = "";
		this.indCorrespondenciaDevolvida = "";
		this.numCliente = new Long("0");
		this.numAberturaCliente = new Long("0");
	}

	/**
	 * Copies each argument as given, with no defaulting. A null passed here stays null, unlike the
	 * no-argument constructor. The parameter order (type code, type description, sequence number,
	 * start and end dates, country, address, complement, locality, regional code, postal code,
	 * postal description, language, communication code, returned-mail flag, client number, opening
	 * number) differs from the field declaration order, so positional callers must follow this
	 * list.
	 */
	public Moradas(final String codTipoMorada, final String tipoMoradaDesc, final Long numSequencialMorada,
	    final String dataInicValidadeMorada, final String dataFimValidadeMorada, final String codPaisMorada,
	    final String morada, final String complementoMorada, final String nomeLocalidade,
	    final String codEnderecoRegional, final String codPostal, final String descrCodPostal, final String codIdioma,
	    final String codComunicacao, final String indCorrespondenciaDevolvida, final Long numCliente,
	    final Long numAberturaCliente) {
		super();
		this.codTipoMorada = codTipoMorada;
		this.tipoMoradaDesc = tipoMoradaDesc;
		this.numSequencialMorada = numSequencialMorada;
		this.dataInicValidadeMorada = dataInicValidadeMorada;
		this.dataFimValidadeMorada = dataFimValidadeMorada;
		this.codPaisMorada = codPaisMorada;
		this.morada = morada;
		this.complementoMorada = complementoMorada;
		this.nomeLocalidade = nomeLocalidade;
		this.codEnderecoRegional = codEnderecoRegional;
		this.codPostal = codPostal;
		this.descrCodPostal = descrCodPostal;
		this.codIdioma = codIdioma;
		this.codComunicacao = codComunicacao;
		this.indCorrespondenciaDevolvida = indCorrespondenciaDevolvida;
		this.numCliente = numCliente;
		this.numAberturaCliente = numAberturaCliente;

	}

	@JsonProperty("cc")
	public String getCodComunicacao() {
		return codComunicacao;
	}

	@JsonProperty("cer")
	public String getCodEnderecoRegional() {
		return codEnderecoRegional;
	}

	@JsonProperty("ci")
	public String getCodIdioma() {
		return codIdioma;
	}

	@JsonProperty("cpm")
	public String getCodPaisMorada() {
		return codPaisMorada;
	}

	@JsonProperty("cp")
	public String getCodPostal() {
		return codPostal;
	}

	@JsonProperty("ctm")
	public String getCodTipoMorada() {
		return codTipoMorada;
	}

	@JsonProperty("cm")
	public String getComplementoMorada() {
		return complementoMorada;
	}

	/**
	 * End of validity as an unparsed string; it is null by default, and no format is enforced
	 * here.
	 */
	@JsonProperty("dfvm")
	public String getDataFimValidadeMorada() {
		return dataFimValidadeMorada;
	}

	/**
	 * Start of validity as an unparsed string; it is null by default like the end date, and the
	 * two are never compared.
	 */
	@JsonProperty("divm")
	public String getDataInicValidadeMorada() {
		return dataInicValidadeMorada;
	}

	@JsonProperty("dcp")
	public String getDescrCodPostal() {
		return descrCodPostal;
	}

	/**
	 * Indicator kept as free text; it defaults to "" and no values are checked.
	 */
	@JsonProperty("icd")
	public String getIndCorrespondenciaDevolvida() {
		return indCorrespondenciaDevolvida;
	}

	@JsonProperty("m")
	public String getMorada() {
		return morada;
	}

	@JsonProperty("nl")
	public String getNomeLocalidade() {
		return nomeLocalidade;
	}

	/**
	 * Boxed Long, so it can be null when it is built through the full constructor or set
	 * explicitly, even though the default is 0.
	 */
	@JsonProperty("nac")
	public Long getNumAberturaCliente() {
		return numAberturaCliente;
	}

	@JsonProperty("nc")
	public Long getNumCliente() {
		return numCliente;
	}

	/**
	 * Sequence number of this address; it defaults to 0 when built with the no-argument
	 * constructor.
	 */
	@JsonProperty("nsm")
	public Long getNumSequencialMorada() {
		return numSequencialMorada;
	}

	@JsonProperty("tmd")
	public String getTipoMoradaDesc() {
		return tipoMoradaDesc;
	}

	@JsonSetter("cc")
	public void setCodComunicacao(final String codComunicacao) {
		this.codComunicacao = codComunicacao;
	}

	@JsonSetter("cer")
	public void setCodEnderecoRegional(final String codEnderecoRegional) {
		this.codEnderecoRegional = codEnderecoRegional;
	}

	@JsonSetter("ci")
	public void setCodIdioma(final String codIdioma) {
		this.codIdioma = codIdioma;
	}

	@JsonSetter("cpm")
	public void setCodPaisMorada(final String codPaisMorada) {
		this.codPaisMorada = codPaisMorada;
	}

	@JsonSetter("cp")
	public void setCodPostal(final String codPostal) {
		this.codPostal = codPostal;
	}

	@JsonSetter("ctm")
	public void setCodTipoMorada(final String codTipoMorada) {
		this.codTipoMorada = codTipoMorada;
	}

	@JsonSetter("cm")
	public void setComplementoMorada(final String complementoMorada) {
		this.complementoMorada = complementoMorada;
	}

	/**
	 * Accepts null, which puts back the default state of the no-argument constructor for this
	 * field.
	 */
	@JsonSetter("dfvm")
	public void setDataFimValidadeMorada(final String dataFimValidadeMorada) {
		this.dataFimValidadeMorada = dataFimValidadeMorada;
	}

	@JsonSetter("divm")
	public void setDataInicValidadeMorada(final String dataInicValidadeMorada) {
		this.dataInicValidadeMorada = dataInicValidadeMorada;
	}

	@JsonSetter("dcp")
	public void setDescrCodPostal(final String descrCodPostal) {
		this.descrCodPostal = descrCodPostal;
	}

	@JsonSetter("icd")
	public void setIndCorrespondenciaDevolvida(final String indCorrespondenciaDevolvida) {
		this.indCorrespondenciaDevolvida = indCorrespondenciaDevolvida;
	}

	@JsonSetter("m")
	public void setMorada(final String morada) {
		this.morada = morada;
	}

	@JsonSetter("nl")
	public void setNomeLocalidade(final String nomeLocalidade) {
		this.nomeLocalidade = nomeLocalidade;
	}

	/**
	 * Replaces the default 0; a JSON null passed through here leaves the field null.
	 */
	@JsonSetter("nac")
	public void setNumAberturaCliente(final Long numAberturaCliente) {
		this.numAberturaCliente = numAberturaCliente;
	}

	@JsonSetter("nc")
	public void setNumCliente(final Long numCliente) {
		this.numCliente = numCliente;
	}

	/**
	 * Same key "nsm" as the getter, so the sequence number survives a Jackson round trip.
	 */
	@JsonSetter("nsm")
	public void setNumSequencialMorada(final Long numSequencialMorada) {
		this.numSequencialMorada = numSequencialMorada;
	}

	@JsonSetter("tmd")
	public void setTipoMoradaDesc(final String tipoMoradaDesc) {
		this.tipoMoradaDesc = tipoMoradaDesc;
	}

}
