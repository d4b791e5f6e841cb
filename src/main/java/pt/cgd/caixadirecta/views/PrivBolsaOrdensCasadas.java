/*
 * Screen for entering chained stock exchange orders, built on the three-step base view. Each
 * constructor calls init after the base constructor to set the operation type, title literal, view
 * id and header icon, and initViews creates the three step objects whose views the base class
 * places and switches between.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class PrivBolsaOrdensCasadas extends PrivBolsaOrdensBaseView {

	public PrivBolsaOrdensCasadas(Context v, AttributeSet as, int defStyle) {
		super(v, as, defStyle);
		init();
	}

	public PrivBolsaOrdensCasadas(Context v, AttributeSet as) {
		super(v, as);
		init();
	}
	
	public PrivBolsaOrdensCasadas(Context v) {
		super(v);
		init();
	}

	@Override
	protected void init(){
		super.init();
		operationType = OperationType.BolsaOrdensCasadas;
		mLiteralId = "bolsa.ordens.encadeadas.titulo";
		mViewId = PrivateHomeActivity.PACKAGE + "." + PrivBolsaComprar.class.getSimpleName();
		mImageDrawable = getResources().getDrawable(R.drawable.icon_title_bolsa_comprar);
	}
	
	@Override
	protected List<View> initViews(Context v){
		List<View> views = new ArrayList<View>();
		mStep1 = new PrivBolsaOrdensCasadasStep1(v, mRootView, operationType);
		mStep2 = new PrivBolsaOrdensCasadasStep2(v, mRootView, operationType);
		mStep3 = new PrivBolsaOrdensCasadasStep3(v, mRootView, operationType);
		views.add(mStep1.getView());
		views.add(mStep2.getView());
		views.add(mStep3.getView());
		return views;
	}

	
}
