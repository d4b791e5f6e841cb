/*
 * Runs the second step of an operation flow. It shows the account and transaction summary, submits
 * the operation and, when the server answers with an authentication challenge, switches to one of
 * three authorization panels (MATRIZ, NIF or SMSTOKEN) and reads the user's answer. The continue
 * button calls executeTransaction, whose response goes to processTransactionResult. From there the
 * flow shows a challenge through toggleAuthenticationMode, asks to confirm a duplicate, returns to
 * step 1 with an error, or hands the result to step 3. mAuthenticationMode is the shared state
 * that picks the visible panel and the inputs getCoordinateSet reads. Each panel caches its view
 * holder in its tag, and saveViewState with initialize(mainView, viewState) round-trips the mode,
 * the challenges and the typed digits.
 */
package pt.cgd.caixadirecta.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import pt.cgd.caixadirecta.viewstate.PrivSpaStep2ViewState;

public class PrivSpaStep2 extends PrivSpaStepGeneric {
	/**
	 * Holds the answers for one authentication round. Every field starts as "", so unused modes or
	 * panels never built give empty strings rather than null.
	 */
	public class AuthenticationCredentials {
		public String matrixPos1 = "",	matrixPos2 = "", matrixPos3 = "";
		public String nifPos1 = "", nifPos2 = "";
		public String smsToken = "";
	}
	
	/**
	 * The three authorization panels. Each one stores its view holder (MatrizViewHolder,
	 * NIFViewHolder or SMSViewHolder) in its tag from the first time it is shown.
	 */
	protected ViewGroup mMatrizAuthorization,mNifAuthorization,mSmsAuthorization;
	/**
	 * Last answers collected by executeTransaction(listener); saveViewState writes them into the
	 * saved state.
	 */
	protected AuthenticationCredentials mCredentials;
	
	/**
	 * Latest challenge received for each mode, kept so saveViewState can store it and initialize
	 * can show it again.
	 */
	protected MatrizCoordinateSet mMatrixCoordinateSet;
	protected NifCoordinateSet mNifCoordinateset;		
	
	public enum Step2Authentication
	{
		MATRIZ,
		NIF,
		SMSTOKEN;
	}

	/**
	 * Each digit input takes one character; reaching this limit fires the watchers that move focus
	 * to the next input.
	 */
	private final int AUTHENTICATION_COORDINATES_MAX_LENGTH = 1;
	
	protected OperationData mOperationData;
	
	protected ViewGroup mAuthorizationContainer,mAccountInfo,mSimulationResult;	
	
	/**
	 * Current authorization panel. initialize sets it to null, meaning no challenge has arrived
	 * yet. toggleCurrentAuthorizationVisibility switches on it directly, so its callers check for
	 * null first.
	 */
	protected Step2Authentication mAuthenticationMode = Step2Authentication.MATRIZ;
	
	/**
	 * Set by executeDuplicatedTransaction after the user confirms the duplicate warning, cleared
	 * by initialize(mainView, operationData) and carried through saved state.
	 */
	protected boolean mDuplicated=false;
	protected boolean mDMIF=false;

	public PrivSpaStep2(Context context,ViewGroup baseView,OperationType operation,int tabButtonId) {
		super(context,baseView,operation,tabButtonId);
		// Only view lookups, layout sizing and button listeners happen here; per-run state is set
		// later by initialize.
		init(context);
	}
	
	/**
	 * Does nothing until toggleSMSAuthentication has built the holder; the instanceof test alone
	 * already rejects a null tag.
	 */
	protected void clearSMSTokenInput()
	{
		Object objHolder = mSmsAuthorization.getTag();
		if(objHolder != null && objHolder instanceof SMSViewHolder)
		{
			SMSViewHolder sHolder = (SMSViewHolder)objHolder;
			sHolder.input.setText("");
		}
	}
	
	/**
	 * The flag is set before resubmitting so the new submission and any saved state see the
	 * confirmed duplicate.
	 */
	private void executeDuplicatedTransaction()
	{
		mDuplicated = true;
		
		executeTransaction();		
	}
	
