/*
 * Inflates a fixed layout once, in the constructor, and fills its three text views from the given
 * object. Nothing changes afterwards: saveState returns null and loadState ignores what it is
 * given.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.NibIbanBicSwift;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Slider page showing the account's NIB, IBAN and BIC/SWIFT. It holds no state of its own.
 */
public class PrivContasNib extends PrivSliderWidget {

	private View thisView;

	public PrivContasNib(Context context, NibIbanBicSwift nibIbanBicSwift) {
		// Inflated with no parent and returned by getView for the caller to attach. The argument's
		// getters are called at once, so it must not be null.
		thisView = LayoutInflater.from(context).inflate(R.layout.widget_privcontas_slide_nib, null, false);
		((CGDTextView) thisView.findViewById(R.id.nib_valor)).setText(nibIbanBicSwift.getNib());
		((CGDTextView) thisView.findViewById(R.id.iban_valor)).setText(nibIbanBicSwift.getIban());
		((CGDTextView) thisView.findViewById(R.id.bicSwift_valor)).setText(nibIbanBicSwift.getBicSwift());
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
