/*
 * Runs the first step of changing a card's MBNet maximum amount: the user picks a card account,
 * sees its current maximum and types a new whole-euro amount. Picking an account calls
 * getSaldoMBNet, and its async reply fills the current-maximum label and valorActual. The continue
 * button runs navigateToNextStep, which validates the amount into an MBNetAlterarIn and launches
 * the server simulation. When the simulation's result message is empty, it passes an OperationData
 * with confirmation details to step 2. saveViewState and the four-argument initialize carry the
 * picker, the amount fields, the index and valorActual over when the screen is rebuilt.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.DadosSaldoMBNetOut;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAlterarIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAlterarOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.MBNetViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.PrivMBNetAlterarStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;

public class PrivMBnetAlterarMaxStep1 extends AccountableOperationFirstStepBaseView {
	
	private CGDEditText mAmountInteger;
	private CGDEditText mAmountDecimal;
	
	private List<ContaCartao> mCardAccounts;
	private ContaCartao mSelectedCardAccount;
	
	private SaldosCartaoOut mSelectedCardAccountBalance;
	
	/**
	 * The current maximum as shown on screen, for example "25,00 EUR". getSaldoMBNet writes it and
	 * saveViewState stores it, so a restore can refill montanteMaxAtual without sending a new
	 * request.
	 */
	private String valorActual;
	
	/**
	 * Position of the picked card account in mCardAccounts; it is saved with the view state and
	 * passed back to setListWithObject on restore.
	 */
	private int selectedAccountIndex;
	/**
	 * Set by the card picker's itemPicked and, after a restore, from the restored selected account.
	 */
	private String contaSelectedDrop;
	
	private CGDTextView montanteMaxAtual;
	private CGDTextView dataExpCartao;
	private CGDTextView numeroConta;
	

	public PrivMBnetAlterarMaxStep1(Context context, ViewGroup mainView,
			OperationType operationType) {
		super(context, mainView, operationType);
	}

	/**
	 * Resets the error flags on both amount fields and hides the main view's messages;
	 * validateInputs calls it first so errors from an earlier attempt don't stay on screen.
	 */
	protected void clearErrorState() {
		mAmountInteger.setContainsError(false);
		mAmountDecimal.setContainsError(false);
		
		mMainView.hideErrorMessages();
	}
	
	private DropDownBox.DropDownListener getCardAccountDropDownListener() {
		return new DropDownBox.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				
				// The picker's object is cast to ListaContas, so every item in the supplied card
				// list must be castable to ListaContas or this throws ClassCastException.
				ListaContas selected = (ListaContas) object;
				mSelectedAccount = selected;
				contaSelectedDrop = selected.getDescricao();
				selectedAccountIndex = itemSelected;
				// getSaldoMBNet only launches the request and returns. setCardBalanceInfo then
				// runs before the reply arrives, refreshing the account label with the balance
				// already held, while the maximum label is filled later by the reply callback.
				getSaldoMBNet(selected.getChave());
				setCardBalanceInfo(mSelectedCardAccountBalance);
			}
		};
	}
	
	@Override
	protected void init(Context context) {
		// Assigned before super.init so it is in place while the base init runs; mInnerView is
		// read only after that call.
		mLayoutId = R.layout.view_mbnet_alterar_max_step1;
		
		super.init(context);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The MBNet form is inflated on its own and swapped in for the base_container placeholder,
		// so the amount inputs and labels are found through mInnerView afterwards.
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.view_mbnet_alterar_max, null);
		
		PlaceholderLayout pPlaceholderLayout = (PlaceholderLayout) mInnerView.findViewById(R.id.base_container);
		
		pPlaceholderLayout.replaceByChild(view);
		
		((PrivateHomeActivity) mContext).hideLoading();

		// set next step button listener
		mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				navigateToNextStep();
			}
		});
	}
	
	@Override
	public void initialize(AccountableOperationBaseView baseView, OperationType operationType, List accountList) {
		
		// Fresh-start path: super.initialize runs before initializeComponent, which looks views up
		// in mInnerView; the picker starts at index 0 with the card listener attached.
		super.initialize(baseView);
		initializeComponent();
		
		this.operationType = operationType;
		
		this.mCardAccounts = (List<ContaCartao>) accountList;
		
		mAccountPicker.setListWithObject(mCardAccounts, 0, getCardAccountDropDownListener());
		
		// setCardBalanceInfo dereferences mSelectedAccount, so an account must already be set at
		// this point.
		setCardBalanceInfo(mSelectedCardAccountBalance);
		
		LayoutUtils.setAllowAndUnlockScreenOrientation(mInnerView.getContext());
	}
	
	public void getSaldoMBNet(String cartao) {
		
		LayoutUtils.showLoading(mContext);
		
		ViewTaskManager.launchTask(
				MBNetViewModel.getDadosSaldoMBNet(cartao , new ServerResponseListener() {
				
					@Override
					public void taskDone(GenericServerResponse result) {
						// Removes the task under the same DadosAdesaoMBNet key it was launched
						// with below.
						ViewTaskManager
						.removeTask(ViewTaskManager.ViewTaskManagerEnum.DadosAdesaoMBNet);
						
						DadosSaldoMBNetOut resultOut = (DadosSaldoMBNetOut) GeneralUtils.handleResponse(result, mContext);
						
						if( resultOut != null ) {
													
							// montanteMaximo is in cents, and a comma is inserted before the last
							// two digits of its text: 2500 becomes "25" + "," + "00" + " EUR" =
							// "25,00 EUR". A value of zero or empty text is shown as "0,00 EUR".
							String valorMax = resultOut.getMontanteMaximo()+ "";
							
							
							if (valorMax.equals("0") || valorMax.equals("") ) {
								valorMax = "0,00" + " EUR";
							} else {
								valorMax = valorMax.substring(0, valorMax.length() - 2) + ","+ valorMax.substring(valorMax.length() - 2) + " EUR";
							}
							
							montanteMaxAtual.setText(valorMax);
							
							valorActual = valorMax;
							
							dataExpCartao.setVisibility(View.GONE);
							
						}
						
						// Loading is hidden whether or not handleResponse returned a result, which
						// balances the showLoading at the start.
						LayoutUtils.hideLoading(mContext);
					}
			}),
			ViewTaskManager.ViewTaskManagerEnum.DadosAdesaoMBNet);
	}

	protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj,
			GenericOut outObj) {
		
		List<OperationDetailItem> detailList = new  ArrayList<OperationDetailItem>();
		
		String montante = ((MBNetAlterarIn) inObj).getMontanteMaximo() + "";
		
		// The amount is kept in cents and only whole euros can be entered, so the last two digits
		// are dropped and ",00" is appended: 2500 becomes "25,00 EUR".
		montante = montante.substring(0, montante.length() - 2) + ",00" + " EUR";
		
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.valor.max"), montante, null , null));
		
		// DO-type accounts are labelled by getChaveSldDO and all others by getNumeroConta, the
		// same choice setCardBalanceInfo makes.
		String accountLabel = mSelectedAccount.getTipoConta().equals("DO") ? mSelectedAccount.getChaveSldDO() : mSelectedAccount.getNumeroConta();
		
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.numero.cartao"), accountLabel, null , null));
		
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.cartao.selecionado"), mSelectedAccount.getDescricao() , null , null));
		
		return detailList;
	}
	
	private DropDownBox.DropDownListener getTargetAccountDropDownListener() {
		return new DropDownBox.DropDownListener() {

			@Override
			public void itemPicked(int itemSelected, Object object) {
				mSelectedAccount = (ListaContas) object;
			}
		};
	}
	
	@Override
	public void initialize(AccountableOperationBaseView baseView,
			OperationType operationType, List accountList,
			PrivTransfPagamStep1ViewState viewState) {
		

		super.initialize(baseView);

		try {
			PrivMBNetAlterarStep1ViewState PrivMBnetViewState = (PrivMBNetAlterarStep1ViewState) viewState;
			initializeComponent();
			
			this.operationType = operationType;
			
			this.mSelectedCardAccount = PrivMBnetViewState.getSelectedCardAccount();
			this.mSelectedAccount = PrivMBnetViewState.getSelectedAccount();
			this.mCardAccounts = PrivMBnetViewState.getCardAccounts();
			selectedAccountIndex = PrivMBnetViewState.getSelectedAccountIndex();
			
			// The list goes in with no listener, then the saved picker state is applied, and only
			// after that is the card listener attached. Applying the saved state therefore runs
			// while no listener from this class is set.
			mAccountPicker.setListWithObject(mCardAccounts, selectedAccountIndex, null);
			PrivMBnetViewState.getCardAccountPicker().AplyState(mAccountPicker);
			mAccountPicker.setDropDownListener(getCardAccountDropDownListener());
			
			mSelectedCardAccountBalance  = PrivMBnetViewState.getSelectedCardAccountBalance();
			setCardBalanceInfo(mSelectedCardAccountBalance);
			// Rebuilt from the restored account because navigateToNextStep passes it to step 2 as
			// contaOrigemString.
			contaSelectedDrop = mSelectedAccount.getDescricao();
			valorActual 		= PrivMBnetViewState.getValorActual();
			montanteMaxAtual.setText(valorActual);

			PrivMBnetViewState.getAmountInteger().AplyState(mAmountInteger);
			PrivMBnetViewState.getAmountDecimal().AplyState(mAmountDecimal);

			
		} catch (Exception e) {
			// Any failure while restoring is only logged, and the fields set before the exception
			// keep their values.
			Log.e("initialize", "initialize", e);
		}

	}

	/**
	 * Binds the amount inputs and the two info labels and wires the amount input listeners; it
	 * must run after the inner layout is in place, as both initialize overloads ensure.
	 */
	protected void initializeComponent() {
		mAmountInteger = (CGDEditText) mInnerView.findViewById(R.id.payment_integer_amount);
		mAmountDecimal = (CGDEditText) mInnerView.findViewById(R.id.payment_decimal_amount);
		
		setIntegerAmountInputListeners(mAmountInteger, mAmountDecimal);
		setDecimalAmountInputListeners(mAmountDecimal);
		
		dataExpCartao = (CGDTextView) mInnerView.findViewById(R.id.data_expirar_conta_input);
		montanteMaxAtual = (CGDTextView) mInnerView.findViewById(R.id.mbnet_max_atual_input);
		

	}
	
	protected void navigateToNextStep() {

		((PrivateHomeActivity) mContext).showLoading();
		
		// Loading is already showing at this point. It is hidden on every path: just below when
		// validation fails, or in the simulation callback.
		final MBNetAlterarIn inObj = validateInputs();
		
		if( inObj != null ) {
			
			simulateOperation(inObj, new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {

					ViewTaskManager
							.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
					
					((PrivateHomeActivity) mContext).hideLoading();
					
					GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
					
					if( outModel != null) {
						//Nenhum erro
						if( outModel.getMessageResult().equals("") ) {
							MBNetAlterarOut resultOut = (MBNetAlterarOut) outModel.getOutResult();
							
							if (resultOut != null) {
								OperationData operationData = new OperationData();
								operationData.confirmationDetails = getConfirmationDetails(inObj, resultOut);
								operationData.operationOutModel = resultOut;
								operationData.operationInModel = inObj;
								operationData.contaOrigemString = contaSelectedDrop;
								mMainView.goToStep2(operationData);
							}
						}
						//Algo correu mal
						else {
							mMainView.showError(outModel.getMessageResult());
						}
					}
				}
			});
		} else {
			((PrivateHomeActivity) mContext).hideLoading();
		}
	}
	
	@Override
	public PrivMBNetAlterarStep1ViewState saveViewState() {
		
		PrivMBNetAlterarStep1ViewState viewState = new PrivMBNetAlterarStep1ViewState();
		viewState.setAmountInteger(new EditTextViewState(mAmountInteger));
		viewState.setAmountDecimal(new EditTextViewState(mAmountDecimal));
		
		viewState.setCardAccounts(mCardAccounts);
		viewState.setSelectedBalance(mSelectedBalance);
		viewState.setSelectedAccount(mSelectedAccount);
		viewState.setSelectedCardAccount(mSelectedCardAccount);
		viewState.setSelectedCardAccountBalance(mSelectedCardAccountBalance);
		
		viewState.setCardAccountPicker(new DropDownBoxViewState(mAccountPicker));
		
		viewState.setTargetAccounts(mTargetAccountList);
		viewState.setSelectedAccountIndex(selectedAccountIndex);
		viewState.setValorActual(valorActual);
		

		
		// The overload sets the selected account and balance again on the same object and returns
		// it.
		return saveViewState(viewState);
	}


	
	public PrivMBNetAlterarStep1ViewState saveViewState(PrivMBNetAlterarStep1ViewState viewState) {
		
		viewState.setSelectedAccount(mSelectedAccount);
		viewState.setSelectedBalance(mSelectedBalance);

		return viewState;
	}
	

	protected void setCardBalanceInfo(SaldosCartaoOut balance) {
		mSelectedCardAccountBalance = balance;
		// The view account_available_balance receives the account label, not an amount; the
		// balance object is only stored so that it can be saved.
		String accountLabel = mSelectedAccount.getTipoConta().equals("DO") ? mSelectedAccount.getChaveSldDO() : mSelectedAccount.getNumeroConta();
		((TextView) mInnerView.findViewById(R.id.account_available_balance)).setText(accountLabel);
	}

	protected void simulateOperation(final MBNetAlterarIn inObject, final ServerResponseListener listener) {
		ViewTaskManager.launchTask(MBNetViewModel.getSimulacaoAlteracaoMBNet(inObject, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
	}
	
	protected MBNetAlterarIn validateInputs() {
		
		clearErrorState();
		
		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();
		MBNetAlterarIn inObject = new MBNetAlterarIn();
		inObject.setForceDuplicateOperation(false);
		
		// Only the integer field feeds the amount; the decimal field has its error flag cleared
		// and is saved, but it is never read here.
		String montanteTexto = mAmountInteger.getText().toString();
		int valor;
		if( montanteTexto.equals("") ) {
			valor = 0;
		} else {
			// Appending "00" turns whole units into cents: "25" becomes 2500. Text that pushes the
			// result past int range is treated as out of range.
			try {
				valor = Integer.parseInt(montanteTexto + "00");
			} catch (NumberFormatException e) {
				valor = Integer.MAX_VALUE;
			}
		}
		
		//Erro no valor
		if( valor < 500 || valor > 450000 ) {
			mMainView.showError(Literals.getLabel(mContext, "mbnet.alterar.erro.valores"));
			inObject = null;
		} else {
			
			inObject.setMontanteMaximo(valor);
			
			// The card number and the source account key are both taken from the selected
			// account's getChave.
			String numeroConta = mSelectedAccount.getChave();
			
			inObject.setCardNumber(numeroConta);
			
			String accountKey = mSelectedAccount.getChave();
				
			inObject.setSourceFullAccountKey(accountKey);
			
			ErrorMessage errorMessage = null;
			int pendingErrorCount = 0;
			
			if (pendingErrorCount != 0) {
				errorMessages.add(errorMessage);
				errorMessage = null;
				pendingErrorCount = 0;
			}
			
			if (pendingErrorCount != 0) {
				mAmountInteger.setContainsErrorWithDependency(true, new CGDEditText[]{mAmountDecimal});
				mAmountDecimal.setContainsErrorWithDependency(true, new CGDEditText[]{mAmountInteger});
				
				errorMessages.add(errorMessage);
			}

			if (errorMessages.size() > 0) {
				String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
				mMainView.showErrorMessages(mainMessage, errorMessages);
				inObject = null;
			}
		}

		return inObject;
	}
}
