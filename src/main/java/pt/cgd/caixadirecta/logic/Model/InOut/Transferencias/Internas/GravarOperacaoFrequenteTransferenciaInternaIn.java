/*
 * Holds a frequent internal transfer to be saved and serializes it for the service with
 * toJsonObject. The keys match those DetalheOperacaoFrequenteTranferenciaInternaOut reads back,
 * except that no credit description (ddest) is sent. montante and dataAgendamento must be non-null
 * when toJsonObject runs, as both are dereferenced.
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
 * Representa os dados de entrada para permitir gravar uma operacao de
 * transferência interna nas operacoes frequentes com dados para serem
 * configurados posteriormente
 */
public class GravarOperacaoFrequenteTransferenciaInternaIn implements GenericIn {
	private String contaDestino;
	private String contaOrigem;
	private String descritivo;
	private String moeda;
	private MonetaryValue montante;
	private String nomeOperacaoFrequente;
	private Date dataAgendamento;
	private boolean forcarExecucaoDuplicada;

	@Override
	public JSONObject toJsonObject() throws JSONException {
		// A fresh formatter per call, as SimpleDateFormat is not thread-safe; its pattern must
		// stay equal to the one the detail response parses schdt with.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		JSONObject jsonObj = new JSONObject();

		// String fields left null are dropped by org.json's put instead of being written as null.
		jsonObj.put("cntd", contaDestino);
		jsonObj.put("cnt", contaOrigem);
		jsonObj.put("des", descritivo);
		jsonObj.put("moe", moeda);
		// The amount is sent as the long form of MonetaryValue under mon.
		jsonObj.put("mon", montante.getValueLong());
		jsonObj.put("nof", nomeOperacaoFrequente);
		jsonObj.put("schdt", df.format(dataAgendamento));
		// fdup is a primitive, so it is always written, as false when never set.
		jsonObj.put("fdup", forcarExecucaoDuplicada);
		return jsonObj;
	}

	// gets e sets

	public String getContaDestino() {
		return contaDestino;
	}

	public String getContaOrigem() {
		return contaOrigem;
	}

	public Date getDataAgendamento() {
		return dataAgendamento;
	}

	public String getDescritivo() {
		return descritivo;
	}

	public String getMoeda() {
		return moeda;
	}

	public MonetaryValue getMontante() {
		return montante;
	}

	public String getNomeOperacaoFrequente() {
		return nomeOperacaoFrequente;
	}

	public boolean isForcarExecucaoDuplicada() {
		return forcarExecucaoDuplicada;
	}

	public void setContaDestino(String contaDestino) {
		this.contaDestino = contaDestino;
	}

	public void setContaOrigem(String contaOrigem) {
		this.contaOrigem = contaOrigem;
	}

	public void setDataAgendamento(Date dataAgendamento) {
		this.dataAgendamento = dataAgendamento;
	}

	public void setDescritivo(String descritivo) {
		this.descritivo = descritivo;
	}

	public void setForcarExecucaoDuplicada(boolean forcarExecucaoDuplicada) {
		this.forcarExecucaoDuplicada = forcarExecucaoDuplicada;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public void setMontante(MonetaryValue montante) {
		this.montante = montante;
	}

	public void setNomeOperacaoFrequente(String nomeOperacaoFrequente) {
		this.nomeOperacaoFrequente = nomeOperacaoFrequente;
	}
}
