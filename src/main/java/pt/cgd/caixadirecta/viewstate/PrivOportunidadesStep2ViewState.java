/*
 * Saves the authentication step of the opportunity flow. It keeps the NIF and matrix coordinate
 * sets, a duplicated flag, the input field states, credentials, the authentication mode and
 * operation data. Two types come from the PrivOportunidadesStep2 view. Apart from addField, which
 * creates the field list on first use, each method only stores or returns a reference.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.views.PrivOportunidadesStep2;

public class PrivOportunidadesStep2ViewState extends ViewState {

	private NifCoordinateSet nifCoordinateSet;
	private MatrizCoordinateSet matrixCoordinateSet;
	private boolean duplicated;
	private List<InputFieldViewState> fields;
	/**
	 * Both types are nested in the PrivOportunidadesStep2 view, so this state depends on that view
	 * class.
	 */
	private PrivOportunidadesStep2.AuthenticationCredentials credentials;
	private PrivOportunidadesStep2.Step2Authentication authenticationMode;
	private OperationData mOperationData;
	
	public void setOperationData(OperationData operationData)
	{
		this.mOperationData = operationData;
	}
	
	public OperationData getOperationData()
	{
		return this.mOperationData;
	}
	
	public void setDuplicated(boolean duplicated) {
		this.duplicated = duplicated;
	}

	public MatrizCoordinateSet getMatrixCoordinateSet() {
		return matrixCoordinateSet;
	}

	/**
	 * Returns null if addField has never been called.
	 */
	public List<InputFieldViewState> getFields() {

		return fields;
	}

	public NifCoordinateSet getNifCoordinateSet() {

		return nifCoordinateSet;
	}

	public boolean isDuplicated() {
		return duplicated;
	}

	public void setMatrixCoordinateSet(MatrizCoordinateSet matrixCoordinateSet) {
		this.matrixCoordinateSet = matrixCoordinateSet;
	}

	public void setNifCoordinateSet(NifCoordinateSet nifCoordinateset) {
		this.nifCoordinateSet = nifCoordinateset;
	}

	/**
	 * Takes an EditTextViewState but stores it in a list of InputFieldViewState. The list is
	 * created on the first call, and order of calls is kept.
	 */
	public void addField(EditTextViewState fieldInput) {

		if (fields == null) {
			fields = new ArrayList<InputFieldViewState>();
		}
		fields.add(fieldInput);
	}
	
	
	public PrivOportunidadesStep2.Step2Authentication getAuthenticationMode() {
		return authenticationMode;
	}

	public void setCredentials(PrivOportunidadesStep2.AuthenticationCredentials credentials)
	{
		this.credentials = credentials;
	}
	
	public void setAuthenticationMode(PrivOportunidadesStep2.Step2Authentication authenticationMode)
	{
		this.authenticationMode = authenticationMode;
	}

}
