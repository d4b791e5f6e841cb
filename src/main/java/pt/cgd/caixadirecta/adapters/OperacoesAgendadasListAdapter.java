/*
 * Lists scheduled operations. Each row shows the operation name, the next run date with a label,
 * the amount, the status and an occurrence counter. The list comes from the second constructor or
 * setOperacoes, both of which keep the caller's list by reference. getView reads it by position
 * and recycles rows through a ViewHolder in the row tag, while removeAllViews empties that same
 * list in place.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class OperacoesAgendadasListAdapter extends BaseAdapter {

	private List<AgendamentoOperacao> mOperacoes;

	private Context mContext;
	
	/**
	 * Separators used to join the label with the date and the two counter numbers.
	 */
	private static final String STRING_SPACE = " ", SLASH = "/";

	public OperacoesAgendadasListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Keeps the given list without copying it.
	 */
	public OperacoesAgendadasListAdapter(List<AgendamentoOperacao> operacoes,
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
		holder.operacaoNum = (TextView) row.findViewById(R.id.operacao_num);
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
		// The position doubles as the id; 0 when no list is set.
		return mOperacoes != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.layout_priv_lista_operacoesagendadas_item, null);

			// create and cache the holder
			holder = createViewHolder(row);
			row.setTag(holder);
		} else {
			// get the cached holder
			holder = (ViewHolder) row.getTag();
			// A holder made for an untagged recycled row is not stored back, so the lookups repeat
			// each time that row is reused.
			if (holder == null) {
				// create and cache the holder
				holder = createViewHolder(row);
			}
		}

		// Needs a list to be set; with none, getCount is 0 and no row is requested.
		AgendamentoOperacao operacao = mOperacoes.get(position);
		SimpleDateFormat sdf = SessionCache.getDateFormat();

		holder.operacaoNome.setText(operacao.getNomeOperacao());
		
		// Tablets and phones use different label keys for the next-run prefix. Both then append a
		// space and the date string, parsed by GeneralUtils.stringToDate and reformatted with the
		// session formatter.
		if (LayoutUtils.isTablet(mContext)) {
			holder.operacaoData.setText(Literals.getLabel(mContext,
					"operacoes.prox.operacao")
					+ STRING_SPACE
					+ sdf.format(GeneralUtils.stringToDate(operacao.getDataProxOperacao())));
		} else {
			holder.operacaoData.setText(Literals.getLabel(mContext,
					"operacoes.prox.operacaoSP")
					+ STRING_SPACE
					+ sdf.format(GeneralUtils.stringToDate(operacao.getDataProxOperacao())));
		}
		// The raw amount is wrapped in a new MonetaryValue to get its display string.
		holder.operacaoMontante.setText(new MonetaryValue(operacao.getMontante())
				.getValueString());
		holder.operacaoEstado.setText(operacao.getEstadoOperacao());
		// The counter joins the occurrence number and the total with a slash: 2 and 12 give
		// "2/12".
		holder.operacaoNum.setText(operacao.getNumeroOperacao() + SLASH + operacao.getNumeroTotalOperacoes());
		return row;
	}
	
	/**
	 * Clears the held list itself, which is the caller's own list object, then refreshes; a list
	 * must have been set first.
	 */
	public void removeAllViews() {
		mOperacoes.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the reference without copying; null makes the adapter report no rows.
	 */
	public void setOperacoes(List<AgendamentoOperacao> operacoes) {
		mOperacoes = operacoes;
		notifyDataSetChanged();
	}
	
	private class ViewHolder {
		public TextView operacaoNome, operacaoEstado, operacaoData, operacaoNum;
		public TextView operacaoMontante;
	}
}
