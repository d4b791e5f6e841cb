/*
 * Models one customer address as a plain Serializable value with seventeen fields, each read and
 * written by Jackson under a short key of one to four letters. Unlike the showcase classes, it
 * implements Serializable directly rather than GenericOut. Values are stored exactly as given,
 * with no validation or parsing.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class MoradaObj implements Serializable{

	/**
	 * A fixed serialVersionUID keeps Java serialization compatible across recompiles while the
	 * field layout stays compatible. Change it only when an incompatible change is intended.
	 */
	private static final long serialVersionUID = 20110330L;

	/**
	 * Codes are kept as raw strings, so leading zeros in values such as the postal code survive
	 * the round trip.
	 */
	private String codComunicacao;
	private String codEnderecoRegional;
	private String codIdioma;
	private String codPaisMorada;
	private String codPostal;
	private String codTipoMorada;
	private String complementoMorada;
	/**
	 * The validity dates stay as strings in whatever format the input carries. No date parsing
	 * happens here, so any comparison on them is textual.
	 */
	private String dataFimValidadeMorada;
	private String dataInicValidadeMorada;
	private String descrCodPostal;
	private String indCorrespondenciaDevolvida;
	private String morada;
	private String nomeLocalidade;
	/**
	 * The numeric identifiers are boxed Long, so a missing key leaves them null rather than 0,
	 * unlike the primitive limit in MontraCartoesOut.
	 */
	private Long numAberturaCliente;
	private Long numCliente;
	private Long numSequencialMorada;
	private String tipoMoradaDesc;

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

	@JsonProperty("dfvm")
	public String getDataFimValidadeMorada() {
		return dataFimValidadeMorada;
	}

	@JsonProperty("divm")
	public String getDataInicValidadeMorada() {
		return dataInicValidadeMorada;
	}

	@JsonProperty("dcp")
	public String getDescrCodPostal() {
		return descrCodPostal;
	}

	@JsonProperty("icd")
	public String getIndCorrespondenciaDevolvida() {
		return indCorrespondenciaDevolvida;
	}

	/**
	 * The address line itself uses the one-letter key m, while its complement uses cm and the
	 * locality uses nl.
	 */
	@JsonProperty("m")
	public String getMorada() {
		return morada;
	}

	@JsonProperty("nl")
	public String getNomeLocalidade() {
		return nomeLocalidade;
	}

	@JsonProperty("nac")
	public Long getNumAberturaCliente() {
		return numAberturaCliente;
	}

	@JsonProperty("nc")
	public Long getNumCliente() {
		return numCliente;
	}

	@JsonProperty("nsm")
	public Long getNumSequencialMorada() {
		return numSequencialMorada;
	}

	@JsonProperty("tmd")
	public String getTipoMoradaDesc() {
		return tipoMoradaDesc;
	}

	/**
	 * The setters repeat the getter keys one for one. Renaming a key on only one side would make
	 * that field serialize under one name and deserialize under another.
	 */
	@JsonSetter("cc")
	public void setCodComunicacao(String codComunicacao) {
		this.codComunicacao = codComunicacao;
	}

	@JsonSetter("cer")
	public void setCodEnderecoRegional(String codEnderecoRegional) {
		this.codEnderecoRegional = codEnderecoRegional;
	}

	@JsonSetter("ci")
	public void setCodIdioma(String codIdioma) {
		this.codIdioma = codIdioma;
	}

	@JsonSetter("cpm")
	public void setCodPaisMorada(String codPaisMorada) {
		this.codPaisMorada = codPaisMorada;
	}

	@JsonSetter("cp")
	public void setCodPostal(String codPostal) {
		this.codPostal = codPostal;
	}

	@JsonSetter("ctm")
	public void setCodTipoMorada(String codTipoMorada) {
		this.codTipoMorada = codTipoMorada;
	}

	@JsonSetter("cm")
	public void setComplementoMorada(String complementoMorada) {
		this.complementoMorada = complementoMorada;
	}

	@JsonSetter("dfvm")
	public void setDataFimValidadeMorada(String dataFimValidadeMorada) {
		this.dataFimValidadeMorada = dataFimValidadeMorada;
	}

	@JsonSetter("divm")
	public void setDataInicValidadeMorada(String dataInicValidadeMorada) {
		this.dataInicValidadeMorada = dataInicValidadeMorada;
	}

	@JsonSetter("dcp")
	public void setDescrCodPostal(String descrCodPostal) {
		this.descrCodPostal = descrCodPostal;
	}

	@JsonSetter("icd")
	public void setIndCorrespondenciaDevolvida(String indCorrespondenciaDevolvida) {
		this.indCorrespondenciaDevolvida = indCorrespondenciaDevolvida;
	}

	@JsonSetter("m")
	public void setMorada(String morada) {
		this.morada = morada;
	}

	@JsonSetter("nl")
	public void setNomeLocalidade(String nomeLocalidade) {
		this.nomeLocalidade = nomeLocalidade;
	}

	@JsonSetter("nac")
	public void setNumAberturaCliente(Long numAberturaCliente) {
		this.numAberturaCliente = numAberturaCliente;
	}

	@JsonSetter("nc")
	public void setNumCliente(Long numCliente) {
		this.numCliente = numCliente;
	}

	@JsonSetter("nsm")
	public void setNumSequencialMorada(Long numSequencialMorada) {
		this.numSequencialMorada = numSequencialMorada;
	}

	@JsonSetter("tmd")
	public void setTipoMoradaDesc(String tipoMoradaDesc) {
		this.tipoMoradaDesc = tipoMoradaDesc;
	}

}
