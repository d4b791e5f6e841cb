/*
 * Stores the state of an alert listing screen. It holds the same pickers, account, balance, expiry
 * date, error widget and input-field list as the creation form, plus the creation form's own
 * state. It also keeps two sort flags, the selected side toggle and an entity label. The values
 * are independent and only addField has logic, creating the list lazily.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.ui.SelectableToggleView;

public class PrivBolsaAlertaListarViewState extends ViewState 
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

	/**
	 * The creation form's full state, nested here and returned by getAlertaCriarButton.
	 */
	private PrivBolsaAlertaCriarViewState mAlertaCriarButton;	
	
	protected ErrorWidgetViewState mErrorWidget;
	protected List<InputFieldViewState> fields;
	private Date mDataValidade;
	/**
	 * Which SelectableToggleView.Toggable is selected; null until set.
	 */
	private SelectableToggleView.Toggable mSide;
	/**
	 * The two sort flags are separate booleans; nothing here keeps them exclusive, so both can be
	 * true at once.
	 */
	private boolean mOrderByData;
	private boolean mOrderByDescricao;
	/**
	 * Has no accessor in this class; being protected, only subclasses and code in this package can
	 * reach it.
	 */
	protected String entityLabel;
	
	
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
	
	/**
	 * Returns false when never set, the same as an explicit false.
	 */
	public boolean getOrderByData() {
		return mOrderByData;
	}

	public void setOrderByData(boolean orederByData) {
		this.mOrderByData = orederByData;
	}
	
	public boolean getOrderByDescricao() {
		return mOrderByDescricao;
	}

	public void setOrderByDescricao(boolean orederByDescricao) {
		this.mOrderByDescricao = orederByDescricao;
	}

    /**
     * Null when no side was stored, so callers restoring the toggle must handle the unset case.
     */
    public SelectableToggleView.Toggable getSide() {
        return mSide;
    }

    public void setSide(SelectableToggleView.Toggable side) {
        this.mSide = side;
    }
	
	public DatePickerViewState getDatePicker()
	{
		return datePicker;
	}
	
	public void setDatePicker(DatePickerViewState pDatePickerViewState)
	{
		this.datePicker = pDatePickerViewState;
	}
	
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
	 * Stores the reference as given; the nested state is not copied.
	 */
	public void setAlertaCriarButton(PrivBolsaAlertaCriarViewState pPrivBolsaAlertaCriarViewState)
	{
		this.mAlertaCriarButton = pPrivBolsaAlertaCriarViewState;
	}
	
	public PrivBolsaAlertaCriarViewState getAlertaCriarButton()
	{
		return mAlertaCriarButton;
	}
	
	/**
	 * Null until setFields or addField runs.
	 */
	public List<InputFieldViewState> getFields()
	{
		return fields;
	}
	
	
	
	/**
	 * Replaces the list; addField later appends to whatever list is passed here.
	 */
	public void setFields(List<InputFieldViewState> fields)
	{
		this.fields = fields;
	}
	
	/**
	 * Creates an ArrayList on the first call; entries are appended in call order with no duplicate
	 * check.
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

	public void setErrorWidget(ErrorWidgetViewState mErrorWidget) {
		this.mErrorWidget = mErrorWidget;
	}
}
