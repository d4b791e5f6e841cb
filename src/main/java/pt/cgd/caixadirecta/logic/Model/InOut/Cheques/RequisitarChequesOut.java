/*
 * Holds the charges of a cheque request on top of a generic operation result: currency, charge,
 * tax and total amounts plus a comment, each under a short JSON key. Amounts are whole numbers
 * kept as given; nothing here adds the charge and taxes into the total.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class RequisitarChequesOut extends ResultadoOperacao {
    /**
     * The no-argument constructor sets this to the text "0", not to empty text.
     */
    private String moedaEncargos; // moe
    private Long montanteEncargos; // me
    private Long montanteImpostoCheque; // mic
    private Long montanteImpostos; // mi
    private Long montanteTotal; // mt
    private String comentario; // c

    /**
     * Every amount starts at zero and the comment empty, so the getters return non-null values
     * until set.
     */
    public RequisitarChequesOut() {
        this.moedaEncargos = "0";
        this.montanteEncargos = new Long("0");
        this.montanteImpostoCheque = new Long("0");
        this.montanteImpostos = new Long("0");
        this.montanteTotal = new Long("0");
        this.comentario = "";
    }

    /**
     * Parameter order differs from field order: charge, taxes, total, currency, cheque tax,
     * comment. Passing values in field order still compiles, since four parameters are Long, but
     * it puts the amounts into other fields.
     */
    public RequisitarChequesOut(Long montanteEncargos, Long montanteImpostos, Long montanteTotal, String moedaEncargos,
            Long montanteImpostoCheque, String comentario) {
        this.moedaEncargos = moedaEncargos;
        this.montanteEncargos = montanteEncargos;
        this.montanteImpostoCheque = montanteImpostoCheque;
        this.montanteImpostos = montanteImpostos;
        this.montanteTotal = montanteTotal;
        this.comentario = comentario;
    }

    @JsonProperty("c")
    public String getComentario() {
        return comentario;
    }

    @JsonProperty("moe")
    public String getMoedaEncargos() {
        return moedaEncargos;
    }

    @JsonProperty("me")
    public Long getMontanteEncargos() {
        return montanteEncargos;
    }

    @JsonProperty("mic")
    public Long getMontanteImpostoCheque() {
        return montanteImpostoCheque;
    }

    @JsonProperty("mi")
    public Long getMontanteImpostos() {
        return montanteImpostos;
    }

    @JsonProperty("mt")
    public Long getMontanteTotal() {
        return montanteTotal;
    }

    @JsonSetter("c")
    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    @JsonSetter("moe")
    public void setMoedaEncargos(String moedaEncargos) {
        this.moedaEncargos = moedaEncargos;
    }

    /**
     * A JSON null sets the amount to null, replacing the zero default.
     */
    @JsonSetter("me")
    public void setMontanteEncargos(Long montanteEncargos) {
        this.montanteEncargos = montanteEncargos;
    }

    @JsonSetter("mic")
    public void setMontanteImpostoCheque(Long montanteImpostoCheque) {
        this.montanteImpostoCheque = montanteImpostoCheque;
    }

    @JsonSetter("mi")
    public void setMontanteImpostos(Long montanteImpostos) {
        this.montanteImpostos = montanteImpostos;
    }

    @JsonSetter("mt")
    public void setMontanteTotal(Long montanteTotal) {
        this.montanteTotal = montanteTotal;
    }
}
