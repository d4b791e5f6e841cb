package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/**
 * Request payload for an international transfer. Every property travels under a short JSON key set
 * by its annotation. Renaming a key breaks clients that send or read the old one, but renaming the
 * Java member does not. The keys are abbreviations: "code" carries codigoDespesa and "mode"
 * carries moradaDestinatario.
 */
public class TransferenciaInternacionalObj {

	
	 /**
	  * All of these start as null and stay null when their key is missing from the JSON.
	  */
	 private String bicSwiftDestinatario, cidadeBanco, cidadeDestinatario, clearingCodeDesc, clearingCodeDestinatario,
	 codigoDespesa, codigoPostalBanco, codigoPostalDestinatario, comentario, contaOrigem, data, ibanDestinatario,
	 localidadeBanco, moedaOrigem, moradaBanco, moradaDestinatario, motivo, motivoDesc, nomeBanco, nomeDestinatario,
	 paisBanco, paisMoradaDestinatario, referenciaOrdem, tipoClearingDestinatario, tipoPagamento;

	 private String tipoPagamentoDesc;
	 
	 /**
	  * These are primitives, so a missing key leaves 0, and a request cannot tell "not sent" from
	  * zero. The response class holds numeroAutorizacaoCambio as a Long, where null marks absence.
	  * "nac" and "tc" are the same keys in both classes, but montanteOrigem is "moor" here and
	  * "mor" in the response.
	  */
	 private long montanteOrigem, numeroAutorizacaoCambio, taxaCambio;
	 /**
	  * Stays false when "iu" is missing.
	  */
	 private boolean  transferenciaUrgente;
	 /**
	  * Unlike the other fields these are protected, so subclasses and this package can change them
	  * without going through the "essw" and "esswde" setters.
	  */
	 protected String estadoSwift, estadoSwiftDesc;
	 
	 /**
	  * Null when "ss" is missing.
	  */
	 private ScheduleSimulForm scheduleSim;
	 
	 /**
	  * Null until "alt" is set. The getter returns this same list and the setter keeps the
	  * caller's list, so a change made through either reference shows up in this object.
	  */
	 private List<String> alertas;

	 /**
	  * "tp" is read and written. The description that follows it has no key at all.
	  */
	 @JsonProperty("tp")
	public String getTipoPagamento() {
		return tipoPagamento;
	}

	@JsonSetter("tp")
	public void setTipoPagamento(String in) {
		this.tipoPagamento = in;
	}
	
	@JsonIgnore
	public String getTipoPagamentoDesc() {
		return tipoPagamentoDesc;
	}

	@JsonIgnore
	public void setTipoPagamentoDesc(String in) {
		this.tipoPagamentoDesc = in;
	}

	@JsonProperty("alt")
	public List<String> getAlertas() {
		return this.alertas;
	}
	
	/**
	 * Declared explicitly so that adding another constructor does not remove the no-argument form
	 * Jackson uses to create instances before calling the setters.
	 */
	public TransferenciaInternacionalObj() {
		
	}

	/**
	 * @return the bicSwiftDestinatario
	 */
	@JsonProperty("bswde")
	public String getBicSwiftDestinatario() {
		return bicSwiftDestinatario;
	}

	/**
	 * @return the cidadeBanco
	 */
	@JsonProperty("cibc")
	public String getCidadeBanco() {
		return cidadeBanco;
	}

	/**
	 * @return the cidadeDestinatario
	 */
	@JsonProperty("cdes")
	public String getCidadeDestinatario() {
		return cidadeDestinatario;
	}

	/**
	 * @return the clearingCodeDesc
	 */
	@JsonProperty("ccdes")
	public String getClearingCodeDesc() {
		return clearingCodeDesc;
	}

	/**
	 * @return the clearingCodeDestinatario
	 */
	@JsonProperty("ccde")
	public String getClearingCodeDestinatario() {
		return clearingCodeDestinatario;
	}

