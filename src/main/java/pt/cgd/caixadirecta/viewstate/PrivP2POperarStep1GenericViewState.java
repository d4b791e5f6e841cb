/*
 * Holds the state of a first step that adds to the base step-one state: pickers for the account
 * holder and the species, three int codes, a selected fund, amount and quantity strings,
 * investor-profile text, a validity date, a link, an email, an acceptance flag, a list of input
 * fields and the state of a popup. Every member is a plain getter/setter pair except addField,
 * which creates the field list on first use. Nothing here validates or links values, so the code
 * that fills this object decides what each member means and in what order they are set. A getter
 * returns null until its setter runs, except for the three int codes, which return -1, and the
 * flags, which return false.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.TitEspeciesObj;

/**
 * Inherits the phone picker, the codes, the state date and the selected account from
 * PrivP2POperarStep1ViewState, so a parent that stores its step one as the base type can hold this
 * class, but it must cast to reach the members below.
 */
public class PrivP2POperarStep1GenericViewState extends PrivP2POperarStep1ViewState{


    private DatePickerViewState datePicker;

    /**
     * Protected so subclasses can reach the list directly; it stays null until setFields or
     * addField supplies one.
     */
    protected List<InputFieldViewState> fields;


    protected String entityLabel;

    public PrivHomeDropDownViewState getAccountHolderPicker()
    {
        return mAccountHolderPicker;
    }
    public void setAccountHolderPicker(PrivHomeDropDownViewState accountHoldersPicker)
    {
        this.mAccountHolderPicker = accountHoldersPicker;
    }
    private PrivHomeDropDownViewState mAccountHolderPicker;

    public PrivHomeDropDownViewState getEspeciePicker() {
        return mEspeciePicker;
    }
    public void setEspeciePicker(PrivHomeDropDownViewState picker) {
        this.mEspeciePicker = picker;
    }
    private PrivHomeDropDownViewState mEspeciePicker;

    public int getSubscricaoTipo() {
        return mSubscricaoTipo;
    }
    public void setSubscricaoTipo(int tipo) {
        this.mSubscricaoTipo = tipo;
    }
    /**
     * Starts at -1 instead of Java's default 0, so getSubscricaoTipo returns -1 until
     * setSubscricaoTipo is called; mCategoria and mTipoAccao below follow the same rule.
     */
    private int mSubscricaoTipo = -1;

    public int getCategoria() {
        return mCategoria;
    }
    public void setCategoria(int tipo) {
        this.mCategoria = tipo;
    }
    private int mCategoria = -1;

    public int getTipoAccao() {
        return mTipoAccao;
    }
    public void setTipoAccao(int tipo) {
        this.mTipoAccao = tipo;
    }
    private int mTipoAccao = -1;

    public TitEspeciesObj getFundo() {
        return mFundoSelected;
    }
    public void setFundo(TitEspeciesObj fundo) {
        this.mFundoSelected = fundo;
    }
    private TitEspeciesObj mFundoSelected;

    public Long getFundoUpDisponivel() {
        return mUpDisponivel;
    }
    public void setFundoUpDisponivel(Long upDisponivel) {
        this.mUpDisponivel = upDisponivel;
    }
    /**
     * A boxed Long, so unlike the int codes above it can be null, which is its value until
     * setFundoUpDisponivel runs; unboxing it into a long while it is null throws
     * NullPointerException.
     */
    private Long mUpDisponivel;

    public String getTipoAccaoMontanteInteiro() {
        return mTipoAccaoMontanteInteiro;
    }
    public void setTipoAccaoMontanteInteiro(String tipoInteiro) {
        mTipoAccaoMontanteInteiro = tipoInteiro;
    }
    /**
     * The amount and the quantity are each stored as two separate strings, an Inteiro part and a
     * Decimal part; no parsing or checking is done here, so combining them and rejecting bad input
     * is left to the caller.
     */
    private String mTipoAccaoMontanteInteiro;


    public String getTipoAccaoMontanteDecimal() {
        return mTipoAccaoMontanteDecimal;
    }
    public void setTipoAccaoMontanteDecimal(String tipoDecimal) {
        mTipoAccaoMontanteDecimal = tipoDecimal;
    }
    private String mTipoAccaoMontanteDecimal;

