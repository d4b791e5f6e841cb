/*
 * Data holder for one temporary card entry; ConsultaMBNetOut holds a list of these. It pairs codes
 * with text: codigoSituacaoCartaoTemporario with situacaoCartaoTemporario, codigoMotivoAbate with
 * motivoAbate, and each MBNet type and state value with a Desc counterpart. Every accessor carries
 * a bare @JsonGetter or @JsonSetter, so Jackson uses the name derived from the method, such as
 * "numeroCartaoTemporario", rather than a short key. It implements Serializable and holds only
 * String and long fields, so an instance can pass through Java serialization as it stands.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class CartaoMBNet implements Serializable {

    private String codigoMotivoAbate;
    private String codigoSituacaoCartaoTemporario;
    /**
     * Held as a long like the amount fields below; a key missing from the JSON leaves it at 0.
     */
    private long dataExpiracaoCartao;
    private String designacaoCartaoTemporario;
    /**
     * montanteIndicativo, saldoDisponivel and valorUtilizador are all longs that Jackson reads
     * from JSON numbers; the class applies no range or sign check to any of them.
     */
    private long montanteIndicativo;
    private String motivoAbate;
    private String numeroCartaoTemporario;
    private long saldoDisponivel;
    private String situacaoCartaoTemporario;

    /**
     * These MBNet fields come in value and Desc pairs, and each half has its own setter, so
     * nothing here keeps a Desc text matched to its value.
     */
    private String temporaryCardStateMBNet;
    private String temporaryCardStateMBNetDesc;
    private String temporaryCardTypeMBNet;
    private String temporaryCardTypeMBNetDesc;

    private long valorUtilizador;

    /**
     * Public no-argument constructor that Jackson uses to create the instance before it calls the
     * setters.
     */
    public CartaoMBNet() {
    }

    @JsonGetter
    public long getDataExpiracaoCartao() {
        return dataExpiracaoCartao;
    }

    @JsonSetter
    public void setDataExpiracaoCartao(long dataExpiracaoCartao) {
        this.dataExpiracaoCartao = dataExpiracaoCartao;
    }

    /**
     * Serialized as "numeroCartaoTemporario", the same name as the field in MBNetCancelarIn.
     */
    @JsonGetter
    public String getNumeroCartaoTemporario() {
        return numeroCartaoTemporario;
    }

    @JsonSetter
    public void setNumeroCartaoTemporario(String numeroCartaoTemporario) {
        this.numeroCartaoTemporario = numeroCartaoTemporario;
    }

    @JsonGetter
    public String getCodigoSituacaoCartaoTemporario() {
        return codigoSituacaoCartaoTemporario;
    }

    @JsonSetter
    public void setCodigoSituacaoCartaoTemporario(String codigoSituacaoCartaoTemporario) {
        this.codigoSituacaoCartaoTemporario = codigoSituacaoCartaoTemporario;
    }

    @JsonGetter
    public String getSituacaoCartaoTemporario() {
        return situacaoCartaoTemporario;
    }

    @JsonSetter
    public void setSituacaoCartaoTemporario(String situacaoCartaoTemporario) {
        this.situacaoCartaoTemporario = situacaoCartaoTemporario;
    }

    @JsonGetter
    public String getCodigoMotivoAbate() {
        return codigoMotivoAbate;
    }

    @JsonSetter
    public void setCodigoMotivoAbate(String codigoMotivoAbate) {
        this.codigoMotivoAbate = codigoMotivoAbate;
    }

    @JsonGetter
    public String getMotivoAbate() {
        return motivoAbate;
    }

    @JsonSetter
    public void setMotivoAbate(String motivoAbate) {
        this.motivoAbate = motivoAbate;
    }

    @JsonGetter
    public String getTemporaryCardTypeMBNet() {
        return temporaryCardTypeMBNet;
    }

    @JsonSetter
    public void setTemporaryCardTypeMBNet(String temporaryCardTypeMBNet) {
        this.temporaryCardTypeMBNet = temporaryCardTypeMBNet;
    }

    @JsonGetter
    public String getTemporaryCardTypeMBNetDesc() {
        return temporaryCardTypeMBNetDesc;
    }

    @JsonSetter
    public void setTemporaryCardTypeMBNetDesc(String temporaryCardTypeMBNetDesc) {
        this.temporaryCardTypeMBNetDesc = temporaryCardTypeMBNetDesc;
    }


    @JsonGetter
    public String getDesignacaoCartaoTemporario() {
        return designacaoCartaoTemporario;
    }

    @JsonSetter
    public void setDesignacaoCartaoTemporario(String designacaoCartaoTemporario) {
        this.designacaoCartaoTemporario = designacaoCartaoTemporario;
    }

    @JsonGetter
    public String getTemporaryCardStateMBNet() {
        return temporaryCardStateMBNet;
    }

    @JsonSetter
    public void setTemporaryCardStateMBNet(String temporaryCardStateMBNet) {
        this.temporaryCardStateMBNet = temporaryCardStateMBNet;
    }

    @JsonGetter
    public String getTemporaryCardStateMBNetDesc() {
        return temporaryCardStateMBNetDesc;
    }

    @JsonSetter
    public void setTemporaryCardStateMBNetDesc(String temporaryCardStateMBNetDesc) {
        this.temporaryCardStateMBNetDesc = temporaryCardStateMBNetDesc;
    }

    @JsonGetter
    public long getMontanteIndicativo() {
        return montanteIndicativo;
    }

    @JsonSetter
    public void setMontanteIndicativo(long montanteIndicativo) {
        this.montanteIndicativo = montanteIndicativo;
    }

    @JsonGetter
    public long getSaldoDisponivel() {
        return saldoDisponivel;
    }

    @JsonSetter
    public void setSaldoDisponivel(long saldoDisponivel) {
        this.saldoDisponivel = saldoDisponivel;
    }

    @JsonGetter
    public long getValorUtilizador() {
        return valorUtilizador;
    }

    @JsonSetter
    public void setValorUtilizador(long valorUtilizador) {
        this.valorUtilizador = valorUtilizador;
    }
}
