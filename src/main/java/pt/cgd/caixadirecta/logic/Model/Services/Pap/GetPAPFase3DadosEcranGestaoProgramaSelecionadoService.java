/*
 * Serializes the request object held in gIn to JSON, sends it with the call to a fixed path under
 * the configured base URL, and deserializes the reply into a
 * PAPFase3DadosEcranGestaoProgramaSelecionadoOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranGestaoProgramaSelecionadoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranGestaoProgramaSelecionadoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GetPAPFase3DadosEcranGestaoProgramaSelecionadoService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception{
        String url = AppSettingsUrl.getUrlRestWebservice() + "/apps/r/pi/pfdegps";
        // gIn must hold a PAPFase3DadosEcranGestaoProgramaSelecionadoIn before getData runs; any
        // other type makes this cast throw ClassCastException before any network call is made.
        String input = GenericJsonSerializer.serialize((PAPFase3DadosEcranGestaoProgramaSelecionadoIn) gIn);
        String resultado = super.getDataString(url, input);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(resultado, PAPFase3DadosEcranGestaoProgramaSelecionadoOut.class);
    }
}
