/*
 * A tap-to-pick field: a button in the inflated layout opens a single-choice dialog over the
 * current CharSequence list. The picked index is stored, shown as the label and reported to the
 * DropDownListener, together with the matching object from mListObjects when one was given. Each
 * public setList variant converts strings or objects to a CharSequence array and funnels into the
 * protected setList. That method replaces the listener and selects an item at once, so the
 * listener also fires during setup. The builder field serves as a guard while a dialog is open.
 */
package pt.cgd.caixadirecta.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;

public class DropDownBox extends RelativeLayout implements View.OnClickListener{
	
	/**
	 * Display texts of the items; their indexes match mListObjects when that list is set.
	 */
	protected CharSequence[] mList;
	/**
	 * Index of the current item; a negative value leaves the label at mDefaultLabel.
	 */
	protected int mSelected = 0;
	protected DropDownListener mListener;
	protected List mListObjects;
	protected String mTitle;
	/**
	 * Non-null only while a dialog built here is showing, so repeated clicks open no second
	 * dialog; each way out of the dialog clears it.
	 */
	protected AlertDialog.Builder builder;
	protected boolean mEnable = true;
	protected String mDefaultLabel = null;
	
	public interface DropDownListener {
		public void itemPicked(int position, Object item);
	}
	
	public DropDownBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	public DropDownBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public DropDownBox(Context context) {
		super(context);
		init(context);
	}
	
	protected void init(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates with this view as root, so picker_button and label become its children.
		layoutInflater.inflate(R.layout.widget_privhome_dropdownbox, this);
		
		findViewById(R.id.picker_button).setOnClickListener(this);
	}
	
	public void setTitle(String title) {
		mTitle = title;
	}
	
	public void showDialogPicker() {
		if(builder == null) {
			builder = new AlertDialog.Builder(this.getContext());
			builder.setTitle(mTitle);
			// mSelected marks the checked row; a pick dismisses the dialog, selects the item, then
			// releases the guard.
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
	
	/**
	 * Compares each item text by equals and selects the first hit; no match leaves the selection
	 * unchanged.
	 */
	public void setSelected(String selection) {
		if(mList!=null)
			for(int i=0; i<mList.length; i++) {
				if(mList[i].equals(selection)) {
					setCurrentItem(i);
					break;
				}
			}
	}
	
	public void  setCurrentItem(int position) {
		mSelected = position;
		// A negative position or an empty list falls back to the default label, when one is set,
		// and skips the listener. For example, selecting 2 in a three-item list shows item 2 and
		// passes mListObjects.get(2), or null.
		if(position >= 0 && mList != null && mList.length > 0) {
			this.setLabel(mList[position].toString());
			
			if (mListener != null) {
				mListener.itemPicked(mSelected, (mListObjects!=null)?mListObjects.get(position):null);
			}
		}
		else if(mDefaultLabel != null)
			setLabel(mDefaultLabel);
	}
	
	public void setLabel(String text) {
		((CGDTextView) this.findViewById(R.id.label)).setText(text);
	}
	public String getLabel(){
		return ((CGDTextView) this.findViewById(R.id.label)).getText() + "";
	}
	public void setList(List<String> list) {
		this.setList(list, null);
	}
	/**
	 * Resets mListObjects so picks report null objects, copies the strings in order, and selects
	 * index 0.
	 */
	public void setList(List<String> list, DropDownListener listener) {
		this.mListObjects = null;
		CharSequence[] charSequenceList = new CharSequence[list.size()];
		int auxPos = 0;
		for(String item:list) {
			charSequenceList[auxPos] = item;
			auxPos++;
		}
		this.setList(charSequenceList, 0, listener);
	}
	public void setList(List<String> list, int selectedItem, DropDownListener listener) {
		this.mListObjects = null;
		CharSequence[] charSequenceList = new CharSequence[list.size()];
		int auxPos = 0;
		for(String item:list) {
			charSequenceList[auxPos] = item;
			auxPos++;
		}
		this.setList(charSequenceList, selectedItem, listener);
	}
	public void  setListWithObject(List list, int selectedItem, DropDownListener listener) {
		// Keeps the original list so getSelectObject and the listener return the object at the
		// chosen index; a GenericKeyValueItem shows its item value, any other object its toString.
		this.mListObjects = list;
		CharSequence[] charSequenceList = new CharSequence[list.size()];
		int auxPos = 0;
		for(Object item:list) {
			if (item instanceof GenericKeyValueItem) {
				charSequenceList[auxPos] = ((GenericKeyValueItem)item).getItemValue();
			} else {
				charSequenceList[auxPos] = item.toString();
			}
			auxPos++;
		}
		this.setList(charSequenceList, selectedItem, listener);
	}
	/**
	 * Changes only the text the next dialog shows; the current label is not refreshed until the
	 * item is selected again.
	 */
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
	protected void setList(CharSequence[] list, int selectedItem, DropDownListener listener) {
		mListener = listener;
		mList = list;
		
		this.setCurrentItem(selectedItem);
	}

	@Override
	public void onClick(View v) {
		// setEnabled below only sets this flag, so clicks still arrive but open no dialog.
		if(mEnable)
			this.showDialogPicker();
	}
	

	public int getSelectedIndex() {
		return mSelected;
	}
	public Object getSelectObject() {
		// Null when no object list was given or the index is negative.
		return (mListObjects != null && getSelectedIndex()>=0)?mListObjects.get(getSelectedIndex()):null;
	}
	
	public DropDownListener getDropDownListener() {
		return mListener;
	}
	public void setDropDownListener(DropDownListener listener) {
		mListener = listener;
	}
	
	public void setLabelTextSize(int size) {
		((CGDTextView) this.findViewById(R.id.label)).setTextSize(size);
	}
	
	public List getItemsList() {
		return mListObjects;
	}
	
	public void setEnabled(boolean enabled) {
		mEnable = enabled;
	}
	
	/**
	 * Removes the arrow and the click listener, strips the drawables, background, padding and
	 * margins, and gives button and label full-width, wrap-height params, so the field reads as
	 * plain text.
	 */
	public void setReadOnly() {
		findViewById(R.id.dropbox_arrow).setVisibility(View.GONE);
		
		this.findViewById(R.id.picker_button).setOnClickListener(null);
		
		((Button)  this.findViewById(R.id.picker_button)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		this.findViewById(R.id.picker_button).setBackgroundResource(R.drawable.transf_calendar_button_none);
		
		this.findViewById(R.id.picker_button).setPadding(0, 0, 0, 0);
		RelativeLayout.LayoutParams params = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		this.findViewById(R.id.picker_button).setLayoutParams(params);
		
		this.findViewById(R.id.label).setPadding(0, 0, 0, 0);
		
		((CGDTextView)  this.findViewById(R.id.label)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		
		((CGDTextView)  this.findViewById(R.id.label)).setLayoutParams(params);
	}
	
}
