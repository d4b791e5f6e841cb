/*
 * Drop-down of AccountObj entries for the private home screen, built on DropDownBox. Both
 * setAccountList overloads store the account list and an optional listener, turn each account's
 * getAliasNameOrig() into a display string, and hand the strings with a starting index to the base
 * setList. The base class reports picks as positions, which are mapped back through the stored
 * list, so mAccounts must keep the order of the strings shown. getAccount looks up an account by
 * its full key in that same list.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AccountObj;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivHomeDropDownAccountsObj extends DropDownBox {
	private DropDownAccountsObjListener mDropDownAccountsObjListener;
	private List<AccountObj> mAccounts;

	public PrivHomeDropDownAccountsObj(Context context) {
		super(context);
		init();
	}

	public PrivHomeDropDownAccountsObj(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownAccountsObj(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Runs after the base constructor, so R.id.picker_button must already be in the view tree; its
	 * existing layout params are edited in place to fill the parent width.
	 */
	private void init() {
		setTitle(Literals.getLabel(getContext(),"accounts.accountslist"));
		View auxView = findViewById(R.id.picker_button);
		ViewGroup.LayoutParams parm = auxView.getLayoutParams();
		parm.width = ViewGroup.LayoutParams.FILL_PARENT;


	}

	/**
	 * accounts must be non-null; the list always opens on index 0, and with a null listener a null
	 * DropDownListener is passed to the base.
	 */
	public void setAccountList(List<AccountObj> accounts, DropDownAccountsObjListener dropDownAccountsObjListener) {
		this.mAccounts = accounts;
		mDropDownAccountsObjListener = dropDownAccountsObjListener;

		CharSequence[] charSequenceList = new CharSequence[accounts.size()];

		int auxPos = 0;
		for (AccountObj conta : mAccounts) {
			charSequenceList[auxPos] = conta.getAliasNameOrig();
			auxPos++;


		}
		if (mDropDownAccountsObjListener == null) {
			setList(charSequenceList, 0, null);
		} else {
			setList(charSequenceList, 0, new DropDownListener() {

				@Override
				public void itemPicked(int itemSelected, Object object) {

					mDropDownAccountsObjListener.accountPicked(mAccounts.get(itemSelected));
				}
			});
		}
	}

	public void setAccountList(List<AccountObj> accounts, String selectedChave, DropDownAccountsObjListener dropDownAccountsObjListener) {
		if (accounts == null)
			return;
		this.mAccounts = accounts;
		mDropDownAccountsObjListener = dropDownAccountsObjListener;
		// Stays 0 when selectedChave is null or matches no key; if several keys match, the last
		// one wins. Example: keys A, B, C with selectedChave B give index 1.
		int selectedIndex = 0;
		CharSequence[] charSequenceList = new CharSequence[accounts.size()];

		int auxPos = 0;
		for (AccountObj conta : mAccounts) {
			charSequenceList[auxPos] = conta.getAliasNameOrig();
			if (selectedChave != null && selectedChave.equals(conta.getAccountFullKeyDO())) {
				selectedIndex = auxPos;
			}
			auxPos++;
		}
		if (mDropDownAccountsObjListener == null) {
			setList(charSequenceList, selectedIndex, null);
		} else {
			setList(charSequenceList, selectedIndex, new DropDownListener() {

				@Override
				public void itemPicked(int itemSelected, Object object) {

					mDropDownAccountsObjListener.accountPicked(mAccounts.get(itemSelected));
				}
			});
		}
	}

	public DropDownAccountsObjListener getDropDownAccountsObjListener() {
		return mDropDownAccountsObjListener;
	}

	/**
	 * Registers the wrapper on the base directly without storing the listener, so
	 * getDropDownAccountsObjListener still returns the one from setAccountList; mAccounts must be
	 * set before the first pick.
	 */
	public void setDropDownAccountsObjListener(final DropDownAccountsObjListener dropDownAccountsObjListener) {
		DropDownListener dropDownListener = new DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				dropDownAccountsObjListener.accountPicked(mAccounts.get(itemSelected));
			}
		};
		super.setDropDownListener(dropDownListener);
	}

	/**
	 * selectedChave must be non-null; when no key matches, the first account is returned, so the
	 * list must not be empty.
	 */
	public AccountObj getAccount(String selectedChave) {
		for (AccountObj obj : mAccounts) {
			if (selectedChave.equals(obj.getAccountFullKeyDO())) {
				return obj;
			}
		}
		return mAccounts.get(0);
	}

	public interface DropDownAccountsObjListener {
		void accountPicked(AccountObj account);
	}
}
