package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

/**
 * Vista da opção Vender título da Área Privada da Bolsa
 * 
 */
public class PrivBolsaVender extends PrivBolsaBaseView {

	public PrivBolsaVender(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	public PrivBolsaVender(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public PrivBolsaVender(Context context) {
		super(context);
		this.init();
	}

	@Override
	protected void init() {
		// Runs after the base init, so the sale-specific operation type, literal id, view id and
		// icon set here are the ones in effect.
		super.init();

		// Set id
		operationType = OperationType.BolsaNegociacao;

		// Define IDs de acesso aos literais
		mLiteralId = "bolsa.vender.titulo";

		// Define o id da vista
		mViewId = PrivateHomeActivity.PACKAGE + "."
				+ PrivBolsaVender.class.getSimpleName();

		// Define o icon descritivo da operação
		mImageDrawable = getResources().getDrawable(R.drawable.icon_title_bolsa_vender);
	}

	/* (non-Javadoc)
	 * @see pt.cgd.caixadirecta.views.PrivBolsaBaseView#initViews(android.content.Context)
	 */
	@Override
	protected List<View> initViews(Context context) {
		// Each step is built with the operationType assigned in init and with mRootView.
		List<View> views = new ArrayList<View>();

		// Lista com Views de cada separador
		// Notas:
		// * Incluir sempre cada um dos passos
		// * Devem seguir ordem correta do mais baixo para o mais alto

		// Step 1
		// ---------------------------------------------------------------------
		mStep1 = new PrivBolsaVenderStep1(context, mRootView, operationType);
		// ---------------------------------------------------------------------

		// Step 2
		// ---------------------------------------------------------------------
		mStep2 = new PrivBolsaVenderStep2(context, mRootView, operationType);
		// ---------------------------------------------------------------------
		
		// Step 3
		// ---------------------------------------------------------------------
		mStep3 = new PrivBolsaVenderStep3(context, mRootView, operationType);
		// ---------------------------------------------------------------------

		views.add(mStep1.getView());
		// The list order is the page order: step 1 at position 0 through step 3 at position 2.
		views.add(mStep2.getView());
		views.add(mStep3.getView());

		return views;
	}
}
