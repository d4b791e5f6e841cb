/*
 * Holds the bounds and choices for a contact request: a minimum and a maximum date, recipients as
 * DadosCallbackPorDestinatario, and client phones. The date setters take text in yyyy-MM-dd form
 * from the "mind" and "maxd" keys and parse it with the per-object dateFormat, while the getters
 * return Date objects.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosSolicitarContactoOut
    implements
      GenericOut {

  private Date                           dataContactoMax;
  private Date                           dataContactoMin;
  private List<DadosCallbackPorDestinatario> destinatarios = new ArrayList<DadosCallbackPorDestinatario>();
  private List<TelefoneCliente>          telefoneClientList = new ArrayList<TelefoneCliente>();
  /**
   * One formatter per instance, with an English locale so parsing does not depend on the device
   * language. It has no getter or annotation, so it is not one of the JSON properties.
   */
  private SimpleDateFormat               dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                                                        Locale.ENGLISH);
  

  @JsonProperty(value = "maxd")
  public Date getDataContactoMax() {
    return dataContactoMax;
  }

  @JsonProperty(value = "mind")
  public Date getDataContactoMin() {
    return dataContactoMin;
  }

  @JsonProperty(value = "ctdl")
  public List<DadosCallbackPorDestinatario> getDestinatarios() {
    return destinatarios;
  }

  @JsonProperty(value = "tlfl")
  public List<TelefoneCliente> getTelefoneClientList() {
    return telefoneClientList;
  }

  @JsonSetter(value = "maxd")
  public void setDataContactoMax(String dataContactoMax) {
    // If the text fails to parse, the exception is logged at debug level and the field keeps its
    // earlier value, which is null on a new object.
    try {
      this.dataContactoMax = dateFormat.parse(dataContactoMax);
    } catch (ParseException e) {
      Log.d(this.getClass().getName(), "Method setDataContactoMax", e);
    }
  }

  @JsonSetter(value = "mind")
  public void setDataContactoMin(String dataContactoMin) {
    // Parses the same way as the maximum date, but a failure prints the stack trace instead of
    // logging it, again leaving the field unchanged.
    try {
      this.dataContactoMin = dateFormat.parse(dataContactoMin);
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  @JsonSetter(value = "ctdl")
  public void setDestinatarios(List<DadosCallbackPorDestinatario> destinatarios) {
    this.destinatarios = destinatarios;
  }

  @JsonSetter(value = "tlfl")
  public void setTelefoneClientList(List<TelefoneCliente> telefoneClientList) {
    this.telefoneClientList = telefoneClientList;
  }

  @Override
  public String toString() {
    return "DadosSolicitarContactoOut [dataContactoMax=" +
           dataContactoMax +
           ", dataContactoMin=" +
           dataContactoMin +
           ", destinatarios=" +
           destinatarios +
           ", telefoneClientList=" +
           telefoneClientList +
           "]";
  }
  
}
