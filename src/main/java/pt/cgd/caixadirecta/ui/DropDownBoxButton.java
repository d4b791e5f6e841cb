/*
 * A button variant of the drop-down: the button's own text is the label, and a click opens the
 * same single-choice dialog. A pick stores the index, updates the text when mSetLabel allows and
 * calls the DropDownListener. It adds an error state exposed as a custom drawable state; a click
 * clears it on this box and on any dependent boxes registered with it. Literal ids are resolved to
 * text through Literals, and the first one resolved becomes the default label shown when nothing
 * is selected.
 */
package pt.cgd.caixadirecta.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.Literals;

public class DropDownBoxButton extends CGDButton implements View.OnClickListener{
	
	protected CharSequence[] mList;
	protected int mSelected = 0;
	protected DropDownListener mListener;
	protected List<Object> mListObjects;
	protected String mTitle;
	protected AlertDialog.Builder builder;
	protected boolean mSetLabel = true;
	private boolean mContainsError = false;
	private boolean mReadOnly = false;
	/**
	 * Boxes whose error state is cleared along with this one on click; set only through
	 * setContainsErrorWithDependency.
	 */
	private DropDownBoxButton[] mDependencies = null;
	/**
	 * Custom drawable state merged in while mContainsError is set, so state-list drawables can
	 * show an error look.
	 */
	private static final int[] STATE_CONTAINS_ERROR = { R.attr.state_contains_error };
	protected String mDefaultLabel = null;
	protected String mLiteral = null;
	final String xmlns = "http://schemas.android.com/apk/res/android";

	
	
	public interface DropDownListener {
		public void itemPicked(int position, Object item);
	}
	
