package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import java.io.Serializable;

/**
 * The NIF challenge the server asks for: the positions of two digits of the tax number, and the
 * server's message.
 */
public class NifCoordinateSet implements CoordinateSet, Serializable {

	private static final long serialVersionUID = 1L;

	private String position1;
	private String position2;
	private String message;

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

	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
