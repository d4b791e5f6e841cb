/*
 * Extends the payment first-step state with periodicity fields and nested states for frequent and
 * scheduled operations.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Date;

public class PrivGenericPaymentStep1ViewState extends PrivTransfPagamStep1ViewState {

    /**
     * Public fields with no accessors, read and written directly; posPeriodicidadeSelected starts
     * at 0 and nAgendamentos is kept as text.
     */
    public Date selectedPeriodicidadeDate;
    public int posPeriodicidadeSelected;
    public String nAgendamentos;

    private FrequentOperationsViewState frequentOperations;
    private SchedulingOperationsViewState schedulingOperation;

    public FrequentOperationsViewState getFrequentOperations() {
        return frequentOperations;
    }

    public void setFrequentOperations(FrequentOperationsViewState frequentOperations) {
        this.frequentOperations = frequentOperations;
    }

    /**
     * The accessor names are plural while the field is schedulingOperation; both refer to the same
     * SchedulingOperationsViewState.
     */
    public SchedulingOperationsViewState getSchedulingOperations() {
        return schedulingOperation;
    }

    public void setSchedulingOperations(SchedulingOperationsViewState viewState) {
        schedulingOperation = viewState;
    }

}
