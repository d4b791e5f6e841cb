/*
 * Base class for the P2P step-1 forms: it holds the shared pickers, code fields, buttons and the
 * selected account. init looks up the widgets and, on tablets, lays the form out as two columns.
 * initialize has a fresh path, which sets the operation type and calls the setAccountInfo and
 * loadPhonesInfo hooks, and a restore path, which reselects the saved account and refills the
 * account picker. The empty or null hook methods are filled in by subclasses such as
 * PrivP2POperarStep1. selectAccount keeps the field and the SessionCache key in step.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivP2POperarStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonPhones;

public class PrivP2PStep1BaseView extends PrivP2PStepGeneric
{
	protected PrivHomeDropDownBoxButtonPhones mPhonePicker;
	
	protected DropDownBox mAccountPicker;
	
	//Codigo
	protected CGDEditText mCodigo;
	protected CGDEditText mCodigoConfirmar;

	protected CGDButton mButtonContinue;
	protected CGDButton mButtonBack;
	
	/**
	 * Set only through selectAccount, which also stores its key in SessionCache.
	 */
	protected ListaContas mSelectedAccount;
	
	protected int mTipoAccaoIndexSelected;	
	/**
	 * Computed only on tablets and left at 0 on phones.
	 */
	protected int mAvailableWidth;
	
	public PrivP2PStep1BaseView(Context context, ViewGroup viewGroup, OperationType viewType)
	{
		super(context, viewGroup, viewType);
	}
	
	protected void init(Context context)
	{
		super.init(context);
		
		mAccountPicker = (DropDownBox)mInnerView.findViewById(R.id.account_picker);
		mPhonePicker = (PrivHomeDropDownBoxButtonPhones)mInnerView.findViewById(R.id.telemovel_picker);
		mCodigo = (CGDEditText)mInnerView.findViewById(R.id.codigo);
		mCodigoConfirmar = (CGDEditText) mInnerView.findViewById(R.id.codigo_confirmar);
		
		mButtonContinue = (CGDButton)mInnerView.findViewById(R.id.continue_button);
		mButtonBack = (CGDButton)mInnerView.findViewById(R.id.back_button);

		// Worked out for every device but used only in the tablet branch.
		int tabletW = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2));
		
		if(LayoutUtils.isTablet(mContext))
		{
			// Each column is half of tabletW minus half a side padding. For example, with a window
			// of 1280 and padding of 40, tabletW is 1200 and each column is 580, with a 40-wide
			// empty column between them.
			mInnerView.findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width = (int) ((tabletW / 2 ) - 
																												(mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2 ));			
			mInnerView.findViewById(R.id.base_container).getLayoutParams().width = (int) ((tabletW / 2) - 
																		   					(mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2));
			
			mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int)mContext.getResources().getDimension(R.dimen.transf_side_padding);
			
			// The usable width is half of tabletW minus the center padding and then minus the side
			// padding. For example, 600 - 20 - 40 = 540.
			mAvailableWidth = (int) ((tabletW / 2 ) - mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding));
			mAvailableWidth = (int) (mAvailableWidth - mContext.getResources().getDimension(R.dimen.transf_side_padding));
			
			((LinearLayout)mInnerView.findViewById(R.id.operation_step1)).setOrientation(LinearLayout.HORIZONTAL);
		}
		else
		{
			// On phones the account label is hidden and the form keeps its layout orientation.
			mInnerView.findViewById(R.id.account_picker_label).setVisibility(View.GONE);
		}
	}
	
	/**
	 * operationType is set before the hooks run, and the account list is filled before the phones
	 * are requested.
	 */
	public void initialize(PrivP2PBaseView baseView, OperationType viewType, List accountList)	
	{
		super.initialize(baseView);
		
		operationType = viewType;		
		setAccountInfo(accountList);
		loadPhonesInfo();
	}
	
	/**
	 * The saved account must be non-null, because its key is read right away. The list is filled
	 * with a null listener, and the real listener is attached afterwards.
	 */
	public void initialize(PrivP2PBaseView baseView, OperationType viewType, List accountList, PrivP2POperarStep1ViewState viewState)
	{
		super.initialize(baseView);
		
		operationType = viewType;
		selectAccount(viewState.getSelectedAccount());
		((PrivHomeDropDownAccounts) mAccountPicker).setAccountList(accountList, mSelectedAccount.getChave(), null);
		((PrivHomeDropDownAccounts) mAccountPicker).setDropDownAccountsListener(getDropDownAccountListener());
	}
	
	protected void initializeComponents()	{}
	
	public PrivP2POperarStep1ViewState saveViewState()
	{
		return saveViewState(new PrivP2POperarStep1ViewState());
	}
	
	/**
	 * Writes into the object it is given and returns that same object, so a subclass can pass its
	 * own state type through here.
	 */
	public PrivP2POperarStep1ViewState saveViewState(PrivP2POperarStep1ViewState viewState)
	{
		viewState.setSelectedAccount(mSelectedAccount);
		return viewState;
	}
	
	protected PrivHomeDropDownAccounts.DropDownAccountsListener getDropDownAccountListener()
	{
		return new PrivHomeDropDownAccounts.DropDownAccountsListener() 
		{
			@Override
			public void accountPicked(ListaContas account) 
			{
				selectAccount(account);
			}
		};
	}
	
	protected void navigateToBack()	{}
	
	/**
	 * Passing null throws here, because the key is read at once. The stored key is what
	 * setAccountInfo later preselects.
	 */
	protected void selectAccount(ListaContas account)	
	{
		mSelectedAccount = account;
		SessionCache.setSelectedAccountChave(mSelectedAccount.getChave());
	}
	
	/**
	 * Hooks with empty or null defaults; subclasses override them to load data, validate and
	 * simulate.
	 */
	protected void setAccountInfo(List accountList) {}
	protected void loadPhonesInfo() {}
	
	protected GenericIn validateInputs()
	{ 
		return null;
	}
	
	protected void simulateOperation(GenericIn inObject, ServerResponseListener listener)	{}	
	protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) { return null;	}
}