	public DropDownBoxButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Reads the attributes before init; the one-argument constructor skips this, which leaves
		// the resource fields at zero.
		setResources(attrs);
		init(context);
	}
	public DropDownBoxButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setResources(attrs);
		init(context);
	}
	public DropDownBoxButton(Context context) {
		super(context);
		init(context);	
	}
	
	int backgroundRes;
	int drawableRightRes;
	int paddingRightRes;
	int drawablePaddingRes;
	int gravityRes;
	int paddingLeftRes;
	int textColorRes;
	int textSizeRes;
	protected void init(Context context) {
		this.setOnClickListener(this);
	}
	
	
	
	
	
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is requested so mergeDrawableStates has room for the single error state.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		
		if(mContainsError){	
			mergeDrawableStates(drawableState, STATE_CONTAINS_ERROR);
		}
		
		return drawableState;
	}
	
	/**
	 * Stores the resource id of each android attribute; getAttributeResourceValue returns -1 when
	 * the attribute is absent or not a resource reference.
	 */
	protected void setResources(AttributeSet attrs){
		String namespace = "http://schemas.android.com/apk/res/android";
		
		backgroundRes = attrs.getAttributeResourceValue(namespace, "background", -1);
		drawableRightRes = attrs.getAttributeResourceValue(namespace, "drawableRight", -1);
		paddingRightRes = attrs.getAttributeResourceValue(namespace, "paddingRight", -1);
		drawablePaddingRes = attrs.getAttributeResourceValue(namespace, "drawablePadding", -1);
		gravityRes = attrs.getAttributeResourceValue(namespace, "gravity", -1);
		paddingLeftRes = attrs.getAttributeResourceValue(namespace, "paddingLeft", -1);
		textColorRes = attrs.getAttributeResourceValue(namespace, "textColor", -1);
		textSizeRes = attrs.getAttributeResourceValue(namespace, "textSize", -1);
		
		
	}
	
	/**
	 * Unlike the three-argument form, a negative selectedItem skips selection entirely; setLabel
	 * false keeps the current text but still notifies the listener.
	 */
	protected void setList(CharSequence[] list, int selectedItem, boolean setLabel, DropDownListener listener) {
		mListener = listener;
		mList = list;
		mSetLabel = setLabel;
		
		if(selectedItem >= 0) {
			this.setCurrentItem(selectedItem);
		}
	}
	
	@Override
	public void setLiteral(String literalId) {
		// A null id and a lookup that returns null both end as empty text.
		String literal = "";
		if(literalId != null) {
			literal = Literals.getLabel(getContext(), literalId);
		}
		if(literal == null) {
			literal = "";
		}
		setText(literal);
		
		// The first literal set becomes the default label
		if(mDefaultLabel == null) {
			mDefaultLabel = literal;
		}
		mLiteral = literalId;
	}
	
	public String getLiteral() {
		return mLiteral;
	}
	
	public void setTitle(String title) {
		mTitle = title;
	}
	
	public void showDialogPicker() {
		if(builder == null) {
			builder = new AlertDialog.Builder(this.getContext());
			builder.setTitle(mTitle);
			// The builder guards against a second dialog and is cleared on a pick, on the cancel
			// button or on cancel.
			builder.setSingleChoiceItems(mList, mSelected, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int position) {
					dialog.dismiss();
					setCurrentItem(position);
					builder = null;
				}
			});
			builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					builder = null;
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					builder = null;
				}
			});
			builder.create().show();
		}
	}
	
	public void setSelected(String selection) {
		// mList is not null-checked here, so a list must be set before calling this.
		for(int i=0; i<mList.length; i++) {
			if(mList[i].equals(selection)) {
				setCurrentItem(i);
				break;
			}
		}
	}
	
	public void  setCurrentItem(int position) {
		mSelected = position;
		// A negative index or an empty list shows mDefaultLabel when one is set and skips the
		// listener; mSetLabel affects only the text, not the callback.
		if(position >= 0 && mList != null && mList.length > 0) {
			if(mSetLabel) {
				this.setLabel(mList[position].toString());
			}
			
			if (mListener != null) {
				mListener.itemPicked(mSelected, (mListObjects!=null)?mListObjects.get(position):null);
			}
		}
		else if(mDefaultLabel != null)
			setLabel(mDefaultLabel);
		
	}
	
	/**
	 * Restores the default label, such as the first literal resolved by setLiteral.
	 */
	public void setLabel() {
		setText(mDefaultLabel);
	}
	
	public void setLabel(String text) {
		setText(text);
	}
	public String getLabel(){
		return (getText() + "");
	}
	
	public String getLabelDefault() {
		return mDefaultLabel;
	}
	
	public void setList(List<String> list) {
		this.setList(list, null);
	}
	public void setList(List<String> list, DropDownListener listener) {
		mListObjects = null;
		CharSequence[] charSequenceList = new CharSequence[list.size()];
		int auxPos = 0;
		for(String item:list) {
			charSequenceList[auxPos] = item;
			auxPos++;
		}
		this.setList(charSequenceList, 0, listener);
	}
	public void setList(List<String> list, int selectedItem, DropDownListener listener) {
		mListObjects = null;
		CharSequence[] charSequenceList = new CharSequence[list.size()];
		int auxPos = 0;
		for(String item:list) {
			charSequenceList[auxPos] = item;
			auxPos++;
		}
		this.setList(charSequenceList, selectedItem, listener);
	}
	public void  setListWithObject(List list, int selectedItem, DropDownListener listener) {
		this.mListObjects = list;
		CharSequence[] charSequenceList = new CharSequence[list.size()];
		int auxPos = 0;
		for(Object item:list) {
			// Every object's display text comes from toString, unlike DropDownBox, which reads
			// GenericKeyValueItem values.
			charSequenceList[auxPos] = item.toString();
			auxPos++;
		}
		this.setList(charSequenceList, selectedItem, listener);
	}
	public void  changeItemText(int index, String text) {
		mList[index] = text;
	}
	public CharSequence getItemText(int index) {
		return mList[index];
	}
	
	public void setDefaultLabel(String label) {
		mDefaultLabel = label;
	}
	
	protected void setList(CharSequence[] list, DropDownListener listener) {
		this.setList(list, 0, listener);
	}
	/**
	 * Selects selectedItem even when it is negative, which shows the default label.
	 */
	protected void setList(CharSequence[] list, int selectedItem, DropDownListener listener) {
		mListener = listener;
		mList = list;
		
		this.setCurrentItem(selectedItem);
	}

	@Override
	public void onClick(View v) {
		
		// The error is cleared before the dialog opens, refreshing the drawable state of this box
		// and of each dependency.
		if(this.mContainsError){
			removeErrorState();
		}
		
		this.showDialogPicker();
	}
	
	
	public int getSelectedIndex() {
		return mSelected;
	}
	public Object getSelectObject() {
		return (mListObjects != null && getSelectedIndex()>=0)?mListObjects.get(getSelectedIndex()):null;
	}
	
	public DropDownListener getDropDownListener() {
		return mListener;
	}
	public void setDropDownListener(DropDownListener listener) {
		mListener = listener;
	}
	
	public void setLabelTextSize(int size) {
		setTextSize(size);
	}
	
	private void removeErrorState(){
		if(mDependencies!=null){
			for(DropDownBoxButton drop: mDependencies){
				drop.setContainsError(false);
			}
		}
		
		this.setContainsError(false);
	}
	
	public boolean containsError(){
		return this.mContainsError;
	}
	
	/**
	 * Clearing the error also drops the dependency array, so dependencies registered earlier are
	 * not cleared by a later click.
	 */
	public void setContainsError(boolean error){
		mContainsError = error;
		refreshDrawableState();
		
		if(!mContainsError)
			mDependencies = null;
	}
	
	/**
	 * Passing false here keeps the dependency array, unlike setContainsError(false).
	 */
	public void setContainsErrorWithDependency(boolean error, DropDownBoxButton[] dependencies){
		mContainsError = error;
		mDependencies = dependencies;
		refreshDrawableState();
		
	}
	
	public DropDownBoxButton[] getDependencies(){
		return mDependencies;
	}
	
	public boolean isReadOnly(){
		return mReadOnly;
	}
	
	/**
	 * Records the flag for isReadOnly and removes the click listener so no dialog can open; it
	 * then strips the drawables, background and padding and applies LinearLayout wrap-content
	 * params with zero margins.
	 */
	public void setReadOnly() {
		mReadOnly = true;
		
		this.setOnClickListener(null);
		this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		this.setBackgroundResource(R.drawable.transf_calendar_button_none);
		this.setCompoundDrawables(null, null, null, null);
		this.setPadding(0, 0, 0, 0);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		this.setLayoutParams(params);
	}
	
}
