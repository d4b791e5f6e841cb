/*
 * Holds the state of a third step: the origin and destination accounts as text, the amount and the
 * operation data, each a plain getter/setter pair that returns null until set.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.models.OperationData;

public class PrivPoupancaImediataStep3ViewState extends ViewState
{
    public String getContaDestino()
    {
        return mContaDestino;
    }
    public void setContaDestino(String mContaDestino)
    {
        this.mContaDestino = mContaDestino;
    }
    /**
     * A String here, unlike the ListaContas kept in the first and second steps, so it holds
     * whatever text the caller derives from the account.
     */
    private String mContaDestino;

    public String getContaOrigem()
    {
        return mContaOrigem;
    }
    public void setContaOrigem(String mContaOrigem)
    {
        this.mContaOrigem = mContaOrigem;
    }
    private String mContaOrigem;

    public MonetaryValue getMontante()
    {
        return mMontante;
    }
    public void setMontante(MonetaryValue mMontante)
    {
        this.mMontante = mMontante;
    }
    private MonetaryValue mMontante;

    public OperationData getOperationData()
    {
        return mOperationData;
    }
    public void setOperationData(OperationData mOperationData)
    {
        this.mOperationData = mOperationData;
    }
    private OperationData mOperationData;
}
