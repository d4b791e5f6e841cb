/*
 * Carries a cheque request as operation input: account, agency, address, cheque type and a screen
 * comment, each under a short JSON key. The no-argument constructor fills every field with an
 * empty string or a new empty object, while the full constructor stores the caller's objects as
 * given.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.Moradas;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class ExecucaoRequisitarChequesIn extends GenericOperationIn {
    /**
     * Fixed serialization id for this class's serialized form.
     */
    private static final long serialVersionUID = 4238419089120487486L;

    private String conta;
    private AgenciaCheques agenciaCheques;
    private Moradas morada;
    private TipoCheques tipoCheque;
    private String comentarioEcran;

    /**
     * Non-null defaults, so each getter returns a value until a setter, the full constructor or a
     * JSON null replaces it.
     */
    public ExecucaoRequisitarChequesIn() {
        this.conta = "";
        this.agenciaCheques = new AgenciaCheques();
        this.morada = new Moradas();
        this.tipoCheque = new TipoCheques();
        this.comentarioEcran = "";
    }

    /**
     * Keeps references, not copies: later changes to the passed agency, address or type objects
     * show through this request.
     */
    public ExecucaoRequisitarChequesIn(String conta, AgenciaCheques agenciaCheques, Moradas morada,
            TipoCheques tipoCheque, String comentarioEcran) {
        this.conta = conta;
        this.agenciaCheques = agenciaCheques;
        this.morada = morada;
        this.tipoCheque = tipoCheque;
        this.comentarioEcran = comentarioEcran;
    }

    /**
     * The field is agenciaCheques, but its accessors are getAgencia and setAgencia under the key
     * "a".
     */
    @JsonProperty("a")
    public AgenciaCheques getAgencia() {
        return agenciaCheques;
    }

    @JsonProperty("ce")
    public String getComentarioEcran() {
        return comentarioEcran;
    }

    @JsonProperty("c")
    public String getConta() {
        return conta;
    }

    @JsonProperty("m")
    public Moradas getMorada() {
        return morada;
    }

    @JsonProperty("tch")
    public TipoCheques getTipoCheque() {
        return tipoCheque;
    }

    @JsonSetter("a")
    public void setAgencia(AgenciaCheques agenciaCheques) {
        this.agenciaCheques = agenciaCheques;
    }

    @JsonSetter("ce")
    public void setComentarioEcran(String comentarioEcran) {
        this.comentarioEcran = comentarioEcran;
    }

    @JsonSetter("c")
    public void setConta(String conta) {
        this.conta = conta;
    }

    @JsonSetter("m")
    public void setMorada(Moradas morada) {
        this.morada = morada;
    }

    @JsonSetter("tch")
    public void setTipoCheque(TipoCheques tipoCheque) {
        this.tipoCheque = tipoCheque;
    }
}
