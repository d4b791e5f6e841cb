/*
 * Loads data from a fixed URL with neither placeholders nor a body, so no input object is read.
 * The reply is parsed as DadosEcraCartoesPrePagosOut and stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosEcraCartoesPrePagosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosEcraCartoesPrePagos extends GenericRestInvokeService  {


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosEcraCartoesPrePagos;
        // If either call throws, gOut is not reassigned and keeps whatever it held before.
        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosEcraCartoesPrePagosOut.class);
    }
}
