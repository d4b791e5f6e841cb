/*
 * Binds legend rows for the SPA chart. Each row shows a colour swatch, an optional value, and a
 * name shown only for rounding-programme entries. It can also show "from" and "to" lines built
 * from localized labels and account identifiers. Each optional line is shown or hidden on every
 * bind. setList replaces the list and triggers a redraw.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.models.LegendaGraficoSpa;
import pt.cgd.caixadirecta.utils.Literals;

public class LegendaGraficoSpaAdapter extends BaseAdapter {

    private Context mContext;
    private List<LegendaGraficoSpa> mLegendas;

    public LegendaGraficoSpaAdapter(List<LegendaGraficoSpa> legenas, Context context) {
        this.mLegendas = legenas;
        this.mContext = context;
    }


    public void setList(List<LegendaGraficoSpa> items) {
        this.mLegendas = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLegendas != null ? mLegendas.size() : 0;
    }


    @Override
    public Object getItem(int position) {
        return mLegendas != null ? mLegendas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return mLegendas != null ? position : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (view == null) {
            LayoutInflater vi = LayoutInflater.from(mContext);
            // Inflated with the parent but not attached, so the row keeps its XML layout
            // parameters.
            view = vi.inflate(R.layout.layout_spa_legenda_item, parent, false);

            // create viewholder
            viewHolder = createViewHolder(view);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();

            if (viewHolder == null) {
                viewHolder = createViewHolder(view);
            }
        }

        final LegendaGraficoSpa legenda = mLegendas.get(position);

        if (legenda.getValor() != null) {
            // Visibility is set on both branches because recycled rows may carry the state of an
            // earlier entry.
            viewHolder.conta_valor.setVisibility(View.VISIBLE);
            viewHolder.conta_valor.setText(legenda.getValor().getValueString());
        } else {
            viewHolder.conta_valor.setVisibility(View.GONE);
        }

        // The name line appears only for entries flagged as rounding-programme entries.
        if (legenda.isProgramaArredondamento()) {
            viewHolder.conta_tipo.setVisibility(View.VISIBLE);
            viewHolder.conta_tipo.setText(legenda.getNome());
        } else {
            viewHolder.conta_tipo.setVisibility(View.GONE);
        }

        viewHolder.conta_cor.setBackgroundColor(legenda.getCor());

        if (legenda.getContaOrigem() == null) {
            viewHolder.conta_de.setVisibility(View.GONE);
        } else {
            viewHolder.conta_de.setVisibility(View.VISIBLE);
            // The label text is followed directly by the origin account. No separator is added
            // here.
            viewHolder.conta_de.setText(Literals.getLabel(mContext, "spa.de") + legenda.getContaOrigem());
        }

        // A null account key hides the "to" line.
        if (legenda.getAccountKey() == null) {
            viewHolder.conta_para.setVisibility(View.GONE);
        } else {
            viewHolder.conta_para.setVisibility(View.VISIBLE);
            viewHolder.conta_para.setText(Literals.getLabel(mContext, "spa.para") + legenda.getAccountKey());
        }

        return view;
    }

    /**
     * Create viewholder
     *
     * @param view
     * @return
     */
    private ViewHolder createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.conta_valor = (TextView) view.findViewById(R.id.conta_valor);
        viewHolder.conta_cor = view.findViewById(R.id.conta_cor);
        viewHolder.conta_tipo = (TextView) view.findViewById(R.id.conta_tipo);
        viewHolder.conta_de = (TextView) view.findViewById(R.id.conta_de);
        viewHolder.conta_para = (TextView) view.findViewById(R.id.conta_para);
        viewHolder.conta_valor_eur = (TextView) view.findViewById(R.id.conta_valor_eur_curr);

        return viewHolder;
    }

    /**
     * Row child views looked up once in createViewHolder and reused on each bind.
     */
    private class ViewHolder {
        public TextView conta_valor;
        public TextView conta_valor_eur;
        public View conta_valor_eur_wrapper;
        public View conta_cor;
        public TextView conta_tipo;
        public TextView conta_de;
        public TextView conta_para;
    }

}
