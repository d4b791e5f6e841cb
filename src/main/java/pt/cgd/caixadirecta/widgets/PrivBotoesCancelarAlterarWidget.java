/*
 * A RelativeLayout that fills itself with the widget_botoes_cancelaralterar layout whichever
 * constructor is used, so it can be declared in XML or created in code.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.R;

public class PrivBotoesCancelarAlterarWidget extends RelativeLayout {

	/**
	 * Super constructor
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public PrivBotoesCancelarAlterarWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Super constructor
	 * @param context
	 * @param attrs
	 */
	public PrivBotoesCancelarAlterarWidget(Context context,AttributeSet attrs) {
		super(context,attrs);
		init(context);
	}
	
	/**
	 * Super constructor
	 * @param context
	 */
	public PrivBotoesCancelarAlterarWidget(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Passing this as the root attaches the inflated views as children of this layout rather than
	 * returning a detached tree.
	 */
	public void init(Context context){
		LayoutInflater layout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout.inflate(R.layout.widget_botoes_cancelaralterar, this);
	}
	

}
