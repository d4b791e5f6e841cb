/*
 * Drives the second step of a P2P operation: confirming it, then answering whichever
 * authentication challenge the server sends back (matrix card coordinates, NIF digits or an SMS
 * token). Pressing continue shows a loading indicator and calls the overridable
 * executeTransaction(listener), which collects the typed credentials for the active mode. The
 * server response goes through processTransactionResult, which shows an authentication panel, asks
 * to confirm a duplicated or DMIF operation, returns to step 1 with an error, or advances to step
 * 3. Each panel lazily builds a view holder stored as its tag, and the getters, setters and clear
 * methods read that tag. saveViewState and initialize(baseView, viewState) round-trip the mode,
 * coordinate sets, flags and the six input fields.
 */
package pt.cgd.caixadirecta.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.utils.CharLimiterTextWatcher;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivP2POperarStep2ViewState;

public class PrivP2PStep2BaseView extends PrivP2PStepGeneric
{
	/**
	 * Which challenge panel is active; mAuthenticationMode holds it and is null until the server
	 * first asks for one.
	 */
	public enum Step2Authentication{ MATRIZ, NIF, SMSTOKEN }

	/**
	 * Values typed by the user for the active challenge; fields of the other modes stay as empty
	 * strings, never null.
	 */
	public class AuthenticationCredentials
	{
		public String matrixPos1 = "";
		public String matrixPos2 = "";
		public String matrixPos3 = "";
		
		public String nifPos1 = "";
		public String nifPos2 = "";
		
		public String smsToken = "";
	}
	

	protected ViewGroup mAccountInfo;
	protected ViewGroup mSimulationResult;

	protected ViewGroup mMatrizAuthorization;
	protected ViewGroup mNifAuthorization;
	protected ViewGroup mSmsAuthorization;

	protected OperationData mOperationData;

	protected ViewGroup mAuthorizationContainer;
	
	/**
	 * Each coordinate input accepts one character, after which focus moves on to the next input.
	 */
	private final int AUTHENTICATION_COORDINATES_MAX_LENGTH = 1;

	protected Step2Authentication mAuthenticationMode = Step2Authentication.MATRIZ;

	protected MatrizCoordinateSet mMatrixCoordinateSet;
	protected NifCoordinateSet mNifCoordinateset;
	
	/**
	 * Set to true only when the user confirms a duplicated operation, just before resubmitting;
	 * initialize(baseView, operationData) resets it to false.
	 */
	protected boolean mDuplicated = false;
	/**
	 * Set to true when the user confirms the DMIF dialog, just before resubmitting.
	 */
	protected boolean mDMIF = false;

	/**
	 * Credentials captured at the last submission; saved with the view state.
	 */
	protected AuthenticationCredentials mCredentials;

	/**
	 * Cached lookups of the matrix panel's views, stored as that panel's tag by
	 * toggleMatrizAuthentication.
	 */
	private class MatrizViewHolder
	{
		public TextView coordinate1;
		public TextView coordinate2;
		public TextView coordinate3;
		
		public TextView position1;
		public TextView position2;
		public TextView position3;
		
		public EditText input1;
		public EditText input2;
		public EditText input3;
	}

	private class NIFViewHolder
	{
		public TextView position1;
		public TextView position2;
		
		public EditText input1;
		public EditText input2;
	}

	private class SMSViewHolder
	{
		public EditText input;
	}
	
	public PrivP2PStep2BaseView(Context context, ViewGroup root, OperationType viewType)
	{
		super(context, root, viewType);
	}

	/**
	 * The instanceof check makes this a no-op until the SMS panel has been shown at least once.
	 */
	protected void clearSMSTokenInput()
	{
		Object holder = mSmsAuthorization.getTag();

		if (holder != null && holder instanceof SMSViewHolder)
		{
			((SMSViewHolder)holder).input.setText("");
		}
	}

