/*
 * Lists deposits, one row per ListaMovimentosDPE, showing the product name, the opening date with
 * its term text, and two amounts. Data comes either through the list constructor or later through
 * setTransactions. The context-only constructor leaves the list null, which the count methods
 * treat as empty. getView recycles row views through a ViewHolder tag and fills CGDTextView
 * fields, passing each amount field its own layout width.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaMovimentosDPE;
import pt.cgd.caixadirecta.ui.CGDTextView;

public class DepositListAdapter extends BaseAdapter {

	private List<ListaMovimentosDPE> mDeposits;
	private Context mContext;

	public DepositListAdapter(List<ListaMovimentosDPE> depositos, Context context) {
		mDeposits = depositos;
		mContext = context;
	}
	
	/**
	 * Leaves mDeposits null until setTransactions is called, so the adapter shows no rows before
	 * that.
	 */
	public DepositListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Replaces the list reference only; it does not call notifyDataSetChanged, so a list already
	 * on screen refreshes only when the caller triggers it.
	 */
	public void setTransactions(List<ListaMovimentosDPE> deposits)
	{
		mDeposits = deposits;
	}
	
	@Override
	public int getCount() {
		return (mDeposits != null ? mDeposits.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return (mDeposits != null ? mDeposits.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return (mDeposits != null ? position : 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;

		// New rows are inflated and their holder is stored as the tag; recycled rows read the
		// holder back, rebuilding it if the tag is missing.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.layout_priv_lista_depositos_item, null);			
			holder = createViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = createViewHolder(view);
			}

		}

		// No null check: positions come from getCount, which is 0 while the list is null.
		ListaMovimentosDPE deposit = mDeposits.get(position);
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

		holder.depositDescription.setText(deposit.getDescricaoProduto());
		// Date and term share one field: the formatted opening date, a space, then the term
		// description.
		holder.depositDate.setText(df.format(deposit.getDataAbertura())+" "+deposit.getDescricaoPrazo());
		// Passes the width from the view's layout params; it is a pixel size only when the layout
		// fixes one, while MATCH_PARENT and WRAP_CONTENT arrive as negative constants.
		holder.depositValueContabilistico.setTextAndResizeFont(deposit.getMontanteContabilistico().getValueString(), holder.depositValueContabilistico.getLayoutParams().width);
		holder.depositValueSubscrito.setTextAndResizeFont(deposit.getMontanteIntencao().getValueString(), holder.depositValueSubscrito.getLayoutParams().width);

		return view;
	}

	private class ViewHolder {
		public CGDTextView depositDescription;
		public CGDTextView depositDate;
		public CGDTextView depositValueContabilistico;
		public CGDTextView depositValueSubscrito;
	}

	private ViewHolder createViewHolder(View v) {
		
		ViewHolder holder = new ViewHolder();
		// Each field is looked up by id in the inflated row; an id absent from the layout leaves
		// the field null, and binding it then throws.
		holder.depositDescription = (CGDTextView) v.findViewById(R.id.deposito_name);
		holder.depositValueContabilistico = (CGDTextView) v.findViewById(R.id.deposito_contabilistico);
		holder.depositValueSubscrito = (CGDTextView) v.findViewById(R.id.deposito_subscrito);
		holder.depositDate = (CGDTextView) v.findViewById(R.id.deposito_date);	

		return holder;
	}

}
