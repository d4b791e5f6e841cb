/*
 * Holds a contract id, a card account number, a card info item, a list of extract dates and the
 * available credit, each mapped to a short JSON key by paired getter and setter annotations. The
 * nested item and the list elements are GenericKeyValueItem objects that Jackson builds with that
 * class's own mapping.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;

public class CartaoPrePago implements Serializable {
    private GenericKeyValueItem cardInfo;
    /**
     * The Long wrappers keep contractId and creditoDisponivel null when their keys are absent,
     * unlike the primitive longs in CashAdvanceOpIn and CartaoInfoSaldo.
     */
    private Long contractId;
    private Long creditoDisponivel;
    private List<GenericKeyValueItem> extractDates;
    private String numeroContaCartao;

    @JsonProperty("ci")
    public GenericKeyValueItem getCardInfo() {
        return cardInfo;
    }

    @JsonSetter("ci")
    public void setCardInfo(GenericKeyValueItem cardInfo) {
        this.cardInfo = cardInfo;
    }

    @JsonProperty("cci")
    public Long getContractId() {
        return contractId;
    }

    @JsonSetter("cci")
    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    @JsonProperty("cd")
    public Long getCreditoDisponivel() {
        return creditoDisponivel;
    }

    @JsonSetter("cd")
    public void setCreditoDisponivel(Long creditoDisponivel) {
        this.creditoDisponivel = creditoDisponivel;
    }

    @JsonProperty("ed")
    public List<GenericKeyValueItem> getExtractDates() {
        return extractDates;
    }

    @JsonSetter("ed")
    public void setExtractDates(List<GenericKeyValueItem> extractDates) {
        this.extractDates = extractDates;
    }

    /**
     * The card account number uses key "a" here, not "cnt" or "nconc" as in the other card
     * classes, so JSON for this class must use that key.
     */
    @JsonProperty("a")
    public String getNumeroContaCartao() {
        return numeroContaCartao;
    }

    @JsonSetter("a")
    public void setNumeroContaCartao(String numeroContaCartao) {
        this.numeroContaCartao = numeroContaCartao;
    }

    @Override
    public String toString() {
        return "CartaoPrePago{" +
                "contractId=" + contractId +
                ", numeroContaCartao='" + numeroContaCartao + '\'' +
                ", cardInfo=" + cardInfo +
                ", extractDates=" + extractDates +
                ", creditoDisponivel=" + creditoDisponivel +
                '}';
    }
}
