/*
 * Keeps an EditText at or under a character limit by cutting longer text back and recording
 * whether the limit is reached; subclasses override LimitReached to react.
 */
package pt.cgd.caixadirecta.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CharLimiterTextWatcher implements TextWatcher {
	private EditText mEditBox;
	private int mCharLimit = 0;
	private boolean	limitReached;
	private boolean mOnlyLimitExceeded	=	false;
	
	public CharLimiterTextWatcher(EditText editBox, int charLimit, boolean onlyOnLimitExceeded){
		mEditBox	=	editBox;
		mCharLimit	=	charLimit;
		mOnlyLimitExceeded	=	onlyOnLimitExceeded;
		limitReached	=	false;
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// With onlyOnLimitExceeded false, reaching the limit counts; with true, only exceeding it
		// does: for a limit of 10, a length of 10 triggers the first mode but not the second.
		if (!mOnlyLimitExceeded && (s.length() >= mCharLimit) || (mOnlyLimitExceeded && (s.length() > mCharLimit))){
			if (s.length() > mCharLimit){
				String auxStr = mEditBox.getText().toString();
				// Truncation reads and writes mEditBox, so this watcher must be attached to that
				// same box; setText fires onTextChanged again with length equal to the limit
				// before this call ends.
				mEditBox.setText(auxStr.substring(0,mCharLimit));
			}
			limitReached	=	true;
			LimitReached();
		} else {
			limitReached	=	false;
		}
	}
	
	protected boolean isLimitReached() {
		return limitReached;
	}
	protected void setLimitReached(boolean limitReached) {
		this.limitReached = limitReached;
	}
	
	// Hook for subclasses, called whenever the limit is reached
	protected void LimitReached(){
		
	}
	
}
