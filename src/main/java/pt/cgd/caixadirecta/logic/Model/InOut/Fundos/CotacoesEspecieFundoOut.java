/*
 * Carries the quote listing for fund families: a list of FundosByFamiliaObj, a boolean flag, and
 * string prefixes for links and images. The constructor starts the list empty and both prefixes as
 * empty strings, so those three fields are non-null unless a setter later passes null. Jackson
 * maps each field to a short key through paired annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class CotacoesEspecieFundoOut implements GenericOut {

	private boolean flgDeveresInfo;
	private List<FundosByFamiliaObj> lstFundosFamilia;
	private String prefixoLinks;
	private String prefixoImages;

	/**
	 * With these defaults, callers can add to getLstFundosFamilia() straight away.
	 * setLstFundosFamilia replaces the list rather than merging into it.
	 */
	public CotacoesEspecieFundoOut() {
		this.lstFundosFamilia = new ArrayList<>();
		this.prefixoLinks = "";
		this.prefixoImages = "";
	}

    @JsonProperty("flgdeveresinfo")
	public boolean isFlgDeveresInfo() {
		return this.flgDeveresInfo;
	}

    @JsonSetter("flgdeveresinfo")
	public void setFlgDeveresInfo(final boolean flgDeveresInfo) {
		this.flgDeveresInfo = flgDeveresInfo;
	}

    @JsonProperty("lff")
	public List<FundosByFamiliaObj> getLstFundosFamilia() {
		return this.lstFundosFamilia;
	}

    @JsonProperty("pl")
	public String getPrefixoLinks() {
		return this.prefixoLinks;
	}

    @JsonProperty("pil")
	public String getPrefixoImages() {
		return this.prefixoImages;
	}

    @JsonSetter("lff")
	public void setLstFundosFamilia(final List<FundosByFamiliaObj> lstFundosFamilia) {
		this.lstFundosFamilia = lstFundosFamilia;
	}

    @JsonSetter("pl")
	public void setPrefixoLinks(final String prefixoLinks) {
		this.prefixoLinks = prefixoLinks;
	}

    @JsonSetter("pil")
	public void setPrefixoImages(final String prefixoImages) {
		this.prefixoImages = prefixoImages;
	}

}
