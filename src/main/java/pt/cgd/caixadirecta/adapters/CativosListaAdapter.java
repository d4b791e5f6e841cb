/*
 * Shows a list of DetalheCativo records, one row per record with its origin, start date, release
 * date and amount. The list is supplied through the four-argument constructor or replaced with
 * setTransactions, which also refreshes any attached view. getView inflates or reuses a row and
 * fills it through a ViewHolder kept in the view's tag.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheCativo;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.widgets.PrivCativosLista;

public class CativosListaAdapter extends BaseAdapter {

	private Context mContext;
	private List<DetalheCativo> mLista;
	private ViewGroup mRootView;
	private PrivCativosLista mMainView;

	public CativosListaAdapter(Context context) {
		super();
		this.mContext = context;
	}

	public CativosListaAdapter(List<DetalheCativo> savingsAccounts, Context context, ViewGroup rootView, PrivCativosLista mainView) {
		mLista = savingsAccounts;
		this.mContext = context;
		this.mRootView = rootView;
		this.mMainView = mainView;
	}

	public CativosListaAdapter(Context context, ViewGroup rootView, PrivCativosLista mainView) {
		super();
		this.mContext = context;
		this.mRootView = rootView;
		this.mMainView = mainView;
	}

	/**
	 * Swaps in a new list and calls notifyDataSetChanged so an attached list view redraws. Passing
	 * null makes the adapter report zero rows.
	 */
	public void setTransactions(List<DetalheCativo> savingsAccounts){
		this.mLista = savingsAccounts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With no list the count is 0, so the list view requests no rows and getView never reads
		// the null list.
		return mLista != null? mLista.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mLista !=null? mLista.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mLista !=null? (long) position : (long) 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null)
		{
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.widget_priv_cativos_lista_item, null);
			viewHolder = createViewHolder(convertView, position);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
			// A recycled view with no holder tag gets fresh lookups. Because the holder is not
			// stored as the tag here, they repeat on each reuse of that view.
			if(viewHolder == null){
				viewHolder = createViewHolder(convertView, position);
			}
		}

		DetalheCativo detalheCativo = mLista.get(position);
		
		viewHolder.origem.setText(detalheCativo.getOrigemMovimento());
		// Both dates arrive as strings. Each is parsed by SessionCache.convertStringToDate and
		// reformatted with SessionCache's date format, so the displayed pattern follows the
		// session setting rather than the source string.
		viewHolder.data.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(detalheCativo.getDataInicio())));
		viewHolder.dataDisponivel.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(detalheCativo.getDataLibertacaoRetencao())));
		// MonetaryValue is given a long, so the retained amount is first converted with longValue;
		// any fractional part the source type carries is dropped by that conversion.
		viewHolder.montante.setText(new MonetaryValue(detalheCativo.getMontanteRetencao().longValue()).getValueString());

		return convertView;
	}


	@SuppressLint("NewApi")
	private ViewHolder createViewHolder(View v, int position){
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.index = position;
		viewHolder.origem = (CGDTextView)v.findViewById(R.id.cativo_origem);
		viewHolder.data = (CGDTextView)v.findViewById(R.id.cativo_data);
		viewHolder.dataDisponivel = (CGDTextView)v.findViewById(R.id.cativo_data_disponivel);
		viewHolder.montante = (CGDTextView)v.findViewById(R.id.cativo_montante);

		return viewHolder;
	}

	/**
	 * Caches the four labels of a row, plus the position it was first built for, which is not
	 * updated when the view is reused.
	 */
	private class ViewHolder
	{
		public CGDTextView origem;
		public CGDTextView data;
		public CGDTextView dataDisponivel;
		public CGDTextView montante;
		public int index;
	}
}
