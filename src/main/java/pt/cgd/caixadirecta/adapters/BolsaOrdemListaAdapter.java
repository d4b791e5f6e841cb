/*
 * Turns a list of stock exchange orders into rows of a list view. Each row is inflated once and
 * reused, and its ViewHolder caches the row's widgets. The holder also sizes the columns as
 * fractions of the window width, using one scheme for tablets and another for phones. On every
 * bind, getView fills the fields, picks the background shape from the row's place in the list, and
 * attaches three click handlers. The handlers read the row's current position from the holder,
 * then open the order, open the edit view, or run a cancellation simulation and go to the cancel
 * view. The Context must be a PrivateHomeActivity and the root view a PrivBolsaOrdemListar,
 * because the handlers cast to both.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaCancelamentoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaCancelamentoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivBolsaOrdemAlterar;
import pt.cgd.caixadirecta.views.PrivBolsaOrdemCancelar;
import pt.cgd.caixadirecta.views.PrivBolsaOrdemListar;

/**
 * Adapter for the list of stock exchange orders
 * @see OrdemBolsaUnificada
 * @see PrivBolsaOrdemListar
 */
public class BolsaOrdemListaAdapter extends BaseAdapter{

    /**
     * Widget holder to avoid multiple findViewById()
     */
    private class ViewHolder {
        /**
         * Cached references to the row's text widgets, looked up once in createViewHolder so
         * getView does not search the view tree on every bind.
         */
        public CGDTextView especie, valor, operacao, estado, quantidade_pedida, quantidade_pendente, data_pedida, data_validade_label, data_validade, valor_moeda;
        public CGDButton editar, eliminar;
        /**
         * Position in mLista that the row currently shows. getView overwrites it on every bind,
         * and the click handlers read it when clicked rather than when attached.
         */
        public int index;
    }

    /**
     * List of orders
     */
    private List<OrdemBolsaUnificada> mLista;
    /**
     * Context
     */
    private Context mContext;
    /**
     * Parent Root View
     */
    private ViewGroup mRootView;

    /**
     * Constructor
     * Used when no values to display
     * @param context base Context
     * @param rootView the PrivBolsaOrdemListar view
     */
    public BolsaOrdemListaAdapter(Context context, ViewGroup rootView, PrivBolsaOrdemListar mainView) {
        // mLista stays null here, so getCount reports zero rows until setTransactions supplies a
        // list.
        this.mContext = context;
        this.mRootView = rootView;
    }

    /**
     * Constructor
     * @param mLista the list that initializes the adapter
     * @param context base Context
     * @param rootView the PrivBolsaOrdemListar view
     */
    public BolsaOrdemListaAdapter(List<OrdemBolsaUnificada> mLista, Context context, ViewGroup rootView, PrivBolsaOrdemListar mainView) {
        // The list is kept by reference, so later changes the caller makes to it appear in rows
        // bound afterwards.
        this.mLista = mLista;
        this.mContext = context;
        this.mRootView = rootView;
    }

    @SuppressLint("NewApi")
    private ViewHolder createViewHolder(View v, int position)
    {
        ViewHolder holder = new ViewHolder();
        // Set here for a fresh row; getView sets it again on every bind, so a reused row never
        // keeps a stale position.
        holder.index = position;

        // These ids belong to widget_priv_bolsa_ordem_lista_item. A view inflated from another
        // layout would leave these fields null and fail in getView.
        holder.editar = (CGDButton) v.findViewById(R.id.ordem_editar_button);
        holder.eliminar = (CGDButton) v.findViewById(R.id.ordem_eliminar_button);
        holder.especie = (CGDTextView) v.findViewById(R.id.ordem_especie);
        holder.valor = (CGDTextView) v.findViewById(R.id.ordem_valor);
        holder.valor_moeda = (CGDTextView) v.findViewById(R.id.ordem_valor_moeda);
        holder.operacao = (CGDTextView) v.findViewById(R.id.ordem_operacao);
        holder.estado = (CGDTextView) v.findViewById(R.id.ordem_estado);
        holder.quantidade_pedida = (CGDTextView) v.findViewById(R.id.ordem_quantidade_pedida);
        holder.quantidade_pendente = (CGDTextView) v.findViewById(R.id.ordem_quantidade_pendente);
        holder.data_validade_label = (CGDTextView) v.findViewById(R.id.ordem_data_validade_header);
        holder.data_validade = (CGDTextView) v.findViewById(R.id.ordem_data_validade);
        holder.data_pedida = (CGDTextView) v.findViewById(R.id.ordem_data_pedido);

        if (LayoutUtils.isTablet(mContext))
        {
            // Usable width is the window width minus the side padding on both sides and the row
            // padding on both sides. For a usable width of 1000 px and 20 shares, especie gets
            // 7*1000/20 = 350 px.
            int width = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2 - mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_ordem_row_padding) * 2);
            // Each row of columns adds up to 20 shares. First row: especie 7, valor 4, operacao 3,
            // estado 6. Second row: pedida 7, pendente 4, pedido 3, validade 3, empty actions 3.
            // Multiplying before dividing keeps integer precision.
            int sum = 20;

