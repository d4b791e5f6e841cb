package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Keys "d" and "pid" sit on both the getter and the setter. Renaming one side alone makes written
 * and parsed JSON names differ.
 */
public class TitDmifProfileObj {

	private String description;
	/**
	 * A Short holds only -32768 to 32767. An absent "pid" leaves null, not zero.
	 */
	private Short profileId;


	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	@JsonProperty("d")
	public String getDescription() {
		return description;
	}


	/**
	 * Gets the profile id.
	 *
	 * @return the profile id
	 */
	@JsonProperty("pid")
	public Short getProfileId() {
		return profileId;
	}



	/**
	 * Sets the description.
	 *
	 * @param description the new description
	 */
	@JsonSetter("d")
	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * Sets the profile id.
	 *
	 * @param profileId the new profile id
	 */
	@JsonSetter("pid")
	public void setProfileId(Short profileId) {
		this.profileId = profileId;
	}
}
