/*
 * Shows a card's instalment-payment movements as list rows. Every row shows the start date, plan
 * name and monthly payment; on tablets only, it also shows the initial amount, an instalment
 * counter and the outstanding debt. setMovimentos accumulates successive lists into one, updates
 * the cached size and refreshes; getCount, getItem and getView all read from that accumulated
 * list. Rows are recycled through a ViewHolder stored in the row tag, and dates use the
 * SessionCache formatter.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.PagFracMovimento;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

/**
 * Adapter class to show the list of Movimentos de pagamento fraccionado
 * 
 * 
 */
public class MovimentosPagamentoFraccionadoAdapter extends BaseAdapter {

	/**
	 * The first non-null list passed in becomes this field itself, so later appends also grow the
	 * caller's list object.
	 */
	private List<PagFracMovimento> mMovimentosPagFraccionados;

	private Context mContext;

	private int mSize;

	/**
	 * Constructor with context
	 * 
	 * @param context
	 *            reference
	 */
	public MovimentosPagamentoFraccionadoAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Sets the movimentos, appending them to any already set
	 * 
	 * @param movimentos
	 *            list
	 */
	public void setMovimentos(final List<PagFracMovimento> movimentos) {
		// The first call keeps the given list, even null; once a list is held, further non-null
		// lists are appended and null ones ignored. Example: 10 movements, then 5 more, gives
		// mSize 15.
		if (mMovimentosPagFraccionados == null) {
			mMovimentosPagFraccionados = movimentos;
		} else if (movimentos != null) {
			mMovimentosPagFraccionados.addAll(movimentos);
		}
		// Size is recomputed from the accumulated list, not from the argument, so it is the
		// running total.
		mSize = (mMovimentosPagFraccionados != null) ? mMovimentosPagFraccionados.size() : 0;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mSize;
	}

	@Override
	public Object getItem(int position) {
		// Returns the movement itself; a list must have been set before this is called.
		return mMovimentosPagFraccionados.get(position);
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
			row = inflater.inflate(
					R.layout.layout_priv_lista_pagamentofracccartao_item, null);

			// create and cache the holder
			holder = createViewHolder(row);
			row.setTag(holder);
		} else {
			// get the cached holder
			holder = (ViewHolder) row.getTag();
			if (holder == null) {
				// create and cache the holder
				holder = createViewHolder(row);
			}
		}

		SimpleDateFormat sdf = SessionCache.getDateFormat();

		// Read once and reused for every field below.
		PagFracMovimento movimento = mMovimentosPagFraccionados.get(position);

		// getDataInicio and the amount getters are used without null checks, so every movement
		// must carry them.
		holder.date.setText(sdf.format(movimento.getDataInicio()));

		holder.description.setText(movimento.getPlanoPagamento());

		holder.pagamentoValue.setText(movimento.getPagamentoMes().getValueString());

		// Only tablets fill these three fields; on phones they are never written, so recycling
		// cannot leave another movement's values in them.
		if (LayoutUtils.isTablet(mContext)) {
			holder.montanteinicialLabel.setText(Literals
					.getLabel(
							mContext,
							"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.montanteinicial")
					+ " "
					+ movimento.getMontanteInicial().getValueString());
			// The counter joins getNumeroPrestacoesDivida and getNumeroPrestacoes with a slash:
			// values 3 and 12 give the label text followed by " 3/12".
			holder.pagamentoLabel.setText(Literals
					.getLabel(
							mContext,
							"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.pagamento")
					+ " "
					+ movimento.getNumeroPrestacoesDivida()
					+ "/"
					+ movimento.getNumeroPrestacoes());

			holder.montantedivida.setText(movimento.getMontanteDivida().getValueString());
		}

		return row;
	}

	private ViewHolder createViewHolder(View row) {
		ViewHolder holder = new ViewHolder();
		holder.description = (TextView) row.findViewById(R.id.movimento_name);
		holder.montantedivida = (TextView) row.findViewById(R.id.movimento_montantedivida);
		holder.date = (TextView) row.findViewById(R.id.movimento_date);
		holder.montanteinicialLabel = (TextView) row.findViewById(R.id.movimento_montanteinicial);
		holder.pagamentoLabel = (TextView) row.findViewById(R.id.movimento_pagamento);
		holder.pagamentoValue = (TextView) row.findViewById(R.id.movimento_value);
		return holder;
	}

	private class ViewHolder {
		public TextView date;
		public TextView montantedivida, montanteinicialLabel, pagamentoLabel, pagamentoValue;
		public TextView description;
	}
}
