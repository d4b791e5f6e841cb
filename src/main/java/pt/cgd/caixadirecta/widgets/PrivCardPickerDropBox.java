/*
 * A DropDownBox whose init override inflates widget_priv_card_picker_dropbox, routes the picker
 * button's clicks to this box and takes its title and default label from one Literals key.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderRelativeLayout;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

/**
 *
 * This element controls a DropDownBox
 *
 */
public class PrivCardPickerDropBox extends DropDownBox
{

	public PrivCardPickerDropBox(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	
	public PrivCardPickerDropBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	
	public PrivCardPickerDropBox(Context context)
	{
		super(context);
	}
	

	@Override
	protected void init(Context context)
	{
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		PlaceholderRelativeLayout view = (PlaceholderRelativeLayout) layoutInflater
				.inflate(R.layout.widget_priv_card_picker_dropbox, null);
		view.replaceByView(this);
		
		findViewById(R.id.picker_button).setOnClickListener(this);
		
		// Both fields read the same label key, so they hold the same text.
		mTitle = Literals.getLabel(getContext(), "app.pagCartoes.dados.a2.titulo");
		mDefaultLabel = Literals.getLabel(getContext(), "app.pagCartoes.dados.a2.titulo");
		// The selected-card area starts at alpha 0, invisible but still laid out.
		LayoutUtils.setAlpha(findViewById(R.id.selected_container), 0.0F);
	}
}
