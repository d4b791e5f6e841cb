/*
 * Turns a list of fund species into rows that show name, quote, currency and family, and clicking
 * a row passes that species to the owning PrivFundosCotacoesListar and asks it to open the detail.
 * getView inflates a new row or reuses one, then gets a holder from createViewHolder.
 * createViewHolder picks the row background from the row's place in the list and sets column
 * widths for tablet or phone, so a holder is tied to the position it was built for. The list can
 * come from the four-argument constructor or later from setTransactions; until then the list is
 * null and the count is zero.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.EspecieFundoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivFundosCotacoesListar;

/**
 * Fund quotes species list adapter
 * 
 */
public class FundosCotacoesListaEspeciesAdapter extends BaseAdapter {

	/**
	 * Null when the three-argument constructor is used; getCount, getItem and getItemId handle
	 * that, but getView and createViewHolder read it directly.
	 */
	private List<EspecieFundoObj> mLista;
	private Context mContext;
	private ViewGroup mRootView;
	/**
	 * Receives the species and the open-detail request from each row's click listener.
	 */
	private PrivFundosCotacoesListar mMainView;
	
	/**
	 * Constructor
	 * @param lista
	 * @param context
	 * @param rootView
	 * @param mainView
	 */
	public FundosCotacoesListaEspeciesAdapter(List<EspecieFundoObj> lista, Context context, ViewGroup rootView, PrivFundosCotacoesListar mainView) {
	    super();
	    this.mLista = lista;
	    this.mContext = context;
	    this.mRootView = rootView;
	    this.mMainView = mainView;
	}
	
	/**
	 * Constructor
	 * @param context
	 */
	public FundosCotacoesListaEspeciesAdapter(Context context, ViewGroup rootView, PrivFundosCotacoesListar mainView) {
	    // Leaves mLista null, so the adapter reports no rows until setTransactions supplies a
	    // list.
	    super();
	    this.mContext = context;
	    this.mRootView = rootView;
	    mMainView = mainView;
	}
	
    /**
     * Set New Transactions
     */
	public void setTransactions(List<EspecieFundoObj> lista, ViewGroup rootView, PrivFundosCotacoesListar mainView) {
	    // Replaces the list and both owners in one step; the row click listener always reads the
	    // current mMainView.
	    this.mLista = lista;
	    this.mRootView = rootView;
	    this.mMainView = mainView;
	}
		
	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
	    return (this.mLista != null ? this.mLista.size() : 0);
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
	    return (this.mLista != null ? this.mLista.get(position) : null);
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
	    // The id is simply the row position; with no list it is 0.
	    return (this.mLista != null ? position : 0);
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * 		android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        
        // Get current species
        final EspecieFundoObj especie = this.mLista.get(position);
        
	    // View holder
	    ViewHolder holder = null;

        // check if the view already exists
        if (convertView == null) {

            // create the view
            LayoutInflater inflater;
            inflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.widget_priv_fundos_cotacoes_lista_especie_item, null);  
            // The holder records this position because the background and widths set inside depend
            // on it.
            holder = createViewHolder(convertView, position);
            convertView.setTag(holder);
                        
        }
        else {

            // get the holder
            holder = (ViewHolder) convertView.getTag();
            // A recycled row built for another position is rebuilt and re-tagged. For example, a
            // view first made for row 0 has the top background, and reused at row 3 of 5 it must
            // get the middle one.
            if (holder == null || holder.index != position) {

                // create the holder
                holder = createViewHolder(convertView, position);
                convertView.setTag(holder);
            }

        }
        
        holder.especie.setText(especie.getNomeFundo());
        // longValue() drops any fractional part of the quote before it is handed to MonetaryValue
        // with 4 as its second argument.
        holder.cotacao.setText(new MonetaryValue(especie.getCotacao().longValue(), 4).getValueString());
        holder.moeda.setText(especie.getMoedaCot());
        holder.familia.setText(especie.getFamiliaDesc());
        
        // Set the action when clicking an element of the list
        convertView.setOnClickListener(new View.OnClickListener() {

            // A new listener is set on every bind, so a reused row never keeps the species of the
            // row it showed before.
            @Override
            public void onClick(View v) {
                // The species must be selected before openDetalhe is called.
                mMainView.setEspecieSelected(especie);
                mMainView.openDetalhe();
            }
        });
        
	    return convertView;
	}
	
	/**
	 * Create a view holder instance
	 * @param view
	 * @return An instance of a {@link ViewHolder}
	 */
	@SuppressLint("NewApi")
    private ViewHolder createViewHolder(View view, int index) {
	    
	    // The view holder
	    ViewHolder holder = new ViewHolder();
	    // getView compares this stored position with the requested one to decide whether the
	    // holder can be reused.
	    holder.index = index;
	    
	    // Assign the widgets
	    holder.especie = (CGDTextView) view.findViewById(R.id.especie_especie);
	    holder.cotacao = (CGDTextView) view.findViewById(R.id.especie_cotacao);
	    holder.moeda = (CGDTextView) view.findViewById(R.id.especie_cotacao_moeda);
	    holder.familia = (CGDTextView) view.findViewById(R.id.especie_familia);
	    
	    // Set the correct 9-patch button
	    if (mLista.size() == 1)
            view.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_calendar_button);
        else if (index == 0)
            view.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_form_top);
        else if (index == mLista.size() - 1)
            view.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_form_bottom);
        else
            view.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_form_middle);
	    
        // Set row padding
        view.findViewById(R.id.cotacoes_items).setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding),
            mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding),
            mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding),
            mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding));
        
        // On tablets the usable width (window width minus both side paddings) is split into five
        // units: species gets 2, family 1.5, the quote container 1, and the more icon a fixed 20
        // px. With 1000 px that gives 400, 300 and 200.
        if (LayoutUtils.isTablet(mContext)) {
            // The float result is cut to an int, so any fraction of a pixel is dropped.
            int intWidth = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2);
            
            int intColumns = 5;
            
            // Especie
            holder.especie.getLayoutParams().width = intWidth * 2 / intColumns;
            
            // Familia
            holder.familia.getLayoutParams().width = (int) (intWidth * 1.5) / intColumns;
            
            // Cotacao
            ((LinearLayout) view.findViewById(R.id.especie_cotacao_container)).getLayoutParams().width = intWidth / intColumns;
            
            // More icon
            view.findViewById(R.id.especie_mais).getLayoutParams().width = 20;
        } else {
            // On phones the base width subtracts the home left padding twice and uses four units.
            int intWidth = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2);
            
            // With 800 px, species gets 4/4 = 800, family 2/4 = 400, the quote container 400 - 60
            // = 340, and the icon a fixed 60 px.
            int intColumns = 4;
            
            // Especie
            holder.especie.getLayoutParams().width = intWidth * 4 / intColumns;
            
            // Familia
            holder.familia.getLayoutParams().width = intWidth * 2 / intColumns;
            
            // Cotacao
            ((LinearLayout) view.findViewById(R.id.especie_cotacao_container)).getLayoutParams().width = intWidth * 2 / intColumns - 60;
            
            // More icon
            view.findViewById(R.id.especie_mais).getLayoutParams().width = 60;
        }
        
	    // Return the holder
	    return holder;
	}
    
    /**
     * A holder object to speed up
     * the view creation / reuse process
     */
    private class ViewHolder {
        public CGDTextView especie;
        public CGDTextView cotacao;
        public CGDTextView moeda;
        public CGDTextView familia;
        /**
         * The position this holder was built for.
         */
        public int index;
    }
}
