/*
 * Holds one product entry as an Integer adequa value, a product id string and an Integer order,
 * each mapped to a one- or two-letter JSON key by matching getter and setter annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

public class DadosProdutoObj {

	/**
	 * Boxed Integer, not int, so an absent value stays null instead of reading as 0.
	 */
	private Integer adequa;
	private String idProduto;
	private Integer ordem;
	
	public DadosProdutoObj() {
	}

	@JsonGetter("a")
	public Integer getAdequa() {
		return adequa;
	}

	@JsonGetter("ip")
	public String getIdProduto() {
		return idProduto;
	}

	@JsonGetter("o")
	public Integer getOrdem() {
		return ordem;
	}

	@JsonSetter("a")
	public void setAdequa(Integer adequa) {
		this.adequa = adequa;
	}

	@JsonSetter("ip")
	public void setIdProduto(String idProduto) {
		this.idProduto = idProduto;
	}

	@JsonSetter("o")
	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

}
