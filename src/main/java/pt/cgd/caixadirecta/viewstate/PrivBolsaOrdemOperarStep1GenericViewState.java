/*
 * Holds what the first step of a stock-order screen needs to restore itself, on top of the
 * selected account and balances it inherits. It keeps drop-down picker states, the quantity,
 * price, amount and stop price as raw text, the validity date and its picker, two order slots with
 * their extras, investor-profile text, popup state and the credit toggle. Every field is read and
 * written through plain accessors, apart from fields, which addField creates on first use. No
 * method reads one field to set another, so callers must keep related fields consistent.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemExtrasObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemInfoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccount;

/**
 * Code holding this object as the base step-one type, as the parent order state does, must cast to
 * reach the fields declared here.
 */
public class PrivBolsaOrdemOperarStep1GenericViewState extends PrivBolsaOrdemOperarStep1ViewState {
    /**
     * Both credit flags start false and are set independently, so nothing here stops the selected
     * flag being true while the available flag is false.
     */
    private boolean                                               recursoCreditoSelecionado = false;
    private boolean                                               recursoCreditoDisponivel  = false;
    /**
     * Each picker keeps its own drop-down state and stays null until its setter runs, so restoring
     * code must null-check before applying it.
     */
    private PrivHomeDropDownViewState                             mAccountHolderPicker;
    private PrivHomeDropDownViewState                             mNaturezaPicker;
    private PrivHomeDropDownViewState                             mMercadoPicker;
    private PrivHomeDropDownViewState                             mEspeciePicker;
    /**
     * Stays null until addField creates it or setFields replaces it.
     */
    protected List<InputFieldViewState>                           fields;
    /**
     * Quantity, price, amount and stop price are kept as raw text, with prices and amounts split
     * into an integer part and a decimal part; nothing here parses or validates them, so either
     * half may be null or empty.
     */
    private String                                                mAccoesQuantidade;
    private String                                                mTipoPrecoPrecoInteiro;
    private String                                                mTipoPrecoPrecoDecimal;
    private String                                                mObrigacoesMontanteInteiro;
    private String                                                mObrigacoesMontanteDecimal;
    private String                                                mTipoPrecoPrecoStopInteiro;
    private String                                                mTipoPrecoPrecoStopDecimal;
    private PrivHomeDropDownAccount                               accountCCifPicker;
    protected String                                              entityLabel;
    /**
     * The validity date and the date picker state are separate fields, and setting one leaves the
     * other unchanged.
     */
    private Date                                                  mDataValidade;
    private DatePickerViewState                                   datePicker;
    /**
     * Candidate accounts for the CCif choice; selectedAccountCCif is stored without checking that
     * it belongs to this list.
     */
    protected List<Conta>                                         accountListCCif;
    /**
     * Two order slots, each with an info object and an extras object; all four are independent, so
     * setting ordem1 does not touch ordem1Extras.
     */
    private OrdemExtrasObj                                        ordem1Extras;
    private OrdemExtrasObj                                        ordem2Extras;
    private OrdemInfoObj                                          ordem1;
    private OrdemInfoObj                                          ordem2;
    private String                                                perfilInvestidorDataContrato;
    private String                                                mPerfilInvestidor;
    private String                                                mPerfilInvestidorMensagem;
    /**
     * Boxed so that null can mean no risk class has been stored.
     */
    private Integer                                               mPopupClasseRisco;
    private Conta                                                 selectedAccountCCif;
    /**
     * Starts at -1 until setTipoPreco runs, so a reader can tell an unset price type from any
     * stored value other than -1.
     */
    private int                                                   mTipoPreco       = -1;
    /**
     * False by default; the stop-price strings are kept whatever this flag holds.
     */
    private boolean                                               mTipoPrecoPrecoStop;
    /**
     * Four independent popup fields (showing flag, type code, object on screen and its view state)
     * that callers should set together so they stay consistent.
     */
    private boolean                                               mIsShowingPopup;
    private int                                                   mPopupType;
    private Restorable                                            mPopupOnScreen;
    private ViewState                                             mPopUpViewState;
    /**
     * Holds the toggle widget itself rather than a value; the credit flags above are stored
     * separately and are not read from it here.
     */
    private ToggleSwitch                                          recursoCreditoToggle;
    private int                                                   selectedIndex;

