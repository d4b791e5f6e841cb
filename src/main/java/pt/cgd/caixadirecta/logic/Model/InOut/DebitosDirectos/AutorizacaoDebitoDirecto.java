/*
 * Holds one direct-debit authorization as JSON data. Jackson maps each of its six fields to a
 * short key, and each getter and setter pair uses the same key, so reading and then writing an
 * object gives back the same keys. Instances arrive as items of the "ladc" list in
 * ListaDebitosDirectosOut. One can be sent back inside DetalheDebitoDirectoIn under "adc". No
 * value is checked or converted.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * <code>AutorizacaoDebitoDirecto</code> é uma classe auxiliar usada pelos computadores para tratar da informação
 * devolvida pela consulta de lista de débitos directos.
 *
 */
public class AutorizacaoDebitoDirecto {

    private String dataCriacao;
    private String entidadeCredora;
    private String numAutorizacao;
    private String situacao;
    private String conta;
    /**
     * This is a primitive, so if the "sp" key is absent the flag stays false.
     */
    private boolean sepa;

    @JsonProperty("dc")
    public String getDataCriacao() {
        return dataCriacao;
    }

    @JsonSetter("dc")
    public void setDataCriacao(String dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    @JsonProperty("ec")
    public String getEntidadeCredora() {
        return entidadeCredora;
    }

    @JsonSetter("ec")
    public void setEntidadeCredora(String entidadeCredora) {
        this.entidadeCredora = entidadeCredora;
    }

    @JsonProperty("na")
    public String getNumAutorizacao() {
        return numAutorizacao;
    }

    @JsonSetter("na")
    public void setNumAutorizacao(String numAutorizacao) {
        this.numAutorizacao = numAutorizacao;
    }

    /**
     * The status uses key "s" here, while DetalheAutorizacaoDebitoDirecto reads it under "st", so
     * the two payloads name the same value differently.
     */
    @JsonProperty("s")
    public String getSituacao() {
        return situacao;
    }

    @JsonSetter("s")
    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    @JsonProperty("c")
    public String getConta() {
        return conta;
    }

    @JsonSetter("c")
    public void setConta(String conta) {
        this.conta = conta;
    }

    @JsonProperty("sp")
    public boolean isSepa() {
        return sepa;
    }

    @JsonSetter("sp")
    public void setSepa(boolean sepa) {
        this.sepa = sepa;
    }
}
