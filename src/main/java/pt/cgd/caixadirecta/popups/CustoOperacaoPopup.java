/*
 * Builds a popup that shows the cost breakdown of an operation: a headline total plus detail rows
 * for gross and net amounts, commissions, taxes, interest and exchange rates. Each constructor
 * inflates the layout once and caches the views that every setter writes into. Each setEncargos
 * overload maps one result type onto these rows and makes visible only the rows it fills. show
 * hands the inflated view to the PopupView base, and the getFinalX and getFinalY overrides adjust
 * the coordinates for tablets and phones. Where a charge's currency code is empty, most rows show
 * "EUR" instead.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.OperationCostsAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EncargosBolsaBeanObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaAlteracaoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.SimulacaoRequisitarChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Encargos;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.SimulacaoTransferenciaOut;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.views.PrivTransferencias;

/**
 * Layout used to display the operation's costs.<br>
 * The parent layout of these views must have the following ID's:
 * <li>R.id.custo_operacao_title</li>
 * <li>R.id.cost_description</li>
 * <li>R.id.cost_value</li>
 * <li>R.id.cost_currency</li>
 * <li>R.id.costs_list</li>
 *
 */
public class CustoOperacaoPopup extends PopupView {

    /**
     * Headline title; only setTitle writes it.
     */
    private TextView mTitle;

    /**
     * Label of the headline total row; most setEncargos overloads overwrite it with their own
     * label key.
     */
    private TextView mDescription;

    /**
     * Value of the headline total, always written as a MonetaryValue string.
     */
    private TextView mTotalCost;

    /**
     * Currency of the headline total; some overloads write the raw code here without the "EUR"
     * fallback their detail rows use.
     */
    private TextView mCostCurrency;

    /**
     * List of individual charges; only the transfer overload uses it, either binding it through
     * OperationCostsAdapter or hiding it.
     */
    private ListView mListView;

    /**
     * Root of the inflated layout; every row lookup goes through it, and show passes it to the
     * base class for display.
     */
    private View mThisView;

