package pt.cgd.caixadirecta.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * 
 * Holds data about some operation being processed,
 *  it's controllers and UI management values
 *  
 * Every Operation should hold and extend class
 *  that specifies what form data should be hold 
 *  on a persistent way while we go through the operation pipeline
 *
 */
public class OperationData implements Serializable {

	/**
	 * Keep fixed: changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4908583926435508465L;
	
	/**
	 * Serializing this object writes every non-null field too, so each value stored here must
	 * itself be Serializable or writing fails with NotSerializableException.
	 */
	public ListaContas sourceAccount = null;
	public String currencySource = null;
	
	public int tipoDeOperacao;
	public int areaCode;
	
	
	public long idOperacao;
	public Date date = null;
	public Date LastAgendamentoDate = null;
	
	/**
	 * Defaults that stay unless the operation overwrites them.
	 */
	public String descPaisDestino = "Portugal";
	public String descPaisMoradaDestinatario = "Portugal";
	public String descDespesas = "";
	
	public List<OperationDetailItem> confirmationDetails;
	public List<OperationDetailItem> confirmationDetails2;
	public List<OperationDetailItem> confirmationDetails3;
	
	public String contaOrigemString;
	public String contaDestinoString;
	
	public OperationFormData formData = null;
    public Object operationOut = null;
    
    public String codigoTipoPeriodicidade;
    public String descPeriodicidade;
    public String valPeriodicidade;
    public Date scheduleEndDate;
    public Integer numberOperations;
    
    public GenericIn operationInModel;
    public GenericOut operationOutModel;
	
	/**
	 * 
	 * After each operation when the operation pipeline ends,
	 *  all operation data should be held by this method
	 *  implementation, in order to reset every data that has
	 *  not yet been used
	 *  
	 */
	public void invalidate() {
	}


}
