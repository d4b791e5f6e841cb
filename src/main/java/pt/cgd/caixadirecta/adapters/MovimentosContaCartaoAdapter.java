/*
 * Binds a list of card movements to list rows, each showing one date, a description and an amount
 * coloured as credit or debit. setMovimentos stores the list and its size and triggers a refresh;
 * getCount returns that stored size and getView reads the list by position. Rows are reused
 * through a ViewHolder kept in the row tag. Each row shows only the value date and gets no extra
 * padding.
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

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentoCartao;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class MovimentosContaCartaoAdapter extends BaseAdapter {

	/**
	 * Kept by reference; later caller changes are seen by getView but not by getCount until
	 * setMovimentos is called again.
	 */
	private List<MovimentoCartao> mMovimentosContaCartao;

	private Context mContext;

	/**
	 * Size snapshot from setMovimentos; a null list gives 0, so no rows are requested.
	 */
	private int mSize;

	public MovimentosContaCartaoAdapter(Context context) {
		mContext = context;
	}

	public void setMovimentos(final List<MovimentoCartao> movimentos) {
		mMovimentosContaCartao = movimentos;
		mSize = (movimentos != null) ? movimentos.size() : 0;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mSize;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater
					.inflate(R.layout.layout_priv_lista_movimentoscartao_item,
							null);

			// create and cache the holder
			holder = createViewHolder(row);
			row.setTag(holder);
		} else {
			// get the cached holder
			holder = (ViewHolder) row.getTag();
			// A holder built for an untagged recycled row is not saved back, so lookups repeat
			// each time that row is reused.
			if (holder == null) {
				// create and cache the holder
				holder = createViewHolder(row);
			}
		}

		// The formatter is fetched from SessionCache on each bind, so rows use whatever format the
		// session holds at that moment.
		SimpleDateFormat sdf = SessionCache.getDateFormat();
		

		// getDataValor is formatted without a null check, so each movement shown must carry a
		// value date.
		holder.date.setText(sdf.format(mMovimentosContaCartao.get(position)
				.getDataValor()));

		holder.description.setText(mMovimentosContaCartao.get(position)
				.getDescMovimento());

		boolean tipoMovCredito;

		// A null debit marks a credit movement, shown with its credit amount in the credit colour;
		// otherwise the debit amount is shown in the debit colour. Setting the colour in both
		// branches keeps recycled rows from showing the previous colour.
		if (mMovimentosContaCartao.get(position).getDebito() == null) {
			tipoMovCredito = true;
		} else {
			tipoMovCredito = false;
		}

		if (tipoMovCredito) {
			holder.value.setText(mMovimentosContaCartao.get(position)
					.getCredito().getValueString());
			holder.value.setTextColor(mContext.getResources().getColor(
					R.color.privcartoes_movimentos_credito));
		} else {
			holder.value.setText(mMovimentosContaCartao.get(position).getDebito()
					.getValueString());
			holder.value.setTextColor(mContext.getResources().getColor(
					R.color.privcartoes_movimentos_debito));
		}

		return row;
	}

	/**
	 * Finds the three TextViews by id once for each holder it creates.
	 */
	private ViewHolder createViewHolder(View row) {
		ViewHolder holder = new ViewHolder();
		holder.description = (TextView) row.findViewById(R.id.movimento_name);
		holder.value = (TextView) row.findViewById(R.id.movimento_value);
		holder.date = (TextView) row.findViewById(R.id.movimento_date);
		return holder;
	}

	private class ViewHolder {
		public TextView date;
		public TextView value;
		public TextView description;
	}
}
