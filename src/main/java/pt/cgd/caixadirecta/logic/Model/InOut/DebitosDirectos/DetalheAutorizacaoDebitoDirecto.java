/*
 * Carries the full detail of one direct-debit authorization. DetalheDebitoDirectoOut receives it
 * under "dadc", and ComprovativoDetalheDebitoDirectoIn sends it under the same key. Jackson binds
 * each of the fifteen fields through a getter and setter pair that share one short key. No value
 * is validated, parsed or derived in this class, so its fields hold exactly what the JSON
 * contained. Fields whose keys are missing keep their Java defaults: null for the strings, false
 * for sepa and 0 for montanteMaximo.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * <code>DetalheAutorizacaoDebitoDirecto</code> é uma classe auxiliar usada pelos computadores para tratar da informação
 * devolvida (os dados detalhados de um débito directo seleccionado) pela consulta de detalhe de débitos directos.
 *
 */
public class DetalheAutorizacaoDebitoDirecto {

    /**
     * This is a primitive, so an absent "sp" key cannot be told apart from an explicit false.
     */
    private boolean sepa;
    private String iban;
    private String conta;
    private String	bicSwift;
    private String dataCriacao;
    private String entidadeCredora;
    private String numAutorizacao;
    private String situacao;
    private String	tipoProtocolo;
    private String	situacaoAceitacao;
    /**
     * Like the other date fields, these stay as raw strings, so the service decides their format
     * and no date arithmetic happens here.
     */
    private String	dataAceitacao;
    private String	dataUltimaActualizacao;
    private String	pedidoEfectuadoEm;
    /**
     * Held as a whole number with no scale or currency in this class. When "mm" is missing it
     * reads 0, which looks the same as a maximum of zero that was actually sent.
     */
    private long	montanteMaximo;
    private String	dataLimite;

    @JsonProperty("sp")
    public boolean isSepa() {
        return sepa;
    }
    @JsonSetter("sp")
    public void setSepa(boolean sepa) {
        this.sepa = sepa;
    }
    @JsonProperty("ib")
    public String getIban() {
        return iban;
    }
    @JsonSetter("ib")
    public void setIban(String iban) {
        this.iban = iban;
    }
    /**
     * The account uses key "cnt" here, while AutorizacaoDebitoDirecto and DetalheDebitoDirectoIn
     * use "c", so code that copies between them must map the key by hand.
     */
    @JsonProperty("cnt")
    public String getConta() {
        return conta;
    }
    @JsonSetter("cnt")
    public void setConta(String conta) {
        this.conta = conta;
    }
    @JsonProperty("bs")
    public String getBicSwift() {
        return bicSwift;
    }
    @JsonSetter("bs")
    public void setBicSwift(String bicSwift) {
        this.bicSwift = bicSwift;
    }
    /**
     * "dc", "ec" and "na" match the keys in AutorizacaoDebitoDirecto, so those three values keep
     * their names between the list payload and the detail payload.
     */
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
     * The status is keyed "st" here but "s" in the list item class.
     */
    @JsonProperty("st")
    public String getSituacao() {
        return situacao;
    }
    @JsonSetter("st")
    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }
    @JsonProperty("tp")
    public String getTipoProtocolo() {
        return tipoProtocolo;
    }
    @JsonSetter("tp")
    public void setTipoProtocolo(String tipoProtocolo) {
        this.tipoProtocolo = tipoProtocolo;
    }
    @JsonProperty("sa")
    public String getSituacaoAceitacao() {
        return situacaoAceitacao;
    }
    @JsonSetter("sa")
    public void setSituacaoAceitacao(String situacaoAceitacao) {
        this.situacaoAceitacao = situacaoAceitacao;
    }
    @JsonProperty("da")
    public String getDataAceitacao() {
        return dataAceitacao;
    }
    @JsonSetter("da")
    public void setDataAceitacao(String dataAceitacao) {
        this.dataAceitacao = dataAceitacao;
    }
    @JsonProperty("dua")
    public String getDataUltimaActualizacao() {
        return dataUltimaActualizacao;
    }
    @JsonSetter("dua")
    public void setDataUltimaActualizacao(String dataUltimaActualizacao) {
        this.dataUltimaActualizacao = dataUltimaActualizacao;
    }
    @JsonProperty("pe")
    public String getPedidoEfectuadoEm() {
        return pedidoEfectuadoEm;
    }
    @JsonSetter("pe")
    public void setPedidoEfectuadoEm(String pedidoEfectuadoEm) {
        this.pedidoEfectuadoEm = pedidoEfectuadoEm;
    }
    @JsonProperty("mm")
    public long getMontanteMaximo() {
        return montanteMaximo;
    }
    @JsonSetter("mm")
    public void setMontanteMaximo(long montanteMaximo) {
        this.montanteMaximo = montanteMaximo;
    }
    @JsonProperty("dl")
    public String getDataLimite() {
        return dataLimite;
    }
    @JsonSetter("dl")
    public void setDataLimite(String dataLimite) {
        this.dataLimite = dataLimite;
    }



}
