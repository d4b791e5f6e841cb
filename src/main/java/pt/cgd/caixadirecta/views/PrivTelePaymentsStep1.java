package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.AlteracaoAgendamentoPagamentoTeleItServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.DetalheDefinicoesOperadoresPagamentosEspeciaisOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ListaTiposLimitesPagamentosTeleIt;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.TipoPagamentoTeleIt;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ListaOperacoesFrequentes;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.PagamentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivTelePaymentsStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;
import pt.cgd.caixadirecta.widgets.GenericFormPicker;
import pt.cgd.caixadirecta.widgets.TelePaymentTypePicker;

/**
 * @brief Abstraction of a Private Payments Step 1 view.
 * 
 * The Step 1 Payments View of the Private area. 
 * This types of Payments represent a more specific version of 
 * this view, since it contains more information regarding payments such
 * telephone contributions, payment references, etc...
 * 
 * @see PrivTransfPagamStep1
 * @see PrivGenericPaymentsStep1
 * @see AccountableOperationBaseView
 * */
public class PrivTelePaymentsStep1 extends PrivGenericPaymentsStep1 {
      
    protected List<TipoPagamentoTeleIt> mTransports;
    protected List<TipoPagamentoTeleIt> mInternet;
    protected List<TipoPagamentoTeleIt> mTelePayments;
    
    protected TipoPagamentoTeleIt mSelectedType = null;
    
    protected EditText mCardNumberInput;
    protected EditText mNifInput;
    protected TextView mCurrencyLabel;
    protected TextView mAmountCurrencyLabel;
    protected TextView mReferenceInputLabel;
    protected ViewGroup mReferenceInputs;
    protected ViewGroup mAmountInputs;
    
    protected GenericFormPicker mAmountPicker;
    protected SinglePickListWidget mAreaPicker;
    protected TelePaymentTypePicker mPaymentsTypePicker;
    
    protected AmountLimits mAmountLimit = null;
    
    // Reference input type selected
    protected ReferenceInput mReferenceInputType = ReferenceInput.REFERENCIA; 
    protected PaymentAmount mPaymentAmountType = PaymentAmount.MANUAL;
    
    /** 
     * @param context The Application context.
     * @param parent The parent view.
     * @param viewType The view type.
     * 
     * The viewType will indicate which kind of payment type is selected, so 
     * the fields and their metadata are adjusted to the operator input parameters.
     * */
    public PrivTelePaymentsStep1(Context context, ViewGroup parent, OperationType viewType) {
        super(context, parent, viewType);        
    }
    
    /**
     * @brief Clears any error information in the input fields.
     * 
     * Any error information, like error color indication in inputs or 
     * error message shown when the operation cant be executed successfully.
     * 
     * */
    private void clearErrorState() {
    	
    	// Reference
    	ViewHolder vHolder = (ViewHolder )mReferenceInputs.getTag();
        ((CGDEditText)vHolder.input1).setContainsError(false);
        ((CGDEditText)vHolder.input2).setContainsError(false);
        ((CGDEditText)vHolder.input3).setContainsError(false);
        
        // Amount
        ViewHolder vHolder1 = (ViewHolder)mAmountInputs.getTag();
        ((CGDEditText)vHolder1.input1).setContainsError(false);
        ((CGDEditText)vHolder1.input2).setContainsError(false);
        
        // NIF/CardNumber input
        ((CGDEditText)mCardNumberInput).setContainsError(false);
    	((CGDEditText)mNifInput).setContainsError(false);
    	
        mMainView.hideErrorMessages();
    }
    
    @Override
    protected void setChangePaymentType() {
    	mAreaPicker.removeOnOptionPickedListener(false);
    }
    
