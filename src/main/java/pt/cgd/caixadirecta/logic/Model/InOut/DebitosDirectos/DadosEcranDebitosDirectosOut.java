package pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericQueryOut;

/**
 * <code>DadosEcranDebitosDirectosOut</code> regista os dados inicialmente devolvidos pelo Core Adapter com o
 * contexto de débitos directos, nomeadamente contas do utilizador e detalhes da conta seleccionada.
 *
 */
public class DadosEcranDebitosDirectosOut extends GenericQueryOut {

	/**
	 * Jackson names come from the annotations. The list is read and written as "cl", not as
	 * listaContas or contasLista.
	 */
	private Conta ecranConta;
	/**
	 * Not initialised, so it stays null when "cl" is absent, unlike the list in
	 * ListaDebitosDirectosOut.
	 */
	private List<Conta> listaContas;
	@JsonProperty("ec")
	public Conta getEcranConta() {
		return ecranConta;
	}
	@JsonProperty("cl")
	public List<Conta> getContasLista() {
		return listaContas;
	}
	@JsonSetter("ec")
	public void setEcranConta(Conta ecranConta) {
		this.ecranConta = ecranConta;
	}
	@JsonSetter("cl")
	public void setContasLista(List<Conta> contasLista) {
		this.listaContas = contasLista;
	}
	
	
	
	
}
