/*
 * Describes one characteristic as a Jackson-mapped node: descriptions, an id, an image URL, child
 * characteristics under "ldc" and products under "lpc". Setting the image URL also loads two
 * Drawables, for the not-selected and selected states, which are excluded from JSON.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.utils.GeneralUtils;

public class DadosCaracteristicasObj {

	private String descricao;
	private String descricaoTraduzida;
	private Long idCaracteristica;
	private String urlImagemNotSelected;
	/**
	 * Filled only by setUrlImagem; neither Drawable has a setter of its own.
	 */
	private Drawable ImgNotSelectedDrawable;

	private Drawable ImgSelectedDrawable;

	/**
	 * Children are of this same type, so characteristics nest as a tree and each child loads its
	 * own images.
	 */
	private List<DadosCaracteristicasObj> dadosCaracteristicas = new ArrayList<>();

	private List<DadosProdutoObj> listaProdutosCaracteristica = new ArrayList<>();

	@JsonGetter("dc")
	public String getDescricaoTraduzida() {
		return descricaoTraduzida;
	}

	@JsonSetter("dc")
	public void setDescricaoTraduzida(String descricaoTraduzida) {
		this.descricaoTraduzida = descricaoTraduzida;
	}

	@JsonGetter("img")
	public String getUrlImagem() {
		return urlImagemNotSelected;
	}

	/**
	 * Runs during deserialization, so both images are fetched through GeneralUtils.drawableFromUrl
	 * while Jackson parses the "img" key. A null URL leaves both Drawables unchanged.
	 */
	@JsonSetter("img")
	public void setUrlImagem(String urlImg) {
		this.urlImagemNotSelected = urlImg;
		if (urlImg != null) {
			// Spaces become %20 only for loading; getUrlImagem still returns the raw URL. For
			// example, "a/b c NS.png" loads "a/b%20c%20NS.png" and then "a/b%20c%20S.png".
			String urlNotSelected = urlImg.replaceAll(" ", "%20");
			this.ImgNotSelectedDrawable = GeneralUtils.drawableFromUrl(urlNotSelected);
			// The selected image shares the URL, with "S.png" in place of "NS.png"
			String urlSelected = urlNotSelected.replace("NS.png", "S.png");
			this.ImgSelectedDrawable = GeneralUtils.drawableFromUrl(urlSelected);
		}
	}

	@JsonIgnore
	public Drawable getImgNotSelectedDrawable() {
		return ImgNotSelectedDrawable;
	}

	@JsonIgnore
	public Drawable getImgSelectedDrawable() {
		return ImgSelectedDrawable;
	}

	@JsonGetter("ldc")
	public List<DadosCaracteristicasObj> getDadosCaracteristicas() {
		return this.dadosCaracteristicas;
	}

	@JsonGetter("d")
	public String getDescricao() {
		return this.descricao;
	}

	@JsonGetter("ic")
	public Long getIdCaracteristica() {
		return this.idCaracteristica;
	}

	@JsonGetter("lpc")
	public List<DadosProdutoObj> getListaProdutosCaracteristica() {
		return this.listaProdutosCaracteristica;
	}

	@JsonSetter("ldc")
	public void setDadosCaracteristicas(List<DadosCaracteristicasObj> dadosCaracteristicas) {
		this.dadosCaracteristicas = dadosCaracteristicas;
	}

	@JsonSetter("d")
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@JsonSetter("ic")
	public void setIdCaracteristica(Long idCaracteristica) {
		this.idCaracteristica = idCaracteristica;
	}

	@JsonSetter("lpc")
	public void setListaProdutosCaracteristica(List<DadosProdutoObj> listaProdutosCaracteristica) {
		this.listaProdutosCaracteristica = listaProdutosCaracteristica;
	}
}