	/**
	 * @return the codigoDespesa
	 */
	@JsonProperty("code")
	public String getCodigoDespesa() {
		return codigoDespesa;
	}

	/**
	 * @return the codigoPostalBanco
	 */
	@JsonProperty("cpbc")
	public String getCodigoPostalBanco() {
		return codigoPostalBanco;
	}

	/**
	 * @return the codigoPostalDestinatario
	 */
	@JsonProperty("cpde")
	public String getCodigoPostalDestinatario() {
		return codigoPostalDestinatario;
	}

	/**
	 * @return the comentario
	 */
	@JsonProperty("com")
	public String getComentario() {
		return comentario;
	}

	/**
	 * @return the contaOrigem
	 */
	@JsonProperty("cto")
	public String getContaOrigem() {
		return contaOrigem;
	}

	/**
	 * @return the data
	 */
	@JsonProperty("dt")
	public String getData() {
		return data;
	}

	/**
	 * @return the estadoSwift
	 */
	@JsonProperty("essw")
	public String getEstadoSwift() {
		return estadoSwift;
	}

	
	/**
	 * @return the estadoSwiftDesc
	 */
	@JsonProperty("esswde")
	public String getEstadoSwiftDesc() {
		return estadoSwiftDesc;
	}

	/**
	 * @return the ibanDestinatario
	 */
	@JsonProperty("ibde")
	public String getIbanDestinatario() {
		return ibanDestinatario;
	}

	/**
	 * @return the localidadeBanco
	 */
	@JsonProperty("lobc")
	public String getLocalidadeBanco() {
		return localidadeBanco;
	}

	/**
	 * @return the moedaOrigem
	 */
	@JsonProperty("mdor")
	public String getMoedaOrigem() {
		return moedaOrigem;
	}

	/**
	 * @return the montanteOrigem
	 */
	@JsonProperty("moor")
	public long getMontanteOrigem() {
		return montanteOrigem;
	}

	/**
	 * @return the moradaBanco
	 */
	@JsonProperty("mobc")
	public String getMoradaBanco() {
		return moradaBanco;
	}

	/**
	 * @return the moradaDestinatario
	 */
	@JsonProperty("mode")
	public String getMoradaDestinatario() {
		return moradaDestinatario;
	}

	/**
	 * @return the motivo
	 */
	@JsonProperty("mo")
	public String getMotivo() {
		return motivo;
	}

	/**
	 * @return the motivoDesc
	 */
	@JsonProperty("modes")
	public String getMotivoDesc() {
		return motivoDesc;
	}

	/**
	 * @return the nomeBanco
	 */
	@JsonProperty("nobc")
	public String getNomeBanco() {
		return nomeBanco;
	}

	/**
	 * @return the nomeDestinatario
	 */
	@JsonProperty("node")
	public String getNomeDestinatario() {
		return nomeDestinatario;
	}

	/**
	 * @return the numeroAutorizacaoCambio
	 */
	@JsonProperty("nac")
	public long getNumeroAutorizacaoCambio() {
		return numeroAutorizacaoCambio;
	}

	/**
	 * @return the paisBanco
	 */
	@JsonProperty("pabc")
	public String getPaisBanco() {
		return paisBanco;
	}

	/**
	 * @return the paisMoradaDestinatario
	 */
	@JsonProperty("pmde")
	public String getPaisMoradaDestinatario() {
		return paisMoradaDestinatario;
	}

	/**
	 * @return the referenciaOrdem
	 */
	@JsonProperty("rfod")
	public String getReferenciaOrdem() {
		return referenciaOrdem;
	}

	/**
	 * @return the scheduleSim
	 */
	@JsonProperty("ss")
	public ScheduleSimulForm getScheduleSim() {
		return scheduleSim;
	}

	/**
	 * @return the taxaCambio
	 */
	@JsonProperty("tc")
	public long getTaxaCambio() {
		return taxaCambio;
	}

