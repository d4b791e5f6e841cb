/*
 * Keeps the base state of a first step: a phone picker, two code strings, a date held as text and
 * the selected account, each as a plain getter/setter pair. The fields are protected, so
 * subclasses such as PrivP2POperarStep1GenericViewState can read them directly.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;

public class PrivP2POperarStep1ViewState extends ViewState {

    /**
     * Fixed serialization id; Java compares it when reading back a stored instance, so changing it
     * makes previously saved copies fail to load.
     */
    private static final long serialVersionUID = 993681321043156088L;

    protected ListaContas selectedAccount;

    protected PrivHomeDropDownViewState mPhonePicker;
    public PrivHomeDropDownViewState getPhonePicker()
    {
        return mPhonePicker;
    }
    public void setPhonePicker(PrivHomeDropDownViewState picker)
    {
        this.mPhonePicker = picker;
    }

    protected String mCodigo;
    public String getCodigo()
    {
        return mCodigo;
    }
    public void setCodigo(String codigo)
    {
        this.mCodigo = codigo;
    }

    /**
     * Stored separately from mCodigo and never compared with it here, so checking that the two
     * match is up to the caller.
     */
    protected String mCodigoConfirmar;
    public String getCodigoConfirmar()
    {
        return mCodigoConfirmar;
    }
    public void setCodigoConfirmar(String codigoConfirmar)
    {
        this.mCodigoConfirmar = codigoConfirmar;
    }

    /**
     * Kept as a String, not a Date, so no format is imposed or checked here.
     */
    protected String mStateDate;
    public void setStateDate(String date){
        mStateDate = date;
    }
    public String getStateDate(){
        return mStateDate;
    }

    public ListaContas getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(ListaContas selectedAccount) {
        this.selectedAccount = selectedAccount;
    }
}
