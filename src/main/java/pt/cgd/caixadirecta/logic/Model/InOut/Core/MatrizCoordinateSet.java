/*
 * Serializable bean for a matrix-card challenge: three coordinate strings, three position strings,
 * and the server message returned through CoordinateSet's getMessage. It has only getters and
 * setters, so callers fill it and read it back, and every field is null until set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import java.io.Serializable;

/**
 * The matrix-card challenge the server asks for: three coordinates, each with its position, and
 * the server's message.
 */
public class MatrizCoordinateSet implements CoordinateSet, Serializable {

	/**
	 * An explicit version id: Java checks this value instead of one computed from the class, so
	 * stored instances keep loading after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private String coordinate1;
	private String coordinate2;
	private String coordinate3;
	private String position1;
	private String position2;
	private String position3;
	private String message;

	public String getCoordinate1() {
		return coordinate1;
	}

	public void setCoordinate1(String coordinate1) {
		this.coordinate1 = coordinate1;
	}

	public String getCoordinate2() {
		return coordinate2;
	}

	public void setCoordinate2(String coordinate2) {
		this.coordinate2 = coordinate2;
	}

	public String getCoordinate3() {
		return coordinate3;
	}

	public void setCoordinate3(String coordinate3) {
		this.coordinate3 = coordinate3;
	}

	public String getPosition1() {
		return position1;
	}

	public void setPosition1(String position1) {
		this.position1 = position1;
	}

	public String getPosition2() {
		return position2;
	}

	public void setPosition2(String position2) {
		this.position2 = position2;
	}

	public String getPosition3() {
		return position3;
	}

	public void setPosition3(String position3) {
		this.position3 = position3;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
