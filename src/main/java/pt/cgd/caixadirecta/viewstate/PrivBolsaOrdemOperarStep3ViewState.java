/*
 * Holds the state of the final ordering step: the operation data, whether the send-email panel is
 * open, the client contact details and the input field states. Each value is set independently.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.models.OperationData;

public class PrivBolsaOrdemOperarStep3ViewState extends ViewState {
    private static final long                serialVersionUID = 450049558745623860L;
    private OperationData                    operationData;
    /**
     * False by default, so a fresh state starts with the send-email panel closed.
     */
    private boolean                          sendEmailOpen;
    private DadosContactoClienteOut          dadosClienteOut;
    private List<InputFieldViewState>        fields;

    public PrivBolsaOrdemOperarStep3ViewState() {
        super();
    }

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
     * Creates the list on first use; after setFields, fields are added to the caller's own list
     * object rather than a copy.
     */
    public void addField(InputFieldViewState field) {
        if (this.fields == null) {
            this.fields = new ArrayList<>();
        }
        this.fields.add(field);
    }

}