    /**
     * @brief Fill all payment fields regarding the input model containing 
     * the payment values.
     * 
     * @see pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn
     * @see PagamentosIn
     * 
     * */
    @Override
    protected void fillPaymentFields(PagamentosIn inModel) {
    	
    	// Clear error state
    	this.clearErrorState();
    	
    	// Callers must pass a PagamentoTeleItIn; the code is parsed as a decimal integer, and null
    	// maps to -1.
    	PagamentoTeleItIn inObject = (PagamentoTeleItIn)inModel;
    	
    	// Get payment code information for filler
    	int paymentCode, paymentCounter = 0, subPaymentCounter = 0;
        List<TipoPagamentoTeleIt> types = getPaymentTypeList(mCurrentArea);
        
        if (inObject.getCodigoPagamento() != null)
        	paymentCode = Integer.parseInt(inObject.getCodigoPagamento());
        else
        	paymentCode = -1;
    	
        // Cycle until the paymentCode is found
        TipoPagamentoTeleIt type = null, subPaymentType = null;
        // The loop leaves paymentCounter at the index of the parent type that matched, or that
        // holds the matching sub-type, with subPaymentCounter at the sub-type's index in that
        // parent. If nothing matches, paymentCounter ends equal to types.size(), which the
        // fallback below checks for.
        for(Iterator<TipoPagamentoTeleIt> iterator = types.iterator(); iterator.hasNext();) {
        	
        	type = iterator.next();
        	
        	// If we found match and is parent then we can stop
        	if (paymentCode == type.getCodigoPagamento())
        		break;
        	
        	// Its parent? check type list
        	subPaymentCounter = 0;
        	for(TipoPagamentoTeleIt subType : type.getListaSubTipoPagamentoTeleIt()) {
        	
        		if (paymentCode == subType.getCodigoPagamento()) {
        			
        			subPaymentType = subType;
        			break;
        		}
        		else
        			subPaymentCounter++;
            } /* foreach */
        	
        	// If we found sub type, break
        	if (subPaymentType != null)
        		break;
        	
        	// Else increment parent counter before next iteration
        	paymentCounter++;
        } /* foreach */
        
        // Grab correct type
        if (paymentCounter >= types.size()) {
        	mSelectedType = types.get(0);
        	paymentCounter = 0;
        }
        else {
        	mSelectedType = (subPaymentType != null) ? subPaymentType : type;
        }
        
        // Set Type picker values
        mPaymentsTypePicker.setCurrentType(paymentCounter);
        
        if (subPaymentType != null) {
        	mPaymentsTypePicker.setCurrentSubType(subPaymentCounter);
        }
        
        String auxRef = "", label1 = "", label2 = "", label3 = "";
        
        auxRef = inObject.getReferencia();
        // For phone or reference labels (0 or 1) a 9-character reference is split into three
        // 3-character boxes, for example "123456789" gives "123", "456" and "789". With any other
        // label an 11-character reference goes into the card number input. With any other
        // length, all four inputs are left empty.
        if (auxRef != null && auxRef.length() == ((mSelectedType.getTipoLabel() == 0 || mSelectedType.getTipoLabel() == 1) ? 9 : 11)) {
        	
        	if (mSelectedType.getTipoLabel() == 0 || mSelectedType.getTipoLabel() == 1) {
        	
		        label1 = auxRef.substring(0, 3);
		        label2 = auxRef.substring(3, 6);
		        label3 = auxRef.substring(6, 9);
		        auxRef = "";
        	}
        }
        else {
        	auxRef = "";
        }
        
        // Reference outputs
        ViewHolder auxHolder = (ViewHolder )mReferenceInputs.getTag();
        auxHolder.input1.setText(label1);
        ((CGDEditText)auxHolder.input1).setContainsError(false);
        
        auxHolder.input2.setText(label2);
        ((CGDEditText)auxHolder.input2).setContainsError(false);
        
        auxHolder.input3.setText(label3);
        ((CGDEditText)auxHolder.input3).setContainsError(false);
        
        // Card number input
        mCardNumberInput.setText(auxRef);
        ((CGDEditText)mCardNumberInput).setContainsError(false);
        
        // Amount output
        long auxAmount = inObject.getMontante();
        // A negative amount leaves the amount inputs as they are.
        if (auxAmount >= 0) {

            ViewHolder auxHolder1 = (ViewHolder )mAmountInputs.getTag();        	
        	MonetaryValue value = new MonetaryValue(auxAmount);
        	
        	if (mPaymentAmountType.equals(PaymentAmount.MANUAL)) {
        		
        	    // Pads the decimal part to two characters: 0 gives "00", 5 gives "05", 25 stays
        	    // "25".
        	    String dec = (value.getValueDecimal() == 0) ? "00" : ""+value.getValueDecimal();
        	    dec = (dec.length() == 1) ? "0" + dec : dec;

        	    auxHolder1.input1.setText(value.getValueInteiro() +"");
        	    auxHolder1.input2.setText(dec);        	    
        	}
        	else {
        		
        		// In picker mode the manual boxes are hidden, so they are reset. The picker gets
        		// the index of the value equal to the stored amount, or index 0 if no value
        		// matches.
        		int test = 0;
        		auxHolder1.input1.setText("0");
        		auxHolder1.input2.setText("00");
        		
        		for(Iterator<MonetaryValue> it = mAmountLimit.values.iterator(); it.hasNext(); test++) {
        			MonetaryValue nvalue = it.next();
        			if (nvalue.getValueLong() == value.getValueLong())
        				break;
        		}
        		
        		if (test >= mAmountLimit.values.size())
        			test = 0;
        		
        		mAmountPicker.setCurrentItem(test);
        	}
        }
        
        // NIF output
        String nif = inObject.getNumeroContribuinte();
        if (nif == null || nif.equals("")) {
	        mNifInput.setText("");
        }
        else {
        	mNifInput.setText(nif);
        }
    }
    
