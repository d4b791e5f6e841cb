/*
 * Carries the quote detail for one fund type: an EspecieFundoObj under "esp", plus link and image
 * prefixes under "pl" and "pil". The constructor sets both prefixes to empty strings but leaves
 * the fund object null until setEspecie is called. The image prefix uses the key "pil", like
 * CotacoesEspecieFundoOut, even though the field names differ.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DetalheCotacoesEspecieFundoOut implements GenericOut {

	private EspecieFundoObj especie;
	private String prefixoLinks;
	private String prefixoImgLinks;

	public DetalheCotacoesEspecieFundoOut() {
		this.prefixoLinks = "";
		this.prefixoImgLinks = "";
	}

    @JsonProperty("esp")
	public EspecieFundoObj getEspecie() {
		return this.especie;
	}

    @JsonProperty("pil")
	public String getPrefixoImgLinks() {
		return this.prefixoImgLinks;
	}

    @JsonProperty("pl")
	public String getPrefixoLinks() {
		return this.prefixoLinks;
	}

    @JsonSetter("esp")
	public void setEspecie(final EspecieFundoObj especie) {
		this.especie = especie;
	}

    @JsonSetter("pil")
	public void setPrefixoImgLinks(final String prefixoImgLinks) {
		this.prefixoImgLinks = prefixoImgLinks;
	}

    @JsonSetter("pl")
	public void setPrefixoLinks(final String prefixoLinks) {
		this.prefixoLinks = prefixoLinks;
	}

}
