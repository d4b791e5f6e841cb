/*
 * Serves a list of already built PrivComprovativoDetalheItem views, each returned as-is as the row
 * for its position. setAdapterList swaps the list and refreshes; getCount and getItem treat a null
 * list as empty.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import pt.cgd.caixadirecta.widgets.PrivComprovativoDetalheItem;

public class OperacaoDetalheListAdapter extends BaseAdapter {

	private List <PrivComprovativoDetalheItem> mOperacoesDetalhe;

	/**
	 * The context is not stored; rows arrive already built and need none here.
	 */
	public OperacaoDetalheListAdapter(Context context) {
		
	}

	public void setAdapterList(List <PrivComprovativoDetalheItem> operacoesDetalhe) {
		
		mOperacoesDetalhe = operacoesDetalhe;
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mOperacoesDetalhe != null ? mOperacoesDetalhe.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mOperacoesDetalhe != null ? mOperacoesDetalhe.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored: each position always gets its own stored view, so no row is
		// recycled or rebound.
		return mOperacoesDetalhe.get(position);
		
	}
	

}