    /**
     * Each of the three constructors calls init after the matching super constructor, so the
     * cached views exist whether the popup is created in code or inflated from XML.
     */
    public CustoOperacaoPopup(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    public CustoOperacaoPopup(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public CustoOperacaoPopup(Context context){
        super(context);
        init(context);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the view stays detached until show
     * passes it to setView; the same findViewById results are then reused by every setter.
     */
    private void init(Context context){
        mThisView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(	R.layout
                .layout_custos_popup, null, false);

        // The popup registers itself as the close button's click listener, so closing is handled
        // by the click handling it has as a PopupView.
        mThisView.findViewById(R.id.close).setOnClickListener(this);;

        mTitle = (TextView) mThisView.findViewById(R.id.custo_operacao_title);
        mDescription = (TextView) mThisView.findViewById(R.id.cost_description);
        mTotalCost = (TextView) mThisView.findViewById(R.id.cost_value);
        mCostCurrency = (TextView) mThisView.findViewById(R.id.cost_currency);

        mListView = (ListView) mThisView.findViewById(R.id.costs_list);
    }

    /**
     * Desenha uma linha de encargos de um elemento na lista de encargos. Para cada elemento
     * emcargo, necessario acrescentar o id da view respectiva.
     *
     * @param position
     * @param ID
     */
    private void drawLineEncargo(int position,int ID,List<EncargosBolsaBeanObj> listaEncargos){
        // Fills one detail row from one entry. If the list is null or holds no entry at position,
        // the row is left untouched. If the entry is null, the row is made visible but its texts
        // keep their layout values. For example, a 3-entry list drawn at position 4 does nothing.
        if(listaEncargos!=null){
            if(listaEncargos.size()> position){
                View viewBT = mThisView.findViewById(ID);
                viewBT.setVisibility(View.VISIBLE);
                if(listaEncargos.get(position) != null)
                {
                    ((TextView) viewBT.findViewById(R.id.cost_description)).setText(listaEncargos.get(position).getTituloEncargo());
                    // The amount is reduced with longValue before wrapping it in MonetaryValue, so
                    // the row shows the same integer form MonetaryValue uses elsewhere in this
                    // class.
                    MonetaryValue auxValue = new MonetaryValue(listaEncargos.get(position).getMontanteMovimento().longValue());
                    ((TextView) viewBT.findViewById(R.id.cost_value)).setText(auxValue.getValueString());
                    ((TextView) viewBT.findViewById(R.id.cost_currency)).setText(listaEncargos.get(position).getCodMoeda() );
                }
            }

        }
    }

    /**
     * Shows a charge list with precomputed totals: the headline total, a gross row, up to nine
     * charge rows, and a net row. All three totals are wrapped directly in MonetaryValue.
     * Currencies come from the first entry when one exists.
     */
    public void setEncargos(List<EncargosBolsaBeanObj> listaEncargos,
							Long totalEncargos,
							Long totalEncargosLiquido,
							Long totalEncargosIliquido){

        mDescription.setText(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.total.titulo"));
		// Unlike the gross and net rows, the headline currency takes the first entry's code even
		// when that code is empty. It falls back to "EUR" only for a null or empty list.
		String moedaCustoTotal = "EUR";
		if(listaEncargos!=null && listaEncargos.size()>0 ){
			moedaCustoTotal = listaEncargos.get(0).getCodMoeda();
		}

        MonetaryValue auxValue = new MonetaryValue(totalEncargos);
        mTotalCost.setText(auxValue.getValueString());
        mCostCurrency.setText(moedaCustoTotal);

        // The gross row is always shown, whether or not the list has entries.
        View viewOAG = mThisView.findViewById(R.id.operation_amount_gross);
        viewOAG.setVisibility(View.VISIBLE);
		String moedaIliquido = "EUR";
		// Falls back to "EUR" for a null list, an empty list, or a first entry whose code is an
		// empty string.
		if(listaEncargos!=null && listaEncargos.size()>0  && !listaEncargos.get(0).getCodMoeda().equals("")){
			moedaIliquido = listaEncargos.get(0).getCodMoeda();
		}
		((TextView) viewOAG.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.iliquido.titulo"));
        ((TextView) viewOAG.findViewById(R.id.cost_value)).setText(new MonetaryValue(	totalEncargosIliquido).getValueString());
        ((TextView) viewOAG.findViewById(R.id.cost_currency)).setText(moedaIliquido);


		// Entries map by index onto nine fixed rows, starting at buy_tax and sell_tax. With 12
		// entries, indexes 9 to 11 are never shown; with 2 entries, only buy_tax and sell_tax
		// become visible.
		if(listaEncargos!=null && listaEncargos.size()>0 ){
			drawLineEncargo(0, R.id.buy_tax, listaEncargos);
			drawLineEncargo(1, R.id.sell_tax, listaEncargos);
			drawLineEncargo(2, R.id.encargo_3, listaEncargos);
			drawLineEncargo(3, R.id.encargo_4, listaEncargos);
			drawLineEncargo(4, R.id.encargo_5, listaEncargos);
			drawLineEncargo(5, R.id.encargo_6, listaEncargos);
			drawLineEncargo(6, R.id.encargo_7, listaEncargos);
			drawLineEncargo(7, R.id.encargo_8, listaEncargos);
			drawLineEncargo(8, R.id.encargo_9, listaEncargos);
		}
		else{
			// Without any entries, two placeholder rows are shown instead. Each uses the
			// "balance.default" label as its value and "EUR" as its currency.
			View viewBT = mThisView.findViewById(R.id.buy_tax);
			viewBT.setVisibility(View.VISIBLE);
			String moedaComissao = "EUR";
			((TextView) viewBT.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.comissao.titulo"));
			((TextView) viewBT.findViewById(R.id.cost_value)).setText(Literals.getLabel(mContext, "balance.default"));
			((TextView) viewBT.findViewById(R.id.cost_currency)).setText(moedaComissao);
		String moedaImpostoSelo = "EUR";
			View viewST = mThisView.findViewById(R.id.sell_tax);
			viewST.setVisibility(View.VISIBLE);
			((TextView) viewST.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.imposto.titulo"));
			((TextView) viewST.findViewById(R.id.cost_value)).setText(Literals.getLabel(mContext, "balance.default"));
			((TextView) viewST.findViewById(R.id.cost_currency)).setText(moedaImpostoSelo);
		}

        // The net row is always shown last, and its currency uses the same empty-code fallback as
        // the gross row.
        View viewOA = mThisView.findViewById(R.id.operation_amount_other);
        viewOA.setVisibility(View.VISIBLE);
		String s;
		if(listaEncargos!=null && listaEncargos.size()>0  && !listaEncargos.get(0).getCodMoeda().equals("")){
			s = listaEncargos.get(0).getCodMoeda();
		}
		else{
			s = "EUR";
		}
		((TextView) viewOA.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.liquido.titulo"));
        ((TextView) viewOA.findViewById(R.id.cost_value)).setText(new MonetaryValue(	totalEncargosLiquido).getValueString());
        ((TextView) viewOA.findViewById(R.id.cost_currency)).setText(s);


    }

    /**
     * Shows a transfer simulation. It writes the headline total, binds or hides the charge list,
     * and adds an amount row with its countervalue. It also adds exchange-rate rows for the buy
     * and sell rates when those are positive. The headline label is not written here, so it keeps
     * whatever the layout or an earlier call left.
     */
    public void setEncargos(SimulacaoTransferenciaOut sumResult, PrivTransferencias.TransactionType tipoTransaccao){

        MonetaryValue auxValue = sumResult.getMontanteTotalEncargos();

        mTotalCost.setText(auxValue.getValueString());
        mCostCurrency.setText(sumResult.getMoedaTotalEncargos());

        List<Encargos> encargos = sumResult.getEncargos();
        // The list is bound only when the total cost is above zero and at least one charge exists.
        // A zero total hides the list even if charges are present.
        if(auxValue.getValueLong() > 0 && encargos != null && encargos.size() > 0){
            // The adapter instance is not stored; it receives the list view and the charges
            // through its constructor.
            new OperationCostsAdapter(mListView, encargos, mThisView.getContext());
        }
        else{
            mListView.setVisibility(View.GONE);
        }

        // The amount row needs a non-null, positive countervalue. A zero or missing countervalue
        // leaves the row untouched.
        auxValue = sumResult.getContraValor();
        if(auxValue != null){
            if(auxValue.getValueLong()>0){
                // Any non-internal transfer shows the row. An internal transfer shows it only when
                // the countervalue currency is non-empty and differs from the original currency.
                // For example, internal EUR to USD shows it, while internal EUR to EUR does not.
                if (tipoTransaccao != PrivTransferencias.TransactionType.INTERNAL || (!sumResult.getMoedaContraValor().equals("")  && !sumResult.getMoedaContraValor().equals(sumResult.getMoedaOriginal()))) {
					View view = mThisView.findViewById(R.id.operation_amount);
					view.setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "pagServicos.a2.montante"));
					((TextView) view.findViewById(R.id.cost_value)).setText(sumResult.getMontante().getValueString());
					((TextView) view.findViewById(R.id.cost_currency)).setText(sumResult.getMoedaOriginal());

                    // For a non-internal transfer whose countervalue currency is empty or equal to
                    // the original, the amount row still shows but the countervalue line below is
                    // hidden again.
                    TextView countervalue = (TextView) view.findViewById(R.id.cost_counterValue);
                    // The text is the countervalue followed by its currency. getMoeda is used only
                    // when the countervalue currency is null.
                    countervalue.setText(auxValue.getValueString() + " " + (sumResult.getMoedaContraValor() != null ? sumResult.getMoedaContraValor() : sumResult.getMoeda()));
                    countervalue.setVisibility(View.VISIBLE);

                    //if internal transfer from money can be set the same currency so we could not display this information
                    if(sumResult.getMoedaContraValor() != null && (sumResult.getMoedaContraValor().equals("") || sumResult.getMoedaContraValor().equals(sumResult.getMoedaOriginal()))){
                        countervalue.setVisibility(View.GONE);
                    }

                }
            }
        }

        // The buy rate fills buy_tax, formatted from the six-decimal exchange rate by
        // OperationsUtils.parseExchangeRate. The row appears only for a non-null, positive rate.
        auxValue = sumResult.getTaxaCambioCompra();
        if(auxValue != null){
            if(auxValue.getValueLong() > 0){

                View view = mThisView.findViewById(R.id.buy_tax);
                view.setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "transferencias.exchangeRate"));
                ((TextView) view.findViewById(R.id.cost_value)).setText(OperationsUtils.parseExchangeRate(auxValue.getExchangeRate6()));
                // Only the currency view's padding changes; its text is not set by this overload.
                view.findViewById(R.id.cost_currency).setPadding(0, 0, 0, 0);
                TextView exchangeNotes = (TextView) view.findViewById(R.id.description_subtitle);
                exchangeNotes.setText(Literals.getLabel(mContext, "transferencias.exchangeNotes"));
                exchangeNotes.setVisibility(View.VISIBLE);
            }
        }

        // The sell rate follows the same rules as the buy rate but fills sell_tax, so both rows
        // can show at once.
        auxValue = sumResult.getTaxaCambioVenda();
        if(auxValue != null){
            if(auxValue.getValueLong() > 0){

                View view = mThisView.findViewById(R.id.sell_tax);
                view.setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "transferencias.exchangeRate"));
                ((TextView) view.findViewById(R.id.cost_value)).setText(OperationsUtils.parseExchangeRate(auxValue.getExchangeRate6()));
                view.findViewById(R.id.cost_currency).setPadding(0, 0, 0, 0);

                TextView exchangeNotes = (TextView) view.findViewById(R.id.description_subtitle);
                exchangeNotes.setText(Literals.getLabel(mContext, "transferencias.exchangeNotes"));
                exchangeNotes.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The title can be set before or after setEncargos, since each writes different views.
     */
    public void setTitle(String title){
        mTitle.setText(title);
    }

    /**
     * Shows a cheque request simulation: the total amount, then commission, stamp duty and cheque
     * tax rows. Each detail row is shown only when its amount is present.
     */
    public void setEncargos(SimulacaoRequisitarChequesOut sumResult){
        mDescription.setText(Literals.getLabel(mContext, "cheques.requisitar.custoOperacao.popup.total.titulo"));
        // The headline uses getMoedaEncargos as-is, while the detail rows replace an empty code
        // with "EUR".
        MonetaryValue auxValue = new MonetaryValue(sumResult.getMontanteTotal());
        mTotalCost.setText(auxValue.getValueString());
        mCostCurrency.setText(sumResult.getMoedaEncargos());



        // A null commission amount leaves operation_amount untouched. The inner null checks below
        // can then only take their non-null branch.
        if(sumResult.getMontanteEncargos()!=null){
            View view = mThisView.findViewById(R.id.operation_amount);
            view.setVisibility(View.VISIBLE);
            String s;
            s = (sumResult.getMoedaEncargos().equals(""))? "EUR" : sumResult.getMoedaEncargos();
            ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "cheques.requisitar.custoOperacao.popup.comissao.titulo"));
            ((TextView) view.findViewById(R.id.cost_value)).setText( (sumResult.getMontanteEncargos()!=null)? new MonetaryValue( sumResult.getMontanteEncargos() ).getValueString() : "");
            ((TextView) view.findViewById(R.id.cost_currency)).setText( (sumResult.getMontanteEncargos()==null)? "" : s);
        }

        String s;
        // The same fallback currency is computed again for the stamp duty row.
        s = (sumResult.getMoedaEncargos().equals(""))? "EUR" : sumResult.getMoedaEncargos();

        //IMPOSTO SELO
        if(sumResult.getMontanteImpostos()!=null){
            View view = mThisView.findViewById(R.id.buy_tax);
            view.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "cheques.requisitar.confirmar.dados.cheques.impostoSelo"));
            ((TextView) view.findViewById(R.id.cost_value)).setText((sumResult.getMontanteImpostos()!=null) ? new MonetaryValue(sumResult.getMontanteImpostos()).getValueString() :" ");
            ((TextView) view.findViewById(R.id.cost_currency)).setText((sumResult.getMontanteImpostos()==null) ? "" : s);
        }

        String s1;
        s1 = (sumResult.getMoedaEncargos().equals(""))? "EUR" : sumResult.getMoedaEncargos();
        //IMPOSTO CHEQUE
        if(sumResult.getMontanteImpostoCheque()!=null){
            // The cheque tax row needs a strictly positive amount, so zero or a negative value
            // leaves encargo_3 untouched.
            if(sumResult.getMontanteImpostoCheque()>0)
            {
                View view = mThisView.findViewById(R.id.encargo_3);
                view.setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "cheques.requisitar.confirmar.dados.cheques.impostoCheque"));
                ((TextView) view.findViewById(R.id.cost_value)).setText(new MonetaryValue(sumResult.getMontanteImpostoCheque()).getValueString());
                ((TextView) view.findViewById(R.id.cost_currency)).setText(s1);
            }
        }
    }

    /**
     *
     * Monta os valores a serem exibidos no Popup.
     * @param sumResult
     */
    public void setEncargos(SimulaAlteracaoOrdemBolsaOut sumResult){
        mDescription.setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.total.titulo"));
		String moedaCustoTotal;
        // The headline currency falls back to "EUR" only when entry 0's code is an empty string.
        if(((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getCodMoeda().equals("")){
			moedaCustoTotal = "EUR";
		}
		else{
			moedaCustoTotal = ((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getCodMoeda();
		}

        MonetaryValue auxValue = new MonetaryValue(sumResult.getOrdemBolsa().getMontanteLiqTotalEstimado());
        mTotalCost.setText(auxValue.getValueString());
        mCostCurrency.setText(moedaCustoTotal);



        // The gross row needs both an estimated gross total and a non-null first entry.
        if(sumResult.getOrdemBolsa().getMontanteIliqTotalEstimado()!=null &&
                sumResult.getOrdemBolsa().getEncargosOrdem().get(0)!=null){
            View view = mThisView.findViewById(R.id.operation_amount_gross);
            view.setVisibility(View.VISIBLE);
            String s;
			s = (((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getCodMoeda().equals("")) ? "EUR" : ((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getCodMoeda();
            ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.valorIliquido.titulo"));
            ((TextView) view.findViewById(R.id.cost_value)).setText( (sumResult.getOrdemBolsa().getMontanteIliqTotalEstimado()!=null)? new MonetaryValue(sumResult.getOrdemBolsa().getMontanteIliqTotalEstimado() ).getValueString() : "");
            ((TextView) view.findViewById(R.id.cost_currency)).setText( (sumResult.getOrdemBolsa().getMontanteIliqTotalEstimado()==null)? "" : s);
        }



        // The list null check runs before entry 0's amount is read, and the row is shown only when
        // that amount is non-null.
        if(sumResult.getOrdemBolsa().getEncargosOrdem()!=null &&
                ((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getMontanteMovimento()!=null){
            View view = mThisView.findViewById(R.id.operation_amount);
            view.setVisibility(View.VISIBLE);
            String s;
			s = (((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getCodMoeda().equals(""))? "EUR" : ((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getCodMoeda();
            ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.comissao.titulo"));
            ((TextView) view.findViewById(R.id.cost_value)).setText((sumResult.getOrdemBolsa().getEncargosOrdem().get(0)!=null && ((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getMontanteMovimento()!=null)? new MonetaryValue(((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getMontanteMovimento() ).getValueString() : "");
            ((TextView) view.findViewById(R.id.cost_currency)).setText((sumResult.getOrdemBolsa().getEncargosOrdem().get(0)==null || ((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getMontanteMovimento()==null)? "" : s);
        }



        // Entry 0's currency is computed before the null check on the list, and it is also the
        // currency of entry 1's tax row.
        String s;
		s = (((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getCodMoeda().equals(""))? "EUR" : ((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(0)).getCodMoeda();
        // Entry 1's amount decides whether the tax row in buy_tax is shown.
        if(sumResult.getOrdemBolsa().getEncargosOrdem()!=null &&
                ((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(1)).getMontanteMovimento()!=null){
            View view = mThisView.findViewById(R.id.buy_tax);
            view.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.imposto.titulo"));
            ((TextView) view.findViewById(R.id.cost_value)).setText((sumResult.getOrdemBolsa().getEncargosOrdem().get(1)!=null && ((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(1)).getMontanteMovimento()!=null)? new MonetaryValue(((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(1)).getMontanteMovimento()).getValueString() : " ");
            ((TextView) view.findViewById(R.id.cost_currency)).setText((sumResult.getOrdemBolsa().getEncargosOrdem().get(1)==null || ((EncargosBolsaBeanObj)sumResult.getOrdemBolsa().getEncargosOrdem().get(1)).getMontanteMovimento()==null)? "" : s);
        }


    }

    /**
     * Shows a trade negotiation result in the same shape as the order overload, using the
     * negotiation's net and gross values. It adds gross and net interest rows when getIsBound is
     * true. Charge entries 0 and 1 are read directly, so the charge list must hold both.
     */
    public void setEncargos(NegociacaoOut sumResult) {
    	mDescription.setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.total.titulo"));
		String moedaCustoTotal;
        if(((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda().equals("")){
			moedaCustoTotal = "EUR";
		}
		else{
			moedaCustoTotal = ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda();
		}
        // The headline shows the net value, with the currency taken from entry 0 and falling back
        // to "EUR" when it is empty.
        MonetaryValue auxValue = new MonetaryValue(sumResult.getValorLiquido());
        mTotalCost.setText(auxValue.getValueString());
        mCostCurrency.setText(moedaCustoTotal);



        if(sumResult.getValorIliquido()!=null &&
        		sumResult.getListaEncargos().get(0)!=null){
            View view = mThisView.findViewById(R.id.operation_amount_gross);
            view.setVisibility(View.VISIBLE);
            String s;
			s = (((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda().equals(""))? "EUR" : ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda();
            ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.valorIliquido.titulo"));
            ((TextView) view.findViewById(R.id.cost_value)).setText( (sumResult.getValorIliquido()!=null)? new MonetaryValue(sumResult.getValorIliquido() ).getValueString() : "");
            ((TextView) view.findViewById(R.id.cost_currency)).setText( (sumResult.getValorIliquido()==null)? "" : s);
        }


        // When bound, both interest rows are shown. Each shows a blank value and currency if its
        // own amount is null, while the row itself stays visible.
        if(sumResult.getDadosNegociacao().getIsBound()){
            View view = mThisView.findViewById(R.id.operation_juro_iliquido);
            view.setVisibility(View.VISIBLE);
            String s;
			s = (((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda().equals(""))? "EUR" : ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda();
            ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.juroIliquido.titulo"));
            ((TextView) view.findViewById(R.id.cost_value)).setText( (sumResult.getJuroIliquido()!=null)? new MonetaryValue(sumResult.getJuroIliquido() ).getValueString() : "");
            ((TextView) view.findViewById(R.id.cost_currency)).setText( (sumResult.getJuroIliquido()==null)? "" : s);

            view = mThisView.findViewById(R.id.operation_juro_liquido);
            view.setVisibility(View.VISIBLE);
			String s1 = (((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda().equals(""))? "EUR" : ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda();
            ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.juroLiquido.titulo"));
            ((TextView) view.findViewById(R.id.cost_value)).setText( (sumResult.getJuroliquido()!=null)? new MonetaryValue(sumResult.getJuroliquido() ).getValueString() : "");
            ((TextView) view.findViewById(R.id.cost_currency)).setText( (sumResult.getJuroliquido()==null)? "" : s1);
        }


        // The commission row comes from entry 0's amount, with the same visibility rule as the
        // order overload.
        if(sumResult.getListaEncargos()!=null &&
                ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getMontanteMovimento()!=null){
            View view = mThisView.findViewById(R.id.operation_amount);
            view.setVisibility(View.VISIBLE);
            String s;
			s = (((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda().equals(""))? "EUR" : ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda();
            ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.comissao.titulo"));
            ((TextView) view.findViewById(R.id.cost_value)).setText((sumResult.getListaEncargos().get(0)!=null && ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getMontanteMovimento()!=null)? new MonetaryValue(((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getMontanteMovimento() ).getValueString() : "");
            ((TextView) view.findViewById(R.id.cost_currency)).setText((sumResult.getListaEncargos().get(0)==null || ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getMontanteMovimento()==null)? "" : s);
        }



        String s;
		s = (((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda().equals(""))? "EUR" : ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(0)).getCodMoeda();
        // The tax row in buy_tax comes from entry 1's amount but uses entry 0's currency.
        if(sumResult.getListaEncargos()!=null &&
                ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(1)).getMontanteMovimento()!=null){
            View view = mThisView.findViewById(R.id.buy_tax);
            view.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.imposto.titulo"));
            ((TextView) view.findViewById(R.id.cost_value)).setText((sumResult.getListaEncargos().get(1)!=null  && ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(1)).getMontanteMovimento()!=null)? new MonetaryValue(((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(1)).getMontanteMovimento() ).getValueString() : " ");
            ((TextView) view.findViewById(R.id.cost_currency)).setText((sumResult.getListaEncargos().get(1)==null  || ((EncargosBolsaBeanObj)sumResult.getListaEncargos().get(1)).getMontanteMovimento()==null)? "" : s);
        }


	}


    /**
     * Shows a single operation charge. The headline is the charge total, and the commission and
     * stamp duty rows are always made visible with no null or zero checks.
     */
    public void setEncargos(EncargoOperacao encargoOperacao){

        mDescription.setText(Literals.getLabel(mContext, "cheques.requisitar.custoOperacao.popup.total.titulo"));
        MonetaryValue auxValue = new MonetaryValue(encargoOperacao.getMontanteEncargo());
        mTotalCost.setText(auxValue.getValueString());
        mCostCurrency.setText(encargoOperacao.getMoedaEncargo());



        String s;
        // Only the detail rows get the "EUR" fallback; the headline shows getMoedaEncargo exactly
        // as returned.
        s = (encargoOperacao.getMoedaEncargo().equals(""))? "EUR" : encargoOperacao.getMoedaEncargo();

        View view = mThisView.findViewById(R.id.operation_amount);
        view.setVisibility(View.VISIBLE);

        ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "cheques.requisitar.custoOperacao.popup.comissao.titulo"));
        ((TextView) view.findViewById(R.id.cost_value)).setText(new MonetaryValue(encargoOperacao.getComissoes()).getValueString());
        ((TextView) view.findViewById(R.id.cost_currency)).setText(s);

        view = mThisView.findViewById(R.id.buy_tax);
        view.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "cashadvance.a2.impostoSelo"));
        ((TextView) view.findViewById(R.id.cost_value)).setText(new MonetaryValue(encargoOperacao.getImpostoSelo()).getValueString());
        ((TextView) view.findViewById(R.id.cost_currency)).setText(s);
    }


    /**
     * x and y are passed unchanged to setView along with the inflated view; getFinalX and
     * getFinalY below override the base hooks that adjust coordinates.
     */
    public void show(ViewGroup parent, int x, int y){
        super.setView(mThisView, parent, x, y);
    }

    @Override
    protected int getFinalY(View parentView, int y){
        if(LayoutUtils.isTablet(getContext())){
            return y - LayoutUtils.getDdps(310, getContext());
        }
        else{
            return y;
        }
    }

    @Override
    protected int getFinalX(View parentView, int x){
        if(!LayoutUtils.isTablet(getContext()))
        {
            return 0;
        }
        return x - LayoutUtils.getDdps(265, getContext());
    }
}
