/*
 * Collects the data for executing an internal transfer and turns it into the JSON body the service
 * receives. Callers fill it through setters and then call toJsonObject, which writes the accounts,
 * descriptions, currency, amount, fee data, duplicate flag, schedule date, operation id and
 * periodicity fields under short keys. The credential fields are carried alongside for callers
 * through getters and are not written to the JSON. montante, dadosTaxaTransferencia and
 * dataAgendamento have to be set before toJsonObject runs, since each is dereferenced there.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTaxaTransferencia;

/**
 * Representa os dados de entrada para executar uma transferência interna
 */
public class ExecucaoTransferenciaInternaIn implements GenericIn {
	/**
	 * Written under opid; it stays 0 when the setter is never called, since it is a primitive.
	 */
	private long IdOperacao;

	private String contaDestino;
	private String contaOrigem;
	private String descritivo;
	private String descritivoCredito;
	private MonetaryValue montante;
	private String moeda;
	private CredencialNif credencialNif;
	private Date dataAgendamento;
	private CredencialSmsToken credencialSmsToken;
	private DadosTaxaTransferencia dadosTaxaTransferencia;
	private Date scheduleEndDate;

	private CredencialCartaoMatriz credencialCartaoMatriz;

	private boolean forcarExecucaoDuplicado;
	private String codigoTipoPeriodicidade;
	/**
	 * Boxed so it can be absent: org.json's put drops the key when given null, so nbOp, and
	 * likewise cdTpPrd, are left out of the body when unset.
	 */
	private Integer numberOperations;

	@Override
	public JSONObject toJsonObject() throws JSONException {

		// Built per call because SimpleDateFormat is not thread-safe; both dates are formatted in
		// the JVM default time zone as year-month-day then 24-hour time with seconds.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		JSONObject jsonObj = new JSONObject();

		jsonObj.put("cntd", contaDestino);
		jsonObj.put("cnt", contaOrigem);
		jsonObj.put("des", descritivo);
		jsonObj.put("ddest", descritivoCredito);
		jsonObj.put("moe", moeda);
		// The amount goes out as the long from MonetaryValue, the same form
		// DetalheOperacaoFrequenteTranferenciaInternaOut reads back under mon.
		jsonObj.put("mon", montante.getValueLong());
		// The fee data is nested as its own JSON object under ss rather than flattened into this
		// one.
		jsonObj.put("ss", dadosTaxaTransferencia.toJsonObject());
		jsonObj.put("fdup", forcarExecucaoDuplicado);
		// Formatted unconditionally, unlike the end date below, so a null dataAgendamento makes
		// df.format throw.
		jsonObj.put("schdt", df.format(dataAgendamento));
		jsonObj.put("opid", IdOperacao);
		jsonObj.put("cdTpPrd", codigoTipoPeriodicidade);
		jsonObj.put("nbOp", numberOperations);
		
		// The end date is optional: without it the schEndDt key is omitted entirely rather than
		// sent empty.
		if (scheduleEndDate != null)
			jsonObj.put("schEndDt", df.format(scheduleEndDate));

		return jsonObj;
	}

	// gets e sets

	public String getCodigoTipoPeriodicidade() {
		return codigoTipoPeriodicidade;
	}

	public String getContaDestino() {
		return contaDestino;
	}

	public String getContaOrigem() {
		return contaOrigem;
	}

	public CredencialCartaoMatriz getCredencialCartaoMatriz() {
		return credencialCartaoMatriz;
	}

	public CredencialNif getCredencialNif() {
		return credencialNif;
	}

	public CredencialSmsToken getCredencialSmsToken() {
		return credencialSmsToken;
	}

	public DadosTaxaTransferencia getDadosTaxaTransferencia() {
		return dadosTaxaTransferencia;
	}

	public Date getDataAgendamento() {
		return dataAgendamento;
	}

	public String getDescritivo() {
		return descritivo;
	}

	public String getDescritivoCredito() {
		return descritivoCredito;
	}

	public long getIdOperacao() {
		return IdOperacao;
	}

	public String getMoeda() {
		return moeda;
	}

	public MonetaryValue getMontante() {
		return montante;
	}

	public Integer getNumberOperations() {
		return numberOperations;
	}

	public Date getScheduleEndDate() {
		return scheduleEndDate;
	}

	public boolean isForcarExecucaoDuplicado() {
		return forcarExecucaoDuplicado;
	}

	public void setCodigoTipoPeriodicidade(String codigoTipoPeriodicidade) {
		this.codigoTipoPeriodicidade = codigoTipoPeriodicidade;
	}

	public void setContaDestino(String contaDestino) {
		this.contaDestino = contaDestino;
	}

	public void setContaOrigem(String contaOrigem) {
		this.contaOrigem = contaOrigem;
	}

	public void setCredencialCartaoMatriz(CredencialCartaoMatriz credencialCartaoMatriz) {
		this.credencialCartaoMatriz = credencialCartaoMatriz;
	}

	public void setCredencialNif(CredencialNif credencialNif) {
		this.credencialNif = credencialNif;
	}

	public void setCredencialSmsToken(CredencialSmsToken credencialSmsToken) {
		this.credencialSmsToken = credencialSmsToken;
	}

	public void setDadosTaxaTransferencia(DadosTaxaTransferencia dadosTaxaTransferencia) {
		this.dadosTaxaTransferencia = dadosTaxaTransferencia;
	}

	public void setDataAgendamento(Date dataAgendamento) {
		this.dataAgendamento = dataAgendamento;
	}

	public void setDescritivo(String descritivo) {
		this.descritivo = descritivo;
	}

	public void setDescritivoCredito(String descritivoCredito) {
		this.descritivoCredito = descritivoCredito;
	}

	public void setForcarExecucaoDuplicado(boolean forcarExecucaoDuplicado) {
		this.forcarExecucaoDuplicado = forcarExecucaoDuplicado;
	}

	public void setIdOperacao(long idOperacao) {
		IdOperacao = idOperacao;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public void setMontante(MonetaryValue montante) {
		this.montante = montante;
	}

	public void setNumberOperations(Integer numberOperations) {
		this.numberOperations = numberOperations;
	}

	public void setScheduleEndDate(Date scheduleEndDate) {
		this.scheduleEndDate = scheduleEndDate;
	}

}