    public String getTipoAccaoQuantidadeInteiro() {
        return mTipoAccaoQuantidadeInteiro;
    }
    public void setTipoAccaoQuantidadeInteiro(String tipoAccaoQuantidadeInteiro) {
        this.mTipoAccaoQuantidadeInteiro = tipoAccaoQuantidadeInteiro;
    }
    private String mTipoAccaoQuantidadeInteiro;

    public String getTipoAccaoQuantidadeDecimal() {
        return mTipoAccaoQuantidadeDecimal;
    }
    public void setTipoAccaoQuantidadeDecimal(String tipoAccaoQuantidadeDecimal) {
        this.mTipoAccaoQuantidadeDecimal = tipoAccaoQuantidadeDecimal;
    }
    private String mTipoAccaoQuantidadeDecimal;

    public String getPerfilInvestidor() {
        return mPerfilInvestidor;
    }
    public void setPerfilInvestidor(String perfilInvestidor) {
        this.mPerfilInvestidor = perfilInvestidor;
    }
    private String mPerfilInvestidor;

    public String getPerfilInvestidorMensagem() {
        return mPerfilInvestidorMensagem;
    }
    public void setPerfilInvestidorMensagem(String perfilInvestidorMsg) {
        this.mPerfilInvestidorMensagem = perfilInvestidorMsg;
    }
    private String mPerfilInvestidorMensagem;

    public Date getDataValidade() {
        return mDataValidade;
    }
    public void setDataValidade(Date dataValidade) {
        this.mDataValidade = dataValidade;
    }
    /**
     * java.util.Date is mutable and the getter returns this same instance, so changing the
     * returned Date also changes the stored state.
     */
    private Date mDataValidade;

    public String getLinkProspecto() {
        return mLinkProspecto;
    }
    public void setLinkProspecto(String linkProspecto) {
        this.mLinkProspecto = linkProspecto;
    }
    private String mLinkProspecto;

    public String getEmail() {
        return mEmail;
    }
    public void setEmail(String email) {
        this.mEmail = email;
    }
    private String mEmail;

    public boolean getLiEAceito() {
        return mLiEAceito;
    }
    public void setLiEAceito(boolean bln) {
        this.mLiEAceito = bln;
    }
    /**
     * Primitive boolean, so it reads false until setLiEAceito(true) is called.
     */
    private boolean mLiEAceito;


    public DatePickerViewState getDatePicker() {
        return datePicker;
    }

    public void setDatePicker(DatePickerViewState datePicker) {
        this.datePicker = datePicker;
    }

    public List<InputFieldViewState> getFields() {
        return fields;
    }

    public void setFields(List<InputFieldViewState> fields) {
        this.fields = fields;
    }

    /**
     * Creates an ArrayList on the first call when no list is present, so callers can add fields
     * without calling setFields first. When setFields supplied a list, the field is appended to
     * that same object, so the caller's reference sees it too, and a list that rejects add throws
     * here. Example: after setFields(null), two addField calls leave a new list of size 2.
     */
    public void addField(InputFieldViewState field){
        if(fields==null){
            fields = new ArrayList<InputFieldViewState>();
        }
        fields.add(field);
    }

    /**
     * The four popup members below are stored independently, and setting one does not update or
     * clear the others, so a caller that closes a popup must reset each member that matters.
     */
    private boolean mIsShowingPopup;
    public boolean isShowingPopup() {
        return mIsShowingPopup;
    }
    public void setIsShowingPopup(boolean isShowingPopup) {
        this.mIsShowingPopup = isShowingPopup;
    }

    private int mPopupType;
    public int getPopupType() {
        return mPopupType;
    }
    public void setPopupType(int popupType) {
        this.mPopupType = popupType;
    }

    private Restorable mPopupOnScreen;
    public Restorable getPopupOnScreen() {
        return mPopupOnScreen;
    }
    public void setPopupOnScreen(Restorable popupOnScreen) {
        this.mPopupOnScreen = popupOnScreen;
    }

    private ViewState mPopUpViewState;
    public ViewState getPopUpViewState() {
        return mPopUpViewState;
    }
    public void setPopUpViewState(ViewState viewState) {
        this.mPopUpViewState = viewState;
    }
}
