/*
 * Adds no members to GenericOperationIn, so a request of this type carries exactly what the base
 * class defines.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.P2P;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class P2PAdesaoCancelamentoIn extends GenericOperationIn{
}
