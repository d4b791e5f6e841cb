package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

/**
 * Each constant pairs a numeric value with a one-letter code. Both lookups return the first match,
 * so values and codes must stay unique.
 */
public enum ProductShowcaseTypesObj {

	DEFAULT(0, "T"),
	CAMPANHA(1, "C"),
	ELEGIVEIS(2, "E"),
	RECOMENDADOS(3, "R");

	private final String code;
	private final int value;

	/**
	 * Private auxiliary constructor.
	 * 
	 * @param value
	 * @param code
	 */
	private ProductShowcaseTypesObj(final int value, String code) {
		this.value = value;
		this.code = code;
	}

	/**
	 * Allows to get the enum instance leveraging on the enum code. When the code
	 * cannot be translated to an enum value the default value is returned.
	 *
	 * @param code
	 * @return instance
	 */
	public static ProductShowcaseTypesObj fromCode(final String code) {
		for (final ProductShowcaseTypesObj varType : ProductShowcaseTypesObj.values()) {
			// Matching ignores case, so "c" gives CAMPANHA. A null argument never matches because
			// equalsIgnoreCase returns false, so null or an unknown code such as "X" falls through
			// to DEFAULT.
			if (varType.code().equalsIgnoreCase(code))
				return varType; // Match
		}
		return DEFAULT;
	}

	/**
	 * Allows to get the enum instance leveraging on the enum value. When the value
	 * is the default value or cannot be translated to an enum value, null is
	 * returned.
	 *
	 * @param value
	 * @return instance
	 */
	public static ProductShowcaseTypesObj fromValue(final int value) {
		// DEFAULT can be reached by code but never by value. fromValue(0) returns null, as does an
		// unknown value such as 7, so callers must handle null.
		if (value == DEFAULT.value())
			return null; // Default

		for (final ProductShowcaseTypesObj varType : ProductShowcaseTypesObj.values()) {
			if (varType.value() == value)
				return varType; // Match
		}
		return null;
	}

	/**
	 * Returns the enum name followed by its value and code.
	 *
	 * @return string with value and code
	 */
	// @formatter:off
	@Override
	public String toString(){
		// For example, CAMPANHA prints as "CAMPANHA(1, C)".
		return this.name() + "(" + this.value() + ", " + this.code() + ")";
	}
	// @formatter:on

	/**
	 * @return type string code
	 */
	public String code() {
		return code;
	}

	/**
	 * @return type integer value
	 */
	public int value() {
		return value;
	}
}
