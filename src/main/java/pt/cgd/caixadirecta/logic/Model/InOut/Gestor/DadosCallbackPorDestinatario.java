/*
 * Describes one recipient type with a description and a list of period codes, mapped by Jackson
 * under "des", "ctd" and "cpcl". It serves as the element type of the destinatarios list in
 * DadosSolicitarContactoOut.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DadosCallbackPorDestinatario implements Serializable {

  private static final long     serialVersionUID = 1641638796919891019L;

  private String                descricao;
  private String                tipoDestinatario;
  /**
   * Starts as an empty list, so reads before deserialization see no codes rather than null; the
   * setter replaces it outright and may store null.
   */
  private List<String>          codigoPeriodoContList = new ArrayList<String>();

  @JsonProperty(value = "cpcl")
	public List<String> getCodigoPeriodoContList() {
		return codigoPeriodoContList;
	}

  @JsonProperty(value = "des")
  public String getDescricao() {
    return descricao;
  }

  @JsonProperty(value = "ctd")
  public String getTipoDestinatario() {
    return tipoDestinatario;
  }

  @JsonSetter(value = "cpcl")
	public void setCodigoPeriodoContList(List<String> codigoPeriodoContList) {
		this.codigoPeriodoContList = codigoPeriodoContList;
	}

  @JsonSetter(value = "des")
  public void setDescricao(String descricao) {
    this.descricao = descricao;
  }

  @JsonSetter(value = "ctd")
  public void setTipoDestinatario(String tipoDestinatario) {
    this.tipoDestinatario = tipoDestinatario;
  }
}
