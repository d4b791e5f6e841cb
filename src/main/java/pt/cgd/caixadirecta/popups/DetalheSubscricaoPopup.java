/*
 * Fills and positions a popup listing the details of a product subscription simulation. setDetalhe
 * reads a SubscricaoContasProdutosSimulaOut and, depending on the product family code, reveals and
 * fills rows of the inflated layout. Each row holds a description label, a value and an optional
 * unit. show hands the view to PopupView.setView at an anchor given by the caller. getFinalX and
 * getFinalY offset that anchor on tablets and pin the popup to the left edge on phones.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.TaxValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosSimulaOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class DetalheSubscricaoPopup extends PopupView{

	private View mThisView;
	private ListView mListView;

	public DetalheSubscricaoPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public DetalheSubscricaoPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public DetalheSubscricaoPopup(Context context) {
		super(context);
		this.init(context);
	}

	private void init(Context context) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated detached; it is attached only when show passes it to setView.
		this.mThisView = inflater.inflate(R.layout.layout_detalhe_subscricao_popup, null, false);

		this.mListView = (ListView) this.mThisView.findViewById(R.id.detalhe_list);
	}

	/**
	 * familiaProduto must be non-null because equals is called on it. Rows are revealed by family:
	 * 401 reveals all nine rows, 402 the first eight, 403 only the mobilisation date, and any
	 * other code none. Labels come from Literals by key. Each date string is parsed by
	 * SessionCache.convertStringToDate and formatted with the session date format.
	 */
	public void setDetalhe(SubscricaoContasProdutosSimulaOut simulacaoOut, String familiaProduto, String currency) {
		View view;
		if( (familiaProduto.equals("401")) || (familiaProduto.equals("402")) ){
			// Each row is a sub-layout with the same child ids, so the description, value and unit
			// views are looked up inside the row view, not in the whole popup.
			view = this.mThisView.findViewById(R.id.taxaTANB);
			view.setVisibility(View.VISIBLE);
			((TextView)view.findViewById(R.id.detalhe_description)).setText(Literals.getLabel(this.mContext, "oportunidades.subscrever.popup.taxa.tanb"));
			((TextView)view.findViewById(R.id.detalhe_value)).setText(new TaxValue(simulacaoOut.getTaxaJuroTANB()).getTax());
			((TextView)view.findViewById(R.id.detalhe_currency)).setText("%");

			view = this.mThisView.findViewById(R.id.dataProxPagJr);
			view.setVisibility(View.VISIBLE);
			((TextView)view.findViewById(R.id.detalhe_description)).setText(Literals.getLabel(this.mContext, "oportunidades.subscrever.popup.data.juros"));
			((TextView)view.findViewById(R.id.detalhe_value)).setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(simulacaoOut.getDataProxPagJuros())));

			view = this.mThisView.findViewById(R.id.dataVenc);
			view.setVisibility(View.VISIBLE);
			((TextView)view.findViewById(R.id.detalhe_description)).setText(Literals.getLabel(this.mContext, "oportunidades.subscrever.popup.data.vencimento"));
			((TextView)view.findViewById(R.id.detalhe_value)).setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(simulacaoOut.getDataVencimento())));

			// Gross and net interest are formatted through MonetaryValue and show the given
			// currency, falling back to EUR when it is null, empty or whitespace.
			view = this.mThisView.findViewById(R.id.juroIliq);
			view.setVisibility(View.VISIBLE);
			((TextView)view.findViewById(R.id.detalhe_description)).setText(Literals.getLabel(this.mContext, "oportunidades.subscrever.popup.juro.iliquido"));
			((TextView)view.findViewById(R.id.detalhe_value)).setText((new MonetaryValue(simulacaoOut.getMontanteJrIliquido())).getValueString());
			((TextView)view.findViewById(R.id.detalhe_currency)).setText(StringUtils.isBlank(currency) ? "EUR" : currency);

			view = this.mThisView.findViewById(R.id.juroLiq);
			view.setVisibility(View.VISIBLE);
			((TextView)view.findViewById(R.id.detalhe_description)).setText(Literals.getLabel(this.mContext, "oportunidades.subscrever.popup.juro.liquido"));
			((TextView)view.findViewById(R.id.detalhe_value)).setText((new MonetaryValue(simulacaoOut.getMontanteJrLiquido())).getValueString());
			((TextView)view.findViewById(R.id.detalhe_currency)).setText(StringUtils.isBlank(currency) ? "EUR" : currency);

			// Rates go through TaxValue and get a separate percent unit instead of a currency.
			view = this.mThisView.findViewById(R.id.taxaLib);
			view.setVisibility(View.VISIBLE);
			((TextView)view.findViewById(R.id.detalhe_description)).setText(Literals.getLabel(this.mContext, "oportunidades.subscrever.popup.taxa.liberatoria"));
			((TextView)view.findViewById(R.id.detalhe_value)).setText( (new TaxValue(simulacaoOut.getTaxaLiberatoria()).getTax()) );
			((TextView)view.findViewById(R.id.detalhe_currency)).setText("%");

			// Date rows leave the unit view untouched.
			view = this.mThisView.findViewById(R.id.dataPag);
			view.setVisibility(View.VISIBLE);
			((TextView)view.findViewById(R.id.detalhe_description)).setText(Literals.getLabel(this.mContext, "oportunidades.subscrever.popup.data.pagamento"));
			((TextView)view.findViewById(R.id.detalhe_value)).setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(simulacaoOut.getDataPagamento())));

			view = this.mThisView.findViewById(R.id.dataCredContDestCap);
			view.setVisibility(View.VISIBLE);
			((TextView)view.findViewById(R.id.detalhe_description)).setText(Literals.getLabel(this.mContext, "oportunidades.subscrever.popup.juro.data.cred.cont.dest.capital"));
			((TextView)view.findViewById(R.id.detalhe_value)).setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(simulacaoOut.getDataCredContaDestCap())));
		}

		// This is a separate check rather than an else, so family 401 gets both the earlier rows
		// and this one.
		if( (familiaProduto.equals("401")) || (familiaProduto.equals("403")) ){
			this.view = this.mThisView.findViewById(R.id.dataMob);
			this.view.setVisibility(View.VISIBLE);
			((TextView)this.view.findViewById(R.id.detalhe_description)).setText(Literals.getLabel(this.mContext, "oportunidades.subscrever.popup.data.mobilizacao"));
			((TextView)this.view.findViewById(R.id.detalhe_value)).setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(simulacaoOut.getDataMobilizacao())));
		}

	}

	/**
	 * The anchor is adjusted by this class's getFinalX and getFinalY overrides.
	 */
	public void show(ViewGroup parent, int x, int y) {
		super.setView(this.mThisView, parent, x, y);
	}

	@Override
	protected int getFinalY(View v, int y) {
		// On tablets the popup is raised by LayoutUtils.getDdps(420), with no clamp; if that
		// returns 840, an anchor y of 1000 becomes 160 and a y of 500 becomes -340. On phones y is
		// used as given.
		if(LayoutUtils.isTablet(getContext())){
			return y - LayoutUtils.getDdps(420, getContext());
		}else{
			return y;
		}
	}

	@Override
	protected int getFinalX(View v, int x) {
		// Tablets shift left by getDdps(240); phones ignore x and place the popup at 0.
		if(LayoutUtils.isTablet(getContext())){
			return x - LayoutUtils.getDdps(240, getContext());
		}else{
			return 0;
		}
	}
}
