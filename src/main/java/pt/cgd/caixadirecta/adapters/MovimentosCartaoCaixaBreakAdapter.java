/*
 * Binds a list of card movements to list rows, each showing two dates, a description and an amount
 * coloured as credit or debit. The caller hands the list in through setMovimentos, which stores
 * it, caches its size and asks the view to refresh. getCount reports that cached size, and getView
 * reads the stored list by position. Rows are recycled through a ViewHolder kept in the row's tag,
 * so the TextView lookups run once per inflated row, and dates go through the shared formatter
 * from SessionCache.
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
import pt.cgd.caixadirecta.utils.LayoutUtils;

/**
 * Adapter to mimic the movimentos conta cartao lists
 * 
 * 
 */
public class MovimentosCartaoCaixaBreakAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied: caller changes to this list show up in later getView calls,
	 * but not in getCount until setMovimentos runs again.
	 */
	private List<MovimentoCartao> mMovimentosContaCartao;

	private Context mContext;

	/**
	 * Size captured when the list is set; a null list gives 0, so no rows are requested from
	 * getView.
	 */
	private int mSize;

	public MovimentosCartaoCaixaBreakAdapter(Context context) {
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

		// Only a freshly inflated row gets a holder stored as its tag and top and bottom padding
		// of 5 passed through LayoutUtils.getDdps; recycled rows keep both from their first bind.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(
					R.layout.layout_priv_lista_movimentoscartaocaixabreak_item,
					null);

			// create and cache the holder
			holder = createViewHolder(row);
			row.setTag(holder);
			
			row.setPadding(0, LayoutUtils.getDdps(5, mContext), 0,
					LayoutUtils.getDdps(5, mContext));
		} else {
			// get the cached holder
			holder = (ViewHolder) row.getTag();
			// If a recycled row carries no tag, a holder is built for this call but not stored, so
			// the lookups repeat each time that row is reused.
			if (holder == null) {
				// create and cache the holder
				holder = createViewHolder(row);
			}
		}

		SimpleDateFormat sdf = SessionCache.getDateFormat();

		// The date field shows getDataValor and the date_value field shows getData; each is
		// blanked when null so a recycled row does not keep the previous movement's date.
		if (mMovimentosContaCartao.get(position).getDataValor() != null) {
			holder.date.setText(sdf.format(mMovimentosContaCartao.get(position).getDataValor()));
		} else {
			holder.date.setText("");
		}
		if (mMovimentosContaCartao.get(position).getData() != null) {
			holder.date_value.setText(sdf.format(mMovimentosContaCartao.get(position).getData()));
		} else {
			holder.date_value.setText("");
		}

		holder.description.setText(mMovimentosContaCartao.get(position)
				.getDescMovimento());

		boolean tipoMovCredito;

		// A movement counts as credit exactly when its debit is null; then the credit amount is
		// shown in the credit colour, otherwise the debit amount in the debit colour. Setting the
		// colour in both branches stops recycled rows from keeping the previous one.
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
	 * Looks up the four TextViews by id in the inflated row layout.
	 */
	private ViewHolder createViewHolder(View row) {
		ViewHolder holder = new ViewHolder();
		holder.description = (TextView) row.findViewById(R.id.movimento_name);
		holder.value = (TextView) row.findViewById(R.id.movimento_value);
		holder.date = (TextView) row.findViewById(R.id.movimento_date);
		holder.date_value = (TextView) row.findViewById(R.id.movimento_date_valor);
		return holder;
	}

	private class ViewHolder {
		public TextView date, date_value;
		public TextView value;
		public TextView description;
	}
}
