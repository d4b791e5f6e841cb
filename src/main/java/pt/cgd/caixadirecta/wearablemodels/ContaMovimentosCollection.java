/*
 * Serializable result holder for a list of ContaMovimentos entries together with an error command
 * and message, a reference balance and the key of a predefined account.
 */
package pt.cgd.caixadirecta.wearablemodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContaMovimentosCollection implements Serializable{

	private String ErrorCommand;
	private String ErrorMessage;
	/**
	 * Kept as an int, unlike the String amounts in Movimento, so only whole values can be stored
	 * here.
	 */
	private int saldoReferencia;
	private String chaveContaPredefinida; 
	/**
	 * Starts as an empty list rather than null, so the getter returns a usable list until the
	 * setter is given another reference.
	 */
	private List<ContaMovimentos> listaContasmovimentos=new ArrayList<ContaMovimentos>();
	
	public int getSaldoReferencia() {
		return saldoReferencia;
	}
	public void setSaldoReferencia(int saldoReferencia) {
		this.saldoReferencia = saldoReferencia;
	}
	
	
	public String getErrorCommand() {
		return ErrorCommand;
	}
	public void setErrorCommand(String errorCommand) {
		// The field name differs in case from the parameter, so the plain assignment needs no
		// this.
		ErrorCommand = errorCommand;
	}
	public String getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}
	public String getChaveContaPredefinida() {
		return chaveContaPredefinida;
	}
	public void setChaveContaPredefinida(String chaveContaPredefinida) {
		this.chaveContaPredefinida = chaveContaPredefinida;
	}
	public List<ContaMovimentos> getListaContasmovimentos() {
		return listaContasmovimentos;
	}
	public void setListaContasmovimentos(
			List<ContaMovimentos> listaContasmovimentos) {
		this.listaContasmovimentos = listaContasmovimentos;
	}
	
}
