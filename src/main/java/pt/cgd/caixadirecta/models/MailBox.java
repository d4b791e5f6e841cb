package pt.cgd.caixadirecta.models;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * A mailbox of the personal manager's messages: its code (0 received, 1 sent, 2 archived sent,
 * 3 archived received, 4 to be sent) and the name shown in the mailbox picker.
 */
public class MailBox implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The server's folder code for each mailbox code, by position.
	 */
	public static final List<String> CODIGOPASTA = Arrays.asList("RC", "EN", "AE", "AR", "PE");

	private int code;
	private String name;

	public MailBox(int code, String name) {
		this.code = code;
		this.name = name;
	}

	public int getCode() {
		return code;
	}

	public String getCodeString() {
		return CODIGOPASTA.get(code);
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MailBox && ((MailBox) o).code == code;
	}

	@Override
	public int hashCode() {
		return code;
	}
}
