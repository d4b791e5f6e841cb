/*
 * Holds a message to send, mapped by Jackson under short keys. Two fixed code tables turn numbers
 * into string codes. The origin is translated when it is set and stored as a code, while the
 * deprecated message type is stored as a number and translated only when read. The numeric ids are
 * primitives behind boxed accessors, so they read 0 when unset.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class EnviarMensagemIn implements GenericIn {

  /**
   * Indexed by tipoMensagem: index 2 gives "CC", and any index outside 0 to 7 makes the getter
   * throw IndexOutOfBoundsException.
   */
  public static final List<String>         TIPOCODIGO                = Arrays.asList("",
                                                                           "AL",
                                                                           "CC",
                                                                           "CM",
                                                                           "CT",
                                                                           "GT",
                                                                           "OP",
                                                                           "NT");

  /**
   * Indexed by the number passed to setOrigemMensagem: 4 maps to "ACS", and valid indexes run from
   * 0 to 6.
   */
  public static final List<String>         ORIGEMCODIGO                = Arrays.asList("",
                                                                           "ACC",
                                                                           "GSD",
                                                                           "ASC",
                                                                           "ACS",
                                                                           "CXD",
                                                                           "BCK");

  private String                           assunto;
  /**
   * A primitive, so it holds 0 when never set. The boxed setters below unbox their argument, so
   * passing null throws NullPointerException.
   */
  private long                     assuntoId;
  private String                           emailNotificacao;
  private long               mensagemGuardadaId;
  private long               mensagemRespostaId;
  private String                           origemMensagem;
  private String                           smsNotificacao;
  private String                           texto;
  private String                           textoMensagemOriginal;
  @Deprecated
  private int                              tipoMensagem;

  @JsonProperty(value = "ass")
  public String getAssunto() {
    return assunto;
  }

  /**
   * Never returns null, since the primitive is boxed on return.
   */
  @JsonProperty(value = "idass")
  public Long getAssuntoId() {
    return assuntoId;
  }

  @JsonProperty(value = "enot")
  public String getEmailNotificacao() {
    return emailNotificacao;
  }

  @JsonProperty(value = "idmg")
  public Long getMensagemGuardadaId() {
    return mensagemGuardadaId;
  }

  @JsonProperty(value = "idmr")
  public Long getMensagemRespostaId() {
    return mensagemRespostaId;
  }

  @JsonProperty(value = "orms")
  public String getOrigemMensagem() {
    return origemMensagem;
  }

  @JsonProperty(value = "snot")
  public String getSmsNotificacao() {
    return smsNotificacao;
  }

  @JsonProperty(value = "txt")
  public String getTexto() {
    return texto;
  }

  @JsonProperty(value = "tmo")
  public String getTextoMensagemOriginal() {
    return textoMensagemOriginal;
  }

  @JsonProperty(value = "tpms")
  @Deprecated
  public String getTipoMensagem() {
    // Translates on every read; an unset field is 0 and returns the first entry of TIPOCODIGO.
    return TIPOCODIGO.get(tipoMensagem);
  }

  @JsonSetter(value = "ass")
  public void setAssunto(String assunto) {
    this.assunto = assunto;
  }

  @JsonSetter(value = "idass")
  public void setAssuntoId(Long assuntoId) {
    this.assuntoId = assuntoId;
  }

  @JsonSetter(value = "enot")
  public void setEmailNotificacao(String emailNotificacao) {
    this.emailNotificacao = emailNotificacao;
  }

  @JsonSetter(value = "idmg")
  public void setMensagemGuardadaId(Long mensagemGuardada) {
    this.mensagemGuardadaId = mensagemGuardada;
  }

  @JsonSetter(value = "idmr")
  public void setMensagemRespostaId(Long mensagemResposta) {
    this.mensagemRespostaId = mensagemResposta;
  }

  /**
   * Takes a number but stores the code string, so the JSON written under "orms" is a code while
   * the JSON read under that key must be a number. The long is cast to int before the lookup, and
   * an index outside 0 to 6 throws IndexOutOfBoundsException.
   */
  @JsonSetter(value = "orms")
  public void setOrigemMensagem(long origemMensagem) {
    this.origemMensagem = ORIGEMCODIGO.get((int) origemMensagem);
  }

  @JsonSetter(value = "snot")
  public void setSmsNotificacao(String smsNotificacao) {
    this.smsNotificacao = smsNotificacao;
  }

  @JsonSetter(value = "txt")
  public void setTexto(String texto) {
    this.texto = texto;
  }

  @JsonSetter(value = "tmo")
  public void setTextoMensagemOriginal(String textoMensagemOriginal) {
    this.textoMensagemOriginal = textoMensagemOriginal;
  }

  /**
   * Stores the raw number without checking it, so an out-of-range value fails only later, when
   * getTipoMensagem looks it up.
   */
  @JsonSetter(value = "tpms")
  @Deprecated
  public void setTipoMensagem(int tipoMensagem) {
    this.tipoMensagem = tipoMensagem;
  }
  
@Override
public JSONObject toJsonObject() throws JSONException {
	return null;
}

}
