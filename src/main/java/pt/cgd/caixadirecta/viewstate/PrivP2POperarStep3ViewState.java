/*
 * Holds the state of a third step: client contact data, the operation data, a sendEmailOpen flag
 * and a list of input fields. The members are independent getter/setter pairs, and addField builds
 * the list on first use.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.models.OperationData;

public class PrivP2POperarStep3ViewState extends ViewState {
    private static final long serialVersionUID = 450049558745623860L;

    private DadosContactoClienteOut dadosClienteOut;
    private OperationData operationData;
    /**
     * False until setSendEmailOpen(true); it does not depend on dadosClienteOut being set.
     */
    private boolean sendEmailOpen;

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

    private List<InputFieldViewState> fields;

    public List<InputFieldViewState> getFields() {
        return fields;
    }

    public void setFields(List<InputFieldViewState> fields) {
        this.fields = fields;
    }

    /**
     * With no list yet, the first call creates an ArrayList; a list given through setFields is
     * appended to in place, so whoever holds it sees the new entry.
     */
    public void addField(InputFieldViewState field){
        if(fields==null){
            fields = new ArrayList<InputFieldViewState>();
        }
        fields.add(field);
    }
}
