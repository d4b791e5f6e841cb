/*
 * Holds the data a new message needs: whether free subject text is allowed, the subject choices,
 * the recipients, and the client's emails and phones, all mapped by Jackson under short keys.
 * Every collection starts empty, so a key missing from the JSON leaves an empty list, not null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosNovaMensagemOut implements GenericOut, Serializable {

  /**
   * A boxed Boolean that starts at FALSE; unlike a primitive, the setter can store null, so
   * callers should check before unboxing it.
   */
  private Boolean                   assuntoLivre     = Boolean.FALSE;

  private List<AssuntoMensagem>     assuntosLista    = new ArrayList<AssuntoMensagem>();

  /**
   * Holds DestinatarioMensagem entries, each pairing a label with an id.
   */
  private List<DestinatarioMensagem> destinatariosList = new ArrayList<DestinatarioMensagem>();

  private List<String>              emailClientList  = new ArrayList<String>();

  private List<TelefoneCliente>     telefoneClientList = new ArrayList<TelefoneCliente>();

  @JsonProperty(value = "asslv")
  public Boolean getAssuntoLivre() {
    return assuntoLivre;
  }

  @JsonProperty(value = "assl")
  public List<AssuntoMensagem> getAssuntosLista() {
    return assuntosLista;
  }

  @JsonProperty(value = "dstml")
  public List<DestinatarioMensagem> getDestinatariosList() {
    return destinatariosList;
  }

  @JsonProperty(value = "eml")
  public List<String> getEmailClientList() {
    return emailClientList;
  }

  @JsonProperty(value = "tlfl")
  public List<TelefoneCliente> getTelefoneClientList() {
    return telefoneClientList;
  }

  @JsonSetter(value = "asslv")
  public void setAssuntoLivre(Boolean assuntoLivre) {
    this.assuntoLivre = assuntoLivre;
  }

  /**
   * Replaces the list outright; passing null removes the empty default.
   */
  @JsonSetter(value = "assl")
  public void setAssuntosLista(List<AssuntoMensagem> assuntosLista) {
    this.assuntosLista = assuntosLista;
  }

  @JsonSetter(value = "dstml")
  public void setDestinatariosList(List<DestinatarioMensagem> destinatariosList) {
    this.destinatariosList = destinatariosList;
  }

  @JsonSetter(value = "eml")
  public void setEmailClientList(List<String> emailClientList) {
    this.emailClientList = emailClientList;
  }

  @JsonSetter(value = "tlfl")
  public void setTelefoneClientList(List<TelefoneCliente> telefoneClientList) {
    this.telefoneClientList = telefoneClientList;
  }

  /**
   * Each list is printed through its elements' toString. For DestinatarioMensagem that is the
   * label alone, so ids do not appear.
   */
  @Override
  public String toString() {
    return "DadosEcranNovaMensagemOut [assuntoLivre=" + assuntoLivre + ", assuntosLista=" + assuntosLista
        + ", destinatariosList=" + destinatariosList + ", emailClientList="
        + emailClientList + ", telefoneClientList=" + telefoneClientList + "]";
  }

}
