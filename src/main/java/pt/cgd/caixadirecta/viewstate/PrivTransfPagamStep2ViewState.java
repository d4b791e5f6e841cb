/*
 * Holds what the second step of a transfer or payment flow needs to be rebuilt: the operation
 * data, the chosen authentication mode and credentials, a duplicated flag, the Matriz and Nif
 * coordinate sets, and the saved states of its input fields. PrivTrasfPagamViewState carries one
 * of these as its step-2 member. Every member is a plain stored reference or flag, and addField is
 * the only method with any logic.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.views.AccountableOperationSecondStepBaseView;

public class PrivTransfPagamStep2ViewState extends ViewState {
	
	private static final long serialVersionUID = -6042266099434320665L;

	private OperationData operationData;
	private AccountableOperationSecondStepBaseView.AuthenticationCredentials credentials;
	private AccountableOperationSecondStepBaseView.Step2Authentication authenticationMode;
	private boolean duplicated;
	private MatrizCoordinateSet matrixCoordinateSet;
	private NifCoordinateSet nifCoordinateSet;
	
	/**
	 * Starts null and stays null until setFields or addField runs, so code reading getFields must
	 * handle null.
	 */
	private List<InputFieldViewState> fields;
	
	public AccountableOperationSecondStepBaseView.Step2Authentication getAuthenticationMode() {
		return authenticationMode;
	}

	public void setAuthenticationMode(AccountableOperationSecondStepBaseView.Step2Authentication authenticationMode) {
		this.authenticationMode = authenticationMode;
	}

	public AccountableOperationSecondStepBaseView.AuthenticationCredentials getCredentials() {
		return credentials;
	}

	public void setCredentials(AccountableOperationSecondStepBaseView.AuthenticationCredentials credentials) {
		this.credentials = credentials;
	}

	public OperationData getOperationData() {
		return operationData;
	}

	public void setOperationData(OperationData operationData) {
		this.operationData = operationData;
	}

	public boolean isDuplicated() {
		return duplicated;
	}

	public void setDuplicated(boolean duplicated) {
		this.duplicated = duplicated;
	}

	public MatrizCoordinateSet getMatrixCoordinateSet() {
		return matrixCoordinateSet;
	}

	public void setMatrixCoordinateSet(MatrizCoordinateSet matrixCoordinateSet) {
		this.matrixCoordinateSet = matrixCoordinateSet;
	}

	public NifCoordinateSet getNifCoordinateSet() {
		return nifCoordinateSet;
	}

	public void setNifCoordinateSet(NifCoordinateSet nifCoordinateSet) {
		this.nifCoordinateSet = nifCoordinateSet;
	}

	public List<InputFieldViewState> getFields() {
		return fields;
	}

	public void setFields(List<InputFieldViewState> fields) {
		this.fields = fields;
	}

	/**
	 * Creates the list on the first call, so after any addField call getFields is non-null. If
	 * setFields stored a caller's list earlier, the field is appended to that same list object,
	 * and a null field is appended as is.
	 */
	public void addField(InputFieldViewState field){
		if(fields == null)
			fields = new ArrayList<InputFieldViewState>();
		fields.add(field);
	}
}
