package pt.cgd.caixadirecta.logic.Model.Services.Credito;

import pt.cgd.caixadirecta.logic.Model.InOut.Credito.DetalheCreditoHabitacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Servio para obter o detalhe de um crdito Habitao.
 * 
 */
public class DetalheCreditoHabitacao extends GenericRestInvokeService {

    @Override
    public void getData(String[] args) throws Exception {
        // args must hold at least one element; args[0] replaces every {conta} unencoded, so
        // "a/{conta}" with "123" gives "a/123".
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartCreditoHabitacao.replace("{conta}", args[0]);

        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), DetalheCreditoHabitacaoOut.class);

    }
}
