/*
 * Scheduled-operation record that adds its own fields to those inherited from Operacao. Each field
 * has a getter with @JsonProperty and a setter with @JsonSetter under the same short key, so
 * Jackson writes and reads it symmetrically. Codes are plain int or long and dates are raw
 * strings, so nothing here parses, validates or range-checks them. Keys absent from the JSON leave
 * numbers at 0 and strings at null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class AgendamentoOperacao extends Operacao {

	private String acessoHistorico;
	/**
	 * A plain int; 0 shows only that the "agen" key was absent, not that it held a real year.
	 */
	private int anoAgendamento;
	private int canalCriacao;
	/**
	 * The start, end and next-operation dates stay as the strings the JSON carries; callers must
	 * parse them in whatever format the service uses.
	 */
	private String dataFimOperacao;
	private String dataInicioOperacao;
	private String dataProxOperacao;
	private String estadoOperacaoCodigo;
	/**
	 * Serialised under "cnt", a key unrelated to the field name, so search for the key when
	 * tracing it through payloads.
	 */
	private String fullAccountKey;
	/**
	 * The identifier and the counters are longs, so values past the int range read without
	 * overflow.
	 */
	private long numeroAgendamento;
	private long numeroOperacao;
	private long numeroTotalOperacoes;
	/**
	 * Operation, periodicity and service types are raw int codes, not an enum, so any number the
	 * JSON sends is accepted unchanged.
	 */
	private int tipoOperacao;
	private String tipoOrdem;
	private int tipoPeriodicidade;
	private String tipoPesquisa;
	private int tipoServico;

	@JsonProperty("ahist")
	public String getAcessoHistorico() {
		return acessoHistorico;
	}

	@JsonProperty("agen")
	public int getAnoAgendamento() {
		return anoAgendamento;
	}

	@JsonProperty("cnlc")
	public int getCanalCriacao() {
		return canalCriacao;
	}

	@JsonProperty("dtfin")
	public String getDataFimOperacao() {
		return dataFimOperacao;
	}

	@JsonProperty("dtin")
	public String getDataInicioOperacao() {
		return dataInicioOperacao;
	}

	@JsonProperty("dtpo")
	public String getDataProxOperacao() {
		return dataProxOperacao;
	}

	@JsonProperty("estopc")
	public String getEstadoOperacaoCodigo() {
		return estadoOperacaoCodigo;
	}

	/**
	 * This key must match the one on setFullAccountKey, otherwise a serialised object would not
	 * read back into this field.
	 */
	@JsonProperty("cnt")
	public String getFullAccountKey() {
		return fullAccountKey;
	}

	@JsonProperty("nagen")
	public long getNumeroAgendamento() {
		return numeroAgendamento;
	}

	@JsonProperty("numo")
	public long getNumeroOperacao() {
		return numeroOperacao;
	}

	@JsonProperty("nto")
	public long getNumeroTotalOperacoes() {
		return numeroTotalOperacoes;
	}

	@JsonProperty("to")
	public int getTipoOperacao() {
		return tipoOperacao;
	}

	@JsonProperty("tord")
	public String getTipoOrdem() {
		return tipoOrdem;
	}

	@JsonProperty("tp")
	public int getTipoPeriodicidade() {
		return tipoPeriodicidade;
	}

	@JsonProperty("tpes")
	public String getTipoPesquisa() {
		return tipoPesquisa;
	}

	@JsonProperty("tserv")
	public int getTipoServico() {
		return tipoServico;
	}

	@JsonSetter("ahist")
	public void setAcessoHistorico(String acessoHistorico) {
		this.acessoHistorico = acessoHistorico;
	}

	@JsonSetter("agen")
	public void setAnoAgendamento(int anoAgendamento) {
		this.anoAgendamento = anoAgendamento;
	}

	@JsonSetter("cnlc")
	public void setCanalCriacao(int canalCriacao) {
		this.canalCriacao = canalCriacao;
	}

	@JsonSetter("dtfin")
	public void setDataFimOperacao(String dataFimOperacao) {
		this.dataFimOperacao = dataFimOperacao;
	}

	@JsonSetter("dtin")
	public void setDataInicioOperacao(String dataInicioOperacao) {
		this.dataInicioOperacao = dataInicioOperacao;
	}

	@JsonSetter("dtpo")
	public void setDataProxOperacao(String dataProxOperacao) {
		this.dataProxOperacao = dataProxOperacao;
	}

	@JsonSetter("estopc")
	public void setEstadoOperacaoCodigo(String estadoOperacaoCodigo) {
		this.estadoOperacaoCodigo = estadoOperacaoCodigo;
	}

	@JsonSetter("cnt")
	public void setFullAccountKey(String fullAccountKey) {
		this.fullAccountKey = fullAccountKey;
	}

	@JsonSetter("nagen")
	public void setNumeroAgendamento(long numeroAgendamento) {
		this.numeroAgendamento = numeroAgendamento;
	}

	@JsonSetter("numo")
	public void setNumeroOperacao(long numeroOperacao) {
		this.numeroOperacao = numeroOperacao;
	}

	@JsonSetter("nto")
	public void setNumeroTotalOperacoes(long numeroTotalOperacoes) {
		this.numeroTotalOperacoes = numeroTotalOperacoes;
	}

	@JsonSetter("to")
	public void setTipoOperacao(int tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}

	@JsonSetter("tord")
	public void setTipoOrdem(String tipoOrdem) {
		this.tipoOrdem = tipoOrdem;
	}

	@JsonSetter("tp")
	public void setTipoPeriodicidade(int tipoPeriodicidade) {
		this.tipoPeriodicidade = tipoPeriodicidade;
	}

	@JsonSetter("tpes")
	public void setTipoPesquisa(String tipoPesquisa) {
		this.tipoPesquisa = tipoPesquisa;
	}

	@JsonSetter("tserv")
	public void setTipoServico(int tipoServico) {
		this.tipoServico = tipoServico;
	}

}
