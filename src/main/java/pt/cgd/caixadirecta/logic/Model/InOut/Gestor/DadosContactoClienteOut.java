/*
 * Builds client contact data straight from a JSONObject in the constructor, copying a subject, a
 * display name and two string arrays of email addresses. After construction, the setters can
 * overwrite any field.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DadosContactoClienteOut implements GenericOut, Serializable {

  private String            assuntoDefault;
  private String[]          enderecosEmail;
  private String            nomeApresentar;
  private String[]          suggestedEmailList;

  public DadosContactoClienteOut(final JSONObject jsonObj) throws JSONException {
    assuntoDefault = Utils.parseJsonString(jsonObj, "subj");

    // Each element of "email" is copied into a new array of the same length; for example, a
    // two-element JSON array gives enderecosEmail a length of 2.
    JSONArray list = Utils.parseJsonArray(jsonObj, "email");
    final int length = list.length();
    enderecosEmail = new String[length];
    for (int i = 0; i < length; i++) {
      enderecosEmail[i] = list.getString(i);
    }

    nomeApresentar = Utils.parseJsonString(jsonObj, "nme");

    // The list variable is reused for "lsge". When Utils.parseJsonArray gives null, the field is
    // left null rather than an empty array, so callers must check for null.
    list = Utils.parseJsonArray(jsonObj, "lsge");
    if (list != null) {
      final int listLength = list.length();
      suggestedEmailList = new String[listLength];
      for (int i = 0; i < listLength; i++) {
        suggestedEmailList[i] = list.getString(i);
      }
    } else {
      suggestedEmailList = null;
    }

  }

  public String getAssuntoDefault() {
    return assuntoDefault;
  }

  public void setAssuntoDefault(final String assuntoDefault) {
    this.assuntoDefault = assuntoDefault;
  }

  public String[] getEnderecosEmail() {
    return enderecosEmail;
  }

  public void setEnderecosEmail(final String[] enderecosEmail) {
    this.enderecosEmail = enderecosEmail;
  }

  public String getNomeApresentar() {
    return nomeApresentar;
  }

  public void setNomeApresentar(final String nomeApresentar) {
    this.nomeApresentar = nomeApresentar;
  }

  public String[] getSuggestedEmailList() {
    return suggestedEmailList;
  }

  public void setSuggestedEmailList(final String[] suggestedEmailList) {
    this.suggestedEmailList = suggestedEmailList;
  }
}
