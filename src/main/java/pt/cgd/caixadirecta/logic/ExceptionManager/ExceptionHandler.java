/*
 * Turns any exception into a GenericServerResponse. Every exception is logged; only a
 * SystemException is inspected further, and any other exception returns the response defaults of
 * empty message, null out result and NoCommand. For a SystemException, the "result" data entry,
 * when it is a String, selects exactly one branch of the else-if chain. That branch may set a
 * Command, put coordinate or code data in the out result, and overwrite the message. Every branch
 * sets the message result, so the exception's own message survives only when no String result is
 * present.
 */
package pt.cgd.caixadirecta.logic.ExceptionManager;

import android.util.Log;

import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse.Commands;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;

public class ExceptionHandler {
    public static GenericServerResponse ExceptionManager(Exception e) {
        GenericServerResponse returnValue = new GenericServerResponse();

        // Empty tag and message, so only the stack trace carries information; this runs before any
        // type check.
        Log.e("", "", e);

        if (e instanceof SystemException) {
            SystemException sysExc = (SystemException) e;
            // Provisional value: kept only when the "result" entry is missing or not a String,
            // because each branch below overwrites it.
            returnValue.setMessageResult(sysExc.getMessage());

            Object messageResult = sysExc.getDataEntry("result");
            // Any non-String result, including null, skips the chain and keeps the exception
            // message.
            if ((messageResult != null && messageResult instanceof String)) {
                // The branches from here through "MudarPin" set a Command; "SessaoExpirada" and
                // "IdSessaoNulo" both map to Logout.
                if (messageResult.toString().equals("VersaoNaoSuportada")) {
                    returnValue.setMessageResult(sysExc.getDataEntry("message").toString());
                    returnValue.setCommand(Commands.VersionNotSuported);
                } else if (messageResult.toString().equals("SessaoExpirada")) {
                    returnValue.setMessageResult(sysExc.getDataEntry("message").toString());
                    returnValue.setCommand(Commands.Logout);
                } else if (messageResult.toString().equals("IdSessaoNulo")) {
                    returnValue.setMessageResult(sysExc.getDataEntry("message").toString());

                    returnValue.setCommand(Commands.Logout);
                } else if (messageResult.toString().equals("CanalNaoAtivo")) {
                    // A fixed "NOTACTIVE" marker replaces the server message here, paired with the
                    // Activation command.
                    returnValue.setMessageResult("NOTACTIVE");
                    returnValue.setCommand(Commands.Activation);
                } else if (messageResult.toString().equals("OperationBundleNotAllowed")) {
                    returnValue.setMessageResult(sysExc.getDataEntry("message").toString());
                    returnValue.setCommand(Commands.OperationNotPermitted);
                } else if (messageResult.toString().equals("MudarPin")) {
                    returnValue.setMessageResult(sysExc.getDataEntry("message").toString());
                    returnValue.setCommand(Commands.ChangePin);
                } else if (messageResult.toString().equals("CartaoMatriz")) {
                    // Copies three coordinate and position pairs, each cast to String, into the
                    // out result; the message result becomes "CartaoMatriz" itself, and Command
                    // stays NoCommand.
                    MatrizCoordinateSet coordinateSet = new MatrizCoordinateSet();
                    coordinateSet.setCoordinate1((String) sysExc.getDataEntry("Coordenada_1"));
                    coordinateSet.setCoordinate2((String) sysExc.getDataEntry("Coordenada_2"));
                    coordinateSet.setCoordinate3((String) sysExc.getDataEntry("Coordenada_3"));
                    coordinateSet.setPosition1((String) sysExc.getDataEntry("Posicao_1"));
                    coordinateSet.setPosition2((String) sysExc.getDataEntry("Posicao_2"));
                    coordinateSet.setPosition3((String) sysExc.getDataEntry("Posicao_3"));
                    coordinateSet.setMessage((String) sysExc.getDataEntry("message"));
                    returnValue.setOutResult(coordinateSet);
                    returnValue.setMessageResult(sysExc.getDataEntry("result").toString());

                } else if (messageResult.toString().equals("Nif")) {
                    // Same pattern with only two positions; the message result becomes "Nif".
                    NifCoordinateSet nifCoordinateSet = new NifCoordinateSet();
                    nifCoordinateSet.setPosition1((String) sysExc.getDataEntry("Posicao_1"));
                    nifCoordinateSet.setPosition2((String) sysExc.getDataEntry("Posicao_2"));
                    nifCoordinateSet.setMessage((String) sysExc.getDataEntry("message"));
                    returnValue.setOutResult(nifCoordinateSet);
                    returnValue.setMessageResult(sysExc.getDataEntry("result").toString());
                } else if (messageResult.toString().equals("SmsToken")) {
                    // Here the "message" entry goes into the out result rather than the message,
                    // which becomes "SmsToken".
                    returnValue.setOutResult((String) sysExc.getDataEntry("message"));
                    returnValue.setMessageResult(sysExc.getDataEntry("result").toString());
                } else if (messageResult.toString().equals("dup")) {
                    // For "dup" and "dmif" the out result holds the code string, and the message
                    // falls back to "" when the entry is absent.
                    returnValue.setOutResult("dup");
                    returnValue.setMessageResult((sysExc.getDataEntry("message") != null ? sysExc.getDataEntry("message").toString() : ""));
                } else if (messageResult.toString().equals("dmif")) {
                    returnValue.setOutResult("dmif");
                    returnValue.setMessageResult((sysExc.getDataEntry("message") != null ? sysExc.getDataEntry("message").toString() : ""));
                } else if (messageResult.toString().equals("ProxyAuthentication")) {
                    // A fixed "PROXY" marker with no command and no out result.
                    returnValue.setMessageResult("PROXY");
                } else {
                    // An unrecognised String result gives the "message" entry or "", with
                    // NoCommand.
                    returnValue.setMessageResult((sysExc.getDataEntry("message") != null ? sysExc.getDataEntry("message").toString() : ""));
                }
            }
        }

        return returnValue;
    }
}
