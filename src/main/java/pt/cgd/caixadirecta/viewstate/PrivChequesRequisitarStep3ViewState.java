/*
 * Step-three state on ViewState, holding ChequesRequisitarData, the client's
 * DadosContactoClienteOut, a flag for whether send-email is open and an InputFieldViewState list.
 * The fields are independent and can be set in any order, and addField creates the field list
 * lazily.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.models.ChequesRequisitarData;

public class PrivChequesRequisitarStep3ViewState extends ViewState {
	private static final long serialVersionUID = 450049558745623860L;

	private ChequesRequisitarData operationData;
	/**
	 * Defaults to false, so the send-email state counts as closed until setSendEmailOpen(true) is
	 * called.
	 */
	private boolean sendEmailOpen;
	private DadosContactoClienteOut dadosClienteOut;
	private List<InputFieldViewState> fields;
			
	public DadosContactoClienteOut getDadosClienteOut() {
		return dadosClienteOut;
	}
	
	public void setDadosClienteOut(DadosContactoClienteOut dadosClienteOut) {
		this.dadosClienteOut = dadosClienteOut;
	}
		

	public ChequesRequisitarData getOperationData() {
		return operationData;
	}
	public void setOperationData(ChequesRequisitarData operationData) {
		this.operationData = operationData;
	}


	public boolean isSendEmailOpen(){
		return sendEmailOpen;
	}
	public void setSendEmailOpen(boolean open){
		sendEmailOpen  = open;
	}
	
	
	public List<InputFieldViewState> getFields() {
		return fields;
	}
	
	public void setFields(List<InputFieldViewState> fields) {
		this.fields = fields;
	}
	
	/**
	 * adds a field, creating the list on first use
	 * @param field
	 */
	public void addField(InputFieldViewState field) {
		// A null list is replaced by a new ArrayList before adding, so the first call works even
		// if setFields was never called or was given null.
		if(fields == null) {
			fields = new ArrayList<InputFieldViewState>();
		}	
		fields.add(field);
	}
}
