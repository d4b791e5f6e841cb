/*
 * Holds the settings of a banner read from JSON: whether it is shown, its link, its image URL and
 * whether it can be closed. It also keeps a Drawable for the image, set separately and kept out of
 * JSON.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DescontinuacaoOut implements GenericOut {

	/**
	 * A boxed Boolean that stays null when "ba" is absent, so unboxing it needs a null check. The
	 * same applies to closeBannerActive.
	 */
	private Boolean bannerActive;
	private String linkBanner;
	private String imgBanner;
	private Boolean closeBannerActive;

	@JsonProperty("ba")
	public Boolean isBannerActive() {
		return bannerActive;
	}

	@JsonSetter("ba")
	public void setBannerActive(Boolean bannerActive) {
		this.bannerActive = bannerActive;
	}

	@JsonProperty("lb")
	public String getLinkBanner() {
		return linkBanner;
	}

	@JsonSetter("lb")
	public void setLinkBanner(String linkBanner) {
		this.linkBanner = linkBanner;
	}

	@JsonProperty("ib")
	public String getImgBanner() {
		return imgBanner;
	}

	@JsonSetter("ib")
	public void setImgBanner(String imgBanner) {
		this.imgBanner = imgBanner;
	}


	@JsonProperty("cba")
	public Boolean isCloseBannerActive() {
		return closeBannerActive;
	}

	@JsonSetter("cba")
	public void setCloseBannerActive(Boolean closeBannerActive) {
		this.closeBannerActive = closeBannerActive;
	}

	/**
	 * Package-private and ignored by Jackson. It is filled only through setImg, never from the
	 * "ib" URL.
	 */
	@JsonIgnore
	Drawable img;

	private boolean flagActive = false;
	@JsonIgnore
	public Drawable getImg() {
		return img;
	}

	@JsonIgnore
	public void setImg(Drawable img) {
		this.img = img;
	}

}
