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
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MaiorSubidaDescida;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivBolsaCotacoesListar;

/**
 * Adapter for the composite list with security and price values for the market
 * Implements an Adapter for populating the widget_priv_bolsa_cotacoes_lista_especie_item layout
 * Note: viewHolder pattern implemented
 */
public class BolsaCotacoesListaMaioresSubidasDescidasAdapter extends BaseAdapter {

    private PrivBolsaCotacoesListar mMainView; //reference to own party view
    private Context mContext; //reference to actual context
    private List<MaiorSubidaDescida> mLista; //List of securities in plain form
    private ViewGroup mRootView; //top-level container, used to open the security details

    /**
     * CONSTRUCTOR
     *
     * @param lista    List of securities to show.
     * @param context  Actual context of the activity from which adapter is called
     * @param rootView final view where we should exhibit this data (top-level container)
     * @param mainView parent view, to be able to trace back to associated listeners when receiving events
     */
    public BolsaCotacoesListaMaioresSubidasDescidasAdapter(List<MaiorSubidaDescida> lista, Context context, ViewGroup rootView, PrivBolsaCotacoesListar mainView) {
        mLista = lista;
        mContext = context;
        mRootView = rootView;
        mMainView = mainView;
    }

    /**
     * CONSTRUCTOR
     * @param context Actual context of the activity from which adapter is called
     * @param rootView final view where we should exhibit this data (top-level container)
     * @param mainView parent view, used to get the selected market
     */
    public BolsaCotacoesListaMaioresSubidasDescidasAdapter(Context context, ViewGroup rootView, PrivBolsaCotacoesListar mainView) {
        // The list stays null until setTransactions is called; until then getCount reports 0.
        mContext = context;
        mRootView = rootView;
        mMainView = mainView;
    }

