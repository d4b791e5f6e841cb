/*
 * The result of the execute request; it takes everything from ResultadoOperacao and adds nothing.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class PAPFase3GestaoProgramaExecutaOut extends ResultadoOperacao {

}
