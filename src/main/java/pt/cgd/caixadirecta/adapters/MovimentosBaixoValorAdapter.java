/*
 * Shows low-value card movements as rows with date, description and amount. Before setMovimentos
 * is called, the adapter shows no rows. The row count is cached when the list is set, and each
 * row's date is formatted with the session's shared date format.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.BaixoValorMovimento;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class MovimentosBaixoValorAdapter extends BaseAdapter {

	private List<BaixoValorMovimento> mMovimentosBaixoValor;
	private Context mContext;
	/**
	 * Cached row count, updated only by setMovimentos. A list changed afterwards is not reflected
	 * until setMovimentos is called again.
	 */
	private int mSize;
	
	public MovimentosBaixoValorAdapter(Context context) {
		mContext = context;
	}
	
	/**
	 * A null list gives a count of 0. notifyDataSetChanged then makes the attached list view
	 * rebuild its rows.
	 */
	public void setMovimentos(List<BaixoValorMovimento> movimentos) {
		this.mMovimentosBaixoValor = movimentos;
		mSize = movimentos != null ? movimentos.size() : 0;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mSize;
	}

	@Override
	public Object getItem(int position) {
		// Reads the list directly, so calling this before setMovimentos throws
		// NullPointerException.
		return mMovimentosBaixoValor.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)  mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.layout_priv_lista_movimentoscartao_item, null);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);

		}
		else {
			holder = (ViewHolder) convertView.getTag();	
			if (holder == null) {
				holder = createViewHolder(convertView);
			}
		}
		
		// The format object comes from SessionCache on each bind, so every row uses the session's
		// current date pattern.
		SimpleDateFormat df = SessionCache.getDateFormat();
		
		BaixoValorMovimento movimento = mMovimentosBaixoValor.get(position); 
		holder.date.setText(df.format(movimento.getDataMovimento()));
		holder.description.setText(movimento.getDescricaoMovimento());
		// The amount text is whatever getValueString returns for the movement's monetary value,
		// with no currency suffix added here.
		holder.value.setText(movimento.getMontanteMovimento().getValueString());

		return convertView;
	}
	
	private ViewHolder createViewHolder(View v) {
		ViewHolder holder = new ViewHolder();

		holder.description = (TextView) v.findViewById(R.id.movimento_name);
		holder.value = (TextView) v.findViewById(R.id.movimento_value);
		holder.date = (TextView) v.findViewById(R.id.movimento_date);
		holder.local = (TextView) v.findViewById(R.id.movimento_date);

		return holder;
	}
	
	private class ViewHolder {
		public TextView description;
		public TextView value;
		public TextView date;
		public TextView local;
	}

	
	
}
