/*
 * Fills a popup that lists the costs of an operation: total, gross and net amounts, commission,
 * stamp tax, interest, cheque tax and exchange rates. The data comes from several kinds of order
 * or simulation results. init inflates one layout at construction, caches its header views and
 * list, and routes the close button to this popup. Each setEncargos overload writes labels,
 * formatted amounts and currency codes into rows of that layout and makes optional rows visible.
 * Every row holds its own cost_description, cost_value and cost_currency views, which are looked
 * up inside the row. Callers construct the popup, optionally call setTitle, call one setEncargos,
 * then call show, which hands the current mThisView to PopupView.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOrdemExecucaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaAlteracaoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.SimulacaoRequisitarChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Encargos;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.SimulacaoTransferenciaOut;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.views.PrivTransferencias;

/**
 * Currency codes fall back to "EUR" whenever a source gives an empty code. Most overloads check
 * for null before formatting each amount and show empty text when a value is missing.
 */
public class CustoOperacaoOrdensPopup extends PopupView {
	
	/**
	 * Root of the inflated content. Every row lookup in this class goes through it, and the
	 * two-order setEncargos replaces it with a different layout before filling it.
	 */
	private View mThisView;
	/**
	 * Set only from the layout inflated in init, and read only by setTitle.
	 */
	private TextView mTitle;
	/**
	 * The same cost_description id recurs inside every row. This is whichever matching view
	 * findViewById reaches first from the root, and the overloads that write the total line use it
	 * as that line's label.
	 */
	private TextView mDescription;
	/**
	 * Found the same way as mDescription, from the shared cost_value id. It receives the formatted
	 * total amount.
	 */
	private TextView mTotalCost;
	/**
	 * Found the same way as mDescription, from the shared cost_currency id. It receives the
	 * currency of the total.
	 */
	private TextView mCostCurrency;
	private View mOrdensCasadasView;
	/**
	 * Used only by the transfer overload, which either hides it or hands it to an
	 * OperationCostsAdapter.
	 */
	private ListView mListView;

	/**
	 * Each constructor calls init, so the content is inflated whichever constructor the framework
	 * or a caller uses.
	 */
	public CustoOperacaoOrdensPopup(Context context) {
		super(context);
		init(context);
	}
	
	public CustoOperacaoOrdensPopup(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}
	
	public CustoOperacaoOrdensPopup(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init(context);
	}
	
	/**
	 * Copies one charge into the row with id line: its title, its amount formatted through
	 * MonetaryValue, and its currency code. Callers pass fixed index-to-row pairs without checking
	 * the list length first.
	 */
	private void drawLineEncargo(int index, int line, List<EncargosBolsaBeanObj> listaEncargos){
		
		// A null list, or an index past the end, leaves the row untouched and hidden. For example,
		// with three charges, indexes 3 to 8 return here and only the first three rows appear.
		if (listaEncargos == null || listaEncargos.size() <= index) {
			return;
		}
		View view;
		view = mThisView.findViewById(line);
		// The row is shown before the element is checked, so a null element gives a visible row
		// that keeps the layout's own text.
		view.setVisibility(View.VISIBLE);
		if(listaEncargos.get(index) != null){
			((TextView)view.findViewById(R.id.cost_description)).setText(listaEncargos.get(index).getTituloEncargo());
			((TextView)view.findViewById(R.id.cost_value)).setText(new MonetaryValue(listaEncargos.get(index).getMontanteMovimento()).getValueString());
			((TextView)view.findViewById(R.id.cost_currency)).setText(listaEncargos.get(index).getCodMoeda());
		}
	}

	/**
	 * On tablets the popup is placed 265 dp to the left of x, converted through
	 * LayoutUtils.getDdps. If that conversion gives 530 px, x = 800 becomes 270. On phones the
	 * horizontal position is always 0.
	 */
	@Override
	protected int getFinalX(View rootView, int x) {
		if(LayoutUtils.isTablet(getContext())){
			return x-LayoutUtils.getDdps(265,getContext());
		}
		return 0;
	}

	/**
	 * On tablets the popup is moved 310 dp up from y. On phones y is returned unchanged.
	 */
	@Override
	protected int getFinalY(View rootView, int y) {
		if(LayoutUtils.isTablet(getContext())){
			return y-LayoutUtils.getDdps(310,getContext());
		}
		return y;
	}
	
	/**
	 * Runs once per instance, from every constructor. It must run before any setEncargos that
	 * reads the cached header views.
	 */
	private void init(Context context){
		// Inflated with no parent and not attached. The content only reaches the screen when show
		// passes mThisView to PopupView.setView.
		mThisView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_custos_popup, null, false);
		
		// The popup itself receives the close click, so its PopupView click handling applies.
		mThisView.findViewById(R.id.close).setOnClickListener(this);
		
