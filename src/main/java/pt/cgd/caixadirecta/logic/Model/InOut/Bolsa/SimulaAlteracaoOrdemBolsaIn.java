/*
 * Request to simulate changing an order: the existing order object plus the new amount, bond
 * amount, stop amount, validity date, quantity and account. It extends GenericOperationIn, so
 * inherited operation data comes with it. Each of its own fields is bound to a short JSON key
 * through a getter and setter pair.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class SimulaAlteracaoOrdemBolsaIn extends GenericOperationIn {
    private static final long serialVersionUID = 2175146884461410623L;
    /**
     * The field is named ordemBolsaObj, but it is exposed as getOrdemBolsa and setOrdemBolsa;
     * Jackson uses the key ob either way.
     */
    private OrdemBolsaObj ordemBolsaObj;
    private long montante;
    private long montanteObrigacoes;
    private long montanteStop;
    /**
     * The date is kept as a raw string, and nothing here parses it or checks its format.
     */
    private String dataValidade;
    private int quantidade;
    private String conta;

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


    @JsonProperty("ob")
    public OrdemBolsaObj getOrdemBolsa() {
        return ordemBolsaObj;
    }


    @JsonProperty("qnt")
    public int getQuantidade() {
        return quantidade;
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
