/*
 * Serializable bean for one partner location, filled through setters. Title, discount, address and
 * the two coordinates can be read back. Postal code, locality, district and idSharepoint have only
 * setters in this class.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa;

import java.io.Serializable;

/**
 * One place of a partner with a Caixa advantage: the partner's title and discount with one of its
 * contacts' address and coordinates (in degrees).
 */
public class PartnerContact implements Serializable {

	private String title;
	private String discountValue;
	private String address;
	private String postalCode;
	private String locality;
	private String district;
	private int idSharepoint;
	/**
	 * The coordinates are doubles that default to 0.0 when never set, so an unset location reads
	 * as latitude 0, longitude 0 rather than as missing.
	 */
	private double latitude;
	private double longitude;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(String discountValue) {
		this.discountValue = discountValue;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setIdSharepoint(int idSharepoint) {
		this.idSharepoint = idSharepoint;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
