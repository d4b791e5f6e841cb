/*
 * Pairs each operation state with a numeric id and a two-letter code, with two lookups that scan
 * the constants in declaration order and return the first match, or null when none matches.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Generic;

public enum EstadoOperacao {

	PENDING( 2, "PD" ),
	SUCCEDED( 3, "SC" ),
	FAILED( 4, "FL" );

	private int stateId;
	private String stateDescription;


	EstadoOperacao(final int value, final String code){
		this.stateId = value;
		this.stateDescription = code;
	}

	public int stateId() {
		return stateId;
	}

	public String stateDescription() {
		return stateDescription;
	}

	public static EstadoOperacao fromValue(final int value) {

		for (final EstadoOperacao operacao : values()) {
			if (operacao.stateId() == value) {
				return operacao;
			}
		}

		return null;
	}

	/**
	 * Compares with equals on the stored code, so matching is case-sensitive and a null argument
	 * matches nothing and yields null.
	 */
	public static EstadoOperacao fromDescription(final String value) {

		for (final EstadoOperacao operacao : values()) {
			if (operacao.stateDescription().equals(value)) {
				return operacao;
			}
		}

		return null;
	}

}
