/*
 * One movement row, used as the element type of the list in MovimentosCartaoTempOut. Each row
 * carries a merchant name, a date-time string, an operation code with its description, an
 * operation state with its description, and an amount. Jackson maps every field by the accessor
 * name, and the class implements Serializable so rows can also go through Java serialization.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * Serializable works here because each field is a String or a long, both of which serialize
 * without extra handling.
 */
public class MovimentoCartaoTemp implements Serializable {

    private String nomeComerciante;
    /**
     * Kept as received text; it is never parsed into a date, so sorting or comparing rows by this
     * value compares strings.
     */
    private String dataHora;
    /**
     * Code and description arrive as separate fields; nothing links them, so the description is
     * not derived from the code.
     */
    private String operacao;
    private String operacaoDescricao;
    /**
     * State code paired with estadoOperacaoDescricao in the same way as operacao and its
     * description.
     */
    private String estadoOperacao;
    private String estadoOperacaoDescricao;
    /**
     * Primitive long, so a row without an amount reads 0, and no fractional part is possible.
     */
    private long montante;

    @JsonGetter
    public String getNomeComerciante() {
        return this.nomeComerciante;
    }

    @JsonSetter
    public void setNomeComerciante(String nomeComerciante) {
        this.nomeComerciante = nomeComerciante;
    }

    @JsonGetter
    public String getDataHora() {
        return this.dataHora;
    }

    @JsonSetter
    public void setDataHora(String dataHora) {
        this.dataHora = dataHora;
    }

    @JsonGetter
    public String getOperacao() {
        return this.operacao;
    }

    @JsonSetter
    public void setOperacao(String operacao) {
        this.operacao = operacao;
    }

    @JsonGetter
    public String getOperacaoDescricao() {
        return this.operacaoDescricao;
    }

    @JsonSetter
    public void setOperacaoDescricao(String operacaoDescricao) {
        this.operacaoDescricao = operacaoDescricao;
    }

    @JsonGetter
    public String getEstadoOperacao() {
        return this.estadoOperacao;
    }

    @JsonSetter
    public void setEstadoOperacao(String estadoOperacao) {
        this.estadoOperacao = estadoOperacao;
    }

    @JsonGetter
    public String getEstadoOperacaoDescricao() {
        return this.estadoOperacaoDescricao;
    }

    @JsonSetter
    public void setEstadoOperacaoDescricao(String estadoOperacaoDescricao) {
        this.estadoOperacaoDescricao = estadoOperacaoDescricao;
    }

    @JsonGetter
    public long getMontante() {
        return this.montante;
    }

    @JsonSetter
    public void setMontante(long montante) {
        this.montante = montante;
    }

}
