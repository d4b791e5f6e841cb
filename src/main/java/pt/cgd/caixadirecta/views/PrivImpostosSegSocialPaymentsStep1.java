/*
 * Runs the first step of a payment form that covers two areas: taxes (area 0) and social security
 * (area 1). The area is chosen with a picker and kept in mCurrentArea, and every fill, validate,
 * simulate and confirmation method branches on it. Each area's reference data is fetched from the
 * server, cached in fields, reused by setPaymentArea, and saved and restored with the rest of the
 * view state. For social security, picking a year and month validates the form and asks the server
 * for the amount due; editing the beneficiary, the remuneration or either picker resets that
 * period. Validation returns a request object, wrapped in a schedule-change request when the root
 * view is changing a scheduled operation, or returns null after showing the collected errors.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.AlteracaoAgendamentoPagamentoImpostosServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.AlteracaoAgendamentoPagamentoSegSocialServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoImpostosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoSegSocialIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ReferenciasPagamentoImpostoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoCalculoSegSocial;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.SegSocialOptions;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PagamentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.GenericDoubleDropBox;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.ui.YearMonthPickerWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivImpostosSegSocialPaymentsViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivImpostosSegSocialPaymentsTypePicker;

/**
 * Adds the tax and social security inputs to the generic payment step. The inherited fields
 * mCurrentArea, mSelectedAccount, mSelectedBalance, mAgendamentosWidget, mMainView and mRootView
 * are read throughout.
 */
public class PrivImpostosSegSocialPaymentsStep1 extends PrivGenericPaymentsStep1 {
	/**
	 * Holds the EditTexts of one input group and is stored as the tag of that group's container.
	 * The reference group fills all five fields. Each amount group fills only input1 (integer
	 * part) and input2 (decimal part), so the other fields stay null there.
	 */
	private class ViewHolder
	{
		public EditText input1;
		public EditText input2;
		public EditText input3;
		public EditText input4;
		public EditText input5;
	}

	protected SinglePickListWidget mAreaPicker;
	protected ViewGroup			   mImpostosViewGroup;
	protected ViewGroup			   mSegSocialViewGroup;
	protected ViewGroup            mReferenceInputs;
	/**
	 * Maps a three-character reference group to its description, built from the server's reference
	 * list. verifyPaymentType reads it, and a null or empty map makes setPaymentArea fetch it
	 * again.
	 */
	protected HashMap<String,String> mImpostosData;
	/**
	 * The remuneration and payment type lists from the server feed mSegSocialPicker.
	 * setPaymentArea fetches both again when either one is null.
	 */
	protected List<GenericKeyValueItem> mSegSocialRenumerationData;
	protected List<GenericKeyValueItem> mSegSocialPaymentData;
	protected TextView            mReferenceDescription;
	protected ViewGroup            mAmountInputs;
	/**
	 * setRemunerationType shows either this monthly amount pair or mRemunNumberInput, never both.
	 * The choice follows the remuneration type.
	 */
	protected ViewGroup            mRemunAmountInputs;
	protected EditText             mBeneficiaryInput;
	protected EditText             mRemunNumberInput;
	protected TextView             mRemunNumberLabel;
	protected PrivImpostosSegSocialPaymentsTypePicker  mSegSocialPicker;
	protected YearMonthPickerWidget  mYearMonthWidget;
	protected TextView               mAmountDefaultLabel;
	protected TextView               mAmountValueLabel;
	protected ViewGroup              mAmountValueContainer;
	/**
	 * Amount due returned by the last social security calculation. The value -1 means no amount is
	 * known, and validateSegSocialInputs then leaves montante unset.
	 */
	protected long                   mSegSocialAmount = -1;


	public PrivImpostosSegSocialPaymentsStep1(Context context, ViewGroup rootView, OperationType viewType) {
		super(context, rootView,viewType);
	}

	/**
	 * Clears the error mark on the five reference fields, the two tax amount fields, the
	 * beneficiary field and the remuneration number field, then hides the shown messages. The fill
	 * and validate methods call it first so marks from a previous attempt do not remain.
	 */
	protected void clearErrorState()
	{
		// The same local holder is read from two containers in turn: first the reference inputs,
		// then the tax amount inputs.
		ViewHolder vHolder;
		vHolder = (ViewHolder) mReferenceInputs.getTag();

		//Reference fields error states
		((CGDEditText)vHolder.input1).setContainsError(false);
		((CGDEditText)vHolder.input2).setContainsError(false);
		((CGDEditText)vHolder.input3).setContainsError(false);
		((CGDEditText)vHolder.input4).setContainsError(false);
		((CGDEditText)vHolder.input5).setContainsError(false);

		//Amount fields error states
		vHolder = (ViewHolder) mAmountInputs.getTag();
		((CGDEditText)vHolder.input1).setContainsError(false);
		((CGDEditText)vHolder.input2).setContainsError(false);

		//seg social error states
		((CGDEditText)mBeneficiaryInput).setContainsError(false);
		((CGDEditText)mRemunNumberInput).setContainsError(false);

		mMainView.hideErrorMessages();
	}

