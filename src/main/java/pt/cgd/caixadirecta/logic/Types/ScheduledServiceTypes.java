/*
 * Numbers the kinds of scheduled service (payments, transfers, subscriptions, mobilizations and
 * current account movements) and looks them up by number.
 */
package pt.cgd.caixadirecta.logic.Types;

public enum ScheduledServiceTypes {

    DEFAULT (0),
    PAGAMENTO_SERVICOS (1),
    PAGAMENTO_COMPRAS (2),
    PAGAMENTO_SERVICOS_COMPRAS (3),
    PAGAMENTO_TELECOMUNICACOES (4),
    PAGAMENTO_INTERNET (5),
    PAGAMENTO_IMPOSTOS (6),
    PAGAMENTO_SEGURANCA_SOCIAL (7),
    PAGAMENTO_CARTAO (8),
    PAGAMENTO_TRANSPORTES (9),
    PAGAMENTO_TSU (10),
    PAGAMENTO_PMELINK (11),
    PAGAMENTO_FRACCIONADO_CARTAO( 12),
    TRANSFERENCIA_INTERNA (13),
    /**
     * Value 14 is skipped, so no constant carries it.
     */
    TRANSFERENCIA_SEPA (15),
    TRANSFERENCIA_INTERNACIONAL (16),
    SUBSCRICAO_POUPANCA (17),
    SUBSCRICAO_DEPOSITO_PRAZO (18),
    MOBILIZACAO_POUPANCA (19),
    MOBILIZACAO_DEPOSITO_PRAZO (20),
    AMORTIZACAO_CONTA_CORRENTE (21),
    UTILIZACAO_CONTA_CORRENTE (22),
    PAGAMENTO_CGA(23);

    /**
     * Linear search over values(); any unmatched number returns DEFAULT and never null, so
     * fromValue(14) and fromValue(0) both give DEFAULT and cannot be told apart.
     */
    public static ScheduledServiceTypes fromValue(int value) {
        for(ScheduledServiceTypes type : ScheduledServiceTypes.values()) {
            if(type.value() == value) {
                return type;
            }
        }
        return DEFAULT;
    }

    private final int value;

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        return this.name() + "(" + this.value() + ")";
    }

    private ScheduledServiceTypes(int value) {

        this.value = value;
    }
}
