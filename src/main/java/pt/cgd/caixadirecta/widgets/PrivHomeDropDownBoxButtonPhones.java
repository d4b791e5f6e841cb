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

/**
 * An Interactive DropDownBox to pick phones
 * 
 */
public class PrivHomeDropDownBoxButtonPhones extends DropDownBoxButton {

	/** reference to the DropDownListener listener of this dropDown */
    private DropDownPhoneListener mDropDownListener;
    /** Instance of phones to initialize the spinner list*/
    private List<String> mPhone = new ArrayList<String>();
    /** Phone the user has selected/picked */
    private String mPhoneSelected;
    /** A flag to know if a regular label picker behavior was requested. This means,
     * instead of showing on the button the label followed by the value, only the
     * value of the current selection will be shown (the selected phone)
     */
    private boolean mIsRegularBehavior;
    /**
     * Implemented by the hosting screen. It receives the stored, escaped number, not the masked
     * text shown on the button.
     */
    public static interface DropDownPhoneListener 
    {
        /**
         * Tells which phone has been picked
         * 
         * @param phone the phone picked 
         */
        public void phonePicked(String phone);
    }
    
    public PrivHomeDropDownBoxButtonPhones(Context context) {
        super(context);
        init();
    }

    public PrivHomeDropDownBoxButtonPhones(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivHomeDropDownBoxButtonPhones(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    /**
     * Initialize all the necessary fields
     */
    private void init()
    {
        setTitle(Literals.getLabel(getContext(), "opcao.seleccione"));
        // No row counts as selected until setList or a pick supplies one.
        mSelected = -1;
    }
    
    /**
     * Creates a new list of options (the given phones, escaped).
     * If previously created, it removes the old list
     * 
     * @param phones the phones to be shown
     * @param defaultLabel the label shown before the selected phone
     */
    public void setList(List<String> phones, String defaultLabel, int selectedIndex, boolean isRegularBehavior, DropDownPhoneListener listener)
    {
    	// Escaping is on by default, so a number without "+" or "00" gets "+351" in front.
    	setList(phones, defaultLabel, selectedIndex, isRegularBehavior, listener, true);
    }

	/**
	 * Creates a new list of options (the given phones).
	 * If previously created, it removes the old list
	 *
	 * @param phones the phones to be shown
	 * @param isEscaped whether the phones are to be normalized to international format
	 */
	public void setList(List<String> phones, String defaultLabel, int selectedIndex, boolean isRegularBehavior, DropDownPhoneListener listener, boolean isEscaped)
	{
		// When escaping, the caller's list is changed in place, and that same list object is kept
		// here.
		if (isEscaped)
			this.mPhone = this.escapePhoneNumbers(phones);
		else
			this.mPhone = phones;
		this.mDropDownListener = listener;
		this.mIsRegularBehavior = isRegularBehavior;
		this.mPhoneSelected = null;

		CharSequence[] charSequenceList = new CharSequence[mPhone.size()];
		int auxPos = 0;
		for (String phone : mPhone)
		{
			// Escaping a second time changes nothing: the stored numbers already start with "+"
			// and have no spaces.
			if (isEscaped)
				charSequenceList[auxPos] = getSecureString(escapePhoneNumber(phone));
			else
				charSequenceList[auxPos] = getSecureString(phone);
			auxPos++;
		}

		// Inside the anonymous listener "this" is the listener, so the button is captured here for
		// the icon and padding calls.
		final DropDownBoxButton boxButton = (DropDownBoxButton)this;

		setList(charSequenceList, selectedIndex,  new DropDownBoxButton.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				// The listener runs before mPhoneSelected is updated, so getItemSelected still
				// returns the previous pick inside the callback. The listener must be non-null
				// because every pick calls it.
				mDropDownListener.phonePicked(mPhone.get(itemSelected));
				mPhoneSelected = mPhone.get(itemSelected);
				// The check icon marks a picked phone. onClick puts the arrow icon back when it
				// clears the selection.
				boxButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.list_check,0);
				boxButton.setCompoundDrawablePadding(15);
				boxButton.setPadding(25, 0, 25, 0);
			}
		});

