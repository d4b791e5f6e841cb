/*
 * Holds the contact details of a client's manager and of the branch, exchanged as JSON through
 * Jackson under short keys. Each property has a getter marked @JsonProperty and a setter marked
 * @JsonSetter with the same key, so reading and writing use one name, and any change to a key must
 * be made on both. The contact block comes in four forms: HTML text and a structured list of
 * HtmlContentType, each with and without the service model. No logic runs here; the class only
 * stores what the mapper or a caller puts in.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Types.HtmlContentType;

public class ContactosGestorOut implements GenericOut {

	private static final long serialVersionUID = 4598785752109846055L;

	/**
	 * A primitive, so it reads false when the "iau" key never arrives; the getter and setter both
	 * use that key.
	 */
	private boolean ausente;
	private String email;
	private String fax;
	private String htmlContactos;
	private String modeloServico;
	private String nomeAgencia;
	private String moradaAgencia;
	/**
	 * The subs* fields form a second set of email, fax, name, telephone and mobile values, each
	 * under its own key beginning with s.
	 */
	private String subsEmail;
	private String subsFax;
	private String subsNome;
	private String subsTelefone;
	private String subsTelemovel;
	private String telefone;
	private String telemovel;
	private String telefoneAgencia;
	/**
	 * Text counterpart of estruturaHtmlContactosSemModeloServico under "hcnms"; the two are set
	 * independently, so nothing keeps the text and structured forms in step.
	 */
	private String htmlContactosSemModeloServico;
	private List<HtmlContentType> estruturaHtmlContactos;
	private List<HtmlContentType> estruturaHtmlContactosSemModeloServico;
	/**
	 * Starts false and has no setter in this class, so nothing here changes it; it is only written
	 * out under "impt".
	 */
	private boolean mostraProjectoTransforma = false;

	@JsonProperty(value = "ema")
	public String getEmail() {
		return email;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
	 * this object.
	 */
	@JsonProperty(value = "hecnt")
	public List<HtmlContentType> getEstruturaHtmlContactos() {
		return estruturaHtmlContactos;
	}

	@JsonProperty(value = "hecnms")
	public List<HtmlContentType> getEstruturaHtmlContactosSemModeloServico() {
		return estruturaHtmlContactosSemModeloServico;
	}

	@JsonProperty(value = "fa")
	public String getFax() {
		return fax;
	}

	@JsonProperty(value = "hcnt")
	public String getHtmlContactos() {
		return htmlContactos;
	}

	@JsonProperty(value = "hcnms")
	public String getHtmlContactosSemModeloServico() {
		return htmlContactosSemModeloServico;
	}

	@JsonProperty(value = "msrv")
	public String getModeloServico() {
		return modeloServico;
	}

	@JsonProperty(value = "mora")
	public String getMoradaAgencia() {
		return moradaAgencia;
	}

	@JsonProperty(value = "noma")
	public String getNomeAgencia() {
		return nomeAgencia;
	}

	@JsonProperty(value = "sml")
	public String getSubsEmail() {
		return subsEmail;
	}

	@JsonProperty(value = "sfax")
	public String getSubsFax() {
		return subsFax;
	}

	@JsonProperty(value = "snom")
	public String getSubsNome() {
		return subsNome;
	}

	@JsonProperty(value = "stel")
	public String getSubsTelefone() {
		return subsTelefone;
	}

	@JsonProperty(value = "stlm")
	public String getSubsTelemovel() {
		return subsTelemovel;
	}

	@JsonProperty(value = "tlf")
	public String getTelefone() {
		return telefone;
	}

	@JsonProperty(value = "tlfa")
	public String getTelefoneAgencia() {
		return telefoneAgencia;
	}

	@JsonProperty(value = "tlm")
	public String getTelemovel() {
		return telemovel;
	}

	/**
	 * Boolean getters use the is-prefix; the explicit key keeps the JSON name as "iau" rather than
	 * a name derived from the method.
	 */
	@JsonProperty(value = "iau")
	public boolean isAusente() {
		return ausente;
	}

	@JsonProperty(value = "impt")
	public boolean isMostraProjectoTransforma() {
		return mostraProjectoTransforma;
	}

	/**
	 * Pairs with isAusente under the same key, so a value read from JSON is written back
	 * unchanged.
	 */
	@JsonSetter(value = "iau")
	public void setAusente(boolean ausente) {
		this.ausente = ausente;
	}

	@JsonSetter(value = "ema")
	public void setEmail(String email) {
		this.email = email;
	}

	@JsonSetter(value = "hecnt")
	public void setEstruturaHtmlContactos(List<HtmlContentType> estruturaHtmlContactos) {
		this.estruturaHtmlContactos = estruturaHtmlContactos;
	}

	@JsonSetter(value = "hecnms")
	public void setEstruturaHtmlContactosSemModeloServico(List<HtmlContentType> estruturaHtmlContactosSemModeloServico) {
		this.estruturaHtmlContactosSemModeloServico = estruturaHtmlContactosSemModeloServico;
	}

	@JsonSetter(value = "fa")
	public void setFax(String fax) {
		this.fax = fax;
	}

	@JsonSetter(value = "hcnt")
	public void setHtmlContactos(String htmlContactos) {
		this.htmlContactos = htmlContactos;
	}

	@JsonSetter(value = "hcnms")
	public void setHtmlContactosSemModeloServico(String htmlContactosSemModeloServico) {
		this.htmlContactosSemModeloServico = htmlContactosSemModeloServico;
	}

	@JsonSetter(value = "msrv")
	public void setModeloServico(String modeloServico) {
		this.modeloServico = modeloServico;
	}

	@JsonSetter(value = "mora")
	public void setMoradaAgencia(String moradaAgencia) {
		this.moradaAgencia = moradaAgencia;
	}

	@JsonSetter(value = "noma")
	public void setNomeAgencia(String nomeAgencia) {
		this.nomeAgencia = nomeAgencia;
	}

	@JsonSetter(value = "sml")
	public void setSubsEmail(String subsEmail) {
		this.subsEmail = subsEmail;
	}

	@JsonSetter(value = "sfax")
	public void setSubsFax(String subsFax) {
		this.subsFax = subsFax;
	}

	@JsonSetter(value = "snom")
	public void setSubsNome(String subsNome) {
		this.subsNome = subsNome;
	}

	@JsonSetter(value = "stel")
	public void setSubsTelefone(String subsTelefone) {
		this.subsTelefone = subsTelefone;
	}

	@JsonSetter(value = "stlm")
	public void setSubsTelemovel(String subsTelemovel) {
		this.subsTelemovel = subsTelemovel;
	}

	@JsonSetter(value = "tlf")
	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	@JsonSetter(value = "tlfa")
	public void setTelefoneAgencia(String telefoneAgencia) {
		this.telefoneAgencia = telefoneAgencia;
	}

	@JsonSetter(value = "tlm")
	public void setTelemovel(String telemovel) {
		this.telemovel = telemovel;
	}
	
}
