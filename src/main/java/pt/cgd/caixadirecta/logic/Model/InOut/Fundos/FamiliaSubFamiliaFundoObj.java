/*
 * Holds a fund family and subfamily, each as id, description and ordering number, every value
 * bound to a short JSON key. The two constructors differ only in the ordering numbers. The
 * no-argument one, also used by the field default in FundosByFamiliaObj, starts both at 0, while
 * the four-argument one leaves them null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * 
 * Familia/Subfamilia do fundo
 * 
 */
public class FamiliaSubFamiliaFundoObj {
	// Atributos
	private String familiaDesc;
	private String familiaId;
	/**
	 * Nullable Longs, so callers reading "fo" and "sfo" must handle null for objects built with
	 * the four-argument constructor.
	 */
	private Long familiaOrdem;
	private String subFamiliaDesc;
	private String subFamiliaId;
	private Long subFamiliaOrdem;

	public FamiliaSubFamiliaFundoObj() {
		this.familiaOrdem = new Long("0");
		this.subFamiliaOrdem = new Long("0");
	}

	public FamiliaSubFamiliaFundoObj(String familiaId, String familiaDesc, String subFamiliaId, String subFamiliaDesc) {
		this.familiaId = familiaId;
		this.familiaDesc = familiaDesc;
		this.subFamiliaId = subFamiliaId;
		this.subFamiliaDesc = subFamiliaDesc;
		// Null rather than 0 here, so an object built from ids and descriptions serializes "fo"
		// and "sfo" as null until the setters give them values.
		this.familiaOrdem = null;
		this.subFamiliaOrdem = null;
	}

	@JsonProperty("fd")
	public String getFamiliaDesc() {
		return familiaDesc;
	}

	@JsonProperty("fid")
	public String getFamiliaId() {
		return familiaId;
	}

	@JsonProperty("fo")
	public Long getFamiliaOrdem() {
		return familiaOrdem;
	}

	@JsonProperty("sfd")
	public String getSubFamiliaDesc() {
		return subFamiliaDesc;
	}

	@JsonProperty("sfid")
	public String getSubFamiliaId() {
		return subFamiliaId;
	}

	@JsonProperty("sfo")
	public Long getSubFamiliaOrdem() {
		return subFamiliaOrdem;
	}

	@JsonSetter("fd")
	public void setFamiliaDesc(String familiaDesc) {
		this.familiaDesc = familiaDesc;
	}

	@JsonSetter("fid")
	public void setFamiliaId(String familiaId) {
		this.familiaId = familiaId;
	}

	@JsonSetter("fo")
	public void setFamiliaOrdem(Long familiaOrdem) {
		this.familiaOrdem = familiaOrdem;
	}

	@JsonSetter("sfd")
	public void setSubFamiliaDesc(String subFamiliaDesc) {
		this.subFamiliaDesc = subFamiliaDesc;
	}

	@JsonSetter("sfid")
	public void setSubFamiliaId(String subFamiliaId) {
		this.subFamiliaId = subFamiliaId;
	}

	@JsonSetter("sfo")
	public void setSubFamiliaOrdem(Long subFamiliaOrdem) {
		this.subFamiliaOrdem = subFamiliaOrdem;
	}

}
