/*
 * Inflates the shortcuts slide layout once, at construction, and hands it out through getView. It
 * keeps no view state, so saveState returns null and loadState ignores its argument.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivContasShortcuts extends PrivSliderWidget {

	private View thisView;

	private Context context;

	public PrivContasShortcuts(Context cntxt)
	{
		this.context = cntxt;
		init();
		
	}

	/**
	 * Inflated with no parent, so the container that adds the view sets its layout parameters.
	 */
	private void init(){
		LayoutInflater inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = (View)inflater.inflate(R.layout.widget_privcontas_slide_shortcuts, null, false);
	}

	@Override
	public View getView() {
		return thisView;
	}

	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState state) {
	}





}
