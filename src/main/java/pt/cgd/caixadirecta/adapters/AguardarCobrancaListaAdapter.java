/*
 * Backs a list of pending-collection entries, each row showing origin, start date, release date
 * and amount. The list is given either to the constructor or later through setTransactions, which
 * also notifies the view to refresh. getView inflates a row layout only when no view is recycled,
 * keeps that row's text views in a ViewHolder stored as the view's tag, and fills them from the
 * entry at the given position. While the list is null the adapter reports zero rows.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalhePendenteCobranca;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.widgets.PrivAguardarCobrancaLista;

public class AguardarCobrancaListaAdapter extends BaseAdapter {
	public AguardarCobrancaListaAdapter(Context pContext) {
		mContext = pContext;
	}
	private Context mContext;
	private List<DetalhePendenteCobranca> mLista;
	private PrivAguardarCobrancaLista mMainView;
	private ViewGroup mRootView;
	
	public AguardarCobrancaListaAdapter(List<DetalhePendenteCobranca> pLista, Context pContext, ViewGroup pRoot, PrivAguardarCobrancaLista pMainView)
	{
		mLista = pLista;
		mContext = pContext;
		mRootView = pRoot;
		mMainView = pMainView;
	}
	/**
	 * mLista stays null with this constructor until setTransactions is called, so the list shows
	 * no rows until then.
	 */
	public AguardarCobrancaListaAdapter(Context pContext, ViewGroup pRoot, PrivAguardarCobrancaLista pMainView) {
		mContext = pContext;
		mRootView = pRoot;
		mMainView = pMainView;
	}
	public void setTransactions(List<DetalhePendenteCobranca> pLista)
	{
		mLista = pLista;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked for a position before data is
		// set.
		return (mLista != null)?mLista.size():0;
	}

	@Override
	public Object getItem(int pPosition) {
		return (mLista != null)?mLista.get(pPosition):null;
	}

	@Override
	public long getItemId(int pPosition) {
		// The id is the position itself.
		return  (mLista != null)?pPosition:0;
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		View vi=v;
		final AguardarCobrancaListaAdapter.ViewHolder  lHolder;

		if(v==null){
			LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = li.inflate(R.layout.widget_priv_aguardarcobranca_lista_item, null);	
			lHolder =  createViewHolder(vi, position);	
			vi.setTag(lHolder);

		}
		else
		{
			ViewHolder lTagHolder = (ViewHolder)v.getTag();
			// A recycled view without a holder tag gets a new holder built from its child views.
			if (lTagHolder == null)
			{
				lTagHolder =  createViewHolder(vi, position);
			}
			lHolder = lTagHolder;
		}

		// Reads mLista directly; getCount returns 0 while it is null, so getView is only reached
		// once a list has been set.
		DetalhePendenteCobranca pendente = mLista.get(position);
		
		lHolder.origem.setText(pendente.getOrigemMovimento());
		// Each date string is parsed by SessionCache.convertStringToDate and then rendered in
		// SessionCache's display date format.
		lHolder.data.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(pendente.getDataInicio())));
		lHolder.dataDisponivel.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(pendente.getDataLibertacao())));
		// longValue() drops any fractional part of the amount before MonetaryValue formats it.
		lHolder.montante.setText(new MonetaryValue(pendente.getMontanteCobranca().longValue()).getValueString());

		return vi;
	}
    
    @SuppressLint("NewApi")
	private ViewHolder createViewHolder (View v, int pIndex)
    {	
		ViewHolder lHolder = new ViewHolder();
		// index holds the position the row was first built for and is not updated when the view is
		// reused.
		lHolder.index = pIndex;
		lHolder.origem = (CGDTextView)v.findViewById(R.id.pendente_origem);
		lHolder.data = (CGDTextView)v.findViewById(R.id.pendente_data);
		lHolder.dataDisponivel = (CGDTextView)v.findViewById(R.id.pendente_data_disponivel);
		lHolder.montante = (CGDTextView)v.findViewById(R.id.pendente_montante);

        return lHolder;
    }
	private class ViewHolder
	{
		public CGDTextView origem;
		public CGDTextView data;
		public CGDTextView dataDisponivel;
		public CGDTextView montante;
		public int index;
	}
}
