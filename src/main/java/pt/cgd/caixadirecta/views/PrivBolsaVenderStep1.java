package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.utils.LayoutUtils;

/**
 * Step 1 da página Vender Título
 * 
 */
public class PrivBolsaVenderStep1 extends PrivBolsaOperarStep1 {

	public PrivBolsaVenderStep1(Context context, ViewGroup parentView, OperationType operationType) {
		super(context, parentView, operationType);
	}

	/**
	 * Inicializar os componentes do layout
	 * 
	 * @param context
	 */
	@Override
	protected void init(Context context) {

		// Define o layout a ser utilizado através do LayoutInflater
		mLayoutId = R.layout.view_priv_bolsa_vender_step1;
		// mLayoutId must be set before this call, because the generic init inflates only when the
		// id is not -1. It also sets the mContext used below.
		super.init(context);

		// Phones hide the header text; tablets keep it.
		if (!LayoutUtils.isTablet(mContext))
			mInnerView.findViewById(R.id.header_text).setVisibility(View.GONE);
	}
	
	/**
	 * Inicializar a vista
	 * 
	 * @param parentView
	 * @param optype
	 * @param accounts list of accounts
	 */
	@Override
	public void initialize(PrivBolsaBaseView parentView, OperationType optype, List accounts) {
		// Set before the parent initialize so the fixed code is in place for anything that runs
		// there.
		this.mBolsaOrderTypesServerCode = "MKUC";

		super.initialize(parentView, optype, accounts);
	}
}