            holder.especie.getLayoutParams().width = 7*width/sum;
            // The actions container has a fixed width of two back-button widths, so estado gives
            // up 2.2 of those widths from its 6 shares. With 1000 px and a 40 px button: 300 - 88
            // = 212 px.
            holder.estado.getLayoutParams().width = (int) (6*width/sum - mContext.getResources().getDimension(R.dimen.gat_backbutton_width) * 2.2);
            holder.operacao.getLayoutParams().width = 3*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_valor_container)).getLayoutParams().width = 4*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_accoes_container)).getLayoutParams().width = (int) (mContext.getResources().getDimension(R.dimen.gat_backbutton_width) * 2);
            ((LinearLayout) v.findViewById(R.id.ordem_quantidade_pedida_container)).getLayoutParams().width = 7*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_quantidade_pendente_container)).getLayoutParams().width = 4*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_data_pedido_container)).getLayoutParams().width = 3*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_data_validade_container)).getLayoutParams().width = 3*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_accoes_empty)).getLayoutParams().width = 3*width/sum;

            ((LinearLayout) v.findViewById(R.id.empty_column_especie_valor)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_valor_operacao)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_operacao_estado)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_estado_accoes)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_pedida_pendente)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_pendente_data)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_data_data)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_data_accoes)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
        }
        else
        {
            // Phones only remove the home left padding from both sides, with no row padding. The
            // widths are in eighths.
            int width = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2);
            int sum = 8;

            // With a usable width of 800 px, every 3-share column gets 3*800/8 = 300 px and the
            // 2-share action columns get 200 px.
            holder.especie.getLayoutParams().width = 3*width/sum;
            holder.estado.getLayoutParams().width = 3*width/sum;
            holder.operacao.getLayoutParams().width = 3*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_valor_container)).getLayoutParams().width = 3*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_accoes_container)).getLayoutParams().width = 2*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_quantidade_pedida_container)).getLayoutParams().width = 3*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_quantidade_pendente_container)).getLayoutParams().width = 3*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_data_pedido_container)).getLayoutParams().width = 3*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_data_validade_container)).getLayoutParams().width = 3*width/sum;
            ((LinearLayout) v.findViewById(R.id.ordem_accoes_empty)).getLayoutParams().width = 2*width/sum;

            ((LinearLayout) v.findViewById(R.id.empty_column_especie_valor)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_valor_operacao)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_operacao_estado)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_estado_accoes)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_pedida_pendente)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_pendente_data)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_data_data)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding);
            ((LinearLayout) v.findViewById(R.id.empty_column_data_accoes)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding);

        }

        return holder;
    }

    /**
     * Sets the row background shape for its place in the list, then the row padding.
     */
    private void setRowBackground(View v, int position)
    {
        // The single-item case is checked first, so the only row of a one-item list gets its own
        // drawable instead of the top shape.
        if (mLista.size() == 1)
            v.findViewById(R.id.ordem_items).setBackgroundResource(R.drawable.transf_calendar_button);
        else if (position == 0)
            v.findViewById(R.id.ordem_items).setBackgroundResource(R.drawable.transf_form_top);
        else if (position == mLista.size() - 1)
            v.findViewById(R.id.ordem_items).setBackgroundResource(R.drawable.transf_form_bottom);
        else
            v.findViewById(R.id.ordem_items).setBackgroundResource(R.drawable.transf_form_middle);

        // Padding is reapplied after the background, because setting a background resource can
        // replace the view's padding with the drawable's own padding.
        v.findViewById(R.id.ordem_items).setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_ordem_row_padding), mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_ordem_row_padding),
                mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_ordem_row_padding), mContext.getResources().getDimensionPixelSize(R.dimen.bolsa_ordem_row_padding));
    }

    public int getCount() {
        // Zero while no list has been given, so the list view never calls getView with a null
        // mLista.
        return (mLista != null)?mLista.size():0;
    }

    /**
     * Retrieves the item selected
     * @param position the position of the item within the adapter's data set
     * @return the object selected at a position
     */
    public Object getItem(int position) {
        return (mLista != null)?mLista.get(position):null;
    }

    /**
     * Retrieves the identifier of the item selected
     * @param position the position of the item within the adapter's data set
     * @return the identifier at a position
     */
    public long getItemId(int position) {
        // Row positions serve as ids, so ids are not stable when the list is replaced or
        // reordered.
        return (mLista != null)?position:0;
    }

    /**
     * Creates views for the adapter
     * Called when a certain line of the listview is going to be displayed
     * Fill the objects views based on an OrdemBolsaUnificada
     * @param position the position of the item within the adapter's data set of the item whose view we want
     * @param convertView the old view to reuse, if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the resource's view
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        View v = convertView;

        // A fresh row is inflated and its holder stored as the view's tag, which is where getView
        // and the click handlers look for it.
        if (v == null)
        {
            LayoutInflater service = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = service.inflate(R.layout.widget_priv_bolsa_ordem_lista_item, null);

            holder = createViewHolder(v, position);
            v.setTag(holder);
        }
        else
        {
            // A reused row brings its holder back through the tag, which skips the lookups and the
            // column sizing.
            holder = (ViewHolder) v.getTag();
            if (holder == null)
                holder = createViewHolder(v, position);
        }

        // A recycled row now shows this position
        holder.index = position;
        // Called on every bind, because a reused row may have sat at a different position with a
        // different shape.
        setRowBackground(v, position);

        OrdemBolsaUnificada model = mLista.get(position);

        //Fill the views
        holder.especie.setText(model.getEspecieDesc());

        // A nonzero requested price is shown as a number with the order's decimal places. A zero
        // price shows the descriptive price text instead.
        if(model.getPrecoPedido() != 0)
        {
            // For species nature "O10" the unit beside the price is "%". For any other nature it
            // is the price currency.
            if(model.getNaturezaEspecie().equals("O10")){
                holder.valor.setText(new MonetaryValue(model.getPrecoPedido(), model.getNumeroCasasDecimais()).getValueString());
                holder.valor_moeda.setTextAndResizeFont("%", 50);
            }else{
                holder.valor.setText(new MonetaryValue(model.getPrecoPedido(), model.getNumeroCasasDecimais()).getValueString());
                holder.valor_moeda.setTextAndResizeFont(model.getPrecoPedidoMoeda(), 50);
            }
        }
        else
        {
            holder.valor.setText(model.getPrecoDesc());
            // Cleared explicitly so a reused row does not keep the previous order's unit.
            holder.valor_moeda.setTextAndResizeFont("", 50);
        }

        //Strip the plain order label from the operation description
        String bolsa_ordem_simples = Literals.getLabel(mContext, "bolsa.comprar.dadosOrdem.ordem.simples");
        // replace removes every occurrence of the label. If the label does not occur, the
        // description is shown unchanged.
        String operacao_full_desc =model.getTipoOperacaoFullDesc();
        holder.operacao.setText(operacao_full_desc.replace(bolsa_ordem_simples, ""));

        holder.estado.setText(model.getEstadoOrdemDesc());

        //Checking operation type - bonds show values as "Montante", stocks as "Quantidade"
        if(model.getNaturezaEspecie().equals("O10")){

            ((TextView)v.findViewById(R.id.ordem_quantidade_pedida_header)).setText(Literals.getLabel(mContext, "bolsa.ordem.dados.montante.pedida"));
            // For "O10" the headers become amount labels and both values are formatted with two
            // decimals. The headers are set on every bind because a reused row may have shown the
            // other kind of order.
            holder.quantidade_pedida.setText(String.valueOf(new MonetaryValue(model.getQuantidadePedidaObrigacoes(), 2).getValueMontante()));
            ((TextView)v.findViewById(R.id.ordem_quantidade_pendente_header)).setText(Literals.getLabel(mContext, "bolsa.ordem.dados.montante.pendente"));
            holder.quantidade_pendente.setText(String.valueOf(new MonetaryValue(model.getQtdRealizadaExpiradaAnuladaPendenteObrigacoes(), 2).getValueMontante()));

        }else{

            ((TextView)v.findViewById(R.id.ordem_quantidade_pedida_header)).setText(Literals.getLabel(mContext, "bolsa.ordem.dados.quantidade.pedida.titulo"));
            // Share quantities are shown as plain numbers, with no currency formatting.
            holder.quantidade_pedida.setText(String.valueOf(model.getQuantidadePedidaAccoes()));
            ((TextView)v.findViewById(R.id.ordem_quantidade_pendente_header)).setText(Literals.getLabel(mContext, "bolsa.ordem.dados.quantidade.PRE.titulo"));
            holder.quantidade_pendente.setText(String.valueOf(model.getQtdRealizadaExpiradaAnuladaPendenteAcoes()));
        }

        // The validity label is shown when the order has a validity date, and is hidden while
        // the date is blanked when it has none.
        holder.data_validade_label.setVisibility((model.getDataValidade() != null)?View.VISIBLE:View.INVISIBLE);
        // The date is parsed with SessionCache and reformatted in the session date format. A null
        // validity date gives an empty text, so a reused row does not show an old date.
        holder.data_validade.setText((model.getDataValidade() != null)?SessionCache.getDateFormat().format(SessionCache.convertStringToDate(model.getDataValidade())):"");
        // The order date is parsed without a null check, unlike the validity date above.
        holder.data_pedida.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(model.getDataOrdem())));

        // Keeps the row view so the button handlers can read the row's holder. Inside those
        // handlers, the onClick parameter is the button, not the row.
        final View viewTmp = v;

        //Deleting order (Show cancelation confirmation)
        holder.eliminar.setOnClickListener(new View.OnClickListener() {
            // Each bind sets a new listener that replaces the previous one, so only the latest
            // binding responds.
            public void onClick(View v) {
                // The loading indicator is hidden again in taskDone, whatever the response.
                LayoutUtils.showLoading(mContext);
                final int index = ((ViewHolder) viewTmp.getTag()).index;
                // The order is taken at click time, so the callback still has the right order even
                // if the row is rebound before the server answers.
                final OrdemBolsaUnificada ordem = mLista.get(index);
                SimulaCancelamentoOrdemBolsaIn model = new SimulaCancelamentoOrdemBolsaIn();
                // The simulation request carries the order's account key and the order itself.
                model.setConta(mLista.get(index).getAccountAFOrderFullKey());
                model.setOrdemBolsa(mLista.get(index).getOrdemBolsa());

                // The task is registered under BolsaOrdemCancelarSimularTask, and taskDone removes
                // that same entry before handling the response.
                ViewTaskManager.launchTask(BolsaViewModel.getOrdemCancelarSimular(model, new ServerResponseListener() {

                    public void taskDone(GenericServerResponse taskResponse) {

                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemCancelarSimularTask);
                        // handleResponse receives the Context along with the response. A null
                        // result skips navigation, but the loading indicator is still hidden
                        // below.
                        GenericOut outModel = (GenericOut) GeneralUtils.handleResponse(taskResponse, mContext);

                        // Only when the service returned data
                        if (outModel != null) {
                            SimulaCancelamentoOrdemBolsaOut modelSim = (SimulaCancelamentoOrdemBolsaOut) outModel;
                            // The order taken at click time is used, since the row may have been
                            // reused for another order meanwhile.
                            ((PrivateHomeActivity) mContext).goToView(new PrivBolsaOrdemCancelar(mContext, ordem, modelSim));
                        }

                        // Runs on both paths, so the loading indicator never stays up after a
                        // response arrives.
                        LayoutUtils.hideLoading(mContext);
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemCancelarSimularTask);
            }
        });

        //Editing order (Show editing view)
        holder.editar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position is read from the row's holder when clicked, so editing opens the
                // order the row shows now.
                final int index = ((ViewHolder) viewTmp.getTag()).index;
                ((PrivateHomeActivity) mContext).goToView(new PrivBolsaOrdemAlterar(mContext, mLista.get(index)));
            }
        });

        //(Show Order)
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Here the parameter is the row itself, which carries the holder tag. The order is
                // passed to the root list view's openOrdem.
                final int index = ((ViewHolder) v.getTag()).index;
                ((PrivBolsaOrdemListar)mRootView).openOrdem(null, mLista.get(index));
            }
        });

        // INVISIBLE rather than GONE keeps the buttons' space, so the columns stay aligned across
        // rows.
        holder.editar.setVisibility(model.isValidToEdit()?View.VISIBLE:View.INVISIBLE);
        holder.eliminar.setVisibility(model.isValidToCancel()?View.VISIBLE:View.INVISIBLE);

        return v;
    }

    /**
     * Sets the elements of an OrdemBolsaUnificada list to be shown in the Adapter
     * @param mLista the OrdemBolsaUnificada elements
     * @param rootView the PrivBolsaOrdemListar view
     */
    public void setTransactions(List<OrdemBolsaUnificada> mLista, ViewGroup rootView, PrivBolsaOrdemListar mainView) {
        // Replaces the list and root view. Rows take the new list the next time getView runs for
        // them.
        this.mLista = mLista;
        this.mRootView = rootView;
    }

}
