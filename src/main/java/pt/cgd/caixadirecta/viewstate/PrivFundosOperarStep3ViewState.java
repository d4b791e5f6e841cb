/*
 * Holds the state of the third step of a fund operation: the OperationData, whether the send-email
 * part is open, the input field states and the client contact data from DadosContactoClienteOut.
 * Only addField does more than store a value.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.models.OperationData;

public class PrivFundosOperarStep3ViewState extends ViewState {
    private static final long serialVersionUID = 450049558745623860L;
    private OperationData operationData;
    /**
     * Starts false, so the send-email part is closed until setSendEmailOpen(true) runs.
     */
    private boolean sendEmailOpen;
    private List<InputFieldViewState> fields;
    private DadosContactoClienteOut dadosClienteOut;

    public DadosContactoClienteOut getDadosClienteOut() {
        return dadosClienteOut;
    }

    public void setDadosClienteOut(DadosContactoClienteOut dadosClienteOut) {
        this.dadosClienteOut = dadosClienteOut;
    }

    public OperationData getOperationData() {
        return operationData;
    }

    public void setOperationData(OperationData operationData) {
        this.operationData = operationData;
    }

    public boolean isSendEmailOpen() {
        return sendEmailOpen;
    }

    public void setSendEmailOpen(boolean sendEmailOpen) {
        this.sendEmailOpen = sendEmailOpen;
    }

    public List<InputFieldViewState> getFields() {
        return fields;
    }

    public void setFields(List<InputFieldViewState> fields) {
        this.fields = fields;
    }

    /**
     * Creates the list lazily, so a step that never adds a field keeps getFields returning null.
     */
    public void addField(InputFieldViewState field) {
        if(fields == null) {
            fields = new ArrayList<>();
        }

        fields.add(field);
    }
}
