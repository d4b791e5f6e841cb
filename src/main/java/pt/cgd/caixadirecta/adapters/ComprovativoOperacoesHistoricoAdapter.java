/*
 * Lists past operations (Operacao) with name, date, amount, currency, status and channel. Each row
 * has two buttons: one asks OperationUtils for the operation's receipt, and the other hands the
 * operation to the PrivComprovativos.OnListItemClickListner given at construction. The list starts
 * empty and is replaced by setList, which triggers a redraw. Rows are recycled through a
 * ViewHolder stored in each view's tag.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Operacao;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.views.PrivComprovativos;

public class ComprovativoOperacoesHistoricoAdapter extends BaseAdapter {

	private Context mContext;
	private List<Operacao> mOperacoesHistoricoList;
	/**
	 * Receives the Operacao of the row whose details button was tapped. It is called from that
	 * button's click, not from selecting the row itself.
	 */
	private PrivComprovativos.OnListItemClickListner mOnListItemClickListner;

	public ComprovativoOperacoesHistoricoAdapter(Context context, PrivComprovativos.OnListItemClickListner onListItemClickListner) {
		super();
		this.mContext = context;
		mOperacoesHistoricoList = new ArrayList<Operacao>();
		this.mOnListItemClickListner = onListItemClickListner; 
	}


	private ViewHolder createViewHolder(View v){
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.mOperacaoDetalhes = (Button)v.findViewById(R.id.operacao_detail_button);

		viewHolder.mOperacaoNome = (CGDTextView)v.findViewById(R.id.operacao_name);
		viewHolder.mOperacaoMontante = (CGDTextView)v.findViewById(R.id.operacao_value);
		viewHolder.mOperacaoCurrency = (CGDTextView) v.findViewById(R.id.operacao_currency);
		viewHolder.mOperacaoEstado = (CGDTextView) v.findViewById(R.id.operacao_status);
		viewHolder.mOperacaoData = (CGDTextView) v.findViewById(R.id.operacao_date);
		viewHolder.mOperacaoCanal = (CGDTextView) v.findViewById(R.id.operacao_canal);

		viewHolder.mOperacaoComprovativoButton = (Button) v.findViewById(R.id.operacao_pdf_button);
		viewHolder.mOperacaoComprovativo =(ImageView) v.findViewById(R.id.operacao_pdf_image);
		return viewHolder;
	}

	/**
	 * Caches a row's text labels, the receipt button and image, and the details button. Because a
	 * recycled row is rebound through these references, every field set in getView is overwritten
	 * for the new position.
	 */
	public class ViewHolder
	{
		public CGDTextView mOperacaoNome;
		public CGDTextView mOperacaoMontante;
		public CGDTextView mOperacaoCurrency;
		public CGDTextView mOperacaoEstado;
		public CGDTextView mOperacaoData;
		public CGDTextView mOperacaoCanal;
		public Button mOperacaoComprovativoButton;
		public ImageView mOperacaoComprovativo;
		public Button mOperacaoDetalhes;
	}


	@Override
	public int getCount() {
		return (mOperacoesHistoricoList != null)?(mOperacoesHistoricoList.size()) : (0);
	}

	@Override
	public Object getItem(int position) {
		return (mOperacoesHistoricoList != null)?(mOperacoesHistoricoList.get(position)):(null);
	}

	@Override
	public long getItemId(int position) {
		return (mOperacoesHistoricoList != null)?(position):(0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.layout_priv_comprovativos_list_historico, null);
			viewHolder = createViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
			if(viewHolder == null){
				// A recycled view with no holder tag gets fresh lookups, but the new holder is not
				// stored back as the tag.
				viewHolder = createViewHolder(convertView);
			}
		}
		// Declared final so the two click listeners created below can capture the operation
		// belonging to this row.
		final Operacao mOperacao = mOperacoesHistoricoList.get(position);

		viewHolder.mOperacaoNome.setText(mOperacao.getNomeOperacao());
		// A null date is shown as empty text.
		viewHolder.mOperacaoData.setText(mOperacao.getData() ==null?"":mOperacao.getData());
		// An amount whose formatted text equals "0,00" is shown blank, and any other amount is
		// shown as formatted. The MonetaryValue is built twice, once for the comparison and once
		// for the displayed text.
		viewHolder.mOperacaoMontante.setText( ( (new MonetaryValue(mOperacao.getMontante()).getValueString()).equals("0,00"))?"":(new MonetaryValue(mOperacao.getMontante()).getValueString()));

		viewHolder.mOperacaoCurrency.setText(mOperacao.getMoeda());
		viewHolder.mOperacaoEstado.setText(mOperacao.getEstadoOperacao());
		viewHolder.mOperacaoCanal.setText(mOperacao.getCanal());
		
		// Both listeners are set on every bind, replacing any listener left on a recycled row, so
		// a tap always acts on the operation currently shown in that row.
		viewHolder.mOperacaoComprovativoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the operation id, converted to a string, together with the context; what
				// happens with the receipt is decided inside OperationUtils.
				OperationUtils.getComprovativoOperacao( String.valueOf(mOperacao.getIdOperacao()), mContext);
				
			}
		});
		
		viewHolder.mOperacaoDetalhes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mOnListItemClickListner.OnListItemClick(mOperacao);
			}
		});

		return convertView;
	}

	/**
	 * Replaces the list and calls notifyDataSetChanged so an attached list view redraws. A null
	 * list makes getCount return 0.
	 */
	public void setList(List<Operacao> operacoesSessao) {
		this.mOperacoesHistoricoList = operacoesSessao;
		notifyDataSetChanged();
	}
}
