/*
 * Fetches chart data by posting the serialized input to a fixed REST path and storing the parsed
 * reply. getData reads the inherited input gIn, which must be a ReutersChartIn, and replaces the
 * inherited gOut with a ReutersChartOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ReutersChartIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ReutersChartOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ReutersChartService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest =  AppSettingsUrl.getUrlRestWebservice() +  AppSettings.UrlPartBolsaReutersChart;
        // The cast throws ClassCastException before any request is sent if gIn holds another type.
        String jsonIn = GenericJsonSerializer.serialize((ReutersChartIn)gIn);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest,jsonIn), ReutersChartOut.class);
    }
}
