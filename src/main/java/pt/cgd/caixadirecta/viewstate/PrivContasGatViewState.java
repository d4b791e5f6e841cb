/*
 * Holds two result objects as public fields with no accessors; both start null.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasGatOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaGatOut;

public class PrivContasGatViewState extends ViewState {
	public ContasGatOut contasGatOut;
	public DetalheContaGatOut detalheGatOut;
}
