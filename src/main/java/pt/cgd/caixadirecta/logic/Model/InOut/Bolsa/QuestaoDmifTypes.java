/*
 * Maps each question kind to a fixed integer code, and maps codes back to kinds by looking through
 * all the constants.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

public enum QuestaoDmifTypes {
    OPCAO_IDADE(1),
    OPCAO_UNICA(2),
    OPCAO_MULTIPLA(3),
    OPCAO_DISTRIBUICAO(4),
    TABELA(5);

    private final int value;
    private QuestaoDmifTypes(int value) {
        this.value = value;
    }
    public int value() {
        return value;
    }

    /**
     * Scans the constants in declaration order, so fromValue(3) gives OPCAO_MULTIPLA; any code
     * outside 1 to 5 gives null, which callers must handle.
     */
    public static QuestaoDmifTypes fromValue(int value) {
        for (QuestaoDmifTypes qt : QuestaoDmifTypes.values()) {
            if (qt.value() == value) return qt;
        }
        return null;
    }
}
