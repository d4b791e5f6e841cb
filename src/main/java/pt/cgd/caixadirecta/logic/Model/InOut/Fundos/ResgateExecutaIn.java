/*
 * Holds the request data for executing a fund redemption as a bean that Jackson binds to JSON.
 * Each field is written under the short key on its getter's @JsonProperty and read through the
 * matching @JsonSetter, so both directions use one name. It extends GenericOperationIn, so it also
 * carries whatever that type adds to an operation request. Values pass through unchanged, and
 * nothing here checks them; that falls to the code that reads the bean.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class ResgateExecutaIn extends GenericOperationIn{

	/**
	 * Java serialization compares this value when it reads a stream back, so keeping it fixed
	 * keeps the serialized form stable across recompiles.
	 */
	private static final long serialVersionUID = -7167866210413045494L;
	private String categoriaType;	
	private String conta;
	private String dataCotacao;
	private String dataLiquidacao;
	private String dataResgate;
	private String especieId;
	/**
	 * Amount and quantity are boxed Longs, so a request can leave either one out and the field
	 * stays null rather than becoming zero.
	 */
	private Long montante;
	private Long numClienteTitular;
	private Long quantidade;	
	private Boolean resgateTotal;

	/**
	 * Starts false, so a request without a "dmif" key is read as not confirmed.
	 */
	private boolean alertaDMIFConfirmed=false;
	private String redirectedFromOtherApp;
	
	@JsonProperty("ct")	
	public String getCategoriaType() {
		return categoriaType;
	}

	@JsonProperty("cnt")
	public String getConta() {
		return conta;
	}

	@JsonProperty("dtc")
	public String getDataCotacao() {
		return dataCotacao;
	}

	@JsonProperty("dtl")
	public String getDataLiquidacao() {
		return dataLiquidacao;
	}

	@JsonProperty("dtr")
	public String getDataResgate() {
		return dataResgate;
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

	@JsonProperty("dmif")
	public boolean isAlertaDMIFConfirmed() {
		return alertaDMIFConfirmed;
	}

	/**
	 * By default Jackson treats an is-prefixed method as a getter only when it returns a primitive
	 * boolean. This explicit annotation is what puts the Boolean under "rt".
	 */
	@JsonProperty("rt")
	public Boolean isResgateTotal() {
		return resgateTotal;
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

	@JsonSetter("dtc")
	public void setDataCotacao(String dataCotacao) {
		this.dataCotacao = dataCotacao;
	}

	@JsonSetter("dtl")
	public void setDataLiquidacao(String dataLiquidacao) {
		this.dataLiquidacao = dataLiquidacao;
	}

	@JsonSetter("dtr")
	public void setDataResgate(String dataResgate) {
		this.dataResgate = dataResgate;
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

	@JsonSetter("rt")
	public void setResgateTotal(Boolean resgateTotal) {
		this.resgateTotal = resgateTotal;
	}

	@JsonProperty("or")
	public String getRedirectedFromOtherApp() {
		return redirectedFromOtherApp;
	}
    @JsonSetter("or")
	public void setRedirectedFromOtherApp(String redirectedFromOtherApp) {
		this.redirectedFromOtherApp = redirectedFromOtherApp;
	}

}
