package pt.cgd.caixadirecta.interfaces;

/**
 * This is the interface for class that must be notified when the dialogNonInterestFinished is pressed
 *
 */
public interface OnSetNonInterestReasonListener {
	
	/**
	 * Called once a non-interest reason has been set in the dialog.
	 */
	public void OnSetNonInterestReason();
	
}