    /**
     * @brief Gets the confirmation view details regarding the model state.
     * 
     * @param inObj The input model.
     * @param outObj The output model.
     * 
     * Gets the list of details of an operation regarding the payment input model
     * and the server output response model.
     * 
     * @see pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn
     * @see pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut
     * @return A list of details with Key-Value pairs.
     *
     * */
    @Override
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) {
    	
    	PagamentoTeleItIn inModel = (PagamentoTeleItIn)inObj;
    	List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
    	
        // Debited account
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "transferencias.contaorigem"), mSelectedAccount.getDescricao(), null, null));

        // A type with a parent code other than -1 is a sub-type. The parent becomes the main row
        // and the selected type becomes the sub-type row. If the parent is not in the current
        // area's list, the selected type is shown as the main row with no sub-type row.
        TipoPagamentoTeleIt paymentType = mSelectedType, subPaymentType = null;
        if (paymentType.getCodigoPagamentoPai() != -1) {
        	
        	TipoPagamentoTeleIt auxType = getParentPaymentType(mCurrentArea, paymentType.getCodigoPagamentoPai());
        	if (auxType != null) {
        		subPaymentType = paymentType;
        		paymentType = auxType;
        	}
        }
        
        // Agent type
    	detailList.add(new OperationDetailItem(this.getPaymentAreaLabel(mCurrentArea), paymentType.getDescritivo(), null, null));
    	
    	// Type if exists
    	if (subPaymentType != null)
    		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a1.tipoPagamento"), subPaymentType.getDescritivo(), null, null));
    	
        // Payment type label
        detailList.add(new OperationDetailItem(
        	this.getPaymentTypeLabel(mSelectedType.getTipoLabel()), 
        	inModel.getReferencia(), null, null));
        
        // Payment amount
        MonetaryValue amount = new MonetaryValue(inModel.getMontante());
        detailList.add(new OperationDetailItem(
			Literals.getLabel(mContext, "pagTit.a3.montante"),  
			amount.getValueString()+ " " + inModel.getMoeda(), null, null));
        
        // NIF
        if (!inModel.getNumeroContribuinte().equals("")) {
	        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.nif"), 
	        	inModel.getNumeroContribuinte(), null, null));
        }

        // Estimated up-front costs
    	detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagServicos.a2.custosTotaisEstimados"),
    			Literals.getLabel(mContext, "pagServicos.a2.custosTotaisEstimados.value")+ " " + inModel.getMoeda(), null, null));

        // Periodicidade e data(s)
    	detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.periodicidade"), 
    		mAgendamentosWidget.getPeriodicidade(), null, null));
    	// With a last date (recurring schedule) the first date is labelled as the first payment;
    	// otherwise it is labelled as the single payment date.
    	detailList.add(new OperationDetailItem(Literals.getLabel(mContext, 
    		(mAgendamentosWidget.getLastAgendamentoDate() == null) ? "pagTit.a3.confirmacao.dataPagamento" : "payments.data.primeiro.titulo"), 
    		GeneralUtils.getDateString(mAgendamentosWidget.getDate()), null, null));
    	if (mAgendamentosWidget.getLastAgendamentoDate() != null) {
    		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.dataPagamento.ultimo"), 
    			GeneralUtils.getDateString(mAgendamentosWidget.getLastAgendamentoDate()), null, null));        		
    	}
    	if (mAgendamentosWidget.getNumberOperations() > 0) {
    		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.agendamentos"), 
    			String.valueOf(mAgendamentosWidget.getNumberOperations()), null, null));	
    	}
        
        return detailList;
    }    

    /**
     * @brief Gets the frequent operation details regarding the input model
     * indicating a frequent operation and the server response listener.
     * 
     * @param listener The server response listener
     * @param inModel The input model.
     * @see pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn
     * @see ServerResponseListener
     * 
     * The server response will react with the listener regarding the result of the operation.
     *
     * */
    @Override
    protected void getFrequentPaymentDetail(ServerResponseListener listener, FrequentOperationIn inModel) {

    	// Area codes: 0 telecommunications, 1 internet, 2 transports. Any other value launches no
    	// request.
    	switch (mCurrentArea) {
    		
	    	case 0:
	                
	            ViewTaskManager.launchTask(
	                PagamentosViewModel.getDetalhePagamentoFrequenteTelecomunicacoes(inModel, listener),
	                ViewTaskManagerEnum.frequentOperationDetailTask);    		
	    		break;
	    		
	    	case 1:

                ViewTaskManager.launchTask(
                    PagamentosViewModel.getDetalhePagamentoFrequenteInternet(inModel, listener),
                    ViewTaskManagerEnum.frequentOperationDetailTask);    		
		    	break;
		    	
	    	case 2:

                ViewTaskManager.launchTask(
                    PagamentosViewModel.getDetalhePagamentoFrequenteTransportes(inModel, listener),
                    ViewTaskManagerEnum.frequentOperationDetailTask);    		
		    	break;    		
	    }
    }
    
    /**
     * @brief Get all initial telepayments data
     * 
     * Get the initial payment data typically used when initiating 
     * a new payment that implies telephone number or payment reference.
     * 
     * @see DetalheDefinicoesOperadoresPagamentosEspeciaisOut
     * */
    private void getInitialData() {
    	
		((PrivateHomeActivity)mContext).showLoading();
		
		// Create internal lists
		mTelePayments = new ArrayList<TipoPagamentoTeleIt>();
		mTransports = new ArrayList<TipoPagamentoTeleIt>();
		mInternet = new ArrayList<TipoPagamentoTeleIt>();
		
    	ViewTaskManager.launchTask(PagamentosViewModel.getPagamentosTeleitData(new ServerResponseListener() {

			@Override
			public void taskDone(GenericServerResponse result) {
				
				// The generic task slot is released before the response is handled.
				ViewTaskManager.removeTask(ViewTaskManagerEnum.genericTask);

				// Validate auth results
                GenericServerResponse outModel = (GenericServerResponse)GeneralUtils.handleCommands(result, mContext);

                // Server can indicate any errors or no actions required
                if (outModel != null) {
                	
                	if (outModel.getMessageResult().equals("")) 
                	{
                		DetalheDefinicoesOperadoresPagamentosEspeciaisOut ret = (DetalheDefinicoesOperadoresPagamentosEspeciaisOut) outModel.getOutResult();
                		if (ret != null) {
	                		
                			// Add types into their correct lists
                			List<TipoPagamentoTeleIt> paymentTypes = ret.getListaTipoPagamentoTeleIt();
                			// Only visible types are kept. Each one goes to the list of its
                			// operator code, which uses the same codes as the areas.
                			for(TipoPagamentoTeleIt type : paymentTypes) {
                				
                				if (type.isVisivel()) {    			
			                		// getPaymentTypeList returns the field itself, so add fills
			                		// mTelePayments, mInternet or mTransports directly.
			                		List<TipoPagamentoTeleIt> mainType = getPaymentTypeList(type.getTipoOperador());
	                				mainType.add(type);
                				}
                			}
                			
                			// Finished getting initial data
                			setPaymentArea(mCurrentArea);
                		} 
                		else {
                			((PrivateHomeActivity)mContext).hideLoading();
                		}
                	}
                	else {
	        	        mMainView.showError(outModel.getMessageResult());
                		((PrivateHomeActivity)mContext).hideLoading();
                	}
                }			
			}
		}), ViewTaskManagerEnum.genericTask);
    }

    /**
     * @brief Gets the parent type regarding a area code and a type code
     * 
     * @param areaId The area ID
     * @param tipoId The type ID
     * 
     * @retval Parent type
     * */
    private TipoPagamentoTeleIt getParentPaymentType(int areaId, int tipoId) {

    	List<TipoPagamentoTeleIt> paymentTypes = getPaymentTypeList(areaId);

    	TipoPagamentoTeleIt retType = null;
    	for(TipoPagamentoTeleIt type : paymentTypes) {
			
    		if (type.getCodigoPagamento() == tipoId) {
    			retType = type;
    			break;
    		}
    	}
    	
    	return retType;
    }    

    /**
     * @brief Get the correct label of the selected payment area
     * regarding its code.
     * 
     * @param areaCode * The payment area code.
     * 
     * */
    private String getPaymentAreaLabel(int areaCode) {
    	// Only area 0 uses the operator label; the other areas use the service-type label.
    	return ((areaCode == 0) 
    		? Literals.getLabel(mContext, "pagTit.a2.confirmacao.operador") 
    		: Literals.getLabel(mContext, "pagTit.a1.tipoServico"));
    }
    
    /**
     * @brief Get the payment type label regarding the payment type code.
     * 
     * @param typeCode The payment type code.
     * 
     * */
    private String getPaymentTypeLabel(int typeCode) {
    	
    	String label;
    	
        // Same label codes as setPaymentFields: 0 phone, 1 reference, anything else card number.
        switch(typeCode) {
    	
	    	case 0:
	    		label = Literals.getLabel(mContext, "pagTit.a3.telemovel");
	    		break;
	    		
	    	case 1:
	    		label = Literals.getLabel(mContext, "pagServicos.a2.referencia");
	    		break; 
	    	
			default:
		    	label = Literals.getLabel(mContext, "pagTit.a3.ncartao");
		    	break;
        } /* switch */
        
        return label;
    }
    
    /**
     * @brief Gets the type list of the internal data regarding 
     * a specific area.
     * 
     * @param area The area code.
     * 
     * The area code will indicate the internal data list that is required, like
     * the telephone contributions, internet or transports.
     * 
     * @return A List of the area specified.
     * 
     * */

    private List<TipoPagamentoTeleIt> getPaymentTypeList(int area) {

        // Returns the live field, not a copy, so it is null until getInitialData or a saved state
        // sets the lists. Unknown area codes fall back to the telecommunications list.
        List<TipoPagamentoTeleIt> mList;

        switch(area) {
        
	    	case 0:
	    		mList = mTelePayments;
	    		break;
	    		
	    	case 1:
	    		mList = mInternet;
	    		break;	    		
	    	
	    	 case 2:
	         	mList = mTransports;
	         	break;
	     		
	    	default:
		        mList = mTelePayments;
		        break; 
        } /* switch */
        
        return mList;
    }

    @Override
    protected void init(Context context) {

    	super.init(context);
    	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// The form is inflated without a parent and then put in place of the base_container
    	// placeholder, which super.init must already have set up in mInnerView.
    	ViewGroup innerView = (ViewGroup)inflater.inflate(R.layout.view_priv_tele_payments_form, null);
        
		// Add the content view inside the layout
		PlaceholderLayout base_container = (PlaceholderLayout)mInnerView.findViewById(R.id.base_container);
		base_container.replaceByChild(innerView);        
    }

    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType, List accountList) {

    	// Context Area sets current OperationType
        mCurrentArea = (viewType.equals(OperationType.PagamentoTransportes))
        	?	2
        	:	(viewType.equals(OperationType.PagamentoInternet))
        		?	1
        		:	0;
        
        // Continue with initialization
    	super.initialize(baseView, viewType, accountList);
    	
    	// Get the initial data
    	this.getInitialData();
    }
    
    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType, List accountList, PrivTransfPagamStep1ViewState viewState) {

    	super.initialize(baseView, viewType, accountList, viewState);

    	try {
    		
                // The lists must be restored before setPaymentAreaContext, which reads them
                // through getPaymentTypeList. Its initCurrentType runs first, so the saved type
                // and sub-type set below replace that default. Any exception is logged, and the
                // restore stops at that step.
                PrivTelePaymentsStep1ViewState savedState = (PrivTelePaymentsStep1ViewState)viewState;
                
                // Set balance
                setBalanceInfo(mSelectedBalance);
                
                // Set internal data
                mInternet = savedState.getInternet();
                mTransports = savedState.getTransports();
                mTelePayments = savedState.getTelePayments();
                
                // Set current area
                mCurrentArea = savedState.getCurrentArea();
                setPaymentAreaContext(mCurrentArea);
                
                // Fill area picker
                mAreaPicker.setSelected(mCurrentArea);
                
                // Set type picker
                mPaymentsTypePicker.setCurrentType(savedState.getSelectedPaymentType());
                // -1 means no sub-type was selected.
                if (savedState.getSelectedSubPaymentType() != -1)
                	mPaymentsTypePicker.setCurrentSubType(savedState.getSelectedSubPaymentType());
                
                // Restore area picker listener state
                mAreaPicker.removeOnOptionPickedListener(savedState.getChangePaymentType());
                
                // Amount dropboxes
                savedState.getAmountPicker().AplyState(mAmountPicker);
                
                // Restore inputs
                this.restoreInputList(savedState.getFields());
    	}
    	catch(Exception ex) {
    		Log.e("initialize", "initialize", ex);
    	}
    }    

    @Override
    protected void initializeComponents() {

    	super.initializeComponents();
        
    	// Top labels
    	mReferenceInputLabel = (TextView)mInnerView.findViewById(R.id.payment_reference_title);
        mCardNumberInput = (EditText)mInnerView.findViewById(R.id.payment_phonenumber_input);
        mAmountCurrencyLabel = (TextView)mInnerView.findViewById(R.id.payment_amount_currency);
         
        // Global inputs
        mReferenceInputs = ((ViewGroup)mInnerView.findViewById(R.id.payment_reference_inputs));
        mAmountInputs = ((ViewGroup)mInnerView.findViewById(R.id.payment_amount_inputs));
        mCurrencyLabel = (TextView)mInnerView.findViewById(R.id.payment_currency);
        mNifInput = (EditText)mInnerView.findViewById(R.id.payment_nif);
        
        ViewHolder vHolder = new ViewHolder();
        vHolder.input1 = (EditText)mInnerView.findViewById(R.id.payment_reference_input1);
        vHolder.input2 = (EditText)mInnerView.findViewById(R.id.payment_reference_input2);
        vHolder.input3 = (EditText)mInnerView.findViewById(R.id.payment_reference_input3);
        
        mReferenceInputs.setTag(vHolder);
        
        // The length 3 matches the three characters each reference box must hold in
        // validateInputs.
        LayoutUtils.setJumpToNextBox(vHolder.input1, vHolder.input2, 3);
        LayoutUtils.setJumpToNextBox(vHolder.input2, vHolder.input3, 3);
        
        ViewHolder vHolder1 = new ViewHolder();
        vHolder1.input1 = (EditText)mInnerView.findViewById(R.id.payment_integer_amount);
        vHolder1.input2 = (EditText)mInnerView.findViewById(R.id.payment_decimal_amount);
        
        mAmountInputs.setTag(vHolder1);        
        
        setIntegerAmountInputListeners(vHolder1.input1, vHolder1.input2);
        setDecimalAmountInputListeners(vHolder1.input2);
	     
	    mAreaPicker = (SinglePickListWidget)mInnerView.findViewById(R.id.payment_selector);
	    mPaymentsTypePicker = (TelePaymentTypePicker)mInnerView.findViewById(R.id.telepayment_typepicker);
	    mAmountPicker = (GenericFormPicker)mInnerView.findViewById(R.id.payment_amount_picker);
	         
        // Operation type
	    List<String> types = new ArrayList<String>();
        // The order of these options must follow the area codes 0, 1, 2, because the picked
        // position is passed straight to setPaymentArea.
        types.add(Literals.getLabel(mContext, "pagTit.a2.opcao1"));
        types.add(Literals.getLabel(mContext, "pagTit.a2.opcao2"));
        types.add(Literals.getLabel(mContext, "pagTit.a2.opcao3"));
        mAreaPicker.setOptionsList(types, mCurrentArea);
         
        // Add agent type change listener
        mAreaPicker.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener () {

			@Override
			public void onOptionPickedListener(int position, String option) {

				// Set payment area regarding the pos
				setPaymentArea(position);
			}
         });
         
        // Add payment change listener
		mPaymentsTypePicker.setOnPaymentTypeSelectedListener(new TelePaymentTypePicker.OnPaymentTypeSelectedListener() {
						
			@Override
			public void OnPaymentTypeSelected(TipoPagamentoTeleIt pt) {
				
				// mSelectedType is set before the fields and limits are updated, because
				// validateInputs and fillPaymentFields read it.
				mSelectedType = pt;
				
				// Update local payment type views
				setPaymentFields(mSelectedType.getTipoLabel());
				
				// Update amount input
				setAmountLimits(pt.getListaTiposLimitesPagamentosTeleIt());
			}
		});        
    }
    
    /**
     * @brief Intentionally left empty.
     * */
    @Override
    protected void initializeFrequentOperationsList(List<ListaOperacoesFrequentes> frequentOperations) { }
    
    /**
     * @brief Restore the list of input state regarding 
     * a view saved state.
     * 
     * @param inputs The list of states of each view.
     * 
     * This method can be applied only after the initialization of this views.
     * 
     * @see InputFieldViewState
     * */ 	 
    protected void restoreInputList(List<InputFieldViewState> inputs) {
    	
    	// States are matched by view id, the same ids that saveViewState stores. States with any
    	// other id are ignored.
    	for(InputFieldViewState input : inputs) {

    		if (input.getId() == R.id.payment_phonenumber_input) {
    			input.AplyState(mCardNumberInput);
    		}
    		else if (input.getId() == R.id.payment_nif) {
    			input.AplyState(mNifInput);
    		}
    		else if (input.getId() == R.id.payment_reference_input1) {
    			input.AplyState(mInnerView.findViewById(R.id.payment_reference_input1));
    		}
			else if (input.getId() == R.id.payment_reference_input2) {
				input.AplyState(mInnerView.findViewById(R.id.payment_reference_input2));
			}			
			else if (input.getId() == R.id.payment_reference_input3) {
				input.AplyState(mInnerView.findViewById(R.id.payment_reference_input3));
			}
			else if (input.getId() == R.id.payment_integer_amount) {
				input.AplyState(mInnerView.findViewById(R.id.payment_integer_amount));
			}
			else if (input.getId() == R.id.payment_decimal_amount) {
				input.AplyState(mInnerView.findViewById(R.id.payment_decimal_amount));
			}
    	}
    }    
    
    @Override
    public PrivTransfPagamStep1ViewState saveViewState() {

    	// Stores the type lists, area, picker selections and the seven inputs that
    	// restoreInputList maps back by id.
    	PrivTelePaymentsStep1ViewState viewState = new PrivTelePaymentsStep1ViewState();
    	
    	// Internal data
    	viewState.setInternet(mInternet);
    	viewState.setTransports(mTransports);
    	viewState.setTelePayments(mTelePayments);
        
        // Current payment type
        viewState.setCurrentArea(mCurrentArea);
    	
    	// Set picker
        viewState.setChangePaymentType(mAreaPicker.getChangeType());
        // Stored as picker indices, which the restore passes back to setCurrentType and
        // setCurrentSubType.
        viewState.setSelectedPaymentType(mPaymentsTypePicker.getSelectedType());
        viewState.setSelectedSubPaymentType(mPaymentsTypePicker.getSelectedSubType());
        viewState.setAmountPicker(new DropDownBoxViewState(mAmountPicker));
        
    	// Set inputs
    	viewState.addField(new EditTextViewState(mCardNumberInput));
    	viewState.addField(new EditTextViewState(mNifInput));

    	ViewHolder vHolder = (ViewHolder )mReferenceInputs.getTag();
    	viewState.addField(new EditTextViewState(vHolder.input1));
    	viewState.addField(new EditTextViewState(vHolder.input2));
    	viewState.addField(new EditTextViewState(vHolder.input3));
    	
    	ViewHolder vHolder1 = (ViewHolder)mAmountInputs.getTag();    	
		viewState.addField(new EditTextViewState(vHolder1.input1));
		viewState.addField(new EditTextViewState(vHolder1.input2));
    	
		return this.saveViewState(viewState);
    }    
    
    /**
     * @brief Set amount limits when operator payment type is selected.
     * 
     * @param limits The list of each payment type amount limit.
     * */
    private void setAmountLimits(List<ListaTiposLimitesPagamentosTeleIt> limits) {
    	
    	// Builds a fresh set of limits on each type change. Fixed values from consecutive limits
    	// are collected into one list. The first limit without fixed values switches to manual
    	// entry: it discards those values, takes its min and max (a negative value means no bound)
    	// and stops the loop.
    	mAmountLimit = new AmountLimits();
    	List<MonetaryValue> amountList = new ArrayList<MonetaryValue>();
    	
    	for(ListaTiposLimitesPagamentosTeleIt limit : limits) {
    		
    		// Fixed values?
    		MonetaryValue[] values = limit.getPermiteAdicionarQuantias();
    		if (values != null && values.length > 0) {
    			
    			Collections.addAll(amountList, values);
    			mAmountLimit.values = amountList;
    		}
    		else {
    			
    			mAmountLimit.values = null;
    			mAmountLimit.minValue = (limit.getValorMinimo().getValueLong() < 0) ? null : limit.getValorMinimo();
    			mAmountLimit.maxValue = (limit.getValorMaximo().getValueLong() < 0) ? null : limit.getValorMaximo();
    			break;
    		}
    	}
    	
    	// Picker mode is used only when there are fixed values and no bounds. Otherwise manual
    	// entry is used.
    	if (mAmountLimit.minValue == null && mAmountLimit.maxValue == null && mAmountLimit.values != null) {
    		
    		if (mAmountLimit.values != null) {

	    		// Dynamic dropbox of values
	    		LayoutUtils.swapViewVisibilityInvisible(mAmountPicker, mAmountInputs);
	    		mAmountPicker.setEnabled(true);
	    		mPaymentAmountType = PaymentAmount.PICKER;
	    	    List<String> values = new ArrayList<String>();
	    	    
	    	    // Used as the currency suffix until an account balance is known.
	    	    String currency = "EUR";
	    		if (mSelectedBalance != null) {
	    			currency = mSelectedBalance.getMoeda();
	    		}
	    	    
	    	    // For each choice
	    	    for(MonetaryValue value : mAmountLimit.values)
	    	    	values.add(value.getValueString() +" "+ currency);
	    	    
			    mAmountPicker.setList(values);
    		}
    	}
    	else {
    		
    		// manual insert of values
    		LayoutUtils.swapViewVisibilityInvisible(mAmountInputs, mAmountPicker);
    		mAmountPicker.setEnabled(false);
    		mPaymentAmountType = PaymentAmount.MANUAL;
    	}	
    }

    /**
     * Setting the balance information regarding input object.
     * @param balance the balance information object
     *
     */
    @Override
	protected void setBalanceInfo(SaldosOut balance) {
    	super.setBalanceInfo(balance);
        
        // A null balance leaves the currency labels as they were.
        if (balance != null) {
	    	String currency = balance.getMoeda();
	        mAmountCurrencyLabel.setText(currency);
	        mCurrencyLabel.setText(currency);
        }
    }

    /**
     * @brief Set the current payment area.
     * 
     * @param area The area to be set.
     * */
    private void setPaymentArea(int area) {
    	
		// Set private data context
    	setPaymentAreaContext(area);

    	// Set correct operation type
    	OperationType type;
    	
    	switch(area) { 
    		
        	case 0:
        		type = OperationType.PagamentoTelecomunicacoes;
        		break;
        		
        	case 1:
        		type = OperationType.PagamentoInternet;
        		break;	    		
        	
        	 case 2:
             	type = OperationType.PagamentoTransportes;
             	break;
         		
        	// Any other value is treated here as transports.
        	default:
        		type = OperationType.PagamentoTransportes;
        		break; 
        }
    	
    	// Clean inputs
		this.cleanInputs();

    	// Get the frequent operations of the area
    	this.getFrequentOperationsList(type);
    }
    
    /**
     * @brief Sets the current payment area and reloads
     * the payment type picker with its types.
     * 
     * @param area The area to be set.
     * */
    private void setPaymentAreaContext(int area) {
    	
    	mCurrentArea = area;
    	List<TipoPagamentoTeleIt> paymentTypes = getPaymentTypeList(mCurrentArea);
    	
    	// Set correct payment field labels
    	String typeLiteral = getPaymentAreaLabel(area);
    	((TextView)mInnerView.findViewById(R.id.payment_type_label)).setText(typeLiteral);
    	
    	// Load spinner list
    	mPaymentsTypePicker.setPaymentTypeList(paymentTypes, typeLiteral);
    	// Resets the type selection whenever the area changes or is restored.
    	mPaymentsTypePicker.initCurrentType();
    }
    
    /**
     * @brief Set the types of telepayments during the payment context change.
     * */ 
    private void setPaymentFields(int codArea) {

    	// codArea is the type's label code: 0 and 1 use the three reference boxes, and anything
    	// else uses the single card number input.
    	if (codArea == 0 || codArea == 1) {
    		
    		// Phone or reference
            LayoutUtils.swapViewVisibilityGone(mReferenceInputs, mCardNumberInput);
            
            String labelLiteral = Literals.getLabel(mContext, (codArea == 0) ? "pagTit.a3.telemovel" : "pagServicos.a2.referencia");
            mReferenceInputLabel.setText(labelLiteral);
            mReferenceInputType = ((codArea == 0) ? ReferenceInput.TELEMOVEL : ReferenceInput.REFERENCIA); 
    	}
    	else {
            LayoutUtils.swapViewVisibilityGone(mCardNumberInput, mReferenceInputs);
    		mReferenceInputLabel.setText(Literals.getLabel(mContext, "pagTit.a3.ncartao"));
            mReferenceInputType = ReferenceInput.NUMERO_CARTAO; 
    	}
    
    }
    
    @Override
    protected void simulateOperation(PagamentosIn inObject, ServerResponseListener listener) {

    	switch (mCurrentArea) {
		
			case 0:

				// A schedule-change request uses the Agendamento variant of each area's
				// simulation. Any area other than 0 to 2 launches nothing.
				if (inObject instanceof AlteracaoAgendamentoPagamentoTeleItServiceIn)
		            ViewTaskManager.launchTask(
		                PagamentosViewModel.getSimulacaoPagamentoTelecomunicacoesAgendamento(inObject, listener),
		                	ViewTaskManagerEnum.simulateOperationTask);
				else
		            ViewTaskManager.launchTask(
		                PagamentosViewModel.getSimulacaoPagamentoTelecomunicacoes(inObject, listener),
		                	ViewTaskManagerEnum.simulateOperationTask);
				break;
				
			case 1:

				if (inObject instanceof AlteracaoAgendamentoPagamentoTeleItServiceIn)
		            ViewTaskManager.launchTask(
		                PagamentosViewModel.getSimulacaoPagamentoInternetAgendamento(inObject, listener),
		                	ViewTaskManagerEnum.simulateOperationTask);
				else
					ViewTaskManager.launchTask(
		                PagamentosViewModel.getSimulacaoPagamentoInternet(inObject, listener),
		                	ViewTaskManagerEnum.simulateOperationTask);
				break;
				
			case 2:

				if (inObject instanceof AlteracaoAgendamentoPagamentoTeleItServiceIn)
					ViewTaskManager.launchTask(
		                PagamentosViewModel.getSimulacaoPagamentoTransportesAgendamento(inObject, listener),
		                	ViewTaskManagerEnum.simulateOperationTask);
				else
					ViewTaskManager.launchTask(
		                PagamentosViewModel.getSimulacaoPagamentoTransportes(inObject, listener),
		                	ViewTaskManagerEnum.simulateOperationTask);
				break;
		}
    }
    
    /**
     * @brief Validates the payment inputs.
     * 
     * Validate the payment which will help to set the correct data 
     * regarding the server model that operates a payment.
     * 
     * @see PagamentoTeleItIn
     * */
    @Override
    protected PagamentosIn validateInputs() {
    	
    	// Clear any error states
    	clearErrorState();
    	
    	// List of error messages
    	List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();
    	ErrorMessage errorMessage = null;
    	
		// Validate inputs before request
    	PagamentoTeleItIn inObject = new PagamentoTeleItIn();
    	// New payments start without forcing a duplicate operation.
    	inObject.setForceDuplicateOperation(false);
      	   	
    	if (mSelectedAccount != null)
    		inObject.setAccountKey(mSelectedAccount.getChave()); 
    	
    	if (mSelectedBalance != null)
    		inObject.setMoeda(mSelectedBalance.getMoeda());
    	
    	if (mSelectedType != null)
    		inObject.setCodigoPagamento(""+ mSelectedType.getCodigoPagamento());
    	
    	inObject.setScheduleDate(GeneralUtils.dateToString(mAgendamentosWidget.getDate()));
    	
    	// Phone and reference input share the three-box layout and the same rule: either all boxes
    	// are empty ("empty" error) or each holds exactly 3 characters, joined into a 9-character
    	// reference.
    	if (mReferenceInputType.equals(ReferenceInput.REFERENCIA) || mReferenceInputType.equals(ReferenceInput.TELEMOVEL)) {
    	
        	// Payment reference
    		ViewHolder vHolder = (ViewHolder )mReferenceInputs.getTag();

        	String ref1 = (vHolder.input1.getText() != null) ? vHolder.input1.getText().toString() : "";
	        String ref2 = (vHolder.input2.getText() != null) ? vHolder.input2.getText().toString() : "";
	    	String ref3 = (vHolder.input3.getText() != null) ? vHolder.input3.getText().toString() : "";
	    	
	    	if (ref1.equals("") && ref2.equals("") && ref3.equals("")) {
		    	errorMessage = (mReferenceInputType.equals(ReferenceInput.REFERENCIA))
		    		? new ErrorMessage(Literals.getLabel(mContext, "telepayments.error.reference.title"), 
		    				Literals.getLabel(mContext, "telepayments.error.reference.empty"))
		    		: new ErrorMessage(Literals.getLabel(mContext, "telepayments.error.phone.title"), 
		    				Literals.getLabel(mContext, "telepayments.error.phone.empty"));	    	    		
	    	}
	    	else {
		    	if (ref1.length() == 3 && ref2.length() == 3 && ref3.length() == 3) {
		    		inObject.setReferencia(ref1 + ref2 + ref3);
		    	}
		    	else {
			    	errorMessage = (mReferenceInputType.equals(ReferenceInput.REFERENCIA))
			    		? new ErrorMessage(Literals.getLabel(mContext, "telepayments.error.reference.title"), 
			    				Literals.getLabel(mContext, "telepayments.error.reference.invalid"))
			    		: new ErrorMessage(Literals.getLabel(mContext, "telepayments.error.phone.title"), 
			    				Literals.getLabel(mContext, "telepayments.error.phone.invalid"));	    	    		
		    	}
	    	}
	    	
	    	if (errorMessage != null) {
		    	((CGDEditText)vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[] { (CGDEditText)vHolder.input2, (CGDEditText)vHolder.input3 });
		    	((CGDEditText)vHolder.input2).setContainsErrorWithDependency(true, new CGDEditText[] { (CGDEditText)vHolder.input1, (CGDEditText)vHolder.input3 });
		    	((CGDEditText)vHolder.input3).setContainsErrorWithDependency(true, new CGDEditText[] { (CGDEditText)vHolder.input1, (CGDEditText)vHolder.input2 });
	    	}
    	}
    	else {
    		
        	// Payment card number
        	String numCar = (mCardNumberInput.getText() != null) ? mCardNumberInput.getText().toString() : "";
	    	
        	if (numCar.equals("")) {
		    	errorMessage = new ErrorMessage(Literals.getLabel(mContext, "telepayments.error.cardnumber.title"), 
	    				Literals.getLabel(mContext, "telepayments.error.cardnumber.empty"));	    	    		
	    	}
	    	else {
		    	// A card number must be exactly 11 characters long.
		    	if (numCar.length() == 11)
		    		inObject.setReferencia(numCar);
		    	else {
			    	errorMessage = new ErrorMessage(Literals.getLabel(mContext, "telepayments.error.cardnumber.title"), 
		    				Literals.getLabel(mContext, "telepayments.error.cardnumber.invalid"));	    	    		
		    	}
	    	}
	    	
	    	if (errorMessage != null)
	    		((CGDEditText)mCardNumberInput).setContainsError(true);
    	}
    	
    	// Each group (reference, amount, NIF, schedule) adds at most one message, and errorMessage
    	// is reset after each group so the next group starts clean. All messages are shown
    	// together.
    	if (errorMessage != null) {
    		errorMessages.add(errorMessage);
    		errorMessage = null;
    	}
    	
    	
    	// Amount input
    	if (mPaymentAmountType.equals(PaymentAmount.MANUAL)) {
    	
    		ViewHolder vHolder = (ViewHolder)mAmountInputs.getTag();    		
	    	MonetaryValue amount = OperationsUtils.parseAmount(vHolder.input1, vHolder.input2);
	    	
	    	if (amount == null) {
		    	errorMessage = new ErrorMessage(Literals.getLabel(mContext, "telepayments.error.amount.title"), 
	    				Literals.getLabel(mContext, "telepayments.error.amount.empty"));	    	    		    		
	    	}
	    	else {
	    		
	    		// A missing bound, or one of 0, disables that check. Both bounds are inclusive, so
	    		// an amount equal to the minimum or the maximum is accepted.
	    		long minValue = (mAmountLimit.minValue != null) ? mAmountLimit.minValue.getValueLong() : 0;
	    		long maxValue = (mAmountLimit.maxValue != null) ? mAmountLimit.maxValue.getValueLong() : 0;
	    		
		    	if (minValue > 0 && amount.getValueLong() < minValue) {
		    		
		    		String minValueStr = " "+ mAmountLimit.minValue.getValueString() +" "+ mSelectedBalance.getMoeda();
		    		errorMessage = new ErrorMessage(Literals.getLabel(mContext, "telepayments.error.amount.title"), 
		    				Literals.getLabel(mContext, "telepayments.error.amount.undermin") + minValueStr);	    	    		    		
		    	}
		    	else if (maxValue > 0 && amount.getValueLong() > maxValue) {

		    		String maxValueStr = " "+ mAmountLimit.maxValue.getValueString() +" "+ mSelectedBalance.getMoeda();
		    		errorMessage = new ErrorMessage(Literals.getLabel(mContext, "telepayments.error.amount.title"), 
		    				Literals.getLabel(mContext, "telepayments.error.amount.overmax") + maxValueStr);	    	    		    		
		    	}
		    	else {
		    		inObject.setMontante(amount.getValueLong());
		    	}
	    	}
	    	
    		if (errorMessage != null) {
    			((CGDEditText)vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[] { (CGDEditText)vHolder.input2 });
    			((CGDEditText)vHolder.input2).setContainsErrorWithDependency(true, new CGDEditText[] { (CGDEditText)vHolder.input1 });
    		}
    	}
    	else {
    		// Picker mode relies on mAmountLimit.values being in the same order as the labels
    		// given to mAmountPicker.setList.
    		MonetaryValue amount  =mAmountLimit.values.get(mAmountPicker.getSelectedIndex());
    		inObject.setMontante(amount.getValueLong());
    	}
    		
		if (errorMessage != null) {
			errorMessages.add(errorMessage);
			errorMessage = null;
		}    		
    	
    	
    	// NIF
    	// ---------------------------
    	String nif = (mNifInput.getText() != null) ? mNifInput.getText().toString() : "";
    	
    	if (!nif.equals("")) {
	    	if (OperationsUtils.validateNIF(nif) == false) {
		    	errorMessage = new ErrorMessage(Literals.getLabel(mContext, "telepayments.error.nif.title"), 
	    				Literals.getLabel(mContext, "telepayments.error.nif.invalid"));	    	    		    		
	    		((CGDEditText)mNifInput).setContainsError(true);
	    	}
	    	else {
	    		inObject.setNumeroContribuinte(nif);
	    	}
    	}
    	else
    		inObject.setNumeroContribuinte(nif);    	
    			
    	if (errorMessage != null) {
    		errorMessages.add(errorMessage);
    		errorMessage = null;
    	}    	
    	
    	
    	// Agendamentos
    	// ---------------------------
    	if (mAgendamentosWidget.hasErrorMessage()) {
    		errorMessage = mAgendamentosWidget.getErrorMessage();
    	}
    	else {
	    	inObject.setCodigoTipoPeriodicidade(mAgendamentosWidget.getCodigoPeriodicidadeSelected());
	    	inObject.setNumberOperations(mAgendamentosWidget.getNumberOperations());
	    	if (mAgendamentosWidget.getLastAgendamentoDate() != null)
	    		inObject.setScheduleEndDate(GeneralUtils.dateToString(mAgendamentosWidget.getLastAgendamentoDate()));
    	}		

    	if (errorMessage != null) {
    		errorMessages.add(errorMessage);
    	}
    	

		// Any error makes this method return null, and nothing is sent.
		if (errorMessages.size() > 0){
			String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
			mMainView.showErrorMessages(mainMessage, errorMessages);
			inObject = null;
		}
		else {
        	
			// When an existing schedule is being changed, the same data is moved into the
			// schedule-change request that carries the schedule, which simulateOperation uses to
			// pick the Agendamento call.
			if (((AccountableOperationBaseView)mRootView).alterarAgendamento) {

				AlteracaoAgendamentoPagamentoTeleItServiceIn inObjectAlteracao =
					new AlteracaoAgendamentoPagamentoTeleItServiceIn();

                AgendamentoOperacao agOp = ((AccountableOperationBaseView)mRootView).getAgendamentoOperacao();
                inObjectAlteracao.setAgendamento(agOp);
                copyObjectPagamentoTeleIt(inObject, inObjectAlteracao);
                
                inObject = inObjectAlteracao;
        	}
		}
		
    	return inObject;
    }
    
    /**
     * @brief Alias for clean input fields.
     * 
     * The input fields will be cleaned up including every field
     * like amount and reference.
     * */
    @Override
    protected void cleanInputs() {

    	// Clears the reference, amount and NIF inputs and the schedule, but not the card number
    	// input.
    	ViewHolder vHolder = (ViewHolder)mReferenceInputs.getTag();
    	vHolder.input1.setText("");
    	vHolder.input2.setText("");
    	vHolder.input3.setText("");
    	
    	ViewHolder vHolderAmount = (ViewHolder)mAmountInputs.getTag();
    	vHolderAmount.input1.setText("");
    	vHolderAmount.input2.setText("");
    	
    	mNifInput.setText("");
    	mAgendamentosWidget.cleanAgendamento();
    }
    
    /**
     * Reference inputs use all three fields. Amount inputs use input1 for the integer part and
     * input2 for the decimal part, and leave input3 null.
     */
    private class ViewHolder {
    	public EditText input1;
    	public EditText input2;
    	public EditText input3;
    }
    
    /**
     * Chooses which validation and which error texts validateInputs uses.
     */
    private enum ReferenceInput {
    	REFERENCIA,
    	TELEMOVEL,
    	NUMERO_CARTAO
    }

    private enum PaymentAmount {
    	MANUAL,
    	PICKER
    }    
    
    /**
     * A non-null values list means the fixed amounts shown in the picker. Null minValue or
     * maxValue means that side has no bound.
     */
    private class AmountLimits {
    	public List<MonetaryValue> values;
    	public MonetaryValue minValue;
    	public MonetaryValue maxValue;
    }

	/**
	 * Copies every field the schedule-change request needs, including credentials. Any field added
	 * to PagamentoTeleItIn that must reach the server has to be added here too.
	 */
	private void copyObjectPagamentoTeleIt(PagamentoTeleItIn source, 
			AlteracaoAgendamentoPagamentoTeleItServiceIn target) {

		target.setAccountKey(source.getAccountKey());
		target.setCodigoTipoPeriodicidade(source.getCodigoTipoPeriodicidade());
		target.setCredencialCartaoMatriz(source.getCredencialCartaoMatriz());
		target.setCredencialNif(source.getCredencialNif());
		target.setCredencialSmsToken(source.getCredencialSmsToken());
		target.setReferencia(source.getReferencia());
		target.setNumeroContribuinte(source.getNumeroContribuinte());
		target.setCodigoPagamento(source.getCodigoPagamento());
		target.setForceDuplicateOperation(source.getForceDuplicateOperation());
		target.setMoeda(source.getMoeda());
		target.setMontante(source.getMontante());
		target.setNomeOperacaoFrequente(source.getNomeOperacaoFrequente());
		target.setNumberOperations(source.getNumberOperations());
		target.setOperacaoId(source.getOperacaoId());
		target.setScheduleDate(source.getScheduleDate());
		target.setScheduleEndDate(source.getScheduleEndDate());
	}
}