    /**
     * Update the list of securities and the associated views
     * @param lista the new value to pick up
     * @param rootView top level container (the view associated with plotting products)
     * @param mainView parent view
     */
    public void setTransactions(List<MaiorSubidaDescida> lista, ViewGroup rootView, PrivBolsaCotacoesListar mainView){
        // This only swaps references; the caller still has to call notifyDataSetChanged for the
        // list to redraw.
        mLista = lista;
        mRootView = rootView;
        mMainView = mainView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getView for a row while mLista is
        // null.
        return  mLista != null ? mLista.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mLista != null ? mLista.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions and do not follow an item when the list changes.
        return mLista != null ? position : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MaiorSubidaDescida especie = mLista.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_priv_bolsa_cotacoes_lista_especie_item, null);
            // The holder is built with this row's position and natureza, which decide its
            // background and column widths each time the row is bound.
            holder = createViewHolder(convertView, position, especie.getNatureza());
            convertView.setTag(holder);
        }
        else{
            holder = createViewHolder(convertView, position, especie.getNatureza());
            convertView.setTag(holder);
        }
        // This is refreshed on every bind because the click handler reads the index from the
        // holder, and a recycled row may now show a different item.
        holder.index = position;


        // Populate the views using the ViewHolder.
        holder.especie.setText(especie.getNomeEspecie());
        // The quote is shown with 4 decimals. The variation below is shown as an absolute value
        // with 2 decimals, so its sign is carried only by the icon and colour.
        holder.cotacao.setText(new MonetaryValue(especie.getCotacao(), 4).getValueString());
        // The currency label is always EUR here; the font size is 25 on tablets and 50 otherwise.
        holder.cotacao_moeda.setTextAndResizeFont("EUR", LayoutUtils.isTablet(mContext) ? 25 : 50);
        holder.variacao.setText(new MonetaryValue(especie.getVariacao() != null ? Math.abs(especie.getVariacao()) : 0, 2).getValueString());
        holder.variacao_percentagem.setText("%");
        // A zero variation falls to the last branch, which uses the neutral icon with a top
        // padding of 10 instead of 5.
        if (especie.getVariacao() != null && especie.getVariacao() > 0) {
            holder.variacao_icon.setPadding(0, 5, 0, 0);
            holder.variacao_icon.setImageResource(R.drawable.privhome_variacao_up);
            holder.variacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_up));
            holder.variacao_percentagem.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_up));
        }
        else if (especie.getVariacao() != null && especie.getVariacao() < 0) {
            holder.variacao_icon.setPadding(0, 5, 0, 0);
            holder.variacao_icon.setImageResource(R.drawable.privhome_variacao_down);
            holder.variacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_down));
            holder.variacao_percentagem.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_down));
        }
        else {
            holder.variacao_icon.setPadding(0, 10, 0, 0);
            holder.variacao_icon.setImageResource(R.drawable.privhome_variacao_equal);
            holder.variacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_equal));
            holder.variacao_percentagem.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_equal));
        }


        // Set the onClick listener with the holder
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the clicked view's tag, not the captured parameter, so a
                // tap opens the item the row currently shows. mRootView must be a
                // PrivBolsaCotacoesListar or the cast throws ClassCastException.
                int position = ((ViewHolder) view.getTag()).index;
                ((PrivBolsaCotacoesListar) mRootView).openReuters(getEspecieFromMaiorSubidaDescida(mLista.get(position)), null);
            }
        });
        return convertView;
    }


    /**
     * Create the view holder for this entry
     * @param convertView layout that will be used o handle the entry
     * @param index position of the entry in the list
     * @param naturezaId type of the entry
     * @return the view holder
     */
    @SuppressLint("NewApi")
    private ViewHolder createViewHolder(View convertView, int index, String naturezaId) {
        ViewHolder holder = new ViewHolder();
        holder.index = index;
        holder.especie = (CGDTextView)convertView.findViewById(R.id.especie_especie);
        holder.cotacao = (CGDTextView)convertView.findViewById(R.id.especie_cotacao);
        holder.cotacao_moeda = (CGDTextView)convertView.findViewById(R.id.especie_cotacao_moeda);
        holder.variacao = (CGDTextView)convertView.findViewById(R.id.especie_variacao);
        holder.variacao_icon = (ImageView)convertView.findViewById(R.id.especie_variacao_icon);
        holder.variacao_percentagem = (CGDTextView)convertView.findViewById(R.id.especie_variacao_percentagem);
        holder.data = (CGDTextView)convertView.findViewById(R.id.especie_data);

        // The background depends on where the row sits: a lone row gets its own shape, otherwise
        // the first, last and middle rows each get a matching shape.
        if (mLista.size() == 1){
            convertView.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_calendar_button);
        }else if (index == 0){
            convertView.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_form_top);
        } else if (index == mLista.size() - 1){
            convertView.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_form_bottom);
        } else{
            convertView.findViewById(R.id.cotacoes_items).setBackgroundResource(R.drawable.transf_form_middle);
        }
        // The padding is set after the background, since a background drawable with its own
        // padding replaces the view's padding.
        convertView.findViewById(R.id.cotacoes_items).setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding),
                mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding),
                mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding),
                mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding));

        if (LayoutUtils.isTablet(mContext)){
            // Usable width is the window minus two side paddings, minus a third for natureza
            // "A10". The column fractions 2 + 1.5 + 0.81 + 1.69 add up to 6/6. For example, width
            // 1200 gives 400, 300, 162, 338 - 30 = 308, plus 30 for especie_mais, which is 1200 in
            // total.
            int width = (int)(LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding) *2 - (naturezaId.equals("A10") ? mContext.getResources().getDimension(R.dimen.transf_side_padding) : 0));
            holder.especie.getLayoutParams().width = (width * 2) / 6;
            ((LinearLayout)convertView.findViewById(R.id.especie_cotacao_container)).getLayoutParams().width = (int) ((width * 1.5) / 6);
            ((LinearLayout)convertView.findViewById(R.id.especie_variacao_container)).getLayoutParams().width = (int) ((width * 0.81) / 6);
            holder.data.getLayoutParams().width = (int) ((width * 1.69) / 6) - 30;
            convertView.findViewById(R.id.especie_mais).getLayoutParams().width = 30;
        }else{
            // Here the window width loses two privhome_left_padding, plus a third for "A10". For
            // example, width 800 gives especie 400, cotacao 340, data 400 and variacao 340, so
            // especie + cotacao + the 60 of especie_mais make up the full 800.
            int width = (int)(LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2 - (naturezaId.equals("A10") ? mContext.getResources().getDimension(R.dimen.privhome_left_padding) : 0));
            holder.especie.getLayoutParams().width = (width * 2) / 4;
            ((LinearLayout)convertView.findViewById(R.id.especie_cotacao_container)).getLayoutParams().width = (width * 2) / 4 - 60;
            holder.data.getLayoutParams().width = (width * 2) / 4;
            ((LinearLayout)convertView.findViewById(R.id.especie_variacao_container)).getLayoutParams().width = (width * 2) / 4 - 60;
            convertView.findViewById(R.id.especie_mais).getLayoutParams().width = 60;
        }
        return holder;
    }

    //region CONVERTER

    /**
     * Retrieve a security object from the server type of object
     * @param especie input value
     * @return output
     */
    public Especie getEspecieFromMaiorSubidaDescida(MaiorSubidaDescida especie){
        // Only natureza, market and security id are set; other Especie fields keep their defaults.
        Especie especieConverted = new Especie();
        especieConverted.setNaturezaEspecieId(especie.getNatureza());
        // The market is the one currently selected in mMainView, not taken from the item. Its code
        // must parse as an integer, otherwise Integer.valueOf throws NumberFormatException.
        especieConverted.setMercadoCotId(Integer.valueOf(mMainView.getMercadoSelected().getCodigo()));
        especieConverted.setEspecieId(especie.getEspecieId());
        return especieConverted;
    }

    //endregion

    /**
     * Aux class, used to store entries state (visualisation)
     */
    private class ViewHolder {
        public int index;
        public CGDTextView especie;
        public CGDTextView cotacao;
        public CGDTextView cotacao_moeda;
        public CGDTextView variacao;
        public ImageView variacao_icon;
        public CGDTextView variacao_percentagem;
        public CGDTextView data;
    }
}
