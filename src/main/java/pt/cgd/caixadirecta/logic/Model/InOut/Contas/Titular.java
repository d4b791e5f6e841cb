package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Holder entry mapped by Jackson. The code travels under the key "cod" and the name under "nome".
 */
public class Titular {

	String codigo;
	String nome;
	/**
	 * @return the codigo
	 */
	@JsonProperty("cod")
	public String getCodigo() {
		return codigo;
	}
	/**
	 * @return the nome
	 */
	@JsonProperty("nome")
	public String getNome() {
		return nome;
	}
	/**
	 * @param codigo the codigo to set
	 */
	@JsonSetter("cod")
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	/**
	 * @param nome the nome to set
	 */
	@JsonSetter("nome")
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	
}
