package pt.cgd.caixadirecta.models;

/**
 * Object to maintain the information used in the different screens
 * of the cheque request operation.
 */
public class ChequesRequisitarData extends OperationData {
	private static final long serialVersionUID = -2363319030832020313L;
	// Form data
    public ChequesRequisitarFormData formData;
    public String receberEm = "";
    public String chequesTiposOrdem = "";

    /**
     * Both strings start empty rather than null, and formData is never null once constructed.
     */
    public ChequesRequisitarData() {
        receberEm = "";
        chequesTiposOrdem = "";
        formData = new ChequesRequisitarFormData();
    }
}
