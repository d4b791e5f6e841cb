/*
 * Holds the request data for executing a fund subscription. Jackson binds it to JSON under the
 * short keys placed on each getter and setter. It extends GenericOperationIn and adds a nested
 * DeveresInformacaoObj under "dio", which Jackson reads and writes as its own object. Values are
 * stored exactly as received, and any checks belong to the code that consumes the request.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DeveresInformacaoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class SubscricaoExecutaIn extends GenericOperationIn {

	/**
	 * Java serialization compares this value when it reads an instance back, so keeping it fixed
	 * keeps the stored form stable across recompiles.
	 */
	private static final long serialVersionUID = 1641871179860185438L;
	private String categoriaType;	
	private String conta;
	private String dataSubscrition;
	private String dataLiquidacao;
	private String emailEnvioProspecto;
	private String especieId;
	private Long quantidade;
	/**
	 * Amount and quantity are boxed Longs, so a request may send one, both or neither, and any
	 * missing one stays null.
	 */
	private Long montante;
	private Long numClienteTitular;	

	/**
	 * Nested object that stays null when the request has no "dio" key, so readers must check it
	 * before use.
	 */
	private DeveresInformacaoObj deveresInformacao;
	/**
	 * Starts false, so an omitted "dmif" means not confirmed.
	 */
	private boolean alertaDMIFConfirmed=false;
	private String redirectedFromOtherApp;


	@Override
	public JSONObject toJsonObject() {
		return null;
	}

	@JsonProperty("dio")
	public DeveresInformacaoObj getDeveresInformacao() {
		return deveresInformacao;
	}

	@JsonSetter("dio")
	public void setDeveresInformacao(DeveresInformacaoObj deveresInformacao) {
		this.deveresInformacao = deveresInformacao;
	}

	@JsonProperty("ct")	
	public String getCategoriaType() {
		return categoriaType;
	}

	@JsonProperty("cnt")
	public String getConta() {
		return conta;
	}

	@JsonProperty("dtl")
	public String getDataLiquidacao() {
		return dataLiquidacao;
	}

	@JsonProperty("dts")
	public String getDataSubscrition() {
		return dataSubscrition;
	}

	@JsonProperty("eep")
	public String getEmailEnvioProspecto() {
		return emailEnvioProspecto;
	}

	@JsonProperty("eid")
	public String getEspecieId() {
		return especieId;
	}

	@JsonProperty("mnt")
	public Long getMontante() {
		return montante;
	}

	@JsonProperty("nct")
	public Long getNumClienteTitular() {
		return numClienteTitular;
	}

	@JsonProperty("qnt")
	public Long getQuantidade() {
		return quantidade;

	}

	/**
	 * A JSON null for "dmif" cannot be held by the primitive. Jackson's default setting stores
	 * false in its place instead of failing.
	 */
	@JsonProperty("dmif")
	public boolean isAlertaDMIFConfirmed() {
		return alertaDMIFConfirmed;
	}

	@JsonSetter("dmif")
	public void setAlertaDMIFConfirmed(boolean alertaDMIFConfirmed) {
		this.alertaDMIFConfirmed = alertaDMIFConfirmed;
	}


	@JsonSetter("ct")
	public void setCategoriaType(String categoriaType) {
		this.categoriaType = categoriaType;
	}

	@JsonSetter("cnt")
	public void setConta(String conta) {
		this.conta = conta;
	}

	@JsonSetter("dtl")
	public void setDataLiquidacao(String dataLiquidacao) {
		this.dataLiquidacao = dataLiquidacao;
	}

	@JsonSetter("dts")
	public void setDataSubscrition(String dataSubscrition) {
		this.dataSubscrition = dataSubscrition;
	}

	@JsonSetter("eep")
	public void setEmailEnvioProspecto(String emailEnvioProspecto) {
		this.emailEnvioProspecto = emailEnvioProspecto;
	}

	@JsonSetter("eid")
	public void setEspecieId(String especieId) {
		this.especieId = especieId;
	}

	@JsonSetter("mnt")
	public void setMontante(Long montante) {
		this.montante = montante;
	}

	@JsonSetter("nct")
	public void setNumClienteTitular(Long numClienteTitular) {
		this.numClienteTitular = numClienteTitular;
	}

	@JsonSetter("qnt")
	public void setQuantidade(Long quantidade) {
		this.quantidade = quantidade;
	}

	/**
	 * Uses the key "os", not the "or" the redemption requests use for the same value, so clients
	 * must send "os" here.
	 */
	@JsonProperty("os")
	public String getRedirectedFromOtherApp() {
		return redirectedFromOtherApp;
	}
    @JsonSetter("os")
	public void setRedirectedFromOtherApp(String redirectedFromOtherApp) {
		this.redirectedFromOtherApp = redirectedFromOtherApp;
	}

}
