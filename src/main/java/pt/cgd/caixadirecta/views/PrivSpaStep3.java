/*
 * Third and final step of the SPA operation flow: it shows the finished operation and offers three
 * actions, which are starting a new operation, saving the receipt, and e-mailing the receipt. One
 * of the initialize overloads must run before any button is used, because the handlers read
 * mOperationData and mMainView. The e-mail panel works in stages. The first click on the toggle
 * fetches the client's contact data, caches it in mClientData, fills the form and expands the
 * panel. A send click validates the fields and calls the e-mail service, whose reply becomes a
 * success or error message on the main view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.LoginViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDMultiAutoCompleteTextView;
import pt.cgd.caixadirecta.ui.ExpandableView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivSpaStep3ViewState;

public class PrivSpaStep3 extends PrivSpaStepGeneric
{
	/**
	 * Identifies the operation; only its idOperacao is read here, for the receipt download and the
	 * e-mail request.
	 */
	protected OperationData mOperationData;
	/**
	 * Cached contact data. While null, the next toggle click fetches it; once set, toggle clicks
	 * only expand or collapse the panel.
	 */
	protected DadosContactoClienteOut mClientData = null;
	
	public PrivSpaStep3(Context context, ViewGroup rootView,OperationType operationType) 
	{
		super(context, rootView,operationType, R.layout.view_priv_spa_step3);
		init(context);
		
	}
	
	private void init(Context context)
	{
		mInnerView.findViewById(R.id.new_operation_button).setOnClickListener(new View.OnClickListener() 
		{
		    @Override
		    public void onClick(View v)
		    {
		    	startNewOperation();
		    }
	    });
		
		// Each action button first clears the previous validation errors, so highlights from an
		// earlier failed send do not linger.
		mInnerView.findViewById(R.id.send_comprovativo_toggle_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) 
			{
				resetErrorState();
				getComprovativoEmailData((CGDButton)v);
			}
		});
		
		mInnerView.findViewById(R.id.transactions_save_comprovativo_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				resetErrorState();
				// Needs mOperationData, which each initialize overload sets (from the operation
				// data, the view state or the operation id).
				OperationUtils.getComprovativoOperacao(Long.toString(mOperationData.idOperacao), mInnerView.getContext());
			}
		});
		
		mInnerView.findViewById(R.id.send_comprovativo_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				resetErrorState();
				sendComprovativoEmail();
			}
		});

        // On tablets the step is laid out as two columns side by side, separated by a spacer of
        // one side padding, and together they fill the padded window. For a 1280 px window with 40
        // px padding, windowWidth is 1200, the operation column is 560, the actions column is 600
        // and the spacer is 40, totalling 1200.
        if (LayoutUtils.isTablet(context))
	    {
	    	int windowWidth =(int)(LayoutUtils.getWindowWidth(mContext)-mContext.getResources().getDimension(R.dimen.transf_side_padding)*2);
	    	LinearLayout box = ((LinearLayout)mInnerView.findViewById(R.id.operation_step3_container));
	    	box.getLayoutParams().width = (int)(windowWidth/2-mContext.getResources().getDimension(R.dimen.transf_side_padding));
	    	box = ((LinearLayout)mInnerView.findViewById(R.id.accoes_step3_container));
	    	box.getLayoutParams().width = (int)(windowWidth/2);
	    	
	    	box = ((LinearLayout)mInnerView.findViewById(R.id.step3_container));
	    	box.setOrientation(LinearLayout.HORIZONTAL);
	    	
	    	mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int)mContext.getResources().getDimension(R.dimen.transf_side_padding);
	    } 
    	else
    	{
			Log.d(getClass().getName(), "Method " + "init ---> else with empty body");
		}
	}
	
	/**
	 * Keeps the caller's OperationData object itself, so later changes to it are seen by this
	 * step.
	 */
	public void initialize(PrivCriarSpaBaseView mainView, OperationData operationData)
	{
		super.initialize(mainView);
		mOperationData=operationData;
	}
	
	/**
	 * Used when only the id is known; the new OperationData carries nothing but idOperacao, which
	 * is all this class reads.
	 */
	public void initialize(PrivCriarSpaBaseView mainView, int operationId)
	{
		super.initialize(mainView);
		mOperationData = new OperationData();
		mOperationData.idOperacao = operationId;
	}
	
	public void initialize(PrivCriarSpaBaseView mainView, PrivSpaStep3ViewState viewState)
	{
		initialize(mainView,viewState.getOperationData());
	}
	
	/**
	 * Only the operation data is saved; the e-mail form contents are not part of this state.
	 */
	public PrivSpaStep3ViewState saveViewState()
	{
		PrivSpaStep3ViewState state = new PrivSpaStep3ViewState();
		state.setOperationData(mOperationData);
		return state;
	}
	
	/***************************/
	/*	Send comprovativo	   */
	/***************************/
	protected void loadSavedInputs(List<InputFieldViewState> inputs)
	{
		// A null list leaves the fields untouched. Entries whose id is not one of the four e-mail
		// fields are ignored.
		if(inputs!=null)
		{
			for (InputFieldViewState input : inputs)
			{
				if(input.getId()==R.id.send_email_target_name)
				{
					input.AplyState((EditText)mInnerView.findViewById(R.id.send_email_target_name));
				}
				else if(input.getId()==R.id.send_email_target_address)
				{
					input.AplyState((EditText)mInnerView.findViewById(R.id.send_email_target_address));
				}
				else if(input.getId()==R.id.send_email_subject)
				{
					input.AplyState((EditText)mInnerView.findViewById(R.id.send_email_subject));
				}
				else if(input.getId()==R.id.send_email_comment)
				{
					input.AplyState((EditText)mInnerView.findViewById(R.id.send_email_comment));
				}
			}
		}
		
	}
	
	private void getComprovativoEmailData(final CGDButton sendComprovativoToggleButton) 
	{
		// Both paths end in toggleSendEmailButton, but on the fetch path it runs only when the
		// response yields a model. A failed fetch hides the spinner and leaves the panel as it
		// was, with mClientData still null so the next click retries.
		if(mClientData == null)
		{
			final Context context = mInnerView.getContext();
			LayoutUtils.showLoading(context);
			ViewTaskManager.launchTask(LoginViewModel.getDadosContacto(new ServerResponseListener() 
			{
				@Override
				public void taskDone(GenericServerResponse response) 
				{
					LayoutUtils.hideLoading(context);
					Context context = mInnerView.getContext();
					GenericOut outModel = (GenericOut) GeneralUtils.handleResponse(response, context);
					if(outModel != null)
					{
						mClientData = (DadosContactoClienteOut) outModel;
						fillSendEmailData();
						// Resets the counter label to the full 400 before the user types, matching
						// the 400 - length rule in the comment watcher.
						updateCommentRemainingCharacteresLabel(400);
						toggleSendEmailButton(sendComprovativoToggleButton);
					}
				}
			}), ViewTaskManager.ViewTaskManagerEnum.getDadosContactoTask);
		}
		else
			toggleSendEmailButton(sendComprovativoToggleButton);
	}
	
	/**
	 * Toggles first and then reads isExpanded, so the button stays held pressed exactly while the
	 * panel is open.
	 */
	private void toggleSendEmailButton(final CGDButton sendComprovativoToggleButton)
	{
		ExpandableView expView = (ExpandableView) mInnerView.findViewById(R.id.send_comprovativo_container);
		expView.toggleView();
		sendComprovativoToggleButton.setHoldPressed(expView.isExpanded());
	}
	
	private void fillSendEmailData()
	{
		// Runs once per successful fetch, since later toggles skip the fetch. The comment watcher
		// is therefore attached only once.
		if(mClientData != null)
		{
			// Prefills the first of the client's addresses, or clears the field when the client
			// has none.
			if(mClientData.getEnderecosEmail().length > 0)
				((EditText) mInnerView.findViewById(R.id.send_email_target_address)).setText(mClientData.getEnderecosEmail()[0]);
			else
				((EditText) mInnerView.findViewById(R.id.send_email_target_address)).setText("");
			
			((EditText) mInnerView.findViewById(R.id.send_email_subject)).setText(mClientData.getAssuntoDefault());
			((EditText) mInnerView.findViewById(R.id.send_email_subject)).setEnabled(false);
			
			((EditText) mInnerView.findViewById(R.id.send_email_comment)).addTextChangedListener(new TextWatcher() 
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) 
				{
					// Example: a 150-character comment leaves 400 - 150 = 250, which is shown in
					// the label.
					int remaining = 400 - s.length();
					updateCommentRemainingCharacteresLabel(remaining);
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}
				
				@Override
				public void afterTextChanged(Editable s) {}
			});
			
			if(mClientData.getSuggestedEmailList() == null)
			{
				((TextView) mInnerView.findViewById(R.id.send_email_comment_characteres)).setVisibility(View.GONE);
			}
			else if(mClientData.getSuggestedEmailList().length > 0)
			{
				// A suggestion list enables comma-separated autocomplete on the address field
				// after one typed character, so several recipients can be entered.
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_dropdown_item_1line, mClientData.getSuggestedEmailList());
				MultiAutoCompleteTextView autoComp =(MultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address);
				autoComp.setAdapter(adapter);
				autoComp.setThreshold(1);
				autoComp.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
			}
		}
	}
	
	/**
	 * The literal is a format string whose single placeholder receives the remaining count as
	 * text.
	 */
	private void updateCommentRemainingCharacteresLabel(int remaining) 
	{
		((TextView) mInnerView.findViewById(R.id.send_email_comment_characteres)).setText(String.format(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.Comments.Remaining.Characteres"),String.valueOf(remaining)));	
	}
	
	/**
	 * Only the address and the subject are checked; the name and the comment are sent as typed.
	 * All errors are collected first so they can be shown together.
	 */
	private void sendComprovativoEmail() 
	{
		String emailOwner = ((EditText) mInnerView.findViewById(R.id.send_email_target_name)).getText().toString();
		String emailAddress = ((EditText) mInnerView.findViewById(R.id.send_email_target_address)).getText().toString();
		String subject = ((EditText) mInnerView.findViewById(R.id.send_email_subject)).getText().toString();
		String comment = ((EditText) mInnerView.findViewById(R.id.send_email_comment)).getText().toString();
		
		List<ErrorMessage> errors = new ArrayList<ErrorMessage>();
		// An empty address gets the empty-field message, and only a non-empty one is checked for
		// e-mail validity, so each address gets at most one error.
		if(emailAddress.equals(""))
		{
			errors.add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo"), Literals.getLabel(mContext, "servicepayments.error.reference.empty")));
			((CGDMultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);
		}
		else if(!GeneralUtils.isEmailValid(emailAddress))
		{
			errors.add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo"), Literals.getLabel(mContext, "emailcomprovativo.errodestino")));
			((CGDMultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);
		}
		
		if(subject.equals(""))
		{
			errors.add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailSubject"), Literals.getLabel(mContext, "servicepayments.error.reference.empty")));
			((CGDEditText)mInnerView.findViewById(R.id.send_email_subject)).setContainsError(true);
		}
		
		// Any error stops the send; the errors are listed under a generic heading on the main
		// view.
		if(errors.size() > 0)
		{
			String message = Literals.getLabel(mContext, "pt.itsector.message.error");
			mMainView.showErrorMessages(message, errors);
		}
		else
			sendComprovativoEmailService(emailOwner, emailAddress, subject, comment);
	}
	
	private void sendComprovativoEmailService(String emailOwner, String emailAddress, String subject, String comment) 
	{
		// The loading overlay opened here is closed when the response arrives.
		final Context context = mInnerView.getContext();
		LayoutUtils.showLoading(context);
		ViewTaskManager.launchTask(AccountViewModel.sendComprovativoEmail(Long.toString(mOperationData.idOperacao), emailOwner, emailAddress, subject, comment, new ServerResponseListener() 
		{
			@Override
			public void taskDone(GenericServerResponse response) 
			{
				LayoutUtils.hideLoading(context);
				Context context  = mInnerView.getContext();
				// Server commands in the response are handled before its result is inspected.
				GeneralUtils.handleCommands(response, context);
				// Only the result code "sentMail" counts as success; any other result text is
				// shown as the error message. Neither message appears unless the context is a
				// PrivateHomeActivity.
				if(response.getMessageResult().equals("sentMail"))
				{
					if(context instanceof PrivateHomeActivity) 
					{
						mMainView.showSuccessMessage(Literals.getLabel(mInnerView.getContext(), "envioComprovativo.sucesso"));
					}
				}
				else
				{
					if(context instanceof PrivateHomeActivity) 
					{
						mMainView.showError(response.getMessageResult());
					}
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
	}
	
	/**
	 * Needs mMainView, so it may only run after initialize. It clears the error flag on all four
	 * e-mail fields, including the name and comment, which validation never flags.
	 */
	protected void resetErrorState()
	{
		mMainView.hideErrorMessages();
		((CGDEditText)mInnerView.findViewById(R.id.send_email_target_name)).setContainsError(false);
		((CGDMultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(false);
		((CGDEditText)mInnerView.findViewById(R.id.send_email_subject)).setContainsError(false);
		((CGDEditText)mInnerView.findViewById(R.id.send_email_comment)).setContainsError(false);
	}
	
	/***************************/
	/*Nova operacao*/
	/***************************/
	protected void startNewOperation()
	{
		((PrivateHomeActivity)mInnerView.getContext()).goToView(PrivSPA.class.getSimpleName());
	}
}
