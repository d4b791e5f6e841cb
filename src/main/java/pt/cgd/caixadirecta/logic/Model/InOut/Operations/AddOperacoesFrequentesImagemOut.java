/*
 * Result of adding a frequent-operation image, with the new image id under idimg and a success
 * flag under suc.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Operations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AddOperacoesFrequentesImagemOut implements GenericOut {
    private Long idCliFrequentOprImage;
    /**
     * Boxed Boolean: when suc is absent it stays null, which is distinct from an explicit false,
     * so callers should not unbox it blindly.
     */
    private Boolean success;

    @JsonProperty("idimg")
    public Long getIdCliFrequentOprImage() {
        return idCliFrequentOprImage;
    }

    @JsonProperty("suc")
    public Boolean getSuccess() {
        return success;
    }

    @JsonSetter("idimg")
    public void setIdCliFrequentOprImage(Long idCliFrequentOprImage) {
        this.idCliFrequentOprImage = idCliFrequentOprImage;
    }

    @JsonSetter("suc")
    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
