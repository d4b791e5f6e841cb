/*
 * The result of the simulate request, taking all its content from ResultadoOperacao.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class PAPFase3GestaoProgramaSimulaOut extends ResultadoOperacao {

}