	/**
	 * Fills the form from an existing payment request. inModel must be a PagamentoImpostosIn in
	 * area 0 or a PagamentoSegSocialIn in area 1, otherwise the cast fails.
	 */
	@Override
	protected void fillPaymentFields(PagamentosIn inModel) {

		MonetaryValue value;
		String s;

		clearErrorState();

		if(mCurrentArea == 0)
		{
			PagamentoImpostosIn inObject = (PagamentoImpostosIn) inModel;
			ViewHolder holderReference = (ViewHolder) mReferenceInputs.getTag();

			// The stored reference must have at least 15 characters. It is split into five groups
			// of three; for example "111222333444555" fills the boxes with "111", "222", "333",
			// "444" and "555".
			holderReference.input1.setText(inObject.getReferencia().substring(0,3));
			holderReference.input2.setText(inObject.getReferencia().substring(3,6));
			holderReference.input3.setText(inObject.getReferencia().substring(6,9));
			holderReference.input4.setText(inObject.getReferencia().substring(9,12));
			holderReference.input5.setText(inObject.getReferencia().substring(12,15));

			long auxAmount = inObject.getMontante();
			// A negative montante leaves the amount boxes untouched. Zero is still written, as "0"
			// and "00".
			if(auxAmount >= 0)
			{
				ViewHolder holder = (ViewHolder) mAmountInputs.getTag();
				value = new MonetaryValue(auxAmount);

				// The decimal part is always written as two characters. Zero becomes "00", and a
				// single digit gets a leading zero, so 5 is shown as "05".
				if(value.getValueDecimal() == 0)
				{
					s = "00";
				}
				else
				{
					s = ""+value.getValueDecimal();
				}

				if(s.length() == 1) // pad with zero
				{
					s = "0" + s;
				}

				holder.input1.setText(""+value.getValueInteiro());
				holder.input2.setText(s);
			}
		}

		if(mCurrentArea == 1)
		{
			PagamentoSegSocialIn inObject = (PagamentoSegSocialIn) inModel;

			int remunerationType = 0;
			
			// The request stores types as list keys, which are one more than the picker position,
			// so a stored type 2 selects position 1. The value -1 leaves the picker selection
			// unchanged.
			if(inObject.getTipoPagamento() != -1)
			{
				mSegSocialPicker.setPaymentType(inObject.getTipoPagamento() - 1); // set the payment type item on the widget
			}

			remunerationType = inObject.getTipoRemumeracao();
			if(inObject.getTipoRemumeracao() != -1)
			{
				mSegSocialPicker.setRemunerationType(remunerationType - 1); // set the remuneration type item on the widget
			}
			
			((CGDEditText)mBeneficiaryInput).setContainsError(false);			

            String beneficiaryNumber = inObject.getNumeroBeneficiario();


			// Only a non-empty number greater than zero is copied into the beneficiary field;
			// otherwise the field keeps its current text.
			if(beneficiaryNumber != null && !beneficiaryNumber.equals("") && Long.parseLong(beneficiaryNumber) > 0)
			{
				mBeneficiaryInput.setText(beneficiaryNumber);
			}

			((CGDEditText)mRemunNumberInput).setContainsError(false);			
			// Remuneration type 1 is monthly and is entered as an amount. Any other value,
			// including the unset -1, fills the units count at the else branch instead.
			if(remunerationType == 1 )
			{
				long auxAmount = inObject.getRemuneracaoMensal();
				if(auxAmount >= 0)
				{
					ViewHolder holder = (ViewHolder) mRemunAmountInputs.getTag();
					value = new MonetaryValue(auxAmount);

					// Uses the same two-digit decimal formatting as the tax amount above, so the
					// value splits cleanly into the integer and decimal boxes.
					if(value.getValueDecimal() == 0)
					{
						s = "00";
					}
					else
					{
						s = ""+value.getValueDecimal();
					}

					if(s.length() == 1) // pad with zero
					{
						s = "0" + s;
					}

                    holder.input1.setText(value.getValueInteiro() + "");
                    holder.input2.setText(s);
				}
			}
			else
			{
				// The units count is written even when it is zero, so the field shows "0" rather
				// than staying empty.
				mRemunNumberInput.setText(""+inObject.getNumeroUnidadesPagamento());
			}
			
			// The period is reset after filling so that the user picks a month again. That pick
			// triggers a fresh amount calculation for the filled data.
			mYearMonthWidget.resetWidget();
		}
	}

