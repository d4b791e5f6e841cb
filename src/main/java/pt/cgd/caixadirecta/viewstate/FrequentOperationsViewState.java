/*
 * Keeps a frequent-operations screen's selected index, toggle state and loaded list of
 * ListaOperacoesFrequentes so they can be restored; plain fields with no checks.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ListaOperacoesFrequentes;

public class FrequentOperationsViewState extends ViewState {
    /**
     * Defaults to 0 when never set, which is also a valid first index.
     */
    private int selectedIndex;
    private boolean toggleSelected;
    /**
     * Stored by reference, so changes made to the list after setFrequentOperations show through
     * the getter.
     */
    private List<ListaOperacoesFrequentes> frequentOperations;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isToggleSelected() {
        return toggleSelected;
    }

    public void setToggleSelected(boolean toggleSelected) {
        this.toggleSelected = toggleSelected;
    }

    public List<ListaOperacoesFrequentes> getFrequentOperations() {
        return frequentOperations;
    }

    public void setFrequentOperations( List<ListaOperacoesFrequentes> frequentOperations ) {
        this.frequentOperations = frequentOperations;
    }
}
