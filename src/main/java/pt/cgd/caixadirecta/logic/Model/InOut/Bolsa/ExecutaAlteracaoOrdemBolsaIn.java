/*
 * Carries the input for changing a stock-exchange order: target account, validity date, three
 * monetary amounts, the order itself and a quantity. Jackson reads and writes each field through
 * its annotated getter and setter pair, so every property appears in JSON under a short key
 * ("cnt", "dv", "mnt", "mnts", "monto", "ob", "qnt") rather than its Java name.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class ExecutaAlteracaoOrdemBolsaIn extends GenericOperationIn {

	private static final long serialVersionUID = -4807053961382092547L;
	
	private String conta;
	private String dataValidade;
	/**
	 * The three amounts are primitive longs, so a request without "mnt", "mnts" or "monto" leaves
	 * them at 0 rather than null.
	 */
	private long montante;
	private long montanteObrigacoes;
	private long montanteStop;
	private OrdemBolsaObj ordemBolsaObj;
	private int quantidade;

	public ExecutaAlteracaoOrdemBolsaIn() {

	}

	@JsonProperty("cnt")
	public String getConta() {
		return conta;
	}

	@JsonProperty("dv")
	public String getDataValidade() {
		return dataValidade;
	}

	@JsonProperty("mnt")
	public long getMontante() {
		return montante;
	}

	@JsonProperty("mnts")
	public long getMontanteStop() {
		return montanteStop;
	}

	/**
	 * The accessor names drop the Obj suffix of the field, but getter and setter still meet on the
	 * JSON key "ob".
	 */
	@JsonProperty("ob")
	public OrdemBolsaObj getOrdemBolsa() {
		return ordemBolsaObj;
	}

	@JsonProperty("qnt")
	public int getQuantidade() {
		return quantidade;
	}

	@JsonSetter("cnt")
	public void setConta(String conta) {
		this.conta = conta;
	}

	@JsonSetter("dv")
	public void setDataValidade(String dataValidade) {
		this.dataValidade = dataValidade;
	}

	@JsonSetter("mnt")
	public void setMontante(long montante) {
		this.montante = montante;
	}

	@JsonSetter("mnts")
	public void setMontanteStop(long montanteStop) {
		this.montanteStop = montanteStop;
	}

	@JsonSetter("ob")
	public void setOrdemBolsa(OrdemBolsaObj ordemBolsaObj) {
		this.ordemBolsaObj = ordemBolsaObj;
	}

	@JsonSetter("qnt")
	public void setQuantidade(int quantidade) {
		this.quantidade = quantidade;
	}

	@JsonGetter("monto")
	public long getMontanteObrigacoes() {
		return montanteObrigacoes;
	}

	@JsonSetter("monto")
	public void setMontanteObrigacoes(long montanteObrigacoes) {
		this.montanteObrigacoes = montanteObrigacoes;
	}

}
