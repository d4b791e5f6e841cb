/*
 * Posts the serialized input to a fixed URL part. The reply is parsed as
 * MovimentosCartoesPrePagoOut and stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentosCartoesPrePagoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class MovimentosCartoesPrePago extends GenericRestInvokeService {


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartMovimentosCartaoPrePago;

        // gIn is serialized uncast, so any input type is accepted. The body string is built fully
        // before getDataString is called.
        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest, GenericJsonSerializer.serialize(gIn)),MovimentosCartoesPrePagoOut.class );
    }
}
