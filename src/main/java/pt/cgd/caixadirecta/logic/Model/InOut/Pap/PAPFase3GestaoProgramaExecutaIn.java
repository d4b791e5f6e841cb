/*
 * A request to execute a program change, carrying flags to alter or cancel it plus the account,
 * the destination savings account, the rounding method and the base value, each under a short
 * Jackson key. It extends GenericOperationIn, so it also carries whatever that base type holds. It
 * uses the same keys as PAPFase3GestaoProgramaSimulaIn.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class PAPFase3GestaoProgramaExecutaIn extends GenericOperationIn {

    /**
     * Fixes the serialization version; changing the fields without updating it can break reading
     * of instances serialized earlier.
     */
    private static final long serialVersionUID = 7277253209578022250L;

    /**
     * The class does not relate alterarPrograma and cancelarPrograma. Both default to false, and
     * either one, both or neither can be set.
     */
    private boolean alterarPrograma;

    private boolean cancelarPrograma;

    private String conta;

    private String contaPoupancaDestino;

    private String metodoArredondamento;

    /**
     * A primitive long, so it reads 0 when "vb" is absent from the input.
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
        return "PAPFase3GestaoProgramaExecutaIn [cancelarPrograma=" + this.cancelarPrograma + ", alterarPrograma=" + this.alterarPrograma + ", conta=" + this.conta + ", contaPoupancaDestino=" + this.contaPoupancaDestino + ", metodoArredondamento="
            + this.metodoArredondamento + ", valorBase=" + this.valorBase + "]";
    }

}
