/*
 * Pairs a recipient label with its numeric id under the keys "dstm" and "idstm".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class DestinatarioMensagem implements Serializable {

  private String            destinatario;
  /**
   * A boxed Long, so it stays null until set.
   */
  private Long idDestinatario;

  @JsonProperty(value = "dstm")
  public String getDestinatario() {
    return destinatario;
  }

  @JsonProperty(value = "idstm")
  public Long getIdDestinatario() {
    return idDestinatario;
  }

  @JsonSetter(value = "dstm")
  public void setDestinatario(String destinatario) {
    this.destinatario = destinatario;
  }

  @JsonSetter(value = "idstm")
  public void setIdDestinatario(Long idDestinatario) {
    this.idDestinatario = idDestinatario;
  }

  /**
   * Returns only the label, so lists that print this object show the text alone; with no label
   * set, it returns null.
   */
  @Override
  public String toString() {
    return getDestinatario();
  }

}
