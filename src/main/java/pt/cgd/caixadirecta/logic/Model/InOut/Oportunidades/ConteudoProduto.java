/*
 * Builds one product's display content from an org.json object. The constructor reads ten string
 * fields, one boolean and a list of DetalheConteudoProduto entries taken from the "detinfo" array;
 * the rest is plain getters and setters. Campanha creates one instance per element of its "infop"
 * array. The only constructor takes a JSONObject, so every instance starts from parsed JSON.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ConteudoProduto {

	private String descricaoProduto;
	private List<DetalheConteudoProduto> detalheProduto;
	private String idFamilia;
	private String idProduto;
	private String imagemGrande;
	private String imagemProduto;
	private String infoProduto;
	private String legendaImagemProduto;
	private String nomeProduto;
	private String nomeProdutoRecomendado;
	private String taxaTaeg;
	private boolean adesaoOnline;

	public ConteudoProduto(JSONObject jsonObj) throws JSONException {
		// The description uses the key "desc", the same key Campanha reads as the campaign name,
		// but each reads it from its own JSON object.
		this.descricaoProduto = Utils.parseJsonString(jsonObj, "desc");

		// The detail list is created before parsing, so it is empty, not null, when "detinfo" is
		// absent. An element that is not an object makes getJSONObject throw and aborts
		// construction.
		this.detalheProduto = new ArrayList<DetalheConteudoProduto>();
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "detinfo");
		if (auxArray != null) {
			int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				detalheProduto.add(new DetalheConteudoProduto(auxArray.getJSONObject(i)));
			}
		}

		// The remaining keys map one to one: "idf" family id, "idp" product id, "bimg" large
		// image, "prodimg" product image, "info" info text, "captionimg" image caption, "nme"
		// name, "nomerec" recommended name, and "taeg" rate kept as text.
		this.idFamilia = Utils.parseJsonString(jsonObj, "idf");
		this.idProduto = Utils.parseJsonString(jsonObj, "idp");
		this.imagemGrande = Utils.parseJsonString(jsonObj, "bimg");
		this.imagemProduto = Utils.parseJsonString(jsonObj, "prodimg");
		this.infoProduto = Utils.parseJsonString(jsonObj, "info");
		this.legendaImagemProduto = Utils.parseJsonString(jsonObj, "captionimg");
		this.nomeProduto = Utils.parseJsonString(jsonObj, "nme");
		this.nomeProdutoRecomendado = Utils.parseJsonString(jsonObj, "nomerec");
		this.taxaTaeg = Utils.parseJsonString(jsonObj, "taeg");
		// Stored in a primitive boolean, so unlike the string fields it is never null.
		this.adesaoOnline = Utils.parseJsonBoolean(jsonObj, "oln");
		
	}

	public String getDescricaoProduto() {
		return descricaoProduto;
	}

	public void setDescricaoProduto(String descricaoProduto) {
		this.descricaoProduto = descricaoProduto;
	}

	public List<DetalheConteudoProduto> getDetalheProduto() {
		return detalheProduto;
	}

	public void setDetalheProduto(List<DetalheConteudoProduto> detalheProduto) {
		this.detalheProduto = detalheProduto;
	}

	public String getIdFamilia() {
		return idFamilia;
	}

	public void setIdFamilia(String idFamilia) {
		this.idFamilia = idFamilia;
	}

	public String getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(String idProduto) {
		this.idProduto = idProduto;
	}

	public String getImagemGrande() {
		return imagemGrande;
	}

	public void setImagemGrande(String imagemGrande) {
		this.imagemGrande = imagemGrande;
	}

	public String getImagemProduto() {
		return imagemProduto;
	}

	public void setImagemProduto(String imagemProduto) {
		this.imagemProduto = imagemProduto;
	}

	public String getInfoProduto() {
		return infoProduto;
	}

	public void setInfoProduto(String infoProduto) {
		this.infoProduto = infoProduto;
	}

	public String getLegendaImagemProduto() {
		return legendaImagemProduto;
	}

	public void setLegendaImagemProduto(String legendaImagemProduto) {
		this.legendaImagemProduto = legendaImagemProduto;
	}

	public String getNomeProduto() {
		return nomeProduto;
	}

	public void setNomeProduto(String nomeProduto) {
		this.nomeProduto = nomeProduto;
	}

	public String getNomeProdutoRecomendado() {
		return nomeProdutoRecomendado;
	}

	public void setNomeProdutoRecomendado(String nomeProdutoRecomendado) {
		this.nomeProdutoRecomendado = nomeProdutoRecomendado;
	}

	public String getTaxaTaeg() {
		return taxaTaeg;
	}

	public void setTaxaTaeg(String taxaTaeg) {
		this.taxaTaeg = taxaTaeg;
	}

	public boolean isAdesaoOnline() {
		return adesaoOnline;
	}

	public void setAdesaoOnline(boolean adesaoOnline) {
		this.adesaoOnline = adesaoOnline;
	}
	

}
