/*
 * Holds one tab's title and text for a product's extended information, which Jackson reads and
 * writes under the keys tbtt and tbin; ProductContentObj keeps a list of these under prdexinlt.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class ProductExtendedInformationObj {

	private String tabInformation; // BPM: tbin
	private String tabTitle; // BPM: tbtt

	@JsonProperty("tbin")
	public String getTabInformation() {
		return tabInformation;
	}

	@JsonProperty("tbtt")
	public String getTabTitle() {
		return tabTitle;
	}

	@JsonSetter("tbin")
	public void setTabInformation(String tabInformation) {
		this.tabInformation = tabInformation;
	}

	@JsonSetter("tbtt")
	public void setTabTitle(String tabTitle) {
		this.tabTitle = tabTitle;
	}

}
