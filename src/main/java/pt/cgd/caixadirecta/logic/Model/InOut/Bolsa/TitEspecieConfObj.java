package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * The Class TitEspecieConfObj.
 */
public class TitEspecieConfObj {

	// id
	/** The id. */
	private TitEspecieConfIdObj id;

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	@JsonProperty("id")
	public TitEspecieConfIdObj getId() {
		// The nested "id" object is the only field, so a payload without it yields an empty entry.
		return id;
	}

	/**
	 * Sets the id.
	 *
	 * @param id the new id
	 */
	@JsonSetter("id")
	public void setId(TitEspecieConfIdObj id) {
		this.id = id;
	}	


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// A null id prints "id=null".
		return String.format("TitEspecieConfObj [id=%s]", id);
	}

	
}