    /**
     * Runs the base constructor, then sets selectedIndex to 0; every other field keeps its Java
     * default, so mTipoPreco is -1 and all object fields are null.
     */
    public PrivBolsaOrdemOperarStep1GenericViewState() {
        super();
        selectedIndex = 0;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * No range check, so a negative or out-of-range index is stored as given.
     */
    public void setSelectedIndex(int selected) {
        this.selectedIndex = selected;
    }

    public ToggleSwitch getRecursoCreditoToggle() {
        return recursoCreditoToggle;
    }

    public void setRecursoCreditoToggle(ToggleSwitch recursoCreditoToggle) {
        this.recursoCreditoToggle = recursoCreditoToggle;
    }

    public boolean isRecursoCreditoSelecionado() {
        return recursoCreditoSelecionado;
    }

    public void setRecursoCreditoSelecionado(boolean recursoCreditoSelecionado) {
        this.recursoCreditoSelecionado = recursoCreditoSelecionado;
    }

    public Conta getSelectedAccountCCif() {
        return selectedAccountCCif;
    }

    public void setSelectedAccountCCif(Conta selectedAccountCCif) {
        this.selectedAccountCCif = selectedAccountCCif;
    }

    public List<Conta> getAccountListCCif() {
        return accountListCCif;
    }

    /**
     * Stores the list reference as given; the selected CCif account is not cleared or checked when
     * the list changes.
     */
    public void setAccountListCCif(List<Conta> accountListCCif) {
        this.accountListCCif = accountListCCif;
    }

    public boolean isRecursoCreditoDisponivel() {
        return recursoCreditoDisponivel;
    }

    public void setRecursoCreditoDisponivel(boolean recursoCreditoDisponivel) {
        this.recursoCreditoDisponivel = recursoCreditoDisponivel;
    }

    /**
     * Creates the list on first use, so callers can add without calling setFields first. If
     * setFields stored a caller's list, the field is added to that same list object, and an
     * unmodifiable list makes this add throw.
     */
    public void addField(InputFieldViewState field) {
        if (this.fields == null) {
            this.fields = new ArrayList<>();
        }
        this.fields.add(field);
    }

    public String getAccoesQuantidade() {
        return mAccoesQuantidade;
    }

    public PrivHomeDropDownViewState getAccountHolderPicker() {
        return mAccountHolderPicker;
    }

    public Date getDataValidade() {
        return mDataValidade;
    }

    public DatePickerViewState getDatePicker() {
        return datePicker;
    }

    public PrivHomeDropDownViewState getEspeciePicker() {
        return mEspeciePicker;
    }

    /**
     * Returns the stored list itself, or null if neither addField nor setFields has run, so
     * changes the caller makes show up here.
     */
    public List<InputFieldViewState> getFields() {
        return fields;
    }

    public PrivHomeDropDownViewState getMercadoPicker() {
        return mMercadoPicker;
    }

    public PrivHomeDropDownViewState getNaturezaPicker() {
        return mNaturezaPicker;
    }

    public String getObrigacoesMontanteDecimal() {
        return mObrigacoesMontanteDecimal;
    }

    public String getObrigacoesMontanteInteiro() {
        return mObrigacoesMontanteInteiro;
    }

    public OrdemInfoObj getOrdem1() {
        return ordem1;
    }

    public OrdemExtrasObj getOrdem1Extras() {
        return ordem1Extras;
    }

    public OrdemInfoObj getOrdem2() {
        return ordem2;
    }

    public OrdemExtrasObj getOrdem2Extras() {
        return ordem2Extras;
    }

    public String getPerfilInvestidor() {
        return mPerfilInvestidor;
    }

    public String getPerfilInvestidorDataContrato() {
        return perfilInvestidorDataContrato;
    }

    public String getPerfilInvestidorMensagem() {
        return mPerfilInvestidorMensagem;
    }

    public Restorable getPopupOnScreen() {
        return mPopupOnScreen;
    }

    public int getPopupType() {
        return mPopupType;
    }

    public ViewState getPopUpViewState() {
        return mPopUpViewState;
    }

    public Integer getPopupClasseRisco() {
        return mPopupClasseRisco;
    }

    public int getTipoPreco() {
        return mTipoPreco;
    }

    public String getTipoPrecoPrecoDecimal() {
        return mTipoPrecoPrecoDecimal;
    }

    public String getTipoPrecoPrecoInteiro() {
        return mTipoPrecoPrecoInteiro;
    }

    public boolean getTipoPrecoPrecoStop() {
        return mTipoPrecoPrecoStop;
    }

    public String getTipoPrecoPrecoStopDecimal() {
        return mTipoPrecoPrecoStopDecimal;
    }

    public String getTipoPrecoPrecoStopInteiro() {
        return mTipoPrecoPrecoStopInteiro;
    }

    public boolean isShowingPopup() {
        return mIsShowingPopup;
    }

    public void setAccoesQuantidade(String qtd) {
        mAccoesQuantidade = qtd;
    }

    public void setAccountHolderPicker(PrivHomeDropDownViewState accountHoldersPicker) {
        mAccountHolderPicker = accountHoldersPicker;
    }

    /**
     * Keeps the caller's Date object itself, so later changes to that Date show up through
     * getDataValidade.
     */
    public void setDataValidade(Date dataValidade) {
        mDataValidade = dataValidade;
    }

    public void setDatePicker(DatePickerViewState datePicker) {
        this.datePicker = datePicker;
    }

    public void setEspeciePicker(PrivHomeDropDownViewState picker) {
        mEspeciePicker = picker;
    }

    /**
     * Stores the reference without copying; passing null makes the next addField start a fresh
     * list.
     */
    public void setFields(List<InputFieldViewState> fields) {
        this.fields = fields;
    }

    public void setIsShowingPopup(boolean isShowingPopup) {
        mIsShowingPopup = isShowingPopup;
    }

    public void setMercadoPicker(PrivHomeDropDownViewState picker) {
        mMercadoPicker = picker;
    }

    public void setNaturezaPicker(PrivHomeDropDownViewState picker) {
        mNaturezaPicker = picker;
    }

    public void setObrigacoesMontanteDecimal(String obrigacoesMontanteDecimal) {
        this.mObrigacoesMontanteDecimal = obrigacoesMontanteDecimal;
    }

    public void setObrigacoesMontanteInteiro(String obrigacoesMontanteInteiro) {
        this.mObrigacoesMontanteInteiro = obrigacoesMontanteInteiro;
    }

    public void setOrdem1(OrdemInfoObj ordem1) {
        this.ordem1 = ordem1;
    }

    public void setOrdem1Extras(OrdemExtrasObj ordem1Extras) {
        this.ordem1Extras = ordem1Extras;
    }

    public void setOrdem2(OrdemInfoObj ordem2) {
        this.ordem2 = ordem2;
    }

    public void setOrdem2Extras(OrdemExtrasObj ordem2Extras) {
        this.ordem2Extras = ordem2Extras;
    }

    public void setPerfilInvestidor(String perfilInvestidor) {
        mPerfilInvestidor = perfilInvestidor;

    }

    public void setPerfilInvestidorDataContrato(String perfilInvestidorDataContrato) {
        this.perfilInvestidorDataContrato = perfilInvestidorDataContrato;

    }

    public void setPerfilInvestidorMensagem(String perfilInvestidorMsg) {
        mPerfilInvestidorMensagem = perfilInvestidorMsg;
    }

    public void setPopupOnScreen(Restorable popupOnScreen) {
        mPopupOnScreen = popupOnScreen;
    }

    public void setPopupType(int popupType) {
        mPopupType = popupType;
    }

    public void setPopUpViewState(ViewState viewState) {
        mPopUpViewState = viewState;
    }

    /**
     * Passing null clears the stored risk class.
     */
    public void setPopupClasseRisco(Integer popupClasseRisco) {
        mPopupClasseRisco = popupClasseRisco;
    }

    /**
     * Accepts any int; passing -1 makes the price type read as unset again.
     */
    public void setTipoPreco(int tipoPreco) {
        mTipoPreco = tipoPreco;
    }

    public void setTipoPrecoPrecoDecimal(String tipoPrecoDecimal) {
        mTipoPrecoPrecoDecimal = tipoPrecoDecimal;
    }

    public void setTipoPrecoPrecoInteiro(String tipoPrecoInteiro) {
        mTipoPrecoPrecoInteiro = tipoPrecoInteiro;
    }

    public void setTipoPrecoPrecoStop(boolean precoStop) {
        mTipoPrecoPrecoStop = precoStop;
    }

    public void setTipoPrecoPrecoStopDecimal(String tipoPrecoStopDecimal) {
        mTipoPrecoPrecoStopDecimal = tipoPrecoStopDecimal;
    }

    public void setTipoPrecoPrecoStopInteiro(String tipoPrecoStopInteiro) {
        mTipoPrecoPrecoStopInteiro = tipoPrecoStopInteiro;
    }

}
