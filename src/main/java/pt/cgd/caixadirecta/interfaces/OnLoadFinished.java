/*
 * Callback with three outcomes: a GenericOut result, a view to show, or an error message.
 */
package pt.cgd.caixadirecta.interfaces;

import android.view.View;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public interface OnLoadFinished {

	void onLoadFinished(GenericOut result);
	
	void showViewAfterLoaded(View view);

	void onLoadFailed(String errorMessage);
}
