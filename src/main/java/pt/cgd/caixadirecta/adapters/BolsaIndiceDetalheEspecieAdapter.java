package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.IndiceDetalheTablesEspecie;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.popups.ProfundidadePopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivBolsaCotacoesListar;

/**
 * Adapter for the composite list with security and price values for the market
 * Implements an Adapter for populating the widget_priv_bolsa_cotacoes_lista_especie_item layout
 * Note: viewHolder pattern implemented
 */
public class BolsaIndiceDetalheEspecieAdapter extends BaseAdapter {

    private PrivBolsaCotacoesListar mMainView; //reference to own party view
    private Context mContext; //reference to actual context
    private List<IndiceDetalheTablesEspecie> mLista; //List of securities in plain form
    private ViewGroup mRootView; //top-level container
    private ProfundidadePopup mProfundidadePopup;

    /**
     * CONSTRUCTOR
     *
     * @param lista    List of securities to show.
     * @param context  Actual context of the activity from which adapter is called
     * @param rootView final view where we should exhibit this data (top-level container)
     * @param mainView parent view, to be able to trace back to associated listeners when receiving events
     */
    public BolsaIndiceDetalheEspecieAdapter(List<IndiceDetalheTablesEspecie> lista, Context context, ViewGroup rootView, PrivBolsaCotacoesListar mainView) {
        mLista = lista;
        mContext = context;
        mRootView = rootView;
        mMainView = mainView;
    }

    /**
     * mRootView and mMainView stay null with this constructor; nothing in this adapter reads them.
     */
    public BolsaIndiceDetalheEspecieAdapter(List<IndiceDetalheTablesEspecie> lista, Context context) {
        mLista = lista;
        mContext = context;
    }

