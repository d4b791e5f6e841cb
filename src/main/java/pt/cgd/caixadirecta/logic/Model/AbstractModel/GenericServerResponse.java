/*
 * Mutable holder pairing an optional payload, a message string and a Commands value. It starts
 * with a null payload, an empty message and NoCommand, so a response nobody filled signals no
 * action.
 */
package pt.cgd.caixadirecta.logic.Model.AbstractModel;

public class GenericServerResponse {

	/***********************************
	 * Fields
	 ***********************************/

	private Object OutResult = null;

	private String MessageResult = "";

	private Commands Command = Commands.NoCommand;

	/***********************************
	 * Getters and Setters
	 ***********************************/

	public Commands getCommand() {
		return this.Command;
	}

	public String getMessageResult() {
		return this.MessageResult;
	}

	public Object getOutResult() {
		return this.OutResult;
	}

	public void setCommand(Commands command) {
		this.Command = command;
	}

	public void setMessageResult(String messageResult) {
		this.MessageResult = messageResult;
	}

	public void setOutResult(Object outResult) {
		this.OutResult = outResult;
	}

	/***********************************
	 * Enums
	 ***********************************/

	public enum Commands {
		/**
		 * ExceptionHandler sets every value here except NoCommand and Login; NoCommand remains
		 * when no branch sets a command.
		 */
		NoCommand, Login, Logout,ChangePin, Activation, VersionNotSuported, OperationNotPermitted
	}
}
