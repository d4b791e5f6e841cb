/*
 * Stores the state of an alert creation form. It holds six drop-down picker states, a date picker
 * state, the selected account and balance, an expiry date, an error widget state, a list of
 * input-field states and a public flag. Each value is set and read on its own, and the only logic
 * is addField, which creates the list on first use. Each stored InputFieldViewState carries its
 * own view id and AplyState, so the list can be replayed onto the matching views.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;

public class PrivBolsaAlertaCriarViewState extends ViewState 
{
	protected static final long serialVersionUID = -8176188951074326888L;
	
	private PrivHomeDropDownViewState mPhonePicker;
	private PrivHomeDropDownViewState mEmailPicker;
	private PrivHomeDropDownViewState mNaturezaPicker;
	private PrivHomeDropDownViewState mEspeciePicker;
	private PrivHomeDropDownViewState mMercadoPicker;
	private PrivHomeDropDownViewState mIndicePicker;
	private DatePickerViewState datePicker;
	
	protected ListaContas selectedAccount;
	protected SaldosOut selectedBalance;

	
	protected ErrorWidgetViewState mErrorWidget;
	protected List<InputFieldViewState> fields;
	/**
	 * The Date is mutable and stored by reference, not copied.
	 */
	private Date mDataValidade;
	
	/**
	 * A public field, read and written directly without an accessor; false by default.
	 */
	public boolean mensagemSeguraSelected;
	
	public SaldosOut getSelectedBalance()
	{
		return selectedBalance;
	}
	
	public void setSelectedBalance(SaldosOut selectedBalance)
	{
		this.selectedBalance = selectedBalance;
	}
	
	public ListaContas getSelectedAccount()
	{
		return selectedAccount;
	}

	public void setSelectedAccount(ListaContas selectedAccount)
	{
		this.selectedAccount = selectedAccount;
	}
	
	public Date getDataValidade() {
		return mDataValidade;
	}

	public void setDataValidade(Date pDataValidade) {
		this.mDataValidade = pDataValidade;
	}
	
	public DatePickerViewState getDatePicker()
	{
		return datePicker;
	}
	
	public void setDatePicker(DatePickerViewState pDatePickerViewState)
	{
		this.datePicker = pDatePickerViewState;
	}
	
	/**
	 * Pairs with setPhonePicker further down, not with the setEmailPicker that follows it.
	 */
	public PrivHomeDropDownViewState getPhonePicker()
	{
		return mPhonePicker;
	}
	
	public void setEmailPicker(PrivHomeDropDownViewState pHomePickerViewState)
	{
		this.mEmailPicker = pHomePickerViewState;
	}

	public PrivHomeDropDownViewState getEmailPicker()
	{
		return mEmailPicker;
	}
	
	public void setPhonePicker(PrivHomeDropDownViewState pHomePickerViewState)
	{
		this.mPhonePicker = pHomePickerViewState;
	}	
	
	
	
	
	public PrivHomeDropDownViewState getIndicePicker()
	{
		return mIndicePicker;
	}
	
	public void setIndicePicker(PrivHomeDropDownViewState pHomePickerViewState)
	{
		this.mIndicePicker = pHomePickerViewState;
	}
	
	
	
	public PrivHomeDropDownViewState getEspeciePicker()
	{
		return mEspeciePicker;
	}
	
	public void setEspeciePicker(PrivHomeDropDownViewState pHomePickerViewState)
	{
		this.mEspeciePicker = pHomePickerViewState;
	}
	
	
	
	public PrivHomeDropDownViewState getMercadoPicker()
	{
		return mMercadoPicker;
	}
	
	public void setMercadoPicker(PrivHomeDropDownViewState pHomePickerViewState)
	{
		this.mMercadoPicker = pHomePickerViewState;
	}
	
	
	
	public PrivHomeDropDownViewState getNaturezaPicker()
	{
		return mNaturezaPicker;
	}
	
	public void setNaturezaPicker(PrivHomeDropDownViewState pHomePickerViewState)
	{
		this.mNaturezaPicker=pHomePickerViewState;
	}	
	
	
	/**
	 * Null if neither setFields nor addField has been called.
	 */
	public List<InputFieldViewState> getFields()
	{
		return fields;
	}
	
	
	
	/**
	 * Replaces the list; a later addField appends to the list passed here, so an unmodifiable list
	 * makes addField throw UnsupportedOperationException.
	 */
	public void setFields(List<InputFieldViewState> fields)
	{
		this.fields = fields;
	}
	
	/**
	 * Creates an ArrayList on first use, so callers need not call setFields first. Duplicates are
	 * not checked, and adding the same state twice stores it twice.
	 */
	public void addField(InputFieldViewState pInputFieldViewState)
	{
		if(fields == null)
		{
			fields = new ArrayList<InputFieldViewState>();
		}
		fields.add(pInputFieldViewState);		
	}
	
	public ErrorWidgetViewState getErrorWidget() 
	{
		return mErrorWidget;
	}

	/**
	 * Overwrites any previous error state; null is accepted.
	 */
	public void setErrorWidget(ErrorWidgetViewState mErrorWidget) {
		this.mErrorWidget = mErrorWidget;
	}
}
