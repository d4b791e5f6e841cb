/*
 * Shows the user's alerts in a list, one row per Alerta with its species, market, quote, limit
 * value, expiry and notification types, and lets the user delete an alert from its row. getView
 * reuses rows through a ViewHolder built by createViewHolder, which also sizes the columns once
 * per inflated row for tablet or phone; text, colours and the row frame are then filled on every
 * call. A row's delete button opens a confirmation popup, and confirming sends a delete request as
 * a background task. On a usable response the owning PrivBolsaAlertaListar screen shows the server
 * message and reloads the list. The list may be null until setTransactions supplies one, and the
 * count methods treat that as empty.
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
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Alerta;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEliminarIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEliminarOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaTipo;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.AlertaPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.ExpandableView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivBolsaAlertaCriar;
import pt.cgd.caixadirecta.views.PrivBolsaAlertaListar;

public class BolsaAlertaListaAdapter extends BaseAdapter {

    /**
     * Shared by every row: the context supplies the inflater, resources and labels, mLista is read
     * by position in getView and setRowBackground, and mView receives the result after a deletion.
     */
    private Context mContext;
    private List<Alerta> mLista;
    private ViewGroup mRootView;
    private PrivBolsaAlertaListar mView;

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups; index keeps the
     * position the row was first built for and is not updated when the row is reused.
     */
    private class ViewHolder {
        public int index;
        public ExpandableView expande;
        public CGDButton eliminar;
        public CGDTextView especie;
        public CGDTextView mercado;
        public CGDTextView cotacao;
        public CGDTextView cotacao_moeda;
        public ImageView cotacao_icon;
        public CGDTextView valor;
        public CGDTextView valor_moeda;
        public CGDTextView validade;
        public CGDTextView alertadoPor;
    }

    /**
     * Builds an adapter that can display the given list straight away.
     */
    public BolsaAlertaListaAdapter(List<Alerta> lista, Context context, ViewGroup rootView, PrivBolsaAlertaListar v) {
        mLista = lista;
        mContext = context;
        mRootView = rootView;
        mView = v;

    }

    /**
     * Leaves mLista null, so getCount reports 0 rows until setTransactions provides a list.
     */
    public BolsaAlertaListaAdapter(Context context, ViewGroup rootView, PrivBolsaAlertaListar v) {
        mContext = context;
        mRootView = rootView;
        mView = v;

    }

    /**
     * Swaps the list, root view and owning screen in place; no change notification is sent from
     * here.
     */
    public void setTransactions(List<Alerta> lista, ViewGroup rootView, PrivBolsaAlertaListar v) {
        mLista = lista;
        mRootView = rootView;
        mView = v;
    }

    @Override
    public int getCount() {
        return mLista != null ? mLista.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mLista != null ? mLista.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, or 0 when there is no list.
        return mLista != null ? position : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated only when there is none to recycle, and its holder is stored as
        // the tag so that later reuse finds it.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.widget_priv_bolsa_alerta_lista_item, null);
            holder = createViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled view without a tag gets a freshly bound holder, which is used for this
            // call only.
            if (holder == null) {
                holder = createViewHolder(convertView, position);
            }
        }

        // Done on every call because a recycled row may have sat at another position, with a
        // different frame.
        setRowBackground(convertView, position);

        final Alerta alerta = mLista.get(position);

        // Rows whose nature id is "IDX" show "Índice " plus the index description; all other rows
        // show the species description.
        holder.especie.setText(alerta.getNaturezaEspecieId().equals("IDX") ? "Índice " + alerta.getIndexDescr() : alerta.getEspecieDescr());
        holder.mercado.setText(alerta.getMercadoDescr());

        // The raw long and the alert's decimal-place count go to MonetaryValue, which supplies the
        // display string; the limit value below is built the same way.
        MonetaryValue valorCotacao = new MonetaryValue(alerta.getPriceValue().longValue(), alerta.getNumeroCasasDecimais().intValue());
        holder.cotacao.setText(valorCotacao.getValueString());
        // For nature id "A10" the currency code is shown beside the value, otherwise a percent
        // sign; the limit value makes the same choice.
        holder.cotacao_moeda.setTextAndResizeFont(alerta.getNaturezaEspecieId().equals("A10") ? alerta.getMoeda() : "%", 50);

        MonetaryValue valorLimite = new MonetaryValue(alerta.getLimitValue().longValue(), alerta.getNumeroCasasDecimais().intValue());
        holder.valor.setText(valorLimite.getValueString());
        holder.valor_moeda.setTextAndResizeFont(alerta.getNaturezaEspecieId().equals("A10") ? alerta.getMoeda() : "%", 50);

        // The expiry arrives as a string, is parsed by SessionCache and then reformatted with the
        // session's date format.
        holder.validade.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(alerta.getExpirationDate())));

        // A null or zero variation falls to the last branch, which uses the neutral icon and
        // colour; the positive and negative branches each set the icon and the colour of both
        // quote fields.
        if (alerta.getVariacao() != null && alerta.getVariacao() > 0) {
            holder.cotacao_icon.setImageResource(R.drawable.privhome_variacao_up);
            holder.cotacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_up));
            holder.cotacao_moeda.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_up));
        } else if (alerta.getVariacao() != null && alerta.getVariacao() < 0) {
            holder.cotacao_icon.setImageResource(R.drawable.privhome_variacao_down);
            holder.cotacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_down));
            holder.cotacao_moeda.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_down));
            // remover sinal menos pois a cor já diz que é negativo
            holder.cotacao.setText(holder.cotacao.getText().toString().replaceFirst("^-", ""));
        } else {
            holder.cotacao_icon.setImageResource(R.drawable.privhome_variacao_equal);
            holder.cotacao.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_equal));
            holder.cotacao_moeda.setTextColor(mContext.getResources().getColor(R.color.privhome_varicao_saldo_equal));
        }

        String strAlertadoPorSeparador = ", ";
        String strAlertadoPor = "";
        // Each type adds the separator before its description, so two types A and B give ", A, B";
        // removing the first separator then leaves "A, B", and an empty type list leaves an empty
        // string.
        for (AlertaTipo at : alerta.getListaTiposAlerta().getLista()){
            strAlertadoPor += strAlertadoPorSeparador + PrivBolsaAlertaCriar.getAlertaTipoEnum(at.getTipoNotificacao()).getDescricao();
        }

        holder.alertadoPor.setText(strAlertadoPor.replaceFirst(strAlertadoPorSeparador,""));

        // A final copy of the holder lets the click listener read the species text shown in this
        // row.
        final ViewHolder holderTmp = holder;

        // The listener is set again on every bind, so a recycled button always deletes the alert
        // that now occupies this position.
        holder.eliminar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The label's "#REPLACE#" placeholder is filled with the species text displayed in
                // the row, and the alert's notification id is passed on as a string.
                showAlertDialogEliminar(alerta.getNotificationId().toString(), Literals.getLabel(mContext, "bolsa.alerta.listar.eliminar.mensagem").replace("#REPLACE#", holderTmp.especie.getText().toString()));
            }

        });

        return convertView;
    }

    /**
     * Only the positive button acts, passing the id on to eliminarAlerta; the back button is given
     * no listener.
     */
    protected void showAlertDialogEliminar(final String id, final String message) {
        AlertaPopup alertaPopup = new AlertaPopup(mContext);
        alertaPopup.setMessage(message);

        alertaPopup.setPositiveButton(Literals.getLabel(mContext, "botao.apagar"), new AlertaPopup.OnPositiveClick() {

            @Override
            public void OnPositiveClick() {
                eliminarAlerta(id);
            }
        });

        alertaPopup.setNegativeButton(Literals.getLabel(mContext, "botao.voltar"), null);
        alertaPopup.show();
    }

    /**
     * Efectua o pedido de eliminar o alerta
     */
    protected void eliminarAlerta(String idAlerta) {
        // Wraps the id in the request object, shows the loading indicator and launches the request
        // under the AlertaEliminarTask key.
        AlertaEliminarIn inAlertaEliminar = new AlertaEliminarIn();
        inAlertaEliminar.setId(idAlerta);

        LayoutUtils.showLoading(mContext);
        ViewTaskManager
                .launchTask(BolsaViewModel.getAlertaEliminar(inAlertaEliminar, new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {
                        // The callback first unregisters the task and hides the loading indicator,
                        // so both happen whatever the response holds.
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.AlertaEliminarTask);
                        LayoutUtils.hideLoading(mContext);

                        // handleResponse turns the generic response into AlertaEliminarOut; only a
                        // non-null result leads to the success message and the list reload.
                        AlertaEliminarOut resultOut = (AlertaEliminarOut) GeneralUtils.handleResponse(result, mContext);

                        if (resultOut != null) {
                            mView.showSuccessMessage(resultOut.getMensagem());
                            mView.refreshAlertaLista(true);
                        }
                    }

                }), ViewTaskManager.ViewTaskManagerEnum.AlertaEliminarTask);
    }

    /**
     * Runs once per inflated row: it binds the child views, sets column widths that depend only on
     * device type and window size, and finally gives the four spacer columns the side-padding
     * width.
     */
    @SuppressLint("NewApi")
    private ViewHolder createViewHolder(View v, int position) {
        ViewHolder holder = new ViewHolder();
        holder.index = position;

        holder.eliminar = (CGDButton) v.findViewById(R.id.alerta_eliminar_button);
        holder.especie = (CGDTextView) v.findViewById(R.id.alerta_especie);
        holder.mercado = (CGDTextView) v.findViewById(R.id.alerta_mercado);
        holder.cotacao = (CGDTextView) v.findViewById(R.id.alerta_cotacao);
        holder.cotacao_moeda = (CGDTextView) v.findViewById(R.id.alerta_cotacao_moeda);
        holder.cotacao_icon = (ImageView) v.findViewById(R.id.alerta_cotacao_icon);
        holder.valor = (CGDTextView) v.findViewById(R.id.alerta_valor);
        holder.valor_moeda = (CGDTextView) v.findViewById(R.id.alerta_valor_moeda);
        holder.validade = (CGDTextView) v.findViewById(R.id.alerta_validade);
        holder.alertadoPor = (CGDTextView) v.findViewById(R.id.alertado_por);

        // On tablets the columns share the usable width in twentieths (9, 4, 5 and 2, which add up
        // to the whole); a width of 960 px gives 432, 192, 240 and 96 px, and integer division
        // drops any remainder.
        if (LayoutUtils.isTablet(mContext)) {
            // The usable width is the window width minus the side padding on both edges.
            int width = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2.0F));
            ((LinearLayout) v.findViewById(R.id.alerta_container_valor_moeda_validade)).setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout) v.findViewById(R.id.alerta_container_valor_moeda)).setOrientation(LinearLayout.HORIZONTAL);

            holder.especie.getLayoutParams().width = (width * 9) / 20;
            ((LinearLayout) v.findViewById(R.id.alerta_container_valor_moeda_validade)).getLayoutParams().width = (width * 4) / 20;
            ((LinearLayout) v.findViewById(R.id.alerta_cotacao_container)).getLayoutParams().width = (width * 5) / 20;
            ((LinearLayout) v.findViewById(R.id.alerta_eliminar_container)).getLayoutParams().width = (width * 2) / 20;
        } else {
            // On phones the usable width is the window width minus the left padding taken twice.
            // Species and market each get that width less twice the row padding less 160, so 700
            // with a row padding of 10 gives 520; the other blocks get the width less twice the
            // row padding.
            int width = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2.0F));

            ((CGDTextView) v.findViewById(R.id.alerta_especie)).getLayoutParams().width = (int) ((width - (mContext.getResources().getDimension(R.dimen.alerta_row_padding) * 2.0F)) - 160.0F);
            ((CGDTextView) v.findViewById(R.id.alerta_mercado)).getLayoutParams().width = (int) ((width - (mContext.getResources().getDimension(R.dimen.alerta_row_padding) * 2.0F)) - 160.0F);
            ((LinearLayout) v.findViewById(R.id.alerta_cotacao_container)).getLayoutParams().width = (int) (width - (mContext.getResources().getDimension(R.dimen.alerta_row_padding) * 2.0F));
            ((LinearLayout) v.findViewById(R.id.alerta_cotacao_cotacao_icon)).getLayoutParams().width = (int) (width - (mContext.getResources().getDimension(R.dimen.alerta_row_padding) * 2.0F));
            ((LinearLayout) v.findViewById(R.id.alerta_container_valor_moeda_validade)).getLayoutParams().width = (int) (width - (mContext.getResources().getDimension(R.dimen.alerta_row_padding) * 2.0F));
        }

        ((LinearLayout) v.findViewById(R.id.empty_column_especie_mercado)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
        ((LinearLayout) v.findViewById(R.id.empty_column_mercado_cotacao)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
        ((LinearLayout) v.findViewById(R.id.empty_column_cotacao_valor)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
        ((LinearLayout) v.findViewById(R.id.empty_column_valor_eliminar)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);

        return holder;
    }

    /**
     * With exactly two rows, position 0 gets the top piece and position 1 the bottom piece, so the
     * middle piece appears only from three rows up.
     */
    private void setRowBackground(View v, int position) {
        // Se for apenas um item desenhar o caixilho à volta
        if (mLista.size() == 1) {
            v.findViewById(R.id.alerta_item).setBackgroundResource(R.drawable.transf_calendar_button);
        }
        // senão verificar a posição para saber se é topo, meio ou fim da lista
        else if (position == 0) {
            v.findViewById(R.id.alerta_item).setBackgroundResource(R.drawable.transf_form_top);
        } else if (position == mLista.size() - 1) {
            v.findViewById(R.id.alerta_item).setBackgroundResource(R.drawable.transf_form_bottom);
        } else {
            v.findViewById(R.id.alerta_item).setBackgroundResource(R.drawable.transf_form_middle);
        }
        // The padding is set after the background because setting a background drawable can
        // replace the view's padding with the drawable's own; the same row padding is applied on
        // all four sides.
        v.findViewById(R.id.alerta_item).setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.alerta_row_padding), mContext.getResources().getDimensionPixelSize(R.dimen.alerta_row_padding), mContext.getResources().getDimensionPixelSize(R.dimen.alerta_row_padding), mContext.getResources().getDimensionPixelSize(R.dimen.alerta_row_padding));
    }

}
