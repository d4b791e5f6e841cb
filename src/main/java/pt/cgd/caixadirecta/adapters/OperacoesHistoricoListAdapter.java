/*
 * Lists past operations. Each row shows the name, date, amount and status, a receipt icon made
 * visible on every bind and, when the row layout has it, the channel. The list enters through the
 * second constructor or setOperacoes and is held by reference. getView reads it by position,
 * formats the date through GeneralUtils.stringToDate and the SessionCache formatter, and reuses
 * rows via a ViewHolder kept in the row tag. removeAllViews empties the held list in place and
 * refreshes.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Operacao;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.utils.GeneralUtils;

public class OperacoesHistoricoListAdapter extends BaseAdapter {

	private List<Operacao> mOperacoes;

	private Context mContext;

	public OperacoesHistoricoListAdapter(Context context) {
		mContext = context;
	}

	public OperacoesHistoricoListAdapter(List<Operacao> operacoes,
			Context context) {
		mOperacoes = operacoes;
		mContext = context;
	}

	private ViewHolder createViewHolder(View row) {
		ViewHolder holder = new ViewHolder();
		holder.operacaoNome = (TextView) row.findViewById(R.id.operacao_name);
		holder.operacaoMontante = (TextView) row.findViewById(R.id.operacao_value);
		holder.operacaoEstado = (TextView) row.findViewById(R.id.operacao_status);
		holder.operacaoData = (TextView) row.findViewById(R.id.operacao_date);
		// The receipt icon is only looked up here; this adapter sets no click handling on it.
		holder.operacaoComprovativo = (ImageView) row.findViewById(R.id.operacao_pdf_button);
		// findViewById returns null when the inflated layout lacks this id, and getView checks for
		// that before writing the channel.
		holder.operacaoCanal = (TextView) row.findViewById(R.id.operacao_canal);
		return holder;
	}

	@Override
	public int getCount() {
		return mOperacoes != null ? mOperacoes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mOperacoes != null ? mOperacoes.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id; 0 when no list is set.
		return mOperacoes != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.layout_priv_lista_operacoes_item,
					null);

			// create and cache the holder
			holder = createViewHolder(row);
			row.setTag(holder);
		} else {
			// get the cached holder
			holder = (ViewHolder) row.getTag();
			// A holder built for an untagged recycled row is not stored, so it is rebuilt on every
			// reuse of that row.
			if (holder == null) {
				// create and cache the holder
				holder = createViewHolder(row);
			}
		}

		// Needs a list to be set; with none, getCount is 0 and no row is requested.
		Operacao operacao = mOperacoes.get(position);
		SimpleDateFormat sdf = SessionCache.getDateFormat();

		holder.operacaoNome.setText(operacao.getNomeOperacao());
		// The operation date ("yyyy-MM-dd HH:mm:ss") is formatted with the session's date format and must be non-null.
		holder.operacaoData.setText(sdf.format(GeneralUtils.stringToDate(operacao.getData())));
		// The raw amount goes through a new MonetaryValue to get its display string.
		holder.operacaoMontante.setText(new MonetaryValue(operacao
				.getMontante()).getValueString());
		holder.operacaoEstado.setText(operacao.getEstadoOperacao());
		// Made visible on every bind, so a recycled row always shows the icon whatever state it
		// was left in.
		holder.operacaoComprovativo.setVisibility(View.VISIBLE);
		if (holder.operacaoCanal != null) {
			holder.operacaoCanal.setText(operacao.getCanal());
		}
		return row;
	}
	
	/**
	 * Clear the views
	 */
	public void removeAllViews() {
		// Clears the held list in place, which is the caller's own list object, then refreshes; a
		// list must have been set first.
		mOperacoes.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Swaps the reference without copying; null makes the adapter report zero rows.
	 */
	public void setOperacoes(List<Operacao> operacoes) {
		mOperacoes = operacoes;
		notifyDataSetChanged();
	}
	
	private class ViewHolder {
		public TextView operacaoNome, operacaoEstado, operacaoData, operacaoCanal;
		public TextView operacaoMontante;
		public ImageView operacaoComprovativo;
	}
}
