/*
 * Holds the state of the second ordering step, where the operation is authenticated. It keeps the
 * chosen authentication mode and the entered credentials, the operation data carried over from the
 * first step, a duplicate flag, two coordinate sets and the input field states. Every value is set
 * through its own setter with no cross-checks, so the restoring view decides which fields apply to
 * the current mode.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.views.PrivBolsaStep2BaseView;

public class PrivBolsaOrdemOperarStep2ViewState extends ViewState {
    private static final long                serialVersionUID = -6042266099434320665L;
    /**
     * Both authentication types are nested in the step-two base view, so this state class depends
     * on that view class.
     */
    private PrivBolsaStep2BaseView.Step2Authentication                 authenticationMode;
    private PrivBolsaStep2BaseView.AuthenticationCredentials       credentials;
    private OperationData                    operationData;
    /**
     * False by default and changed only by setDuplicated.
     */
    private boolean                          duplicated;
    /**
     * The matrix and NIF coordinate sets sit side by side, and setting one does not clear the
     * other.
     */
    private MatrizCoordinateSet              matrixCoordinateSet;
    private NifCoordinateSet                 nifCoordinateSet;
    private List<InputFieldViewState>        fields;

    public PrivBolsaOrdemOperarStep2ViewState() {
        super();
    }

    public PrivBolsaStep2BaseView.Step2Authentication getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(PrivBolsaStep2BaseView.Step2Authentication authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public PrivBolsaStep2BaseView.AuthenticationCredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(PrivBolsaStep2BaseView.AuthenticationCredentials credentials) {
        this.credentials = credentials;
    }

    public OperationData getOperationData() {
        return this.operationData;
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
     * Creates the list on first use, so callers can add without calling setFields first; after
     * setFields, fields are added to the caller's own list object.
     */
    public void addField(InputFieldViewState field) {
        if (this.fields == null) {
            this.fields = new ArrayList<>();
        }
        this.fields.add(field);
    }
}
