package pt.cgd.caixadirecta.logic.Model.Services.Core;

import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvokeAuthentication;

/**
 * Servio para efetuar o logout do utilizador da aplicao.
 * 
 */
public class Logout {

    /**
     * Servio para efetuar o logout do utilizador da aplicao.
     * 
     */
    public void DoLogout() throws Exception {
        RestInvokeAuthentication rIA = new RestInvokeAuthentication();

        // Only the type is set; no contract or pin is passed, unlike Login and ChangePin.
        rIA.setAuthenticationType(RestInvokeAuthentication.AuthenticationTypes.Logout);

        rIA.HttpRequest();
    }
}
