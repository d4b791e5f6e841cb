/*
 * Footer panel for a credit card's movement list that shows five amounts from a
 * SaldosMovimentosCredito: total debit, total credit, automatic debit, previous balance and
 * balance after the statement. The layout is inflated once in the constructor. setData fills the
 * text views and makes the automatic-debit label open an explanatory info popup.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosMovimentosCredito;
import pt.cgd.caixadirecta.popups.InfoPopupSmartphone;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCartoesMovimentosCartaoRodape extends PrivSliderWidget {

	private View mThisView;
	private Context mContext;
	private ViewGroup mParentForPopup;
	private TextView mTotalDebito, mTotalCredito, mDebitoAutomatico,
					mSaldoAnterior, mSaldoApos, mDebitoAutomaticoLabel;

	public PrivCartoesMovimentosCartaoRodape(Context contex, ViewGroup viewParent){
		mContext = contex;
		mParentForPopup = viewParent;
		init();
	}

	private void init() {

		// Inflated without a parent, so the caller must attach getView() to a container itself.
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = layoutInflater.inflate(R.layout.widget_privcartoes_slide_contacartao_rodape, null, false);

		mTotalDebito = (TextView)mThisView.findViewById(R.id.totaldebito_value);
		mTotalCredito = (TextView)mThisView.findViewById(R.id.totalcredito_value);
		mDebitoAutomatico = (TextView)mThisView.findViewById(R.id.debitoautomatico_value);
		mSaldoAnterior = (TextView)mThisView.findViewById(R.id.saldoanterior_value);
		mSaldoApos = (TextView)mThisView.findViewById(R.id.saldoapos_value);
		mDebitoAutomaticoLabel = (TextView)mThisView.findViewById(R.id.debitoautomatico_label);
	}

	/**
	 * Each amount is shown as its getValueString() text, so all five getters must return non-null
	 * values. Calling setData again replaces the label's click listener instead of adding a second
	 * one.
	 */
	public void setData(SaldosMovimentosCredito saldosMovimentos) {
		mTotalDebito.setText(saldosMovimentos.getTotalDebito().getValueString());
		mTotalCredito.setText(saldosMovimentos.getTotalCredito().getValueString());
		mDebitoAutomatico.setText(saldosMovimentos.getDebitoAutomatico().getValueString());
		mSaldoAnterior.setText(saldosMovimentos.getSaldoAnterior().getValueString());
		mSaldoApos.setText(saldosMovimentos.getSaldoAposExtracto().getValueString());

		mDebitoAutomaticoLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InfoPopupSmartphone popup = new InfoPopupSmartphone(mContext);
				popup.setInfo(Literals.getLabel(mContext, "cartoes.consultaSaldosMovimentosCartoes.conultaMovimentos.info.movimentosRodape"));
				// The popup is placed at offset 0,0 inside the activity's content view. This
				// requires mContext to be a PrivateHomeActivity; any other context type fails the
				// cast when the label is tapped.
				popup.show( (ViewGroup) ((PrivateHomeActivity)mContext).getWindow().getDecorView().findViewById(android.R.id.content), 0, 0);
			}
		});

	}

	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
		
	}

	@Override
	public View getView() {
		return mThisView;
	}

}
