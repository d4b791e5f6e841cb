/*
 * Abstract Restorable widget whose subclasses supply the View shown.
 */
package pt.cgd.caixadirecta.ui;

import android.view.View;

import pt.cgd.caixadirecta.interfaces.Restorable;

public abstract class PrivSliderWidget implements Restorable{

	
	public abstract View getView ();
}
