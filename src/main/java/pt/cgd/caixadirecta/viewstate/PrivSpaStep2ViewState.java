/*
 * Carries the second step's state: the entered input fields, a duplicated flag, the matrix and NIF
 * coordinate sets, the authentication mode and credentials, and the operation data. The field list
 * is made lazily on the first addField call, and the other values are stored as passed.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.views.PrivSpaStep2;

public class PrivSpaStep2ViewState extends ViewState {
	
	/**
	 * Null until the first addField call, so getFields can return null.
	 */
	private List<InputFieldViewState> fields;
	private boolean duplicated;
	private MatrizCoordinateSet matrixCoordinateSet;
	private NifCoordinateSet nifCoordinateSet;

	/**
	 * Both types are nested in the PrivSpaStep2 view class.
	 */
	private PrivSpaStep2.AuthenticationCredentials credentials;
	private PrivSpaStep2.Step2Authentication authenticationMode;

    private OperationData mOperationData;

    public void setOperationData(OperationData operationData) {
        this.mOperationData = operationData;
    }

    public OperationData getOperationData() {
        return mOperationData;
    }
	
	public void setDuplicated(boolean mDuplicated) {
		this.duplicated = mDuplicated;
	}

	public MatrizCoordinateSet getMatrixCoordinateSet() {
		return matrixCoordinateSet;
	}

	public List<InputFieldViewState> getFields() {
		return fields;
	}

	public NifCoordinateSet getNifCoordinateSet() {
		return nifCoordinateSet;
	}

	public boolean isDuplicated() {
		return duplicated;
	}

	public void setMatrixCoordinateSet(MatrizCoordinateSet mMatrixCoordinateSet) {
		this.matrixCoordinateSet = mMatrixCoordinateSet;
	}
	
	public void setNifCoordinateSet(NifCoordinateSet mNifCoordinateset) {
		this.nifCoordinateSet = mNifCoordinateset;
	}

	/**
	 * The EditTextViewState goes into a list of InputFieldViewState, so it must be one; fields
	 * keep insertion order and duplicates are not checked.
	 */
	public void addField(EditTextViewState editTextViewState) {
		if(fields == null) fields = new ArrayList<InputFieldViewState>();
		fields.add(editTextViewState);
	}

	public PrivSpaStep2.Step2Authentication getAuthenticationMode() {
		return authenticationMode;
	}

	public void setCredentials(PrivSpaStep2.AuthenticationCredentials mCredentials) {
		this.credentials = mCredentials;
		
	}

	public void setAuthenticationMode(PrivSpaStep2.Step2Authentication mAuthenticationMode) {
		this.authenticationMode = mAuthenticationMode;
	}
}
