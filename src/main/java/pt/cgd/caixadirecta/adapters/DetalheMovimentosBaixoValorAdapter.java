/*
 * Lists low-value card movements, one row per DetalheBaixoValorMovimento with date, description,
 * amount and location. setMovimentos stores the list, caches its size and notifies the list view.
 * getCount reads that cached size, and getView binds recycled rows through a ViewHolder tag.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DetalheBaixoValorMovimento;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class DetalheMovimentosBaixoValorAdapter extends BaseAdapter {

	private List<DetalheBaixoValorMovimento> mMovimentosBaixoValor;
	
	private Context mContext;
	
	/**
	 * Size cached when setMovimentos runs; if the list changes afterwards, call setMovimentos
	 * again so the count matches. A null list gives 0.
	 */
	private int mSize;
	
	public DetalheMovimentosBaixoValorAdapter(Context context) {
		mContext = context;
	}
	
	public void setMovimentos(List<DetalheBaixoValorMovimento> detalheMovimentosBaixoValor)
	{
		mMovimentosBaixoValor = detalheMovimentosBaixoValor;
		
		mSize = ((detalheMovimentosBaixoValor != null) ? detalheMovimentosBaixoValor.size() : 0);
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mSize;
	}

	@Override
	public Object getItem(int position) {
		// Assumes setMovimentos stored a non-null list; with a null list this throws
		// NullPointerException.
		return mMovimentosBaixoValor.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		ViewHolder holder;
		View view = convertView;

		// Inflate only when no recycled view is offered; a recycled view reuses its tagged holder,
		// or gets a new one if the tag is missing.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.layout_priv_lista_detalhebaixovalor_item, null);			
			holder = createViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = createViewHolder(view);
			}

		}
		
		// Uses the session date format shared through SessionCache, as the authorization adapter
		// does.
		SimpleDateFormat df = SessionCache.getDateFormat();
		DetalheBaixoValorMovimento movimento = mMovimentosBaixoValor.get(position);
		
		holder.date.setText(df.format(movimento.getData()));
		holder.description.setText(movimento.getDescricao());		
		holder.value.setText(movimento.getMontante().getValueString());		
		holder.local.setText(movimento.getLocalidade());
				
		return view;
	}
	
	private class ViewHolder {
		public TextView description;
		public TextView date;
		public TextView value;
		public TextView local;
	}
	
	private ViewHolder createViewHolder(View v) {
		ViewHolder holder = new ViewHolder();
		holder.description = (TextView) v.findViewById(R.id.movimento_name);
		holder.value = (TextView) v.findViewById(R.id.movimento_value);
		holder.date = (TextView) v.findViewById(R.id.movimento_date);
		holder.local = (TextView) v.findViewById(R.id.movimento_local);
		
		return holder;
	}
			

}
