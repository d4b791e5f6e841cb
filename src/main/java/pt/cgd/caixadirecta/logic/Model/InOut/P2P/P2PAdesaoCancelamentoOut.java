/*
 * Result type that adds nothing to ResultadoOperacao; its constructor only calls the base
 * no-argument constructor.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.P2P;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class P2PAdesaoCancelamentoOut extends ResultadoOperacao {

	public P2PAdesaoCancelamentoOut() {
		super();
	}
}
