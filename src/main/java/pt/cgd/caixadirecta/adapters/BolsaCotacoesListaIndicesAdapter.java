/*
 * Binds a list of AlertaEspecieReutersIndice entries to list-view rows, reading every shown value
 * from each entry's Reuters data. getView inflates or reuses a row, caches its child views in a
 * ViewHolder from createViewHolder, and fills in the description, the last value, the absolute
 * change with an up, down or flat icon and colour, and the quote date. Column widths are fixed
 * once per inflated view from the window width and do not depend on the entry. The holder's index
 * is refreshed on every bind, and a row click reads it and calls openReutersIndices on the root
 * view, which must be a PrivBolsaCotacoesListar. The list comes from a constructor or from
 * setTransactions, and the count stays zero until it is set.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieReutersIndice;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivBolsaCotacoesListar;

public class BolsaCotacoesListaIndicesAdapter extends BaseAdapter{
	
	/**
	 * Entries to show; while null, the count is 0 and the list view requests no rows.
	 */
	private List<AlertaEspecieReutersIndice> mLista;
	private Context mContext;
	/**
	 * Must be a PrivBolsaCotacoesListar by the time a row is clicked, because the click handler
	 * casts it to open the index detail.
	 */
	private ViewGroup mRootView;
	private PrivBolsaCotacoesListar mMainView;
	private boolean mIsShowingPopup;
	private Restorable mPopupOnScreen;
	private int mPopupType;
	private static int MERCADO = 1;
	
	
	/**
	 * Child views of an index row plus the last bound position; kept as the row view's tag.
	 */
	private class ViewHolder {
		
		public int 						index;
		
		public CGDTextView				especie;
		public CGDTextView				cotacao;
		public CGDTextView				cotacao_moeda;
		public CGDTextView				variacao;
		public ImageView				variacao_icon;
		public CGDTextView				variacao_percentagem;
		public CGDTextView				data;
	}
	
	
	public BolsaCotacoesListaIndicesAdapter(List<AlertaEspecieReutersIndice> lista, Context context, ViewGroup rootView, PrivBolsaCotacoesListar mainView) {
		this.mLista = lista;
		this.mContext = context;
		this.mRootView = rootView;
		this.mMainView = mainView;
	}
	

	/**
	 * No list yet, so getCount returns 0 until setTransactions provides one.
	 */
	public BolsaCotacoesListaIndicesAdapter(Context context, ViewGroup rootView, PrivBolsaCotacoesListar mainView) {
		this.mContext = context;
		this.mRootView = rootView;
		this.mMainView = mainView;
	}
	
	
	/**
	 * Does not notify the list view; the caller must refresh it for the new entries to show.
	 */
	public void setTransactions(List<AlertaEspecieReutersIndice> lista, ViewGroup rootView, PrivBolsaCotacoesListar mainView) {
		this.mLista = lista;
		this.mRootView = rootView;
		this.mMainView = mainView;
	}
	
	
	@Override
	public int getCount() {
		return (mLista != null) ? mLista.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mLista != null) ? mLista.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return (mLista != null) ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		if(convertView == null){
			
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    convertView = inflater.inflate(R.layout.widget_priv_bolsa_cotacoes_lista_indice_item, null);
		    
		    holder = createViewHolder(convertView, position);	    
		    
		    convertView.setTag(holder);
		    
		} else {
			
			holder = (ViewHolder) convertView.getTag();
			if(holder == null) {
				holder = createViewHolder(convertView, position);
			}	
		}
		// Updated on each bind so the click handler, which reads it from the tag, follows the view
		// as it is recycled.
		holder.index = position;
		
		// The background shape follows the current position, so it is set on every bind.
		View items = convertView.findViewById(R.id.cotacoes_items);
		// Read once and applied after the background, because setting a background resource can
		// replace the view's padding.
		int rowPadding = mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding);
		if(mLista.size() == 1) items.setBackgroundResource(R.drawable.transf_calendar_button);
		else if (position == 0) items.setBackgroundResource(R.drawable.transf_form_top);
		else if (position == mLista.size() - 1) items.setBackgroundResource(R.drawable.transf_form_bottom);
		else items.setBackgroundResource(R.drawable.transf_form_middle);
		items.setPadding(rowPadding, rowPadding, rowPadding, rowPadding);
		
		// Every field below is read through getReutersId, so each entry must carry non-null
		// Reuters data.
		AlertaEspecieReutersIndice especie = mLista.get(position);

		
		holder.especie.setText(especie.getDescricao());
		// The last value always shows 4 decimals, and the currency slot is emptied.
		holder.cotacao.setText(new MonetaryValue(especie.getReutersId().getLast(), 4).getValueString());
		holder.cotacao_moeda.setText("");
		// The change is formatted as an absolute value, so only the icon and colour chosen below
		// show its sign; a null change shows as 0.
		String variacao = new MonetaryValue(especie.getReutersId().getChange() != null ? java.lang.Math.abs(especie.getReutersId().getChange()) : 0, 4).getValueString();
		// Drops the final two characters of the four-decimal string before display.
		holder.variacao.setText(variacao.substring(0,variacao.length()-2));
		holder.variacao_percentagem.setText("%") ;
		
		// A positive change picks the up icon and colour, a negative one the down, and a null or
		// zero change the flat; both texts are recoloured on every bind.
		if(especie.getReutersId().getChange()!= null &&  especie.getReutersId().getChange() > 0) {
			
			holder.variacao_icon.setPadding(0, 5, 0, 0);
			holder.variacao_icon.setImageResource(R.drawable.privhome_variacao_up);
			holder.variacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_up));
			holder.variacao_percentagem.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_up));
		
		} else if(especie.getReutersId().getChange()!= null && especie.getReutersId().getChange() < 0) {

			holder.variacao_icon.setPadding(0, 5, 0, 0);
			holder.variacao_icon.setImageResource(R.drawable.privhome_variacao_down);
			holder.variacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_down));
			holder.variacao_percentagem.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_down));

		} else {
			
			holder.variacao_icon.setPadding(0, 10, 0, 0);
			holder.variacao_icon.setImageResource(R.drawable.privhome_variacao_equal);
			holder.variacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_equal));
			holder.variacao_percentagem.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_equal));
		}

		
		
		// A null or empty quote date clears the field, so a recycled row never keeps an old date.
		if(especie.getReutersId().getDataCotacao() != null && !especie.getReutersId().getDataCotacao().equals(""))holder.data.setText((SessionCache.getDateFormat().format(SessionCache.convertStringToDate(especie.getReutersId().getDataCotacao()))+" "+SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(especie.getReutersId().getDataCotacao()))));
		else holder.data.setText("");
		
		
		// v is the row view; its holder tag gives the position that is current at click time.
		convertView.setOnClickListener(new View.OnClickListener() {
 			
			@Override
			public void onClick(View v) {
				
				int position = ((ViewHolder)v.getTag()).index;
								
				((PrivBolsaCotacoesListar)mRootView).openReutersIndices(mLista.get(position), null);	
			}
		});
		
		return convertView;
	}
	
	
	@SuppressLint("NewApi")
	private ViewHolder createViewHolder(View v, int position) {
		
		ViewHolder holder = new ViewHolder();
				
		holder.index = position;
		holder.especie = (CGDTextView) 					v.findViewById(R.id.especie_especie);
		holder.cotacao = (CGDTextView) 					v.findViewById(R.id.especie_cotacao);
		holder.cotacao_moeda = (CGDTextView) 			v.findViewById(R.id.especie_cotacao_moeda);
		holder.variacao = (CGDTextView)		 			v.findViewById(R.id.especie_variacao);
		holder.variacao_icon = (ImageView) 				v.findViewById(R.id.especie_variacao_icon);
		holder.variacao_percentagem = (CGDTextView) 	v.findViewById(R.id.especie_variacao_percentagem);
		holder.data = (CGDTextView) 					v.findViewById(R.id.especie_data);

		// On tablets the width is the window width less two side paddings, split in sixths: 2,
		// 1.5, 0.81, and 1.69 less 30, with a 30-pixel arrow slot. Example: a width of 1160 gives
		// 386, 290, 156, and 326 - 30 = 296.
		if(LayoutUtils.isTablet(mContext)) {
			
			int width = (int) ((LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding)* 2)));
			holder.especie.getLayoutParams().width = (width * 2) / 6;
			((LinearLayout)v.findViewById(R.id.especie_cotacao_container)).getLayoutParams().width = (int)((width * 1.5) / 6);
			((LinearLayout)v.findViewById(R.id.especie_variacao_container)).getLayoutParams().width = (int)((width * 0.81) / 6);
			holder.data.getLayoutParams().width = (int)((width * 1.69) / 6) - 30;
			
			v.findViewById(R.id.especie_mais).getLayoutParams().width = 30;

			
			
		} else {
			
			// On phones, the name and date each take half the width, the quote and variation
			// containers half less 60, and the arrow slot is fixed at 60. Example: a width of 680
			// gives 340 for the name and date and 280 for each container.
			int width = (int) ((LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding)* 2)));
			
			holder.especie.getLayoutParams().width = (width * 2) / 4;
			((LinearLayout)v.findViewById(R.id.especie_cotacao_container)).getLayoutParams().width =(width * 2) / 4 - 60;
            ((LinearLayout)v.findViewById(R.id.especie_variacao_container)).getLayoutParams().width =(width * 2) / 4 - 60;
			holder.data.getLayoutParams().width = (width * 2) / 4;
			
			v.findViewById(R.id.especie_mais).getLayoutParams().width = 60;
		}
		
		
		return holder;
	}

}
