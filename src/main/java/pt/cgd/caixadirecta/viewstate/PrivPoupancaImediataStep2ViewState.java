/*
 * Holds the state of a second step: an origin and a destination account, an amount and a
 * desactivar flag, each a plain getter/setter pair with no defaults beyond null and false.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

public class PrivPoupancaImediataStep2ViewState extends ViewState
{
    public ListaContas getContaDestino()
    {
        return mContaDestino;
    }
    public void setContaDestino(ListaContas mContaDestino)
    {
        this.mContaDestino = mContaDestino;
    }
    /**
     * Stores ListaContas objects, whereas the third step keeps the same two accounts as Strings,
     * so carrying values forward needs a conversion by the caller.
     */
    private ListaContas mContaDestino;

    public ListaContas getContaOrigem()
    {
        return mContaOrigem;
    }
    public void setContaOrigem(ListaContas mContaOrigem)
    {
        this.mContaOrigem = mContaOrigem;
    }
    private ListaContas mContaOrigem;

    public MonetaryValue getMontante()
    {
        return mMontante;
    }
    public void setMontante(MonetaryValue mMontante)
    {
        this.mMontante = mMontante;
    }
    private MonetaryValue mMontante;

    public boolean isDesactivar()
    {
        return mDesactivar;
    }
    public void setDesactivar(boolean mDesactivar)
    {
        this.mDesactivar = mDesactivar;
    }
    /**
     * False until setDesactivar(true) is called.
     */
    private boolean mDesactivar;
    
}
