/*
 * Response with a list of movements and totals of credits and debits, read from the keys "m", "tc"
 * and "td". The totals are primitive longs, so they read as 0 when their keys are absent. The list
 * has no initial value, so it stays null when "m" is missing.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MovimentosCartoesPrePagoOut implements GenericOut {

    private List<MovimentoCartoesPrePagos> movimentos;
    private long totalCreditos;
    private long totalDebitos;

    @JsonProperty("m")
    public List<MovimentoCartoesPrePagos> getMovimentos() {
        return movimentos;
    }

    @JsonProperty("tc")
    public long getTotalCreditos() {
        return totalCreditos;
    }

    @JsonProperty("td")
    public long getTotalDebitos() {
        return totalDebitos;
    }

    @JsonSetter("m")
    public void setMovimentos(List<MovimentoCartoesPrePagos> movimentos) {
        this.movimentos = movimentos;
    }

    @JsonSetter("tc")
    public void setTotalCreditos(long totalCreditos) {
        this.totalCreditos = totalCreditos;
    }

    @JsonSetter("td")
    public void setTotalDebitos(long totalDebitos) {
        this.totalDebitos = totalDebitos;
    }
}
