package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Classe que representa os dados do modelo, usada na serialização para json
 */
public class TipoChequesOrdem {

	private String id;
	private String descricao;

	/**
	 * "tcod" is the description and "tcoi" is the id. The two codes differ by one letter, so they
	 * are easy to swap by mistake.
	 */
	@JsonProperty("tcod")
	public String getDescricao() {
		return descricao;
	}

	@JsonProperty("tcoi")
	public String getId() {
		return id;
	}

	@JsonSetter("tcod")
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@JsonSetter("tcoi")
	public void setId(String id) {
		this.id = id;
	}

}
