/*
 * Wraps the list of associated cards that Jackson maps from the "crtal" key, one card object per
 * element.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class CartoesAssociadosOut implements GenericOut {

	private List<CartaoAssoc> cartaoAssocList;

	/**
	 * Starts with an empty list, so the getter returns a list when the key is absent; a JSON null
	 * replaces it with null.
	 */
	public CartoesAssociadosOut() {
		cartaoAssocList = new ArrayList<>();
	}

	@JsonProperty("crtal")
	public List<CartaoAssoc> getCartaoAssocList() {
		return cartaoAssocList;
	}

	@JsonSetter("crtal")
	public void setCartaoAssocList(List<CartaoAssoc> cartaoAssocList) {
		this.cartaoAssocList = cartaoAssocList;
	}

	@Override
	public String toString() {
		return "CartoesAssocCartaoOut [cartaoAssocList=" + cartaoAssocList + "]";
	}

}
