/*
 * Request bean holding family, product, account number, card option, the chosen card and the
 * chosen NPV configurator data. Each value sits under a short JSON key shared by its getter and
 * setter. A second constructor copies all six values from a DadosEcranAdesaoCartoesMadeByIn.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DadosEcranAdesaoCartoesIn implements GenericIn {

    private String cardOption;
    private String conta; // (Numero de conta)
    private String familia;
    private String produto;

    /**
     * selectedCard has the same BpmProductCardsObj type held in BpmProductObj's card set.
     */
    private BpmProductCardsObj selectedCard;
    private NPVConfiguratorDataObj selectedNPVConfiguratorData;

    /**
     * Leaves every field null.
     */
    public DadosEcranAdesaoCartoesIn() {
    }

    /**
     * Copies the six values through the setters. The card and configurator objects are shared by
     * reference with the source, so later changes to them affect both.
     */
    public DadosEcranAdesaoCartoesIn(DadosEcranAdesaoCartoesMadeByIn in) {
        this.setFamilia(in.getFamilia());
        this.setProduto(in.getProduto());
        this.setConta(in.getConta());
        this.setCardOption(in.getCardOption());
        this.setSelectedCard(in.getSelectedCard());
        this.setSelectedNPVConfiguratorData(in.getSelectedNPVConfiguratorData());
    }

    @JsonProperty("co")
    public String getCardOption() {
        return this.cardOption;
    }

    @JsonProperty("cnt")
    public String getConta() {
        return this.conta;
    }

    @JsonProperty("fm")
    public String getFamilia() {
        return this.familia;
    }

    @JsonProperty("prd")
    public String getProduto() {
        return this.produto;
    }

    @JsonProperty("sc")
    public BpmProductCardsObj getSelectedCard() {
        return this.selectedCard;
    }

    @JsonProperty("sncd")
    public NPVConfiguratorDataObj getSelectedNPVConfiguratorData() {
        return this.selectedNPVConfiguratorData;
    }

    @JsonSetter("co")
    public void setCardOption(String cardOption) {
        this.cardOption = cardOption;
    }

    @JsonSetter("cnt")
    public void setConta(String conta) {
        this.conta = conta;
    }

    @JsonSetter("fm")
    public void setFamilia(String familia) {
        this.familia = familia;
    }

    @JsonSetter("prd")
    public void setProduto(String produto) {
        this.produto = produto;
    }

    @JsonSetter("sc")
    public void setSelectedCard(BpmProductCardsObj selectedCard) {
        this.selectedCard = selectedCard;
    }

    @JsonSetter("sncd")
    public void setSelectedNPVConfiguratorData(NPVConfiguratorDataObj selectedNPVConfiguratorData) {
        this.selectedNPVConfiguratorData = selectedNPVConfiguratorData;
    }

    /**
     * Builds the text from all six fields, calling toString on the card and configurator objects
     * and printing "null" for any unset field.
     */
    @Override
    public String toString() {
        return "DadosEcranAdesaoCartoesIn [familia=" + familia + ", produto=" + produto + ", conta=" + conta
                + ", cardOption=" + cardOption + ", selectedCard=" + selectedCard + ", selectedNPVConfiguratorData="
                + selectedNPVConfiguratorData + "]";
    }

    /**
     * Returns null instead of an org.json object.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

}
