/*
 * Holds the state of a card consultation screen as plain fields, each with a getter and setter and
 * no other logic. It keeps account holders, accounts and the chosen account; two
 * PrivHomeDropDownViewState pickers; a start and end date; the CartaoMBNet result list with its
 * key-value status codes; three DropDownBoxViewState dropdowns; the picked card index, type and
 * state; and popup bookkeeping. Each setter stores the reference it is given, so lists and dates
 * stay shared with the caller. Until set, object fields are null, ints are zero and flags are
 * false.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartaoInfo;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;

public class PrivMBnetConsultaViewState extends ViewState {

    /**
     * Java serialization compares this id with the one written in a stored stream, and a different
     * value makes an earlier saved state fail to load with InvalidClassException.
     */
    protected static final long serialVersionUID = -8176188951074326888L;
    protected List<ContaTitulares> mAccountHolderList;
    protected List<Conta> mAccountList;
    protected Conta selectedAccount;
    private PrivHomeDropDownViewState mAccountHolderPicker;
    private PrivHomeDropDownViewState mOrdemEstadosPicker;
    protected Date mDataInicio;
    protected Date mDataFim;
    /**
     * The list of results the screen shows, read and written through getOrdemLista and
     * setOrdemLista.
     */
    protected List<CartaoMBNet> mOrdemList;
    protected List<GenericKeyValueItem> mOrdemEstadoCodigoList;
    /**
     * Kept apart from mOrdemList and typed differently from its items, so nothing here ties the
     * selection to an entry of that list.
     */
    protected OrdemBolsaUnificada mOrdemListSelected;
    /**
     * A bare int with no constants in this class, so what each value means depends only on callers
     * agreeing on it.
     */
    private int mPopupType;
    /**
     * Not linked to mPopupOnScreen or mPopUpViewState, so setting one leaves the others unchanged
     * and callers must keep all three in step.
     */
    private boolean mIsShowingPopup;
    private Restorable mPopupOnScreen;
    private ViewState mPopUpViewState;
    private DropDownBoxViewState tipoUsoDrop;
    private DropDownBoxViewState estadoCartaoDrop;
    private DropDownBoxViewState cardAccountPicker;
    /**
     * Starts at 0, which is also the first valid index, so a fresh state cannot tell "no card
     * chosen" apart from "first card chosen".
     */
    private int selectedCardIndex;
    private int pickedCardType;
    private int pickedCardState;
    private List<CartaoInfo> listaCartaoInfo;

    public DropDownBoxViewState getTipoUsoDrop() {
        return tipoUsoDrop;
    }

    public void setTipoUsoDrop(DropDownBoxViewState tipoUsoDrop) {
        this.tipoUsoDrop = tipoUsoDrop;
    }

    public DropDownBoxViewState getEstadoCartaoDrop() {
        return estadoCartaoDrop;
    }

    public void setEstadoCartaoDrop(DropDownBoxViewState estadoCartaoDrop) {
        this.estadoCartaoDrop = estadoCartaoDrop;
    }

    public DropDownBoxViewState getCardAccountPicker() {
        return cardAccountPicker;
    }

    public void setCardAccountPicker(DropDownBoxViewState cardAccountPicker) {
        this.cardAccountPicker = cardAccountPicker;
    }

    public List<CartaoInfo> getListaCartaoInfo() {
        return listaCartaoInfo;
    }

    public void setListaCartaoInfo(List<CartaoInfo> listaCartaoInfo) {
        this.listaCartaoInfo = listaCartaoInfo;
    }

    /**
     * Not checked against listaCartaoInfo or any other list, so a caller must confirm the index is
     * in range before indexing with it.
     */
    public int getSelectedCardIndex () {
        return selectedCardIndex;
    }

    public void setSelectedCardIndex (int i) {
        selectedCardIndex = i;
    }

    public int getPickedCardType() {
        return pickedCardType;
    }

    public void setPickedCardType(int pickedCardType) {
        this.pickedCardType = pickedCardType;
    }

    public int getPickedCardState() {
        return pickedCardState;
    }

    public void setPickedCardState(int pickedCardState) {
        this.pickedCardState = pickedCardState;
    }

    public List<Conta> getAccountList() {
        return mAccountList;
    }

    public void setAccountList(List<Conta> mAccountList) {
        this.mAccountList = mAccountList;
    }

    public List<ContaTitulares> getAccountHolderList() {
        return mAccountHolderList;
    }

    public void setAccountHolderList(List<ContaTitulares> mAccountHolderList) {
        this.mAccountHolderList = mAccountHolderList;
    }

    public Conta getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(Conta selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public PrivHomeDropDownViewState getAccountHolderPicker() {
        return mAccountHolderPicker;
    }

    public void setAccountHolderPicker(PrivHomeDropDownViewState accountHoldersPicker) {
        mAccountHolderPicker = accountHoldersPicker;
    }

    public PrivHomeDropDownViewState getOrdemEstadosPicker() {
        return mOrdemEstadosPicker;
    }

    public void setOrdemEstadosPicker(PrivHomeDropDownViewState picker) {
        mOrdemEstadosPicker = picker;
    }

    public Date getDataInicio() {
        return mDataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        mDataInicio = dataInicio;
    }

    public Date getDataFim() {
        return mDataFim;
    }

    public void setDataFim(Date dataFim) {
        mDataFim = dataFim;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * state directly.
     */
    public List<CartaoMBNet> getOrdemLista() {
        return mOrdemList;
    }

    public void setOrdemLista(List<CartaoMBNet> ordemLista) {
        this.mOrdemList = ordemLista;
    }

    public OrdemBolsaUnificada getOrdemListaSelected() {
        return mOrdemListSelected;
    }

    public void setOrdemListaSelected(OrdemBolsaUnificada ordemListaSelected) {
        this.mOrdemListSelected = ordemListaSelected;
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

    public Restorable getPopupOnScreen() { return mPopupOnScreen; }

    public void setPopupOnScreen(Restorable popupOnScreen) { this.mPopupOnScreen = popupOnScreen; }

    public ViewState getPopUpViewState() {
        return mPopUpViewState;
    }

    public void setPopUpViewState(ViewState viewState) {
        mPopUpViewState = viewState;
    }

    /**
     * Backed by mOrdemEstadoCodigoList, the status code list, even though the accessor names
     * differ from the field name.
     */
    public List<GenericKeyValueItem> getOrdemCodigoLista() {
        return mOrdemEstadoCodigoList;
    }

    public void setOrdemCodigoLista(List<GenericKeyValueItem> lista) {
        mOrdemEstadoCodigoList = lista;
    }

}
