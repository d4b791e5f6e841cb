package pt.cgd.caixadirecta.interfaces;

/**
 * This is the interface for class that must be notified when the dialogfinishedON/OK is pressed
 *
 */
public interface OnDialogFinished {
	
	/**
	 * Called once the dialog has been confirmed, so implementers can carry on after it closes.
	 */
	public void OnDialogFinished();
	
}
