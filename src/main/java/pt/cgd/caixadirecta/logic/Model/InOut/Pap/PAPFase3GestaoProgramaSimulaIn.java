/*
 * A request to simulate a program change, with the same six fields and JSON keys as
 * PAPFase3GestaoProgramaExecutaIn ("ap", "cp", "c", "cpd", "ma", "vb"). It implements GenericIn
 * directly instead of extending GenericOperationIn, so it has no serialVersionUID and none of that
 * base type's data.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class PAPFase3GestaoProgramaSimulaIn implements GenericIn {

    /**
     * Both flags default to false and are independent; nothing here stops both from being true at
     * once.
     */
    private boolean alterarPrograma;
    private boolean cancelarPrograma;
    private String conta;
    private String contaPoupancaDestino;
    private String metodoArredondamento;
    /**
     * A primitive long, read as 0 when "vb" is missing.
     */
    private long valorBase;

    @JsonGetter("c")
    public String getConta() {
        return this.conta;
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

    @JsonGetter("ap")
    public boolean isAlterarPrograma() {
        return this.alterarPrograma;
    }

    @JsonGetter("cp")
    public boolean isCancelarPrograma() {
        return this.cancelarPrograma;
    }

    @JsonSetter("ap")
    public void setAlterarPrograma(boolean alterarPrograma) {
        this.alterarPrograma = alterarPrograma;
    }

    @JsonSetter("cp")
    public void setCancelarPrograma(boolean cancelarPrograma) {
        this.cancelarPrograma = cancelarPrograma;
    }

    @JsonSetter("c")
    public void setConta(String conta) {
        this.conta = conta;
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

    @Override
    public String toString() {
        // Prints every field, flags first, so a logged request shows the whole simulation input.
        return "PAPFase3GestaoProgramaSimulaIn [cancelarPrograma=" + this.cancelarPrograma + ", alterarPrograma=" + this.alterarPrograma + ", conta=" + this.conta + ", contaPoupancaDestino=" + this.contaPoupancaDestino + ", metodoArredondamento="
            + this.metodoArredondamento + ", valorBase=" + this.valorBase + "]";
    }

    /**
     * Returns null rather than building a JSONObject, so the GenericIn JSON method yields nothing
     * for this request.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

}