	/**
	 * @return the tipoClearingDestinatario
	 */
	@JsonProperty("tcde")
	public String getTipoClearingDestinatario() {
		return tipoClearingDestinatario;
	}

	/**
	 * @return the transferenciaUrgente
	 */
	@JsonProperty("iu")
	public boolean isTransferenciaUrgente() {
		return transferenciaUrgente;
	}

	/**
	 * @param bicSwiftDestinatario the bicSwiftDestinatario to set
	 */
	@JsonSetter("bswde")
	public void setBicSwiftDestinatario(String bicSwiftDestinatario) {
		this.bicSwiftDestinatario = bicSwiftDestinatario;
	}

	/**
	 * @param cidadeBanco the cidadeBanco to set
	 */
	@JsonSetter("cibc")
	public void setCidadeBanco(String cidadeBanco) {
		this.cidadeBanco = cidadeBanco;
	}

	/**
	 * @param cidadeDestinatario the cidadeDestinatario to set
	 */
	@JsonSetter("cdes")
	public void setCidadeDestinatario(String cidadeDestinatario) {
		this.cidadeDestinatario = cidadeDestinatario;
	}

	/**
	 * @param clearingCodeDesc the clearingCodeDesc to set
	 */
	@JsonSetter("ccdes")
	public void setClearingCodeDesc(String clearingCodeDesc) {
		this.clearingCodeDesc = clearingCodeDesc;
	}

	/**
	 * @param clearingCodeDestinatario the clearingCodeDestinatario to set
	 */
	@JsonSetter("ccde")
	public void setClearingCodeDestinatario(String clearingCodeDestinatario) {
		this.clearingCodeDestinatario = clearingCodeDestinatario;
	}

	/**
	 * @param codigoDespesa the codigoDespesa to set
	 */
	@JsonSetter("code")
	public void setCodigoDespesa(String codigoDespesa) {
		this.codigoDespesa = codigoDespesa;
	}

	/**
	 * @param codigoPostalBanco the codigoPostalBanco to set
	 */
	@JsonSetter("cpbc")
	public void setCodigoPostalBanco(String codigoPostalBanco) {
		this.codigoPostalBanco = codigoPostalBanco;
	}

	/**
	 * @param codigoPostalDestinatario the codigoPostalDestinatario to set
	 */
	@JsonSetter("cpde")
	public void setCodigoPostalDestinatario(String codigoPostalDestinatario) {
		this.codigoPostalDestinatario = codigoPostalDestinatario;
	}

	/**
	 * @param comentario the comentario to set
	 */
	@JsonSetter("com")
	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	/**
	 * @param contaOrigem the contaOrigem to set
	 */
	@JsonSetter("cto")
	public void setContaOrigem(String contaOrigem) {
		this.contaOrigem = contaOrigem;
	}

	/**
	 * @param data the data to set
	 */
	@JsonSetter("dt")
	public void setData(String data) {
		this.data = data;
	}

	/**
	 * @param estadoSwift the estadoSwift to set
	 */
	@JsonSetter("essw")
	public void setEstadoSwift(String estadoSwift) {
		this.estadoSwift = estadoSwift;
	}

	
	/**
	 * @param estadoSwiftDesc the estadoSwiftDesc to set
	 */
	@JsonSetter("esswde")
	public void setEstadoSwiftDesc(String estadoSwiftDesc) {
		this.estadoSwiftDesc = estadoSwiftDesc;
	}

	/**
	 * @param ibanDestinatario the ibanDestinatario to set
	 */
	@JsonSetter("ibde")
	public void setIbanDestinatario(String ibanDestinatario) {
		this.ibanDestinatario = ibanDestinatario;
	}

	/**
	 * @param localidadeBanco the localidadeBanco to set
	 */
	@JsonSetter("lobc")
	public void setLocalidadeBanco(String localidadeBanco) {
		this.localidadeBanco = localidadeBanco;
	}