    /**
     * CONSTRUCTOR
     * @param context Actual context of the activity from which adapter is called
     * @param rootView final view where we should exhibit this data (top-level container)
     * @param mainView parent view
     */
    public BolsaIndiceDetalheEspecieAdapter(Context context, ViewGroup rootView, PrivBolsaCotacoesListar mainView) {
        // The list stays null until setTransactions is called, so getCount reports 0 until then.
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
    public void setTransactions(List<IndiceDetalheTablesEspecie> lista, ViewGroup rootView, PrivBolsaCotacoesListar mainView){
        mLista = lista;
        mRootView = rootView;
        mMainView = mainView;
    }

    @Override
    public int getCount() {
        return  mLista != null ? mLista.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mLista != null ? mLista.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and do not follow an item when the list changes.
        return mLista != null ? position : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The list items are used through their Especie type.
        Especie especie = mLista.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_priv_bolsa_cotacoes_lista_especie_item, null);
            holder = createViewHolder(convertView, position, especie);
            // The arrow's tag is set only when the row is first inflated.
            holder.arrow.setTag(holder);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
            if (holder == null){
                holder = createViewHolder(convertView, position, especie);
            }
        }
        // This is refreshed on every bind because the arrow listener looks up the item by this
        // index at tap time.
        holder.index = position;
        // The background depends on where the row sits: a lone row, the first row, the last row,
        // or a middle row. The padding is applied after the background, since a background
        // drawable with its own padding replaces the view's padding.
        View items = convertView.findViewById(R.id.cotacoes_items);
        int pad = mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_cotacoes_row_padding);
        items.setBackgroundResource(mLista.size() == 1 ? R.drawable.transf_calendar_button : position == 0 ? R.drawable.transf_form_top : position == mLista.size() - 1 ? R.drawable.transf_form_bottom : R.drawable.transf_form_middle);
        items.setPadding(pad, pad, pad, pad);


        // Populate the views using the ViewHolder.
        holder.especie.setText(especie.getNome());
        holder.cotacao.setText(new MonetaryValue(especie.getCotacao()).getValueString());
        // For natureza "O10", the quote is rewritten with 2 decimals and its unit shown as "%".
        // Other natures keep the default MonetaryValue formatting and the unit text from the
        // layout.
        if (especie.getNaturezaEspecieId() != null && especie.getNaturezaEspecieId().equals("O10")){
            holder.cotacao.setText(new MonetaryValue(especie.getCotacao(), 2).getValueString());
            holder.cotacao_moeda.setTextAndResizeFont("%", LayoutUtils.isTablet(mContext) ? 25 : 50);
        } else {
            holder.cotacao_moeda.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.cotacao_moeda_tamanho);
            holder.cotacao_moeda.setText(holder.cotacao_moeda_texto);
        }
        // The absolute value is shown with 2 decimals; the sign is carried only by the icon and
        // colour below.
        holder.variacao.setText(new MonetaryValue(especie.getVariacao() != null ? Math.abs(especie.getVariacao()) : 0, 2).getValueString());
        holder.variacao_percentagem.setText("%");
        // A zero variation falls to the last branch: neutral icon, neutral colour and a top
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
        // Date and time both come from the same quote timestamp and are joined by a space. A
        // missing timestamp leaves the field empty.
        holder.data.setText(especie.getDataHoraCotacao() != null ? SessionCache.getDateFormat().format(SessionCache.convertStringToDate(especie.getDataHoraCotacao())) + " " + SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(especie.getDataHoraCotacao())) : "");

        final View itemView = convertView;
        if (especie.getNaturezaEspecieId() != null && (especie.getNaturezaEspecieId().equals("A10") || especie.getNaturezaEspecieId().equals("ETF")) && especie.getReutersId() != null){
            // Shares and ETFs with a Reuters id can show the market depth popup
            holder.arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read through the row's tag when tapped, not captured from
                    // position, so the popup uses the item the row currently shows.
                    int position = ((ViewHolder) itemView.getTag()).index;
                    String espid = String.valueOf(mLista.get(position).getEspecieId());

                    // A new popup is built on every tap, and the field keeps only the most recent
                    // one.
                    mProfundidadePopup = new ProfundidadePopup(espid, mContext);
                    mProfundidadePopup.show();
                }
            });
        } else {
            holder.arrow.setOnClickListener(null);
            holder.arrow.setImageDrawable(null);
        }

        return convertView;
    }


        /**
         * Create the view holder for this entry
         * @param convertView layout that will be used o handle the entry
         * @param index position of the entry in the list
         * @param especie the entry
         * @return the view holder
         */
    @SuppressLint("NewApi")
    private ViewHolder createViewHolder(View convertView, int index, Especie especie) {
        ViewHolder holder = new ViewHolder();
        String naturezaId = especie.getNaturezaEspecieId();

        // The id is kept as text only when present; otherwise especieId stays null.
        if (especie.getEspecieId() != null){
            holder.especieId = especie.getEspecieId().toString();
        }

        holder.index = index;
        holder.especie = (CGDTextView)convertView.findViewById(R.id.especie_especie);
        holder.cotacao = (CGDTextView)convertView.findViewById(R.id.especie_cotacao);
        holder.cotacao_moeda = (CGDTextView)convertView.findViewById(R.id.especie_cotacao_moeda);
        holder.cotacao_moeda_texto = holder.cotacao_moeda.getText();
        holder.cotacao_moeda_tamanho = holder.cotacao_moeda.getTextSize();
        holder.variacao = (CGDTextView)convertView.findViewById(R.id.especie_variacao);
        holder.variacao_icon = (ImageView)convertView.findViewById(R.id.especie_variacao_icon);
        holder.variacao_percentagem = (CGDTextView)convertView.findViewById(R.id.especie_variacao_percentagem);
        holder.data = (CGDTextView)convertView.findViewById(R.id.especie_data);
        holder.arrow = (ImageView)convertView.findViewById(R.id.especie_mais);

        // The star icon uses the same condition that attaches the depth popup listener in getView:
        // "A10" or "ETF" with a Reuters id.
        if (naturezaId != null && (especie.getNaturezaEspecieId().equals("A10") || especie.getNaturezaEspecieId().equals("ETF")) && especie.getReutersId() != null) {
            holder.arrow.setImageResource(R.drawable.privhome_star_button);
        }

        if (LayoutUtils.isTablet(mContext)){
            int width;
            // With no natureza, no extra padding is subtracted and the "A10"/"ETF" checks below
            // are skipped.
            if (naturezaId == null) {
                width = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2 - 0);
            }else {
                // "A10" and "ETF" rows lose a third privhome_left_padding. The column fractions
                // add up to 6/6. For example, width 1200 gives especie 400, cotacao 300, variacao
                // 162 and data 338 - 30 = 308, which leaves 30.
                width = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2 - (!especie.getNaturezaEspecieId().equals("A10") && !especie.getNaturezaEspecieId().equals("ETF") ? 0 : mContext.getResources().getDimension(R.dimen.privhome_left_padding)));
            }
            holder.especie.getLayoutParams().width = (width * 2) / 6;
            ((LinearLayout) convertView.findViewById(R.id.especie_cotacao_container)).getLayoutParams().width = (int) ((width * 1.5) / 6);
            ((LinearLayout) convertView.findViewById(R.id.especie_variacao_container)).getLayoutParams().width = (int) ((width * 0.81) / 6);
            holder.data.getLayoutParams().width = (int) ((width * 1.69) / 6) - 30;
            // especie_mais is set to 30 only for rows without the star action. Star rows, and rows
            // with no natureza, keep the width from the layout.
            if (naturezaId != null && (!especie.getNaturezaEspecieId().equals("A10") && !especie.getNaturezaEspecieId().equals("ETF") || especie.getReutersId() == null)) {
                convertView.findViewById(R.id.especie_mais).getLayoutParams().width = 30;
            }
        }else{
            int width;
            if (naturezaId == null) {
                width = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2 - 0);
            }else {
            // For example, width 800 gives especie 400, cotacao 340, data 400 and variacao 340,
            // matching the fixed 60 for especie_mais.
            width = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2 - (!especie.getNaturezaEspecieId().equals("A10") && !especie.getNaturezaEspecieId().equals("ETF") ? 0 : mContext.getResources().getDimension(R.dimen.privhome_left_padding)));
            }
            holder.especie.getLayoutParams().width = (width * 2) / 4;
            ((LinearLayout)convertView.findViewById(R.id.especie_cotacao_container)).getLayoutParams().width = (width * 2) / 4 - 60;
            holder.data.getLayoutParams().width = (width * 2) / 4;
            ((LinearLayout)convertView.findViewById(R.id.especie_variacao_container)).getLayoutParams().width = (width * 2) / 4 - 60;
            // As on tablets, only rows without the star action get the fixed 60 width here.
            if (naturezaId != null && (!especie.getNaturezaEspecieId().equals("A10") && !especie.getNaturezaEspecieId().equals("ETF") || especie.getReutersId() == null)) {
                convertView.findViewById(R.id.especie_mais).getLayoutParams().width = 60;
            }
        }
        return holder;
    }

    /**
     * Aux class, used to store entries state (visualisation)
     */
    private class ViewHolder {
        public int index;
        public CGDTextView especie;
        public ImageView arrow;
        public CGDTextView cotacao;
        public CGDTextView cotacao_moeda;
        public CharSequence cotacao_moeda_texto;
        public float cotacao_moeda_tamanho;
        public CGDTextView variacao;
        public ImageView variacao_icon;
        public CGDTextView variacao_percentagem;
        public CGDTextView data;
        public String especieId;
    }
}
