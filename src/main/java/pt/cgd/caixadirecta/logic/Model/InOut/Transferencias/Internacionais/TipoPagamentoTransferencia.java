/*
 * Pairs a payment-type code ("co") with its description ("de") for JSON exchange, storing both as
 * given.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class TipoPagamentoTransferencia {

    private String codigo;
    private String descricao;

    @JsonProperty("co")
    public String getCodigo() {
        return codigo;
    }
    @JsonSetter("co")
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @JsonProperty("de")
    public String getDescricao() {
        return descricao;
    }
    @JsonSetter("de")
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes so the start and end of each value stay visible in
        // logs. A null field prints as 'null'.
        return "TipoPagamentoTransferencia{" +
                "codigo='" + codigo + '\'' +
                ", descricao='" + descricao + '\'' +
                '}';
    }
    
}
