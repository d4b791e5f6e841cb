/*
 * One delivery location, made of an id and a description. Jackson builds it through its annotated
 * constructor from the keys "tlei" and "tled".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Classe que representa os dados do modelo, usada na serialização para json
 */
public class TipoLocalEntrega {
	private String id;
	private String descricaoLocal;

	/**
	 * With no no-argument constructor, Jackson must use this one; a missing key arrives as null
	 * for that argument.
	 */
	@JsonCreator
	public TipoLocalEntrega(@JsonProperty("tlei") String id, @JsonProperty("tled") String descricaoLocal) {
		super();
		this.id = id;
		this.descricaoLocal = descricaoLocal;
	}

	@JsonProperty("tled")
	public String getDescricaoLocal() {
		return descricaoLocal;
	}

	@JsonProperty("tlei")
	public String getId() {
		return id;
	}

	@JsonSetter("tled")
	public void setDescricaoLocal(String descricaoLocal) {
		this.descricaoLocal = descricaoLocal;
	}

	@JsonSetter("tlei")
	public void setId(String id) {
		this.id = id;
	}

}
