/*
 * Fetches the cheque types available for one account by filling the account into a URL template
 * and parsing the reply into TipoChequesOut; static helpers test a TipoCheques against product and
 * flag combinations.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cheques;

import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoCheques;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoChequesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class TipoChequesService extends GenericRestInvokeService {

    @Deprecated
    public static String getChave(TipoCheques tp)
    {
        // Concatenation turns the booleans into text, so product "050" that is crossed, not to
        // order and domiciled gives "050truefalsetrue".
        return  tp.getProduto() +
                tp.isIndicadorCruzado() +
                tp.isIndicadorChequeAOrdem() +
                tp.isIndicadorDomicilio();
    }

    public static boolean IsLivro5ChequesCruzados(TipoCheques tp, boolean isIndicadorDomicilio)
    {
        // Product must equal "050" exactly and the type must be crossed and not to order, while
        // the domicile flag comes from the caller rather than tp; a null product throws
        // NullPointerException.
        return  tp.getProduto().equals("050") &&
                tp.isIndicadorCruzado() &&
                !tp.isIndicadorChequeAOrdem() &&
                isIndicadorDomicilio;
    }

    @Deprecated
    public static boolean IsLivroXChequesCruzar(TipoCheques tp, String produto, boolean isIndicadorChequeAOrdem, boolean isIndicadorDomicilio)
    {
        // Order and domicile are compared for equality, so passing false for either matches only
        // types whose flag is also false.
        return  tp.getProduto().equals(produto) &&
                tp.isIndicadorCruzado() &&
                tp.isIndicadorChequeAOrdem() == isIndicadorChequeAOrdem &&
                tp.isIndicadorDomicilio() == isIndicadorDomicilio;
    }

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartChequesTipos;
        urlRequest = urlRequest.replace("{conta}",((TipoChequesIn)gIn).getConta());

        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), TipoChequesOut.class);
    }
}
