/*
 * Fetches the free callback periods for one day and recipient type. It fills the {target} and
 * {data} placeholders of the configured URL and deserializes the reply into
 * PeriodosDisponiveisCallbackOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import java.text.SimpleDateFormat;
import java.util.Locale;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.PeriodosDisponiveisCallbackIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.PeriodosDisponiveisCallbackOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PeriodosDisponiveisCallbackParaDia extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPeriodosDisponiveisCallbackParaDia;
        // The fixed pattern and locale give day-month-year with ASCII digits on any device. For
        // example, day 5 of month 3 becomes 05-03- followed by the four-digit year.
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // getTipoDestinatario must not be null, because String.replace throws NullPointerException
        // on a null replacement.
        requestUrl = requestUrl.replace("{target}", ((PeriodosDisponiveisCallbackIn) gIn).getTipoDestinatario());
        requestUrl = requestUrl.replace("{data}", dateFormat.format( ((PeriodosDisponiveisCallbackIn) gIn).getDate()) );

        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), PeriodosDisponiveisCallbackOut.class);
    }
}