	/**
	 * Area 0 builds the tax rows. Any other area value builds the social security rows.
	 */
	@Override
	protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj)
	{
		List<OperationDetailItem> detailList;

		if(mCurrentArea == 0)
		{
			detailList = getImpostosConfirmationDetails(inObj,outObj);
		}
		else
		{
			detailList = getSegSocialConfirmationDetails(inObj, outObj);
		}

		return detailList;
	}

	/**
	 * Only area 1 launches a detail request for a frequent operation. In area 0 this call does
	 * nothing, so the listener is never called.
	 */
	@Override
	protected void getFrequentPaymentDetail(ServerResponseListener serverListener, FrequentOperationIn inModel)
	{
		if(mCurrentArea == 1)
		{
			ViewTaskManager.launchTask(PagamentosViewModel.getDetalhePagamentoFrequenteSegSocial(inModel, serverListener),
					ViewTaskManager.ViewTaskManagerEnum.frequentOperationDetailTask);
		}
	}

	/**
	 * Builds the confirmation rows in display order: source account, payment area, reference,
	 * amount with currency, estimated costs and payment date. The date comes from the scheduling
	 * widget, not from the request.
	 */
	private List<OperationDetailItem> getImpostosConfirmationDetails(GenericIn inObj, GenericOut outObj)
	{
		String paymentType;
		String referencia;
		PagamentoImpostosIn inModel = (PagamentoImpostosIn) inObj;
		List<OperationDetailItem> detailList = new ArrayList<>();


		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"transferencias.contaorigem"),
											   mSelectedAccount.getDescricao(),null,null));


        // This method is only reached from area 0, so the tax label is the one that appears.
        if(mCurrentArea == 0)
		{
			paymentType = Literals.getLabel(mContext,"pagSegSocial.dados.a2.radioButton.impostos");
		}
		else
		{
			paymentType = Literals.getLabel(mContext, "pagSegSocial.dados.a2.radioButton.segsocial");
		}


		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagSegSocial.resultado.a2.pagamento"),paymentType,null,null));

		referencia = mReferenceDescription.getText().toString();

		// A known description is appended after the reference, for example "111222333444555 - "
		// followed by the text. With no description the row shows the bare reference.
		if(!referencia.equals(""))
		{
			referencia = inModel.getReferencia() + " - "  + referencia;
		}
		else
		{
			referencia = inModel.getReferencia();
		}

		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagTit.a3.referencia"),referencia,null,null));
		MonetaryValue amount = new MonetaryValue(inModel.getMontante());
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagTit.a3.montante"),amount.getValueString() + " " + inModel.getMoeda(),null,null));
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagServicos.a2.custosTotaisEstimados"),Literals.getLabel(mContext,"pagServicos.a2.custosTotaisEstimados.value") + " " + inModel.getMoeda(),null,null));
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagTit.a3.confirmacao.dataPagamento"),GeneralUtils.getDateString(mAgendamentosWidget.getDate()),null,null));

		return detailList;
	}

	/**
	 * Shows the loading indicator and fetches the tax reference list. When the response has no
	 * error message and a result, the list is turned into mImpostosData and the scheduled
	 * operation is loaded after that.
	 */
	private void getImpostosInitialData()
	{
		((PrivateHomeActivity) mContext).showLoading();

		ViewTaskManager.launchTask(PagamentosViewModel.getPagamentosImpostosData(new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				// handleCommands can return null; then neither the data nor an error is shown, but
				// the closing steps below still run.
				GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                if (outModel != null) {
                    if (outModel.getMessageResult().equals("")) {
                        ReferenciasPagamentoImpostoOut modelOut = (ReferenciasPagamentoImpostoOut) outModel.getOutResult();

                        if (modelOut != null)
                        {
                            mImpostosData = GeneralUtils.objectToHashMap(modelOut.getReferenciaLista());
                            // Runs only after the reference map exists, so anything it triggers
                            // can already resolve reference descriptions.
                            loadOperacaoAgendada();
                        }
                    } else {
                        mMainView.showError(outModel.getMessageResult());
                    }
                }

                // Runs on every outcome, success, error message or null response, so the loading
                // indicator never stays on and screen orientation is unlocked again.
                LayoutUtils.setAllowUnlockScreenOrientation(true);
                ((PrivateHomeActivity)mContext).hideLoading();
            }
		}), ViewTaskManager.ViewTaskManagerEnum.genericTask);
	}

	/**
	 * Builds the social security confirmation rows. The payment and remuneration type values are
	 * read from the picker's current items, and the amount row uses the text shown in
	 * mAmountValueLabel rather than a value from the request.
	 */
	private List<OperationDetailItem> getSegSocialConfirmationDetails(GenericIn inObj, GenericOut outObj)
	{
		String paymentType;
		String value;
		PagamentoSegSocialIn inModel = (PagamentoSegSocialIn) inObj;
		List<OperationDetailItem> detailList = new ArrayList<>();

		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "transferencias.contaorigem"),
											   mSelectedAccount.getDescricao(),null,null));

		String rubricaStr;

		if(mCurrentArea == 0)
		{
			rubricaStr = Literals.getLabel(mContext,"pagSegSocial.dados.a2.radioButton.impostos");
		}
		else
		{
			rubricaStr = Literals.getLabel(mContext,"pagSegSocial.dados.a2.radioButton.segsocial");
		}

		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagSegSocial.resultado.a2.pagamento"),rubricaStr,null,null));
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagSegSocial.dados.a3.tipoPagamento"),mSegSocialPicker.getPaymentType().getItemValue(),null,null));
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagSegSocial.dados.a3.tipoRemuneracao"),mSegSocialPicker.getRemunerationType().getItemValue(),null,null));
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagSegSocial.dados.a3.numeroBeneficiario"),inModel.getNumeroBeneficiario(),null,null));

		value = ""+inModel.getNumeroUnidadesPagamento();
		// Key "1" is the monthly type, so the row shows the monthly remuneration formatted with
		// its currency. Other types show the plain number of units, for example "40".
		if(mSegSocialPicker.getRemunerationType().getItemKey().equals("1")) // remuneration type - monthly
		{
			value = new MonetaryValue(inModel.getRemuneracaoMensal()).getValueString()
                    + " " + inModel.getMoeda();
		}

		// The row label is the current text of mRemunNumberLabel, which setRemunerationType set to
		// monthly remuneration, days or hours.
		detailList.add(new OperationDetailItem(mRemunNumberLabel.getText().toString(),value,null,null));

		// The period is shown as the month's display text followed by the year.
		paymentType = mYearMonthWidget.getSelectedMonthString() + " " + mYearMonthWidget.getSelectedYear();

		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagImpSegSocial.impostos.periodopag"),paymentType,null,null));
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagSegSocial.dados.a3.montante"),mAmountValueLabel.getText().toString() + " " + inModel.getMoeda(),null,null));
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagTit.a3.confirmacao.dataPagamento"),GeneralUtils.getDateString(mAgendamentosWidget.getDate()),null,null));

		return detailList;
	}

	/**
	 * Shows the loading indicator and fetches the payment and remuneration type lists. On success
	 * it stores both lists and sets up the picker and period widget through
	 * initializeSegSocialData.
	 */
	private void getSegSocialInitialData()
	{
		((PrivateHomeActivity) mContext).showLoading();

		ViewTaskManager.launchTask(PagamentosViewModel.getPagamentosSegSocialData(new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                if (outModel != null) {
                    if (outModel.getMessageResult().equals("")) {
                        SegSocialOptions modelOut = (SegSocialOptions) outModel.getOutResult();

                        if (modelOut != null)
                        {
                            mSegSocialPaymentData = modelOut.getTiposPagamentos();
                            mSegSocialRenumerationData = modelOut.getTiposRemuneracoes();
                            initializeSegSocialData();
                        }
                    } else {
                        mMainView.showError(outModel.getMessageResult());
                    }
                }

                // Runs on every outcome, including an error message or a null response, so the
                // frequent operations list for social security is always requested.
                getFrequentOperationsList(OperationType.PagamentoSegurancaSocial);
            }
		}), ViewTaskManager.ViewTaskManagerEnum.genericTask);
	}

	/**
	 * Asks the server for the amount due for a validated request. The result updates both the
	 * shown value and mSegSocialAmount, which validateSegSocialInputs later copies into montante.
	 */
	protected void getValorPagamentoSegSocial(PagamentosIn inObject) {
		((PrivateHomeActivity) mContext).showLoading();

		ViewTaskManager.launchTask(PagamentosViewModel.getValorPagamentoSegSocial(inObject, new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				((PrivateHomeActivity)mContext).hideLoading();

				GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                if (outModel != null) {
                    if (outModel.getMessageResult().equals("")) {
                        ResultadoCalculoSegSocial outResult = (ResultadoCalculoSegSocial) outModel.getOutResult();
                        String value = "";

                        if (outResult != null) {
                            value = new MonetaryValue(outResult.getAmountToPay()).getValueString();
                            // The raw amount is kept next to its formatted text, so the later
                            // request and the saved view state do not need to parse the label.
                            mSegSocialAmount = outResult.getAmountToPay();
                        } else {
	                        // With no result the period and the amount are both cleared, so a
	                        // stale amount cannot be confirmed. The empty value passed below then
	                        // shows the default label.
	                        mYearMonthWidget.resetWidget(); // Sets the date to invalid, not empty strings
                            mSegSocialAmount = -1;

                        }

                        setValorPagamentoSegSocial(value);

                    } else {
                        mMainView.showError(outModel.getMessageResult());
                    }
                }
            }
		}), ViewTaskManager.ViewTaskManagerEnum.genericTask);
	}

	/**
	 * Inflates the combined tax and social security form and puts it in place of the base
	 * container's placeholder, so the rest of the class can find its views.
	 */
	@Override
	protected void init(Context context)
	{
		super.init(context);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup Formlayout = (ViewGroup) inflater.inflate(R.layout.view_priv_impostos_segsocial_payments_form, null); // this is the view that has the form
		PlaceholderLayout mPlaceHolder = (PlaceholderLayout) mInnerView.findViewById(R.id.base_container);

		mPlaceHolder.replaceByChild(Formlayout);

		LayoutUtils.setAlpha(mInnerView.findViewById(R.id.amount_labels_container), 0); // only want to set this to invisible, hence the alpha, one possible would be to change the size, but it gets tricky with the rest of layout
	}
	
	/**
	 * Fresh start with no saved state. Area 1 is chosen only for PagamentoSegurancaSocial; every
	 * other operation type opens the tax area.
	 */
	@Override
	public void initialize(AccountableOperationBaseView rootView, OperationType optionId, List accountList)
	{
		mCurrentArea = optionId.equals(OperationType.PagamentoSegurancaSocial) ? 1 : 0; //needed for super to call getfrequent operation list
		
        //root view init
		super.initialize(rootView,optionId,accountList);
		
		// Shows the chosen area's group and loads its reference data, or reuses the data if it is
		// already cached.
		setPaymentArea(mCurrentArea);
	}
	
	/**
	 * Rebuilds the step from a saved state. viewState must be a
	 * PrivImpostosSegSocialPaymentsViewState for anything past the base initialization to be
	 * restored.
	 */
	@Override
	public void initialize(AccountableOperationBaseView rootView, OperationType optionId,List accList, PrivTransfPagamStep1ViewState viewState) {
		//Builds from past state
		//base initialization
		super.initialize(rootView, optionId, accList, viewState);
		
		PrivImpostosSegSocialPaymentsViewState mViewState;
		
		try
		{
			mViewState = (PrivImpostosSegSocialPaymentsViewState) viewState;

			// The cached lists are restored before setPaymentArea so that it reuses them instead
			// of asking the server again. The picker positions are set after it, once
			// initializeSegSocialData has loaded the lists into the picker.
			mSegSocialRenumerationData = mViewState.getSegSocialRenumerationData();
			mSegSocialPaymentData      = mViewState.getSegSocialPaymentData();
			mImpostosData              = mViewState.getImpostosData();
			mCurrentArea 			   = mViewState.getCurrentArea();

            mAreaPicker.setSelected(mCurrentArea);
			
			setPaymentArea(mCurrentArea);

			if(mViewState.getReferenceDescription() != null)
			{
				mReferenceDescription.setText(mViewState.getReferenceDescription());
			}

			if(mViewState.getRenumerationLabel() != null)
			{
				mRemunNumberLabel.setText(mViewState.getRenumerationLabel());
			}

			mSegSocialAmount = mViewState.getSegSocialAmount() ;

			// A saved -1 shows the default label. Any other saved amount is formatted and shown as
			// the calculated value.
			setValorPagamentoSegSocial(mSegSocialAmount != -1 ? new MonetaryValue(mSegSocialAmount).getValueString() : "");				

			if(mCurrentArea == 1)
			{
				mSegSocialPicker.setPaymentType(mViewState.getSelectedPaymentType());
				mSegSocialPicker.setRemunerationType(mViewState.getSelectedRenumerationType());
			}			

			restoreInputList(mViewState.getFields());

			// The period is restored last. The text watchers on the beneficiary and remuneration
			// inputs reset the widget whenever their text changes, so restoring it before the
			// fields could see it cleared.
			mYearMonthWidget.restoreSavedState(mViewState.getSelectedYear(),mViewState.getSelectedMonth());
		}
		catch(Exception e)
		{
			// Any failure, such as a view state of another type, is only logged, and the step
			// keeps whatever was restored up to that point.
			Log.e("initialize", "initialize", e);
		}
	}

	/**
	 * Finds the form's views, attaches the input group holders as tags, chains focus between the
	 * boxes and registers the listeners that keep the period and the calculated amount in step
	 * with the inputs.
	 */
	@Override
	protected void initializeComponents()
	{
		super.initializeComponents();

		// This form hides periodicity, so the scheduling widget here only offers a payment date.
		mAgendamentosWidget.setPeriodicidadeVisibility(View.GONE);

		mImpostosViewGroup   	= 	(ViewGroup) mInnerView.findViewById(R.id.payment_imposto_container);
		mSegSocialViewGroup   	= 	(ViewGroup) mInnerView.findViewById(R.id.payment_segsocial_container);
		mAreaPicker           	= 	(SinglePickListWidget) mInnerView.findViewById(R.id.payment_selector);
		mReferenceDescription 	= 	(TextView) mInnerView.findViewById(R.id.payment_reference_description);
		mReferenceInputs      	= 	(ViewGroup) mImpostosViewGroup.findViewById(R.id.payment_reference_inputs);

		final ViewHolder holder = new ViewHolder();
		
		holder.input1 = (EditText)mReferenceInputs.findViewById(R.id.payment_reference_input1);
		holder.input2 = (EditText)mReferenceInputs.findViewById(R.id.payment_reference_input2);
		holder.input3 = (EditText)mReferenceInputs.findViewById(R.id.payment_reference_input3);
		holder.input4 = (EditText)mReferenceInputs.findViewById(R.id.payment_reference_input4);
		holder.input5 = (EditText)mReferenceInputs.findViewById(R.id.payment_reference_input5);

		// The holder is stored as the container's tag. clearErrorState, the fill and validate
		// methods and saveViewState all read the reference fields back from this tag.
		mReferenceInputs.setTag(holder);

		// The five reference boxes are chained in order with a length of 3, which matches the
		// three characters each group must hold in validateImpostosInputs.
		LayoutUtils.setJumpToNextBox(holder.input1,holder.input2,3);
		LayoutUtils.setJumpToNextBox(holder.input2,holder.input3,3);
		LayoutUtils.setJumpToNextBox(holder.input3,holder.input4,3);
		LayoutUtils.setJumpToNextBox(holder.input4,holder.input5,3);

		final EditText keyInput = holder.input1;

        keyInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves the first reference group, its text is looked up so the
                // matching description appears under the reference.
                if (hasFocus == false)
                {
                    verifyPaymentType(keyInput.getText().toString());
                }
            }
        });

		// The last reference box is chained to the integer box of both the tax amount and the
		// monthly remuneration amount.
		EditText aux  = holder.input5; // just to have it accessible

		mAmountInputs = (ViewGroup) mImpostosViewGroup.findViewById(R.id.payment_amount_container);

		final ViewHolder holder1 = new ViewHolder();

		holder1.input1 = (EditText)mAmountInputs.findViewById(R.id.payment_integer_amount);
		holder1.input2 = (EditText)mAmountInputs.findViewById(R.id.payment_decimal_amount);

		mAmountInputs.setTag(holder1);

		setIntegerAmountInputListeners(holder1.input1,holder1.input2);
		setDecimalAmountInputListeners(holder1.input2);

		LayoutUtils.setJumpToNextBox(aux,holder1.input1,3);
		// The integer amount box is chained to its decimal box with a length of 13.
		LayoutUtils.setJumpToNextBox(holder1.input1,holder1.input2,13);

		mBeneficiaryInput = (EditText) mInnerView.findViewById(R.id.beneficiary_number_input);
		mRemunNumberLabel = (TextView) mInnerView.findViewById(R.id.remuneration_type_label);
		mRemunNumberInput = (EditText) mInnerView.findViewById(R.id.payment_remuneration_number);
		mRemunAmountInputs = (ViewGroup) mInnerView.findViewById(R.id.remuneration_amount_inputs);

		final ViewHolder holder2 = new ViewHolder();

		holder2.input1 = (EditText)mRemunAmountInputs.findViewById(R.id.payment_integer_amount_remun);
		holder2.input2 = (EditText)mRemunAmountInputs.findViewById(R.id.payment_decimal_amount_remun);

		mRemunAmountInputs.setTag(holder2);

		mSegSocialPicker = (PrivImpostosSegSocialPaymentsTypePicker) mInnerView.findViewById(R.id.payment_typepicker);

		// Any change to either picker clears the period, so the amount has to be recalculated. The
		// second picker also switches between the amount and the number inputs.
		mSegSocialPicker.setDoubleDropDownListener(new GenericDoubleDropBox.DoubleDropDownListener() {
			@Override
			public void onFirstDropItemPicked(int itemSelected, Object object) {
				mYearMonthWidget.resetWidget();
			}
			
			@Override
			public void onSecondDropItemPicked(int itemSelected, Object object) {

				setRemunerationType(itemSelected);

				mYearMonthWidget.resetWidget();
			}
		});
		
		setIntegerAmountInputListeners(holder2.input1,holder2.input2);
		setDecimalAmountInputListeners(holder2.input2);

		LayoutUtils.setJumpToNextBox(aux,holder2.input1,3);
		LayoutUtils.setJumpToNextBox(holder2.input1,holder2.input2, 13);

		mYearMonthWidget = (YearMonthPickerWidget) mInnerView.findViewById(R.id.year_month_widget);

		mAmountValueContainer = (ViewGroup) mSegSocialViewGroup.findViewById(R.id.amount_labels_container);

		mAmountDefaultLabel  = (TextView) mSegSocialViewGroup.findViewById(R.id.amount_auto_label);
		mAmountValueLabel    = (TextView) mSegSocialViewGroup.findViewById(R.id.amount_value);

		//listeners

		mBeneficiaryInput.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable e){
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Any edit to the beneficiary number invalidates the period and the calculated amount.
			// The remuneration number watcher below does the same.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mYearMonthWidget.resetWidget();
			}
		});
		
		mRemunNumberInput.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable e){
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mYearMonthWidget.resetWidget();
			}
		});

		// The order of the options sets the area indexes: position 0 is taxes and position 1 is
		// social security, matching mCurrentArea.
		List<String> types = new ArrayList<String>();
		types.add(Literals.getLabel(mContext,"pagSegSocial.dados.a2.radioButton.impostos"));
		types.add(Literals.getLabel(mContext,"pagSegSocial.dados.a2.radioButton.segsocial"));
		mAreaPicker.setOptionsList(types,mCurrentArea);
		mAreaPicker.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener() {
			@Override
			public void onOptionPickedListener(int selected, String string) {
				setPaymentArea(selected);
			}
		});
	}
	
	/**
	 * Loads the type lists into the picker and sets up the period widget. setPaymentArea can call
	 * it again each time area 1 is shown with cached lists.
	 */
	private void initializeSegSocialData()
	{
		
		mSegSocialPicker.setLists(mSegSocialPaymentData,mSegSocialRenumerationData);

		//Special widget
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(SessionCache.getCurrentDate());
		int year = calendar.get(Calendar.YEAR);

		// The selectable years run from the year before the session's current date to the year
		// after it, so a session year Y offers Y-1, Y and Y+1.
		mYearMonthWidget.initializeWidget(year - 1,year + 1,new DropDownBox.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object mSelectedObject) {
				// A real selection runs the full validation, which shows any errors. The amount is
				// requested only when validation returns a request. An invalid selection (-1)
				// clears the shown amount.
				if(itemSelected != -1)
				{
					PagamentosIn inObject = validateInputs();

					if(inObject != null)
					{
						getValorPagamentoSegSocial(inObject);
					}
				}
				else
				{
					setValorPagamentoSegSocial("");
				}
			}
		});

		// Every reset of the period widget also clears the shown amount, and the input listeners
		// above rely on that to drop a stale amount.
		mYearMonthWidget.setWidgetResetListener(new YearMonthPickerWidget.WidgetResetListener() {
			@Override
			public void onWidgetReset() {
				setValorPagamentoSegSocial("");
			}
		});

	}

	/**
	 * Applies each saved field state to the view with the same id. Matching is by id, so the saved
	 * order does not matter, and unknown ids are skipped.
	 */
	protected void restoreInputList(List<InputFieldViewState> inputs)
	{
		for (InputFieldViewState input : inputs)
		{
			if(input.getId() == R.id.payment_reference_input1)
			{
				input.AplyState(mReferenceInputs.findViewById(R.id.payment_reference_input1));
			}
			else if(input.getId() == R.id.payment_reference_input2)
			{
				input.AplyState(mReferenceInputs.findViewById(R.id.payment_reference_input2));
			}
			else if(input.getId() == R.id.payment_reference_input3)
			{
				input.AplyState(mReferenceInputs.findViewById(R.id.payment_reference_input3));
			}
			else if(input.getId() == R.id.payment_reference_input4)
			{
				input.AplyState(mReferenceInputs.findViewById(R.id.payment_reference_input4));
			}
			else if(input.getId() == R.id.payment_reference_input5)
			{
				input.AplyState(mReferenceInputs.findViewById(R.id.payment_reference_input5));
			}
			else if(input.getId() == R.id.payment_integer_amount)
			{
				input.AplyState(mAmountInputs.findViewById(R.id.payment_integer_amount));
			}
			else if(input.getId() == R.id.payment_decimal_amount)
			{
				input.AplyState(mAmountInputs.findViewById(R.id.payment_decimal_amount));
			}
			else if(input.getId() == R.id.beneficiary_number_input)
			{
				input.AplyState(mInnerView.findViewById(R.id.beneficiary_number_input));
			}
			else if(input.getId() == R.id.payment_remuneration_number)
			{
				input.AplyState(mInnerView.findViewById(R.id.payment_remuneration_number));
			}
			else if(input.getId() == R.id.payment_integer_amount_remun)
			{
				input.AplyState(mRemunAmountInputs.findViewById(R.id.payment_integer_amount_remun));
			}
			else if(input.getId() == R.id.payment_decimal_amount_remun)
			{
				input.AplyState(mRemunAmountInputs.findViewById(R.id.payment_decimal_amount_remun));
			}
		}

	}

	/**
	 * Saves the area, the cached server data, all eleven input fields, the reference description,
	 * the remuneration label, the calculated amount, both picker positions and the selected
	 * period. initialize reads these back with the saved view state.
	 */
	@Override
	public PrivTransfPagamStep1ViewState saveViewState() {
		//save past state
		PrivImpostosSegSocialPaymentsViewState viewState = new PrivImpostosSegSocialPaymentsViewState();
		
		viewState.setCurrentArea(mCurrentArea);

		viewState.setImpostosData(mImpostosData);
		viewState.setSegSocialPaymentData(mSegSocialPaymentData);
		viewState.setSegSocialRenumerationData(mSegSocialRenumerationData);

		ViewHolder holder = (ViewHolder) mReferenceInputs.getTag();

		viewState.addField(new EditTextViewState(holder.input1));
		viewState.addField(new EditTextViewState(holder.input2));
		viewState.addField(new EditTextViewState(holder.input3));
		viewState.addField(new EditTextViewState(holder.input4));
		viewState.addField(new EditTextViewState(holder.input5));


		ViewHolder holder1 = (ViewHolder) mAmountInputs.getTag();

		viewState.addField(new EditTextViewState(holder1.input1));
		viewState.addField(new EditTextViewState(holder1.input2));

		viewState.setReferenceDescription(mReferenceDescription.getText().toString());

		viewState.addField(new EditTextViewState(mBeneficiaryInput));
		viewState.addField(new EditTextViewState(mRemunNumberInput));

		ViewHolder holder2 = (ViewHolder) mRemunAmountInputs.getTag();

		viewState.addField(new EditTextViewState(holder2.input1));
		viewState.addField(new EditTextViewState(holder2.input2));

		viewState.setRenumerationLabel(mRemunNumberLabel.getText().toString());

		// Saved even when it is -1, so a restored step knows whether it had a calculated amount.
		viewState.setSegSocialAmount(mSegSocialAmount);
		viewState.setSelectedPaymentType(mSegSocialPicker.getPaymentTypePosition());
		viewState.setSelectedRenumerationType(mSegSocialPicker.getRemunerationTypePosition());
		viewState.setSelectedYear(mYearMonthWidget.getSelectedYear());
		viewState.setSelectedMonth(mYearMonthWidget.getSelectedMonth());

		return saveViewState(viewState);
	}

	/**
	 * Switches the visible group and loads the area's data when it is not cached. It runs on
	 * picker changes and during both initializations.
	 */
	private void setPaymentArea(int selected)
	{
		mCurrentArea = selected;

		if(mCurrentArea == 0)
		{
			mSegSocialViewGroup.setVisibility(View.GONE);
			mImpostosViewGroup.setVisibility(View.VISIBLE);
			// An empty map counts as not loaded and is fetched again. When data is cached, the
			// loading indicator is hidden and orientation unlocked directly, because no fetch
			// callback will do it.
			if(mImpostosData == null || mImpostosData.size() == 0)
			{
				getImpostosInitialData();
			}
			else
			{
				LayoutUtils.setAllowUnlockScreenOrientation(true);

                ((PrivateHomeActivity)mContext).hideLoading();
			}
		}
		else
		{
			mSegSocialViewGroup.setVisibility(View.VISIBLE);
			mImpostosViewGroup.setVisibility(View.GONE);
			// A fetch is needed only when either list is null. Otherwise the cached lists go
			// straight to the picker and period widget.
			if(mSegSocialPaymentData == null || mSegSocialRenumerationData == null)
			{
				getSegSocialInitialData();
			}
			else
			{
				initializeSegSocialData();
 			}
		}
	}

	/**
	 * Picker positions 0, 1 and 2 are monthly, days and hours. Monthly shows the amount pair reset
	 * to 0 and 00. The other two show the number input, cleared and with a new length limit.
	 */
	private void setRemunerationType(int selected)
	{
		if(selected == 0) // monthly
		{
			mRemunNumberLabel.setText(Literals.getLabel(mContext,"pagSegSocial.dados.a3.remuneracaoMensal"));
			LayoutUtils.swapViewVisibilityGone(mRemunAmountInputs, mRemunNumberInput);
			ViewHolder holder = (ViewHolder) mRemunAmountInputs.getTag();

			holder.input1.setText("0");
			holder.input2.setText("00");
		}
		else if(selected == 1) // days
		{
			mRemunNumberLabel.setText(Literals.getLabel(mContext, "pagSegSocial.dados.a3.numeroDias"));
			LayoutUtils.swapViewVisibilityGone(mRemunNumberInput, mRemunAmountInputs);
			// Two characters allow up to 99 days. The hours branch below allows five characters,
			// up to 99999.
			mRemunNumberInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
			mRemunNumberInput.setText("");
		}
		else if(selected == 2) // hours
		{
			mRemunNumberLabel.setText(Literals.getLabel(mContext,"pagSegSocial.dados.a3.numeroHoras"));
			LayoutUtils.swapViewVisibilityGone(mRemunNumberInput, mRemunAmountInputs);
			mRemunNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
			mRemunNumberInput.setText("");
		}
	}

    /**
     * An empty or null value brings the default label forward; otherwise the value container is
     * brought forward. The label text is set in both cases.
     */
    protected void setValorPagamentoSegSocial(String value) {
        if(value == null || value.equals("")) // no value: show the default label
        {
            LayoutUtils.swapViewVisibilityAlpha(mAmountDefaultLabel, mAmountValueContainer);
        }
        else
        {
            LayoutUtils.swapViewVisibilityAlpha(mAmountValueContainer, mAmountDefaultLabel);
        }
        mAmountValueLabel.setText(value);
    }

	/**
	 * Picks the simulation service by area and by whether the request is a schedule change. An
	 * area other than 0 or 1 launches nothing.
	 */
	@Override
	protected void simulateOperation(PagamentosIn inObject, ServerResponseListener listener) {

		switch(mCurrentArea)
		{
			case 0:
				if(inObject instanceof AlteracaoAgendamentoPagamentoImpostosServiceIn)
				{
					ViewTaskManager.launchTask(PagamentosViewModel.getSimulacaoPagamentoImpostosAgendamento(inObject, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
				}
				else
				{
					ViewTaskManager.launchTask(PagamentosViewModel.getSimulacaoPagamentoImpostos(inObject, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
				}
				break;
				
			case 1:
				if(inObject instanceof AlteracaoAgendamentoPagamentoSegSocialServiceIn)
				{
					ViewTaskManager.launchTask(PagamentosViewModel.getSimulacaoPagamentoSegSocialAgendamento(inObject, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
				}
				else
				{
					ViewTaskManager.launchTask(PagamentosViewModel.getSimulacaoPagamentoSegSocial(inObject, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
				}
				break;
		}
	}

	/**
	 * Builds a tax payment request from the form. It marks bad fields and shows all collected
	 * errors, then returns null, or returns the request, wrapped when a scheduled operation is
	 * being changed.
	 */
	private PagamentosIn validateImpostosInputs()
	{
		ViewHolder vHolder;
		PagamentosIn outObject;
		String ref1;
		String ref2;
		String ref3;
		String ref4;
		String ref5;
		String mainMessage;

		clearErrorState();

		ErrorMessage errorMessage  = null;
		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();

		PagamentoImpostosIn inObject = new PagamentoImpostosIn();

		// Account key, currency and schedule date come from the current selection and the
		// scheduling widget, not from the form fields validated below.
		inObject.setForceDuplicateOperation(false);
		inObject.setAccountKey(mSelectedAccount.getChave());
		inObject.setMoeda(mSelectedBalance.getMoeda());
		inObject.setScheduleDate(GeneralUtils.dateToString(mAgendamentosWidget.getDate()));

		///////////// Reference field ///////////////////////
		vHolder = (ViewHolder) mReferenceInputs.getTag(); // get the reference

		// A null text is treated as an empty group, so the checks below only compare strings.
		if(vHolder.input1.getText() != null)
		{
			ref1 = vHolder.input1.getText().toString();
		}
		else
		{
			ref1 = "";
		}

		if(vHolder.input2.getText() != null)
		{
			ref2 = vHolder.input2.getText().toString();
		}
		else
		{
			ref2 = "";
		}

		if(vHolder.input3.getText() != null)
		{
			ref3 = vHolder.input3.getText().toString();
		}
		else
		{
			ref3 = "";
		}

		if(vHolder.input4.getText() != null)
		{
			ref4 = vHolder.input4.getText().toString();
		}
		else
		{
			ref4 = "";
		}

		if(vHolder.input5.getText() != null)
		{
			ref5 = vHolder.input5.getText().toString();
		}
		else
		{
			ref5 = "";
		}

		// All five groups empty is reported as a missing reference. Any other mix, such as "111"
		// and "22", is reported as invalid.
		if(ref1.equals("") && ref2.equals("") && ref3.equals("") && ref4.equals("") && ref5.equals("") )
		{
			errorMessage = new ErrorMessage(Literals.getLabel(mContext,"telepayments.error.reference.title"),Literals.getLabel(mContext,"telepayments.error.reference.empty"));
		}
		else if((ref1.length() == 3 && ref2.length() == 3 && ref3.length() == 3 && ref4.length() == 3  && ref5.length() == 3))
		{
			// The request gets the 15-character concatenation, and the first group also becomes
			// taxId; for example "111" through "555" gives "111222333444555" and "111".
			inObject.setReferencia(ref1 + ref2 + ref3 + ref4 + ref5);
			inObject.setTaxId(ref1);
		}
		else
		{
			errorMessage = new ErrorMessage(Literals.getLabel(mContext,"telepayments.error.reference.title"),Literals.getLabel(mContext,"telepayments.error.reference.invalid"));
		}

		// Each box is marked together with the other four, so the whole reference is flagged as
		// one field.
		if(errorMessage != null)
		{
			((CGDEditText)vHolder.input1).setContainsErrorWithDependency(true,new CGDEditText[] {(CGDEditText)vHolder.input2,
					(CGDEditText)vHolder.input3,
					(CGDEditText)vHolder.input4,
					(CGDEditText)vHolder.input5});

			((CGDEditText)vHolder.input2).setContainsErrorWithDependency(true,new CGDEditText[] {(CGDEditText)vHolder.input1,
					(CGDEditText)vHolder.input3,
					(CGDEditText)vHolder.input4,
					(CGDEditText)vHolder.input5});

			((CGDEditText)vHolder.input3).setContainsErrorWithDependency(true,new CGDEditText[] {(CGDEditText)vHolder.input1,
					(CGDEditText)vHolder.input2,
					(CGDEditText)vHolder.input4,
					(CGDEditText)vHolder.input5});

			((CGDEditText)vHolder.input4).setContainsErrorWithDependency(true,new CGDEditText[] {(CGDEditText)vHolder.input1,
					(CGDEditText)vHolder.input2,
					(CGDEditText)vHolder.input3,
					(CGDEditText)vHolder.input5});

			((CGDEditText)vHolder.input5).setContainsErrorWithDependency(true,new CGDEditText[] {(CGDEditText)vHolder.input1,
					(CGDEditText)vHolder.input2,
					(CGDEditText)vHolder.input3,
					(CGDEditText)vHolder.input4});

			errorMessages.add(errorMessage);
			// Reset so the amount check below starts with no message. Without it a reference error
			// would also be added again as an amount error.
			errorMessage = null;
		}

		//////// Currency input
		vHolder = (ViewHolder) mAmountInputs.getTag(); // get the Montante EditFields

		MonetaryValue amount = OperationsUtils.parseAmount(vHolder.input1, vHolder.input2);

		// An amount that cannot be parsed or is zero is rejected; for example 0 and 00 gives the
		// empty amount error.
		if(amount == null || amount.getValueLong() == 0)
		{
			errorMessage = new ErrorMessage(Literals.getLabel(mContext,"servicepayments.error.amount.title"),Literals.getLabel(mContext,"servicepayments.error.amount.empty"));
		}
		else
		{
			inObject.setMontante(amount.getValueLong());
		}

		if(errorMessage != null)
		{
			((CGDEditText)vHolder.input1).setContainsErrorWithDependency(true,new CGDEditText[] {(CGDEditText)vHolder.input2});
			((CGDEditText)vHolder.input2).setContainsErrorWithDependency(true,new CGDEditText[] {(CGDEditText)vHolder.input1});

			errorMessages.add(errorMessage);
		}

		//////// Validation Process

		if(errorMessages.size() > 0)
		{
			// Every collected message is shown at once under one main error title.
			mainMessage = Literals.getLabel(mContext,"pt.itsector.message.error");
			mMainView.showErrorMessages(mainMessage,errorMessages);

			outObject = null; // in case of error can't call service
		}
		else
		{
			// When the root view is changing a scheduled operation, the validated fields are
			// copied into a schedule-change request that carries that operation.
			if(((AccountableOperationBaseView)this.mRootView).alterarAgendamento)
			{
				AgendamentoOperacao agOp = ((AccountableOperationBaseView) this.mRootView).getAgendamentoOperacao();
				AlteracaoAgendamentoPagamentoImpostosServiceIn inObjectAlteracao = new AlteracaoAgendamentoPagamentoImpostosServiceIn();

				inObjectAlteracao.setAgendamento(agOp);
				copyObjectPagamentoImpostos(inObject,inObjectAlteracao);

				outObject =inObjectAlteracao;
			}
			else
			{
				outObject = inObject;
			}
		}

		return outObject;
	}
	
	/**
	 * Dispatches on the area. Area 0 validates taxes and any other value validates social
	 * security.
	 */
	@Override
	protected PagamentosIn validateInputs() {
		return mCurrentArea ==0 ? validateImpostosInputs() : validateSegSocialInputs();
	}

	/**
	 * Builds a social security request from the form. Each field group adds at most one message,
	 * the remaining valid values are still set, and the method returns null after showing errors,
	 * just like the tax version.
	 */
	private PagamentosIn validateSegSocialInputs()
	{
		ViewHolder vHolder;
		PagamentosIn outObject;
		String mainMessage;


		clearErrorState();

		ErrorMessage errorMessage  = null;
		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();

		PagamentoSegSocialIn inObject = new PagamentoSegSocialIn();

		inObject.setForceDuplicateOperation(false);
		inObject.setAccountKey(mSelectedAccount.getChave());
		inObject.setMoeda(mSelectedBalance.getMoeda());
		inObject.setScheduleDate(GeneralUtils.dateToString(mAgendamentosWidget.getDate()));
		// Picker item keys must parse as integers. The remuneration key decides below which input
		// is read: 1 monthly, 2 days, 3 hours.
		inObject.setTipoPagamento(Integer.parseInt(mSegSocialPicker.getPaymentType().getItemKey()));


		int remunerationType = Integer.parseInt(mSegSocialPicker.getRemunerationType().getItemKey());

		inObject.setTipoRemumeracao(remunerationType);

		String beneficiary;

		if(mBeneficiaryInput.getText() != null)
		{
			beneficiary = mBeneficiaryInput.getText().toString();
		}
		else
		{
			beneficiary = "";
		}

		try
		{
			// An empty number is reported as missing. It is accepted only with at least 11
			// characters and a non-zero value, so "00000000000" and "1234" are both rejected as
			// invalid.
			if(beneficiary.length() == 0)
			{
				errorMessage = new ErrorMessage(Literals.getLabel(mContext,"pagSegSocial.dados.a3.numeroBeneficiario"),Literals.getLabel(mContext,"app.form.error.empty.input"));
			}
            else if ((beneficiary.length() >= 11) && Long.parseLong(beneficiary) != 0) {
                inObject.setNumeroBeneficiario(beneficiary);
            } else {
                errorMessage = new ErrorMessage(Literals.getLabel(mContext, "pagSegSocial.dados.a3.numeroBeneficiario"), Literals.getLabel(mContext, "app.form.error.invalid.input"));
            }
		}
		catch(NumberFormatException e)
		{
			// Text that is not a number, or too long for a long, ends up here with the same
			// invalid message.
			errorMessage = new ErrorMessage(Literals.getLabel(mContext,"pagSegSocial.dados.a3.numeroBeneficiario"),Literals.getLabel(mContext,"app.form.error.invalid.input"));
		}

		if(errorMessage != null)
		{
			((CGDEditText)mBeneficiaryInput).setContainsError(true);

			errorMessages.add(errorMessage);
			// Reset so a beneficiary error is not added again after the remuneration checks, which
			// only assign a message on failure.
			errorMessage = null;
		}

		// The monthly amount is sent without a minimum check.
		if(remunerationType == 1) // monthly
		{
			vHolder = (ViewHolder) mRemunAmountInputs.getTag();

			MonetaryValue amount = OperationsUtils.parseAmount(vHolder.input1, vHolder.input2);

			assert amount != null;

			inObject.setRemuneracaoMensal(amount.getValueLong());
		}
		
		else
		{
			int value;
			
			// An empty number input counts as 0, so it fails the days and hours minimums below.
			value = Integer.parseInt(!mRemunNumberInput.getText().toString().equals("") ? 
					mRemunNumberInput.getText().toString() : "0");

			// Days need at least one; hours need at least 30, so 29 hours is rejected and 30 is
			// accepted.
			if(remunerationType == 2 && value == 0) // daily
			{
				errorMessage = new ErrorMessage(mRemunNumberLabel.getText().toString(),Literals.getLabel(mContext,"mensagensInformativas.pagSegSocial.numeroDiasMinimoInvalido"));
				((CGDEditText)mRemunNumberInput).setContainsError(true);
			}
			else if(remunerationType == 3 && value < 30) // hourly
			{
				errorMessage = new ErrorMessage(mRemunNumberLabel.getText().toString(),Literals.getLabel(mContext,"mensagensInformativas.pagSegSocial.numeroHorasMinimoInvalido"));
				((CGDEditText)mRemunNumberInput).setContainsError(true);
			}
			else
			{
				inObject.setNumeroUnidadesPagamento(value);
			}
		}

		if(errorMessage != null)
		{
			errorMessages.add(errorMessage);
			errorMessage = null;
		}

		// -1 from the widget means no year or month is chosen, and either case gives the same
		// period error.
		int year = mYearMonthWidget.getSelectedYear();

		if(year == -1)
		{
			errorMessage = new ErrorMessage(Literals.getLabel(mContext,"pagImpSegSocial.impostos.periodopag"),Literals.getLabel(mContext,"pagSegSocial.dados.error.periodoPagamentoInvalido"));
		}
		else
		{
			int month = mYearMonthWidget.getSelectedMonth();

			if(month == -1)
			{
				errorMessage = new ErrorMessage(Literals.getLabel(mContext,"pagImpSegSocial.impostos.periodopag"),Literals.getLabel(mContext,"pagSegSocial.dados.error.periodoPagamentoInvalido"));
			}
			else
			{
				inObject.setAnoPeriodoPagamento(year);
				inObject.setMesPeriodoPagamento(month);
				// montante is set only when a calculation has succeeded; otherwise it keeps the
				// request's default.
				if(mSegSocialAmount != -1)
				{
					inObject.setMontante(mSegSocialAmount);
				}
			}
		}

		if(errorMessage != null)
		{
			errorMessages.add(errorMessage);
		}

		if(errorMessages.size() > 0)
		{
			mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
			mMainView.showErrorMessages(mainMessage,errorMessages);

			outObject = null; // in case of error can't call service
		}
		else
		{
			// Same schedule-change wrapping as in the tax validation, using the social security
			// request type.
			if(((AccountableOperationBaseView)this.mRootView).alterarAgendamento)
			{
				AgendamentoOperacao agOp = ((AccountableOperationBaseView) this.mRootView).getAgendamentoOperacao();				
				AlteracaoAgendamentoPagamentoSegSocialServiceIn inObjectAlteracao = new AlteracaoAgendamentoPagamentoSegSocialServiceIn();
				
				inObjectAlteracao.setAgendamento(agOp);
				
				copyObjectPagamentoSegSocial(inObject, inObjectAlteracao);
				
				outObject =inObjectAlteracao;
				
			}
			else
			{
				outObject = inObject;
			}
		}

		return outObject;
		
	}

	/**
	 * Looks up the description for a three-character reference group. Any other length, an
	 * unloaded map or an unknown key shows an empty description; for example "12" clears it.
	 */
	private void verifyPaymentType(String key)
	{
		String description = "";

        if (key != null && key.length() == 3 && mImpostosData != null) {
            description = mImpostosData.get(key);
        }

        mReferenceDescription.setText(description == null ? "" : description);
    }

	/**
	 * Copies every request field, credentials included, into the schedule-change request. A field
	 * added to the tax request must be added here as well, or it will be missing from schedule
	 * changes.
	 */
	private void copyObjectPagamentoImpostos(PagamentoImpostosIn from, AlteracaoAgendamentoPagamentoImpostosServiceIn to)
	{
		//copia objecto
		to.setAccountKey(from.getAccountKey());
		to.setCodigoTipoPeriodicidade(from.getCodigoTipoPeriodicidade());
		to.setCredencialCartaoMatriz(from.getCredencialCartaoMatriz());
		to.setCredencialNif(from.getCredencialNif());
		to.setCredencialSmsToken(from.getCredencialSmsToken());
		to.setReferencia(from.getReferencia());
		to.setTaxId(from.getTaxId());
		to.setForceDuplicateOperation(from.getForceDuplicateOperation());
		to.setMoeda(from.getMoeda());
		to.setMontante(from.getMontante());
		to.setNomeOperacaoFrequente(from.getNomeOperacaoFrequente());
		to.setNumberOperations(from.getNumberOperations());
		to.setOperacaoId(from.getOperacaoId());
		to.setScheduleDate(from.getScheduleDate());
		to.setScheduleEndDate(from.getScheduleEndDate());
	}
	
	/**
	 * The social security version also copies the period, beneficiary, units, remuneration and
	 * both type codes. A new request field must be added here as well, or schedule changes will
	 * leave it out.
	 */
	private void copyObjectPagamentoSegSocial(PagamentoSegSocialIn from, AlteracaoAgendamentoPagamentoSegSocialServiceIn to){
		//copia objecto
		to.setAccountKey(from.getAccountKey());
		to.setCodigoTipoPeriodicidade(from.getCodigoTipoPeriodicidade());
		to.setCredencialCartaoMatriz(from.getCredencialCartaoMatriz());
		to.setCredencialNif(from.getCredencialNif());
		to.setCredencialSmsToken(from.getCredencialSmsToken());
		to.setAnoPeriodoPagamento(from.getAnoPeriodoPagamento());
		to.setMesPeriodoPagamento(from.getMesPeriodoPagamento());
		to.setNumeroBeneficiario(from.getNumeroBeneficiario());
		to.setNumeroUnidadesPagamento(from.getNumeroUnidadesPagamento());
		to.setRemuneracaoMensal(from.getRemuneracaoMensal());
		to.setTipoPagamento(from.getTipoPagamento());
		to.setTipoRemumeracao(from.getTipoRemumeracao());
		to.setForceDuplicateOperation(from.getForceDuplicateOperation());
		to.setMoeda(from.getMoeda());
		to.setMontante(from.getMontante());
		to.setNomeOperacaoFrequente(from.getNomeOperacaoFrequente());
		to.setNumberOperations(from.getNumberOperations());
		to.setOperacaoId(from.getOperacaoId());
		to.setScheduleDate(from.getScheduleDate());
		to.setScheduleEndDate(from.getScheduleEndDate());
	}

}
