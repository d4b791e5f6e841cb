/*
 * Serializable account record: strings for description, key, currency, two balances and IBAN, a
 * double for the balance change, and a list of movements. Besides the list, only the key has a
 * getter; the other fields are only written here, so they reach a reader through serialization.
 */
package pt.cgd.caixadirecta.wearablemodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One account for the wearable: its balances, IBAN and latest movements. Sent serialized.
 */
public class ContaMovimentos implements Serializable {

	private String descricao;
	private String chave;
	private String moeda;
	private String saldoContabilistico;
	private String saldoDisponivel;
	private String IBAN;
	private double variacaoSaldo;
	/**
	 * Starts as an empty list and has no setter, so callers add movements through the list that
	 * getMovimentos returns, which is this same instance.
	 */
	private List<Movimento> movimentos = new ArrayList<Movimento>();

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public String getChave() {
		return chave;
	}
	public void setChave(String chave) {
		this.chave = chave;
	}
	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}
	public void setSaldoContabilistico(String saldoContabilistico) {
		this.saldoContabilistico = saldoContabilistico;
	}
	public void setSaldoDisponivel(String saldoDisponivel) {
		this.saldoDisponivel = saldoDisponivel;
	}
	public void setIBAN(String IBAN) {
		this.IBAN = IBAN;
	}
	public void setVariacaoSaldo(double variacaoSaldo) {
		this.variacaoSaldo = variacaoSaldo;
	}
	public List<Movimento> getMovimentos() {
		return movimentos;
	}
}
