/*
 * Turns the JSON object of a login response into a plain holder of flags, names, dates and the
 * list of authorised operations. Each field is read through a Utils parse helper under a short
 * key. The constructor does all the parsing in one pass, sharing one date format across its three
 * date fields. SessionInit then reads the parsed values and copies them into SessionCache, so
 * renaming a key here changes what the session holds. The other methods only read or overwrite
 * fields after construction.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class LoginOut implements GenericOut {

	private boolean indicadorExisteCartao = false;
	private boolean indicadorExistePap = false;
	private boolean indicadorCanalAtivo = false;
	private String nome = null;
	private String clientToken = null;
	private boolean IndicadorCallbackActivo = false;
	private boolean indicadorEnvioMensagensSegurasActivo = false;
	private Date currentDate = null;
	private List<String> operacoesAutorizadas = null;
	private Date dataUltimaAlteracaoLiterais = null;
	private Date dataUltimaAcesso = null;
	private String codModeloSiebel = null;
	private boolean indicadorRecSegECondContrato;
	private boolean firstLoginOnboarding;
	
	/**
	 * Leaves every field at its Java default: the flags false, and the name, token, dates, code
	 * and operations list null. This differs from the JSON constructor, which always creates the
	 * list.
	 */
	protected LoginOut(){}
	
	public LoginOut(JSONObject jsonObj) throws JSONException, ParseException {
		
		// All three dates (dts, dul, dua) must match this numeric pattern with a 24-hour clock.
		// The fixed locale keeps parsing independent of the device default, and a new instance per
		// construction means no SimpleDateFormat is shared between threads.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		
		indicadorExisteCartao = Utils.parseJsonBoolean(jsonObj, "icard");
		indicadorExistePap = Utils.parseJsonBoolean(jsonObj, "ipap");
		indicadorCanalAtivo = Utils.parseJsonBoolean(jsonObj, "ica");
		nome = Utils.parseJsonString(jsonObj, "nom");
		clientToken = Utils.parseJsonString(jsonObj, "ctk");
		IndicadorCallbackActivo = Utils.parseJsonBoolean(jsonObj, "icba");
		indicadorEnvioMensagensSegurasActivo = Utils.parseJsonBoolean(jsonObj, "imsg");
		currentDate = Utils.parseJsonDate(jsonObj, "dts", df);
		indicadorRecSegECondContrato = Utils.parseJsonBoolean(jsonObj,"rscc");
		firstLoginOnboarding = Utils.parseJsonBoolean(jsonObj,"onb");
		// The list is created before the array is read, so when the helper returns null for oau it
		// stays empty rather than null; an oau array of three strings gives three entries in the
		// same order.
		operacoesAutorizadas = new ArrayList<>();
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "oau");
		if(auxArray != null) {
			int opsLen = auxArray.length();
			for(int i=0; i<opsLen; i++) {
				operacoesAutorizadas.add(auxArray.getString(i));
			}
		}
		dataUltimaAlteracaoLiterais = Utils.parseJsonDate(jsonObj, "dul", df);
	    dataUltimaAcesso = Utils.parseJsonDate(jsonObj, "dua", df);
	    codModeloSiebel = Utils.parseJsonString(jsonObj, "cms");
	}

	public boolean isIndicadorRecSegECondContrato() {
		return indicadorRecSegECondContrato;
	}

	public void setIndicadorRecSegECondContrato(boolean indicadorRecSegECondContrato) {
		this.indicadorRecSegECondContrato = indicadorRecSegECondContrato;
	}

	public boolean isFirstLoginOnboarding() {
		return firstLoginOnboarding;
	}
	public void setFirstLoginOnboarding(boolean value) {
		firstLoginOnboarding = value;
	}
	
	public String getNome() {
		return nome;
	}

	/**
	 * Returns the list field itself, not a copy, so a caller that changes it changes this object's
	 * list.
	 */
	public List<String> getOperacoesAutorizadas() {
		return operacoesAutorizadas;
	}

	public boolean isIndicadorExisteCartao() {
		return indicadorExisteCartao;
	}

	public void setIndicadorExisteCartao(boolean indicadorExisteCartao) {
		this.indicadorExisteCartao = indicadorExisteCartao;
	}

	public boolean isIndicadorExistePap() {
		return indicadorExistePap;
	}

	public void setIndicadorExistePap(boolean indicadorExistePap) {
		this.indicadorExistePap = indicadorExistePap;
	}

	public boolean isIndicadorCanalAtivo() {
		return indicadorCanalAtivo;
	}

	public void setIndicadorCanalAtivo(boolean indicadorCanalAtivo) {
		this.indicadorCanalAtivo = indicadorCanalAtivo;
	}

	/**
	 * Returns the same value as getNome; SessionInit reads the client name through this method.
	 */
	public String isNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getClientToken() {
		return clientToken;
	}

	public void setClientToken(String clientToken) {
		this.clientToken = clientToken;
	}

	public boolean isIndicadorCallbackActivo() {
		return IndicadorCallbackActivo;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the plain
	 * assignment reaches the field without this.
	 */
	public void setIndicadorCallbackActivo(boolean indicadorCallbackActivo) {
		IndicadorCallbackActivo = indicadorCallbackActivo;
	}

	public boolean isIndicadorEnvioMensagensSegurasActivo() {
		return indicadorEnvioMensagensSegurasActivo;
	}

	public void setIndicadorEnvioMensagensSegurasActivo(boolean indicadorEnvioMensagensSegurasActivo) {
		this.indicadorEnvioMensagensSegurasActivo = indicadorEnvioMensagensSegurasActivo;
	}

	public Date getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(Date currentDate) {
		this.currentDate = currentDate;
	}
	public Date getDataUltimaAcesso() {
		return dataUltimaAcesso;
	}

	public void setDataUltimaAcesso(Date dataUltimaAcesso) {
		this.dataUltimaAcesso = dataUltimaAcesso;
	}

	public String getCodModeloSiebel() {
		return codModeloSiebel;
	}
	
	public Date getDataUltimaAlteracaoLiterais() {
		return dataUltimaAlteracaoLiterais;
	}
	
}
