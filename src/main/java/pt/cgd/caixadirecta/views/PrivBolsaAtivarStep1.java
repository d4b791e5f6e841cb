/*
 * Drives step 1 of the ativar flow on top of PrivBolsaAtivarStep1Generic. It wires the integer and
 * decimal price inputs for the limit and stop prices, shows the balance currency, and turns the
 * chosen account and holder into a NegociacaoIn for simulation. Restoring first runs the base
 * initialize, then setBalanceInfo and restoreInputList read the saved state; saving adds the
 * account picker state and hands the rest to the base saveViewState. After simulation,
 * getConfirmationDetails builds the confirmation rows and validateVariation warns when the limit
 * price strays too far from the quote.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1GenericViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1ViewState;

/**
 *   ATIVAR STEP 1 VIEW
 *   This view handles the ATIVAR form inputs, as well as simulation requests.
 */
public class PrivBolsaAtivarStep1 extends PrivBolsaAtivarStep1Generic
{
	/**
	 * Integer-part length passed to setJumpToNextBox for both price pairs.
	 */
	private final int AMOUNT_INTEGER_MAX_CHARACTERS 		= 13;
	private final int AMOUNT_DECIMAL_MAX_CHARACTERS 		= 3;

	protected TextView mAmountCurrencyLabel;

	/**
	 * Set as the tag of each price-input container; only input1 (integer part) and input3 (decimal
	 * part) are filled here.
	 */
	protected class ViewHolder
	{
		public EditText input1;
		public EditText input2;
		public EditText input3;
	}

	public PrivBolsaAtivarStep1(Context context, ViewGroup parent, OperationType viewType)
	{
		super(context, parent, viewType);
	}

	@Override
	protected void init(Context context)
	{
		super.init(context);
	}

	@Override
	public void initialize(PrivBolsaBaseView baseView, OperationType viewType, List accountList)
	{
		super.initialize(baseView, viewType, accountList);
	}