	/**
	 * @param moedaOrigem the moedaOrigem to set
	 */
	@JsonSetter("mdor")
	public void setMoedaOrigem(String moedaOrigem) {
		this.moedaOrigem = moedaOrigem;
	}

	/**
	 * @param montanteOrigem the montanteOrigem to set
	 */
	@JsonSetter("moor")
	public void setMontanteOrigem(long montanteOrigem) {
		this.montanteOrigem = montanteOrigem;
	}

	/**
	 * @param moradaBanco the moradaBanco to set
	 */
	@JsonSetter("mobc")
	public void setMoradaBanco(String moradaBanco) {
		this.moradaBanco = moradaBanco;
	}

	/**
	 * @param moradaDestinatario the moradaDestinatario to set
	 */
	@JsonSetter("mode")
	public void setMoradaDestinatario(String moradaDestinatario) {
		this.moradaDestinatario = moradaDestinatario;
	}

	/**
	 * @param motivo the motivo to set
	 */
	@JsonSetter("mo")
	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	/**
	 * @param motivoDesc the motivoDesc to set
	 */
	@JsonSetter("modes")
	public void setMotivoDesc(String motivoDesc) {
		this.motivoDesc = motivoDesc;
	}

	/**
	 * @param nomeBanco the nomeBanco to set
	 */
	@JsonSetter("nobc")
	public void setNomeBanco(String nomeBanco) {
		this.nomeBanco = nomeBanco;
	}

	/**
	 * @param nomeDestinatario the nomeDestinatario to set
	 */
	@JsonSetter("node")
	public void setNomeDestinatario(String nomeDestinatario) {
		this.nomeDestinatario = nomeDestinatario;
	}

	/**
	 * @param numeroAutorizacaoCambio the numeroAutorizacaoCambio to set
	 */
	@JsonSetter("nac")
	public void setNumeroAutorizacaoCambio(long numeroAutorizacaoCambio) {
		this.numeroAutorizacaoCambio = numeroAutorizacaoCambio;
	}

	/**
	 * @param paisBanco the paisBanco to set
	 */
	@JsonSetter("pabc")
	public void setPaisBanco(String paisBanco) {
		this.paisBanco = paisBanco;
	}

	/**
	 * @param paisMoradaDestinatario the paisMoradaDestinatario to set
	 */
	@JsonSetter("pmde")
	public void setPaisMoradaDestinatario(String paisMoradaDestinatario) {
		this.paisMoradaDestinatario = paisMoradaDestinatario;
	}

	/**
	 * @param referenciaOrdem the referenciaOrdem to set
	 */
	@JsonSetter("rfod")
	public void setReferenciaOrdem(String referenciaOrdem) {
		this.referenciaOrdem = referenciaOrdem;
	}

	/**
	 * @param scheduleSim the scheduleSim to set
	 */
	@JsonSetter("ss")
	public void setScheduleSim(ScheduleSimulForm scheduleSim) {
		this.scheduleSim = scheduleSim;
	}

	/**
	 * @param taxaCambio the taxaCambio to set
	 */
	@JsonSetter("tc")
	public void setTaxaCambio(long taxaCambio) {
		this.taxaCambio = taxaCambio;
	}

	/**
	 * @param tipoClearingDestinatario the tipoClearingDestinatario to set
	 */
	@JsonSetter("tcde")
	public void setTipoClearingDestinatario(String tipoClearingDestinatario) {
		this.tipoClearingDestinatario = tipoClearingDestinatario;
	}

	/**
	 * @param transferenciaUrgente the transferenciaUrgente to set
	 */
	@JsonSetter("iu")
	public void setTransferenciaUrgente(boolean transferenciaUrgente) {
		this.transferenciaUrgente = transferenciaUrgente;
	}

	@JsonSetter("alt")
	public void setAlertas(List<String> alertas) {
		this.alertas = alertas;
	}

	
}
