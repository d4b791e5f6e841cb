/*
 * Logs the user in with basic authentication from a contract and PIN. It parses the reply into a
 * LoginOut and hands it to SessionInit to set up session state. Callers set the input with setlIn
 * and the device type with setDeviceType, call DoLogin, then read the reply with getlOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Core;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.LoginIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.LoginOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.SessionInit;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvokeAuthentication;

/**
 * Servio para efetuar a autenticao do utilizador com a aplicao.
 * 
 */
public class Login {

    private LoginIn lIn;
    private LoginOut lOut;
    private String deviceType;

    public LoginIn getlIn() {
        return lIn;
    }

    public LoginOut getlOut() {
        return lOut;
    }

    /**
     * 
     * Servio para efetuar a autenticao do utilizador com a aplicao.
     * 
     */
    public void DoLogin() throws Exception {
        RestInvokeAuthentication rIA = new RestInvokeAuthentication();

        // lIn must be set before DoLogin, and its contract and PIN become the basic-authentication
        // credentials.
        rIA.setContratoBasicAuthentication(lIn.getContrato());
        rIA.setPinBasicAuthentication(lIn.getPin());
        rIA.setAuthenticationType(RestInvokeAuthentication.AuthenticationTypes.Basic);
        // deviceType is passed on unchanged and stays null if setDeviceType was never called.
        rIA.setDeviceType(deviceType);

        rIA.HttpRequest();

        // Any parse failure, JSON or otherwise, is only logged. lOut then keeps its earlier value,
        // null unless setlOut was called, and that value still reaches
        // fillSessionStateFromLoginInfo.
        try {
            lOut = new LoginOut(new JSONObject(rIA.getJsonResponse()));
        } catch (JSONException e) {
            Log.e("login", "login", e);
        } catch (Exception e1) {
            Log.e("login", "login", e1);
        }

        // Preencher a informao necessria para o controlo de sesso.
        SessionInit.fillSessionStateFromLoginInfo(lIn.getContrato(), lOut);
    }

    public void setlIn(LoginIn lIn) {
        this.lIn = lIn;
    }

    public void setlOut(LoginOut lOut) {
        this.lOut = lOut;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