	/**
	 * Flags the resubmission as DMIF-confirmed before sending it again.
	 */
	private void executeDMIFTransaction()
	{
		mDMIF = true;
		this.executeTransaction();
	}
		
	/**
	 * Flags the resubmission as a confirmed duplicate before sending it again.
	 */
	private void executeDuplicatedTransaction()
	{
		mDuplicated = true;
		this.executeTransaction();
	}
	

	/**
	 * Shared submit path for the continue button and both confirmation dialogs; the loading
	 * indicator shown here is hidden only inside the response callback.
	 */
	private void executeTransaction()
	{
		LayoutUtils.showLoading(mContext);
		executeTransaction(new ServerResponseListener() 
		{
			@Override
			public void taskDone(GenericServerResponse result) 
			{
				// Drops the pending task entry before handling the result, whether or not the
				// result is usable.
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.P2PAderirExecucaoTask);
				
				// handleCommands may consume the response; a null return means there is nothing
				// further to process, but the loading indicator is still hidden.
				GenericServerResponse outModel = (GenericServerResponse)GeneralUtils.handleCommands(result, mContext);

				LayoutUtils.hideLoading(mContext);
				
				if(outModel != null)
				{
					processTransactionResult(outModel);
				}
			}
		});
	}
	
	/**
	 * Base version only snapshots the credentials of the active mode into mCredentials and does
	 * not call the listener; the request itself is left to overrides.
	 */
	protected void executeTransaction(final ServerResponseListener listener)
	{
		mCredentials = getCoordinateSet();
	}

	/**
	 * With no active mode, as right after initialize(baseView, operationData), an all-empty
	 * credentials object is returned rather than null.
	 */
	protected AuthenticationCredentials getCoordinateSet()
	{
		if (mAuthenticationMode != null)
		{
			switch (mAuthenticationMode)
			{
				case MATRIZ: return getMatrizCoordinates();
				case NIF: return getNIFCoordinates();
				case SMSTOKEN: return getSMSCoordinates();
			}
		}

		return new AuthenticationCredentials();
	}

	/**
	 * Before the matrix panel is first shown its tag is null, so the result keeps its empty
	 * strings.
	 */
	protected AuthenticationCredentials getMatrizCoordinates()
	{
		AuthenticationCredentials authCredentials = new AuthenticationCredentials();

		MatrizViewHolder vHolder = (MatrizViewHolder)mMatrizAuthorization.getTag(); 

		if (vHolder != null)
		{
			authCredentials.matrixPos1 = vHolder.input1.getText().toString();
			authCredentials.matrixPos2 = vHolder.input2.getText().toString();
			authCredentials.matrixPos3 = vHolder.input3.getText().toString();
		}
		
		return authCredentials;
	}

	/**
	 * Same as the matrix case: empty strings until the NIF panel has built its holder.
	 */
	protected AuthenticationCredentials getNIFCoordinates()
	{
		AuthenticationCredentials authCredentials = new AuthenticationCredentials();

		NIFViewHolder vHolder = (NIFViewHolder)mNifAuthorization.getTag(); 

		if (vHolder != null)
		{
			authCredentials.nifPos1 = vHolder.input1.getText().toString();
			authCredentials.nifPos2 = vHolder.input2.getText().toString();
		}
		
		return authCredentials;
	}

	/**
	 * Returns an empty token until the SMS panel has built its holder.
	 */
	protected AuthenticationCredentials getSMSCoordinates()
	{
		AuthenticationCredentials authCredentials = new AuthenticationCredentials();

		SMSViewHolder vHolder = (SMSViewHolder)mSmsAuthorization.getTag(); 

		if (vHolder != null)
		{
			authCredentials.smsToken = vHolder.input.getText().toString();
		}
		
		return authCredentials;
	}

	/**
	 * Fallback success text, used only when the operation result carries no client message.
	 */
	protected String getSuccessMessage()
	{
		return Literals.getLabel(mContext, "p2p.aderir.step2.sucesso.titulo");
	}
	
	@Override
	protected void init(Context context)
	{
		super.init(context);
		// The panel and container views are looked up once here; every later method depends on
		// these fields being set.
		mAccountInfo = (ViewGroup)mInnerView.findViewById(R.id.account_info);
		
		mSimulationResult = (ViewGroup)mInnerView.findViewById(R.id.transaction_info);

		mAuthorizationContainer = (ViewGroup)mInnerView.findViewById(R.id.authentication_container);
		
		mMatrizAuthorization = (ViewGroup)mInnerView.findViewById(R.id.matriz_authorization);
		mNifAuthorization = (ViewGroup)mInnerView.findViewById(R.id.nif_authorization);
		mSmsAuthorization = (ViewGroup)mInnerView.findViewById(R.id.sms_authorization);

		if(LayoutUtils.isTablet(context))
		{
			// Usable width is the window minus a side padding on each side, and each column gets
			// half of it less half a padding. For example, window 1280 and padding 40 give 1200,
			// columns of 580, a back button of 290, a spacer of 330 and a continue button of 580.
			int screenWidth = (int)(LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2f);
			
			(((LinearLayout)mInnerView.findViewById(R.id.account_info_container)).getLayoutParams()).width = (int) (screenWidth/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2f);
			(((LinearLayout)mInnerView.findViewById(R.id.transaction_info_container)).getLayoutParams()).width = (int) (screenWidth/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2f);
			
			((LinearLayout)mInnerView.findViewById(R.id.operation_step2_container)).setOrientation(LinearLayout.HORIZONTAL);

			(((mInnerView.findViewById(R.id.empty_column)).getLayoutParams())).width =  (int)(mContext.getResources().getDimension(R.dimen.transf_side_padding));
			
			((CGDButton)mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));

			((((CGDButton)mInnerView.findViewById(R.id.back_button)).getLayoutParams())).width = (int) (screenWidth/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2f)/2;
			(((((LinearLayout)mInnerView.findViewById(R.id.empty_button)).getLayoutParams()))).width = (int) (screenWidth/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2f)/2 + (int)(mContext.getResources().getDimension(R.dimen.transf_side_padding));
			(((CGDButton)mInnerView.findViewById(R.id.continue_button)).getLayoutParams()).width = (int) (screenWidth/2 - mContext.getResources().getDimension(R.dimen.transf_side_padding)/2f);
		}
		else
		{
			// On phones the spacer column collapses and the buttons share the row by weights 0.05
			// and 0.8.
			mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = 0;
			((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.05f));
			((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
		}

		// Back discards this step and returns to step 1.
		mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				navigateToBack();
			}
		});

		// Continue submits with whatever is currently typed in the active panel.
		mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				executeTransaction();
			}
		});
	}
	
	/**
	 * Starts a fresh step 2: no authentication mode and the authorization container hidden, so the
	 * first submission carries empty credentials.
	 */
	public void initialize(PrivP2PBaseView baseView, OperationData operationData) 
	{
		super.initialize(baseView);

		mOperationData = operationData;
		mDuplicated = false;
		
		mAuthenticationMode = null;

		mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.VISIBLE);
		mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.GONE);
	}

	/**
	 * Restores a saved step 2 by first resetting it, then re-showing the saved panel and
	 * coordinates.
	 */
	public void initialize(PrivP2PBaseView baseView, PrivP2POperarStep2ViewState viewState)
	{
		initialize(baseView, viewState.getOperationData());

		mDuplicated = viewState.isDuplicated();
		
		mMatrixCoordinateSet = viewState.getMatrixCoordinateSet();
		mNifCoordinateset = viewState.getNifCoordinateSet();

		Step2Authentication auth = viewState.getAuthenticationMode();
		
		// The mode panel is rebuilt before the saved inputs are loaded, because setting the
		// coordinates clears the inputs and would otherwise wipe the restored text.
		if (auth != null)
		{
			switch (auth)
			{
				case MATRIZ: toggleAuthenticationMode(auth, mMatrixCoordinateSet); break;
				case NIF: toggleAuthenticationMode(auth, mNifCoordinateset); break;
				case SMSTOKEN: toggleAuthenticationMode(auth, null); break;
			}
		}
		
		loadSavedInputs(viewState.getFields());
	}
	
	/**
	 * Matches saved field states to inputs by view id; ids not listed here are ignored, and a null
	 * list restores nothing.
	 */
	protected void loadSavedInputs(List<InputFieldViewState> fields)
	{
		if (fields != null)
		{
			for (InputFieldViewState field : fields)
			{
				if (field.getId() == R.id.matriz_algarismo1)
				{
					field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo1));
				}
				else if (field.getId() == R.id.matriz_algarismo2)
				{
					field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo2));
				}
				else if (field.getId() == R.id.matriz_algarismo3)
				{
					field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo3));
				}
				else if (field.getId() == R.id.nif_algarismo1)
				{
					field.AplyState(mNifAuthorization.findViewById(R.id.nif_algarismo1));
				}
				else if (field.getId() == R.id.nif_algarismo2)
				{
					field.AplyState(mNifAuthorization.findViewById(R.id.nif_algarismo2));
				}
				else if (field.getId() == R.id.sms_input)
				{
					field.AplyState(mSmsAuthorization.findViewById(R.id.sms_input));
				}
			}
		}
	}

	protected void navigateToBack()
	{
		mMainView.goBackToStep1();
	}

	/**
	 * A non-empty message means the server wants something more: an authentication challenge, a
	 * confirmation, or an error. An empty or null message with a result means the operation
	 * succeeded.
	 */
	protected void processTransactionResult(GenericServerResponse resultObj)
	{
		String message = resultObj.getMessageResult();
		
		if (message != null && !message.equals(""))
		{
			Step2Authentication authentication = null;
			CoordinateSet coordinateSet = null;
			String errorMessage = null;

			// The message text selects the challenge type, and the out-result carries its
			// coordinates or, for SMS, the error text itself.
			if (message.equals("CartaoMatriz"))
			{
				authentication = Step2Authentication.MATRIZ;

				coordinateSet = (MatrizCoordinateSet)resultObj.getOutResult();
				
				errorMessage = coordinateSet.getMessage();
			}
			else if (message.equals("Nif"))
			{
				authentication = Step2Authentication.NIF;

				coordinateSet =  (NifCoordinateSet)resultObj.getOutResult();
				
				errorMessage = coordinateSet.getMessage();
			}
			else if (message.equals("SmsToken"))
			{
				authentication = Step2Authentication.SMSTOKEN;
				
				errorMessage = (String)resultObj.getOutResult();
			}
			else 
			{
				Object outObj = resultObj.getOutResult();

				// A string result asks for confirmation: "dmif" opens the HTML DMIF dialog and
				// "dup" the duplicate dialog; any other string leaves the screen unchanged.
				if (outObj instanceof String)
				{
					// The server asks for confirmation before repeating the operation
					if ( outObj.equals("dmif")){
						showAlertDialogDMIF(message);
					}
						
					if ( outObj.equals("dup"))
						showAlertDialog(message);
				}
				else
				{
					// A non-string result is treated as a hard failure: go back to step 1 and show
					// the message there.
					navigateToBack();
					mMainView.showError(message);
				}
			}
			if (authentication != null)
			{
				// If the same challenge comes back while it is already shown, the previous answer
				// was rejected, so an error is shown. The server's text is preferred over the
				// generic label; the first time a challenge appears no error is shown.
				if (mAuthenticationMode != null && mAuthenticationMode.equals(authentication))
				{
					if (errorMessage != null)
					{
						mMainView.showError(errorMessage);
					}
					else
					{
						mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
					}
				}
				
				// Always re-applies the challenge, so the new coordinates replace the old ones and
				// the inputs are cleared.
				toggleAuthenticationMode(authentication, coordinateSet);
			}
		}
		else if (resultObj.getOutResult() != null)
		{
			// Success: the result is stored on the operation data passed to step 3.
			mOperationData.operationOutModel = (ResultadoOperacao)resultObj.getOutResult();

			mMainView.goToStep3(mOperationData);

			mMainView.showSuccessMessage(((ResultadoOperacao)resultObj.getOutResult()).getMensagemCliente()!=null?((ResultadoOperacao)resultObj.getOutResult()).getMensagemCliente():getSuccessMessage());
		}
	}
	
	/**
	 * Captures all six authentication inputs, whatever the active mode, so any panel can be
	 * restored by id.
	 */
	public PrivP2POperarStep2ViewState saveViewState()
	{
		PrivP2POperarStep2ViewState viewState = new PrivP2POperarStep2ViewState();
		
		viewState.setDuplicated(mDuplicated);
		viewState.setCredentials(mCredentials);
		viewState.setOperationData(mOperationData);
		viewState.setAuthenticationMode(mAuthenticationMode);
		viewState.setMatrixCoordinateSet(mMatrixCoordinateSet);
		viewState.setNifCoordinateSet(mNifCoordinateset);

		viewState.addField(new EditTextViewState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo1)));
		viewState.addField(new EditTextViewState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo2)));
		viewState.addField(new EditTextViewState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo3)));

		viewState.addField(new EditTextViewState((EditText)mNifAuthorization.findViewById(R.id.nif_algarismo1)));
		viewState.addField(new EditTextViewState((EditText)mNifAuthorization.findViewById(R.id.nif_algarismo2)));

		viewState.addField(new EditTextViewState((EditText)mSmsAuthorization.findViewById(R.id.sms_input)));
		
		return viewState;
	}
	
	/**
	 * Does nothing when the mode is unchanged. Otherwise it hides the old panel, if any, and shows
	 * the new one; equals(null) is false, so the first call always shows a panel.
	 */
	protected void setAuthorizationMode(Step2Authentication newAuthentication)
	{
		if (!newAuthentication.equals(mAuthenticationMode))
		{
			if (mAuthenticationMode != null)
			{
				toggleCurrentAuthorizationVisibility(View.GONE);
			}
			
			mAuthenticationMode = newAuthentication;
			
			toggleCurrentAuthorizationVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Writes the new coordinate labels and clears the three digit inputs, so each new challenge
	 * starts blank.
	 */
	protected void setMatrizCoordinates(MatrizCoordinateSet coordinateset)
	{
		Object holder = mMatrizAuthorization.getTag(); 

		if (holder != null && holder instanceof MatrizViewHolder)
		{
			((MatrizViewHolder)holder).coordinate1.setText(coordinateset.getCoordinate1());
			((MatrizViewHolder)holder).coordinate2.setText(coordinateset.getCoordinate2());
			((MatrizViewHolder)holder).coordinate3.setText(coordinateset.getCoordinate3());
			
			((MatrizViewHolder)holder).position1.setText(coordinateset.getPosition1());
			((MatrizViewHolder)holder).position2.setText(coordinateset.getPosition2());
			((MatrizViewHolder)holder).position3.setText(coordinateset.getPosition3());

			((MatrizViewHolder)holder).input1.setText("");
			((MatrizViewHolder)holder).input2.setText("");
			((MatrizViewHolder)holder).input3.setText("");
		}
	}

	/**
	 * Appends a resource-defined symbol to each NIF position label and clears both inputs.
	 */
	protected void setNIFCoordinates(NifCoordinateSet coordinateset)
	{
		Object holder = mNifAuthorization.getTag(); 

		if (holder != null && holder instanceof NIFViewHolder)
		{
			String symbol =  Literals.getStringResourceByName(mInnerView.getContext(), "nif.position.symbol");
			
			((NIFViewHolder)holder).position1.setText(coordinateset.getPosition1()+symbol);
			((NIFViewHolder)holder).position2.setText(coordinateset.getPosition2()+symbol);
			
			((NIFViewHolder)holder).input1.setText("");
			((NIFViewHolder)holder).input2.setText("");
		}
	}

	/**
	 * Confirmation for a duplicated operation: continue resubmits with mDuplicated set; cancel
	 * hides the current panel and returns to step 1.
	 */
	protected void showAlertDialog(String message)
	{
		Context context = mInnerView.getContext();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setMessage(message);
		
		builder.setPositiveButton(Literals.getLabel(context, "botao.continuar"), new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int pos) 
			{
				executeDuplicatedTransaction();
			}
		});

		builder.setNegativeButton(Literals.getLabel(context, "botao.cancelar"), new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// The null check is required because toggleCurrentAuthorizationVisibility switches
				// on the mode and would throw on null.
				if (mAuthenticationMode != null) toggleCurrentAuthorizationVisibility(View.GONE);
				navigateToBack();
			}
		});
		
		builder.create().show();	
	}
	
	
	/**
	 * Same as the duplicate dialog, but the message is rendered as HTML and cancel leaves the
	 * panel visible before going back.
	 */
	protected void showAlertDialogDMIF(String message)
	{
		Context context = mInnerView.getContext();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setMessage(Html.fromHtml(message));
		
		builder.setPositiveButton(Literals.getLabel(context, "botao.continuar"), new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int pos) 
			{
				executeDMIFTransaction();
			}
		});

		builder.setNegativeButton(Literals.getLabel(context, "botao.cancelar"), new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				navigateToBack();
			}
		});
		
		builder.create().show();	
	}
	
	/**
	 * The caller must pass a set of the type matching the mode; SMS takes none. The authorization
	 * container is shown after the panel switch.
	 */
	protected void toggleAuthenticationMode(Step2Authentication mode, CoordinateSet coordinateSet)
	{
		switch (mode)
		{
			case MATRIZ: 
			{
				toggleMatrizAuthentication((MatrizCoordinateSet)coordinateSet);
			}
			break;
			case NIF:
			{
				toggleNifAuthentication((NifCoordinateSet)coordinateSet);
			}
			break;
			case SMSTOKEN:
			{
				toggleSMSAuthentication();
			}
			break;
		}

		mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.VISIBLE);
	}

	/**
	 * Precondition: mAuthenticationMode must be non-null, as the switch dereferences it.
	 */
	protected void toggleCurrentAuthorizationVisibility(int visibility)
	{
		switch (mAuthenticationMode)
		{
			case MATRIZ: 
			{
				mMatrizAuthorization.setVisibility(visibility);
			}
			break;
			case NIF:
			{
				mNifAuthorization.setVisibility(visibility);
			}
			break;
			case SMSTOKEN:
			{
				mSmsAuthorization.setVisibility(visibility);
			}
			break;
		}
	}
	
	/**
	 * Saves the set for view-state saving, builds the holder and listeners on the first call only,
	 * then shows the panel and fills the coordinates.
	 */
	protected void toggleMatrizAuthentication(MatrizCoordinateSet coordinateset)
	{
		mMatrixCoordinateSet = coordinateset;

		MatrizViewHolder auxHolder = (MatrizViewHolder)mMatrizAuthorization.getTag(); 
		
		// The null tag marks the first use; building the holder again would stack duplicate
		// listeners on the same inputs.
		if (auxHolder == null)
		{
			final MatrizViewHolder vHolder = new MatrizViewHolder();

			vHolder.coordinate1 = (TextView)mMatrizAuthorization.findViewById(R.id.matriz_coordenada1);
			vHolder.coordinate2 = (TextView)mMatrizAuthorization.findViewById(R.id.matriz_coordenada2);
			vHolder.coordinate3 = (TextView)mMatrizAuthorization.findViewById(R.id.matriz_coordenada3);
			
			vHolder.position1 = (TextView)mMatrizAuthorization.findViewById(R.id.matriz_posicao1);
			vHolder.position2 = (TextView)mMatrizAuthorization.findViewById(R.id.matriz_posicao2);
			vHolder.position3 = (TextView)mMatrizAuthorization.findViewById(R.id.matriz_posicao3);
			
			vHolder.input1 = (EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo1);
			vHolder.input2 = (EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo2);
			vHolder.input3 = (EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo3);

			mMatrizAuthorization.setTag(vHolder);

			final EditText coordinateInput2 = vHolder.input2;
			final EditText coordinateInput3 = vHolder.input3;

			// Move focus to the next digit once one has been typed
			vHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false)
			{
				@Override
				protected void LimitReached() 
				{
					coordinateInput2.requestFocus();
				}
			});

			vHolder.input2.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input2, AUTHENTICATION_COORDINATES_MAX_LENGTH, false)
			{
				@Override
				protected void LimitReached() 
				{
					coordinateInput3.requestFocus();
				}
			});

			
			// When the second input gains focus, the first input is rewritten with its own current
			// text.
			vHolder.input2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					
					if ( hasFocus )
						vHolder.input1.setText(""+vHolder.input1.getText());
				
				}
			});
			
			// Same for the third input, which rewrites the second input's text when it gains
			// focus.
			vHolder.input3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					
					if ( hasFocus )
						vHolder.input2.setText(""+vHolder.input2.getText());
				
				}
			});
		}

		((TextView)mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.matriz"));
		
		// Shows the matrix panel before its labels are filled; setMatrizCoordinates only writes
		// through the holder created above.
		setAuthorizationMode(Step2Authentication.MATRIZ);
		
		setMatrizCoordinates(coordinateset);
	}

	/**
	 * Same structure as the matrix case, with two inputs and only the first advancing focus.
	 */
	protected void toggleNifAuthentication(NifCoordinateSet coordinateSet)
	{
		mNifCoordinateset = coordinateSet;
		
		NIFViewHolder auxHolder = (NIFViewHolder)mNifAuthorization.getTag();
		
		if (auxHolder == null)
		{
			final NIFViewHolder vHolder = new NIFViewHolder();

			vHolder.position1 = (TextView)mNifAuthorization.findViewById(R.id.nif_position1);
			vHolder.position2 = (TextView)mNifAuthorization.findViewById(R.id.nif_position2);

			vHolder.input1 = (EditText)mNifAuthorization.findViewById(R.id.nif_algarismo1);
			vHolder.input2 = (EditText)mNifAuthorization.findViewById(R.id.nif_algarismo2);

			mNifAuthorization.setTag(vHolder);

			final EditText coordinateInput2 = vHolder.input2;

			vHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false)
			{
				@Override
				protected void LimitReached() 
				{
					coordinateInput2.requestFocus();
				}
			});
		}
		
		((TextView)mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.nif"));
		
		setAuthorizationMode(Step2Authentication.NIF);

		setNIFCoordinates(coordinateSet);
	}

	/**
	 * The SMS panel has no coordinates; each switch to it clears the previously typed token.
	 */
	protected void toggleSMSAuthentication()
	{
		SMSViewHolder auxHolder = (SMSViewHolder)mSmsAuthorization.getTag();
		
		if (auxHolder == null)
		{
			SMSViewHolder vHolder = new SMSViewHolder();

			vHolder.input = (EditText)mSmsAuthorization.findViewById(R.id.sms_input);

			mSmsAuthorization.setTag(vHolder);
		}

		((TextView)mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.smsToken"));
		
		setAuthorizationMode(Step2Authentication.SMSTOKEN);
		
		clearSMSTokenInput();
	}	
}
