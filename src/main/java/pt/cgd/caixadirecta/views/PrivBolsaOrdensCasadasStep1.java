/*
 * First step of the chained orders flow: it picks its own layout and hides a header on phones, and
 * leaves the rest of setup and initialize to PrivBolsaOperarOrdensStep1.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class PrivBolsaOrdensCasadasStep1 extends PrivBolsaOperarOrdensStep1 {

	public PrivBolsaOrdensCasadasStep1(Context context, ViewGroup bolsaBaseView, OperationType ordemType) {
		super(context, bolsaBaseView, ordemType);
	}
	
	@Override
	protected void init(Context v){
		// Assigned before super.init so it is already set when the parent's setup runs.
		mLayoutId = R.layout.view_priv_bolsa_ordens_step1;
		super.init(v);
		
		// The header_text view is hidden whenever LayoutUtils does not report a tablet.
		if (!LayoutUtils.isTablet(mContext))
			mInnerView.findViewById(R.id.header_text).setVisibility(View.GONE);
	}

	@Override
	public void initialize(PrivBolsaOrdensBaseView baseView, OperationType ordemType, List accountList) {
		super.initialize(baseView, ordemType, accountList);
	}

}
