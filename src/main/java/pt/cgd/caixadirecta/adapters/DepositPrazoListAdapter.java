/*
 * Lists deposits with product name, opening date plus term, booked amount and interest rate per
 * row. It takes the list through the constructor or setTransactions, treats a null list as empty,
 * and binds rows through a ViewHolder kept in each recycled view's tag.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaMovimentosDPE;

public class DepositPrazoListAdapter extends BaseAdapter {

	private List<ListaMovimentosDPE> mDeposits;
	private Context mContext;

	public DepositPrazoListAdapter(List<ListaMovimentosDPE> depositos, Context context) {
		mDeposits = depositos;
		mContext = context;
	}
	
	public DepositPrazoListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Swaps the list reference without notifying observers; the caller must call
	 * notifyDataSetChanged for a list already shown to update.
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

		// Inflate only when no recycled view is offered; otherwise reuse its tagged holder, or
		// build one if the tag is missing.
		if (view == null) {

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.layout_priv_lista_depositosprazo_item, null);
			holder = createViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = createViewHolder(view);
			}

		}

		ListaMovimentosDPE deposit = mDeposits.get(position);

		// Built on each bind; dash-separated numeric day, month and four-digit year with a fixed
		// locale.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

		// set value into textview		
		holder.depositDescription.setText(deposit.getDescricaoProduto());
		holder.depositDate.setText(df.format(deposit.getDataAbertura())+" "+deposit.getDescricaoPrazo());
		// Only the accounting amount is shown here; the intended amount that DepositListAdapter
		// also shows is not used.
		holder.depositValue.setText(deposit.getMontanteContabilistico().getValueString());
		// The rate is joined as text, so its string form gets a percent sign after it, for example
		// 1.25 becomes 1.25%.
		holder.depositPercent.setText(deposit.getTaxaJuroTmp()+"%");

		return view;
	}

	private class ViewHolder {
		public TextView depositDescription;
		public TextView depositDate;
		public TextView depositValue;	
		public TextView depositPercent;
	}

	private ViewHolder createViewHolder(View v) {
		ViewHolder holder = new ViewHolder();
		holder.depositDescription = (TextView) v.findViewById(R.id.deposito_name);
		holder.depositValue = (TextView) v.findViewById(R.id.deposito_valor);
		holder.depositPercent = (TextView) v.findViewById(R.id.deposito_percent);
		holder.depositDate = (TextView) v.findViewById(R.id.deposito_date);	

		return holder;
	}

}
