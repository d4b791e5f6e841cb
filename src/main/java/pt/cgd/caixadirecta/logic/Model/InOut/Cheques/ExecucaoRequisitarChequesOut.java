/*
 * Reuses every field and JSON key of the cheque-request result, adding none.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

public class ExecucaoRequisitarChequesOut extends RequisitarChequesOut {

}
