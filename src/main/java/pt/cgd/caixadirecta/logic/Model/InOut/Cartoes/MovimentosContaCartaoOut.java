/*
 * Response for a card account: its cards, a description, its movements and a balances object, all
 * bound to short JSON keys. Both lists start as empty ArrayLists, so a response lacking "cl" or
 * "movccl" still yields empty lists. An explicit JSON null passes through the setter and leaves
 * the list null. saldosMovimentosCredito has no default and stays null if "smc" is absent.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MovimentosContaCartaoOut implements GenericOut
{
    // Lista com os Cartões
    private List<Cartao> cartoesList = new ArrayList<Cartao>();

    // Descrição da Conta
    private String descricaoContaCartao;

    // Lista com os Movimentos da Conta Cartão
    private List<MovimentoCartao> movimentosContaCartaoList = new ArrayList<MovimentoCartao>();

    // Saldos
    private SaldosMovimentosCredito saldosMovimentosCredito;

    @JsonProperty("cl")
    public List<Cartao> getCartoesList() {
        return cartoesList;
    }

    @JsonProperty("dcc")
    public String getDescricaoContaCartao() {
        return descricaoContaCartao;
    }

    @JsonProperty("movccl")
    public List<MovimentoCartao> getMovimentosContaCartaoList() {
        return movimentosContaCartaoList;
    }

    @JsonProperty("smc")
    public SaldosMovimentosCredito getSaldosMovimentosCredito() {
        return saldosMovimentosCredito;
    }

    @JsonSetter("cl")
    public void setCartoesList(List<Cartao> cartoesList) {
        // Stores the caller's list reference directly, so later changes to that list show through
        // the getter, and the reverse.
        this.cartoesList = cartoesList;
    }

    @JsonSetter("dcc")
    public void setDescricaoContaCartao(String descricaoContaCartao) {
        this.descricaoContaCartao = descricaoContaCartao;
    }

    @JsonSetter("movccl")
    public void setMovimentosContaCartaoList(List<MovimentoCartao> movimentosContaCartaoList) {
        this.movimentosContaCartaoList = movimentosContaCartaoList;
    }

    @JsonSetter("smc")
    public void setSaldosMovimentosCredito(SaldosMovimentosCredito saldosMovimentosCredito) {
        this.saldosMovimentosCredito = saldosMovimentosCredito;
    }

    @Override
    public String toString() {
        // Prints both whole lists, which calls toString on every Cartao and MovimentoCartao entry.
        return "MovimentosContaCartaoOut [cartoesList=" + cartoesList + ", descricaoContaCartao=" + descricaoContaCartao + ", movimentosContaCartaoList=" + movimentosContaCartaoList
                + ", saldosMovimentosCredito=" + saldosMovimentosCredito + "]";
    }

}
