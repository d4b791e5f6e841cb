/*
 * First step of the P2P aderir flow: it reuses the PrivP2POperarStep1 form, sizes the buttons for
 * tablet or phone, and sends the back action to the P2P intro view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivP2PAderirStep1 extends PrivP2POperarStep1 {

	public PrivP2PAderirStep1(Context context, ViewGroup parent, OperationType viewType) {
		super(context, parent, viewType);
	}

	@Override
	protected void init(Context context) {
	
        mLayoutId = R.layout.view_priv_p2p_aderir_step1;
		
		super.init(context);
		
		// On tablets the back button and spacer each take about a quarter of the row, and continue
		// takes about half. With 1120 width and 40 padding: back (560 - 20)/2 = 270, spacer 270 +
		// 40 = 310, continue 540, for a total of 1120.
		if(LayoutUtils.isTablet(mContext)){
			
			int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding)*2);
			
			((CGDButton) mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
			((CGDButton) mInnerView.findViewById(R.id.back_button)).getLayoutParams().width = (int) (screenWidth/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2)/2;
			((LinearLayout) mInnerView.findViewById(R.id.empty_button)).getLayoutParams().width = (int) (screenWidth/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2)/2 + (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
			((CGDButton) mInnerView.findViewById(R.id.continue_button)).getLayoutParams().width = (int) (screenWidth/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2);
			
		}else{
			((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.05f));
			((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.80f));
		}
		
	}
	
	
	/**
	 * Only delegates to the base initialize.
	 */
	@Override
	public void initialize(PrivP2PBaseView mainView, OperationType operationType, List accounts) {
		super.initialize(mainView, operationType, accounts);
	}

	/**
	 * The back action goes to the intro view, looked up by its class's simple name.
	 */
	@Override
	protected void navigateToBack() {
		//go to the intro page
        ((PrivateHomeActivity)mInnerView.getContext()).goToView(PrivP2PIntro.class.getSimpleName());
	}
}
