/*
 * Composite key for one visibility entry, pairing a channel id under "chid" with a product id
 * under "prdid"; both are read and written through the same short JSON keys.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BpmProductVisibilityIdObj {

	private Integer channelId;
    
	private String productId;

	@JsonProperty("chid")
	public Integer getChannelId() {
		return this.channelId;
	}
	
	@JsonProperty("prdid")
	public String getProductId() {
		return this.productId;
	}

	@JsonSetter("chid")
	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}
	
	@JsonSetter("prdid")
	public void setProductId(String productId) {
		this.productId = productId;
	}
}
