/*
 * Market entry with a code and a description, mapped by Jackson to "cod" and "desc" as in the
 * sample below; toString renders both values. The two fields have package access, so classes in
 * this package can read them without the getters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Mercado {

	/*
	 * { "cod": "US", "desc": "Estados Unidos da América" }
	 */

	String codigo, descricao;

	@JsonProperty("cod")
	public String getCodigo() {
		return codigo;
	}

	@JsonProperty("desc")
	public String getDescricao() {
		return descricao;
	}

	@JsonSetter("cod")
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@JsonSetter("desc")
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public String toString() {
		return String.format("Mercado [codigo=%s, descricao=%s]", codigo, descricao);
	}

}
