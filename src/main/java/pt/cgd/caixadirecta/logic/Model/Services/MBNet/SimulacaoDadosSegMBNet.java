/*
 * Sends the inherited input object gIn as JSON to a configured simulation endpoint. The reply is
 * parsed as MBNetDadosSegOut and stored in the inherited gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetDadosSegOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SimulacaoDadosSegMBNet extends GenericRestInvokeService {    
    public void getData() throws Exception  {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+AppSettings.UrlSimulateConsultaDadosSegurancaMBNet;
        
        String mIn    = GenericJsonSerializer.serialize(gIn);
        // gOut is replaced only after both the call and the parsing succeed, so any exception
        // propagates and leaves the previous gOut in place.
        gOut = (MBNetDadosSegOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, mIn), MBNetDadosSegOut.class);
    }

}
