/*
 * Maps scheduled operation kinds to a numeric value and a short code, with lookups by either one.
 */
package pt.cgd.caixadirecta.logic.Types;

public enum ScheduledOperationTypes {

    DEFAULT ( 0, ""),
    PAGAMENTO ( 1, "PAG"),
    TRANSFERENCIA ( 2, "TRF"),
    SUBSCRICAO ( 3, "SUB"),
    MOBILIZACAO ( 4, "MOB"),
    AMORTIZACAO ( 5, "AMT"),
    UTILIZACAO ( 6, "UTI");

    /**
     * Matches codes ignoring case, so "trf" gives TRANSFERENCIA; an unknown or null code falls
     * back to DEFAULT instead of null.
     */
    public static ScheduledOperationTypes fromCode(String code) {
        for(ScheduledOperationTypes type : ScheduledOperationTypes.values()) {
            if(type.code().equalsIgnoreCase(code)) {
                return type;
            }
        }
        return DEFAULT;
    }

    /**
     * Unlike fromCode, an unmatched value returns null, so fromValue(9) yields null and callers
     * must check for it.
     */
    public static ScheduledOperationTypes fromValue(int value) {
        for(ScheduledOperationTypes type : ScheduledOperationTypes.values()) {
            if(type.value() == value) {
                return type;
            }
        }
        return null;
    }

    private final int value;

    public int value() {
        return value;
    }

    private final String code;

    public String code() {
        return code;
    }

    @Override
    public String toString() {
        return this.name() + "(" + this.value() + ", "+ this.code() + ")";
    }

    private ScheduledOperationTypes(int value, String code) {

        this.value = value;
        this.code = code;
    }
}
