/*
 * Holds the state of the second step of a fund operation: the authentication mode and credentials,
 * an OperationData, a duplicated flag, matrix and NIF coordinate sets and the input field states.
 * Each member is a plain getter and setter pair except addField, which builds the field list on
 * demand.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.views.PrivFundosStep2BaseView;

public class PrivFundosOperarStep2ViewState extends ViewState {
    private static final long serialVersionUID = -6042266099434320665L;
    /**
     * Typed by nested types of PrivFundosStep2BaseView, so this state class depends on that view
     * class, and changes to those nested types reach here too.
     */
    private PrivFundosStep2BaseView.Step2Authentication authenticationMode;
    private PrivFundosStep2BaseView.AuthenticationCredentials credentials;
    private OperationData operationData;

    /**
     * Starts false; nothing in this class sets it except setDuplicated.
     */
    private boolean duplicated;
    /**
     * Either coordinate set may be null; this class keeps whichever is set without checking it
     * against the authentication mode.
     */
    private MatrizCoordinateSet matrixCoordinateSet;
    private NifCoordinateSet nifCoordinateSet;
    /**
     * Null until setFields or addField runs, so getFields can return null.
     */
    private List<InputFieldViewState> fields;

    public PrivFundosStep2BaseView.Step2Authentication getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(PrivFundosStep2BaseView.Step2Authentication authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public PrivFundosStep2BaseView.AuthenticationCredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(PrivFundosStep2BaseView.AuthenticationCredentials credentials) {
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
     * Creates an ArrayList on the first call when no list is set, then appends. With a list given
     * to setFields, it appends to that caller's list.
     */
    public void addField(InputFieldViewState field) {
        if(fields == null) {
            fields = new ArrayList<>();
        }

        fields.add(field);
    }
}
