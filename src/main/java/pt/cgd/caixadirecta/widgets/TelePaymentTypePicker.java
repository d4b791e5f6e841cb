/*
 * Two-level payment type picker. Tapping the type or subtype field opens a single-choice dialog,
 * and the chosen index goes to setCurrentType or setCurrentSubType. Choosing a type shows its
 * description, then either hides the subtype field and reports the type, or loads its subtypes and
 * selects the first one, which reports that subtype instead. setPaymentTypeList must run before
 * initCurrentType or any tap, because a null type list makes taps do nothing.
 */
package pt.cgd.caixadirecta.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.TipoPagamentoTeleIt;
import pt.cgd.caixadirecta.ui.PlaceholderLinearLayout;

public class TelePaymentTypePicker extends LinearLayout{
	
	
	protected TextView mPaymentType;
	protected TextView mSubPaymentType;
	protected List<TipoPagamentoTeleIt> mPaymentTypes;
	protected List<TipoPagamentoTeleIt> mSubPaymentTypes;
	protected String mTitle;
	
	/**
	 * Starts at 0, so a plain setCurrentType(0) would be ignored; initCurrentType resets it to -1
	 * first.
	 */
	protected int mSelectedType = 0;
	/**
	 * Stays -1 while the current type has no subtypes, which also leaves the subtype dialog with
	 * no row checked.
	 */
	protected int mSelectedSubType = -1;

	protected OnPaymentTypeSelectedListener mListener;
	
	public TelePaymentTypePicker(Context context){
		super(context);
	    init(context);
	}
	
	public TelePaymentTypePicker(Context context, AttributeSet attrs){
		super(context, attrs);
	    init(context);
	}
	
	protected void init(Context context){
		LayoutInflater from = LayoutInflater.from(context);
        PlaceholderLinearLayout newView = (PlaceholderLinearLayout)from.inflate(R.layout.widget_telepayment_typepicker, null);
        // The findViewById calls below search this view's children, so they must run after the
        // inflated layout is passed to replaceByView.
        newView.replaceByView(this);
        
        mPaymentType = (TextView) findViewById(R.id.payment_type);
        mSubPaymentType = (TextView) findViewById(R.id.sub_payment_type);
        mPaymentType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mPaymentTypes != null)
					launchDialogPicker(mPaymentTypes, mSelectedType, new DialogInterface.OnClickListener() {	
						@Override
						public void onClick(DialogInterface dialog, int item) {
							setCurrentType(item);
							dialog.dismiss();						
						}
					});
			}
		});
        mSubPaymentType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mSubPaymentTypes != null)
					launchDialogPicker(mSubPaymentTypes, mSelectedSubType, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							setCurrentSubType(item);
							dialog.dismiss();
						}
					});
			}
		});
        
	}
	
	public void setPaymentTypeList(List<TipoPagamentoTeleIt> list, String title){
		mPaymentTypes = list;
		mTitle = title;
	}
	/**
	 * Opens a single-choice dialog whose rows follow the list order, so the index the dialog
	 * reports is a direct index into that list. Cancel only closes the dialog.
	 */
	private void launchDialogPicker(List<TipoPagamentoTeleIt> list, int selection, DialogInterface.OnClickListener listClickListener){
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle( mTitle );
        
        builder.setSingleChoiceItems(getDialogList(list), selection,listClickListener);
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        
        AlertDialog dialog = builder.create();
        dialog.show();
	}
	
	
	/**
	 * Does nothing when the index equals the current one. An index past the end of the list is
	 * stored but changes no text.
	 */
	public void setCurrentType(int itemPosition){
		if(mSelectedType != itemPosition){
			mSelectedType = itemPosition;
			if( mSelectedType < mPaymentTypes.size() ){
				TipoPagamentoTeleIt selected = mPaymentTypes.get( mSelectedType );
				mPaymentType.setText( selected.getDescritivo() );
				
				
				List<TipoPagamentoTeleIt> subtypes = selected.getListaSubTipoPagamentoTeleIt();
				// Reset to -1 before setCurrentSubType(0), so its equality check can't skip the
				// first subtype. For example, if subtype 0 was already chosen under the old type,
				// the new type's subtype 0 would otherwise never be shown or reported.
				mSelectedSubType = -1;
				if( subtypes == null || subtypes.size() == 0){
					mSubPaymentTypes = null;
					toggleSubTypePickerVisibility();
					
					if(mListener != null)
						mListener.OnPaymentTypeSelected(selected);
					
				} else {
					mSubPaymentTypes = subtypes;
					// The listener gets this subtype from setCurrentSubType, not the parent type.
					setCurrentSubType(0);
					toggleSubTypePickerVisibility();
				}
				
			}
		}
	}
	/**
	 * Requires mSubPaymentTypes to be set. Picking the index already selected neither updates the
	 * text nor notifies the listener.
	 */
	public void setCurrentSubType(int itemPosition){
		if(mSelectedSubType != itemPosition){
			mSelectedSubType = itemPosition;
			TipoPagamentoTeleIt selected = mSubPaymentTypes.get( mSelectedSubType );
			mSubPaymentType.setText( selected.getDescritivo() );
			if(mListener != null)
				mListener.OnPaymentTypeSelected(selected);
		}
	}
	public void initCurrentType(){
		mSelectedType = -1;
		setCurrentType(0);
	}
	/**
	 * The subtype field and the view with id payment_type_label are shown or hidden together,
	 * depending only on whether subtypes are loaded.
	 */
	private void toggleSubTypePickerVisibility(){
		if(mSubPaymentTypes == null){
			mSubPaymentType.setVisibility(View.GONE);
			findViewById(R.id.payment_type_label).setVisibility(View.GONE);
		} else {
			mSubPaymentType.setVisibility(View.VISIBLE);
			findViewById(R.id.payment_type_label).setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Builds the dialog labels from each entry's description, keeping positions aligned with the
	 * list.
	 */
	private String[] getDialogList(List<TipoPagamentoTeleIt> list){
		
		String[] entries = new String[list.size()];
		int i = 0;
		for(TipoPagamentoTeleIt el : list){
			entries[i] = el.getDescritivo();
			i++;
		}
		return entries;
	}
	
	public void setOnPaymentTypeSelectedListener(OnPaymentTypeSelectedListener listener){
		mListener = listener;
	}
	public int getSelectedType(){
		return mSelectedType;
	}
	public int getSelectedSubType(){
		return mSelectedSubType;
	}
	public interface OnPaymentTypeSelectedListener{
		public void OnPaymentTypeSelected(TipoPagamentoTeleIt selectedPaymentType);
	}

}
