/*
 * Binds a list of Especie quotes to list-view rows, with one row per entry. getView inflates or
 * reuses a row and caches its child views in a ViewHolder built by createViewHolder. It then fills
 * in the name, the quote and currency, the variation with an up, down or flat icon and colour, and
 * the quote date and time. createViewHolder also sizes the columns from the window width, once per
 * inflated view. Every bind refreshes the holder's index, and the click handlers read it when
 * clicked: a row click opens the Reuters detail through the root view, and the depth arrow opens a
 * ProfundidadePopup for the row currently shown. The list comes either from a constructor or later
 * from setTransactions, and the count stays zero until it is set.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.popups.ProfundidadePopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivBolsaCotacoesListar;

public class BolsaCotacoesListaEspeciesAdapter extends BaseAdapter{
	
	/**
	 * Rows to show; null until a constructor or setTransactions supplies them, and while null the
	 * count methods report no rows.
	 */
	private List<Especie> mLista;
	private Context mContext;
	/**
	 * Used only by the row click, which casts it to PrivBolsaCotacoesListar to open the Reuters
	 * detail; when it is null the click does nothing.
	 */
	private ViewGroup mRootView;
	private PrivBolsaCotacoesListar mMainView;
    public Boolean showProfundidade;
    /**
     * Holds the most recent depth popup; each arrow click replaces it with a new one.
     */
    private ProfundidadePopup mProfundidadePopup;
	
	
	/**
	 * Caches a row's child views and the position last bound to it; it is stored as the row view's
	 * tag so click handlers read the current position rather than a captured one.
	 */
	private class ViewHolder {
		
		public int 					index;
		public String 					especieId;
		
		public CGDTextView			especie;
		public CGDTextView			cotacao;
		public CGDTextView			cotacao_moeda;
		public CGDTextView			variacao;
		public ImageView			variacao_icon;
		public CGDTextView			variacao_percentagem;
		public CGDTextView			data;
		public ImageView 			arrow;
	}
	
	
	public BolsaCotacoesListaEspeciesAdapter(List<Especie> lista, Context context, ViewGroup rootView, PrivBolsaCotacoesListar mainView) {
		this.mLista = lista;
		this.mContext = context;
		this.mRootView = rootView;
		this.mMainView = mainView;
        this.showProfundidade = false;
	}
	
	
	/**
	 * Leaves the root view null, so row clicks open nothing; the depth arrow still works because
	 * it needs only the list and the context.
	 */
	public BolsaCotacoesListaEspeciesAdapter(List<Especie> lista, Context context) {
		this.mLista = lista;
		this.mContext = context;
        this.showProfundidade = false;
	}


	/**
	 * Leaves the list null, so getCount returns 0 and the list view asks for no rows until
	 * setTransactions supplies one.
	 */
	public BolsaCotacoesListaEspeciesAdapter(Context context, ViewGroup rootView, PrivBolsaCotacoesListar mainView) {
		this.mContext = context;
		this.mRootView = rootView;
		this.mMainView = mainView;
        this.showProfundidade = false;
	}
	
	
	/**
	 * Swaps in a new list and new click targets without calling notifyDataSetChanged; the caller
	 * must refresh the list view for the new rows to appear.
	 */
	public void setTransactions(List<Especie> lista, ViewGroup rootView, PrivBolsaCotacoesListar mainView) {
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
		// The id is just the position, so ids do not stay stable when the list changes.
		return (mLista != null) ? position : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// No null check is needed here because the list view asks only for positions below
		// getCount, which is 0 while the list is null.
		final Especie especie = mLista.get(position);
		ViewHolder holder = null;
		
		if(convertView == null){
			
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    convertView = inflater.inflate(R.layout.widget_priv_bolsa_cotacoes_lista_especie_item, null);
		    
		    holder = createViewHolder(convertView, position, especie);	    
		    holder.arrow.setTag(holder);
		    convertView.setTag(holder);
		    
		} else {
			
			holder = (ViewHolder) convertView.getTag();
			// A reused view that lacks a holder tag gets a new holder built from its children.
			if(holder == null) {
				holder = createViewHolder(convertView, position, especie);
			}	
		}
		// Refreshed on every bind because a recycled view keeps the index of the row it showed
		// before; both click handlers depend on this value.
		holder.index = position;

		// A lone row gets a single rounded drawable; otherwise the first, last and other rows get
		// the top, bottom and middle pieces. Example: with 3 rows, positions 0, 1 and 2 get top,
		// middle and bottom.
		if(mLista.size() == 1) 								         convertView.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_calendar_button);
		else if (position == 0) 							         convertView.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_form_top);
		else if (position == mLista.size() - 1) 		             convertView.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_form_bottom);
		else										                 convertView.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_form_middle);
		// Applied after the background because setBackgroundResource can replace a view's padding
		// with the drawable's own padding.
		convertView.findViewById(R.id.cotacoes_items).setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding), mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding), mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding), mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding));

		holder.especie.setText(especie.getNome());
		// The quote uses the species' own number of decimal places.
		holder.cotacao.setText(new MonetaryValue(especie.getCotacao(), especie.getNumeroCasasDecimais()).getValueString());
		holder.cotacao_moeda.setTextAndResizeFont(especie.getMoeda(), LayoutUtils.isTablet(mContext) ? 25 : 50);
		
		// For nature O10 the quote is redrawn with 2 decimals and the currency slot shows a
		// percent sign, overriding the two settings above.
		if(especie.getNaturezaEspecieId() != null && especie.getNaturezaEspecieId().equals("O10")){
			holder.cotacao.setText(new MonetaryValue(especie.getCotacao(), 2).getValueString());
			holder.cotacao_moeda.setTextAndResizeFont("%", LayoutUtils.isTablet(mContext) ? 25 : 50);			
		}
		
		// A null variation is shown as 0 and, like an exact zero, falls through to the flat branch
		// below.
		holder.variacao.setText(new MonetaryValue(especie.getVariacao() != null ? especie.getVariacao() : 0, 2).getValueString());
		holder.variacao_percentagem.setText("%");
		
		// The sign of the variation picks the icon and colour; both text views are recoloured on
		// every bind so a recycled row never keeps the previous row's colour.
		if(especie.getVariacao() != null && especie.getVariacao() > 0) {
			
			holder.variacao_icon.setPadding(0, 5, 0, 0);
			holder.variacao_icon.setImageResource(R.drawable.privhome_variacao_up);
			holder.variacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_up));
			holder.variacao_percentagem.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_up));
		
		} else if(especie.getVariacao() != null && especie.getVariacao() < 0) {

			holder.variacao_icon.setPadding(0, 5, 0, 0);
			holder.variacao_icon.setImageResource(R.drawable.privhome_variacao_down);
			holder.variacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_down));
			holder.variacao_percentagem.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_down));

		} else {
			
			// The flat icon gets 10 pixels of top padding, against 5 for the up and down arrows.
			holder.variacao_icon.setPadding(0, 10, 0, 0);
			holder.variacao_icon.setImageResource(R.drawable.privhome_variacao_equal);
			holder.variacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_equal));
			holder.variacao_percentagem.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_equal));
		}

		
		// Date and time come from the same quote string, parsed twice and formatted with the
		// session's date and time formats; a null string shows a single space.
		holder.data.setText(especie.getDataHoraCotacao() != null ? (SessionCache.getDateFormat().format(SessionCache.convertStringToDate(especie.getDataHoraCotacao()))+" "+SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(especie.getDataHoraCotacao()))):" ");
		

		
		// Final copy so the arrow listener can reach the row's current holder through its tag at
		// click time.
		final View viewTmp = convertView;

        // Same eligibility as in createViewHolder: nature A10 or ETF, a Reuters id, and real-time
        // on. Otherwise the listener and image are cleared so a recycled row does not keep the
        // depth arrow of an earlier row.
        if(especie.getNaturezaEspecieId() != null && (especie.getNaturezaEspecieId().equals("A10")|| especie.getNaturezaEspecieId().equals("ETF")) && especie.getReutersId()!=null && SessionCache.isRealTimeOn) {
            holder.arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the index when clicked rather than using the captured position, so the
                    // popup matches the row currently on screen.
                    int position = ((ViewHolder) viewTmp.getTag()).index;

                    String espid = String.valueOf(mLista.get(position).getEspecieId());
                    mProfundidadePopup = new ProfundidadePopup(espid, mContext);
                    mProfundidadePopup.show();

                }
            });
        } else {
            holder.arrow.setOnClickListener(null);
            holder.arrow.setImageDrawable(null);
        }
		// Set again on every bind; v is the row view itself, whose tag is the holder.
		convertView.setOnClickListener(new View.OnClickListener() {
 			
			@Override
			public void onClick(View v) {
				
				int position = ((ViewHolder)v.getTag()).index;
				
				// The root view must be a PrivBolsaCotacoesListar for this cast; with a null root
				// the click is ignored.
				if(mRootView != null) {
					((PrivBolsaCotacoesListar)mRootView).openReuters(mLista.get(position), null);
				}	
			}
		});
		
		return convertView;
	}
	
	
	/**
	 * Looks up the child views and fixes the column widths from the species bound at inflation
	 * time; later binds of the same view keep these widths.
	 */
	@SuppressLint("NewApi")
	private ViewHolder createViewHolder(View v, int position, Especie especie) {
		
		ViewHolder holder = new ViewHolder();
		String naturezaId = especie.getNaturezaEspecieId();
		
		// The species id is kept as text only when present; otherwise the field stays null.
		if(especie.getEspecieId() != null) holder.especieId=especie.getEspecieId().toString(); 
		
		holder.index = position;
		holder.especie = (CGDTextView) 					v.findViewById(R.id.especie_especie);
		holder.cotacao = (CGDTextView) 					v.findViewById(R.id.especie_cotacao);
		holder.cotacao_moeda = (CGDTextView) 			v.findViewById(R.id.especie_cotacao_moeda);
		holder.variacao = (CGDTextView)		 			v.findViewById(R.id.especie_variacao);
		holder.variacao_icon = (ImageView) 				v.findViewById(R.id.especie_variacao_icon);
		holder.variacao_percentagem = (CGDTextView) 	v.findViewById(R.id.especie_variacao_percentagem);
		holder.data = (CGDTextView) 					v.findViewById(R.id.especie_data);
		holder.arrow = (ImageView) 					    v.findViewById(R.id.especie_mais);


        // Depth-eligible rows get the circle image and a 10-pixel left margin on the arrow.
        if(naturezaId != null && (naturezaId.equals("A10")|| naturezaId.equals("ETF")) && especie.getReutersId()!=null && SessionCache.isRealTimeOn) {
            holder.arrow.setImageResource(R.drawable.profundidade_circle75x);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 0, 0);
            holder.arrow.setLayoutParams(params);
        }

		// On tablets the usable width is the window width less two side paddings, less one more
		// padding for A10 or ETF. It is split in sixths: 2 for the name, 1.5 for the quote, 0.81
		// for the variation, and 1.69 for the date minus 80 pixels.
		if(LayoutUtils.isTablet(mContext)) {
			int width;
			if(naturezaId == null){
				width = (int) ((LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding)* 2) - 0));
			}
			else{
				width = (int) ((LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding)* 2) - ((naturezaId.equals("A10") || naturezaId.equals("ETF")) ?  mContext.getResources().getDimension(R.dimen.privhome_left_padding)*1 : (mContext.getResources().getDimension(R.dimen.privhome_left_padding)*0))));
			}
			// Example: a window of 1200, a padding of 20 and nature A10 give a width of 1140; the
			// name gets 380, the quote 285, the variation 153, and the date 321 - 80 = 241.
			holder.especie.getLayoutParams().width = (width * 2) / 6;
			((LinearLayout)v.findViewById(R.id.especie_cotacao_container)).getLayoutParams().width = (int)((width * 1.5) / 6);
			((LinearLayout)v.findViewById(R.id.especie_variacao_container)).getLayoutParams().width = (int)((width * 0.81) / 6);
			holder.data.getLayoutParams().width = (int)((width * 1.69) / 6) - 80;

			// On tablets, eligible rows get an 80-pixel arrow, matching the 80 pixels taken from
			// the date column.
			if(naturezaId != null && (especie.getNaturezaEspecieId().equals("A10")|| especie.getNaturezaEspecieId().equals("ETF")) && especie.getReutersId()!=null && SessionCache.isRealTimeOn) {
                v.findViewById(R.id.especie_mais).getLayoutParams().width = 80;
                holder.arrow.setImageResource(R.drawable.profundidade_circle75x);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (80, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 0, 0);
                holder.arrow.setLayoutParams(params);
            }
		} 
		else {
			
			// On phones, the name and date each take half the width, and the quote and variation
			// containers take half less 60. Only A10, not ETF, removes the extra padding here.
			int width;
			if(naturezaId == null){
				width = (int) ((LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding)* 2) - 0));
			}
			else{
				width = (int) ((LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding)* 2) - ((naturezaId.equals("A10"))?  mContext.getResources().getDimension(R.dimen.privhome_left_padding)*1 : (mContext.getResources().getDimension(R.dimen.privhome_left_padding)*0))));
			}			
			holder.especie.getLayoutParams().width = (width * 2) / 4;
			((LinearLayout)v.findViewById(R.id.especie_cotacao_container)).getLayoutParams().width =(width * 2) / 4 - 60;
			holder.data.getLayoutParams().width = (width * 2) / 4;
            ((LinearLayout)v.findViewById(R.id.especie_variacao_container)).getLayoutParams().width =(width * 2) / 4 - 60;

			// Rows with a known nature that are not depth-eligible get a 60-pixel arrow slot;
			// eligible rows keep the wrap-content size set above.
			if(naturezaId != null && (!(especie.getNaturezaEspecieId().equals("A10")|| especie.getNaturezaEspecieId().equals("ETF")) || especie.getReutersId()==null || !SessionCache.isRealTimeOn)) v.findViewById(R.id.especie_mais).getLayoutParams().width = 60;
		}
		
		
		return holder;
	}

}
