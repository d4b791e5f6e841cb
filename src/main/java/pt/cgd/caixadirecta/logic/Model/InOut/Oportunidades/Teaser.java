/*
 * Serializable holder for one teaser's content id, description and image URL, which Jackson reads
 * and writes under the keys cid, des and url. The description and image setters carry no
 * annotation; Jackson pairs them with their annotated getters by bean name, so they use the same
 * keys.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class Teaser implements Serializable {
	private static final long serialVersionUID = 7548023056700107118L;
	private String contentId;
	private String description;
	private String imgUrl;

	@JsonProperty("cid")
	public String getContentId() {
		return contentId;
	}

	@JsonProperty("des")
	public String getDescription() {
		return description;
	}

	@JsonProperty("url")
	public String getImgUrl() {
		return imgUrl;
	}

	@JsonSetter("cid")
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	@Override
	public String toString() {
		return "Teaser [description=" + description + ", imgUrl=" + imgUrl
				+ ", contentId=" + contentId + "]";
	}

}
