/*
 * Copies the login result and the contract number into the static SessionCache. It also clears the
 * cached account list, the selected account key and both sInfoPap values, so they do not carry
 * over from earlier state. The client name is read through isNome, and the operations list is
 * passed on as returned.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class SessionInit {

	public static void fillSessionStateFromLoginInfo(String numContrato, LoginOut lOut) {
		SessionCache.setListaContas(null);
		SessionCache.setCanalAtivo(lOut.isIndicadorCanalAtivo());
		SessionCache.setContrato(numContrato);
		SessionCache.setClientName(lOut.isNome());
		SessionCache.setSelectedAccountChave(null);
		SessionCache.setIndicadorCallbackActivo(lOut.isIndicadorCallbackActivo());
		SessionCache.setIndicadorEnvioMensagensSegurasActivo(lOut.isIndicadorEnvioMensagensSegurasActivo());
		SessionCache.setCurrentDate(lOut.getCurrentDate());
		SessionCache.setOperacoesAutorizadas(lOut.getOperacoesAutorizadas());
		SessionCache.setDataUltimoAcesso(lOut.getDataUltimaAcesso());
		SessionCache.setCodModeloServico(lOut.getCodModeloSiebel());
		
		
		SessionCache.sInfoPap = null;
		SessionCache.sInfoPapTotal = null;
		
	}
	

}
