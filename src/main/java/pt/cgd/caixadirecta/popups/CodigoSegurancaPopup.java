/*
 * Popup for changing the access code of a contract. The three code boxes are capped at six
 * characters and move focus forward when they are full or when the keyboard's done action fires.
 * The delete button clears whichever box last had focus. Submitting reads and validates the boxes,
 * then launches LoginViewModel.changePin with the contract code set through setCodigoContrato. An
 * "OK" reply hides the popup and then either opens the private home activity or shows the
 * channel-activation popup; any other reply is shown in the error widget.
 */
package pt.cgd.caixadirecta.popups;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.ChangePinOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.LoginViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.CharLimiterTextWatcher;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class CodigoSegurancaPopup extends PopupView {

	/**
	 * Index of the box that last gained focus, 0 to 2 in screen order; it starts at 0, so delete
	 * clears the first box before any focus change.
	 */
	private int mFocusPosition = 0;
	
	private View mThisView;
	private CGDEditText mCodigoAcessoEditText;
	private CGDEditText mNovoCodigoAcessoEditText;
	private CGDEditText mConfirmarCodigoAcessoEditText;
	private Button mCloseButton;
	private View mWrapper;
	private CGDTextView mNumeroContrato;
	private CGDButton mApagarButton;
	private CGDButton mEntrarButton;
	private ErrorMessagesWidget mErrorWidget;
	/**
	 * Sent with the change request, so setCodigoContrato must be called before submitting.
	 */
	private String mCodigoContrato;
	private String mCodigoAcesso;
	private String mNovoCodigoAcesso;
	private String mConfirmarNovoCodigoAcesso;
	/**
	 * Assigned only by showLoginDialog, and hideLoginDialog relies on it.
	 */
	private ProgressDialog logginDialog;
	
	
	public CodigoSegurancaPopup(Context context) {
		super(context);
		init(context);
	}

	public CodigoSegurancaPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CodigoSegurancaPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		// The host context must be a PublicHomeActivity; its content root becomes the parent that
		// show attaches the popup to.
		parent = (ViewGroup) ((PublicHomeActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = inflater.inflate(R.layout.layout_codigo_seguranca_popup, null, false);
		// The progress indicator starts invisible; showLoading and hideLoading swap its visibility
		// with that of the boxes and buttons.
		LayoutUtils.setAlpha(mThisView.findViewById(R.id.progress), 0);
		mErrorWidget = (ErrorMessagesWidget) mThisView.findViewById(R.id.popup_error_widget);
		mWrapper = (RelativeLayout) mThisView.findViewById(R.id.popup_wrapper);
		
		mCloseButton = (Button) mThisView.findViewById(R.id.close);
		mNumeroContrato = (CGDTextView) mThisView.findViewById(R.id.numero_contrato);
		mCodigoAcessoEditText = (CGDEditText) mThisView.findViewById(R.id.codigo_acesso_box);
		mNovoCodigoAcessoEditText = (CGDEditText) mThisView.findViewById(R.id.novo_codigo_acesso_box);
		mConfirmarCodigoAcessoEditText = (CGDEditText) mThisView.findViewById(R.id.confirmar_codigo_acesso_box);
		
		
		mApagarButton = (CGDButton) mThisView.findViewById(R.id.button_delete);
		mEntrarButton = (CGDButton) mThisView.findViewById(R.id.button_submit);
		
		// A click listener, even a null one, makes the wrapper clickable, so taps on the popup
		// body are taken by it instead of passing to views behind.
		mWrapper.setOnClickListener(null);
		
		mCloseButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissPopup();
			}
		});

		// One six-character length filter is shared by all three boxes, so typed or pasted input
		// beyond six characters is cut.
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(6);
		mCodigoAcessoEditText.setFilters(filterArray);
		mNovoCodigoAcessoEditText.setFilters(filterArray);
		mConfirmarCodigoAcessoEditText.setFilters(filterArray);
		
		
		// Each of the three focus listeners records its own box's index, which clearFocused later
		// uses.
		mCodigoAcessoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
					mFocusPosition = 0;
				
			}
		});

		
		mNovoCodigoAcessoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
					mFocusPosition = 1;
				
			}
		});

		mConfirmarCodigoAcessoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
					mFocusPosition = 2;
				
			}
		});
		
		
		mCodigoAcessoEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE)
					mNovoCodigoAcessoEditText.requestFocusFromTouch();

				// Returning false leaves the editor's default handling of the action in place
				// after the focus moves.
				return false;
			}
		});


		// When the watcher reports that its six-character limit is reached, focus jumps to the
		// new-code box, so a full code can be typed without tapping.
		mCodigoAcessoEditText.addTextChangedListener(new CharLimiterTextWatcher(mCodigoAcessoEditText, 6, false){@Override
		public void afterTextChanged(Editable s) {
			if(isLimitReached())
				mNovoCodigoAcessoEditText.requestFocusFromTouch();
		}});
		
		mNovoCodigoAcessoEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE)
					mConfirmarCodigoAcessoEditText.requestFocusFromTouch();

				return false;
			}
		});

		mNovoCodigoAcessoEditText.addTextChangedListener(new CharLimiterTextWatcher(mNovoCodigoAcessoEditText, 6, false){@Override
		public void afterTextChanged(Editable s) {
			if(isLimitReached())
				mConfirmarCodigoAcessoEditText.requestFocusFromTouch();
		}});

		mConfirmarCodigoAcessoEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE)
					
					
					mEntrarButton.requestFocusFromTouch();
				return false;
			}
		});
		
		// The last box hands focus to the submit button once it is full, but does not submit.
		mConfirmarCodigoAcessoEditText.addTextChangedListener(new CharLimiterTextWatcher(mConfirmarCodigoAcessoEditText, 6, false){@Override
		public void afterTextChanged(Editable s) {
			if(isLimitReached())
				mEntrarButton.requestFocusFromTouch();
		}});

		mApagarButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearFocused();
			}
		});
	
		
		mEntrarButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The keyboard is closed before the texts are read and checked.
				LayoutUtils.closeKeyboard(mContext, CodigoSegurancaPopup.this);

				mCodigoAcesso = mCodigoAcessoEditText.getText().toString();
				mNovoCodigoAcesso = mNovoCodigoAcessoEditText.getText().toString();
				mConfirmarNovoCodigoAcesso = mConfirmarCodigoAcessoEditText.getText().toString();
				
				// The request is sent only when validation passes; a failed check has already
				// marked the boxes and shown its message.
				if(validateInputs())
				{
					// Hides the boxes and buttons behind the progress indicator until the reply
					// arrives.
					showLoading();

					//launch change pin
					ViewTaskManager
							.launchTask(LoginViewModel.changePin(
																mCodigoContrato,
																mCodigoAcesso,
																mNovoCodigoAcesso,
																new ServerResponseListener() {

																	@Override
																	public void taskDone(
																			GenericServerResponse result) {
																		// Only the exact message "OK" counts as success.
																		if (result
																				.getMessageResult()
																				.equals("OK")) {
																			hideLoading();
    																	    	
																			//esconder popup de codigo seguranca
																			hide();
																			// The login dialog also locks the screen
																			// orientation; each branch below dismisses it and
																			// releases the lock before moving on.
																			showLoginDialog();
																			
																			//verificar se conta está activa
																			ChangePinOut resultOut = (ChangePinOut) result.getOutResult();
																			// The out result is cast to ChangePinOut, and its
																			// active-channel flag chooses between opening the
																			// private home and asking for channel activation.
																			if (resultOut.isIndicadorCanalAtivo()) {
																				hideLoginDialog();
																				
																				//conta activa ->  estabelecer sessao
																				((PublicHomeActivity) mContext).startActivityForResult(new Intent(mContext, PrivateHomeActivity.class), 0);
																			} else {
																				hideLoginDialog();

																				// mostrar popup de accao
																				// requerida
																				new ActivacaoCanalPopup(
																						mContext).show();
																		    }
																		} else {
																			// Any result other than "OK" is shown in the error
																			// widget (a literal's key as its text), and the popup
																			// stays open for another attempt.
																			hideLoading();
																	        
																	        //mostrar mensage erro
																			mErrorWidget.showErrorMessage(Literals.getLabel(mContext, result.getMessageResult()));
																		}
																	}

																}));
					
				} //else validation fail
			}
		});
	}

	/**
	 * Only the alpha changes, so the hidden boxes and buttons keep their place in the layout.
	 */
	private void showLoading() {
		LayoutUtils.setAlpha(mThisView.findViewById(R.id.popup_boxes_buttons), 0);
		LayoutUtils.setAlpha(mThisView.findViewById(R.id.progress), 1);
	}

	private void hideLoading() {
		LayoutUtils.setAlpha(mThisView.findViewById(R.id.popup_boxes_buttons), 1);
		LayoutUtils.setAlpha(mThisView.findViewById(R.id.progress), 0);
	}

	/**
	 * Checks run in order and stop at the first failure: an empty current code, then an empty new
	 * or confirmation code, then a mismatch. For example, a new code "123456" with confirmation
	 * "123457" passes the first two checks and fails the third, which marks both new-code boxes.
	 * Beyond being non-empty, length is not checked here; the input filter caps it at six.
	 */
	protected boolean validateInputs() {

    	// Stays false unless every check passes.
    	boolean codigoAcessoMatch = false;
    	
		if(mCodigoAcesso != null && mCodigoAcesso.length() == 0)
    	{
			mCodigoAcessoEditText.setContainsError(true);
    		mErrorWidget.showErrorMessage(Literals.getLabel(mContext, "passwordChange.obrigatorioCodigoAcesso"));
    	}
		else if((mNovoCodigoAcesso != null && mConfirmarNovoCodigoAcesso != null && mNovoCodigoAcesso.length() == 0) || (mConfirmarNovoCodigoAcesso != null && mConfirmarNovoCodigoAcesso.length() == 0))
		{
			mNovoCodigoAcessoEditText.setContainsError(true);
			mConfirmarCodigoAcessoEditText.setContainsError(true);
			mErrorWidget.showErrorMessage(Literals.getLabel(mContext, "passwordChange.obrigatorioCodigoAcessoEConfirmacao"));
		}
		else if(!mNovoCodigoAcesso.equals(mConfirmarNovoCodigoAcesso))
		{
			mNovoCodigoAcessoEditText.setContainsError(true);
			mConfirmarCodigoAcessoEditText.setContainsError(true);
			mErrorWidget.showErrorMessage(Literals.getLabel(mContext, "passwordChange.codigoNovoDifereConfirmacao"));
		} else {
			codigoAcessoMatch = true;
		}
		return codigoAcessoMatch;
	}

	/**
	 * Stores the contract code for the change request and displays it in the popup.
	 */
	public void setCodigoContrato(String codigo)
	{
		this.mCodigoContrato = codigo;
		mNumeroContrato.setText(codigo);
	}
	
	/**
	 * Clears only the box at mFocusPosition; with the default 0 and no focus change yet, the
	 * current-code box is cleared.
	 */
	protected void clearFocused()
	{
		CGDEditText editbox = null;
		
		if(mFocusPosition == 0)
			editbox = mCodigoAcessoEditText;
		else if(mFocusPosition == 1)
			editbox = mNovoCodigoAcessoEditText;
		else if(mFocusPosition == 2)
			editbox = mConfirmarCodigoAcessoEditText;
		
		if (editbox != null)
			editbox.setText("");
	}
	
	/**
	 * On phones the popup is placed at 0, 0. On tablets the window centre is passed, and getFinalX
	 * and getFinalY turn it into the top-left corner.
	 */
	public void show()
	{
		
		if(!LayoutUtils.isTablet(getContext()))
			super.setView(mThisView, parent, 0, 0);
		else
			super.setView(mThisView, parent, LayoutUtils.getWindowWidth(getContext())/2, LayoutUtils.getWindowHeight(getContext())/2);
	}

	/**
	 * Turns a centre x into a left edge, clamped at 0: with x 640 and a width of 400 the left edge
	 * is 440, while x 100 would give -100, so 0 is used.
	 */
	@Override
	protected int getFinalX(View view, int x) {
		return (x - view.getMeasuredWidth()/2 > 0) ? x - view.getMeasuredWidth()/2 : 0;
	}
	
	/**
	 * Applies the same centring rule on the vertical axis, clamped at the top edge.
	 */
	@Override
	protected int getFinalY(View view, int y) {
		return (y - view.getMeasuredHeight()/2 > 0) ? y - view.getMeasuredHeight()/2 : 0;
	}
	
	/**
	 * Shows an indeterminate progress dialog with a localized title and message, and locks the
	 * orientation while it is shown.
	 */
	public void showLoginDialog()
	{
		logginDialog = ProgressDialog.show(mContext, Literals.getLabel(mContext, "login.autenticacao"), Literals.getLabel(mContext, "login.aguarde"), true);
		LayoutUtils.lockScreenOrientation(mContext);
	}
	
	/**
	 * Must follow showLoginDialog, because it dismisses the dialog created there; it also releases
	 * the orientation lock.
	 */
	public void hideLoginDialog()
	{
		logginDialog.dismiss();
		LayoutUtils.unlockScreenOriention(mContext);
	}
	
	
}
