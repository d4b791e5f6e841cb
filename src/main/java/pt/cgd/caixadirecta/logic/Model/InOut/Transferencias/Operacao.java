/*
 * Plain bean for one listed operation that Jackson maps to and from JSON through the short keys on
 * its annotated getters and setters, for example "opid" for the id and "mon" for the amount. Each
 * getter and setter pair names the same key, so a field read from "cnl" is written back as "cnl".
 * toString prints seven of the eleven fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Operacao {

	private String canal;

	private String canalAbreviado;

	private String data;

	private String descricaoEstado;

	private String estadoOperacao;

	/**
	 * Primitive, so it reads 0 when Jackson finds no "opid" to set.
	 */
	private long idOperacao;

	private String moeda;

	/**
	 * Stored as a bare long with no currency attached; the matching currency code is kept
	 * separately in moeda under "moe".
	 */
	private long montante;

	private String nomeOperacao;

	/**
	 * Mapped to key "prf"; as a primitive it stays false when the key is not present.
	 */
	private boolean temComprovativo;

	private String tipoMovimento;

	@JsonGetter("cnl")
	public String getCanal() {
		return canal;
	}

	@JsonGetter("cnlid")
	public String getCanalAbreviado() {
		return canalAbreviado;
	}

	@JsonGetter("dt")
	public String getData() {
		return data;
	}

	@JsonGetter("rzn")
	public String getDescricaoEstado() {
		return descricaoEstado;
	}

	@JsonGetter("est")
	public String getEstadoOperacao() {
		return estadoOperacao;
	}

	@JsonGetter("opid")
	public long getIdOperacao() {
		return idOperacao;
	}

	@JsonGetter("moe")
	public String getMoeda() {
		return moeda;
	}

	@JsonGetter("mon")
	public long getMontante() {
		return montante;
	}

	@JsonGetter("nom")
	public String getNomeOperacao() {
		return nomeOperacao;
	}

	@JsonGetter("tpm")
	public String getTipoMovimento() {
		return tipoMovimento;
	}

	/**
	 * The getter uses the is prefix, but the annotation fixes the key to "prf" instead of the
	 * property name Jackson would otherwise derive from the method name.
	 */
	@JsonGetter("prf")
	public boolean isTemComprovativo() {
		return temComprovativo;
	}

	@JsonSetter("cnl")
	public void setCanal(String canal) {
		this.canal = canal;
	}

	@JsonSetter("cnlid")
	public void setCanalAbreviado(String canalAbreviado) {
		this.canalAbreviado = canalAbreviado;
	}

	@JsonSetter("dt")
	public void setData(String data) {
		this.data = data;
	}

	@JsonSetter("rzn")
	public void setDescricaoEstado(String descricaoEstado) {
		this.descricaoEstado = descricaoEstado;
	}

	@JsonSetter("est")
	public void setEstadoOperacao(String estadoOperacao) {
		this.estadoOperacao = estadoOperacao;
	}

	@JsonSetter("opid")
	public void setIdOperacao(long idOperacao) {
		this.idOperacao = idOperacao;
	}

	@JsonSetter("moe")
	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	@JsonSetter("mon")
	public void setMontante(long montante) {
		this.montante = montante;
	}

	@JsonSetter("nom")
	public void setNomeOperacao(String nomeOperacao) {
		this.nomeOperacao = nomeOperacao;
	}

	@JsonSetter("prf")
	public void setTemComprovativo(boolean temComprovativo) {
		this.temComprovativo = temComprovativo;
	}

	@JsonSetter("tpm")
	public void setTipoMovimento(String tipoMovimento) {
		this.tipoMovimento = tipoMovimento;
	}

	/**
	 * Leaves out canalAbreviado, descricaoEstado, moeda and temComprovativo.
	 */
	@Override
	public String toString() {
		return "Operacao [canal=" + canal + ", data=" + data + ", estadoOperacao=" + estadoOperacao + ", idOperacao="
				+ idOperacao + ", montante=" + montante + ", nomeOperacao=" + nomeOperacao + ", tipoMovimento="
				+ tipoMovimento + "]";
	}


}
