/*
 * A RelativeLayout with no behaviour of its own; its three constructors only pass their arguments
 * to RelativeLayout's.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PubHomeLoginDestaqueButton extends RelativeLayout
{
	public PubHomeLoginDestaqueButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public PubHomeLoginDestaqueButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PubHomeLoginDestaqueButton(Context context)
	{
		super(context);
	}
}
