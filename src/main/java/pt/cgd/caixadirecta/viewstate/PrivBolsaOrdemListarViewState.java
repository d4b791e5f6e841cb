/*
 * Holds the state of the order listing screen: the account and account-holder lists with a
 * selected account, the listed orders and a selected one, the order-state code list and its
 * picker, a start and an end date, and the state of an open popup. Members are plain fields behind
 * getters and setters. None checks that a selected account or order belongs to its list, or that
 * the start date precedes the end date.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;

public class PrivBolsaOrdemListarViewState extends ViewState {

    protected final static long serialVersionUID = -8176188951074326888L;

    protected List<Conta> mAccountList;
    protected List<ContaTitulares> mAccountHolderList;
    protected List<OrdemBolsaUnificada> mOrdemList;
    /**
     * Accessed through getOrdemCodigoLista and setOrdemCodigoLista, whose names drop the Estado
     * part of the field name.
     */
    protected List<GenericKeyValueItem> mOrdemEstadoCodigoList;

    /**
     * Protected like the lists, so subclasses can read it directly. Nothing requires it to be an
     * element of mAccountList.
     */
    protected Conta selectedAccount;

	private PrivHomeDropDownViewState mAccountHolderPicker;
	private PrivHomeDropDownViewState mOrdemEstadosPicker;
	
	/**
	 * Both dates are kept as the same Date objects passed in and are returned without copying.
	 * Because Date is mutable, changing a returned Date changes the stored range.
	 */
	protected Date mDataInicio;
	protected Date mDataFim;
	
	private boolean mIsShowingPopup;
	/**
	 * Set separately from mOrdemList, and setOrdemLista does not clear it. After a new list is
	 * stored, it can still refer to an order that list no longer holds.
	 */
	protected OrdemBolsaUnificada mOrdemListSelected;
	private int mPopupType;
	private Restorable mPopupOnScreen;
	private ViewState mPopUpViewState;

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
		this.mDataInicio = dataInicio;
	}

	public Date getDataFim() {
		return mDataFim;
	}

	public void setDataFim(Date dataFim) {
		this.mDataFim = dataFim;
	}
	
 	public List<OrdemBolsaUnificada> getOrdemLista() {
        return mOrdemList;
    }

    public void setOrdemLista(List<OrdemBolsaUnificada> ordemLista) {
        mOrdemList = ordemLista;
    }

    public OrdemBolsaUnificada getOrdemListaSelected() {
        return mOrdemListSelected;
    }

    public void setOrdemListaSelected(OrdemBolsaUnificada ordemListaSelected) {
    	mOrdemListSelected = ordemListaSelected;
    }

    public boolean isShowingPopup() {
        return mIsShowingPopup;
    }

    /**
     * The parameter name mentions a date picker, but the value is simply stored in
     * mIsShowingPopup, apart from mPopupType and the other popup fields.
     */
    public void setIsShowingPopup(boolean isShowingDatePickerPopup) {
        mIsShowingPopup = isShowingDatePickerPopup;
    }

    public int getPopupType() {
        return mPopupType;
    }

    public void setPopupType(int popupType) {
        mPopupType = popupType;
    }

    public Restorable getPopupOnScreen() {
        return mPopupOnScreen;
    }

    public void setPopupOnScreen(Restorable popupOnScreen) {
        mPopupOnScreen = popupOnScreen;
    }
    
    public ViewState getPopUpViewState() {
        return mPopUpViewState;
    }

    public void setPopUpViewState(ViewState viewState) {
        mPopUpViewState = viewState;
    }

    public List<GenericKeyValueItem> getOrdemCodigoLista() {
        return mOrdemEstadoCodigoList;
    }

    public void setOrdemCodigoLista(List<GenericKeyValueItem> lista) {
        mOrdemEstadoCodigoList = lista;
    }
}
