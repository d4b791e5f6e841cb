/*
 * Small value holding a boolean flag under "flgfndterc", a name under "value" and a description
 * under "desc", each read and written through the same Jackson key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Fundos3Obj {
	/**
	 * Primitive, so it stays false until set.
	 */
	private boolean isFundo3;
	private String nome;
	private String descricao;

	@JsonProperty("flgfndterc")
	public boolean isFundo3() {
		return isFundo3;
	}

	@JsonProperty("value")
	public String getNome() {
		return nome;
	}

	@JsonProperty("desc")
	public String getDescricao() {
		return descricao;
	}

	@JsonSetter("flgfndterc")
	public void setFundo3(boolean isFundo3) {
		this.isFundo3 = isFundo3;
	}

	@JsonSetter("value")
	public void setNome(String nome) {
		this.nome = nome;
	}

	@JsonSetter("desc")
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
