/*
 * Removes a device record by posting the caller's RemoveCxdDeviceIn as JSON to the remove-device
 * REST address, then keeps the parsed RemoveCxdDeviceOut in gOut. The caller fills gIn first, then
 * calls getData and reads gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.GravacaoContrato;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.RemoveCxdDeviceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.RemoveCxdDeviceOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class RemoveCxdDeviceService extends GenericRestInvokeService {


    public RemoveCxdDeviceService() {
    }


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlRemoveCxdDevice;
        // The cast throws ClassCastException when gIn holds any other input type, so only a
        // RemoveCxdDeviceIn can be sent here.
        String jsonIn = GenericJsonSerializer.serialize((RemoveCxdDeviceIn) gIn);

        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), RemoveCxdDeviceOut.class);

    }
}
