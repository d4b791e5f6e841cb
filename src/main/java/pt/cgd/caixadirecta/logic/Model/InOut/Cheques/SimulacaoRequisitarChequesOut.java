/*
 * Simulation output that takes all its state and mapping from RequisitarChequesOut.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

public class SimulacaoRequisitarChequesOut extends RequisitarChequesOut {

	public SimulacaoRequisitarChequesOut() {
		super();
	}

}
