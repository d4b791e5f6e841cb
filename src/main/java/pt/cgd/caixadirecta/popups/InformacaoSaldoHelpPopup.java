/*
 * Shows a fixed help layout as a popup. init inflates the layout once, and show attaches it. show
 * ignores its x and y arguments and always passes 0,0 as the anchor, so the caller's position has
 * no effect.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PopupView;

public class InformacaoSaldoHelpPopup extends PopupView {
	
	/**
	 * Protected, so subclasses can reach the inflated help layout.
	 */
	protected View mThisView;
	private LayoutInflater mInflater;
	
	public InformacaoSaldoHelpPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public InformacaoSaldoHelpPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public InformacaoSaldoHelpPopup(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = mInflater.inflate(R.layout.layout_saldo_disponivel_help_popup, null, false);
	}
		
	public void show(ViewGroup parent, int x, int y) {
		// Whatever the caller passes, the anchor is always 0,0.
		super.setView(mThisView, parent, 0, 0);
	}
}
