/*
 * Carries the settings of one selected program, under the same short Jackson keys as the full
 * screen response ("cpa", "cpd", "ma", "vb", "vbl"). These are whether rounding is on, the
 * destination savings account, the rounding method, the base value and a list of base values. Each
 * getter and setter share a key, so values keep their field when written out and read back.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PAPFase3DadosEcranGestaoProgramaSelecionadoOut implements GenericOut {

    private boolean comProgramaArredondamento;

    private String contaPoupancaDestino;

    private String metodoArredondamento;

    /**
     * A primitive long, so it stays 0 rather than null when "vb" is missing from the input.
     */
    private long valorBase;

    private List<Long> valorBaseLista;

    /**
     * Only the list needs creating here; until set, the strings stay null, the boolean stays false
     * and valorBase stays 0.
     */
    public PAPFase3DadosEcranGestaoProgramaSelecionadoOut() {
        this.valorBaseLista = new ArrayList<Long>();
    }

    @JsonGetter("cpd")
    public String getContaPoupancaDestino() {
        return this.contaPoupancaDestino;
    }

    @JsonGetter("ma")
    public String getMetodoArredondamento() {
        return this.metodoArredondamento;
    }

    @JsonGetter("vb")
    public long getValorBase() {
        return this.valorBase;
    }

    @JsonGetter("vbl")
    public List<Long> getValorBaseLista() {
        return this.valorBaseLista;
    }

    @JsonGetter("cpa")
    public boolean isComProgramaArredondamento() {
        return this.comProgramaArredondamento;
    }

    @JsonSetter("cpa")
    public void setComProgramaArredondamento(boolean comProgramaArredondamento) {
        this.comProgramaArredondamento = comProgramaArredondamento;
    }

    @JsonSetter("cpd")
    public void setContaPoupancaDestino(String contaPoupancaDestino) {
        this.contaPoupancaDestino = contaPoupancaDestino;
    }

    @JsonSetter("ma")
    public void setMetodoArredondamento(String metodoArredondamento) {
        this.metodoArredondamento = metodoArredondamento;
    }

    @JsonSetter("vb")
    public void setValorBase(long valorBase) {
        this.valorBase = valorBase;
    }

    @JsonSetter("vbl")
    public void setValorBaseLista(List<Long> valorBaseLista) {
        this.valorBaseLista = valorBaseLista;
    }

    @Override
    public String toString() {
        // Of all the fields, only valorBaseLista is cut short, to its first ten entries. For
        // example, a list of 12 values prints values 0 to 9, and a null list prints "null".
        return "PAPFase3DadosEcranGestaoProgramaSelecionadoOut [comProgramaArredondamento=" + this.comProgramaArredondamento + ", contaPoupancaDestino=" + this.contaPoupancaDestino + ", metodoArredondamento="
            + this.metodoArredondamento + ", valorBaseLista=" + (this.valorBaseLista != null ? this.valorBaseLista.subList(0, Math.min(this.valorBaseLista.size(), 10)) : null) + ", valorBase=" + this.valorBase + "]";
    }

}
