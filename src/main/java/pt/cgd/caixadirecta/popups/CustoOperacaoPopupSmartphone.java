/*
 * Places the operation cost popup on phones the same way: full window width from measureView,
 * horizontally centred by getFinalX and pinned to the top by getFinalY.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.utils.LayoutUtils;

public class CustoOperacaoPopupSmartphone extends CustoOperacaoPopup {
	
	public CustoOperacaoPopupSmartphone(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public CustoOperacaoPopupSmartphone(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CustoOperacaoPopupSmartphone(Context context) {
		super(context);
	}

	@Override
	protected int getFinalY(View view, int y) {
		// Top of the screen for any requested y.
		return 0;
	}
	
	@Override
	protected int getFinalX(View view, int x) {
		int screenWidth = LayoutUtils.getWindowWidth(mContext);
		// After measureView the measured width equals the window width, so this normally returns
		// 0, for example 540 - 540 with a 1080 window.
		return screenWidth/2 - view.getMeasuredWidth()/2;
	}
	
	@Override
	protected void measureView(View view) {
		// Para ficar no ecrã, mete a largura da janela
		int screenWidth = LayoutUtils.getWindowWidth(getContext());
		
		// Width is fixed to the window width; height is measured without a limit so that all
		// content fits.
		int widthMeasureSpec 	= View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
		int heightMeasureSpec 	= View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		
		view.measure(widthMeasureSpec, heightMeasureSpec);
	}
}
