/*
 * Carries the operation data for the third step; the field is protected so subclasses can use it,
 * and it is null until setOperationData runs.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.models.OperationData;

public class PrivSpaStep3ViewState extends ViewState {

	private static final long serialVersionUID = -6803115206821873064L;
	
	protected OperationData mOperationData;

	public PrivSpaStep3ViewState() {
	}

	public OperationData getOperationData() {
		return mOperationData;
	}

	public void setOperationData(OperationData data) {
		this.mOperationData = data;
	}

}
