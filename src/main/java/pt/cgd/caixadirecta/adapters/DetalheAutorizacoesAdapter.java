/*
 * Flattens the pending authorizations of several cards into one list and shows them under a card
 * header. setAutorizacoes walks each AutorizacoesCartao, appends its pending entries, links each
 * entry back to its card, then notifies the list. getView binds date, type, amount, place and
 * status from the entry at that position. It shows a header with the card description, read back
 * through the parent link, only on the row whose position equals auxIndex.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.AutorizacaoCartaoPendente;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.AutorizacoesCartao;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class DetalheAutorizacoesAdapter extends BaseAdapter {

	/**
	 * Starts empty rather than null, so getCount and getItem need no null checks.
	 */
	private List<AutorizacaoCartaoPendente> mListaAutorizacoesPendentes = new ArrayList<AutorizacaoCartaoPendente>();
	
	private Context mContext;
	
	/**
	 * Position of the row that carries the header; nothing in this class changes it from 0, so
	 * only position 0 shows the header.
	 */
	private int auxIndex = 0;

	public DetalheAutorizacoesAdapter(Context context) {
		mContext = context;
	}
	
	public void setAutorizacoes(List<AutorizacoesCartao> listaAutorizacoes)
	{
		// Entries are appended to those already held and nothing is cleared first, so a second
		// call with the same cards adds them again; a null list throws NullPointerException in the
		// loop.
		for (AutorizacoesCartao autorizacoesCartao : listaAutorizacoes) {
			for (AutorizacaoCartaoPendente autorizacoesPendente : autorizacoesCartao.getAutorizacoesPendentes()) {
				mListaAutorizacoesPendentes.add(autorizacoesPendente);
				// This back reference is what getDescricaoCartao later follows to find the card of
				// a row.
				autorizacoesPendente.setAutorizacaoCartaoPai(autorizacoesCartao);
			}
		}
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mListaAutorizacoesPendentes.size();
	}

	@Override
	public Object getItem(int position) {
		return mListaAutorizacoesPendentes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		ViewHolder holder;
		View view = convertView;

		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.layout_priv_lista_detalheautorizacao_item, null);			
			holder = createViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = createViewHolder(view);
			}

		}
		
		// Takes the date format from the session cache instead of building one per bind.
		SimpleDateFormat df = SessionCache.getDateFormat();

		AutorizacaoCartaoPendente autorizacao = mListaAutorizacoesPendentes.get(position);

		holder.date.setText(df.format(autorizacao.getDataAutorizacao()));
		holder.description.setText(autorizacao.getTipoAutorizacao());
		holder.value.setText(autorizacao.getMontanteAutorizacao().getValueString());
		holder.local.setText(autorizacao.getLocalAutorizacao());
		holder.situacaoAutorizacao.setText(autorizacao.getSituacaoAutorizacao());

		// Check if it is the first item
		if ((position-auxIndex) == 0)
		{
			holder.header.setVisibility(View.VISIBLE);
			holder.headerCartao.setText(getDescricaoCartao(position));
		}
		else
		{
			holder.header.setVisibility(View.GONE);
		}
				
		return view;
	}
	
	/**
	 * Follows the parent link set in setAutorizacoes; an entry whose parent was never set would
	 * throw NullPointerException here.
	 */
	public String getDescricaoCartao(int position)
	{
		AutorizacaoCartaoPendente autorizacao = mListaAutorizacoesPendentes.get(position);
		return autorizacao.getAutorizacaoCartaoPai().getDescricaoCartao();
	}

	private class ViewHolder {
		public TextView description;
		public TextView date;
		public TextView value;
		public TextView local;
		public TextView situacaoAutorizacao;
		
		public View header;
		public TextView headerCartao;
	}
	
	private ViewHolder createViewHolder(View v) {
		ViewHolder holder = new ViewHolder();
		holder.description = (TextView) v.findViewById(R.id.autorizacao_tipo);
		holder.value = (TextView) v.findViewById(R.id.autorizacao_value);
		holder.date = (TextView) v.findViewById(R.id.autorizacao_date);
		holder.local = (TextView) v.findViewById(R.id.autorizacao_local);
		// The header is a plain View, so only its visibility is toggled; its text lives in
		// headerCartao.
		holder.header = v.findViewById(R.id.header);	
		holder.headerCartao = (TextView) v.findViewById(R.id.header_cartao);
		holder.situacaoAutorizacao = (TextView) v.findViewById(R.id.autorizacao_situacao);
		return holder;
	}
			

}
