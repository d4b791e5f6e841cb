/*
 * Shows the movement lines of one deposit in a list, each row giving a description, a date, debit,
 * credit and the balance after the movement. A list view pulls rows through getCount and getView.
 * getView inflates the row layout only when no recycled view is offered and keeps its five text
 * views in a ViewHolder stored as the view's tag. It then fills them from the
 * InformacaoMovimentoDP at that position.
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
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.InformacaoMovimentoDP;

public class DepositDetalheListAdapter extends BaseAdapter {

	/**
	 * Held by reference as passed to the constructor; a null list is reported as zero rows by the
	 * count methods.
	 */
	private List<InformacaoMovimentoDP> mDepositos;
	private Context mContext;

	public DepositDetalheListAdapter(List<InformacaoMovimentoDP> depositos, Context context) {
		mDepositos = depositos;
		mContext = context;
	}

	@Override
	public int getCount() {
		return (mDepositos != null ? mDepositos.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return (mDepositos != null ? mDepositos.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not stay with an entry if the list changes
		// order.
		return (mDepositos != null ? position : 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;

		// Inflate and look up child views only when the list view offers no recycled row; a
		// recycled row reuses the holder kept in its tag.
		if (view == null) {

			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater
					.inflate(R.layout.layout_deposito_detalhe_item, null);
			holder = createViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
			// A recycled view without a holder tag gets a fresh holder, but it is not stored back,
			// so the lookups repeat on its next reuse.
			if (holder == null) {
				holder = createViewHolder(view);
			}

		}

		// No null check here: the list view asks only for positions below getCount, which is 0 for
		// a null list.
		InformacaoMovimentoDP deposito = mDepositos.get(position);

		// Built on every bind; the numeric pattern gives two-digit day and month and a four-digit
		// year joined by dashes, with a fixed locale instead of the device one.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy",
				Locale.ENGLISH);

		// set value into textview
		holder.depositoNome.setText(deposito.getDescricao());
		holder.depositoData.setText(df.format(deposito.getData()));
		holder.depositoDebito.setText(deposito.getDebito().getValueString());
		holder.depositoCredito.setText(deposito.getCredito().getValueString());
		holder.depositoSaldo.setText(deposito.getSaldoContaApos()
				.getValueString());

		return view;
	}

	/**
	 * Caches the row's text views so binding a recycled row needs no findViewById calls.
	 */
	private class ViewHolder {
		public TextView depositoNome;
		public TextView depositoData;
		public TextView depositoDebito;
		public TextView depositoCredito;
		public TextView depositoSaldo;

	}

	private ViewHolder createViewHolder(View v) {
		ViewHolder holder = new ViewHolder();
		holder.depositoNome = (TextView) v.findViewById(R.id.deposito_nome);
		holder.depositoData = (TextView) v.findViewById(R.id.deposito_data);
		holder.depositoDebito = (TextView) v.findViewById(R.id.deposito_debito);
		holder.depositoCredito = (TextView) v
				.findViewById(R.id.deposito_credito);
		holder.depositoSaldo = (TextView) v.findViewById(R.id.deposito_saldo);

		return holder;

	}

}
