/*
 * Parses transfer setup data from a JSON object into three calendars (internal, SEPA and
 * international), two valid dates, two urgency flags and a feature flag. Each calendar is a
 * CalendarioOperacoesOut built from the nested object that Utils.parseJsonObject returns for its
 * key. The two dates share one "yyyy-MM-dd HH:mm:ss" formatter. The same short keys appear on the
 * Jackson @JsonGetter and @JsonSetter pairs.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DadosTransferenciaOut implements GenericOut {

	private CalendarioOperacoesOut calendarioOperacoesTransferenciaInterna;
	private Date dataValidaInterna;
	private CalendarioOperacoesOut calendarioOperacoesTransferenciaSepa;
	private Date dataValidaSepa;
	private boolean possivelTransferenciaUrgente;
	private boolean possivelTransferenciaUrgenteSepa;
	private CalendarioOperacoesOut calendarioOperacoesTransferenciaInternacionais;
	/**
	 * The field name starts with "is", so the accessors are isFuncionalidadeActivadaTiposPagamento
	 * and setIsFuncionalidadeActivadaTiposPagamento; both are tied to "fatp" by annotation, so
	 * Jackson does not depend on those names.
	 */
	private boolean isFuncionalidadeActivadaTiposPagamento;

	public DadosTransferenciaOut(JSONObject jsonObj) throws ParseException, JSONException {
		// Used only for the two top-level dates; each nested calendar creates its own formatter
		// with the same pattern.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		// A malformed date inside any nested calendar throws ParseException out of this
		// constructor, so no partly filled object is returned.
		this.calendarioOperacoesTransferenciaInterna = new CalendarioOperacoesOut(Utils.parseJsonObject(jsonObj, "cti"));
		this.dataValidaInterna = Utils.parseJsonDate(jsonObj, "dvi", df);
		this.calendarioOperacoesTransferenciaSepa = new CalendarioOperacoesOut(Utils.parseJsonObject(jsonObj, "ctsepa"));
		this.dataValidaSepa = Utils.parseJsonDate(jsonObj, "dvs", df);
		// The urgency flags come from separate keys: "ptu" for the general case and "urgsepa" for
		// SEPA.
		this.possivelTransferenciaUrgente = Utils.parseJsonBoolean(jsonObj, "ptu");
		this.possivelTransferenciaUrgenteSepa = Utils.parseJsonBoolean(jsonObj, "urgsepa");
		this.calendarioOperacoesTransferenciaInternacionais = new CalendarioOperacoesOut(Utils.parseJsonObject(jsonObj, "ctintrncnl"));
		this.isFuncionalidadeActivadaTiposPagamento = Utils.parseJsonBoolean(jsonObj, "fatp");	
	}

	@JsonGetter("cti")
	public CalendarioOperacoesOut getCalendarioOperacoesTransferenciaInterna() {
		return calendarioOperacoesTransferenciaInterna;
	}

	/**
	 * Tied to "fatp" here and on the setter, matching the key the constructor reads.
	 */
	@JsonGetter("fatp")
	public boolean isFuncionalidadeActivadaTiposPagamento() {
		return isFuncionalidadeActivadaTiposPagamento;
	}

	@JsonGetter("ctintrncnl")
	public CalendarioOperacoesOut getCalendarioOperacoesTransferenciaInternacionais() {
		return calendarioOperacoesTransferenciaInternacionais;
	}

	@JsonGetter("ctsepa")
	public CalendarioOperacoesOut getCalendarioOperacoesTransferenciaSepa() {
		return calendarioOperacoesTransferenciaSepa;
	}

	@JsonGetter("dvi")
	public Date getDataValidaInterna() {
		return dataValidaInterna;
	}

	@JsonGetter("dvs")
	public Date getDataValidaSepa() {
		return dataValidaSepa;
	}

	@JsonGetter("ptu")
	public boolean isPossivelTransferenciaUrgente() {
		return possivelTransferenciaUrgente;
	}

	@JsonGetter("urgsepa")
	public boolean isPossivelTransferenciaUrgenteSepa() {
		return possivelTransferenciaUrgenteSepa;
	}

	@JsonSetter("cti")
	public void setCalendarioOperacoesTransferenciaInterna(CalendarioOperacoesOut calendarioOperacoesTransferenciaInterna) {
		this.calendarioOperacoesTransferenciaInterna = calendarioOperacoesTransferenciaInterna;
	}

	@JsonSetter("ctintrncnl")
	public void setCalendarioOperacoesTransferenciaInternacionais(CalendarioOperacoesOut calendarioOperacoesTransferenciaInternacionais) {
		this.calendarioOperacoesTransferenciaInternacionais = calendarioOperacoesTransferenciaInternacionais;
	}

	@JsonSetter("ctsepa")
	public void setCalendarioOperacoesTransferenciaSepa(CalendarioOperacoesOut calendarioOperacoesTransferenciaSepa) {
		this.calendarioOperacoesTransferenciaSepa = calendarioOperacoesTransferenciaSepa;
	}

	@JsonSetter("dvi")
	public void setDataValidaInterna(Date dataValidaInterna) {
		this.dataValidaInterna = dataValidaInterna;
	}

	@JsonSetter("dvs")
	public void setDataValidaSepa(Date dataValidaSepa) {
		this.dataValidaSepa = dataValidaSepa;
	}

	@JsonSetter("ptu")
	public void setPossivelTransferenciaUrgente(boolean possivelTransferenciaUrgente) {
		this.possivelTransferenciaUrgente = possivelTransferenciaUrgente;
	}

	@JsonSetter("urgsepa")
	public void setPossivelTransferenciaUrgenteSepa(boolean possivelTransferenciaUrgenteSepa) {
		this.possivelTransferenciaUrgenteSepa = possivelTransferenciaUrgenteSepa;
	}

	@JsonSetter("fatp")
	public void setIsFuncionalidadeActivadaTiposPagamento (boolean isFuncionalidadeActivadaTiposPagamento){
		this.isFuncionalidadeActivadaTiposPagamento = isFuncionalidadeActivadaTiposPagamento;
	}
	
}
