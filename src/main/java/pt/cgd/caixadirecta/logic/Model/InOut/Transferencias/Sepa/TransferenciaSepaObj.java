/*
 * Plain data holder for the details of one SEPA transfer: origin account and amount, the
 * recipient's name, address and IBAN, the recipient bank's identity and address, free-text fields,
 * an urgency flag and a nested schedule simulation form. It has no logic of its own; Jackson fills
 * it through the annotated setters and writes it out through the annotated getters. Each getter
 * and setter pair uses the same short JSON key, so an object written out reads back into the same
 * fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.ScheduleSimulForm;

public class TransferenciaSepaObj {
	/**
	 * Fields with no matching key in the incoming JSON keep their Java defaults: null for the
	 * strings and the schedule form, 0 for the amount and false for the urgency flag.
	 */
	private String bicSwiftDestinatario;
	private String cidadeBanco;
	private String codigoPostalBanco;
	private String comentario;
	private String contaOrigem;
	private String descricao;
	private String despesasDesc;
	private String ibanDestinatario;
	private String infoAdicional;
	private String localidadeBanco;
	private String moedaOrigem;
	/**
	 * Held as a long, so the JSON value must be an integer. A missing "moor" key reads as 0 rather
	 * than null, which makes an absent amount look the same as an amount of zero.
	 */
	private long montanteOrigem;
	private String moradaBanco;
	private String moradaDestinatario;
	private String nomeBanco;
	private String nomeDestinatario;
	private String paisBanco;
	private String paisDestino;
	private String paisMoradaDestinatario;
	/**
	 * Nested object read and written under "ss" with its own mapping; the setter stores the
	 * reference it is given without copying it.
	 */
	private ScheduleSimulForm scheduleSim;
	/**
	 * Primitive flag, so a missing "iu" key means not urgent.
	 */
	private boolean urgente;

	/**
	 * The same key must be kept on the getter and the setter of a field; otherwise output written
	 * under one key is not read back under the other.
	 */
	@JsonProperty("bswd")
	public String getBicSwiftDestinatario() {
		return bicSwiftDestinatario;
	}

	@JsonProperty("cib")
	public String getCidadeBanco() {
		return cidadeBanco;
	}

	@JsonProperty("cob")
	public String getCodigoPostalBanco() {
		return codigoPostalBanco;
	}

	@JsonProperty("com")
	public String getComentario() {
		return comentario;
	}

	@JsonProperty("cto")
	public String getContaOrigem() {
		return contaOrigem;
	}

	@JsonProperty("desc")
	public String getDescricao() {
		return descricao;
	}

	@JsonProperty("desd")
	public String getDespesasDesc() {
		return despesasDesc;
	}

	@JsonProperty("ibd")
	public String getIbanDestinatario() {
		return ibanDestinatario;
	}

	@JsonProperty("infa")
	public String getInfoAdicional() {
		return infoAdicional;
	}

	@JsonProperty("locb")
	public String getLocalidadeBanco() {
		return localidadeBanco;
	}

	@JsonProperty("mdor")
	public String getMoedaOrigem() {
		return moedaOrigem;
	}

	/**
	 * Written as a JSON number, not a string.
	 */
	@JsonProperty("moor")
	public long getMontanteOrigem() {
		return montanteOrigem;
	}

	@JsonProperty("mob")
	public String getMoradaBanco() {
		return moradaBanco;
	}

	@JsonProperty("mod")
	public String getMoradaDestinatario() {
		return moradaDestinatario;
	}

	@JsonProperty("nob")
	public String getNomeBanco() {
		return nomeBanco;
	}

	@JsonProperty("nod")
	public String getNomeDestinatario() {
		return nomeDestinatario;
	}

	@JsonProperty("pab")
	public String getPaisBanco() {
		return paisBanco;
	}

	@JsonProperty("pad")
	public String getPaisDestino() {
		return paisDestino;
	}

	@JsonProperty("pamod")
	public String getPaisMoradaDestinatario() {
		return paisMoradaDestinatario;
	}

	@JsonProperty("ss")
	public ScheduleSimulForm getScheduleSim() {
		return scheduleSim;
	}

	/**
	 * Boolean getter named with "is", mapped explicitly to "iu" like the rest.
	 */
	@JsonProperty("iu")
	public boolean isUrgente() {
		return urgente;
	}

	@JsonSetter("bswd")
	public void setBicSwiftDestinatario(String bicSwiftDestinatario) {
		this.bicSwiftDestinatario = bicSwiftDestinatario;
	}

	@JsonSetter("cib")
	public void setCidadeBanco(String cidadeBanco) {
		this.cidadeBanco = cidadeBanco;
	}

	@JsonSetter("cob")
	public void setCodigoPostalBanco(String codigoPostalBanco) {
		this.codigoPostalBanco = codigoPostalBanco;
	}

	@JsonSetter("com")
	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	@JsonSetter("cto")
	public void setContaOrigem(String contaOrigem) {
		this.contaOrigem = contaOrigem;
	}

	@JsonSetter("desc")
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@JsonSetter("desd")
	public void setDespesasDesc(String despesasDesc) {
		this.despesasDesc = despesasDesc;
	}

	@JsonSetter("ibd")
	public void setIbanDestinatario(String ibanDestinatario) {
		this.ibanDestinatario = ibanDestinatario;
	}

	@JsonSetter("infa")
	public void setInfoAdicional(String infoAdicional) {
		this.infoAdicional = infoAdicional;
	}

	@JsonSetter("locb")
	public void setLocalidadeBanco(String localidadeBanco) {
		this.localidadeBanco = localidadeBanco;
	}

	@JsonSetter("mdor")
	public void setMoedaOrigem(String moedaOrigem) {
		this.moedaOrigem = moedaOrigem;
	}

	@JsonSetter("moor")
	public void setMontanteOrigem(long montanteOrigem) {
		this.montanteOrigem = montanteOrigem;
	}

	@JsonSetter("mob")
	public void setMoradaBanco(String moradaBanco) {
		this.moradaBanco = moradaBanco;
	}

	@JsonSetter("mod")
	public void setMoradaDestinatario(String moradaDestinatario) {
		this.moradaDestinatario = moradaDestinatario;
	}

	@JsonSetter("nob")
	public void setNomeBanco(String nomeBanco) {
		this.nomeBanco = nomeBanco;
	}

	@JsonSetter("nod")
	public void setNomeDestinatario(String nomeDestinatario) {
		this.nomeDestinatario = nomeDestinatario;
	}

	@JsonSetter("pab")
	public void setPaisBanco(String paisBanco) {
		this.paisBanco = paisBanco;
	}

	@JsonSetter("pad")
	public void setPaisDestino(String paisDestino) {
		this.paisDestino = paisDestino;
	}

	@JsonSetter("pamod")
	public void setPaisMoradaDestinatario(String paisMoradaDestinatario) {
		this.paisMoradaDestinatario = paisMoradaDestinatario;
	}

	@JsonSetter("ss")
	public void setScheduleSim(ScheduleSimulForm scheduleSim) {
		this.scheduleSim = scheduleSim;
	}

	@JsonSetter("iu")
	public void setUrgente(boolean urgente) {
		this.urgente = urgente;
	}

}