	/**
	 * Shows the loader, then submits. The callback removes the task entry, passes the response
	 * through GeneralUtils.handleCommands, hides the loader and only handles a non-null result.
	 */
	private void executeTransaction()
	{
		PrivSpaStepGeneric.showLoading(mContext);
		
		executeTransaction(new ServerResponseListener() {			
			@Override
			public void taskDone(GenericServerResponse serverResponse) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesOperacaoExecucaoTask);
				
				GenericServerResponse outModel = (GenericServerResponse)GeneralUtils.handleCommands(serverResponse,mContext);

				PrivSpaStepGeneric.hideLoading(mContext);

				// With a null outModel the loader is hidden and the screen stays as it was.
				if(outModel != null)
				{
					processTransactionResult(outModel);						
				}
			}
		});
	}
	
	/**
	 * In this class the overload only records the current answers into mCredentials; being
	 * protected, it can be overridden.
	 */
	protected void executeTransaction(ServerResponseListener listener)
	{
		// Collects the credentials entered for the current authentication mode
		mCredentials = getCoordinateSet();
	}
	
	/**
	 * Picks the reader for mAuthenticationMode. With a null mode (no challenge yet) it returns
	 * fresh credentials whose fields are all "".
	 */
	protected AuthenticationCredentials getCoordinateSet()
	{	
		// Needed because a switch on a null enum throws NullPointerException.
		if(mAuthenticationMode != null)
		{
			switch(mAuthenticationMode)
			{
			case MATRIZ:
				return getMatrizCoordinates();
			case NIF:
				return getNIFCoordinates();
			case SMSTOKEN:
				return getSMSCoordinates();
				
			}
		}
		
		return new AuthenticationCredentials();
	}
	
	protected AuthenticationCredentials getMatrizCoordinates()
	{
		AuthenticationCredentials authCredentials = new AuthenticationCredentials();
		
		// The tag stays null until toggleMatrizAuthentication runs; then the fields keep their ""
		// defaults. The NIF and SMS readers below behave the same way.
		MatrizViewHolder vHolder = (MatrizViewHolder)mMatrizAuthorization.getTag();
		
		if(vHolder != null)
		{
			authCredentials.matrixPos1 = vHolder.input1.getText().toString();
			authCredentials.matrixPos2 = vHolder.input2.getText().toString();
			authCredentials.matrixPos3 = vHolder.input3.getText().toString();
		}
		return authCredentials;
	}
	
	protected AuthenticationCredentials getNIFCoordinates()
	{
		AuthenticationCredentials authCredentials = new AuthenticationCredentials();
		
		NIFViewHolder vHolder = (NIFViewHolder)mNifAuthorization.getTag();
		
		if(vHolder != null)
		{
			authCredentials.nifPos1 = vHolder.input1.getText().toString();
			authCredentials.nifPos2 = vHolder.input2.getText().toString();
		}
		return authCredentials;
	}
	
	protected AuthenticationCredentials getSMSCoordinates()
	{
		AuthenticationCredentials authCredentials = new AuthenticationCredentials();
		
		SMSViewHolder vHolder = (SMSViewHolder)mSmsAuthorization.getTag();
		
		if(vHolder != null)
		{
			authCredentials.smsToken = vHolder.input.getText().toString();
		}
		return authCredentials;
	}
	
	private void init(Context ctx)
	{
		// These lookups run once per instance; the later methods use the cached groups instead of
		// searching mInnerView again.
		mAccountInfo = (ViewGroup)mInnerView.findViewById(R.id.account_info);
		mSimulationResult = (ViewGroup)mInnerView.findViewById(R.id.transaction_info);
		mAuthorizationContainer = (ViewGroup)mInnerView.findViewById(R.id.authentication_container);
		mMatrizAuthorization = (ViewGroup)mInnerView.findViewById(R.id.matriz_authorization);			
		mNifAuthorization = (ViewGroup)mInnerView.findViewById(R.id.nif_authorization);			
		mSmsAuthorization = (ViewGroup)mInnerView.findViewById(R.id.sms_authorization);	
		
		// Tablet layout splits the usable width into two equal columns. Example: window 1280 and
		// padding 20 give screenWidth 1240 and column width 620 - 10 = 610. The buttons then get
		// back 305, spacer 305 + 20 = 325 and continue 610, which sum to 1240.
		if(LayoutUtils.isTablet(ctx))
		{
			// Integer width after removing the side padding on both edges; the later screenWidth /
			// 2 is an integer division before the float subtraction.
			int screenWidth = (int)(LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2.0F));
			((LinearLayout)mInnerView.findViewById(R.id.account_info_container)).getLayoutParams().width = (int)((screenWidth / 2) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2.0F));
			((LinearLayout)mInnerView.findViewById(R.id.transaction_info_container)).getLayoutParams().width = (int)((screenWidth / 2) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2.0F));
			
			((LinearLayout)mInnerView.findViewById(R.id.operation_step2_container)).setOrientation(LinearLayout.HORIZONTAL);
			
			// The empty column is as wide as one padding and sits between the two info columns
			// when the container is horizontal.
			mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int)mContext.getResources().getDimension(R.dimen.transf_side_padding);
			
			((CGDButton)mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
			((CGDButton)mInnerView.findViewById(R.id.back_button)).getLayoutParams().width = (int)((screenWidth / 2) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2.0F)) / 2;
			((LinearLayout)mInnerView.findViewById(R.id.empty_button)).getLayoutParams().width = ((int)((screenWidth / 2) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2.0F)) / 2) + ((int)mContext.getResources().getDimension(R.dimen.transf_side_padding));
			((CGDButton)mInnerView.findViewById(R.id.continue_button)).getLayoutParams().width = (int)((screenWidth / 2) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2.0F));
			
		}
		else
		{
			((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0.05F));
			((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0.8F));
		}
		
        // Back returns to step 1 without submitting anything.
        mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMainView.goBackToStep1();				
			}
		});
        
        // Continue submits the operation; the server's answer decides whether a challenge, a
        // duplicate prompt, an error or step 3 follows.
        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				executeTransaction();				
			}
		});
	}
	
	/**
	 * Starts a fresh run. mAuthenticationMode becomes null so the first challenge never shows an
	 * error, and the summary is shown while the authorization container is hidden.
	 */
	public void initialize(PrivCriarSpaBaseView mainView,OperationData operationData)
	{
		super.initialize(mainView);
		
		mOperationData = operationData;
		mDuplicated = false;
		
		mAuthenticationMode = null;
		
		mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.VISIBLE);
		mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.GONE);
	}
	
	/**
	 * Restores a saved step. The first initialize resets the state, then the saved duplicate flag
	 * and challenges replace the defaults.
	 */
	public void initialize(PrivCriarSpaBaseView mainView,PrivSpaStep2ViewState viewState)
	{
		initialize(mainView,viewState.getOperationData());
		
		mDuplicated = viewState.isDuplicated();
		
		mMatrixCoordinateSet = viewState.getMatrixCoordinateSet();
		mNifCoordinateset = viewState.getNifCoordinateSet();	
		
		Step2Authentication auth = viewState.getAuthenticationMode();
		
		// With no saved mode, the summary stays visible, just as in a fresh run.
		if(auth != null)
		{
			switch(auth)
			{
			case MATRIZ:
				toggleAuthenticationMode(auth,mMatrixCoordinateSet);
				break;
			case NIF:
				toggleAuthenticationMode(auth,mNifCoordinateset);
				break;
			case SMSTOKEN:
				toggleAuthenticationMode(auth, null);
				break;
			}
		}
			
		// Must run after the toggle, because toggling clears the inputs (setMatrizCoordinates,
		// setNIFCoordinates, clearSMSTokenInput); reversing the order would wipe the restored
		// digits.
		loadSavedInputs(viewState.getFields());
	}
	
	/**
	 * Matches each saved field to its input by view id. Unknown ids are skipped and a null list
	 * does nothing.
	 */
	protected void loadSavedInputs(List<InputFieldViewState> fields)
	{
		if(fields != null)
		{
			for(InputFieldViewState field : fields)
			{
				if(field.getId() == R.id.matriz_algarismo1)
				{
					field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo1));
				}
				else if(field.getId() == R.id.matriz_algarismo2)
				{
					field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo2));
				}
				else if(field.getId() == R.id.matriz_algarismo3)
				{
					field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo3));
				}		
				
				else if(field.getId() == R.id.nif_algarismo1)
				{
					field.AplyState(mNifAuthorization.findViewById(R.id.nif_algarismo1));
				}
				else if(field.getId() == R.id.nif_algarismo2)
				{
					field.AplyState(mNifAuthorization.findViewById(R.id.nif_algarismo2));
				}
				
				else if(field.getId() == R.id.sms_input)
				{
					field.AplyState(mSmsAuthorization.findViewById(R.id.sms_input));
				}
			}
		}
	}
	
	/**
	 * A non-empty message means the operation is not done: a challenge name, a duplicate warning
	 * or an error text. An empty or null message with a result means success.
	 */
	protected void processTransactionResult(GenericServerResponse resultObj)
	{
		String message = resultObj.getMessageResult();
		
		if(message != null && !message.equals(""))
		{
			Step2Authentication authentication = null;
			CoordinateSet coordinateSet = null;
			String errorMessage = null;
			
			// For a challenge, the out result carries the coordinates to ask for and an optional
			// error text from the previous attempt.
			if(message.equals("CartaoMatriz"))
			{
				authentication = Step2Authentication.MATRIZ;
				coordinateSet = (MatrizCoordinateSet)resultObj.getOutResult(); 
				errorMessage = coordinateSet.getMessage();
			}
			else if(message.equals("Nif"))
			{
				authentication = Step2Authentication.NIF;
				coordinateSet = (NifCoordinateSet)resultObj.getOutResult(); 
				errorMessage = coordinateSet.getMessage();
			}
			else if(message.equals("SmsToken"))
			{
				authentication = Step2Authentication.SMSTOKEN;
				
				// For SMSTOKEN the out result itself is the optional error text, and no coordinate
				// set is passed on.
				errorMessage = (String)resultObj.getOutResult();
			}
			else
			{
				// A null out result fails the instanceof test below, so it takes the error branch.
				Object outObj = resultObj.getOutResult();
				
				if(outObj instanceof String)
				{
					// Only "dup" opens the confirmation dialog; any other String out result leaves
					// the screen unchanged.
					if(((String)outObj).equals("dup")){
						showAlertDialog(message);						
					}
				}
				else
				{
					mMainView.goBackToStep1();
					mMainView.showError(message);
				}
			}			
			
			if(authentication != null)
			{			
				// Getting the same challenge type while it is already showing means the last
				// answer was rejected. Example: the first "CartaoMatriz" arrives with mode null,
				// so there is no error. A second one arrives with mode MATRIZ, so the error shows
				// and new coordinates replace the old.
				if(mAuthenticationMode != null && mAuthenticationMode.equals(authentication))
				{
					if(errorMessage != null)
						mMainView.showError(errorMessage);
					else
						mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
				}
				
				// Runs on every challenge, so new coordinates are filled in and the inputs are
				// emptied even after an error.
				toggleAuthenticationMode(authentication, coordinateSet);				
			}
		}
		else
		{
			// Success with a null out result leaves the screen as it is.
			if(resultObj.getOutResult() != null)
			{
				mOperationData.operationOutModel = (ResultadoOperacao)resultObj.getOutResult();
				
				mMainView.goToStep3(mOperationData);						
				mMainView.showSuccessMessage(((ResultadoOperacao)resultObj.getOutResult()).getMensagemCliente());	
			}
			
		}
	}

	
	/**
	 * Captures the duplicate flag, the last answers, the operation data, the mode and both
	 * challenges, plus the text of all six inputs, for initialize(mainView, viewState).
	 */
	@Override
	public PrivSpaStep2ViewState saveViewState() {
		PrivSpaStep2ViewState viewState = new PrivSpaStep2ViewState();
		
		viewState.setDuplicated(mDuplicated);
		viewState.setCredentials(mCredentials);
		
		viewState.setOperationData(mOperationData);
		
		viewState.setAuthenticationMode(mAuthenticationMode);		
		viewState.setMatrixCoordinateSet(mMatrixCoordinateSet);
		viewState.setNifCoordinateSet(mNifCoordinateset);
		
		// All six inputs are saved whatever the mode. findViewById is used instead of the holders,
		// so this works even for panels never shown.
		viewState.addField(new EditTextViewState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo1)));
		viewState.addField(new EditTextViewState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo2)));
		viewState.addField(new EditTextViewState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo3)));
		
		viewState.addField(new EditTextViewState((EditText)mNifAuthorization.findViewById(R.id.nif_algarismo1)));
		viewState.addField(new EditTextViewState((EditText)mNifAuthorization.findViewById(R.id.nif_algarismo2)));
		
		viewState.addField(new EditTextViewState((EditText)mSmsAuthorization.findViewById(R.id.sms_input)));
		
		
		return viewState;
	}	
	
	/**
	 * Same mode leaves visibility untouched. Otherwise the old panel is hidden (if any) and the
	 * new one shown, so at most one of the three panels is visible at a time. newAuthentication
	 * must be non-null.
	 */
	protected void setAuthorizationMode(Step2Authentication newAuthentication)
	{
		if(!newAuthentication.equals(mAuthenticationMode))
		{
			if(mAuthenticationMode != null)
				toggleCurrentAuthorizationVisibility(View.GONE);
			
			mAuthenticationMode = newAuthentication;
			
			toggleCurrentAuthorizationVisibility(View.VISIBLE);			
		}
	}
	
	/**
	 * Shows the requested coordinates and positions and empties the three inputs for a new answer.
	 * It needs the holder in the tag; without one nothing changes.
	 */
	protected void setMatrizCoordinates(MatrizCoordinateSet coordinateset)
	{
		Object objHolder = mMatrizAuthorization.getTag();
		if(objHolder != null && objHolder instanceof MatrizViewHolder)
		{
			MatrizViewHolder vHolder = (MatrizViewHolder)objHolder;
			vHolder.coordinate1.setText(coordinateset.getCoordinate1());
			vHolder.coordinate2.setText(coordinateset.getCoordinate2());
			vHolder.coordinate3.setText(coordinateset.getCoordinate3());
			
			vHolder.position1.setText(coordinateset.getPosition1());
			vHolder.position2.setText(coordinateset.getPosition2());
			vHolder.position3.setText(coordinateset.getPosition3());
			
			vHolder.input1.setText("");
			vHolder.input2.setText("");
			vHolder.input3.setText("");
		}
	}
	
	protected void setNIFCoordinates(NifCoordinateSet coordinateset)
	{
		Object objHolder = mNifAuthorization.getTag();
		
		if(objHolder != null && objHolder instanceof NIFViewHolder)
		{
			NIFViewHolder vHolder = (NIFViewHolder)objHolder;
			
			// The symbol from the string resources is appended to each position label.
			String symbol = Literals.getStringResourceByName(mInnerView.getContext(), "nif.position.symbol");
			
			vHolder.position1.setText(coordinateset.getPosition1() + symbol);
			vHolder.position2.setText(coordinateset.getPosition2() + symbol);
			
			vHolder.input1.setText("");
			vHolder.input2.setText("");
		}
	}
	
	/**
	 * Continue resubmits with the duplicate flag set. Cancel hides the current panel (if a
	 * challenge was showing) and goes back to step 1.
	 */
	protected void showAlertDialog(String message)
	{
        Context context = mInnerView.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);

        builder.setPositiveButton(Literals.getLabel(context, "botao.continuar"),new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int pos) 
           {
        	   executeDuplicatedTransaction();
           }
        });
        
        builder.setNegativeButton(Literals.getLabel(context, "botao.cancelar"), new DialogInterface.OnClickListener() 
        {
           public void onClick(DialogInterface dialog, int which) 
           {
        	   // The guard is needed because toggleCurrentAuthorizationVisibility switches on
        	   // mAuthenticationMode and would throw on null.
        	   if (mAuthenticationMode != null) toggleCurrentAuthorizationVisibility(View.GONE);
        	   mMainView.goBackToStep1();
           }
        });

        AlertDialog alert = builder.create();
        alert.show();
	}
	
	/**
	 * Shows the panel for mode with the given challenge, then swaps the summary container for the
	 * authorization container. mode must be non-null, and coordinateSet must match its type.
	 */
	protected void toggleAuthenticationMode(Step2Authentication mode, CoordinateSet coordinateSet)
	{			
		switch(mode)
		{
		case MATRIZ:
			toggleMatrizAuthentication((MatrizCoordinateSet)coordinateSet);
			break;
		case NIF:
			toggleNifAuthentication((NifCoordinateSet)coordinateSet);
			break;
		case SMSTOKEN:
			toggleSMSAuthentication();
			break;
		}
		
		mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.GONE);
		mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Applies visibility to the panel for the current mode. Callers ensure mAuthenticationMode is
	 * non-null.
	 */
	protected void toggleCurrentAuthorizationVisibility(int visibility)
	{
		switch(mAuthenticationMode)
		{
		case MATRIZ:
			mMatrizAuthorization.setVisibility(visibility);
			break;
		case NIF:
			mNifAuthorization.setVisibility(visibility);
			break;
		case SMSTOKEN:
			mSmsAuthorization.setVisibility(visibility);
			break;
		}
	}

	/**
	 * Stores the challenge for saving, builds the holder and listeners on first use, sets the
	 * description, makes the panel current and fills the coordinates.
	 */
	protected void toggleMatrizAuthentication(MatrizCoordinateSet coordinateset)
	{
		mMatrixCoordinateSet = coordinateset;
		
		MatrizViewHolder auxHolder = (MatrizViewHolder)mMatrizAuthorization.getTag();
							
		// The holder is built only once per panel, so watchers and focus listeners are not stacked
		// when challenges repeat.
		if(auxHolder == null)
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
			
			// The tag must be set here because setMatrizCoordinates at the end reads it; without
			// it the coordinates would never be shown.
			mMatrizAuthorization.setTag(vHolder);

			final EditText coordinateInput2 = vHolder.input2;
			final EditText coordinateInput3 = vHolder.input3;			
			
			// Move focus to the next digit once one is typed
			vHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input1,AUTHENTICATION_COORDINATES_MAX_LENGTH,false) {				
				@Override
				protected void LimitReached() {
					coordinateInput2.requestFocus();					
				}
			});
			
			vHolder.input2.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input2,AUTHENTICATION_COORDINATES_MAX_LENGTH,false) {				
				@Override
				protected void LimitReached() {
					coordinateInput3.requestFocus();					
				}
			});
			
			// When input2 gains focus, input1 is rewritten with its own text, which fires input1's
			// text watchers again. input3 does the same for input2.
			vHolder.input2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus)
					{
						vHolder.input1.setText("" + vHolder.input1.getText());
					}		
				}
			});
			
			vHolder.input3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus)
					{
						vHolder.input2.setText("" + vHolder.input2.getText());
					}						
				}
			});
		}
		
        TextView mAuthDescription = (TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description);
		
		mAuthDescription.setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.matriz"));
        
		setAuthorizationMode(Step2Authentication.MATRIZ);

        
        // Filled after the holder exists and the panel is current, and it clears the inputs on
        // every call.
        setMatrizCoordinates(coordinateset);
	}
	
	/**
	 * Same pattern as the MATRIZ panel with two inputs; only input1 moves focus onward, to input2.
	 */
	protected void toggleNifAuthentication(NifCoordinateSet coordinateSet)
	{
		mNifCoordinateset = coordinateSet;
	
		
		NIFViewHolder auxHolder = (NIFViewHolder)mNifAuthorization.getTag();
		
		if(auxHolder == null)
		{
			auxHolder = new NIFViewHolder();
			
			auxHolder.position1 = (TextView)mNifAuthorization.findViewById(R.id.nif_position1);
			auxHolder.position2 = (TextView)mNifAuthorization.findViewById(R.id.nif_position2);
			
			auxHolder.input1 = (EditText)mNifAuthorization.findViewById(R.id.nif_algarismo1);
			auxHolder.input2 = (EditText)mNifAuthorization.findViewById(R.id.nif_algarismo2);
			
			mNifAuthorization.setTag(auxHolder);			

			final EditText coordinateInput2 = auxHolder.input2;
			
			auxHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(auxHolder.input1,AUTHENTICATION_COORDINATES_MAX_LENGTH,false) {				
				@Override
				protected void LimitReached() {
					coordinateInput2.requestFocus();					
				}
			});			
		}
		
        TextView mAuthDescription = (TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description);
		
		mAuthDescription.setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.nif"));
        
		setAuthorizationMode(Step2Authentication.NIF);
		
        setNIFCoordinates(coordinateSet);		
	}
	
	/**
	 * No challenge data is needed. The holder is built on first use and the token input is emptied
	 * each time the panel is toggled.
	 */
	protected void toggleSMSAuthentication()
	{
		SMSViewHolder auxHolder = (SMSViewHolder)mSmsAuthorization.getTag();
		
		if(auxHolder == null)
		{
			auxHolder = new SMSViewHolder();
			auxHolder.input = (EditText)mSmsAuthorization.findViewById(R.id.sms_input);
			
			mSmsAuthorization.setTag(auxHolder);
		}
		
        TextView mAuthDescription = (TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description);
		
		mAuthDescription.setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.smsToken"));
        
		setAuthorizationMode(Step2Authentication.SMSTOKEN);		
		
		clearSMSTokenInput();
	}
	
	/**
	 * Cached views of the MATRIZ panel, kept in its tag: the coordinate and position labels shown
	 * and the three one-digit answer inputs.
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
	
	/**
	 * Cached views of the NIF panel: the two position labels and their one-digit inputs.
	 */
	private class NIFViewHolder
	{
		public TextView position1;
		public TextView position2;
		
		public EditText input1;
		public EditText input2;
	}
	
	/**
	 * Cached token input of the SMSTOKEN panel.
	 */
	private class SMSViewHolder
	{
		public EditText input;
	}
	
}
