/*
 * Shows a list of Titular holders by name in a DropDownBox picker, remembers the holder last
 * picked, and can save that state to a PrivHomeDropDownViewState and restore from one. Each
 * setList call builds names in list order, so picker row i is mHolder.get(i). The
 * mHolderPickedFirstTime flag lets a caller silence the first pick after loading a list:
 * restoreViewState passes false, so the first pick after a restore updates the selection without
 * calling the holder listener.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Titular;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownAccountsHolders extends DropDownBox {

	/**
	 * Starts as an empty list so setIndexSelected(String) and saveState work before any setList
	 * call.
	 */
	private List<Titular> mHolder = new ArrayList<Titular>();
	/**
	 * Null until a pick or a restore sets it.
	 */
	private Titular mHolderSelected;
	private DropDownHolderListener mDropDownListener;
	/**
	 * When false, the next pick only updates mHolderSelected and then sets this to true, so every
	 * later pick notifies the listener.
	 */
	private boolean mHolderPickedFirstTime;

	public interface DropDownHolderListener {
		void holderPicked(Titular holder);
	}

	public PrivHomeDropDownAccountsHolders(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PrivHomeDropDownAccountsHolders(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownAccountsHolders(Context context) {
		super(context);
		init();
	}

	private void init() {
		this.setTitle(Literals.getLabel(getContext(), "opcao.seleccione"));

	}

	/**
	 * The listener is stored in a field and called without a null check, so once notification is
	 * on, a null listener throws on pick.
	 */
	public void setList(List<Titular> lstHolder, int indexSelected, final boolean holderPickedFirstTime, DropDownHolderListener dropDownListener) {
		this.mHolder = lstHolder;
		this.mDropDownListener = dropDownListener;
		this.mHolderPickedFirstTime = holderPickedFirstTime;
		CharSequence[] charSequenceList = new CharSequence[mHolder.size()];
		int auxPos = 0;

		for (Titular titular : mHolder) {
			charSequenceList[auxPos++] = titular.getNome();
		}
		setList(charSequenceList, indexSelected, new DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				mHolderSelected = mHolder.get(itemSelected);
				if (mHolderPickedFirstTime)
					mDropDownListener.holderPicked(mHolder.get(itemSelected));
				mHolderPickedFirstTime = true;
			}
		});
	}

	/**
	 * Picks the last holder whose name equals nome, or row 0 if none match or nome is null; every
	 * holder must have a non-null name, or the comparison throws.
	 */
	public void setList(List<Titular> lstHolder, String nome, final boolean holderPickedFirstTime, DropDownHolderListener dropDownListener) {
		this.mHolder = lstHolder;
		this.mDropDownListener = dropDownListener;
		this.mHolderPickedFirstTime = holderPickedFirstTime;
		CharSequence[] charSequenceList = new CharSequence[mHolder.size()];
		int auxPos = 0;
		int selectedIndex = 0;

		for (Titular titular : mHolder) {
			charSequenceList[auxPos] = titular.getNome();
			if (nome!=null && titular.getNome().equals(nome)) {
				selectedIndex = auxPos;
			}
			auxPos++;
		}
		setList(charSequenceList, selectedIndex, new DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object obj) {
				mHolderSelected = mHolder.get(itemSelected);
				if (mHolderPickedFirstTime)
					mDropDownListener.holderPicked(mHolder.get(itemSelected));
				mHolderPickedFirstTime = true;
			}
		});
	}

	/**
	 * Writes DropDownBox's mSelected directly, without changing mHolderSelected or notifying the
	 * listener.
	 */
	public void setIndexSelected(int indexSelected) {
		this.mSelected=indexSelected;
	}

	/**
	 * The last holder with a matching name wins; if none match, the inherited index is left as it
	 * was.
	 */
	public void setIndexSelected(String chaveSelected) {
		int auxPos = 0;
		for (Titular titular : mHolder) {
			if (titular.getNome().equals(chaveSelected)){
				setIndexSelected(auxPos);
			}
			auxPos++;
		}
	}
	
	public Titular getItemSelected() {
		return mHolderSelected;
	}

	/**
	 * Every stored item must be a Titular, or the cast throws ClassCastException. mHolderSelected
	 * is restored before setList so it is set even if no pick follows.
	 */
	@SuppressWarnings("unchecked")
	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownHolderListener dropDownListener) {
		List<Titular> lst = new ArrayList<Titular>();
		for (Object obj : viewState.getItemsList()) {
			lst.add((Titular)obj);
		}
		mHolderSelected = (Titular)viewState.getItemSelected();
		setList(lst, viewState.getSelectedIndex(), false, dropDownListener);
	}
	
	/**
	 * Copies the holder references into a new list and records the picker's index together with
	 * mHolderSelected, in the form restoreViewState reads back.
	 */
	public PrivHomeDropDownViewState saveState() {
		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		List<Object> lstObj = new ArrayList<Object>();
		for (Titular titular : mHolder) {
			lstObj.add(titular);
		}
		viewState.setItemsList(lstObj);
		viewState.setSelectedIndex(getSelectedIndex());
		viewState.setItemSelected(mHolderSelected);
		return viewState;
	}
}
