/*
 * Holds the inputs of an internal transfer simulation and serializes them with toJsonObject into
 * the service's JSON body. It sends the same keys as ExecucaoTransferenciaInternaIn except the fee
 * block, the duplicate flag and the operation id. montante and dataAgendamento must be set before
 * serializing, because both are dereferenced.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

/**
 * Representa os dados de entrada para executar uma simulacao de uma transferência interna.
 * Específico para transferências internas!
 * 
 */
public class SimulacaoTransferenciaInternaIn implements GenericIn {
	
	private String contaDestino;
	private String contaOrigem;
	private String descritivo;
	private String descritivoCredito;
	private MonetaryValue montante;
	private String moeda;
	private Date dataAgendamento;
	
	private String codigoTipoPeriodicidade;
	/**
	 * Boxed so it may stay null; org.json's put then leaves nbOp out of the body, as it does
	 * cdTpPrd when the periodicity code is null.
	 */
	private Integer numberOperations;
	private Date scheduleEndDate;
	

	@Override
	public JSONObject toJsonObject() throws JSONException {
		
		// Local because SimpleDateFormat is not thread-safe; dates come out as year-month-day then
		// 24-hour time with seconds, in the JVM default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		JSONObject jsonObj = new JSONObject();

		jsonObj.put("cntd", contaDestino);
		jsonObj.put("cnt", contaOrigem);
		jsonObj.put("des", descritivo);
		jsonObj.put("ddest", descritivoCredito);
		jsonObj.put("moe", moeda);
		jsonObj.put("mon", montante.getValueLong());
		// Always formatted, so a null dataAgendamento makes df.format throw; only the end date
		// below is optional.
		jsonObj.put("schdt", df.format(dataAgendamento));
		
		jsonObj.put("cdTpPrd", codigoTipoPeriodicidade);
		jsonObj.put("nbOp", numberOperations);
		// Without an end date the schEndDt key is omitted, not sent empty.
		if (scheduleEndDate != null)
			jsonObj.put("schEndDt", df.format(scheduleEndDate));

		return jsonObj;
		
	}
	
	public String getCodigoTipoPeriodicidade() {
		return codigoTipoPeriodicidade;
	}

	public void setCodigoTipoPeriodicidade(String codigoTipoPeriodicidade) {
		this.codigoTipoPeriodicidade = codigoTipoPeriodicidade;
	}

	public Date getScheduleEndDate() {
		return scheduleEndDate;
	}

	public void setScheduleEndDate(Date scheduleEndDate) {
		this.scheduleEndDate = scheduleEndDate;
	}

	public Integer getNumberOperations() {
		return numberOperations;
	}

	public void setNumberOperations(Integer numberOperations) {
		this.numberOperations = numberOperations;
	}	
	
	// gets e sets

	public String getContaDestino() {
		return contaDestino;
	}

	public void setContaDestino(String contaDestino) {
		this.contaDestino = contaDestino;
	}

	public String getContaOrigem() {
		return contaOrigem;
	}

	public void setContaOrigem(String contaOrigem) {
		this.contaOrigem = contaOrigem;
	}

	public String getDescritivo() {
		return descritivo;
	}

	public String getDescritivoCredito() {
		return descritivoCredito;
	}

	public void setDescritivo(String descritivo) {
		this.descritivo = descritivo;
	}

	public void setDescritivoCredito(String descritivoCredito) {
		this.descritivoCredito = descritivoCredito;
	}

	public String getMoeda() {
		return moeda;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public MonetaryValue getMontante() {
		return montante;
	}

	public void setMontante(MonetaryValue montante) {
		this.montante = montante;
	}

	public Date getDataAgendamento() {
		return dataAgendamento;
	}

	public void setDataAgendamento(Date dataAgendamento) {
		this.dataAgendamento = dataAgendamento;
	}
}
