/*
 * Describes one advantage item with a title, an image URL and a description, bound to the JSON
 * keys "t", "i" and "d". Setting the image URL also loads a Drawable that is kept beside it for
 * display.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

import pt.cgd.caixadirecta.utils.GeneralUtils;

/**
 * The advantage representation.	
 * 
 */
public class AdvantageModel implements Serializable {
	
	private static final long serialVersionUID = 815108374874800140L;

	private String itemTitle;
	private String itemImg;
	private transient Drawable itemImgDrawable;
	private String itemDescr;

	public AdvantageModel(){}

	public AdvantageModel(String title, String img, String itemDescr) {
		this.itemTitle = title;
		this.itemImg = img;
		this.itemDescr = itemDescr;
	}
	
	@JsonProperty("t")
	public String getItemTitle() {
		return itemTitle;
	}

	@JsonProperty("i")
	public String getItemImg() {
		return itemImg;
	}
	@JsonIgnore
	public Drawable getItemImgDrawable() {
		return itemImgDrawable;
	}
	@JsonSetter("t")
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}
	
	@JsonSetter("i")
	public void setItemImg(String itemImg) {
		// A null URL leaves any Drawable loaded earlier in place, while the URL field itself is
		// still overwritten with null.
		if (itemImg!=null)
			this.itemImgDrawable = GeneralUtils.drawableFromUrl(itemImg);
		this.itemImg = itemImg;
	}
	@JsonProperty("d")
	public String getItemDescr() {
		return itemDescr;
	}
	@JsonSetter("d")
	public void setItemDescr(String itemDescr) {
		this.itemDescr = itemDescr;
	}
	
	@Override
	public String toString() {
		// Returns only the title, which is null when the title was never set.
		return itemTitle;
	}
}
