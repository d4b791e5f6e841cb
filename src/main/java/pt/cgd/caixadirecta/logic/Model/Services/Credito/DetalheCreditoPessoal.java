package pt.cgd.caixadirecta.logic.Model.Services.Credito;

import pt.cgd.caixadirecta.logic.Model.InOut.Credito.DetalheCreditoPessoalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Servio para obter o detalhe de um crdito Pessoal.
 * 
 */
public class DetalheCreditoPessoal extends GenericRestInvokeService {

    @Override
    public void getData(String[] args) throws Exception {

        // args needs at least one element or an ArrayIndexOutOfBoundsException is thrown; args[0]
        // replaces every {conta} without URL encoding.
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartCreditoPessoal.replace("{conta}", args[0]);

        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), DetalheCreditoPessoalOut.class);
    }
}
