package pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec;

import java.io.Serializable;

/**
 * Reply of the mobile URL and banner calls: a URL, or the banners joined into one text. Starts
 * empty, so banners can be appended.
 */
public class MobileUrlOut implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
