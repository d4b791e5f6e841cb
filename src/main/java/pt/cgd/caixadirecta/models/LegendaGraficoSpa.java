/*
 * Mutable bean like LegendaGrafico, adding a code plus Arredondamento and ProgramaArredondamento
 * objects and a boolean flag. Nothing is validated or derived; each field is read and written only
 * through its accessor pair.
 */
package pt.cgd.caixadirecta.models;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.Arredondamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ProgramaArredondamento;

public class LegendaGraficoSpa
{
	private String nome;
	/**
	 * Exposed through getCodigo and setCodigo rather than accessors named after the field.
	 */
	private String cod;
	private String tipoConta;
	private MonetaryValue valor;
	private int cor;
	
	private Arredondamento arredondamento;
	
	private ProgramaArredondamento programaArredondamento;
	
	/**
	 * Starts false and changes only through setProgramaArredondamento(boolean).
	 */
	private boolean isProgramaArredondamento;
	
	private String contaOrigem;
	private String accountKey;
	/**
	 * Defaults to 0 when setIndex is never called.
	 */
	private int index;
	public boolean isProgramaArredondamento() {
		return isProgramaArredondamento;
	}
	/**
	 * Overloads setProgramaArredondamento(ProgramaArredondamento); this version sets only the
	 * flag, so callers must keep the flag and the object consistent themselves.
	 */
	public void setProgramaArredondamento(boolean isProgramaArredondamento) {
		this.isProgramaArredondamento = isProgramaArredondamento;
	}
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
	public String getCodigo() {
		return cod;
	}
	public void setCodigo(String cod) {
		this.cod = cod;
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
	public ProgramaArredondamento getProgramaArredondamento() {
		return programaArredondamento;
	}
	/**
	 * Stores the object without touching isProgramaArredondamento, so a non-null programme can
	 * coexist with a false flag.
	 */
	public void setProgramaArredondamento(ProgramaArredondamento programaArredondamento) {
		this.programaArredondamento = programaArredondamento;
	}
	public Arredondamento getArredondamento() {
		return arredondamento;
	}
	public void setArredondamento(Arredondamento arredondamento) {
		this.arredondamento = arredondamento;
	}
}
