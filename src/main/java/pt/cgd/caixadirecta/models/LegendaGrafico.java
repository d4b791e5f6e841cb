/*
 * Mutable bean with no logic: each private field has a plain getter and setter, and nothing is
 * validated, copied or derived.
 */
package pt.cgd.caixadirecta.models;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

public class LegendaGrafico
{
	private String nome;
	private String tipoConta;
	/**
	 * Both valor and contraValor are held by reference, so changing a MonetaryValue after calling
	 * its setter also changes what this object returns.
	 */
	private MonetaryValue valor;
	/**
	 * Stored as a raw int with no range check.
	 */
	private int cor;
	private String accountKey;

	private String contaOrigem;

	private MonetaryValue contraValor;
	/**
	 * Defaults to 0 until setIndex is called, so a value of 0 looks the same as an unset index.
	 */
	private int index;
	private String codigoTipoTratamento;
	
	public String getTipoConta() {
		return tipoConta;
	}
	public void setTipoConta(String tipoConta) {
		this.tipoConta = tipoConta;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public MonetaryValue getValor() {
		return valor;
	}
	public void setValor(MonetaryValue valor) {
		this.valor = valor;
	}
	public int getCor() {
		return cor;
	}
	public void setCor(int cor) {
		this.cor = cor;
	}

	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public MonetaryValue getContraValor() {
		return contraValor;
	}
	public void setContraValor(MonetaryValue contraValor) {
		this.contraValor = contraValor;
	}
	public String getContaOrigem() {
		return contaOrigem;
	}
	public void setContaOrigem(String contaOrigem) {
		this.contaOrigem = contaOrigem;
	}
	public String getAccountKey() {
		return accountKey;
	}
	public void setAccountKey(String accountKey) {
		this.accountKey = accountKey;
	}
	public String getCodigoTipoTratamento() {
		return codigoTipoTratamento;
	}
	public void setCodigoTipoTratamento(String codigoTipoTratamento) {
		this.codigoTipoTratamento = codigoTipoTratamento;
	}
}
