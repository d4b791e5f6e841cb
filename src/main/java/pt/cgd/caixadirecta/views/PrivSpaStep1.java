/*
 * Base first step of an account-product subscription flow. It binds an account drop-down and the
 * back and continue buttons from the inflated layout, and on tablets it lays the step out as two
 * columns. Data loading, input validation and forward navigation are left to subclasses through
 * empty hooks. Picking an account stores its key in the session cache and starts an asynchronous
 * balance request through the task manager, with a loading indicator shown until the response
 * arrives. Helpers then write balances, currency and optional countervalues into text views looked
 * up by id in mInnerView.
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
import pt.cgd.caixadirecta.viewstate.PrivSpaOperationsStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsDouble;

public abstract class PrivSpaStep1 extends  PrivSpaStepGeneric
{

	protected DropDownBox mAccountPicker;
	protected CGDButton mButtonBack;
	protected CGDButton mButtonContinue;

	protected DadosEcranSubscricaoContasProdutosOut mDadosEcran;
	/**
	 * Set only in the tablet branch of init, so on phones it keeps its default of 0.
	 */
	protected int mAvailableWidth;

	protected List<ListaContas> mAccountList;
	protected ListaContas mSelectedAccount;
	/**
	 * Cleared on every account pick, so a value here always belongs to mSelectedAccount's latest
	 * balance response.
	 */
	protected SaldosOut mSelectedBalance;

	public PrivSpaStep1(Context context, ViewGroup parent,
			OperationType viewType, int viewLayout) {
		super(context, parent, viewType, viewLayout);

		// Runs after the superclass constructor, because init reads mInnerView and mContext.
		init(context);
	}

	private void init(Context context)
	{

		mAccountPicker = (DropDownBox) mInnerView.findViewById(R.id.account_picker);
		mButtonContinue = (CGDButton) mInnerView.findViewById(R.id.continue_button);
		mButtonBack = (CGDButton) mInnerView.findViewById(R.id.back_button);

		// Usable width is the window width minus the side padding on both edges, e.g. 1280 - 2*20
		// = 1240.
		int w = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding)*2.0f);

		if (LayoutUtils.isTablet(mContext))
        {
        	// Each column takes half of w minus half a padding, e.g. 620 - 10 = 610. The spacer
        	// column takes 20, so 610 + 20 + 610 = 1240. w/2 is integer division, so an odd w
        	// loses half a pixel.
        	mInnerView.findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width =
        			(int) (w/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2.0f);
        	mInnerView.findViewById(R.id.base_container).getLayoutParams().width =
        			(int) (w/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2.0f);
        	mInnerView.findViewById(R.id.empty_column).getLayoutParams().width =
        			(int) (mContext.getResources().getDimension(R.dimen.transf_side_padding));

        	// The width inside one column, after removing the tablet center padding.
        	mAvailableWidth = (int) (w/2 - mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding));

        	LinearLayout operation = (LinearLayout) mInnerView.findViewById(R.id.operation_step1);
        	// Horizontal orientation puts the picker column and the base container side by side
        	// instead of stacking them.
        	operation.setOrientation(LinearLayout.HORIZONTAL);
        }

		// Both buttons call overridable hooks, so subclasses change navigation without rebinding
		// listeners.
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

	protected void initializeComponents()
	{

	}
	
	/**
	 * getDadosEcran is empty in this class, so any screen-data request here comes from a subclass
	 * override.
	 */
	public void initialize(PrivCriarSpaBaseView parent, OperationType viewType, List<ListaContas> accountList, String numerador, String denominador)
	{
		super.initialize(parent);

		this.operationType = viewType;
		this.mAccountList = accountList;

		getDadosEcran();
	}

	/**
	 * Restore variant that preselects by mSelectedAccount's key, so mSelectedAccount must already
	 * be set when this is called.
	 */
	public void initialize(PrivCriarSpaBaseView parent, OperationType viewType, List<ListaContas> accountList, PrivSpaOperationsStep1ViewState viewState, String numerador, String denominador)
	{
		super.initialize(parent);

		this.operationType = viewType;

		((PrivHomeDropDownAccountsDouble) mAccountPicker).setAccountList(accountList, mSelectedAccount.getChave(), null);
		((PrivHomeDropDownAccountsDouble) mAccountPicker).setDropDownAccountsListener(getDropDownAccountListener());
	}

	protected void getDadosEcran()
	{

	}

	protected void navigateToNextStep()
	{

	}
	
	/**
	 * The target view is identified by the simple class name of the showcase screen.
	 */
	protected void navigateToBack()
	{
		((PrivateHomeActivity)mContext).goToView(PrivOportunidadesMontraDpPoupancas.class.getSimpleName());
	}
	
	/**
	 * The default returns null; subclasses build and check the simulation input.
	 */
	protected SubscricaoContasProdutosSimulaIn validateInputs()
	{
		return null;
	}

	protected void simulateOperation(SubscricaoContasProdutosSimulaIn inObj, ServerResponseListener responseListener)
	{

		// The task is registered under a fixed enum key, and the outcome is delivered to
		// responseListener.
		ViewTaskManager.launchTask(OportunidadesViewModel.doSubscricaoContasProdutosSimula(inObj, responseListener), ViewTaskManager.ViewTaskManagerEnum.OportunidadeSubscreverProdutoAdesaoSimula);
	}
    
    public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener, PrivSpaOperationsStep1ViewState saveState)
    {
    }

	protected void clearHolderInfo()
	{
		((CGDTextView) mInnerView.findViewById(R.id.poupanca_nova_intervenientes)).setText("");
	}

	protected void setAccountInfo()
	{
		((PrivHomeDropDownAccountsDouble) mAccountPicker).setAccountList(mAccountList, SessionCache.getSelectedAccountChave(), getDropDownAccountListener());
	}

	protected PrivHomeDropDownAccounts.DropDownAccountsListener getDropDownAccountListener()
	{
		return new PrivHomeDropDownAccounts.DropDownAccountsListener() {
			@Override
			public void accountPicked(ListaContas selectedAccount)
			{
				// selectAccount runs first because it sets mSelectedAccount, which is then passed
				// to loadAccountInfo.
				selectAccount(selectedAccount);
				loadAccountInfo(mSelectedAccount);
			}
		};
	}

	protected void selectAccount(ListaContas selectedAccount)
	{
		mSelectedAccount = selectedAccount;

		// Dropped so a balance from the previously picked account is not reused while the new
		// request is pending.
		mSelectedBalance = null;
    	
		// Stored in the session so setAccountInfo can preselect this account later.
		SessionCache.setSelectedAccountChave(mSelectedAccount.getChave());
	}

	protected void loadAccountInfo(ListaContas selectedAccount)
	{
		// SERVIDOR GETSALDOS COM A CHAVE DESTA CONTA //
		Log.e("PrivOportunidadesStep1", "loadAccountInfo - AccountViewModel.getSaldos");
		// Shown before the task starts, and hidden at the end of the callback on both branches.
		PrivOportunidadesStepGeneric.showLoading(mContext);
		ViewTaskManager.launchTask(AccountViewModel.getSaldos(selectedAccount.getChave(), new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result) {

				// Removes the entry under the same key used to launch the task, so the task
				// manager stops tracking it.
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);

				// handleResponse receives mContext. A null result is treated as failure and sends
				// the user back to the showcase.
				SaldosOut saldos = (SaldosOut) GeneralUtils.handleResponse(result, mContext);

				if (saldos != null)
				{
					setBalanceInfo((SaldosOut) result.getOutResult());
				}
				else
				{
					navigateToBack();
				}

				PrivOportunidadesStepGeneric.hideLoading(mContext);
			}
		}), ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);
	}

	/**
	 * Empty by default; subclasses decide how a loaded balance is shown.
	 */
	protected void setBalanceInfo(SaldosOut balance)
	{
	}

	private void setBalanceInputs(SaldosOut balance)
	{
    	mSelectedBalance = balance;

		// The available balance and overdraft limit are shown as strings, and the currency fills
		// both currency labels.
		setSaldoInfo(mSelectedBalance.getSaldoDisponivel().getValueString(), mSelectedBalance.getLimiteDescobertoDisponivel().getValueString(), mSelectedBalance.getMoeda());
	}

	private void setSaldoInfo(String text1, String text2, String text3)
	{
    	((CGDTextView) mInnerView.findViewById(R.id.account_available_balance)).setText(text1);
    	((CGDTextView) mInnerView.findViewById(R.id.account_available_limit)).setText(text2);
		((CGDTextView) mInnerView.findViewById(R.id.account_available_limit_curr)).setText(text3);
		((CGDTextView) mInnerView.findViewById(R.id.account_available_balance_coin)).setText(text3);

	}

	protected void setSaldoCounterValue(String text1, String text2)
	{
		CGDTextView balanceCountervalue = (CGDTextView) mInnerView.findViewById(R.id.account_available_balance_countervalue);
		CGDTextView countervalue = (CGDTextView) mInnerView.findViewById(R.id.account_available_limit_eur);

		// Countervalues appear only when both strings are non-null; if either is null, all four
		// countervalue views are set to GONE.
		if (text1 != null && text2 != null)
		{
			balanceCountervalue.setText(text1);
			countervalue.setText(text2);

			balanceCountervalue.setVisibility(View.VISIBLE);
			countervalue.setVisibility(View.VISIBLE);

			mInnerView.findViewById(R.id.account_available_balance_countervalue_coin).setVisibility(View.VISIBLE);
			mInnerView.findViewById(R.id.account_available_limit_eur_curr).setVisibility(View.VISIBLE);
		}
		else
		{
			balanceCountervalue.setVisibility(View.GONE);
			countervalue.setVisibility(View.GONE);

			mInnerView.findViewById(R.id.account_available_balance_countervalue_coin).setVisibility(View.GONE);
			mInnerView.findViewById(R.id.account_available_limit_eur_curr).setVisibility(View.GONE);
		}
	}

	@Override
	public PrivSpaOperationsStep1ViewState saveViewState() {
		// A fresh state is created and passed to the overload, which subclasses can override to
		// fill it. The base overload returns it unchanged.
		PrivSpaOperationsStep1ViewState saveState = new PrivSpaOperationsStep1ViewState();

		return saveViewState(saveState);
	}

	public PrivSpaOperationsStep1ViewState saveViewState(PrivSpaOperationsStep1ViewState saveState)
	{
		return saveState;
	}

}
