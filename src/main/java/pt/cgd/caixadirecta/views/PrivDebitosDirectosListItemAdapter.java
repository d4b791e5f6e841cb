/*
 * Binds direct debit authorizations to rows of a list. setTransactions swaps the list and the
 * account-column flag, then notifies the list view. getView reuses recycled row views through a
 * ViewHolder kept in the view tag and fills each row from the debit at its position. A tapped row
 * asks the owning screen to open that debit's detail.
 */
package pt.cgd.caixadirecta.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.AutorizacaoDebitoDirecto;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;

public class PrivDebitosDirectosListItemAdapter extends BaseAdapter {

	private Context mContext;
	private PrivDebitosDirectos mMainView;
	private ViewGroup mRootView;

	private List<AutorizacaoDebitoDirecto> mLista;

	/**
	 * When true, set for the all-accounts view, each row also shows its own account.
	 */
	private boolean isAllSelected;

	public PrivDebitosDirectosListItemAdapter(Context context) {
		mContext = context;
	}

	public PrivDebitosDirectosListItemAdapter(
			List<AutorizacaoDebitoDirecto> lista, Context context,
			ViewGroup rootView, PrivDebitosDirectos mainView) {
		mLista = lista;
		mContext = context;
		mRootView = rootView;
		mMainView = mainView;
	}

	public PrivDebitosDirectosListItemAdapter(Context context,
			ViewGroup rootView, PrivDebitosDirectos mainView) {
		mContext = context;
		mRootView = rootView;
		mMainView = mainView;
	}

	/**
	 * Stores a reference to the caller's list, not a copy, and calls notifyDataSetChanged so the
	 * list view redraws with the new rows and column flag.
	 */
	public void setTransactions(List<AutorizacaoDebitoDirecto> lista,
			boolean todasContas) {
		isAllSelected = todasContas;
		mLista = lista;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A list never set gives zero rows, so getView is never asked for a row.
		return mLista != null ? mLista.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mLista != null ? mLista.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mLista != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// A null convertView means no recycled row is available, so a row is inflated and its
		// child views are looked up once. Recycled rows reuse the holder kept in their tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
				convertView = inflater.inflate(
						R.layout.widget_priv_debitos_directos_lista_item, null);
				viewHolder = createViewHolder(convertView, position);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

			// A recycled view without a holder tag gets a new one built from its children.
			if (viewHolder == null)
				viewHolder = createViewHolder(convertView, position);
		}

		AutorizacaoDebitoDirecto debito = mLista.get(position);
			
		viewHolder.entidade.setText(debito.getEntidadeCredora());
		// The creation date string is parsed by SessionCache and then reformatted with the
		// session's date format.
		viewHolder.data.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(debito.getDataCriacao())));
		viewHolder.numautorizacao.setText(debito.getNumAutorizacao());
		viewHolder.situacao.setText(debito.getSituacao());
		
		
		
		// The account field is hidden again when not in all-accounts mode, because a recycled row
		// may still show it from earlier.
		if (!isAllSelected){
			viewHolder.conta.setVisibility(View.GONE);
		}else {
			viewHolder.conta.setVisibility(View.VISIBLE);
			viewHolder.conta.setText(debito.getConta());
		}
			

		// The row id is reset to its position on every bind, so the click handler finds the debit
		// currently shown even after the view is recycled.
		convertView.setId(position);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				mMainView.loadDetalhe(mLista.get(clickedView.getId()), null);
			}
		});

		return convertView;
	}

	@SuppressLint("NewApi")
	private ViewHolder createViewHolder(View view, int position) {
		ViewHolder viewHolder = new ViewHolder();

		// The position is recorded only when the holder is created and is not updated when the row
		// is rebound.
		viewHolder.index = position;

		viewHolder.entidade = (CGDTextView) view.findViewById(R.id.debito_entidadeCredora);
		viewHolder.data = (CGDTextView) view
				.findViewById(R.id.debito_data);
		viewHolder.numautorizacao = (CGDTextView) view.findViewById(R.id.debito_numeroautoizacao);
		viewHolder.situacao = (CGDTextView) view.findViewById(R.id.debito_situacao);
		viewHolder.conta = (CGDTextView) view.findViewById(R.id.debito_conta);

		return viewHolder;
	}

	private class ViewHolder {
		public int index;
		public CGDTextView entidade;
		public CGDTextView data;
		public CGDTextView numautorizacao;
		public CGDTextView situacao;
		public CGDTextView conta;
	}

}
