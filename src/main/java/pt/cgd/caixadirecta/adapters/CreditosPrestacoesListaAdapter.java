/*
 * Shows a list of Prestacao records, one row per record with its number, amount, due date and
 * situation. The list comes from the four-argument constructor or from setTransactions, which also
 * refreshes any attached view. getView inflates or reuses a row and fills its four labels through
 * a ViewHolder stored in the view's tag.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.Prestacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.widgets.PrivCreditosPrestacoesLista;

public class CreditosPrestacoesListaAdapter extends BaseAdapter {

	private Context mContext;
	private List<Prestacao> mLista;
	private ViewGroup mRootView;
	private PrivCreditosPrestacoesLista mMainView;

	public CreditosPrestacoesListaAdapter(Context context) {
		super();
		this.mContext = context;
	}

	public CreditosPrestacoesListaAdapter(List<Prestacao> savingsAccounts, Context context, ViewGroup rootView, PrivCreditosPrestacoesLista mainView) {
		mLista = savingsAccounts;
		this.mContext = context;
		this.mRootView = rootView;
		this.mMainView = mainView;
	}

	public CreditosPrestacoesListaAdapter(Context context, ViewGroup rootView, PrivCreditosPrestacoesLista mainView) {
		super();
		this.mContext = context;
		this.mRootView = rootView;
		this.mMainView = mainView;
	}

	/**
	 * Swaps in a new list and calls notifyDataSetChanged. Passing null makes the adapter report
	 * zero rows.
	 */
	public void setTransactions(List<Prestacao> savingsAccounts){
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
		// Each row's id is its position, or 0 while no list is set.
		return mLista !=null? (long) position : (long) 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null)
		{
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.widget_priv_creditos_prestacoes_lista_item, null);
			viewHolder = createViewHolder(convertView, position);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
			// A recycled view without a holder tag is looked up again. That holder is not saved as
			// the tag, so the lookups repeat on each reuse of that view.
			if(viewHolder == null){
				viewHolder = createViewHolder(convertView, position);
			}
		}

		Prestacao prestacao = mLista.get(position);
		
		// The installment number is shown through its toString, so its text is exactly that
		// object's string form.
		viewHolder.numero.setText(prestacao.getNumeroPrestacao().toString());
		// MonetaryValue takes a long here, so the amount is converted with longValue first; any
		// fractional part the source type holds is dropped.
		viewHolder.valor.setText(new MonetaryValue(prestacao.getMontante().longValue()).getValueString());
		// The due date arrives as a string, is parsed by SessionCache.convertStringToDate, and is
		// reformatted with the session's date format.
		viewHolder.data.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(prestacao.getDataVencimento())));
		viewHolder.situacao.setText(prestacao.getSituacao());

		return convertView;
	}


	@SuppressLint("NewApi")
	private ViewHolder createViewHolder(View v, int position){
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.index = position;
		viewHolder.numero = (CGDTextView)v.findViewById(R.id.prestacao_numero);
		viewHolder.valor = (CGDTextView)v.findViewById(R.id.prestacao_valor);
		viewHolder.data = (CGDTextView)v.findViewById(R.id.prestacao_data);
		viewHolder.situacao = (CGDTextView)v.findViewById(R.id.prestacao_situacao);

		return viewHolder;
	}

	/**
	 * Caches the four labels of a row, plus the position it was first built for, which is not
	 * updated when the view is reused.
	 */
	private class ViewHolder
	{
		public CGDTextView numero;
		public CGDTextView valor;
		public CGDTextView data;
		public CGDTextView situacao;
		public int index;
	}
}
