package pt.cgd.caixadirecta.models;

import java.io.Serializable;

/**
 * One entry of an error list: the title of the field it concerns and the message. Kept in view
 * states, so it is Serializable.
 */
public class ErrorMessage implements Serializable {

	private String mTitle;
	private String mMessage;

	public ErrorMessage(String title, String message) {
		mTitle = title;
		mMessage = message;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getMessage() {
		return mMessage;
	}
}
