/*
 * Holds the request for a card-adhesion screen: three plain strings, a card option code, a chosen
 * card and a chosen NPV configurator entry. Each field is bound to a short JSON key by Jackson
 * annotations on both its getter and its setter. Jackson can therefore build it through the empty
 * constructor and the setters, and write it back under the same keys.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DadosEcranAdesaoCartoesMadeByIn implements GenericIn {
	
	private String familia;
	private String produto;
	private String conta;
	private String cardOption;
	private BpmProductCardsObj selectedCard;
	private NPVConfiguratorDataObj selectedNPVConfiguratorData;
	public DadosEcranAdesaoCartoesMadeByIn() {
	}
	
	
	/**
	 * Each key here must match the one on the matching setter below (co, cnt, fm, prd, sc, sncd).
	 * Changing one side alone makes a value read under one name and written under another.
	 */
	@JsonProperty("co")
	public String getCardOption() {
		return cardOption;
	}

	@JsonProperty("cnt")
	public String getConta() {
		return conta;
	}

	@JsonProperty("fm")
	public String getFamilia() {
		return familia;
	}

	@JsonProperty("prd")
	public String getProduto() {
		return produto;
	}

	@JsonProperty("sc")
	public BpmProductCardsObj getSelectedCard() {
		return selectedCard;
	}
	
	@JsonProperty("sncd")
	public NPVConfiguratorDataObj getSelectedNPVConfiguratorData() {
		return selectedNPVConfiguratorData;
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
	 * Returns null, so this class yields no org.json form through GenericIn.
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}


	@Override
	public String toString() {
		return "DadosEcranAdesaoCartoesMadeByIn [familia=" + familia + ", produto=" + produto + ", conta=" + conta
				+ ", cardOption=" + cardOption + ", selectedCard=" + selectedCard + ", selectedNPVConfiguratorData="
				+ selectedNPVConfiguratorData + "]";
	}
	
	
	
}
