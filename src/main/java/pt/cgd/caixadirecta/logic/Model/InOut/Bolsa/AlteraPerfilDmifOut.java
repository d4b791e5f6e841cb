/*
 * Result of a profile change. It takes every field from ResultadoOperacao and adds only a serial
 * version id.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class AlteraPerfilDmifOut extends ResultadoOperacao{

	
	private static final long serialVersionUID = 1910805508271549056L;
}
