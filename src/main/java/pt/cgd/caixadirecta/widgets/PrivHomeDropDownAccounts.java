/*
 * Fills a DropDownBox picker with ListaContas entries, labelled by getDescricao, and turns a
 * picked row index back into the entry at that index. Labels are built in list order, so row i is
 * always mAccounts.get(i). The pick callbacks and getAccount read mAccounts, so setAccountList has
 * to be called before the user picks or getAccount is called.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivHomeDropDownAccounts extends DropDownBox {

	/**
	 * Holds the list given to the latest setAccountList call (the reference, not a copy), indexed
	 * the same way as the picker rows.
	 */
	private List<ListaContas> mAccounts;
	private DropDownAccountsListener mDropDownAccountsListener;
	
	public interface DropDownAccountsListener {
		public void accountPicked(ListaContas account);
	}
	
	public PrivHomeDropDownAccounts(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PrivHomeDropDownAccounts(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownAccounts(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Called after the DropDownBox constructor, so picker_button must be present in the inflated
	 * layout; MATCH_PARENT makes it take its parent's full width.
	 */
	private void init() {
		setTitle(Literals.getLabel(getContext(), "accounts.accountslist"));
		View view = findViewById(R.id.picker_button);
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	public void setAccountList(List<ListaContas> accounts, DropDownAccountsListener dropDownAccountsListener) {
		this.mAccounts = accounts;
		this.mDropDownAccountsListener = dropDownAccountsListener;
		
		// A null accounts list throws NullPointerException here; the initial selection is always
		// row 0.
		CharSequence[] charSequenceList = new CharSequence[accounts.size()];
		
		int auxPos = 0;
		
		for (final ListaContas conta : mAccounts) {	
			charSequenceList[auxPos++] = conta.getDescricao();
		}
		
		if (this.mDropDownAccountsListener == null){
			setList(charSequenceList, 0, null); 
		} else {
			// Reads both fields at pick time, so replacing the list or listener later changes
			// which entry and listener this callback uses.
			setList(charSequenceList, 0, new DropDownListener() {
				@Override
				public void itemPicked(int itemSelected, Object object) {
					mDropDownAccountsListener.accountPicked(mAccounts.get(itemSelected));
				}
			});
		}

	}	
	
	/**
	 * A null list leaves the widget unchanged and keeps the previous list and listener.
	 */
	public void setAccountList(List<ListaContas> accounts, String chave, DropDownAccountsListener dropDownAccountsListener) {
		if (accounts != null) {
			this.mAccounts = accounts;
			this.mDropDownAccountsListener = dropDownAccountsListener;
			
			CharSequence[] charSequenceList = new CharSequence[accounts.size()];
			
			int auxPos = 0;
			int selectedIndex = 0;
			
			for (final ListaContas conta : mAccounts) {	
				charSequenceList[auxPos] = conta.getDescricao();
				// No break, so the last entry whose getChave equals chave wins; for example, keys
				// [X, Y, X] with chave "X" select 2, and a null or unmatched chave keeps 0.
				if (chave!=null && chave.equals(conta.getChave())) {
					selectedIndex = auxPos;
				}
				auxPos++;
			}
			
			if (this.mDropDownAccountsListener == null){
				setList(charSequenceList, selectedIndex, null); 
			} else {
				setList(charSequenceList, selectedIndex, new DropDownListener() {
					@Override
					public void itemPicked(int itemSelected, Object object) {
						mDropDownAccountsListener.accountPicked(mAccounts.get(itemSelected));
					}
				});
			}
		}
	}

	public DropDownAccountsListener getDropDownAccountsListener() {
		return mDropDownAccountsListener;
	}

	/**
	 * The wrapped listener is passed only to DropDownBox and not kept in
	 * mDropDownAccountsListener, so getDropDownAccountsListener is unaffected.
	 */
	public void setDropDownAccountsListener(
			final DropDownAccountsListener dropDownAccountsListener) {
		DropDownListener dropDownListener = new DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				dropDownAccountsListener.accountPicked(mAccounts.get(itemSelected));
			}
		};
		super.setDropDownListener(dropDownListener);
	}
	
	/**
	 * Returns the first entry whose getChave equals key, otherwise the first entry in the list. A
	 * null key or a null mAccounts throws, as does an empty list.
	 */
	public ListaContas getAccount(String key) {
		for (ListaContas conta : mAccounts) {
			if (key.equals(conta.getChave()))
				return conta;
		}
		return mAccounts.get(0);
	}
}
