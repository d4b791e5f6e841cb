/*
 * Binds chart legend entries. Each row shows a colour swatch and a name, plus an optional value
 * and an optional counter-value. Each optional part is shown or hidden on every bind according to
 * the entry's data. setList swaps the whole list and asks the list to redraw.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.models.LegendaGrafico;

public class LegendaGraficoListAdapter extends BaseAdapter
{
	
	private Context     	   mContext;
	private ViewGroup   	   mRootView;
	private List<LegendaGrafico> mLegendas;
	
	
	public LegendaGraficoListAdapter(List<LegendaGrafico> legenas, Context context)
	{
		this.mLegendas    = legenas;	
		this.mContext  = context;
	}


	public void setList(List<LegendaGrafico> items){
		this.mLegendas = items;
		// Without this call the list would keep showing the old rows until its next layout.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mLegendas != null ? mLegendas.size() : 0;
	}
	

	@Override
	public Object getItem(int position) {
		return mLegendas != null ? mLegendas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return mLegendas != null ? position : 0;
	}	
	
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder viewHolder = null;

		if (view == null)
		{		
			LayoutInflater vi = LayoutInflater.from(mContext);
			// Inflated without a parent, so the root element's XML layout attributes are not
			// applied.
			view = vi.inflate(R.layout.layout_privposicaogloal_legenda_item, null);

			// create viewholder
			viewHolder = createViewHolder(view);

			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) view.getTag();

			if(viewHolder == null)
			{
				viewHolder = createViewHolder(view);
			}
		}

		final LegendaGrafico legenda = mLegendas.get(position);

		if (legenda.getValor() != null) {
			// Visibility is set on both branches because a recycled row may have been hidden by a
			// previous entry.
			viewHolder.conta_valor.setVisibility(View.VISIBLE);
			viewHolder.conta_valor.setText(legenda.getValor().getValueString());
		} else {
			viewHolder.conta_valor.setVisibility(View.GONE);
		}

		viewHolder.conta_tipo.setText(legenda.getNome());
		viewHolder.conta_cor.setBackgroundColor(legenda.getCor());

		// The counter-value shows only when present and non-zero; a value of exactly 0.0 hides it.
		// Hiding the wrapper hides whatever it groups along with the amount.
		if (legenda.getContraValor() != null && legenda.getContraValor().getValue() != 0.0) {
			viewHolder.conta_valor_eur_wrapper.setVisibility(View.VISIBLE);
			viewHolder.conta_valor_eur.setText(legenda.getContraValor().getValueString());
		} else {
			viewHolder.conta_valor_eur_wrapper.setVisibility(View.GONE);
		}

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
		viewHolder.conta_valor = (TextView) view.findViewById(R.id.conta_valor);
		viewHolder.conta_cor = (LinearLayout) view.findViewById(R.id.conta_cor);
		viewHolder.conta_tipo = (TextView) view.findViewById(R.id.conta_tipo);
		viewHolder.conta_valor_eur = (TextView) view.findViewById(R.id.conta_valor_eur);
		// The wrapper is kept as a plain View because only its visibility changes.
		viewHolder.conta_valor_eur_wrapper = view.findViewById(R.id.conta_valor_eur_wrapper);

		return viewHolder;
	}
	
	private class ViewHolder 
	{
		public TextView conta_valor;
		public LinearLayout conta_cor;
		public TextView conta_tipo;
		public TextView conta_valor_eur;
		public View conta_valor_eur_wrapper;


	}

}