		this.setDefaultLabel(defaultLabel);
	}

    @Override
	public void onClick(View v) {
		//if mPhoneSelected != null (there is one phone selected), the click clears
		 //the selection instead of opening the list
		if (this.getItemSelected()!=null && !mIsRegularBehavior)
		{
			this.setLabel();
			mSelected=-1; //mete seleccao a -1;
            mPhoneSelected=null;
            // These are the same padding values a pick uses, so the text does not shift when the
            // icon changes.
            setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow_right,0);
            setCompoundDrawablePadding(15);
            setPadding(25, 0, 25, 0);
		} else {
			super.onClick(v);
		}
		
	}
	
    @Override
	public void setLabel(String label) {
		// Non-regular mode shows "label: value", e.g. "Phone: +35191* *** 678".
		if (mIsRegularBehavior)
			super.setLabel(label);
		else
			super.setLabel(mDefaultLabel + ": " + label);
	}

	/**
     * to call in order to know what (if any) phone was picked (selected)
     * @return
     */
    public String getItemSelected()
    {
        return mPhoneSelected;
    }


	/**
	 * Masks the middle digits of a phone number
	 *
	 * @param phoneNumber
	 * @return the masked phone number, or the given one if shorter than 9 characters
	 */
	public static String getSecureString(String phoneNumber){
		// Keeps all but the last 7 characters, hides the next 4 and keeps the last 3. For example,
		// "+351912345678" (13 chars) becomes "+35191* *** 678". Strings shorter than 9 characters
		// are returned unmasked.
		return (phoneNumber.length() >= 9) ? phoneNumber.substring(0, (phoneNumber.length()-9+2))
				+ "* *** " + phoneNumber.substring(phoneNumber.length()-9+6) : phoneNumber;
	}

	/**
	 * Removes spaces and puts the phone number in international format
	 *
	 * @param phoneNumber
	 * @return the escaped phone number
	 */
	protected String escapePhoneNumber(String phoneNumber){
		// "912 345 678" becomes "+351912345678". "00351912345678" becomes "+351912345678". Numbers
		// starting with "+" only lose their spaces.
		phoneNumber = phoneNumber.replace(" ", "");
		if(!phoneNumber.startsWith("+")){
			if(phoneNumber.startsWith("00")){
				phoneNumber = String.format("+%s",phoneNumber.substring(2));
			} else {
				phoneNumber = String.format("+351%s",phoneNumber);
			}
		}
		return phoneNumber;
	}

	/**
	 *
	 * @param phones
	 * @return List<String> List of phones
	 */
	protected List<String> escapePhoneNumbers(List<String> phones){
		// Writes into the given list, so an unmodifiable list throws
		// UnsupportedOperationException.
		for(int i = 0; i < phones.size(); i++)
			phones.set(i, escapePhoneNumber(phones.get(i)));

		return phones;
	}

	/**
     * Sets this spinner selected to selected
     * @param selected
     */
    @Override
    public void setSelected(String selected)
    {
    	// Compares against the stored, escaped numbers, so pass the "+..." form. The first match
    	// wins. If nothing matches, the current item stays as it is.
    	for (int i = 0; i < mPhone.size(); i++)
    	{
    		if (mPhone.get(i).equals(selected))
    		{
    			setCurrentItem(i);
    			break;
    		}
    	}
    }

    public void restoreViewState(PrivHomeDropDownViewState viewState, DropDownPhoneListener listener) {
        List<String> list = new ArrayList<String>();
        for (Object s : viewState.getItemsList()) {
            list.add((String) s);
        }
        mPhoneSelected = (String) viewState.getItemSelected();
        if (mPhoneSelected != null) this.setDefaultLabel(viewState.getDefaultLabel());
        // Saved items are already escaped, so the default re-escaping leaves them unchanged.
        setList(list, viewState.getDefaultLabel(), viewState.getSelectedIndex(), viewState.getIsRegularBehavior(), listener);
        mPhoneSelected = (String) viewState.getItemSelected();
    }

    public PrivHomeDropDownViewState saveState() {
        PrivHomeDropDownViewState viewState = new PrivHomeDropDownViewState();
        List<Object> lstObj = new ArrayList<Object>();
        for (String phone : mPhone) {
            lstObj.add(phone);
        }
        viewState.setItemsList(lstObj);
        // Stores the mSelected field as is, which is -1 after onClick clears the selection.
        viewState.setSelectedIndex(mSelected);
        viewState.setItemSelected(mPhoneSelected);
        viewState.setDefaultLabel(mDefaultLabel);
        viewState.setIsRegularBehavior(mIsRegularBehavior);
        return viewState;
    }

}
