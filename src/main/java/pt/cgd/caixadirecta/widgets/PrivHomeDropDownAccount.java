/*
 * Shows a list of Conta accounts in a DropDownBox picker, labelled by each account's description,
 * and maps a picked row index back to the Conta at that index. setAccountList fills mAccounts and
 * the label array in the same order, so row i in the picker is always mAccounts.get(i). The pick
 * callbacks and getAccount both read mAccounts, so setAccountList must run before either is used.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivHomeDropDownAccount extends DropDownBox {

	/**
	 * Same order as the labels given to setList, and each setAccountList call replaces this
	 * reference rather than copying the list.
	 */
	private List<Conta> mAccounts;
	private DropDownAccountListener mDropDownAccountListener;
	
	public interface DropDownAccountListener {
		public void accountPicked(Conta account);
	}
	
	public PrivHomeDropDownAccount(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PrivHomeDropDownAccount(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownAccount(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Runs after the DropDownBox constructor, so picker_button must already exist in the inflated
	 * layout; its width is set to MATCH_PARENT so it fills its parent.
	 */
	private void init() {
		setTitle(Literals.getLabel(getContext(), "accounts.accountslist"));
		View view = findViewById(R.id.picker_button);
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	public void setAccountList(List<Conta> accounts, DropDownAccountListener dropDownAccountListener) {
		this.mAccounts = accounts;
		this.mDropDownAccountListener = dropDownAccountListener;
		
		// A null list throws NullPointerException here, and the first row is always the initial
		// selection.
		CharSequence[] charSequenceList = new CharSequence[accounts.size()];
		
		int auxPos = 0;
		
		for (final Conta conta : mAccounts) {	
			charSequenceList[auxPos++] = conta.getDescription();
		}
		
		if (this.mDropDownAccountListener == null){
			setList(charSequenceList, 0, null); 
		} else {
			// The callback reads mDropDownAccountListener and mAccounts when a row is picked, not
			// when it is built, so a later setAccountList call redirects it.
			setList(charSequenceList, 0, new DropDownListener() {
				@Override
				public void itemPicked(int itemSelected, Object object) {
					mDropDownAccountListener.accountPicked(mAccounts.get(itemSelected));
				}
			});
		}

	}	
	
	/**
	 * Unlike the two-argument form, a null list is ignored and the previous list and listener stay
	 * in place.
	 */
	public void setAccountList(List<Conta> accounts, String chave, DropDownAccountListener dropDownAccountListener) {
		if (accounts != null) {
			this.mAccounts = accounts;
			this.mDropDownAccountListener = dropDownAccountListener;
			
			CharSequence[] charSequenceList = new CharSequence[accounts.size()];
			
			int auxPos = 0;
			int selectedIndex = 0;
			
			for (final Conta conta : mAccounts) {	
				charSequenceList[auxPos] = conta.getDescription();
				// The loop does not stop at a match, so the last account with key chave wins; for
				// example, keys [A, B, A] with chave "A" give index 2, and a null or unmatched
				// chave leaves index 0.
				if (chave!=null && chave.equals(conta.getKey())) {
					selectedIndex = auxPos;
				}
				auxPos++;
			}
			
			if (this.mDropDownAccountListener == null){
				setList(charSequenceList, selectedIndex, null); 
			} else {
				setList(charSequenceList, selectedIndex, new DropDownListener() {
					@Override
					public void itemPicked(int itemSelected, Object object) {
						mDropDownAccountListener.accountPicked(mAccounts.get(itemSelected));
					}
				});
			}
		}
	}

	public DropDownAccountListener getDropDownAccountListener() {
		return mDropDownAccountListener;
	}

	/**
	 * Wraps the listener without storing it in mDropDownAccountListener, so
	 * getDropDownAccountListener still returns the one from setAccountList; a pick also needs
	 * mAccounts to be set.
	 */
	public void setDropDownAccountListener(
			final DropDownAccountListener dropDownAccountListener) {
		DropDownListener dropDownListener = new DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				dropDownAccountListener.accountPicked(mAccounts.get(itemSelected));
			}
		};
		super.setDropDownListener(dropDownListener);
	}
	
	/**
	 * Returns the first account whose key equals key, otherwise the first account in the list. A
	 * null key throws, and an empty list throws IndexOutOfBoundsException.
	 */
	public Conta getAccount(String key) {
		for (Conta conta : mAccounts) {
			if (key.equals(conta.getKey()))
				return conta;
		}
		return mAccounts.get(0);
	}
}
