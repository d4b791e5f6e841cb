package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.R;

/**
 * Compound view whose only work is inflating widget_pubhome_agencias_button into itself; all three
 * constructors, from code or XML with or without a style, call the same init.
 */
public class PubHomeAgenciasButton extends RelativeLayout {


	public PubHomeAgenciasButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PubHomeAgenciasButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PubHomeAgenciasButton(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){
		LayoutInflater layout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout.inflate(R.layout.widget_pubhome_agencias_button, this);
	}
}
