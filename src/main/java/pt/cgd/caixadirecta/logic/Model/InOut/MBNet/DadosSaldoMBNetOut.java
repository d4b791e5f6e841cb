/*
 * Holds one card's number as a String and two long amounts, maximum and available, each mapped by
 * Jackson under its accessor-derived name. It extends GenericQueryOut, so it also carries whatever
 * that type declares. Amounts missing from the JSON stay 0.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericQueryOut;

public class DadosSaldoMBNetOut extends GenericQueryOut {
    private String numeroCartao;
    private long montanteMaximo;
    private long montanteDisponivel;

    public DadosSaldoMBNetOut() {
    }

    @JsonGetter
    public String getNumeroCartao() {
        return numeroCartao;
    }

    @JsonSetter
    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    @JsonGetter
    public long getMontanteMaximo() {
        return montanteMaximo;
    }

    @JsonSetter
    public void setMontanteMaximo(long montanteMaximo) {
        this.montanteMaximo = montanteMaximo;
    }

    @JsonGetter
    public long getMontanteDisponivel() {
        return montanteDisponivel;
    }

    @JsonSetter
    public void setMontanteDisponivel(long montanteDisponivel) {
        this.montanteDisponivel = montanteDisponivel;
    }
}
