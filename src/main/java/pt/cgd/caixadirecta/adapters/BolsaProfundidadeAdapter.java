/*
 * Builds the rows of a two-sided table in which each row pairs the entry at one index of a left
 * list (mProfundidadeCompras) with the entry at the same index of a right list
 * (mProfundidadeVendas), showing a price and two numbers per side. The lists come either from the
 * list-taking constructor or from setCompras and setVendas. The Profundidade passed to either
 * constructor supplies the currency precision used for every price. getView inflates or reuses a
 * row, keeps its six labels in a ViewHolder stored as the view tag, and fills both sides for the
 * requested position.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Profundidade;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ProfundidadeItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.widgets.PrivBolsaProfundidade;

public class BolsaProfundidadeAdapter extends BaseAdapter{

	private Context mContext;
	private List<ProfundidadeItem> mProfundidadeCompras;
	private List<ProfundidadeItem> mProfundidadeVendas;
	private ViewGroup mRootView;
	private PrivBolsaProfundidade mMainView;
	private Profundidade especie;

	public BolsaProfundidadeAdapter(Context context, ViewGroup rootView, PrivBolsaProfundidade mainView, Profundidade espec) {
		super();
		this.mContext = context;
		this.mRootView = rootView;
		this.mMainView = mainView;
		especie = espec;
	}
	public BolsaProfundidadeAdapter(List<ProfundidadeItem> compras,List<ProfundidadeItem> vendas,Context context,Profundidade espec) {
		this.mProfundidadeCompras = compras;
		this.mProfundidadeVendas = vendas;
		this.mContext = context;
		especie = espec;
	}

	/**
	 * Replaces the left list and the root and main view references. It does not call
	 * notifyDataSetChanged, so the caller must trigger a refresh for an attached list to redraw.
	 */
	public void setCompras(List<ProfundidadeItem> itemsC, ViewGroup rootView, PrivBolsaProfundidade mainView){
		this.mProfundidadeCompras = itemsC;
		this.mRootView = rootView;
		this.mMainView = mainView;
	}
	/**
	 * Does the same as setCompras, but for the right list.
	 */
	public void setVendas(List<ProfundidadeItem> itemsV, ViewGroup rootView, PrivBolsaProfundidade mainView){
		this.mProfundidadeVendas = itemsV;
		this.mRootView = rootView;
		this.mMainView = mainView;
	}

	@Override
	public int getCount() {
		// The row count is the longer of the two lists. For example, with 3 left entries and 5
		// right entries there are 5 rows, and the left side of rows 3 and 4 stays blank. If either
		// list is unset, the count is 5.
		return (mProfundidadeCompras !=null && mProfundidadeVendas!=null)?Math.max(mProfundidadeCompras.size(), mProfundidadeVendas.size()) : 5;
	}

	@Override
	public Object getItem(int position) {
		// Returns a two-element list holding the left entry and then the right entry at this
		// index. It returns null when either list is unset.
		List<ProfundidadeItem> compraVenda = new ArrayList<ProfundidadeItem>();
		if (mProfundidadeCompras !=null && mProfundidadeVendas!=null) {
			compraVenda.add(mProfundidadeCompras.get(position));
			compraVenda.add(mProfundidadeVendas.get(position));
		}
		else {
			compraVenda = null;
		}
		return compraVenda;
	}

	@Override
	public long getItemId(int position) {
		// Once both lists are set, each row's id is its position; otherwise every row reports 0.
		return (mProfundidadeCompras !=null && mProfundidadeVendas!=null)?(long) position : (long) 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated without a parent, and its holder is stored as the tag so later
		// reuse of this view skips the findViewById lookups.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.widget_bolsa_profundidade_table_item, null);
			viewHolder = createViewHolder(convertView, position);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
			// A recycled view with no holder tag gets fresh lookups. The new holder is not stored
			// back as the tag, so the lookups run again each time that view is reused.
			if(viewHolder == null){
				viewHolder = createViewHolder(convertView, position);
			}
		}
		
		// Both sides read the same position; a side with no entry at that position is left blank.
		ProfundidadeItem compra = position < mProfundidadeCompras.size() ? mProfundidadeCompras.get(position) : null;
		ProfundidadeItem venda = position < mProfundidadeVendas.size() ? mProfundidadeVendas.get(position) : null;
		// Each price is wrapped in MonetaryValue with the precision taken from the Profundidade
		// given at construction, so all rows on both sides share that one precision.
		viewHolder.precoLeft.setText(compra != null ? new MonetaryValue(compra.getPreco(),especie.getPrecisaoMoeda()).getValueString() : "");
		viewHolder.precoRight.setText(venda != null ? new MonetaryValue(venda.getPreco(),especie.getPrecisaoMoeda()).getValueString() : "");
		// The label bound to qtd ids receives getOrd, and the label bound to ord ids receives
		// getQtd. Which column each number appears in is decided by where those ids sit in the row
		// layout.
		viewHolder.qtdLeft.setText(compra != null ? String.valueOf(compra.getOrd()) : "");	
		viewHolder.qtdRight.setText(venda != null ? String.valueOf(venda.getOrd()) : "");	
		viewHolder.ordLeft.setText(compra != null ? String.valueOf(compra.getQtd()) : "");
		viewHolder.ordRight.setText(venda != null ? String.valueOf(venda.getQtd()) : "");
		return convertView;
	}

	@SuppressLint("NewApi")
	private ViewHolder createViewHolder(View v, int position){
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.index = position;
		viewHolder.precoLeft = (CGDTextView)v.findViewById(R.id.preco_left_label);
		viewHolder.ordLeft = (CGDTextView)v.findViewById(R.id.ord_left_label);
		viewHolder.qtdLeft = (CGDTextView)v.findViewById(R.id.qtd_left_label);
		viewHolder.precoRight = (CGDTextView)v.findViewById(R.id.preco_right_label);
		viewHolder.ordRight = (CGDTextView)v.findViewById(R.id.ord_right_label);
		viewHolder.qtdRight = (CGDTextView)v.findViewById(R.id.qtd_right_label);


		View profundidadeItem = v.findViewById(R.id.profundidade_item);
		profundidadeItem.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding),
				mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding),
				mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding),
				mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding)
				);
		
		// Both branches only write a debug log line, so no layout setting here depends on the
		// tablet check.
		if (LayoutUtils.isTablet(mContext)) {
			Log.d(getClass().getName(), "Method createViewHolder ---> if with empty body");
		} else {
			Log.d(getClass().getName(), "Method createViewHolder ---> else with empty body");
		}
		
		return viewHolder;
	}
	
	/**
	 * Holds a row's labels so getView can set them without repeated lookups. The Left fields show
	 * the left list's entry and the Right fields show the right list's entry.
	 */
	private class ViewHolder
	{
		public CGDTextView precoLeft;
		public CGDTextView qtdLeft;
		public CGDTextView ordLeft;
		public CGDTextView precoRight;
		public CGDTextView qtdRight;
		public CGDTextView ordRight;
		public int index;
	}
}
