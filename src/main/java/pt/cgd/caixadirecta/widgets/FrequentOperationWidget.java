/*
 * Combines a toggle switch and a FrequentOperationPicker: the toggle shows the picker when checked
 * and removes it from layout when not. The toggle starts disabled and is enabled only when
 * setFrequentOperationsList or restoreViewState receives a non-empty list of
 * ListaOperacoesFrequentes. saveState and restoreViewState carry the list, selected index and
 * toggle state through a FrequentOperationsViewState. During a restore the drop-down listener is
 * attached only after the items are in place.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ListaOperacoesFrequentes;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderLinearLayout;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.viewstate.FrequentOperationsViewState;

public class FrequentOperationWidget extends LinearLayout {

    private FrequentOperationPicker mFrequentOperationsPicker;

    private ToggleSwitch mToggleSwitch;

    public FrequentOperationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FrequentOperationWidget(Context context) {
        super(context);
        init(context);
    }

    /**
     * The children are looked up by id in this view after replaceByView, so the inflated layout
     * must hold frequent_toggle and frequent_button_label of those types or the casts fail.
     */
    protected void init(Context context) {

        LayoutInflater infl = LayoutInflater.from(context);

        PlaceholderLinearLayout innerView = (PlaceholderLinearLayout) infl.inflate(
                R.layout.widget_frequent_operation, null);

        innerView.replaceByView(this);

        mToggleSwitch = (ToggleSwitch) findViewById(R.id.frequent_toggle);
        mFrequentOperationsPicker = (FrequentOperationPicker) findViewById(R.id.frequent_button_label);

        // Checked shows the picker; unchecked sets it GONE so it takes no space.
        mToggleSwitch.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFrequentOperationsPicker.setVisibility(View.VISIBLE);
                }
                else {
                    mFrequentOperationsPicker.setVisibility(View.GONE);
                }
            }
        });

        findViewById(R.id.frequent_toggle).setEnabled(false);
    }

    /**
     * A null or empty list unchecks and disables the toggle but leaves the picker's earlier items
     * in place; otherwise the toggle is enabled and checked, and the list is loaded with index -1
     * and the given listener.
     */
    public void setFrequentOperationsList(List<ListaOperacoesFrequentes> frequentOperations,
            DropDownBox.DropDownListener dropDownListener) {

        if (frequentOperations == null || frequentOperations.size() == 0) {
            mToggleSwitch.setCheckedState(false);
            mToggleSwitch.setEnabled(false);
        }
        else {
            findViewById(R.id.frequent_toggle).setEnabled(true);
            mToggleSwitch.setCheckedState(true);
            mToggleSwitch.setEnabled(true);
            mFrequentOperationsPicker.setListWithObject(frequentOperations, -1,
                    dropDownListener);
        }
    }

    /**
     * Restore the state of the view
     * 
     * @param frequentOperationsViewState
     *            The saved state
     */
    public void restoreViewState(
            FrequentOperationsViewState frequentOperationsViewState,
            DropDownBox.DropDownListener dropDownListener) {

        // The saved state must be non-null; unlike setFrequentOperationsList, the toggle keeps its
        // saved checked value instead of being forced on.
        List<ListaOperacoesFrequentes> frequentOperations = frequentOperationsViewState
                .getFrequentOperations();

        if (frequentOperations == null || frequentOperations.size() == 0) {
            mToggleSwitch.setCheckedState(false);
            mToggleSwitch.setEnabled(false);
        }
        else {
            mToggleSwitch.setEnabled(true);
            mToggleSwitch.setCheckedState(frequentOperationsViewState.isToggleSelected());
            mFrequentOperationsPicker.setListWithObject(frequentOperations,
                    frequentOperationsViewState.getSelectedIndex(), null);

            // sets the drop down listener after the list is set to prevent the call of the listener
            // on the initialization
            mFrequentOperationsPicker.setDropDownListener(dropDownListener);
        }
    }

    /**
     * Save the state of the view
     * 
     * @return The saved state
     */
    public FrequentOperationsViewState saveState() {
        // The cast assumes the picker's items were set by the methods above as
        // ListaOperacoesFrequentes; that list is stored with the picker's selected index and the
        // toggle's checked flag.
        FrequentOperationsViewState viewState = new FrequentOperationsViewState();
        @SuppressWarnings( "unchecked" )
        List<ListaOperacoesFrequentes> frequentOperations = (List<ListaOperacoesFrequentes>) mFrequentOperationsPicker
                .getItemsList();
        viewState.setFrequentOperations(frequentOperations);
        viewState.setSelectedIndex(mFrequentOperationsPicker.getSelectedIndex());
        viewState.setToggleSelected(mToggleSwitch.isChecked());
        return viewState;
    }

}
