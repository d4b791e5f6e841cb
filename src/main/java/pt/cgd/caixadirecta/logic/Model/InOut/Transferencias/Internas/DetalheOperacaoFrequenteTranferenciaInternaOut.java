/*
 * Reads the stored details of a frequent internal transfer from a service JSON response into plain
 * fields, which callers then read or override through the getters and setters. All parsing happens
 * once in the constructor through the Utils helpers. It uses the same short keys that
 * GravarOperacaoFrequenteTransferenciaInternaIn writes, plus ddest for the credit description.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Representa os dados de saída para o serviço de obter detalhes de uma
 * operacao de transferência interna gravada nas operacoes frequentes
 */
public class DetalheOperacaoFrequenteTranferenciaInternaOut implements GenericOut {
	private String descritivo;
	private String descritivoCredito;
	private String moeda;
	private String contaDestino;
	private String contaOrigem;
	private MonetaryValue montante;
	private String nomeOperacaoFrequente;
	private Date dataAgendamento;
	private boolean forcarExecucaoDuplicada;

	public DetalheOperacaoFrequenteTranferenciaInternaOut(JSONObject jsonObj) throws ParseException {
		// A new formatter per instance because SimpleDateFormat is not thread-safe; its pattern
		// has to match the one the request classes use to write schdt, and parsing uses the JVM
		// default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		descritivo = Utils.parseJsonString(jsonObj, "des");
		descritivoCredito = Utils.parseJsonString(jsonObj, "ddest");
		moeda = Utils.parseJsonString(jsonObj, "moe");
		contaDestino = Utils.parseJsonString(jsonObj, "cntd");
		contaOrigem = Utils.parseJsonString(jsonObj, "cnt");
		// The amount travels as a whole number under mon and is wrapped in MonetaryValue here, the
		// reverse of the getValueLong call in the request classes.
		montante = new MonetaryValue(Utils.parseJsonLong(jsonObj, "mon"));
		nomeOperacaoFrequente = Utils.parseJsonString(jsonObj, "nof");
		// The schdt text is parsed with df, so it has to follow the year-month-day then 24-hour
		// time with seconds layout; the constructor declares ParseException for this parse.
		dataAgendamento = Utils.parseJsonDate(jsonObj, "schdt", df);
		forcarExecucaoDuplicada = Utils.parseJsonBoolean(jsonObj, "fdup");
	}

	// gets e sets

	public String getDescritivo() {
		return descritivo;
	}

	public void setDescritivo(String descritivo) {
		this.descritivo = descritivo;
	}

	public String getDescritivoCredito() {
		return descritivoCredito;
	}

	public void setDescritivoCerdito(String descritivoCredito) {
		this.descritivoCredito = descritivoCredito;
	}

	public String getMoeda() {
		return moeda;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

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

	public MonetaryValue getMontante() {
		return montante;
	}

	public void setMontante(MonetaryValue montante) {
		this.montante = montante;
	}

	public String getNomeOperacaoFrequente() {
		return nomeOperacaoFrequente;
	}

	public void setNomeOperacaoFrequente(String nomeOperacaoFrequente) {
		this.nomeOperacaoFrequente = nomeOperacaoFrequente;
	}

	public Date getDataAgendamento() {
		return dataAgendamento;
	}

	public void setDataAgendamento(Date dataAgendamento) {
		this.dataAgendamento = dataAgendamento;
	}

	public boolean isForcarExecucaoDuplicada() {
		return forcarExecucaoDuplicada;
	}

	public void setForcarExecucaoDuplicada(boolean forcarExecucaoDuplicada) {
		this.forcarExecucaoDuplicada = forcarExecucaoDuplicada;
	}
}
