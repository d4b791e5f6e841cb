/*
 * Holds the screen state for the first step of a fund operation, on top of the holder, account and
 * balance selection kept by PrivFundosOperarStep1ViewState. It keeps the two pickers, the chosen
 * fund and its figures, the investor profile data, the input field states and the state of any
 * popup, so the step can be rebuilt from this object. Each member is a plain getter and setter
 * pair except addField, which creates the field list on first use. Nothing here validates a value
 * or links one value to another.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.TitEspeciesObj;

public class PrivFundosOperarStep1GenericViewState extends PrivFundosOperarStep1ViewState {
    /**
     * Drop-down states for the account holder and Especie pickers; both stay null until their
     * setters run.
     */
    private PrivHomeDropDownViewState mAccountHolderPicker;
    private PrivHomeDropDownViewState mEspeciePicker;
    /**
     * Has no accessor, so only this class, its subclasses and the package can read or set it.
     */
    protected String entityLabel;
    private DatePickerViewState datePicker;
    /**
     * Null until setFields or addField runs; setFields stores the caller's list itself, so later
     * addField calls append to that same list.
     */
    protected List<InputFieldViewState> fields;
    /**
     * mIsShowingPopup, mPopupType and mPopupOnScreen together describe a popup on the step; they
     * start as false, 0 and null, and nothing here keeps them consistent with each other.
     */
    private boolean mIsShowingPopup;
    private int mPopupType;
    private Restorable mPopupOnScreen;

    /**
     * Boxed Integer, so null can mean no value, unlike the int codes below.
     */
    private Integer mPopupClasseRisco;
    private String  perfilInvestidorDataContrato;
    /**
     * The four amount and quantity values are kept as raw strings; nothing here parses or checks
     * them.
     */
    private String mTipoAccaoMontanteInteiro;
    private String mTipoAccaoMontanteDecimal;
    private String mTipoAccaoQuantidadeInteiro;
    private String mTipoAccaoQuantidadeDecimal;

    /**
     * mSubscricaoTipo, mCategoria and mTipoAccao start at -1, so callers can tell a code that was
     * never set from a chosen 0.
     */
    private int mSubscricaoTipo = -1;
    private int mCategoria = -1;
    private int mTipoAccao = -1;

    /**
     * Exposed through getFundo and setFundo, which store and return the same reference.
     */
    private TitEspeciesObj mFundoSelected;
    private String mPrefixoImages;
    private String mPrefixoLinks;

    /**
     * Boxed Long, so getFundoUpDisponivel returns null until set, and unboxing that result into a
     * long throws NullPointerException.
     */
    private Long mUpDisponivel;
    private String mPerfilInvestidor;
    private String mPerfilInvestidorMensagem;
    private Date mDataValidade;
    private String mLinkProspecto;

    /**
     * For PrivFundosSubscreverStep1ViewState objects this field is not reached through getEmail or
     * setEmail, because that subclass overrides both with its own field.
     */
    private String mEmail;
    /**
     * Starts false and changes only through setLiEAceito.
     */
    private boolean mLiEAceito;

    /**
     * Holds a ViewState for the popup alongside mPopupOnScreen, which is kept as a Restorable.
     */
    private ViewState mPopUpViewState;

    public Integer getPopupClasseRisco() {
        return mPopupClasseRisco;
    }

    public void setPopupClasseRisco(Integer popupClasseRisco) {
        this.mPopupClasseRisco = popupClasseRisco;
    }

    public String getPerfilInvestidorDataContrato() {
        return perfilInvestidorDataContrato;
    }

    public void setPerfilInvestidorDataContrato(String perfilInvestidorDataContrato) {
        this.perfilInvestidorDataContrato = perfilInvestidorDataContrato;
    }

    public String getPrefixoImages() {
        return mPrefixoImages;
    }

    public void setPrefixoImages(String mPrefixoImages) {
        this.mPrefixoImages = mPrefixoImages;
    }

    public String getPrefixoLinks() {
        return mPrefixoLinks;
    }

    public void setPrefixoLinks(String mPrefixoLinks) {
        this.mPrefixoLinks = mPrefixoLinks;
    }

    public PrivHomeDropDownViewState getAccountHolderPicker() {
        return mAccountHolderPicker;
    }

    public void setAccountHolderPicker(PrivHomeDropDownViewState accountHoldersPicker) {
        this.mAccountHolderPicker = accountHoldersPicker;
    }

    public PrivHomeDropDownViewState getEspeciePicker() {
        return mEspeciePicker;
    }

    public void setEspeciePicker(PrivHomeDropDownViewState picker) {
        this.mEspeciePicker = picker;
    }

    public int getSubscricaoTipo() {
        return mSubscricaoTipo;
    }

    public void setSubscricaoTipo(int tipo) {
        this.mSubscricaoTipo = tipo;
    }

    public int getCategoria() {
        return mCategoria;
    }

    public void setCategoria(int tipo) {
        this.mCategoria = tipo;
    }

    public int getTipoAccao() {
        return mTipoAccao;
    }

    public void setTipoAccao(int tipo) {
        this.mTipoAccao = tipo;
    }

    public TitEspeciesObj getFundo() {
        return mFundoSelected;
    }

    public void setFundo(TitEspeciesObj fundo) {
        this.mFundoSelected = fundo;
    }

    public Long getFundoUpDisponivel() {
        return mUpDisponivel;
    }

    public void setFundoUpDisponivel(Long upDisponivel) {
        this.mUpDisponivel = upDisponivel;
    }

    public String getTipoAccaoMontanteInteiro() {
        return mTipoAccaoMontanteInteiro;
    }

    public void setTipoAccaoMontanteInteiro(String tipoInteiro) {
        this.mTipoAccaoMontanteInteiro = tipoInteiro;
    }

    public String getTipoAccaoMontanteDecimal() {
        return mTipoAccaoMontanteDecimal;
    }

    public void setTipoAccaoMontanteDecimal(String tipoDecimal) {
        this.mTipoAccaoMontanteDecimal = tipoDecimal;
    }

    public String getTipoAccaoQuantidadeInteiro() {
        return mTipoAccaoQuantidadeInteiro;
    }

    public void setTipoAccaoQuantidadeInteiro(String tipoAccaoQuantidadeInteiro) {
        this.mTipoAccaoQuantidadeInteiro = tipoAccaoQuantidadeInteiro;
    }

    public String getTipoAccaoQuantidadeDecimal() {
        return mTipoAccaoQuantidadeDecimal;
    }

    public void setTipoAccaoQuantidadeDecimal(String tipoAccaoQuantidadeDecimal) {
        this.mTipoAccaoQuantidadeDecimal = tipoAccaoQuantidadeDecimal;
    }

    public String getPerfilInvestidor() {
        return mPerfilInvestidor;
    }

    public void setPerfilInvestidor(String perfilInvestidor) {
        this.mPerfilInvestidor = perfilInvestidor;
    }

    public String getPerfilInvestidorMensagem() {
        return mPerfilInvestidorMensagem;
    }

    public void setPerfilInvestidorMensagem(String perfilInvestidorMsg) {
        this.mPerfilInvestidorMensagem = perfilInvestidorMsg;
    }

    public Date getDataValidade() {
        return mDataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.mDataValidade = dataValidade;
    }

    public String getLinkProspecto() {
        return mLinkProspecto;
    }

    public void setLinkProspecto(String linkProspecto) {
        this.mLinkProspecto = linkProspecto;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public boolean getLiEAceito() {
        return mLiEAceito;
    }

    public void setLiEAceito(boolean bln) {
        mLiEAceito = bln;
    }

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
     * Creates an ArrayList on the first call when no list is set, so the first addField on a fresh
     * object yields a one-element list. A null field is appended like any other element. If
     * setFields stored a list that cannot grow, add fails with that list's exception.
     */
    public void addField(InputFieldViewState field) {
        if(fields == null) {
            fields = new ArrayList<>();
        }

        fields.add(field);
    }

    public boolean isShowingPopup() {
        return mIsShowingPopup;
    }

    public void setIsShowingPopup(boolean isShowingPopup) {
        this.mIsShowingPopup = isShowingPopup;
    }

    public int getPopupType() {
        return mPopupType;
    }

    public void setPopupType(int popupType) {
        this.mPopupType = popupType;
    }

    public Restorable getPopupOnScreen() {
        return mPopupOnScreen;
    }

    public void setPopupOnScreen(Restorable popupOnScreen) {
        this.mPopupOnScreen = popupOnScreen;
    }

    public ViewState getPopUpViewState() {
        return mPopUpViewState;
    }

    public void setPopUpViewState(ViewState viewState) {
        this.mPopUpViewState = viewState;
    }
}