		// The lookups below read from the layout just inflated. They are not refreshed if
		// mThisView is later replaced.
		mTitle = (TextView)mThisView.findViewById(R.id.custo_operacao_title);
		mDescription = (TextView)mThisView.findViewById(R.id.cost_description);
		mTotalCost = (TextView)mThisView.findViewById(R.id.cost_value);
		mCostCurrency = (TextView)mThisView.findViewById(R.id.cost_currency);
		mListView =(ListView)mThisView.findViewById(R.id.costs_list);
	}
	
	
	/**
	 * Desenha o contéudo deste popup
	 * 
	 * @param listaEncargos
	 * @param custoTotal
	 * @param valorLiquido
	 * @param valorIliquido
	 */
	public void setEncargos(List<EncargosBolsaBeanObj> listaEncargos, Long custoTotal, Long valorLiquido, Long valorIliquido){
		
		// custo total
		String moedaTotal;
		// This overload renders from a raw charge list plus three separate amounts. The total row
		// uses the cached header views; the gross and net rows use their own row views.
		mDescription.setText(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.total.titulo"));
		// Here the currency comes from the first charge whenever the list is non-empty, even if
		// that code is empty. This differs from the gross and net rows below, which also fall back
		// to "EUR" on an empty code.
		if (listaEncargos != null && listaEncargos.size() > 0) {
			moedaTotal = listaEncargos.get(0).getCodMoeda();
		} else {
			moedaTotal = "EUR";
		}
		
		// custoTotal is a Long, so it goes straight to the MonetaryValue constructor.
		// MonetaryValue.getValueString produces the displayed text.
		MonetaryValue auxValue = new MonetaryValue(custoTotal);
		mTotalCost.setText(auxValue.getValueString());
		mCostCurrency.setText(moedaTotal);
		
		// valor iliquido
		String moedaIlquido;
		// The gross-amount row is always shown, whether or not a value or charges were given.
		View iliquidoRoot = mThisView.findViewById(R.id.operation_amount_gross);
		iliquidoRoot.setVisibility(View.VISIBLE);
		// The currency falls back to "EUR" when the list is null or empty, or when its first code
		// is "". A list whose first code is "USD" shows "USD".
		if (listaEncargos != null && listaEncargos.size() > 0 && !listaEncargos.get(0).getCodMoeda().equals("")) {
			moedaIlquido = listaEncargos.get(0).getCodMoeda();
		} else {
			moedaIlquido = "EUR";
		}
		
		((TextView)iliquidoRoot.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.iliquido.titulo"));
		((TextView)iliquidoRoot.findViewById(R.id.cost_value)).setText(new MonetaryValue(valorIliquido).getValueString());
		((TextView)iliquidoRoot.findViewById(R.id.cost_currency)).setText(moedaIlquido);
		
		//comissao e imposto selo
		if (listaEncargos != null && listaEncargos.size() > 0) {

			// Fixed mapping: charge 0 goes to buy_tax, charge 1 to sell_tax, and charges 2 to 8 to
			// encargo_3 through encargo_9. Charges beyond the ninth are not shown.
			drawLineEncargo(0,R.id.buy_tax, listaEncargos);
			drawLineEncargo(1,R.id.sell_tax, listaEncargos);
			drawLineEncargo(2,R.id.encargo_3, listaEncargos);
			drawLineEncargo(3,R.id.encargo_4, listaEncargos);
			drawLineEncargo(4,R.id.encargo_5, listaEncargos);
			drawLineEncargo(5,R.id.encargo_6, listaEncargos);
			drawLineEncargo(6,R.id.encargo_7, listaEncargos);
			drawLineEncargo(7,R.id.encargo_8, listaEncargos);
			drawLineEncargo(8,R.id.encargo_9, listaEncargos);
		} else {

			// With no charges, commission and stamp-tax rows are still shown, each with the
			// balance.default label as its value and "EUR" as its currency.
			View commission, taxStamp;
			String moedaComissao, moedaImpostoSelo;

			commission = mThisView.findViewById(R.id.buy_tax);
			commission.setVisibility(View.VISIBLE);
			moedaComissao = "EUR";
			((TextView)commission.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.comissao.titulo"));
			((TextView)commission.findViewById(R.id.cost_value)).setText(Literals.getLabel(mContext, "balance.default"));
			((TextView)commission.findViewById(R.id.cost_currency)).setText(moedaComissao);

			moedaImpostoSelo = "EUR";
			taxStamp = mThisView.findViewById(R.id.sell_tax);
			taxStamp.setVisibility(View.VISIBLE);
			((TextView)taxStamp.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.imposto.titulo"));
			((TextView)taxStamp.findViewById(R.id.cost_value)).setText(Literals.getLabel(mContext, "balance.default"));
			((TextView)taxStamp.findViewById(R.id.cost_currency)).setText(moedaImpostoSelo);
		}
		
		// valor líquido
		String moedaLiquido;
		// The net-amount row follows the same currency rule as the gross row and is always made
		// visible.
		View liquidoRoot = mThisView.findViewById(R.id.operation_amount_other);
		liquidoRoot.setVisibility(View.VISIBLE);
		if (listaEncargos != null && listaEncargos.size() > 0 && !listaEncargos.get(0).getCodMoeda().equals("")) {
			moedaLiquido = listaEncargos.get(0).getCodMoeda();
		} else {
			moedaLiquido = "EUR";
		}
		((TextView)liquidoRoot.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.liquido.titulo"));
		((TextView)liquidoRoot.findViewById(R.id.cost_value)).setText(new MonetaryValue(valorLiquido).getValueString());
		((TextView)liquidoRoot.findViewById(R.id.cost_currency)).setText(moedaLiquido);
	}
	
	/**
	 * Desenha o contéudo deste popup para duas ordens, usando o layout layout_custos_ordens_casadas_popup
	 * 
	 * @param ordem1 dados da primeira ordem
	 * @param ordem2 dados da segunda ordem
	 */
	public void setEncargos(NegociacaoOrdemExecucaoOut ordem1, NegociacaoOrdemExecucaoOut ordem2){
		
		// This overload switches to a layout with two column sets and fills rows of order 1, then
		// the rows suffixed 2 for order 2. The close listener is wired again because the new
		// layout has its own close view.
		mThisView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_custos_ordens_casadas_popup, null, false);
		mThisView.findViewById(R.id.close).setOnClickListener(this);
		
		//ORDEM 1
		
		// custo total
		if(ordem1.getValorLiquido() != null){
			// The row named operation_amount_gross here holds the total label with order 1's net
			// value. The locals below shadow the cached fields, which still belong to the earlier
			// layout.
			View totalRoot = mThisView.findViewById(R.id.operation_amount_gross);
			TextView mDescription = (TextView)totalRoot.findViewById(R.id.cost_description);
			TextView mTotalCost = (TextView)totalRoot.findViewById(R.id.cost_value);
			TextView mCostCurrency = (TextView)totalRoot.findViewById(R.id.cost_currency);
			
			mDescription.setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.total.titulo"));
			String moedaTotal;
			// getMoedaOperacao is called without a null check. Only an empty string selects "EUR".
			if(ordem1.getMoedaOperacao().equals(""))
				moedaTotal="EUR";
			else
				moedaTotal=ordem1.getMoedaOperacao();
			// The value is unboxed with longValue before formatting.
			MonetaryValue auxValue = new MonetaryValue(ordem1.getValorLiquido().longValue());
			mTotalCost.setText(auxValue.getValueString());
			mCostCurrency.setText(moedaTotal);
		}
		
		// valor iliquido
		if(ordem1.getValorIliquido() != null){
			// The null checks inside this block repeat the outer guard, so the formatted value and
			// currency are always the ones written here.
			View iliquidoRoot = mThisView.findViewById(R.id.operation_amount_iliquido);
			
			String moedaIliquido;
			if(ordem1.getMoedaOperacao().equals(""))
				moedaIliquido="EUR";
			else
				moedaIliquido=ordem1.getMoedaOperacao();
			((TextView)iliquidoRoot.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.valorIliquido.titulo"));
			((TextView)iliquidoRoot.findViewById(R.id.cost_value)).setText(ordem1.getValorIliquido() != null ? new MonetaryValue(ordem1.getValorIliquido()).getValueString() : "");
			((TextView)iliquidoRoot.findViewById(R.id.cost_currency)).setText(ordem1.getValorIliquido() == null ? "" : moedaIliquido);
		
		}

		//comissao
		if(ordem1.getListaEncargos()!= null){
		// When the charge list is non-null, element 0 is treated as the commission and element 1
		// as the stamp tax. The list must hold at least two entries for the index calls to
		// succeed.
		if( ordem1.getListaEncargos().get(0).getMontanteMovimento() != null){
			
			// The commission row is shown only when the first charge has an amount. Otherwise it
			// keeps the layout's default visibility.
			View commission = mThisView.findViewById(R.id.operation_amount);
			commission.setVisibility(View.VISIBLE);
			String moedaComissao;
			if(ordem1.getListaEncargos().get(0).getCodMoeda().equals(""))
				moedaComissao="EUR";
			else
				moedaComissao=ordem1.getListaEncargos().get(0).getCodMoeda();
			((TextView)commission.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.comissao.titulo"));
			((TextView)commission.findViewById(R.id.cost_value)).setText(ordem1.getListaEncargos().get(0) == null || ordem1.getListaEncargos().get(0).getMontanteMovimento() == null ? "" : new MonetaryValue(ordem1.getListaEncargos().get(0).getMontanteMovimento()).getValueString());
			((TextView)commission.findViewById(R.id.cost_currency)).setText(ordem1.getListaEncargos().get(0) == null || ordem1.getListaEncargos().get(0).getMontanteMovimento() == null ? "" : moedaComissao);
		}
		}

		//imposto selo
		if(ordem1.getListaEncargos()!= null){
		// The stamp-tax row uses the first charge's currency, not the second's. When the value is
		// missing it shows a single space.
		if( ordem1.getListaEncargos().get(1).getMontanteMovimento() != null){
			
			View taxStamp = mThisView.findViewById(R.id.buy_tax);
			taxStamp.setVisibility(View.VISIBLE);
			
			String moedaImpostoSelo;
			if(ordem1.getListaEncargos().get(0).getCodMoeda().equals(""))
				moedaImpostoSelo="EUR";
			else
				moedaImpostoSelo=ordem1.getListaEncargos().get(0).getCodMoeda();
			
			((TextView)taxStamp.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.imposto.titulo"));
			((TextView)taxStamp.findViewById(R.id.cost_value)).setText(ordem1.getListaEncargos().get(1) == null || ordem1.getListaEncargos().get(1).getMontanteMovimento() == null ? " " : new MonetaryValue(ordem1.getListaEncargos().get(1).getMontanteMovimento()).getValueString());
			((TextView)taxStamp.findViewById(R.id.cost_currency)).setText(ordem1.getListaEncargos().get(1) == null || ordem1.getListaEncargos().get(1).getMontanteMovimento() == null ? "" : moedaImpostoSelo);
		}
		}

		
		//ORDEM 2
		
		// custo total
		if(ordem2.getValorLiquido() != null){
			// Order 2 repeats order 1's logic against the rows suffixed 2, reading only from
			// ordem2.
			View totalRoot = mThisView.findViewById(R.id.operation_amount_gross2);
			TextView mDescription = (TextView)totalRoot.findViewById(R.id.cost_description);
			TextView mTotalCost = (TextView)totalRoot.findViewById(R.id.cost_value);
			TextView mCostCurrency = (TextView)totalRoot.findViewById(R.id.cost_currency);
			
			mDescription.setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.total.titulo"));
			String moedaTotal;
			if(ordem2.getMoedaOperacao().equals(""))
				moedaTotal="EUR";
			else
				moedaTotal=ordem2.getMoedaOperacao();
			MonetaryValue auxValue = new MonetaryValue(ordem2.getValorLiquido().longValue());
			mTotalCost.setText(auxValue.getValueString());
			mCostCurrency.setText(moedaTotal);
		}
		
		// valor iliquido
		if(ordem2.getValorIliquido() != null){
			View iliquidoRoot = mThisView.findViewById(R.id.operation_amount_iliquido2);
			
			String moedaIliquido;
			if(ordem2.getMoedaOperacao().equals(""))
				moedaIliquido="EUR";
			else
				moedaIliquido=ordem2.getMoedaOperacao();
			((TextView)iliquidoRoot.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.valorIliquido.titulo"));
			((TextView)iliquidoRoot.findViewById(R.id.cost_value)).setText(ordem2.getValorIliquido() != null ? new MonetaryValue(ordem2.getValorIliquido()).getValueString() : "");
			((TextView)iliquidoRoot.findViewById(R.id.cost_currency)).setText(ordem2.getValorIliquido() == null ? "" : moedaIliquido);
		
		}

		//comissao
		if(ordem2.getListaEncargos()!= null){
		// Same two-entry precondition on ordem2's charge list as for order 1.
		if( ordem2.getListaEncargos().get(0).getMontanteMovimento() != null){
			
			View commission = mThisView.findViewById(R.id.operation_amount2);
			commission.setVisibility(View.VISIBLE);
			String moedaComissao;
			if(ordem2.getListaEncargos().get(0).getCodMoeda().equals(""))
				moedaComissao="EUR";
			else
				moedaComissao=ordem2.getListaEncargos().get(0).getCodMoeda();
			((TextView)commission.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.comissao.titulo"));
			((TextView)commission.findViewById(R.id.cost_value)).setText(ordem2.getListaEncargos().get(0) == null || ordem2.getListaEncargos().get(0).getMontanteMovimento() == null ? "" : new MonetaryValue(ordem2.getListaEncargos().get(0).getMontanteMovimento()).getValueString());
			((TextView)commission.findViewById(R.id.cost_currency)).setText(ordem2.getListaEncargos().get(0) == null || ordem2.getListaEncargos().get(0).getMontanteMovimento() == null ? "" : moedaComissao);
		}
		}

		//imposto selo
		if(ordem2.getListaEncargos()!= null){
		if( ordem2.getListaEncargos().get(1).getMontanteMovimento() != null){
			
			// Stamp tax for order 2 goes into buy_tax2, with its currency again taken from element
			// 0.
			View taxStamp = mThisView.findViewById(R.id.buy_tax2);
			taxStamp.setVisibility(View.VISIBLE);
			
			String moedaImpostoSelo;
			if(ordem2.getListaEncargos().get(0).getCodMoeda().equals(""))
				moedaImpostoSelo="EUR";
			else
				moedaImpostoSelo=ordem2.getListaEncargos().get(0).getCodMoeda();
			
			((TextView)taxStamp.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.imposto.titulo"));
			((TextView)taxStamp.findViewById(R.id.cost_value)).setText(ordem2.getListaEncargos().get(1) == null || ordem2.getListaEncargos().get(1).getMontanteMovimento() == null ? " " : new MonetaryValue(ordem2.getListaEncargos().get(1).getMontanteMovimento()).getValueString());
			((TextView)taxStamp.findViewById(R.id.cost_currency)).setText(ordem2.getListaEncargos().get(1) == null || ordem2.getListaEncargos().get(1).getMontanteMovimento() == null ? "" : moedaImpostoSelo);
		}
		}
		
	}
	
	/**
	 * Desenha o contéudo deste popup
	 * 
	 * @param sumResult dados da negociação
	 */
	public void setEncargos(NegociacaoOut sumResult){
		
		// custo total
		mDescription.setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.total.titulo"));
		// This overload fills the layout from init. It requires a non-null charge list with at
		// least two entries, a non-null getValorLiquido and non-null getDadosNegociacao. Element 0
		// supplies both the currency and the commission, and element 1 supplies the stamp tax.
		String moedaTotal;
		if(sumResult.getListaEncargos().get(0).getCodMoeda().equals(""))//verificar se vem a moeda
			moedaTotal="EUR";
		else
			moedaTotal=sumResult.getListaEncargos().get(0).getCodMoeda();
		// The total line shows the net value, unboxed with longValue.
		MonetaryValue auxValue = new MonetaryValue(sumResult.getValorLiquido().longValue());
		mTotalCost.setText(auxValue.getValueString());
		mCostCurrency.setText(moedaTotal);
		
		// valor iliquido
		if(sumResult.getValorIliquido() != null && sumResult.getListaEncargos().get(0) != null){
			// The gross row is filled only when both the gross value and the first charge are
			// non-null.
			View iliquidoRoot = mThisView.findViewById(R.id.operation_amount_gross);
			
			String moedaIliquido;
			if(sumResult.getListaEncargos().get(0).getCodMoeda().equals(""))
				moedaIliquido="EUR";
			else
				moedaIliquido=sumResult.getListaEncargos().get(0).getCodMoeda();
			((TextView)iliquidoRoot.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.valorIliquido.titulo"));
			((TextView)iliquidoRoot.findViewById(R.id.cost_value)).setText(sumResult.getValorIliquido() != null ? new MonetaryValue(sumResult.getValorIliquido()).getValueString() : "");
			((TextView)iliquidoRoot.findViewById(R.id.cost_currency)).setText(sumResult.getValorIliquido() == null ? "" : moedaIliquido);
		}
		
		//juros iliquido
		if(sumResult.getDadosNegociacao().getIsBound()){
			// This block runs only when getIsBound is true. It fills a gross and a net interest
			// row, each with empty text when its interest value is null, and takes the currency
			// from the first charge.
			View juroIliq = mThisView.findViewById(R.id.operation_juro_iliquido);
			String moedaJuroIliquido;
			if(sumResult.getListaEncargos().get(0).getCodMoeda().equals(""))//verificar se vem a moeda
				moedaJuroIliquido="EUR";
			else
				moedaJuroIliquido=sumResult.getListaEncargos().get(0).getCodMoeda();
			
			((TextView)juroIliq.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.juroIliquido.titulo"));
			((TextView)juroIliq.findViewById(R.id.cost_value)).setText(sumResult.getJuroIliquido() != null ? new MonetaryValue(sumResult.getJuroIliquido().longValue()).getValueString() : "");
			((TextView)juroIliq.findViewById(R.id.cost_currency)).setText(sumResult.getJuroIliquido() == null ? "" : moedaJuroIliquido);
			
			//juros liquido
			View juroLiquido = mThisView.findViewById(R.id.operation_juro_liquido);
			// Only the net interest row is explicitly made visible here.
			juroLiquido.setVisibility(View.VISIBLE);
			String moedaJuroLiquido;
			if(sumResult.getListaEncargos().get(0).getCodMoeda().equals(""))//verificar se vem a moeda
				moedaJuroLiquido="EUR";
			else
				moedaJuroLiquido=sumResult.getListaEncargos().get(0).getCodMoeda();
			
			((TextView)juroLiquido.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.juroLiquido.titulo"));
			((TextView)juroLiquido.findViewById(R.id.cost_value)).setText(sumResult.getJuroliquido() != null ? new MonetaryValue(sumResult.getJuroliquido().longValue()).getValueString() : "");
			((TextView)juroLiquido.findViewById(R.id.cost_currency)).setText(sumResult.getJuroliquido() == null ? "" : moedaJuroLiquido);
		}

		//comissao
		if(sumResult.getListaEncargos()!= null){
		// The commission row is filled only when the first charge has an amount. Its visibility is
		// not changed in this overload.
		if( sumResult.getListaEncargos().get(0).getMontanteMovimento() != null){
			
			View commission = mThisView.findViewById(R.id.operation_amount);
			String moedaComissao;
			if(sumResult.getListaEncargos().get(0).getCodMoeda().equals(""))
				moedaComissao="EUR";
			else
				moedaComissao=sumResult.getListaEncargos().get(0).getCodMoeda();
			((TextView)commission.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.comissao.titulo"));
			((TextView)commission.findViewById(R.id.cost_value)).setText(sumResult.getListaEncargos().get(0) == null || sumResult.getListaEncargos().get(0).getMontanteMovimento() == null ? "" : new MonetaryValue(sumResult.getListaEncargos().get(0).getMontanteMovimento()).getValueString());
			((TextView)commission.findViewById(R.id.cost_currency)).setText(sumResult.getListaEncargos().get(0) == null || sumResult.getListaEncargos().get(0).getMontanteMovimento() == null ? "" : moedaComissao);
		}
		}
		
		// A currency computed once from the first charge, used below for the stamp-tax row.
		String moedaComissao;
		if(sumResult.getListaEncargos().get(0).getCodMoeda().equals(""))
			moedaComissao="EUR";
		else
			moedaComissao=sumResult.getListaEncargos().get(0).getCodMoeda();
		//imposto selo
		if(sumResult.getListaEncargos()!= null){
		// The stamp tax is read from element 1 and shows a single space when that entry or its
		// amount is missing.
		if( sumResult.getListaEncargos().get(1).getMontanteMovimento() != null){
			
			View taxStamp = mThisView.findViewById(R.id.buy_tax);
			
			((TextView)taxStamp.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.imposto.titulo"));
			((TextView)taxStamp.findViewById(R.id.cost_value)).setText(sumResult.getListaEncargos().get(1) != null && sumResult.getListaEncargos().get(1).getMontanteMovimento() != null ? new MonetaryValue(sumResult.getListaEncargos().get(1).getMontanteMovimento()).getValueString() : " ");
			((TextView)taxStamp.findViewById(R.id.cost_currency)).setText(sumResult.getListaEncargos().get(1) == null || sumResult.getListaEncargos().get(1).getMontanteMovimento() == null ? "" : moedaComissao);
		}
		}

	}
	
	/**
	 * Desenha o contéudo deste popup para alteração de ordem
	 * 
	 * @param sumResult corresponde aos dados retornados para simulação da alteração de uma ordem
	 */
	public void setEncargos(SimulaAlteracaoOrdemBolsaOut sumResult){
		
		// custo total
		mDescription.setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.total.titulo"));
		// This overload reads everything from getOrdemBolsa. The total line uses
		// getMontanteLiqTotalEstimado, and the charge list from getEncargosOrdem needs at least
		// two entries, as in the NegociacaoOut overload.
		String moedaTotal;
		if(sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getCodMoeda().equals(""))//verificar se vem a moeda
			moedaTotal="EUR";
		else
			moedaTotal=sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getCodMoeda();
		// The estimated net total is unboxed with longValue before formatting.
		MonetaryValue auxValue = new MonetaryValue(sumResult.getOrdemBolsa().getMontanteLiqTotalEstimado().longValue());
		mTotalCost.setText(auxValue.getValueString());
		mCostCurrency.setText(moedaTotal);
		
		// valor iliquido
		if(sumResult.getOrdemBolsa().getMontanteIliqTotalEstimado() != null && sumResult.getOrdemBolsa().getEncargosOrdem().get(0) != null){
			// Unlike the NegociacaoOut overload, this one also makes the gross row visible.
			View iliquidoRoot = mThisView.findViewById(R.id.operation_amount_gross);
			iliquidoRoot.setVisibility(View.VISIBLE);
			
			String moedaIliquido;
			if(sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getCodMoeda().equals(""))
				moedaIliquido="EUR";
			else
				moedaIliquido=sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getCodMoeda();
			((TextView)iliquidoRoot.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.valorIliquido.titulo"));
			((TextView)iliquidoRoot.findViewById(R.id.cost_value)).setText(sumResult.getOrdemBolsa().getMontanteIliqTotalEstimado() != null ? new MonetaryValue(sumResult.getOrdemBolsa().getMontanteIliqTotalEstimado().longValue()).getValueString() : "");
			((TextView)iliquidoRoot.findViewById(R.id.cost_currency)).setText(sumResult.getOrdemBolsa().getMontanteIliqTotalEstimado() == null ? "" : moedaIliquido);
		}

		//comissao
		if(sumResult.getOrdemBolsa().getEncargosOrdem()!= null){
		// The commission comes from element 0 of the order's charges, and its row is made visible.
		if( sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getMontanteMovimento() != null){
			
			View commission = mThisView.findViewById(R.id.operation_amount);
			commission.setVisibility(View.VISIBLE);
			String moedaComissao;
			if(sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getCodMoeda().equals(""))
				moedaComissao="EUR";
			else
				moedaComissao=sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getCodMoeda();
			((TextView)commission.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.comissao.titulo"));
			((TextView)commission.findViewById(R.id.cost_value)).setText(sumResult.getOrdemBolsa().getEncargosOrdem().get(0) == null || sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getMontanteMovimento() == null ? "" : new MonetaryValue(sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getMontanteMovimento()).getValueString());
			((TextView)commission.findViewById(R.id.cost_currency)).setText(sumResult.getOrdemBolsa().getEncargosOrdem().get(0) == null || sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getMontanteMovimento() == null ? "" : moedaComissao);
		}
		}
		
		// A currency taken from the first charge and shared with the stamp-tax row below.
		String moedaComissao;
		if(sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getCodMoeda().equals(""))
			moedaComissao="EUR";
		else
			moedaComissao=sumResult.getOrdemBolsa().getEncargosOrdem().get(0).getCodMoeda();
		//imposto selo
		if(sumResult.getOrdemBolsa().getEncargosOrdem()!= null){
		// The stamp tax comes from element 1, shows a single space when missing, and its row is
		// made visible.
		if( sumResult.getOrdemBolsa().getEncargosOrdem().get(1).getMontanteMovimento() != null){
			
			View taxStamp = mThisView.findViewById(R.id.buy_tax);
			taxStamp.setVisibility(View.VISIBLE);
			
			((TextView)taxStamp.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "bolsa.comprar.custoOperacao.popup.imposto.titulo"));
			((TextView)taxStamp.findViewById(R.id.cost_value)).setText(sumResult.getOrdemBolsa().getEncargosOrdem().get(1) != null && sumResult.getOrdemBolsa().getEncargosOrdem().get(1).getMontanteMovimento() != null ? new MonetaryValue(sumResult.getOrdemBolsa().getEncargosOrdem().get(1).getMontanteMovimento()).getValueString() : " ");
			((TextView)taxStamp.findViewById(R.id.cost_currency)).setText(sumResult.getOrdemBolsa().getEncargosOrdem().get(1) == null || sumResult.getOrdemBolsa().getEncargosOrdem().get(1).getMontanteMovimento() == null ? "" : moedaComissao);
		}
		}

	}
	/**
	 * Desenha o contéudo deste popup
	 * 
	 * @param sumResult dados da simulação da requisição de cheques
	 */
	public void setEncargos(SimulacaoRequisitarChequesOut sumResult){
		
		// custo total
		mDescription.setText(Literals.getLabel(mContext, "cheques.requisitar.custoOperacao.popup.total.titulo"));
		// This overload fills the total line for a cheque request. Its currency is
		// getMoedaEncargos as given, with no "EUR" fallback, while the rows below do fall back on
		// an empty code.
		MonetaryValue auxValue = new MonetaryValue(sumResult.getMontanteTotal());
		mTotalCost.setText(auxValue.getValueString());
		mCostCurrency.setText(sumResult.getMoedaEncargos());
		
		//comissao
		if(sumResult.getMontanteEncargos() != null){
			
			// The commission row appears only when getMontanteEncargos is non-null.
			View commission = mThisView.findViewById(R.id.operation_amount);
			commission.setVisibility(View.VISIBLE);
			String moedaComissao;
			if(sumResult.getMoedaEncargos().equals(""))
				moedaComissao="EUR";
			else
				moedaComissao=sumResult.getMoedaEncargos();
			((TextView)commission.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "cheques.requisitar.custoOperacao.popup.comissao.titulo"));
			((TextView)commission.findViewById(R.id.cost_value)).setText(sumResult.getMontanteEncargos() != null ? new MonetaryValue(sumResult.getMontanteEncargos()).getValueString() : "");
			((TextView)commission.findViewById(R.id.cost_currency)).setText(sumResult.getMontanteEncargos() == null ? "" : moedaComissao);
		}
		
		// Recomputes the fallback currency for the stamp-tax row from the same getMoedaEncargos.
		String moedaComissao;
		if(sumResult.getMoedaEncargos().equals(""))
			moedaComissao="EUR";
		else
			moedaComissao=sumResult.getMoedaEncargos();
		//imposto selo
		if(sumResult.getMontanteImpostos() != null){
			
			// Stamp tax uses the buy_tax row and appears only when getMontanteImpostos is
			// non-null.
			View taxStamp = mThisView.findViewById(R.id.buy_tax);
			taxStamp.setVisibility(View.VISIBLE);
			
			((TextView)taxStamp.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "cheques.requisitar.confirmar.dados.cheques.impostoSelo"));
			((TextView)taxStamp.findViewById(R.id.cost_value)).setText(sumResult.getMontanteImpostos() != null ? new MonetaryValue(sumResult.getMontanteImpostos()).getValueString() : " ");
			((TextView)taxStamp.findViewById(R.id.cost_currency)).setText(sumResult.getMontanteImpostos() == null ? "" : moedaComissao);
		}
		
		// The same fallback currency again, for the cheque-tax row.
		String moedaImpostoSelo;
		if(sumResult.getMoedaEncargos().equals(""))
			moedaImpostoSelo="EUR";
		else
			moedaImpostoSelo=sumResult.getMoedaEncargos();
		//imposto cheque
		if(sumResult.getMontanteImpostoCheque() != null && sumResult.getMontanteImpostoCheque()>0){
			
			// The cheque tax appears in the encargo_3 row only when it is non-null and strictly
			// positive, so zero hides it. The local name taxStamp is reused for this row.
			View taxStamp = mThisView.findViewById(R.id.encargo_3);
			taxStamp.setVisibility(View.VISIBLE);
			((TextView)taxStamp.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "cheques.requisitar.confirmar.dados.cheques.impostoCheque"));
			((TextView)taxStamp.findViewById(R.id.cost_value)).setText(new MonetaryValue(sumResult.getMontanteImpostoCheque()).getValueString());
			((TextView)taxStamp.findViewById(R.id.cost_currency)).setText(moedaImpostoSelo);
		}
		
	}
	
	/**
	 * Fills the popup for a transfer simulation. It shows the total charges, an itemised charge
	 * list, the transferred amount with its counter-value, and buy and sell exchange rates, each
	 * part conditional on its source value. tipoTransaccao decides whether an internal transfer
	 * without a currency change shows the amount row.
	 */
	public void setEncargos (SimulacaoTransferenciaOut sumResult, PrivTransferencias.TransactionType tipoTransaccao){
		
		// Reused for each source value in turn: total charges, counter-value, buy rate, then sell
		// rate.
		MonetaryValue auxValue;
		TextView countervalue;
		
		//Custo total
		auxValue = sumResult.getMontanteTotalEncargos();
		// The total is already a MonetaryValue here. Its currency comes from getMoedaTotalEncargos
		// without a "EUR" fallback.
		mTotalCost.setText(auxValue.getValueString());
		mCostCurrency.setText(sumResult.getMoedaTotalEncargos());
		
		//Encargos
		List<Encargos> encargos = sumResult.getEncargos();
		// The list is hidden when the total is zero or negative, or when there are no charges.
		// Otherwise an OperationCostsAdapter is constructed with the list view and the charges,
		// and no reference to it is kept here.
		if (auxValue.getValueLong() <= 0 || encargos == null || encargos.size() <= 0) {
			mListView.setVisibility(View.GONE);
		} else {
			new OperationCostsAdapter(mListView, encargos, mThisView.getContext());
		}
		
		//Montante da operação
		auxValue = sumResult.getContraValor();
		// The amount row is considered only for a non-null, strictly positive counter-value.
		if (auxValue != null && auxValue.getValueLong() > 0) {
			View amount;
			// An internal transfer whose counter-value currency is empty or equals the original
			// currency shows no amount row. An internal transfer from "EUR" to "USD" does show it.
			if (tipoTransaccao == PrivTransferencias.TransactionType.INTERNAL && 
					("".equals(sumResult.getMoedaContraValor()) || (sumResult.getMoedaContraValor() != null && sumResult.getMoedaContraValor().equals(sumResult.getMoedaOriginal())))){
				
			} else {
				
				// The amount row shows the original amount and currency, with the counter-value on
				// an extra line.
				amount = mThisView.findViewById(R.id.operation_amount);
				amount.setVisibility(View.VISIBLE);
				
				((TextView)amount.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "pagServicos.a2.montante"));
				((TextView)amount.findViewById(R.id.cost_value)).setText(sumResult.getMontante().getValueString());
				((TextView)amount.findViewById(R.id.cost_currency)).setText(sumResult.getMoedaOriginal());
				countervalue = (TextView)amount.findViewById(R.id.cost_counterValue);
				// The counter-value line reads value, space, currency. It uses getMoeda when the
				// counter-value currency is null.
				countervalue.setText(auxValue.getValueString() + " " + (sumResult.getMoedaContraValor()!=null?sumResult.getMoedaContraValor():sumResult.getMoeda()));
				countervalue.setVisibility(View.VISIBLE);
				// For transfers that reach this branch, the counter-value line is hidden again
				// when its currency is empty or matches the original. An external "USD" to "USD"
				// transfer therefore shows the amount without a second line.
				if ("".equals(sumResult.getMoedaContraValor()) || (sumResult.getMoedaContraValor() != null && sumResult.getMoedaContraValor().equals(sumResult.getMoedaOriginal()))){
					countervalue.setVisibility(View.GONE);
				}
			}
		}
		
		//Taxa cambio compra
		auxValue = sumResult.getTaxaCambioCompra();
		// The buy rate goes into the buy_tax row only when positive. It is formatted from
		// getExchangeRate6 through OperationsUtils.parseExchangeRate.
		if(auxValue != null && auxValue.getValueLong() > 0){
			View exchange;
			
				exchange = mThisView.findViewById(R.id.buy_tax);
				exchange.setVisibility(View.VISIBLE);
				
				((TextView)exchange.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "transferencias.exchangeRate"));
				((TextView)exchange.findViewById(R.id.cost_value)).setText(OperationsUtils.parseExchangeRate(auxValue.getExchangeRate6()));
				// The currency view gets no text in rate rows, and its padding is cleared.
				exchange.findViewById(R.id.cost_currency).setPadding(0, 0, 0, 0);
				
				// The row's subtitle view, hidden otherwise, carries the exchange-rate notes
				// label.
				TextView exchangeNotes = (TextView)exchange.findViewById(R.id.description_subtitle);
				exchangeNotes.setText(Literals.getLabel(mContext, "transferencias.exchangeNotes"));
				exchangeNotes.setVisibility(View.VISIBLE);
		}
		
		//Taxa cambio venda
		auxValue = sumResult.getTaxaCambioVenda();
		// The sell rate mirrors the buy rate but uses the sell_tax row.
		if(auxValue != null && auxValue.getValueLong() > 0){
			View exchange;
				exchange = mThisView.findViewById(R.id.sell_tax);
				exchange.setVisibility(View.VISIBLE);
				
				((TextView)exchange.findViewById(R.id.cost_description)).setText(Literals.getLabel(mContext, "transferencias.exchangeRate"));
				((TextView)exchange.findViewById(R.id.cost_value)).setText(OperationsUtils.parseExchangeRate(auxValue.getExchangeRate6()));
				exchange.findViewById(R.id.cost_currency).setPadding(0, 0, 0, 0);
				
				TextView exchangeNotes = (TextView)exchange.findViewById(R.id.description_subtitle);
				exchangeNotes.setText(Literals.getLabel(mContext, "transferencias.exchangeNotes"));
				exchangeNotes.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Writes to the title view cached in init.
	 */
	public void setTitle(String title){
		mTitle.setText(title);
	}

	/**
	 * Hands whatever mThisView currently is to PopupView.setView with the root and coordinates. It
	 * must therefore be called after the setEncargos overload that filled it.
	 */
	public void show(ViewGroup rootView, int x, int y) {
		super.setView(mThisView, rootView, x, y);
	}
	
}
