/*
 * Holds one page of credit instalments returned for a client: client number, currency, product
 * family and product, the Prestacao list, and the paging key and last-page flag. Jackson binds
 * every property to a short JSON name through the annotated getter and setter pair, so renaming
 * only one side would split reading from writing.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Credito;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ListaPrestacoesCreditoOut implements GenericOut{

	/**
	 * This is a primitive long, so a missing nc leaves 0 instead of null.
	 */
	private long numCliente;
	
	private String moedaISO;
	
	private List<String> pageKey;
	private boolean isLastPage;
	private String familiaProduto;
	private String produto;
	/**
	 * Starts as an empty list so the getter does not return null when lpr is absent; a setter call
	 * with null still replaces it.
	 */
	private List<Prestacao> listaPrestacoes = new ArrayList<Prestacao>();

	@JsonProperty(value = "fp")
	public String getFamiliaProduto() {
		return familiaProduto;
	}
	
	@JsonProperty(value = "lpr")
	public List<Prestacao> getListaPrestacoes() {
		return listaPrestacoes;
	}
	
	@JsonProperty(value = "m")
	public String getMoedaISO() {
		return moedaISO;
	}
	
	@JsonProperty(value = "nc")
	public long getNumCliente() {
		return numCliente;
	}
	
	@JsonProperty(value = "pk")
	public List<String> getPageKey() {
		return pageKey;
	}
	
	@JsonProperty(value = "p")
	public String getProduto() {
		return produto;
	}
	
	@JsonProperty(value = "lp")
	public boolean isLastPage() {
		return isLastPage;
	}
	
	@JsonSetter(value = "fp")
	public void setFamiliaProduto(String familiaProduto) {
		this.familiaProduto = familiaProduto;
	}
	
	@JsonSetter(value = "lp")
	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}
	
	@JsonSetter(value = "lpr")
	public void setListaPrestacoes(List<Prestacao> listaPrestacoes) {
		this.listaPrestacoes = listaPrestacoes;
	}
	
	@JsonSetter(value = "m")
	public void setMoedaISO(String moedaISO) {
		this.moedaISO = moedaISO;
	}
	
	@JsonSetter(value = "nc")
	public void setNumCliente(long numCliente) {
		this.numCliente = numCliente;
	}
	
	@JsonSetter(value = "pk")
	public void setPageKey(List<String> pageKey) {
		this.pageKey = pageKey;
	}
	
	@JsonSetter(value = "p")
	public void setProduto(String produto) {
		this.produto = produto;
	}
	
}
