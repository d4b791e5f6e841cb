/*
 * Holds the data for an account query screen: a list of destination accounts (cdl) and a list of
 * key-value filter options (fl), each mapped through Jackson. Both lists start empty and can be
 * replaced by their setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PAPFase3DadosEcranConsultaContasOut implements GenericOut {

	// Contas destino
	private List<Conta> contasDestinoLista = new ArrayList<Conta>();

	// Filtros
	private List<GenericKeyValueItem> filtrosLista = new ArrayList<GenericKeyValueItem>();

	
	/**
	 * No-argument constructor, which Jackson can use to build the object before calling the
	 * setters.
	 */
	public PAPFase3DadosEcranConsultaContasOut() {
		
	}


	/**
	 * Returns the live list, not a copy, so changes made by a caller affect this object.
	 */
	@JsonGetter("cdl")
	public List<Conta> getContasDestinoLista() {
		return contasDestinoLista;
	}


	@JsonGetter("fl")
	public List<GenericKeyValueItem> getFiltrosLista() {
		return filtrosLista;
	}


	@JsonSetter("cdl")
	public void setContasDestinoLista(List<Conta> contasDestinoLista) {
		this.contasDestinoLista = contasDestinoLista;
	}


	@JsonSetter("fl")
	public void setFiltrosLista(List<GenericKeyValueItem> filtrosLista) {
		this.filtrosLista = filtrosLista;
	}


	@Override
	public String toString() {
		// Caps each list separately at ten entries. With 12 accounts and 2 filters, the log shows
		// 10 accounts and 2 filters; a null list prints null.
		return "PAPFase3DadosEcranConsultaContasOut [contasDestinoLista="
				+ ((contasDestinoLista != null) ? contasDestinoLista.subList(0, Math.min(contasDestinoLista.size(), 10)) : null)
				+ ", filtrosLista=" + ((filtrosLista != null) ? filtrosLista.subList(0, Math.min(filtrosLista.size(), 10)) : null) + "]";
	}
	
	
}
