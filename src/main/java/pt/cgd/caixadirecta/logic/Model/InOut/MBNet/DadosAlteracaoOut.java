/*
 * Output holding a selected card's number, maximum amount and available amount, plus a list of
 * CartaoInfo entries under "cartoesLista". The three Sel values are longs, so any of them the JSON
 * omits stays at 0. The list is stored and returned by reference.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartaoInfo;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosAlteracaoOut implements GenericOut {

    /**
     * Unlike the String card numbers elsewhere in this package, this one is a long, so Jackson
     * expects a JSON number for it and it is carried as a plain number with no leading zeros.
     */
    private long numeroCartaoSel;
    private long montanteMaximoCartaoSel;
    private long montanteDisponivelCartaoSel;
    private List<CartaoInfo> cartoesLista;

    public DadosAlteracaoOut() {
    }

    @JsonGetter
    public long getNumeroCartaoSel() {
        return numeroCartaoSel;
    }

    @JsonSetter
    public void setNumeroCartaoSel(long numeroCartaoSel) {
        this.numeroCartaoSel = numeroCartaoSel;
    }

    @JsonGetter
    public long getMontanteMaximoCartaoSel() {
        return montanteMaximoCartaoSel;
    }

    @JsonSetter
    public void setMontanteMaximoCartaoSel(long montanteMaximoCartaoSel) {
        this.montanteMaximoCartaoSel = montanteMaximoCartaoSel;
    }

    @JsonGetter
    public long getMontanteDisponivelCartaoSel() {
        return montanteDisponivelCartaoSel;
    }

    @JsonSetter
    public void setMontanteDisponivelCartaoSel(long montanteDisponivelCartaoSel) {
        this.montanteDisponivelCartaoSel = montanteDisponivelCartaoSel;
    }

    @JsonGetter("cartoesLista")
    public List<CartaoInfo> getCartoesLista() {
        return cartoesLista;
    }

    @JsonSetter("cartoesLista")
    public void setCartoesLista(List<CartaoInfo> cartoesLista) {
        this.cartoesLista = cartoesLista;
    }
}
