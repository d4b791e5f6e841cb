/*
 * Supplies the cheque order types from a fixed JSON literal instead of a request, and offers a
 * scan that tells whether a list of cheque types holds the five-cheque crossed book as
 * TipoChequesService defines it.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cheques;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoCheques;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoChequesOrdemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;

public class TipoChequesOrdemService extends GenericRestInvokeService {


    // Verifica se a lista contém o livro de 5 cheques cruzados não à ordem
    public boolean ContainsLivro5ChequeCruzado(List<TipoCheques> listaCheques, boolean isIndicadorDomicilio) {

        // Stops at the first match, and an empty list returns false; since one domicile flag is
        // used for every element, passing false gives false for any list.
        boolean blnContemLivro5ChequeCruzado= false;
        for (TipoCheques tipoCheque : listaCheques)
        {
            if(TipoChequesService.IsLivro5ChequesCruzados(tipoCheque, isIndicadorDomicilio))
            {
                blnContemLivro5ChequeCruzado= true;
                break;
            }
        }
        return blnContemLivro5ChequeCruzado;
    }

    @Override
    public void getData() throws Exception {

        // The literal holds two entries, codes "0" and "1", and is parsed just like a server
        // reply, so no network call is made.
        gOut = (GenericOut)GenericJsonSerializer.deserialize(
                "{\"ltcod\":[{\"tcoi\":\"0\",\"tcod\":\"\u00c0 ordem\"},{\"tcoi\":\"1\",\"tcod\":\"N\u00e3o \u00e0 ordem <br/><font face='arial' color='#848a9d' size='0.1'>(N\u00e3o permite endosso a terceiros)</font>\"}]}",
                TipoChequesOrdemOut.class);
    }
}
