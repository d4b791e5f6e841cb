/*
 * A serializable key and value pair of strings, bound to the JSON keys "k" and "val".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class GenericKeyValueItem implements Serializable {

	private static final long serialVersionUID = -360233748896717021L;
	private String itemKey;
	private String itemValue;
	
	/**
	 * Lets Jackson create an empty instance and then fill it through the annotated setters.
	 */
	public GenericKeyValueItem() {
	}

	public GenericKeyValueItem(String key, String value) {
		this.itemKey = key;
		this.itemValue = value; 
	}

	@JsonProperty("k")
	public String getItemKey() {
		return itemKey;
	}

	@JsonProperty("val")
	public String getItemValue() {
		return itemValue;
	}

	@JsonSetter("k")
	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	@JsonSetter("val")
	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}

	@Override
	public String toString() {
		// Prints null for any unset field rather than omitting it.
		return "GenericKeyValueItem [itemKey=" + itemKey + ", itemValue="
				+ itemValue + "]";
	}
}
