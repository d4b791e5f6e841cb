/*
 * Builds a login form from widget_pubhome_login_loginbox, with a contract number field, an access
 * code field, a save-contract checkbox and delete and submit buttons, all wired in init. Reaching
 * the contract field's limit or pressing Next moves focus to the access code. Pressing Done or
 * submit closes the keyboard and calls startLogin, which hands both values to the OnLoginListener.
 * The checkbox and the contract field share saveContract and triggredByUser; the flag separates
 * changes made in code, such as restoring a contract from shared preferences, from the user's own,
 * so the save info opens and focus resets the choice only on user changes.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.utils.CharLimiterTextWatcher;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PubHomeLoginLoginbox extends RelativeLayout
{

	protected OnLoginListener mOnLoginListener;
	/**
	 * 0 when the contract field last had focus, 1 for the access code; the delete button clears
	 * whichever field this points to.
	 */
	protected int mFocusPosition = 0;
	protected boolean mFirstDraw = true;
	/**
	 * Null until the contract field gains focus or the checkbox changes; setLoginFocus treats null
	 * as false.
	 */
	private Boolean saveContract;
	private CheckBox contractSaveCheck;
	/**
	 * False while the saved contract is restored in code, so the checkbox listener shows no save
	 * info, and focusing the contract field does not reset the save choice.
	 */
	private Boolean triggredByUser = true;

	public Boolean getSaveContract()
	{
		return saveContract;
	}

	public void setSaveContract(Boolean saveContract)
	{
		this.saveContract = saveContract;
	}

	public PubHomeLoginLoginbox(Context context)
	{
		super(context);
		init(context);
	}

	public PubHomeLoginLoginbox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public PubHomeLoginLoginbox(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}
	
	public void setTriggredByUser(boolean value){
		triggredByUser = value;
	}

	protected void clearFocused()
	{
		EditText editbox = null;
		if (mFocusPosition == 0)
		{
			editbox = ((EditText) findViewById(R.id.loginbox_box_contractnr));
		}
		else if (mFocusPosition == 1)
		{
			editbox = ((EditText) findViewById(R.id.loginbox_box_accesscode));
		}
		if (editbox != null)
		{
			editbox.setText("");
		}
	}

	private void init(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_pubhome_login_loginbox, this);
		
		final EditText ebContract = (EditText) findViewById(R.id.loginbox_box_contractnr);
		final EditText ebPassword = (EditText) findViewById(R.id.loginbox_box_accesscode);
		contractSaveCheck = ((CheckBox)findViewById(R.id.contrato_save_checkbox));

		// Runs before the checked listener is attached, so it triggers none of that listener's
		// side effects.
		contractSaveCheck.setChecked(false);

		if (!AppSettingsUrl.isReleaseBuild)
		{
		}

		ebContract.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View view, boolean hasFocus)
			{
				// A user focusing the contract field turns saving off; if the box was checked, its
				// listener also empties the contract field.
				if (hasFocus)
				{
					mFocusPosition = 0;
					if(triggredByUser)
					{
						saveContract = false;
						contractSaveCheck.setChecked(false);
					}
					
				}
			}
		});

		// When this watcher, given 7, calls LimitReached, focus moves on to the access code.
		ebContract.addTextChangedListener(new CharLimiterTextWatcher(ebContract, 7, false)
		{
			@Override
			protected void LimitReached()
			{
				ebPassword.requestFocusFromTouch();

			}
		});
		ebContract.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (mFirstDraw){
					mFirstDraw = false;
				}
				
			}
		});

		ebContract.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				if (actionId == EditorInfo.IME_ACTION_NEXT)
				{
					ebPassword.requestFocusFromTouch();
				}
				return false;
			}

		});
		ebPassword.addTextChangedListener(new CharLimiterTextWatcher(ebPassword, 6, true)
		{
			@Override
			protected void LimitReached()
			{
				// At the access code limit, an empty contract number pulls focus back to it;
				// otherwise an error message is shown.
				if (ebContract.getText().length() == 0)
				{
					ebContract.requestFocusFromTouch();
				}
				else
				{
					showErro(Literals.getStringResourceByName(getContext(), "login.campos.erro"));
				}
			}
		});
		ebPassword.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					LayoutUtils.closeKeyboard(getContext(), PubHomeLoginLoginbox.this);
					startLogin();
				}
				return false;
			}
		});
		ebPassword.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View view, boolean hasFocus)
			{
				if (hasFocus)
				{
					mFocusPosition = 1;
				}
			}
		});
		findViewById(R.id.loginbox_button_delete).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				clearFocused();
			}
		});
		findViewById(R.id.loginbox_button_submit).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				LayoutUtils.closeKeyboard(getContext(), PubHomeLoginLoginbox.this);
				startLogin();
			}
		});

		contractSaveCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// A check by the user closes both keyboards and asks the activity to show the save
				// info; an uncheck, by user or code, empties the contract field. A check made in
				// code while the flag is false only records the state.
				saveContract = isChecked;

				if (saveContract && triggredByUser)
				{
					PublicHomeActivity context =  (PublicHomeActivity) getContext();
					LayoutUtils.closeKeyboard(getContext(),ebPassword);
					LayoutUtils.closeKeyboard(getContext(),ebContract);
					context.showContractSaveInfo(contractSaveCheck);
				}else if(!saveContract){
					((EditText)findViewById(R.id.loginbox_box_contractnr)).setText("");
				}
			}
		});
		
		// A non-blank contract in the private contract_save preferences is restored with the flag
		// off; after 4000 ms focus returns to the access code, the keyboard opens and the flag is
		// on again.
		final String savedContract = getContext().getSharedPreferences("contract_save", Context.MODE_PRIVATE).getString("contract", "");
		
		if(!StringUtils.isBlank(savedContract))
		{
			triggredByUser = false;
			ebContract.setText(savedContract);
			ebPassword.requestFocusFromTouch();
			contractSaveCheck.setChecked(true);
			
			postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					ebPassword.requestFocusFromTouch();
					LayoutUtils.openKeyboard(getContext(), ebPassword);
					triggredByUser = true;
					
				}
			}, 4000);
		}
	}
	
	public void fillSavedContractInfo()
	{
		// Always checks the box; if it was unchecked and triggredByUser is true, the checked
		// listener also opens the save info.
		String savedContract = getContext().getSharedPreferences("contract_save", Context.MODE_PRIVATE).getString("contract", "");
		((EditText)findViewById(R.id.loginbox_box_contractnr)).setText(savedContract);
		contractSaveCheck.setChecked(true);
	}

	/**
	 * Clears only the access code and keeps the contract number.
	 */
	public void resetBox()
	{
		((EditText) findViewById(R.id.loginbox_box_accesscode)).setText("");
	}

	public void setOnLoginListener(OnLoginListener listener)
	{
		mOnLoginListener = listener;
	}

	private void showErro(String message)
	{
		((PublicHomeActivity) getContext()).showErrorMessage(message);
	}

	protected void showFullInputToast()
	{
		PublicHomeActivity context = ((PublicHomeActivity) getContext());
		context.showToast(Literals.getStringResourceByName(context, "login.campos.erro"));
	}

	protected void showIncompleteInputToast()
	{
		PublicHomeActivity context = ((PublicHomeActivity) getContext());
		context.showToast(Literals.getStringResourceByName(context, "login.erro"));
	}

	protected void startLogin()
	{
		// Without a listener nothing happens; both fields must be non-empty for the listener to
		// receive them, otherwise the login.erro message is shown.
		if (mOnLoginListener != null)
		{
			String contractNr = ((EditText) findViewById(R.id.loginbox_box_contractnr)).getText().toString();
			if (contractNr.length() != 0)
			{
				String accessCode = ((EditText) findViewById(R.id.loginbox_box_accesscode)).getText().toString();
				if (accessCode.length() != 0)
				{
					mOnLoginListener.OnLogin(contractNr, accessCode);
					return;
				}
			}
			showErro(Literals.getStringResourceByName(((PublicHomeActivity) getContext()), "login.erro"));
		}
	}
	
	public void setLoginFocus()
	{
		// The Boolean may still be null before any focus or checkbox change, hence the null test.
		if(getSaveContract() != null && getSaveContract())
		{
			((EditText)findViewById(R.id.loginbox_box_accesscode)).requestFocus();
		}
	}

	public interface OnLoginListener
	{
		void OnLogin(String contractNr, String accessCode);
	}
}
