/*
 * Holds one branch record as read from the SOAP reply, and is serializable so it can be stored or
 * passed between components. Caixatec.handleAgenciasResult creates each instance and fills every
 * field through the setters. It reads each field from the child element of the same name, except
 * uo, which comes from "UO". The getters and setters are plain accessors with no checks, so null,
 * empty or malformed text is kept exactly as received.
 */
package pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec;

import java.io.Serializable;

public class Agencia implements Serializable {

	/**
	 * Fixing the ID keeps serialized instances readable after recompiling; change it when a field
	 * change breaks compatibility with stored data.
	 */
	private static final long serialVersionUID = 5336883999268417972L;

	/**
	 * Parsed as an int from the "id" element; it stays 0 when the reply has no such element.
	 */
	private int id;
	/**
	 * Kept as raw text from the reply and never parsed as a date here, so any comparison by time
	 * must parse it first.
	 */
	private String modified;
	private String status;
	private String title;
	private String areaCoordenacao;
	private String direcComercial;
	/**
	 * Latitude and longitude are kept as text exactly as received; callers that plot a branch must
	 * parse them and handle null or malformed values.
	 */
	private String latitude;
	private String longitude;
	private String servicos;
	private String regiao;
	private String codigoPostal;
	private String codPostalAux;
	private String codPostalLocalidade;
	private String concelho;
	private String continente;
	private String distrito;
	private String fax;
	private String freguesia;
	private String localidade;
	private String morada;
	private String nomeRepres;
	private String email;
	private String pais;
	private String telefone;
	private String universoCGD;
	/**
	 * Filled from the uppercase "UO" element, unlike the other fields, and defaults to 0 when
	 * absent.
	 */
	private int uo;


	/**
	 * Each getter returns null for text fields whose element was missing from the reply.
	 */
	public String getAreaCoordenacao() {
		return areaCoordenacao;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	public String getCodPostalAux() {
		return codPostalAux;
	}

	public String getCodPostalLocalidade() {
		return codPostalLocalidade;
	}

	public String getConcelho() {
		return concelho;
	}

	public String getContinente() {
		return continente;
	}

	public String getDirecComercial() {
		return direcComercial;
	}

	public String getDistrito() {
		return distrito;
	}

	public String getEmail() {
		return email;
	}

	public String getFax() {
		return fax;
	}

	public String getFreguesia() {
		return freguesia;
	}

	public int getId() {
		return id;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLocalidade() {
		return localidade;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getModified() {
		return modified;
	}

	public String getMorada() {
		return morada;
	}

	public String getNomeRepres() {
		return nomeRepres;
	}

	public String getPais() {
		return pais;
	}

	public String getRegiao() {
		return regiao;
	}

	public String getServicos() {
		return servicos;
	}

	public String getStatus() {
		return status;
	}

	public String getTelefone() {
		return telefone;
	}

	public String getTitle() {
		return title;
	}

	public String getUniversoCGD() {
		return universoCGD;
	}

	public int getUo() {
		return uo;
	}


	/**
	 * Setters accept null without complaint; the parser passes null for every element it did not
	 * find.
	 */
	public void setAreaCoordenacao(String areaCoordenacao) {
		this.areaCoordenacao = areaCoordenacao;
	}


	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}


	public void setCodPostalAux(String codPostalAux) {
		this.codPostalAux = codPostalAux;
	}


	public void setCodPostalLocalidade(String codPostalLocalidade) {
		this.codPostalLocalidade = codPostalLocalidade;
	}


	public void setConcelho(String concelho) {
		this.concelho = concelho;
	}


	public void setContinente(String continente) {
		this.continente = continente;
	}


	public void setDirecComercial(String direcComercial) {
		this.direcComercial = direcComercial;
	}


	public void setDistrito(String distrito) {
		this.distrito = distrito;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public void setFax(String fax) {
		this.fax = fax;
	}


	public void setFreguesia(String freguesia) {
		this.freguesia = freguesia;
	}


	public void setId(int id) {
		this.id = id;
	}


	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}


	public void setLocalidade(String localidade) {
		this.localidade = localidade;
	}


	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}


	public void setModified(String modified) {
		this.modified = modified;
	}


	public void setMorada(String morada) {
		this.morada = morada;
	}


	public void setNomeRepres(String nomeRepres) {
		this.nomeRepres = nomeRepres;
	}


	public void setPais(String pais) {
		this.pais = pais;
	}


	public void setRegiao(String regiao) {
		this.regiao = regiao;
	}


	public void setServicos(String servicos) {
		this.servicos = servicos;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public void setUniversoCGD(String universoCGD) {
		this.universoCGD = universoCGD;
	}


	public void setUo(int uo) {
		this.uo = uo;
	}


	@Override
	public String toString() {
		// Lists every field in declaration order, and null text fields appear as the word null.
		// This makes missing elements visible when a record is logged.
		return "Agencia [id=" + id + ", modified=" + modified + ", status="
				+ status + ", title=" + title + ", areaCoordenacao="
				+ areaCoordenacao + ", direcComercial=" + direcComercial
				+ ", latitude=" + latitude + ", longitude=" + longitude
				+ ", servicos=" + servicos + ", regiao=" + regiao
				+ ", codigoPostal=" + codigoPostal + ", codPostalAux="
				+ codPostalAux + ", codPostalLocalidade=" + codPostalLocalidade
				+ ", concelho=" + concelho + ", continente=" + continente
				+ ", distrito=" + distrito + ", fax=" + fax + ", freguesia="
				+ freguesia + ", localidade=" + localidade + ", morada="
				+ morada + ", nomeRepres=" + nomeRepres + ", email=" + email
				+ ", pais=" + pais + ", telefone=" + telefone
				+ ", universoCGD=" + universoCGD + ", uo=" + uo + "]";
	}



	
}
