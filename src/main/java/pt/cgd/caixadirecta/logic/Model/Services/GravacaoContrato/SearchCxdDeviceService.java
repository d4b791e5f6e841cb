/*
 * Looks up device data by posting gIn, cast to SearchCxdDeviceIn, as JSON to the search-device
 * address, and places the answer in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.GravacaoContrato;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.SaveCxdDeviceOut;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.SearchCxdDeviceIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SearchCxdDeviceService extends GenericRestInvokeService {


    public SearchCxdDeviceService() {
    }


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlSearchCxdDevice;
        String jsonIn = GenericJsonSerializer.serialize((SearchCxdDeviceIn) gIn);

        // The reply is parsed as SaveCxdDeviceOut, the same type that SaveCxdDeviceService fills,
        // so callers read search results through that class.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), SaveCxdDeviceOut.class);

    }
}
