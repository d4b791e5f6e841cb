/*
 * Lists GenericKeyValueItem entries in a DropDownBox picker, showing each item's value and
 * matching items by their key. The label array follows list order, so picker row i always refers
 * to mAccounts.get(i). Picks are forwarded through an anonymous DropDownListener that reads
 * mAccounts and the stored listener when a row is picked. setAccountList must be called first,
 * because both the callbacks and getAccount index into mAccounts.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivHomeDropDownAccountsGenericKeyValueItem extends DropDownBox {

	/**
	 * The latest list passed to setAccountList, kept by reference; its order is the picker's row
	 * order.
	 */
	private List<GenericKeyValueItem> mAccounts;
	private DropDownAccountsGenericKeyValueItemListener mDropDownAccountsGenericKeyValueItemListener;
	
	public interface DropDownAccountsGenericKeyValueItemListener {
		public void accountPicked(GenericKeyValueItem account);
	}
	    
	public PrivHomeDropDownAccountsGenericKeyValueItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PrivHomeDropDownAccountsGenericKeyValueItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownAccountsGenericKeyValueItem(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Executes after the DropDownBox constructor, so picker_button must already exist; setting
	 * MATCH_PARENT makes it span its parent.
	 */
	private void init() {
		setTitle(Literals.getLabel(getContext(), "accounts.accountslist"));
		View view = findViewById(R.id.picker_button);
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	public void setAccountList(List<GenericKeyValueItem> accounts, DropDownAccountsGenericKeyValueItemListener dropDownAccountsGenericKeyValueItemListener) {
		this.mAccounts = accounts;
		this.mDropDownAccountsGenericKeyValueItemListener = dropDownAccountsGenericKeyValueItemListener;
		
		// A null accounts list throws NullPointerException here, and row 0 is always the starting
		// selection.
		CharSequence[] charSequenceList = new CharSequence[accounts.size()];
		
		int auxPos = 0;
		
		for (final GenericKeyValueItem conta : mAccounts) {	
			charSequenceList[auxPos++] = conta.getItemValue();
		}
		
		// With no listener, setList receives a null callback, so picks are not forwarded from this
		// widget.
		if (this.mDropDownAccountsGenericKeyValueItemListener == null){
			setList(charSequenceList, 0, null); 
		} else {
			// The callback reads the fields on each pick, so a later setAccountList call changes
			// the list and listener it uses.
			setList(charSequenceList, 0, new DropDownListener() {
				@Override
				public void itemPicked(int itemSelected, Object object) {
					
					mDropDownAccountsGenericKeyValueItemListener.accountPicked(mAccounts.get(itemSelected));
				}
			});
		}

	}	
	
	/**
	 * A null accounts list is skipped entirely, so the previous list, listener and picker contents
	 * remain.
	 */
	public void setAccountList(List<GenericKeyValueItem> accounts, String chave, DropDownAccountsGenericKeyValueItemListener dropDownAccountsGenericKeyValueItemListener) {
		if (accounts != null) {
			this.mAccounts = accounts;
			this.mDropDownAccountsGenericKeyValueItemListener = dropDownAccountsGenericKeyValueItemListener;
			
			CharSequence[] charSequenceList = new CharSequence[accounts.size()];
			
			int auxPos = 0;
			int selectedIndex = 0;
			
			for (final GenericKeyValueItem conta : mAccounts) {	
				charSequenceList[auxPos] = conta.getItemValue();
				// The last item whose getItemKey equals chave becomes the selection; for example,
				// keys [k1, k2, k1] with chave "k1" give 2. A null or unknown chave keeps row 0.
				if (chave!=null && chave.equals(conta.getItemKey())) {
					selectedIndex = auxPos;
				}
				auxPos++;
			}
			
			if (this.mDropDownAccountsGenericKeyValueItemListener == null){
				setList(charSequenceList, selectedIndex, null); 
			} else {
				setList(charSequenceList, selectedIndex, new DropDownListener() {
					@Override
					public void itemPicked(int itemSelected, Object object) {

						mDropDownAccountsGenericKeyValueItemListener.accountPicked(mAccounts.get(itemSelected));
					}
				});
			}
		}
	}

	public DropDownAccountsGenericKeyValueItemListener getDropDownAccountsGenericKeyValueItemListener() {
		return mDropDownAccountsGenericKeyValueItemListener;
	}

	/**
	 * The wrapped listener goes only to DropDownBox and is not stored in the field, so the getter
	 * keeps returning the listener from setAccountList. Picks throw if mAccounts has never been
	 * set.
	 */
	public void setDropDownAccountsGenericKeyValueItemListener(
			final DropDownAccountsGenericKeyValueItemListener dropDownAccountsGenericKeyValueItemListener) {
		DropDownListener dropDownListener = new DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {

				dropDownAccountsGenericKeyValueItemListener.accountPicked(mAccounts.get(itemSelected));
			}
		};
		super.setDropDownListener(dropDownListener);
	}
	
	/**
	 * Returns the first item whose getItemKey equals key, otherwise the first item. A null key
	 * throws NullPointerException, and an empty list throws IndexOutOfBoundsException.
	 */
	public GenericKeyValueItem getAccount(String key) {
		for (GenericKeyValueItem conta : mAccounts) {
			if (key.equals(conta.getItemKey()))
				return conta;
		}
		return mAccounts.get(0);
	}
}
