/*
 * Holds what the third step of a transfer or payment flow needs to be rebuilt. That covers the
 * operation data, the client contact data, flags for the save-as-frequent and send-email panels,
 * the saved input field states, and an image with its message. Every member is a stored value with
 * a getter and setter, and addField is the only method with logic.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.models.OperationData;

public class PrivTransfPagamStep3ViewState extends ViewState {
	
	private static final long serialVersionUID = 450049558745623860L;
	
	private OperationData operationData;
	private DadosContactoClienteOut dadosClienteOut;
	/**
	 * Defaults to false, as do saveFrequentEnabled and sendEmailOpen, until their setters run.
	 */
	private boolean saveFrequentOpen;
	private boolean saveFrequentEnabled;
	private boolean sendEmailOpen;
	/**
	 * Null until setFields or addField runs.
	 */
	private List<InputFieldViewState> fields;
	/**
	 * Only the array reference is stored and returned, so bytes changed through it by one caller
	 * are seen by every other holder of this state.
	 */
	private byte[] operacoesFrequentesImage;
	private String operacoesFrequentesImageMessage;
	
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
	public boolean isSaveFrequentOpen() {
		return saveFrequentOpen;
	}
	public void setSaveFrequentOpen(boolean saveFrequentOpen) {
		this.saveFrequentOpen = saveFrequentOpen;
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
	 * Builds the list lazily on the first call. After that it appends to whatever list is held,
	 * including one handed in through setFields.
	 */
	public void addField(InputFieldViewState field){
		if(fields == null)
			fields = new ArrayList<InputFieldViewState>();
		fields.add(field);
	}
	public boolean isSaveFrequentEnabled() {
		return saveFrequentEnabled;
	}
	public void setSaveFrequentEnabled(boolean saveFrequentEnabled) {
		this.saveFrequentEnabled = saveFrequentEnabled;
	}
	public byte[] getOperacoesFrequentesImage() {
		return operacoesFrequentesImage;
	}
	public void setOperacoesFrequentesImage(byte[] operacoesFrequentesImage) {
		this.operacoesFrequentesImage = operacoesFrequentesImage;
	}
	public String getOperacoesFrequentesImageMessage() {
		return operacoesFrequentesImageMessage;
	}
	public void setOperacoesFrequentesImageMessage(
			String operacoesFrequentesImageMessage) {
		this.operacoesFrequentesImageMessage = operacoesFrequentesImageMessage;
	}
	
	
}
