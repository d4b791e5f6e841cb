/*
 * Tablet variant of the transfer-conditions popup that adds only constructors, so it inherits
 * show, which positions at zero, from its parent.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;

public class CondicoesTransferenciaPopupTablet extends CondicoesTransferenciaPopupSmartphone {

	public CondicoesTransferenciaPopupTablet(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CondicoesTransferenciaPopupTablet(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CondicoesTransferenciaPopupTablet(Context context) {
		super(context);
	}
	
	
}
