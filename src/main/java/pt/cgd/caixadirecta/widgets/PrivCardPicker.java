/*
 * Lets the user choose a card either from a PrivCardPickerDropBox list or by typing one into a
 * text field, and fetches and shows the balance of a card picked from the list. mCurrentType
 * records which source is active. Picking from the list sets SELECTED and starts a balance
 * request, while an edit of the text field while SELECTED drops back to OTHER and resets the
 * balance area. saveState captures the balance text, text field, drop-down and card list.
 * restoreSavedState reapplies them, attaching the pick listener only at the end.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartaoInfo;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CashAdvanceViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderLinearLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.PrivCardPickerViewState;

/**
 * @StateClass PrivCardPickerViewState 
 *
 */
public class PrivCardPicker extends LinearLayout
{
	/**
	 * Optional callback told of each card picked from the list, before the balance request is
	 * launched.
	 */
	public interface CardPickedListener
	{
		void onCardPicked(int position, CartaoInfo cartao);
	}
	
	public enum CardType
	{
		SELECTED,
		OTHER
	}

	
	protected boolean isPrepago;
	protected PrivCardPickerDropBox mPickerDropbox;
	protected CardPickedListener mListener;
	protected EditText mManualCardInput;
	/**
	 * Null until a balance answer is applied for the current choice; getCardBalance uses null to
	 * decide whether the selected-card area must first be swapped in.
	 */
	protected SaldosCartaoOut mSelectedSaldoInfo = null;
	protected List<CartaoInfo> mCardList;
	protected ViewGroup mSelectedContainer;
	protected TextView mCardBalance;
	protected TextView mCardBalanceDesc;
	protected View mProgressBar;
	protected CardType mCurrentType = CardType.OTHER;
	protected Context mContext;
	
	public PrivCardPicker(Context context)
	{
		super(context);
		init(context);
		mContext = context;
	}
	
