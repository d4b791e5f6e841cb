/*
 * Saves device data by posting gIn, which must be a SaveCxdDeviceIn, as JSON to the save-device
 * address, then stores the reply, parsed as SaveCxdDeviceOut, in gOut. It has the same shape as
 * RemoveCxdDeviceService; only the address and the input and output types differ.
 */
package pt.cgd.caixadirecta.logic.Model.Services.GravacaoContrato;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.SaveCxdDeviceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.SaveCxdDeviceOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Serviço para introdução de determinados dados relativos ao utilizador
 */
public class SaveCxdDeviceService  extends GenericRestInvokeService {


    public SaveCxdDeviceService() {
    }


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlSaveCxdDevice;
        String jsonIn = GenericJsonSerializer.serialize((SaveCxdDeviceIn) gIn);

        // getDataString returns the raw reply text, and the serializer turns it into the output
        // object.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), SaveCxdDeviceOut.class);

    }
}
