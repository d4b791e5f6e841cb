package pt.cgd.caixadirecta.models;

import pt.cgd.caixadirecta.views.PrivTransferencias;

/**
 * 
 * The Client data that will be used to be processed while doing the
 *  transaction
 * 
 *
 */
public class TransactionData extends OperationData {

	public PrivTransferencias.TransactionType transactionType = null;

	public TransactionData(){
		super();
		formData = new TransactionFormData();
	}
	
	
	@Override
	public void invalidate() {
		// Read before formData is replaced: targetAccount alone survives the reset, and all other
		// fields return to their defaults.
		String aux = ((TransactionFormData)formData).targetAccount;
		formData = new TransactionFormData();
		((TransactionFormData)formData).targetAccount = aux;
	}
	
}
