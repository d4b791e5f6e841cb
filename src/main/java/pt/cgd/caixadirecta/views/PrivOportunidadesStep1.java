/*
 * Base for the first step of a product subscription flow. It binds an account picker and Back and
 * Continue buttons, and sizes a two-column layout on tablets. It fetches and shows the available
 * balance and overdraft limit of the chosen account. A fresh start goes through the first
 * initialize overload, which stores the account list and calls the getDadosEcran hook; a restore
 * goes through the second, which reuses the saved account, screen data and balance. Picking an
 * account resets the balance, stores the account key in SessionCache and starts an async balance
 * task. saveViewState captures the same three values that the restore reads back.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranSubscricaoContasProdutosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosSimulaIn;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsDouble;

public abstract class PrivOportunidadesStep1 extends PrivOportunidadesStepGeneric {

	
	/**
	 * Account list for the fresh path; setAccountInfo later fills the picker from it.
	 */
	protected List<ListaContas> mAccountList;
	protected ListaContas mSelectedAccount;
	/**
	 * Null until a balance response arrives; selectAccount clears it again, so a saved state can
	 * hold an account without a balance.
	 */
	protected SaldosOut mSelectedBalance;
	protected DadosEcranSubscricaoContasProdutosOut mDadosEcran;
	/**
	 * Set only in the tablet branch of init, otherwise it keeps its default of 0.
	 */
	protected int mAvailableWidth;
	
	protected DropDownBox mAccountPicker;
	protected CGDButton mButtonContinue;
	protected CGDButton mButtonBack;
	
	public PrivOportunidadesStep1(Context context, ViewGroup viewGroup,
			OperationType operationType, int layoutId) {
		super(context, viewGroup, operationType, layoutId);
		
		init(context);
	}
	
	
	/**
	 * Runs from the constructor, after the superclass has produced mInnerView.
	 */
	private void init(Context context){
		
		mAccountPicker = (DropDownBox) mInnerView.findViewById(R.id.account_picker);
		mButtonContinue = (CGDButton) mInnerView.findViewById(R.id.continue_button);
		mButtonBack = (CGDButton) mInnerView.findViewById(R.id.back_button);
		
		
		// Padding counted on both sides of the window.
		float sideMargin = 2 * mContext.getResources().getDimension(R.dimen.transf_side_padding);

		// For example, a 1280 px window with 20 px padding leaves 1240 px.
		int availableLayoutWidth = (int) (LayoutUtils.getWindowWidth(mContext) - sideMargin);
		
		if (LayoutUtils.isTablet(mContext))
			{
				// Integer halving comes first, then half the padding is subtracted: 1240/2 - 20/2
				// = 610 px for each of the picker and base containers.
				int accountPickerLayoutWidth = (int) (availableLayoutWidth/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2);
				mInnerView.findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width = accountPickerLayoutWidth;
				mInnerView.findViewById(R.id.base_container).getLayoutParams().width = accountPickerLayoutWidth;
				mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
				// Half the width minus the center padding, e.g. 620 - 40 = 580 px when that
				// padding is 40.
				mAvailableWidth = (int) (availableLayoutWidth/2 - mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding));
				
				LinearLayout mainLayout = (LinearLayout) mInnerView.findViewById(R.id.operation_step1);
				mainLayout.setOrientation(LinearLayout.HORIZONTAL);
			}
			else
			{
				// On phones the picker label is hidden and the layout keeps its XML orientation.
				mInnerView.findViewById(R.id.account_picker_label).setVisibility(View.GONE);
			}
		
		
		mButtonBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				navigateToBack();
			}
		});
		
		mButtonContinue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				navigateToNextStep();	
			}
		});
	}
	
	/**
	 * Empty here, so Continue does nothing unless a subclass overrides it.
	 */
	protected void navigateToNextStep()
	{
		
	}
	
	protected void initializeComponents()
	{
		
	}
	
	/**
	 * Fresh entry: the picker is not filled here; setAccountInfo does that, preselecting the key
	 * held in SessionCache.
	 */
	public void initialize(PrivOportunidadesBaseView baseView, OperationType operationType, List<ListaContas> listaContas)
	{
		super.initialize(baseView);
		
		this.operationType = operationType;
		
		mAccountList = listaContas;

		
		getDadosEcran();
	}
	
	protected void setBalanceInfo(SaldosOut balanceOut)
	{
		setBalanceInputs(balanceOut);
	}
	
	/**
	 * Restore entry: the state must hold a selected account, because its key is read right away to
	 * preselect the picker.
	 */
	public void initialize(PrivOportunidadesBaseView baseView, OperationType operationType, List<ListaContas> accountList, PrivOportunidadesStep1ViewState state)
	{
		super.initialize(baseView);
		
		this.operationType = operationType;
		
		// Must run before setAccountList, which reads mSelectedAccount; it also clears
		// mSelectedBalance, so the saved balance is applied afterwards.
		selectAccount(state.getSelectedAccount());
		((PrivHomeDropDownAccountsDouble)mAccountPicker).setAccountList(accountList, mSelectedAccount.getChave(), null);
		((PrivHomeDropDownAccountsDouble)mAccountPicker).setDropDownAccountsListener(getDropDownAccountListener());
		
		mDadosEcran = state.getEcranDados();
		
		// A saved account with no balance, e.g. one saved while its fetch was still running,
		// triggers a new fetch.
		if (state.getSelectedBalance() != null)
			setBalanceInputs(state.getSelectedBalance());
		else
			loadAccountInfo(mSelectedAccount);
	}
	
	private void setBalanceInputs(SaldosOut balanceOut)
	{
		mSelectedBalance = balanceOut;
		
		// The same currency code fills both the balance and the limit currency labels.
		setSaldoInfo(mSelectedBalance.getSaldoDisponivel().getValueString(), mSelectedBalance.getLimiteDescobertoDisponivel().getValueString(), mSelectedBalance.getMoeda());
	}
	
	private void setSaldoInfo(String saldo, String limite, String coin)
	{
		((CGDTextView)mInnerView.findViewById(R.id.account_available_balance)).setText(saldo);
		((CGDTextView)mInnerView.findViewById(R.id.account_available_limit)).setText(limite);
		((CGDTextView)mInnerView.findViewById(R.id.account_available_limit_curr)).setText(coin);
		((CGDTextView)mInnerView.findViewById(R.id.account_available_balance_coin)).setText(coin);
	}
	
	/**
	 * Either value null hides all four counter-value views; only both non-null shows them.
	 */
	protected void setSaldoCounterValue(String saldo, String limite)
	{
		CGDTextView saldoDisp = (CGDTextView)mInnerView.findViewById(R.id.account_available_balance_countervalue);
		CGDTextView limiteDisp = (CGDTextView)mInnerView.findViewById(R.id.account_available_limit_eur);
		
		if (saldo != null && limite != null)
		{
			saldoDisp.setText(saldo);
			limiteDisp.setText(limite);
			
			saldoDisp.setVisibility(View.VISIBLE);
			limiteDisp.setVisibility(View.VISIBLE);
			mInnerView.findViewById(R.id.account_available_balance_countervalue_coin).setVisibility(View.VISIBLE);
			mInnerView.findViewById(R.id.account_available_limit_eur_curr).setVisibility(View.VISIBLE);
		}
		else
		{
			saldoDisp.setVisibility(View.GONE);
			limiteDisp.setVisibility(View.GONE);
			mInnerView.findViewById(R.id.account_available_balance_countervalue_coin).setVisibility(View.GONE);
			mInnerView.findViewById(R.id.account_available_limit_eur_curr).setVisibility(View.GONE);
		}
	}
	
	
	public PrivOportunidadesStep1ViewState saveViewState()
	{
		return saveViewState(new PrivOportunidadesStep1ViewState());
	}
	
	/**
	 * Fills a caller-supplied state, so a subclass state object can collect these fields too.
	 */
	public PrivOportunidadesStep1ViewState saveViewState(PrivOportunidadesStep1ViewState state)
	{
		state.setSelectedAccount(mSelectedAccount);
		state.setEcranDados(mDadosEcran);
		state.setSelectedBalance(mSelectedBalance);
		
		return state;
	}
	
	protected PrivHomeDropDownAccounts.DropDownAccountsListener getDropDownAccountListener() 
	{
		return new PrivHomeDropDownAccounts.DropDownAccountsListener() {
			
			@Override
			public void accountPicked(ListaContas conta) {
				selectAccount(conta);
				loadAccountInfo(mSelectedAccount);
			}
		};
	}
	
	/**
	 * Clearing the balance stops a previous account's balance from being saved alongside the new
	 * account.
	 */
	protected void selectAccount(ListaContas conta)
	{	
		mSelectedAccount = conta;
		mSelectedBalance = null;
		
		// The stored key lets setAccountInfo preselect this account when the picker is rebuilt.
		SessionCache.setSelectedAccountChave(mSelectedAccount.getChave());
	}
	
	protected void loadAccountInfo(ListaContas conta)
	{	
		Log.e("PrivOportunidadesStep1", "loadAccountInfo - AccountViewModel.getSaldos");
		// The loader stays up until taskDone, which hides it on both success and failure.
		showLoading(mContext);
		ViewTaskManager.launchTask(AccountViewModel.getSaldos(conta.getChave(), 
				new ServerResponseListener() {
					
					@Override
					public void taskDone(GenericServerResponse result) {
						// Removes the finished task under the same enum key it was launched with.
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);
						// A null result from handleResponse means the call failed, and the user is
						// sent back to the showcase.
						SaldosOut saldosOut = (SaldosOut) GeneralUtils.handleResponse(result, mContext);
						if (saldosOut != null)
						{
							setBalanceInfo((SaldosOut) result.getOutResult());
						}
						else
						{
							navigateToBack();
						}
						
						hideLoading(mContext);
					}
				}),
				ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);
		
		
	}
	
	protected void clearHolderInfo()
	{
		((CGDTextView) mInnerView.findViewById(R.id.poupanca_nova_intervenientes)).setText("");
	}
	
	/**
	 * Preselects the key last stored in SessionCache rather than mSelectedAccount.
	 */
	protected void setAccountInfo() {
		
		((PrivHomeDropDownAccountsDouble) mAccountPicker)
				.setAccountList(mAccountList, SessionCache.getSelectedAccountChave(), getDropDownAccountListener());
	}

	/**
	 * Empty here; the fresh initialize calls it as its last step.
	 */
	protected void getDadosEcran() 
	{
		
	}
	
	protected void navigateToBack()
	{
		// MontraCartoesSubscrever returns to the cards showcase, and every other operation returns
		// to the savings showcase.
		if (operationType == OperationType.MontraCartoesSubscrever)
			((PrivateHomeActivity)mContext).goToView(PrivOportunidadesMontraCartoesV2.class.getSimpleName());
		else
			((PrivateHomeActivity)mContext).goToView(PrivOportunidadesMontraPoupancasV2.class.getSimpleName());
	}
	
	/**
	 * Returns null here; subclasses can return the request to simulate.
	 */
	protected SubscricaoContasProdutosSimulaIn validateInputs()
	{
		return null;
	}

	protected void simulateOperation(SubscricaoContasProdutosSimulaIn subsContasIn, ServerResponseListener listener)
	{
		// No loader is shown here, and the caller's listener handles the response and its task
		// removal.
		ViewTaskManager.launchTask(OportunidadesViewModel.doSubscricaoContasProdutosSimula(subsContasIn, listener), 
				ViewTaskManager.ViewTaskManagerEnum.OportunidadeSubscreverProdutoAdesaoSimula);
	}
	
}
