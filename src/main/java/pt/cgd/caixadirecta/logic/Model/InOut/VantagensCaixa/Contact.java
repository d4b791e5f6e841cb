/*
 * Carries one contact location of a partner as a Jackson-mapped bean: address parts, email,
 * telephone, an integer id, a state, an active flag and coordinates. Each property is read and
 * written under a short JSON key, and the getter's @JsonProperty and the setter's @JsonSetter name
 * the same key so a value round-trips. Partner keeps a list of these under key cn. Coordinates are
 * whole numbers held next to separate int scale fields, and nothing here combines them.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Contact
{

	/**
	 * Fields are protected, so subclasses can reach them without the accessors.
	 */
	protected boolean active;
	protected String address;
	protected String district;
	protected String email;
	protected int idSharepoint;
	/**
	 * Whole-number coordinate kept apart from latitudeScale; no code here applies the scale to it.
	 */
	protected long latitude;
	protected int latitudeScale;
	protected String locality;
	protected long longitude;
	protected int longitudeScale;
	protected String postalCode;
	protected String state;
	protected String telephone;

	/**
	 * The latitude scale travels under key longs, and the setter below uses that key too, so both
	 * directions agree.
	 */
	@JsonProperty("longs")
	public int getLatitudeScale()
	{
		return latitudeScale;
	}

	@JsonSetter("longs")
	public void setLatitudeScale(final int latitudeScale)
	{
		this.latitudeScale = latitudeScale;
	}

	/**
	 * The longitude scale travels under key lats, matched by its setter.
	 */
	@JsonProperty("lats")
	public int getLongitudeScale()
	{
		return longitudeScale;
	}

	@JsonSetter("lats")
	public void setLongitudeScale(final int longitudeScale)
	{
		this.longitudeScale = longitudeScale;
	}

	@JsonProperty("ad")
	public String getAddress()
	{
		return address;
	}

	@JsonProperty("dt")
	public String getDistrict()
	{
		return district;
	}

	@JsonProperty("em")
	public String getEmail()
	{
		return email;
	}

	@JsonProperty("is")
	public int getIdSharepoint()
	{
		return idSharepoint;
	}

	@JsonProperty("lat")
	public long getLatitude()
	{
		return latitude;
	}

	@JsonProperty("loc")
	public String getLocality()
	{
		return locality;
	}

	@JsonProperty("long")
	public long getLongitude()
	{
		return longitude;
	}

	@JsonProperty("pc")
	public String getPostalCode()
	{
		return postalCode;
	}

	@JsonProperty("st")
	public String getState()
	{
		return state;
	}

	@JsonProperty("tt")
	public String getTelephone()
	{
		return telephone;
	}

	/**
	 * The key is pinned to ac, replacing the name Jackson would otherwise derive from isActive.
	 */
	@JsonProperty("ac")
	public boolean isActive()
	{
		return active;
	}

	@JsonSetter("ac")
	public void setActive(final boolean active)
	{
		this.active = active;
	}

	@JsonSetter("ad")
	public void setAddress(final String address)
	{
		this.address = address;
	}

	@JsonSetter("dt")
	public void setDistrict(final String district)
	{
		this.district = district;
	}

	@JsonSetter("em")
	public void setEmail(final String email)
	{
		this.email = email;
	}

	@JsonSetter("is")
	public void setIdSharepoint(final int idSharepoint)
	{
		this.idSharepoint = idSharepoint;
	}

	@JsonSetter("lat")
	public void setLatitude(final long latitude)
	{
		this.latitude = latitude;
	}

	@JsonSetter("loc")
	public void setLocality(final String locality)
	{
		this.locality = locality;
	}

	@JsonSetter("long")
	public void setLongitude(final long longitude)
	{
		this.longitude = longitude;
	}

	@JsonSetter("pc")
	public void setPostalCode(final String postalCode)
	{
		this.postalCode = postalCode;
	}

	@JsonSetter("st")
	public void setState(final String state)
	{
		this.state = state;
	}

	@JsonSetter("tt")
	public void setTelephone(final String telephone)
	{
		this.telephone = telephone;
	}

}
