/*
 * Holds the state of a first step: two lists of accounts, the origin and destination account
 * chosen, a list of monetary values and the chosen amount, plus an alterar flag, a clickable flag
 * and the last PrivPoupancaImediataMontante widget item. All members are plain getter/setter pairs
 * with no checks, so nothing here ensures that a chosen account is in its list or that the amount
 * is in mListaMontantes. The code that fills the screen keeps those in step.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.widgets.PrivPoupancaImediataMontante;

public class PrivPoupancaImediataStep1ViewState extends ViewState
{
    public List<ListaContas> getContasOrigem()
    {
        return mContasOrigem;
    }
    public void setContasOrigem(List<ListaContas> mContasOrigem)
    {
        this.mContasOrigem = mContasOrigem;
    }
    private List<ListaContas> mContasOrigem;

    public List<ListaContas> getContasDestino()
    {
        return mContasDestino;
    }
    public void setContasDestino(List<ListaContas> mContasDestino)
    {
        this.mContasDestino = mContasDestino;
    }
    private List<ListaContas> mContasDestino;

    public List<MonetaryValue> getListaMontantes()
    {
        return mListaMontantes;
    }
    public void setListaMontantes(List<MonetaryValue> mListaMontantes)
    {
        this.mListaMontantes = mListaMontantes;
    }
    private List<MonetaryValue> mListaMontantes;

    public ListaContas getContaOrigem()
    {
        return mContaOrigem;
    }
    public void setContaOrigem(ListaContas mContaOrigem)
    {
        this.mContaOrigem = mContaOrigem;
    }
    /**
     * Independent of mContasOrigem: replacing the list does not reset this selection, so a
     * previous choice remains after the list changes.
     */
    private ListaContas mContaOrigem;

    public ListaContas getContaDestino()
    {
        return mContaDestino;
    }
    public void setContaDestino(ListaContas mContaDestino)
    {
        this.mContaDestino = mContaDestino;
    }
    private ListaContas mContaDestino;

    public MonetaryValue getMontante()
    {
        return mMontante;
    }
    public void setMontante(MonetaryValue mMontante)
    {
        this.mMontante = mMontante;
    }
    private MonetaryValue mMontante;

    public boolean isAlterar()
    {
        return mAlterar;
    }
    public void setAlterar(boolean mAlterar)
    {
        this.mAlterar = mAlterar;
    }
    private boolean mAlterar;

    public PrivPoupancaImediataMontante getLastItem()
    {
        return mLastItem;
    }
    public void setLastItem(PrivPoupancaImediataMontante mLastItem)
    {
        this.mLastItem = mLastItem;
    }
    /**
     * Holds a widget object from the widgets package rather than plain data; the reference is
     * stored as given.
     */
    private PrivPoupancaImediataMontante mLastItem;
    
    public boolean isClickable()
    {
        return mClickable;
    }
    public void setClickable(boolean mClickable)
    {
        this.mClickable = mClickable;
    }
    /**
     * Primitive, so false until setClickable(true) is called; mAlterar likewise starts false.
     */
    private boolean mClickable;
    
}
