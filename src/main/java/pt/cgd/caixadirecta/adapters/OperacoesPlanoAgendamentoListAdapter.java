/*
 * Lists the occurrences of a scheduled-operation plan as numbered rows, each with the account,
 * date, amount with currency, and status. setAdapterList swaps in the list and refreshes. getCount
 * and getItem treat a null list as empty, and getView reads the list by position. Rows are
 * recycled through a ViewHolder held in the row tag, whose fields are CGDTextViews.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;

/**
 * List adapter to mimic the agendamentos lists
 * 
 * 
 */
public class OperacoesPlanoAgendamentoListAdapter extends BaseAdapter {

	/**
	 * Held by reference; replaced wholesale by setAdapterList.
	 */
	private List<OcorrenciaOperacaoPlanoAgendamento> mOperacoesPlanoAgendamentoList;

	private Context mContext;

	/**
	 * Constructor with context
	 * 
	 * @param context
	 *            reference
	 */
	public OperacoesPlanoAgendamentoListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Each looked-up view is cast to CGDTextView, so the row layout must declare these ids with
	 * that view type.
	 */
	private ViewHolder createViewHolder(View row) {
		ViewHolder holder = new ViewHolder();
		holder.mAgendamentoNumero = (CGDTextView) row
				.findViewById(R.id.plano_agendamento_numero);
		holder.mAgendamentoConta = (CGDTextView) row
				.findViewById(R.id.plano_agendamento_conta);
		holder.mAgendamentoMontante = (CGDTextView) row
				.findViewById(R.id.plano_agendamento_montante);
		holder.mAgendamentoEstado = (CGDTextView) row
				.findViewById(R.id.plano_agendamento_estado);
		holder.mAgendamentoData = (CGDTextView) row
				.findViewById(R.id.plano_agendamento_data);
		return holder;
	}

	@Override
	public int getCount() {
		return mOperacoesPlanoAgendamentoList != null ? mOperacoesPlanoAgendamentoList
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mOperacoesPlanoAgendamentoList != null ? mOperacoesPlanoAgendamentoList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position itself is used as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(
					R.layout.layout_priv_lista_plano_agendamento_item, null);

			// create and cache the holder
			holder = createViewHolder(row);
			row.setTag(holder);
		} else {
			// get the cached holder
			holder = (ViewHolder) row.getTag();
			// A holder built for an untagged recycled row is not saved as its tag, so the lookups
			// repeat when that row is reused.
			if (holder == null) {
				// create and cache the holder
				holder = createViewHolder(row);
			}
		}

		// Needs a list to be set; with none, getCount is 0 and no row is requested.
		OcorrenciaOperacaoPlanoAgendamento mOperacoesPlanoAgendamento = mOperacoesPlanoAgendamentoList
				.get(position);
		// The row number comes from indexOf plus one, which matches by equals. Position 0 shows
		// "1", but if two occurrences are equal, both show the number of the first one.
		int numAgendamento = mOperacoesPlanoAgendamentoList
				.indexOf(mOperacoesPlanoAgendamento) + 1;
		holder.mAgendamentoNumero.setText(String.valueOf(numAgendamento));
		holder.mAgendamentoConta.setText(mOperacoesPlanoAgendamento
				.getContaOperacao());
		

		// GeneralUtils cuts the occurrence's date string down to its date part.
		holder.mAgendamentoData.setText(GeneralUtils
				.stringFullDateToOnlyDateString(mOperacoesPlanoAgendamento
						.getDataOperacao()));

		// The amount is Java's default double string, then a space, then the currency. For
		// example, 1250.5 gives "1250.5" before the currency, whole values keep ".0", and values
		// of 10 million or more switch to exponent form such as "1.0E7".
		holder.mAgendamentoMontante.setText(mOperacoesPlanoAgendamento
				.getMontanteOperacaoDouble()
				+ " "
				+ mOperacoesPlanoAgendamento.getMoedaOperacao());

		holder.mAgendamentoEstado.setText(mOperacoesPlanoAgendamento
				.getEstadoOperacao());

		return row;
	}

	/**
	 * Method to set the list to show in the adapter
	 * 
	 * @param operacoesPlanoAgendamentoList
	 */
	public void setAdapterList(
			List<OcorrenciaOperacaoPlanoAgendamento> operacoesPlanoAgendamentoList) {

		// A null list makes getCount report zero rows.
		mOperacoesPlanoAgendamentoList = operacoesPlanoAgendamentoList;

		notifyDataSetChanged();
	}

	private class ViewHolder {
		public CGDTextView mAgendamentoNumero, mAgendamentoMontante,
				mAgendamentoEstado, mAgendamentoData;
		public CGDTextView mAgendamentoConta;
	}
}
