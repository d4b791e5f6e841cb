/*
 * Carries the result of a card-enrolment simulation, adding to ResultadoOperacao three credit
 * limits, two flags and the nested enrolment details, each under a short JSON key. No value is
 * computed here: the flag comparing available and minimum credit is stored as received, not
 * derived from the two limits.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class AdesaoCartoesSimulaOut extends ResultadoOperacao {

    /**
     * Fixed id checked by Java serialization; changing it makes instances serialized before the
     * change fail to deserialize.
     */
    private static final long serialVersionUID = -2350762244626982661L;

    /**
     * Boxed Long, so each limit can be null when absent, unlike the two primitive flags below,
     * which default to false.
     */
    private Long limiteAtribuirAdesao;
    private Long limiteCreditoDisponivelCliente;
    private Long limiteCreditoMinProduto;
    private boolean limCredDisponivelinferiorLimCredMinProduto;
    private boolean scoringValueIsInContextToSendSpecialMessage;
    private AdesaoCartoesInfoObj adesaoCartoesInfo;

    /**
     * The nested object is written and read with its own short keys inside aci, including its
     * documents list built from its map.
     */
    @JsonProperty("aci")
    public AdesaoCartoesInfoObj getAdesaoCartoesInfo() {
        return adesaoCartoesInfo;
    }

    @JsonProperty("laa")
    public Long getLimiteAtribuirAdesao() {
        return limiteAtribuirAdesao;
    }

    @JsonProperty("lcdc")
    public Long getLimiteCreditoDisponivelCliente() {
        return limiteCreditoDisponivelCliente;
    }

    @JsonProperty("lcmp")
    public Long getLimiteCreditoMinProduto() {
        return limiteCreditoMinProduto;
    }

    @JsonProperty("lcdilcmp")
    public boolean isLimCredDisponivelinferiorLimCredMinProduto() {
        return limCredDisponivelinferiorLimCredMinProduto;
    }

    @JsonProperty("sviictssm")
    public boolean isScoringValueIsInContextToSendSpecialMessage() {
        return scoringValueIsInContextToSendSpecialMessage;
    }

    @JsonSetter("aci")
    public void setAdesaoCartoesInfo(AdesaoCartoesInfoObj adesaoCartoesInfo) {
        this.adesaoCartoesInfo = adesaoCartoesInfo;
    }

    @JsonSetter("lcdilcmp")
    public void setLimCredDisponivelinferiorLimCredMinProduto(boolean limCredDisponivelinferiorLimCredMinProduto) {
        this.limCredDisponivelinferiorLimCredMinProduto = limCredDisponivelinferiorLimCredMinProduto;
    }

    @JsonSetter("laa")
    public void setLimiteAtribuirAdesao(Long limiteAtribuirAdesao) {
        this.limiteAtribuirAdesao = limiteAtribuirAdesao;
    }

    @JsonSetter("lcdc")
    public void setLimiteCreditoDisponivelCliente(Long limiteCreditoDisponivelCliente) {
        this.limiteCreditoDisponivelCliente = limiteCreditoDisponivelCliente;
    }

    @JsonSetter("lcmp")
    public void setLimiteCreditoMinProduto(Long limiteCreditoMinProduto) {
        this.limiteCreditoMinProduto = limiteCreditoMinProduto;
    }

    @JsonSetter("sviictssm")
    public void setScoringValueIsInContextToSendSpecialMessage(boolean scoringValueIsInContextToSendSpecialMessage) {
        this.scoringValueIsInContextToSendSpecialMessage = scoringValueIsInContextToSendSpecialMessage;
    }

}