	public PrivCardPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
		mContext = context;
	}

	protected void init(Context context)
	{
		mContext = context;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		PlaceholderLinearLayout view = (PlaceholderLinearLayout) layoutInflater.inflate(R.layout.widget_priv_card_picker, null);
		view.replaceByView(this);
		
		mPickerDropbox = (PrivCardPickerDropBox) findViewById(R.id.picker_dropbox);
		mManualCardInput = (EditText) findViewById(R.id.card_picker_manual_input);
		mSelectedContainer = (ViewGroup) findViewById(R.id.selected_container);
		mCardBalance = (TextView) findViewById(R.id.sublabel_amount);
		mCardBalanceDesc = (TextView) findViewById(R.id.sublabel);
		mProgressBar = findViewById(R.id.progress_bar);
		
		
		mManualCardInput.addTextChangedListener(new TextWatcher()
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				// Runs on every change, including setText calls from code; only a change while
				// SELECTED resets, so further typing in OTHER does nothing.
				if (mCurrentType.equals(CardType.SELECTED))
				{
					mCurrentType = CardType.OTHER;
					resetSelectedCard();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{
				
			}
			
	
			@Override
			public void afterTextChanged(Editable s) 
			{
				
			}
			
		});
	}
	
	public void restoreSavedState (PrivCardPickerViewState viewState) {
		
		//Restore card balance
		if (viewState.getCardBalance() != null) {
			mCardBalance.setText(viewState.getCardBalance());
		}
		
		//Restore Manual Input
		viewState.getCardInput().AplyState(mManualCardInput);
		
		//Restore Card List
		mCardList = viewState.getCardList();
		// The list is loaded with index -1 and no listener, so nothing is chosen before the saved
		// picker state is applied.
		mPickerDropbox.setListWithObject(mCardList, -1, null);
		
		//Restore Picker State
		viewState.getCardPicker().AplyState(mPickerDropbox);
		// The pick listener is attached only after the saved state is applied, so applying it
		// cannot reach itemPicked through this listener.
		mPickerDropbox.setDropDownListener(getCardDropDownListener());

		// An empty text field means the list choice was in use, giving SELECTED; any typed text
		// gives OTHER.
		toggleCardType(mManualCardInput.getText().toString().equals("")?CardType.SELECTED:CardType.OTHER);
		
		if ((mPickerDropbox.getSelectedIndex() != -1) && mCurrentType.equals(CardType.SELECTED)) {
			LayoutUtils.swapViewVisibilityAlpha(mSelectedContainer, findViewById(R.id.default_title));
		}
	}
	
	public PrivCardPickerViewState saveState () {
		PrivCardPickerViewState savedState = new PrivCardPickerViewState();
		
		savedState.setCardBalance(mCardBalance.getText().toString());
		savedState.setCardInput(new EditTextViewState(mManualCardInput));
		savedState.setCardPicker(new DropDownBoxViewState(mPickerDropbox));
		savedState.setCardList(mCardList);
		return savedState;
	}
	
	public CartaoInfo getSelectedCard()
	{
		return (mCurrentType.equals(CardType.SELECTED)) ? (CartaoInfo) mPickerDropbox.getSelectObject() : null;
	}
		
	
	public void setCardList(List<CartaoInfo> cardList)
	{
		mCardList = cardList;
		// Preselects index 0 and attaches the pick listener; mCardList is kept so saveState can
		// store the same list.
		mPickerDropbox.setListWithObject(cardList, 0, getCardDropDownListener());
	}
	
	private void getCardBalance(String cardKey, final String currency, final boolean isPre)
	{
		showBalanceLoad();
		// Null saldo info means no balance has been shown since the last reset, so the default
		// title gives way to the selected-card area this once.
		if (mSelectedSaldoInfo == null)
		{
			LayoutUtils.swapViewVisibilityAlpha(mSelectedContainer, findViewById(R.id.default_title));
		}
		ViewTaskManager.launchTask(CashAdvanceViewModel.getSaldosConta(cardKey, new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result)
			{
				// The spinner is hidden and the task removed on every answer, even one that is
				// then discarded.
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DetailsTask);
				hideBalanceLoad();
				SaldosCartaoOut saldoInfo = (SaldosCartaoOut) GeneralUtils.handleResponse(result, getContext());
				// The answer is applied only if the list choice is still active when it is
				// handled, so typing a card meanwhile leaves the reset balance area alone.
				if (saldoInfo != null && mCurrentType.equals(CardType.SELECTED))
				{
					mSelectedSaldoInfo = saldoInfo;
					
					MonetaryValue value;
					
					if (isPre)
					{
						value = saldoInfo.getCreditoDisponivel();
						mCardBalanceDesc.setText("Saldo dispon\u00edvel no cart\u00e3o:");
					}
					else
					{
						value = saldoInfo.getCreditoUtilizado();
						mCardBalanceDesc.setText(Literals.getLabel(mContext, "app.pagCartoes.dados.a2.saldoTotalDivida"));
					}
						
					
					// A missing amount shows as 0: value "100" with currency "EUR" displays "100
					// EUR", and a null value displays "0 EUR".
					String s = (value != null) ? value.getValueString() : "0";
					mCardBalance.setText(s + " " + currency);
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.DetailsTask);
	}
	
	public void resetSelectedCard()
	{
		// Undoes the swap made in getCardBalance and clears the saldo info, so the next pick swaps
		// the selected-card area in again.
		LayoutUtils.swapViewVisibilityAlpha(findViewById(R.id.default_title), mSelectedContainer);
		mSelectedSaldoInfo = null;
		toggleCardType(CardType.OTHER);
	}
	
	public CardType getCardType()
	{
		return mCurrentType;
	}
	
	private void toggleCardType(CardType type)
	{
		mCurrentType = type;
	}
	
	protected void hideBalanceLoad()
	{
		LayoutUtils.swapViewVisibilityAlpha(mCardBalance, mProgressBar);
	}
	
	protected void showBalanceLoad()
	{
		LayoutUtils.swapViewVisibilityAlpha(mProgressBar, mCardBalance);
	}
	
	public void setCardPickedListener(CardPickedListener listener)
	{
		mListener = listener;
	}
	
	private DropDownBox.DropDownListener getCardDropDownListener()
	{
		return new DropDownBox.DropDownListener()
		{
			
			@Override
			public void itemPicked(int position, Object object)
			{
				// The text is cleared before SELECTED is set below, so when coming from manual
				// input this edit does not trigger the watcher's reset.
				if (!mManualCardInput.getText().toString().equals(""))
					mManualCardInput.setText("");
				
				CartaoInfo cardSelected = (CartaoInfo) object;
				if (mListener != null)
					mListener.onCardPicked(position, cardSelected);
				
				getCardBalance(cardSelected.getCardAccountKey(), cardSelected.getMoedaConta(), cardSelected.isCartaoPrePago());
				toggleCardType(CardType.SELECTED);
				isPrepago = cardSelected.isCartaoPrePago();
			}
		};
	}
}
