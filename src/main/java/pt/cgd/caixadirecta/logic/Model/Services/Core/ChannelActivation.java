/*
 * Activates the user's channel by sending an authenticated request to the channel-activation
 * resource of the REST service. The reply is not read, and ChangePin calls it after a PIN change.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Core;

import pt.cgd.caixadirecta.logic.ExceptionManager.SystemException;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Servio de ativao do canal.
 * 
 */
public class ChannelActivation {

    /**
     * 
     * Servio de ativao do canal.
     * 
     */
    public void DoChannelActivation() throws Exception {

        if (SessionCache.isChangePinAsSoonAsPossible()) {
            SystemException systemException = new SystemException();
            systemException.addDataEntry("type", "Autenticao");
            systemException.addDataEntry("result", "MudarPin");
            systemException.addDataEntry("message", "");
        }

        // The URL is the service base URL plus the channel-activation path.
        RestInvoke rI = new RestInvoke();

        rI.setUrlRequest(AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartChannelActivation);

        // Exceptions thrown by HttpRequest are not caught here, so they reach the caller.
        rI.HttpRequest();

    }

}
