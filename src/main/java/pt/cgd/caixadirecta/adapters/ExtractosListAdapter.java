package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.Reembolso;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

/**
 * Transactions List Adapter
 * 
 */
public class ExtractosListAdapter extends BaseAdapter {

	/**
	 * Null when built with the context-only constructor; getCount() then reports 0 rows until
	 * setTransactions() is called.
	 */
	private List<Reembolso> mTransactions;
	private Context mContext;
	private int mNumVisibleViews; 
	
	/**
	 * Constructor
	 * @param transactions
	 * @param context
	 */
	public ExtractosListAdapter(List<Reembolso> transactions, Context context) {
		super();
		this.mTransactions = transactions;
		this.mContext = context;
	}
	
	/**
	 * Constructor
	 * @param transactions
	 * @param context
	 * @param intNumVisibleViews
	 */
	public ExtractosListAdapter(List<Reembolso> transactions, Context context, int intNumVisibleViews) {
		super();
		this.mTransactions = transactions;
		this.mContext = context;
		this.mNumVisibleViews = intNumVisibleViews;
	}
	
	/**
	 * Constructor
	 * @param context
	 */
	public ExtractosListAdapter(Context context) {
		super();
		this.mContext = context;
	}
	
    /**
     * Set New Transactions
     */
	public void setTransactions(List<Reembolso> transactions) {
		// notifyDataSetChanged() makes the list rebuild its rows. Passing null empties the list,
		// because getCount() returns 0 for a null list.
		this.mTransactions = transactions;
    	notifyDataSetChanged();		
	}
		
	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return (this.mTransactions != null ? this.mTransactions.size() : 0);
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return (this.mTransactions != null ? this.mTransactions.get(position) : null);
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when the list contents change.
		return (this.mTransactions != null ? position : 0);
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * 		android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// View holder
		ViewHolder holder = null;

		// check if the view already exists
		if (convertView == null) {

			// create the view
			LayoutInflater inflater;
			inflater = (LayoutInflater) this.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.layout_priv_lista_extractos_item, null);	
			holder = createViewHolder(convertView);
			// The 5-unit top and bottom padding is applied only when a row is inflated. A reused
			// row already carries it.
			convertView.setTag(holder);
			
			// Set padding
			convertView.setPadding(0, LayoutUtils.getDdps(5, mContext), 0, LayoutUtils.getDdps(5, mContext));
		}
		// the view already exists, reuse it
		else {

			// get the holder
			holder = (ViewHolder) convertView.getTag();
			if (holder == null) {

				// create the holder
				holder = createViewHolder(convertView);
			}
		}
	
		// Get current transaction
		Reembolso transaction = this.mTransactions.get(position);
		
        // Refund date
        Date dataReembolso = null;

        // Locale.ENGLISH makes parsing and formatting independent of the device locale. A value in
        // "yyyy-MM-dd HH:mm:ss" form is shown as its year and month only.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		SimpleDateFormat dfShow = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
	    
	    try {
	    	// A parse failure is only logged at debug level, and dataReembolso stays null.
	    	dataReembolso =  df.parse(transaction.getDataReembolso());
	    } catch(Exception ex) {
	    	Log.d(this.getClass().getName(), "method getView", ex);
	    }
	    
		((CGDTextView) holder.transactionDate).setText(dataReembolso != null ? dfShow.format(dataReembolso) : "");
		
		// Refund amount
		((CGDTextView) holder.transactionValue).setTextAndResizeFont(new MonetaryValue(transaction.getMontanteReembolso()).getValueString(), Math.round(parent.getMeasuredWidth() * 0.80f));
		
		// Currency
		((CGDTextView) holder.transactionCurrency).setTextAndResizeFont(transaction.getMoeda(), Math.round(parent.getMeasuredWidth() * 0.80f));

		return convertView;
	}
	
	/**
	 * Create a view holder instance
	 * @param view
	 * @return An instance of a {@link ViewHolder}
	 */
	private ViewHolder createViewHolder(View view) {
		
		// The view holder
		ViewHolder holder = new ViewHolder();
		
		// Assign the widgets
        holder.transactionDate = (TextView) view.findViewById(R.id.extracto_date);
        holder.transactionValue = (TextView) view.findViewById(R.id.extracto_value);
        holder.transactionCurrency = (TextView) view.findViewById(R.id.extracto_curr);

        // Return the holder
		return holder;
	}
	
	/**
	 * A holder object to speed up
	 * the view creation / reuse process
	 */
	private class ViewHolder {
		/**
		 * getView casts these fields to CGDTextView, so the layout must use CGDTextView for these
		 * ids.
		 */
		public TextView transactionDate;
		public TextView transactionValue;
		public TextView transactionCurrency;
	}
}
