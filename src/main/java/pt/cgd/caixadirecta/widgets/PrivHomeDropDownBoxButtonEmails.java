/*
 * Drop-down button listing e-mail strings that toggles between choosing and clearing, built on
 * DropDownBoxButton. setList stores the strings, sets the default label and wraps the listener so
 * a pick reports the e-mail, records it and swaps the arrow for a check icon. onClick opens the
 * list only while nothing is chosen; otherwise it clears the choice and restores the arrow.
 * setLabel(String) prefixes its text with the default label, and saveState/restoreViewState move
 * items, index, chosen e-mail and default label through a PrivHomeDropDownViewState.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.DropDownBoxButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivHomeDropDownViewState;

public class PrivHomeDropDownBoxButtonEmails extends DropDownBoxButton {
	
	private DropDownEmailListener mDropDownListener;
	private List<String> mEmail = new ArrayList<String>();
	private String mEmailSelected;

	public interface DropDownEmailListener {
		void emailPicked(String email);
	}

	public PrivHomeDropDownBoxButtonEmails(Context context) {
		super(context);
		init();
	}

	public PrivHomeDropDownBoxButtonEmails(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivHomeDropDownBoxButtonEmails(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setTitle(Literals.getLabel(getContext(),"opcao.seleccione"));
		mSelected=-1;

	}

	public void setList(List<String> emails,String defaultLabel, int selectedIndex, DropDownEmailListener dropDownListener) {
		this.mEmail = emails;
		mDropDownListener = dropDownListener;
		CharSequence[] charSequenceList = new CharSequence[mEmail.size()];
		int auxPos = 0;
		for (String email : mEmail) {
			charSequenceList[auxPos] = email;
			auxPos++;
		}
		super.setDefaultLabel(defaultLabel);

			// The anonymous listener needs a reference to the button to restyle it, since this
			// inside it refers to the listener.
			final PrivHomeDropDownBoxButtonEmails self = this;
			setList(charSequenceList, selectedIndex, new DropDownListener() {

				@Override
				public void itemPicked(int itemSelected, Object object) {
					// The listener runs before mEmailSelected is set, so getItemSelected inside
					// the callback still returns the previous e-mail; the listener must be
					// non-null.
					mDropDownListener.emailPicked(mEmail.get(itemSelected));
					mEmailSelected=mEmail.get(itemSelected);
					self.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0);
					self.setCompoundDrawablePadding(15);
					self.setBackgroundResource(R.drawable.transf_form_middle);
					self.setPadding(25,0,25,0);
				}
			});
	}

	@Override
	public void onClick(View v) {
		// The choice is read from mEmailSelected, not the base index, so setIndexSelected alone
		// does not make a click clear.
		if (this.getItemSelected()==null){
			super.onClick(v);
		}
		else{
			// a second click clears the current selection
			super.setLabel();
			mSelected=-1;
			mEmailSelected=null;
			this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
			this.setCompoundDrawablePadding(15);
			this.setBackgroundResource(R.drawable.transf_form_middle);
			this.setPadding(25,0,25,0);

		}
	}

	@Override
	public void setLabel(String label) {
		// Example: with default label "Email" and label "x", the button shows "Email: x"; if
		// mDefaultLabel is null the prefix becomes "null".
		super.setLabel(mDefaultLabel+": "+label);
	}

	public String getItemSelected() {
		return mEmailSelected;
	}
	/**
	 * Changes only the base index; mEmailSelected and the icon are left as they are.
	 */
	public void setIndexSelected(int indexSelected) {
		this.mSelected=indexSelected;
	}

	public List<String> getList(){
		return mEmail;
	}

	public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownEmailListener listener) {

		List<String> list = new ArrayList<String>();
		for (Object obj : viewState.getItemsList()) {
			list.add((String) obj);
		}
		mEmailSelected = (String) viewState.getItemSelected();
		if (mEmailSelected!=null)
			this.setDefaultLabel(viewState.getDefaultLabel());
		setList(list,viewState.getDefaultLabel(), viewState.getSelectedIndex(), listener);

	}

	public PrivHomeDropDownViewState saveState() {

		PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
		List<Object> lstObj = new ArrayList<Object>();
		for (String email : mEmail) {
			lstObj.add(email);
		}
		viewState.setItemsList(lstObj);
		viewState.setSelectedIndex(mSelected);
		viewState.setItemSelected(mEmailSelected);
		viewState.setDefaultLabel(mDefaultLabel);
		return viewState;
	}

}
