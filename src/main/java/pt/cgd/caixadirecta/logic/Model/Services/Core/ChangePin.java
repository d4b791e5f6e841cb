/*
 * Changes the user's PIN through the authentication service and feeds the reply into session
 * state. When the channel is inactive and a PIN change was flagged as pending, it then starts
 * channel activation. Callers must set the input with setcPIn before DoChangePin and read the
 * reply with getcPOut afterwards.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Core;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.ChangePinIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.ChangePinOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.SessionInit;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvokeAuthentication;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

/**
 * Servio para a mudana de pin.
 * 
 * 
 */
public class ChangePin {

    private ChangePinOut cPOut;
    private ChangePinIn cPIn;

    /**
     * 
     * Servio para a mudana de pin.
     * 
     */
    public void DoChangePin() throws Exception {
        // cPIn must already be set, since its contract, current PIN and new PIN are read here to
        // build the request.
        RestInvokeAuthentication rIA = new RestInvokeAuthentication();
        rIA.setContratoChangePin(cPIn.getContrato());
        rIA.setPinChangePin(cPIn.getPin());
        rIA.setNovoPinChangePin(cPIn.getNovoPin());

        // This type, with the three values set above, selects the PIN-change request inside
        // RestInvokeAuthentication.
        rIA.setAuthenticationType(RestInvokeAuthentication.AuthenticationTypes.ChangePin);

        rIA.HttpRequest();

        // A JSON parse failure is only logged, so cPOut keeps its earlier value (null unless
        // setcPOut was called), and that value is still passed to the session step below.
        try {
            cPOut = new ChangePinOut(new JSONObject(rIA.getJsonResponse()));
        } catch (JSONException e) {
            Log.d(this.getClass().getName(), "Method DoChangePin", e);
        }

        // Preencher a informao necessria para o controlo de sesso.
        SessionInit.fillSessionStateFromLoginInfo(cPIn.getContrato(), cPOut);

        // Se o canal no estiver ativo, este servio permite efetuar a ativao do canal.
        if (!SessionCache.isCanalAtivo() && SessionCache.isChangePinAsSoonAsPossible()) {
            // The pending flag is cleared before activation, so the check on that flag inside
            // DoChannelActivation finds it false.
            SessionCache.setChangePinAsSoonAsPossible(false);
            ChannelActivation channelActivation = new ChannelActivation();
            channelActivation.DoChannelActivation();
        }
    }

    public ChangePinIn getcPIn() {
        return cPIn;
    }

    public void setcPIn(ChangePinIn cPIn) {
        this.cPIn = cPIn;
    }

    public ChangePinOut getcPOut() {
        return cPOut;
    }

    public void setcPOut(ChangePinOut cPOut) {
        this.cPOut = cPOut;
    }
}
