/*
 * Lists rounding refunds, one row each. A row shows the refund date reformatted for display, the
 * amount formatted as money, and the currency code. The list is null, and so empty, until setList
 * provides it and triggers a redraw. Rows are recycled through a holder stored in each inflated
 * view's tag.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.Arredondamento;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class ListaArredondamentoAdapter extends BaseAdapter
{
	
	private Context     mContext;
	private List<Arredondamento> mArredondamentos;

	public ListaArredondamentoAdapter(Context context)
	{
		this.mContext  = context;
	}

	public void setList(List<Arredondamento> items){
		this.mArredondamentos = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView runs only after setList has supplied items.
		return mArredondamentos != null ? mArredondamentos.size() : 0;
	}
	

	@Override
	public Object getItem(int position) {
		return mArredondamentos != null ? mArredondamentos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mArredondamentos != null ? position : 0;
	}	
	
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder viewHolder = null;

		if (view == null)
		{		
			LayoutInflater vi = LayoutInflater.from(mContext);
			view = vi.inflate(R.layout.layout_spa_lista_arredontamento_item, parent, false);

			// create viewholder
			viewHolder = createViewHolder(view);

			view.setTag(viewHolder);
		}
		else
		{
			// Every row inflated here gets its holder as a tag, so the cast assumes recycled views
			// come from this adapter. Unlike the other adapters, a missing tag is not handled.
			viewHolder = (ViewHolder) view.getTag();
		}

		final Arredondamento arredondamento = mArredondamentos.get(position);

		// The refund date arrives as a string. It is parsed with the session's converter and
		// formatted again with the session date format.
		viewHolder.label.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(arredondamento.getDataReembolso())));
		// The raw amount is wrapped in MonetaryValue only to get its formatted string.
		viewHolder.value.setText(new MonetaryValue(arredondamento.getMontanteReembolso()).getValueString());
		viewHolder.currency.setText(arredondamento.getMoeda());
		
		return view;
	}

	/**
	 * Create viewholder
	 * 
	 * @param view
	 * @return
	 */
	private ViewHolder createViewHolder(View view)
	{
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.label = (TextView) view.findViewById(R.id.label);
		viewHolder.value = (TextView) view.findViewById(R.id.value);
		viewHolder.currency = (TextView) view.findViewById(R.id.currency);

		return viewHolder;
	}
	
	/**
	 * Holds the three text views of a row so binding avoids repeated lookups.
	 */
	private class ViewHolder 
	{
		public TextView label;
		public TextView value;
		public TextView currency;
	}

}