	@Override
	public void initialize(PrivBolsaBaseView baseView, OperationType viewType, List accountList, PrivBolsaOrdemOperarStep1ViewState viewState)
	{
		super.initialize(baseView, viewType, accountList, viewState);

		// Runs after the base restore, so mSelectedBalance is already set and the currency label
		// can show its currency.
		setBalanceInfo(mSelectedBalance);

		// The cast needs the saved state to be the generic subtype, which is the type
		// saveViewState here produces.
		restoreInputList(((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getFields());


	}

	@Override
	protected void initializeComponents()
	{
		super.initializeComponents();

		mAmountCurrencyLabel = (TextView) mInnerView.findViewById(R.id.limite_amount_currency);

		ViewHolder vHolder = new ViewHolder();
		vHolder.input1 = mTiposPrecoLimiteInteiro;
		vHolder.input3 = mTiposPrecoLimiteDecimal;

		// Limit price pair: the integer box gets listeners that also receive the decimal box, and
		// the two are linked through setJumpToNextBox with the 13-character limit.
		mTiposPrecoLimiteInputs.setTag(vHolder);
		setIntegerAmountInputListeners(vHolder.input1, vHolder.input3);
		setDecimalAmountInputListeners(vHolder.input3);
		LayoutUtils.setJumpToNextBox(vHolder.input1, vHolder.input3, AMOUNT_INTEGER_MAX_CHARACTERS);

		ViewHolder vHolder1 = new ViewHolder();
		vHolder1.input1 = mTiposPrecoStopInteiro;
		vHolder1.input3 = mTiposPrecoStopDecimal;


		// Same wiring for the stop price pair.
		mTiposPrecoStopInputs.setTag(vHolder1);
		setIntegerAmountInputListeners(vHolder1.input1, vHolder1.input3);
		setDecimalAmountInputListeners(vHolder1.input3);
		LayoutUtils.setJumpToNextBox(vHolder1.input1, vHolder1.input3, AMOUNT_INTEGER_MAX_CHARACTERS);
	}

	@Override
	public PrivBolsaOrdemOperarStep1ViewState saveViewState()
	{
		PrivBolsaOrdemOperarStep1GenericViewState viewState = new PrivBolsaOrdemOperarStep1GenericViewState();
		// The account picker state is added before the base saveViewState adds its own fields.
		viewState.addField(new DropDownBoxViewState(mAccountPicker));

		return saveViewState(viewState);
	}

	//Restore the input fields
	protected void restoreInputList(List<InputFieldViewState> inputs)
	{
		// Each saved field is matched by view id against five payment inputs; a field whose id
		// matches none of them is skipped.
		for (InputFieldViewState input : inputs)
		{
			if (input.getId() == R.id.payment_reference_input1)
				input.AplyState((EditText)mInnerView.findViewById(R.id.payment_reference_input1));
			else if (input.getId() == R.id.payment_reference_input2)
				input.AplyState((EditText)mInnerView.findViewById(R.id.payment_reference_input2));
			else if (input.getId() == R.id.payment_reference_input3)
				input.AplyState((EditText)mInnerView.findViewById(R.id.payment_reference_input3));
			else if (input.getId() == R.id.payment_integer_amount)
				input.AplyState((EditText)mInnerView.findViewById(R.id.payment_integer_amount));
			else if (input.getId() == R.id.payment_decimal_amount)
				input.AplyState((EditText)mInnerView.findViewById(R.id.payment_decimal_amount));
		}
	}

	@Override
	protected void setBalanceInfo(SaldosOut balance)
	{
		super.setBalanceInfo(balance);

		// A null balance leaves the currency label as it was.
		if (balance != null)
		{
			String currency = balance.getMoeda();
			mAmountCurrencyLabel.setText(currency);
		}
	}

	//Build the simulation input from the selected account and holder
	@Override
	protected GenericOperationIn validateInputs()
	{
		// Only the account number, holder name and holder code are set here; simulateOperation
		// receives this object.
		NegociacaoIn inObject = new NegociacaoIn();

		inObject.setConta(mSelectedAccount.getNumeroConta());
		inObject.setNomeTitular(mAccountHolderPicker.getItemSelected().getNome());
		inObject.setTitularCode(Long.valueOf(mAccountHolderPicker.getItemSelected().getCodigo()));
		
		return inObject;
	}

	@Override
	protected void simulateOperation(GenericOperationIn inObject, ServerResponseListener listener)
	{
		// The cast relies on validateInputs returning a NegociacaoIn; the task is registered under
		// NegociacaoSimulacaoTask.
		ViewTaskManager.launchTask(BolsaViewModel.getNegociacaoSimulacao((NegociacaoIn)inObject, listener), ViewTaskManager.ViewTaskManagerEnum.NegociacaoSimulacaoTask);
	}
	
	@Override
	protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj)
	{
		// Three rows in this order: the account description, the holder name taken from the input
		// object, and the operation text shown in mOperacao.
		NegociacaoIn inModel = (NegociacaoIn)inObj;
		List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();

		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.conta.conta.titulo"), mSelectedAccount.getDescricao(), null, null)); //$NON-NLS-1$
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.conta.titular.titulo"), inModel.getNomeTitular(), null, null)); //$NON-NLS-1$
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "bolsa.comprar.step2.ordem.operacao.titulo"), mOperacao.getText().toString(), null, null)); //$NON-NLS-1$
		return detailList;
	}

	@Override
	protected void validateVariation(GenericOperationIn in)
	{
		NegociacaoIn inObj = (NegociacaoIn)in;

		MonetaryValue cotacao = new MonetaryValue(inObj.getEspecie().getCotacao().longValue(), inObj.getEspecie().getNumeroCasasDecimais().intValue());

		// Skipped when getIsAoMelhor is true. The difference of the raw long values is cast to
		// double before it is divided by cotacao.getValueLong(), so the ratio keeps its fraction,
		// and the ratio is compared with mVariacao as a fraction.
		if (!inObj.getIsAoMelhor() && Math.abs((double)(inObj.getEspecie().getCotacao().longValue() - inObj.getPrecoLimite().longValue()) / cotacao.getValueLong()) > mVariacao)
		{
			// The percentage is mVariacao times 100, cast to int; for example, 0.1 shows "(10%).".
			// The method only shows the dialog and returns nothing that could stop the flow.
			showAlertDialog(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.preco.error.variation") + " (" + (int)(mVariacao*100.0) + "%)."); //$NON-NLS-1$
		}
	}
}
