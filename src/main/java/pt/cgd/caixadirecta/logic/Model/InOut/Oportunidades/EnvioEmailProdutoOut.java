/*
 * Result type for the product email request; it declares nothing beyond what ResultadoOperacao
 * provides.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class EnvioEmailProdutoOut extends ResultadoOperacao {
	private static final long serialVersionUID = -6482737301517974209L;
	
}
