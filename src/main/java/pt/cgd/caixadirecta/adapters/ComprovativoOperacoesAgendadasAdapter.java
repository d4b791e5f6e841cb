/*
 * Shows scheduled operations (AgendamentoOperacao) as rows with name, amount, currency, status, a
 * labelled next date and a number-of-total counter. The adapter starts with an empty list, so it
 * shows nothing until setList supplies data and triggers a redraw. getView inflates or reuses a
 * row and fills its labels through a ViewHolder kept in the view's tag.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class ComprovativoOperacoesAgendadasAdapter extends BaseAdapter {

	private Context mContext;
	private List<AgendamentoOperacao> mOperacoesAgendadasList;


	public ComprovativoOperacoesAgendadasAdapter(Context context) {
		super();
		this.mContext = context;
		// Starting with an empty list rather than null keeps getCount at 0 before setList is first
		// called.
		mOperacoesAgendadasList = new ArrayList<AgendamentoOperacao>();
	}


	/**
	 * Looks up the six labels of an inflated row. Unlike the holders in the other list adapters,
	 * this one records no position.
	 */
	private ViewHolder createViewHolder(View v){
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.mOperacaoNome = (CGDTextView)v.findViewById(R.id.operacao_name);
		viewHolder.mOperacaoMontante = (CGDTextView)v.findViewById(R.id.operacao_value);
		viewHolder.mOperacaoEstado = (CGDTextView) v.findViewById(R.id.operacao_status);
		viewHolder.mOperacaoCurrency = (CGDTextView) v.findViewById(R.id.operacao_currency);
		viewHolder.mOperacaoData = (CGDTextView) v.findViewById(R.id.operacao_date);
		viewHolder.mOperacaoNum = (CGDTextView) v.findViewById(R.id.operacao_num);
		return viewHolder;
	}

	private class ViewHolder
	{
		public CGDTextView mOperacaoNome;
		public CGDTextView mOperacaoMontante;
		public CGDTextView mOperacaoEstado;
		public CGDTextView mOperacaoCurrency;
		public CGDTextView mOperacaoData;
		public CGDTextView mOperacaoNum;
	}


	@Override
	public int getCount() {
		return (mOperacoesAgendadasList != null)?(mOperacoesAgendadasList.size()) : (0);
	}

	@Override
	public Object getItem(int position) {
		return (mOperacoesAgendadasList != null)?(mOperacoesAgendadasList.get(position)) : (null);
	}

	@Override
	public long getItemId(int position) {
		// Each row's id is its position, or 0 when the list has been set to null.
		return (mOperacoesAgendadasList != null)? (position) : (0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.layout_priv_lista_operacoesagendadas_item, null);
			viewHolder = createViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
			// A recycled view with no holder tag is looked up again. The holder is not saved as
			// the tag, so this repeats on later reuse of the same view.
			if(viewHolder == null){
				viewHolder = createViewHolder(convertView);
			}
		}
		AgendamentoOperacao operacaoAgendada = mOperacoesAgendadasList.get(position);

		viewHolder.mOperacaoNome.setText(operacaoAgendada.getNomeOperacao());
		// The amount goes through MonetaryValue's single-argument constructor, so it uses that
		// class's default formatting instead of a precision passed in as the depth table does.
		viewHolder.mOperacaoMontante.setText( (new MonetaryValue(operacaoAgendada.getMontante()).getValueString()));

		// Tablets and phones prefix the date with different label keys, operacoes.prox.operacao
		// and operacoes.prox.operacaoSP. Either prefix is joined with one space to the
		// next-operation date after it passes through GeneralUtils.stringFullDateToOnlyDateString.
		if(LayoutUtils.isTablet(mContext)){
			viewHolder.mOperacaoData.setText( Literals.getLabel(mContext, "operacoes.prox.operacao") + " " + GeneralUtils.stringFullDateToOnlyDateString(operacaoAgendada.getDataProxOperacao()));

		} else {
			viewHolder.mOperacaoData.setText( Literals.getLabel(mContext, "operacoes.prox.operacaoSP") + " " + GeneralUtils.stringFullDateToOnlyDateString(operacaoAgendada.getDataProxOperacao()));

		}
		viewHolder.mOperacaoEstado.setText(operacaoAgendada.getEstadoOperacao());
		// Builds the counter by string concatenation, so operation 3 of a 12-operation schedule
		// reads "3/12".
		viewHolder.mOperacaoNum.setText(operacaoAgendada.getNumeroOperacao() + "/" + operacaoAgendada.getNumeroTotalOperacoes());

		viewHolder.mOperacaoCurrency.setText(operacaoAgendada.getMoeda());


		return convertView;
	}

	/**
	 * Replaces the list and calls notifyDataSetChanged. A null list makes getCount return 0.
	 */
	public void setList(List<AgendamentoOperacao> lstCanceladas) {
		this.mOperacoesAgendadasList = lstCanceladas;
		notifyDataSetChanged();
	}
}
