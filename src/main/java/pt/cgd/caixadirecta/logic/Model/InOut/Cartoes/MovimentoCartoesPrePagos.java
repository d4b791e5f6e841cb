/*
 * Movement kept exactly as received: dates stay as strings and amounts stay as boxed Long values,
 * with no parsing or wrapping, unlike the movement classes that build Date and MonetaryValue
 * objects. Each field maps to a one- or two-letter JSON key through matching getter and setter
 * annotations, so serialized output uses the same keys as the input.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class MovimentoCartoesPrePagos implements Serializable {

    private String dataMovimento;
    private String dataValorMovimento;
    private String descricaoMovimento;
    /**
     * Boxed, so an absent or null amount stays null rather than becoming 0, and callers must check
     * it before unboxing.
     */
    private Long montanteCredito;
    private Long montanteDebito;

    @JsonProperty("dm")
    public String getDataMovimento() {
        return dataMovimento;
    }

    @JsonProperty("dv")
    public String getDataValorMovimento() {
        return dataValorMovimento;
    }

    @JsonProperty("d")
    public String getDescricaoMovimento() {
        return descricaoMovimento;
    }

    @JsonProperty("mc")
    public Long getMontanteCredito() {
        return montanteCredito;
    }

    @JsonProperty("md")
    public Long getMontanteDebito() {
        return montanteDebito;
    }

    @JsonSetter("dm")
    public void setDataMovimento(String dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    @JsonSetter("dv")
    public void setDataValorMovimento(String dataValorMovimento) {
        this.dataValorMovimento = dataValorMovimento;
    }

    @JsonSetter("d")
    public void setDescricaoMovimento(String descricaoMovimento) {
        this.descricaoMovimento = descricaoMovimento;
    }

    @JsonSetter("mc")
    public void setMontanteCredito(Long montanteCredito) {
        this.montanteCredito = montanteCredito;
    }

    @JsonSetter("md")
    public void setMontanteDebito(Long montanteDebito) {
        this.montanteDebito = montanteDebito;
    }
}
