/*
 * Holds the state of a second step: the authentication mode and credentials (types nested in
 * PrivP2PStep2BaseView), the operation data, a duplicated flag, a matrix coordinate set, a NIF
 * coordinate set and a list of input fields. Each member is a plain getter/setter pair; only
 * addField does more, creating the list on first use. Values are not checked against one another,
 * so setting the authentication mode leaves both coordinate sets as they were, and the caller
 * picks which members to read.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.views.PrivP2PStep2BaseView;

public class PrivP2POperarStep2ViewState extends ViewState {
    /**
     * Serialization id compared when a stored instance is read back; changing it breaks loading of
     * earlier saved copies.
     */
    private static final long serialVersionUID = -6042266099434320665L;

    private PrivP2PStep2BaseView.Step2Authentication authenticationMode;
    private PrivP2PStep2BaseView.AuthenticationCredentials credentials;
    private OperationData operationData;

    public PrivP2PStep2BaseView.Step2Authentication getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(PrivP2PStep2BaseView.Step2Authentication authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public PrivP2PStep2BaseView.AuthenticationCredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(PrivP2PStep2BaseView.AuthenticationCredentials credentials) {
        this.credentials = credentials;
    }

    public OperationData getOperationData() {
        return operationData;
    }

    public void setOperationData(OperationData operationData) {
        this.operationData = operationData;
    }

    /**
     * False by default; only setDuplicated changes it.
     */
    private boolean duplicated;
    public boolean isDuplicated() {
        return duplicated;
    }
    public void setDuplicated(boolean duplicated) {
        this.duplicated = duplicated;
    }



    /**
     * Both coordinate sets can be held at once; nothing here makes them exclusive.
     */
    private MatrizCoordinateSet matrixCoordinateSet;
    private NifCoordinateSet nifCoordinateSet;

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



    /**
     * Private here, unlike the protected list in the step-one classes, so subclasses reach it only
     * through the accessors.
     */
    private List<InputFieldViewState> fields;

    public List<InputFieldViewState> getFields() {
        return fields;
    }

    public void setFields(List<InputFieldViewState> fields) {
        this.fields = fields;
    }

    /**
     * Creates the list lazily, as the step-one classes do: the first call on a null list makes an
     * ArrayList, and later calls append to that same list, including one passed in through
     * setFields.
     */
    public void addField(InputFieldViewState field){
        if(fields==null){
            fields = new ArrayList<InputFieldViewState>();
        }
        fields.add(field);
    }
}
