package pt.cgd.caixadirecta.wearablemodels;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Branch data for the wearable. The class is also its own Comparator, so any instance, whatever
 * its fields hold, can sort a list by distance.
 */
public class AgenciaWearable implements Comparator<AgenciaWearable>,Serializable {
	
	/**
	 * Coordinates are kept as text and must be parsed before any calculation.
	 */
	private String latitude;
	private String longitude;
	private String codigoPostal;
	private String codPostalAux;
	private String codPostalLocalidade;
	private String morada;
	private float distanceTo;
	private String title;

	/**
	 * @return the latitude
	 */
	public String getLatitude() {
		return latitude;
	}
	/**
	 * @return the longitude
	 */
	public String getLongitude() {
		return longitude;
	}
	/**
	 * @return the codigoPostal
	 */
	public String getCodigoPostal() {
		return codigoPostal;
	}
	/**
	 * @return the codPostalAux
	 */
	public String getCodPostalAux() {
		return codPostalAux;
	}
	/**
	 * @return the codPostalLocalidade
	 */
	public String getCodPostalLocalidade() {
		return codPostalLocalidade;
	}
	/**
	 * @return the morada
	 */
	public String getMorada() {
		return morada;
	}
	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	/**
	 * @param codigoPostal the codigoPostal to set
	 */
	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}
	/**
	 * @param codPostalAux the codPostalAux to set
	 */
	public void setCodPostalAux(String codPostalAux) {
		this.codPostalAux = codPostalAux;
	}
	/**
	 * @param codPostalLocalidade the codPostalLocalidade to set
	 */
	public void setCodPostalLocalidade(String codPostalLocalidade) {
		this.codPostalLocalidade = codPostalLocalidade;
	}
	/**
	 * @param morada the morada to set
	 */
	public void setMorada(String morada) {
		this.morada = morada;
	}
	/**
	 * @return the distanceTo
	 */
	public float getDistanceTo() {
		return distanceTo;
	}
	/**
	 * @param distanceTo the distanceTo to set
	 */
	public void setDistanceTo(float distanceTo) {
		this.distanceTo = distanceTo;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Sorts by ascending distance, but each distance is cast to int first, which drops the
	 * fraction. So 2.3 and 2.9 compare equal (2 - 2 = 0), while 1.9 and 2.1 give -1.
	 */
	@Override
	public int compare(AgenciaWearable lhs, AgenciaWearable rhs) {
		int y = (int) lhs.getDistanceTo();
		int z = (int) rhs.getDistanceTo();
		return y-z;
	}


}
