/*
 * Drop-down button for cheque types (TipoCheques), shown by getDescTipoCheque, built on
 * DropDownBoxButton. setChequesTiposList replaces the items, writes the default label straight to
 * the displayed label and clears both the chosen type and the base index before passing
 * descriptions and a start index to the base setList. Picks call the listener and then record the
 * chosen type. setReadOnly turns the button into a plain label, while saveState records items,
 * index, chosen type and default label and restoreViewState rebuilds the list from them.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoCheques;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonChequesTipos extends DropDownBoxButton {

	private DropDownChequesTiposListener mDropDownChequesTiposListener;
	private List<TipoCheques> mChequesTipos = new ArrayList<TipoCheques>();
	private TipoCheques mChequesTiposSelected;

	public interface DropDownChequesTiposListener {
		void chequesTiposPicked(TipoCheques chequesTipos);
	}

	public PrivHomeDropDownBoxButtonChequesTipos(Context context) {
		super(context);
		init();
	}

	public PrivHomeDropDownBoxButtonChequesTipos(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownBoxButtonChequesTipos(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setTitle(Literals.getLabel(getContext(), "opcao.seleccione"));
		mSelected = -1;

	}

	public void setChequesTiposList(List<TipoCheques> chequesTipos, String defaultLabel, int selectedIndex, DropDownChequesTiposListener dropDownChequesTiposListener) {
		this.mChequesTipos = chequesTipos;
		mDropDownChequesTiposListener = dropDownChequesTiposListener;
		super.setLabel(defaultLabel);
		mChequesTiposSelected=null;
		// Reset to -1 here, but the selectedIndex argument is still passed to the base setList
		// below.
		mSelected=-1;
		CharSequence[] charSequenceList = new CharSequence[mChequesTipos.size()];
		int auxPos = 0;
		for (TipoCheques tipoCheque : mChequesTipos) {
			charSequenceList[auxPos] = tipoCheque.getDescTipoCheque();
			auxPos++;
		}

			setList(charSequenceList, selectedIndex, new DropDownListener() {

				@Override
				public void itemPicked(int itemSelected, Object object) {
					// The listener runs before mChequesTiposSelected is updated, so
					// getItemSelected inside the callback still returns the previous type; the
					// listener must be non-null.
					mDropDownChequesTiposListener.chequesTiposPicked(mChequesTipos.get(itemSelected));
					mChequesTiposSelected=mChequesTipos.get(itemSelected);
				}
			});
	}

	public TipoCheques getItemSelected() {
		return mChequesTiposSelected;
	}

	public List<TipoCheques> getList() {
		return mChequesTipos;
	}

	@Override
	public void setReadOnly() {
		setOnClickListener(null);
		setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		setBackgroundResource(R.drawable.transf_calendar_button_none);
		setPadding(0, 0, 0, 0);
		// New RelativeLayout params replace the current ones, dropping any previous size, margins
		// or rules, and give wrap-content size with zero margins.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		setLayoutParams(lp);
	}

	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownChequesTiposListener dropDownTipoChequesListener) {

		List<TipoCheques> list = new ArrayList<TipoCheques>();
		for (Object obj : viewState.getItemsList()) {
			list.add((TipoCheques) obj);
		}
		mChequesTiposSelected = (TipoCheques) viewState.getItemSelected();
		setChequesTiposList(list, viewState.getDefaultLabel(), viewState.getSelectedIndex(), dropDownTipoChequesListener);
	}

	public PrivHomeDropDownViewState saveState() {

		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		List<Object> lstObj = new ArrayList<Object>();
		for (TipoCheques cheque : mChequesTipos) {
			lstObj.add(cheque);
		}
		viewState.setItemsList(lstObj);
		viewState.setSelectedIndex(mSelected);
		viewState.setItemSelected(mChequesTiposSelected);
		viewState.setDefaultLabel(mDefaultLabel);
		return viewState;
	}

}
