/*
 * Holds the markets screen's period and species picker states. Each getter and setter stores and
 * returns the same reference, and both pickers are null until set.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.ui.DropDownBoxButton;

public class PrivBolsaOrdemMercadosViewState extends ViewState  {

    protected final static long serialVersionUID = -8176188951074326888L;

	private PrivHomeDropDownViewState mPeriodoPicker;
	private PrivHomeDropDownViewState mEspeciePicker;
	private DropDownBoxButton mPeriodo;

	public PrivHomeDropDownViewState getEspeciePicker() {
		return mEspeciePicker;
	}

	public void setEspeciePicker(PrivHomeDropDownViewState picker) {
		mEspeciePicker = picker;
	}

	public PrivHomeDropDownViewState getPeriodoPicker() {
		return mPeriodoPicker;
	}

	public void setPeriodoPicker(PrivHomeDropDownViewState picker) {
		mPeriodoPicker = picker;
	}

}
