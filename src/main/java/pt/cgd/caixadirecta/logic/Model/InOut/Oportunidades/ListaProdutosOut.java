/*
 * Holds two lists of ProductContentObj, one for recommended products and one for products to
 * recommend. It has no constructor and no JSON parsing, so the caller fills both lists through the
 * setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import java.util.List;

public class ListaProdutosOut {
	
	/**
	 * Both lists stay null until their setters are called, so readers must handle null.
	 */
	private List<ProductContentObj> recomendedProductContentList;
	private List<ProductContentObj> toRecomendProductContentList;
	
	public List<ProductContentObj> getRecomendedProductContentList() {
		return recomendedProductContentList;
	}
	
	public List<ProductContentObj> getToRecomendProductContentList() {
		return toRecomendProductContentList;
	}
	
	public void setRecomendedProductContentList(List<ProductContentObj> recomendedProductContentList) {
		this.recomendedProductContentList = recomendedProductContentList;
	}
	
	public void setToRecomendProductContentList(List<ProductContentObj> toRecomendProductContentList) {
		this.toRecomendProductContentList = toRecomendProductContentList;
	}	
}
