package pt.cgd.caixadirecta.models;

import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaCheques;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoCheques;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.Moradas;

/**
 * Object used to handle form data on the screen for the cheque request
 * operation. Holds the source account key and description, chosen morada,
 * chosen tipo cheques and agencias data
 */
public class ChequesRequisitarFormData implements OperationFormData {
    /**
     * Every field starts null and nothing in this class sets it, so readers must handle null for
     * each one.
     */
    public String account      = null;
    public String accountDescricao      = null;
    public Moradas morada                 = null;
    public TipoCheques tipoCheques        = null;
    public AgenciaCheques agencias        = null;
}
