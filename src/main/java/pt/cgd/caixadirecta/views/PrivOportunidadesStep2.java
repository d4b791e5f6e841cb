/*
 * Runs the second step of an operation: it shows the account and simulation summaries, then sends
 * the operation and handles the server's reply. When the server asks for a challenge, it shows one
 * of three authorization panels: matrix card digits, NIF digits or an SMS token. The request step
 * reads the typed credentials from whichever panel mAuthenticationMode marks as active.
 * processTransactionResult then either shows another challenge, asks whether to repeat a
 * duplicate, returns to step 1 with an error, or moves on to step 3. Each panel's views are looked
 * up once and cached in a holder stored as that panel's tag. saveViewState and
 * initialize(mainView, viewState) round-trip the mode, the coordinate sets and the typed inputs.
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
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesStep2ViewState;

/**
 * mInnerView, mContext and mMainView, along with the loading helpers, come from
 * PrivOportunidadesStepGeneric, so init can only run after the superclass constructor has set them
 * up.
 */
public class PrivOportunidadesStep2 extends PrivOportunidadesStepGeneric {

	/**
	 * init is called after super so that mInnerView already holds the inflated layout when the
	 * containers are looked up.
	 */
	public PrivOportunidadesStep2(Context context, ViewGroup rootView, OperationType operationType, int innerView) {
		super(context, rootView, operationType, innerView);
		init(context);
	}
	
	/**
	 * Identifies which authorization panel is currently visible, and it is the value stored in and
	 * restored from the view state.
	 */
	public enum Step2Authentication {
		MATRIZ,
		NIF,
		SMSTOKEN
	}
	
	/**
	 * Caches the matrix panel's views; an instance is set as mMatrizAuthorization's tag, and a
	 * null tag means the panel has not been prepared yet.
	 */
	private class MatrizViewHolder {
		public TextView coordinate1, coordinate2, coordinate3;
		public TextView position1, position2, position3;
		public EditText input1, input2, input3;
	}
	
	private class NIFViewHolder {
		public TextView position1, position2;
		public EditText input1, input2;
	}
	
	private class SMSViewHolder {
		public EditText input;
	}
	
	/**
	 * Every field starts as an empty string, so the fields of modes that were not active stay ""
	 * rather than null. Each getter fills only its own mode's fields.
	 */
	public class AuthenticationCredentials {
		public String matrixPos1 = "";
		public String matrixPos2 = "";
		public String matrixPos3 = "";
		public String nifPos1 = "";
		public String nifPos2 = "";
		public String smsToken = "";
	}
	
	/**
	 * Each coordinate input holds one character; reaching that length moves focus to the next
	 * input.
	 */
	private final int AUTHENTICATION_COORDINATES_MAX_LENGTH = 1;
	
	protected ViewGroup mAccountInfo; 
	protected ViewGroup mSimulationResult;
	protected ViewGroup mAuthorizationContainer;
	protected ViewGroup mMatrizAuthorization;
	protected ViewGroup mNifAuthorization;
	protected ViewGroup mSmsAuthorization;
	protected OperationData mOperationData;
	/**
	 * The MATRIZ default is overwritten with null by initialize, so after initialization a null
	 * value means no panel is shown.
	 */
	protected Step2Authentication mAuthenticationMode = Step2Authentication.MATRIZ;
	protected AuthenticationCredentials mCredentials;
	protected MatrizCoordinateSet mMatrixCoordinateSet;
	protected NifCoordinateSet mNifCoordinateset;
	
	/**
	 * Set to true only after the user confirms a duplicate operation. It is reset by initialize
	 * and carried through the view state.
	 */
	protected boolean mDuplicated = false;
	protected boolean mDMIF = false;
	
	private void init(Context context) {
		mAccountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);
		mSimulationResult = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
		mAuthorizationContainer = (ViewGroup) mInnerView.findViewById(R.id.authentication_container);
		mMatrizAuthorization = (ViewGroup) mInnerView.findViewById(R.id.matriz_authorization);
		mNifAuthorization = (ViewGroup) mInnerView.findViewById(R.id.nif_authorization);
		mSmsAuthorization = (ViewGroup) mInnerView.findViewById(R.id.sms_authorization);

		
		
		if (LayoutUtils.isTablet(context)){
			// Tablet widths: elementWidth is the window width minus padding on both sides. With a
			// 1280 window and 40 padding, elementWidth is 1200 and each box gets 600-20=580. The
			// back button gets 290, the empty button 290+40=330 and continue 580, which adds up to
			// 1200.
			int elementWidth = (int)((LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding)*2)));
			((LinearLayout) (mInnerView.findViewById(R.id.account_info_container))).getLayoutParams().width = (int) (elementWidth/2-mContext.getResources().getDimension(R.dimen.transf_side_padding)/2);
			((LinearLayout) (mInnerView.findViewById(R.id.transaction_info_container))).getLayoutParams().width = (int) (elementWidth/2-mContext.getResources().getDimension(R.dimen.transf_side_padding)/2);
			
			//Tablet: puts both boxes in the same line
			((LinearLayout) (mInnerView.findViewById(R.id.operation_step2_container))).setOrientation(LinearLayout.HORIZONTAL);
			// The spacer column takes one padding, so the two boxes and the gap fill the row:
			// 580+40+580.
			mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int) (mContext.getResources().getDimension(R.dimen.transf_side_padding));
			
			((CGDButton) mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext,"botao.voltar")); 
			
			((CGDButton) mInnerView.findViewById(R.id.back_button)).getLayoutParams().width = 
					(int) (elementWidth/2-mContext.getResources().getDimension(R.dimen.transf_side_padding)/2)/2;
			
			((LinearLayout) (mInnerView.findViewById(R.id.empty_button))).getLayoutParams().width = 
					(int) (elementWidth/2-mContext.getResources().getDimension(R.dimen.transf_side_padding)/2)/2+
						(int)mContext.getResources().getDimension(R.dimen.transf_side_padding);
					
			((CGDButton) mInnerView.findViewById(R.id.continue_button)).getLayoutParams().width = 
					(int) ((elementWidth/2-mContext.getResources().getDimension(R.dimen.transf_side_padding)/2));
			
		} else {	
			((LinearLayout) (mInnerView.findViewById(R.id.empty_button))).setLayoutParams(
					new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,0.05f));
			
			((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(
					new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,0.8f));
			
		}

		// Back always returns to step 1, whether or not a challenge panel is showing.
		mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mMainView.goBackToStep1();
			}
		});

		// Continue sends the operation. The same path is used to answer a challenge, because
		// executeTransaction reads whichever panel is active.
		mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {				
				executeTransaction();
			}
		});
	}
	
	/**
	 * Prepares the step for a new operation: it sets the main view through super, stores the
	 * operation data, clears the duplicate flag and returns to the summary stage.
	 */
	public void initialize(PrivOportunidadesBaseView mainView, OperationData operationData) {
		super.initialize(mainView);
		mOperationData = operationData;
		mDuplicated = false;
		// Any panel still shown is hidden first. The mode is then cleared so that the next
		// setAuthorizationMode always counts as a change: nothing more is hidden, and the chosen
		// panel is shown even if it matches the field's default.
		if (mAuthenticationMode != null) toggleCurrentAuthorizationVisibility(View.GONE);
		mAuthenticationMode = null;
		
		// The step always starts on the summary container; the authorization container only
		// appears once toggleAuthenticationMode runs after the server asks for a challenge.
		mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.VISIBLE);
		mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.GONE);
	}
	
	/**
	 * Restores in a fixed order. A plain initialize first leaves the mode null, then the saved
	 * mode is re-applied, and the saved input texts are loaded last. That order matters because
	 * toggleMatrizAuthentication and the other toggles clear the inputs, so loading the texts
	 * earlier would lose them.
	 */
	public void initialize(PrivOportunidadesBaseView mainView, PrivOportunidadesStep2ViewState viewState) {
		initialize(mainView, viewState.getOperationData());
		
		mDuplicated = viewState.isDuplicated();
		mMatrixCoordinateSet = viewState.getMatrixCoordinateSet();
		mNifCoordinateset = viewState.getNifCoordinateSet(); 
		Step2Authentication auth = viewState.getAuthenticationMode();
		if (auth != null) {
			switch(auth) {
			// The coordinate set passed must match the mode, because toggleAuthenticationMode
			// casts it. SMSTOKEN needs none.
			case MATRIZ: toggleAuthenticationMode(auth, mMatrixCoordinateSet); break;
			case NIF: toggleAuthenticationMode(auth, mNifCoordinateset); break;
			case SMSTOKEN: toggleAuthenticationMode(auth, null); break;
			}		
		}
		
		loadSavedInputs(viewState.getFields());
	}

	/**
	 * Each saved field is matched to its EditText by id. Unknown ids are skipped, and a null list
	 * does nothing.
	 */
	protected void loadSavedInputs(List<InputFieldViewState> fields) {
		if (fields != null) {
			for(InputFieldViewState field : fields) {
				if(field.getId() == R.id.matriz_algarismo1) field.AplyState((EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo1));
				else if(field.getId() == R.id.matriz_algarismo2) field.AplyState((EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo2));
				else if(field.getId() == R.id.matriz_algarismo3) field.AplyState((EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo3));
				else if(field.getId() == R.id.nif_algarismo1) field.AplyState((EditText) mNifAuthorization.findViewById(R.id.nif_algarismo1));
				else if(field.getId() == R.id.nif_algarismo2) field.AplyState((EditText) mNifAuthorization.findViewById(R.id.nif_algarismo2));
				else if(field.getId() == R.id.sms_input) field.AplyState((EditText) mSmsAuthorization.findViewById(R.id.sms_input));	
			}
		}			
	}
	
	/**
	 * All six inputs are saved whatever the mode. mCredentials is whatever the last send captured
	 * and is null before the first one.
	 */
	public PrivOportunidadesStep2ViewState saveViewState() {
		PrivOportunidadesStep2ViewState viewState = new PrivOportunidadesStep2ViewState();
		viewState.setDuplicated(mDuplicated);
		viewState.setCredentials(mCredentials);
		viewState.setOperationData(mOperationData);
		viewState.setAuthenticationMode(mAuthenticationMode);
		viewState.setMatrixCoordinateSet(mMatrixCoordinateSet);
		viewState.setNifCoordinateSet(mNifCoordinateset);
		viewState.addField(new EditTextViewState( (EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo1)));
		viewState.addField(new EditTextViewState( (EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo2)));
		viewState.addField(new EditTextViewState( (EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo3)));
		viewState.addField(new EditTextViewState( (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo1)));
		viewState.addField(new EditTextViewState( (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo2)));
		viewState.addField(new EditTextViewState( (EditText) mSmsAuthorization.findViewById(R.id.sms_input)));		
		return viewState;
	}
	
	/**
	 * Prepares the panel for the mode, then swaps the summary for the authorization container. A
	 * coordinate set of the wrong subtype for the mode would fail the cast.
	 */
	protected void toggleAuthenticationMode(Step2Authentication mode, CoordinateSet coordinate) {
		switch (mode) {
			case MATRIZ: toggleMatrizAuthentication((MatrizCoordinateSet)coordinate); break;
			case NIF: toggleNifAuthentication((NifCoordinateSet) coordinate); break;
			case SMSTOKEN: toggleSMSAuthentication(); break;
		}
		
		mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.GONE);
		mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.VISIBLE);
	}
	
	/**
	 * The set is stored before the holder exists, so saveViewState keeps it even if setup stops
	 * partway.
	 */
	protected void toggleMatrizAuthentication(MatrizCoordinateSet coordinateset) {
		
		mMatrixCoordinateSet = coordinateset;
		
		MatrizViewHolder auxHolder = (MatrizViewHolder) mMatrizAuthorization.getTag();
		// The holder and listeners are built only on the first call; later calls reuse them, so
		// watchers and focus listeners are never added twice.
		if (auxHolder == null) {
			final MatrizViewHolder vHolder = new MatrizViewHolder();
			vHolder.coordinate1 = (TextView) mMatrizAuthorization.findViewById(R.id.matriz_coordenada1);
			vHolder.coordinate2 = 	(TextView) mMatrizAuthorization.findViewById(R.id.matriz_coordenada2);
			vHolder.coordinate3 = (TextView) mMatrizAuthorization.findViewById(R.id.matriz_coordenada3);
			vHolder.position1 = (TextView) mMatrizAuthorization.findViewById(R.id.matriz_posicao1);
			vHolder.position2 = (TextView) mMatrizAuthorization.findViewById(R.id.matriz_posicao2);
			vHolder.position3 = (TextView) mMatrizAuthorization.findViewById(R.id.matriz_posicao3);
			vHolder.input1 = (EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo1);
			vHolder.input2 = (EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo2);
			vHolder.input3 = (EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo3);
			mMatrizAuthorization.setTag(vHolder);		
			
			// These final copies let the anonymous watchers reach the next inputs.
			final EditText coordinateInput2 = vHolder.input2;
			final EditText coordinateInput3 = vHolder.input3;
			// Typing the one allowed character in input1 moves focus to input2, and input2
			// likewise moves to input3. input3 has no watcher, so focus stays on the last digit.
			vHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false){
				@Override
				protected void LimitReached(){
					coordinateInput2.requestFocus();
				}
			});
			
			vHolder.input2.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input2, AUTHENTICATION_COORDINATES_MAX_LENGTH, false){
				@Override
				protected void LimitReached(){
					coordinateInput3.requestFocus();
				}
			});
			
			vHolder.input2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				public void onFocusChange(View v, boolean hasFocus) {
					// Setting input1's text to its own content makes Android run input1's text
					// watchers again on the same text whenever input2 gains focus. input3 does the
					// same for input2.
					if (hasFocus) vHolder.input1.setText(vHolder.input1.getText() + "");
				}
			});
			
			vHolder.input3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) vHolder.input2.setText(vHolder.input2.getText() + "");
				}
			});
		}
		
		((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals.getStringResourceByName(mInnerView.getContext(),"pt.itsector.components.text.matriz"));
		// The mode switch runs before the coordinates are filled in. setMatrizCoordinates writes
		// the new labels and empties all three inputs, so each challenge starts blank.
		setAuthorizationMode(Step2Authentication.MATRIZ);
		setMatrizCoordinates(coordinateset);		
	}
	
	protected void toggleSMSAuthentication() {
		// Same lazy holder as the other panels; the SMS panel needs no focus chaining because it
		// has a single input.
		SMSViewHolder auxHolder = (SMSViewHolder) mSmsAuthorization.getTag();
		if (auxHolder == null) 
		{
			auxHolder = new SMSViewHolder();
			auxHolder.input = (EditText) mSmsAuthorization.findViewById(R.id.sms_input);
			mSmsAuthorization.setTag(auxHolder);
		}
		
		((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).
			setText(Literals.getStringResourceByName(mInnerView.getContext(),"pt.itsector.components.text.smsToken")); 
		setAuthorizationMode(Step2Authentication.SMSTOKEN);
		// The token input is emptied each time, so a repeated SMS challenge never resends an old
		// token.
		clearSMSTokenInput();
	}
	
	/**
	 * Only input1 gets a watcher; after its single character, focus moves to input2, which is the
	 * last NIF input.
	 */
	protected void toggleNifAuthentication(final NifCoordinateSet coordinateSet) {
		mNifCoordinateset = (NifCoordinateSet) coordinateSet;
		
		NIFViewHolder auxHolder = (NIFViewHolder) mNifAuthorization.getTag();
		if (auxHolder == null) {
			auxHolder = new NIFViewHolder();
			auxHolder.position1 = (TextView) mNifAuthorization.findViewById(R.id.nif_position1);
			auxHolder.position2 = (TextView) mNifAuthorization.findViewById(R.id.nif_position2);
			auxHolder.input1 = (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo1);
			auxHolder.input2 = (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo2);
			mNifAuthorization.setTag(auxHolder);	
			
			final EditText coordinateInput2 = auxHolder.input2;
			
			auxHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(auxHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false){
				@Override
				protected void LimitReached(){
					coordinateInput2.requestFocus();
				}
			});		
		}
		
		((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals.getStringResourceByName(mInnerView.getContext(),"pt.itsector.components.text.nif"));
		setAuthorizationMode(Step2Authentication.NIF);
		setNIFCoordinates(coordinateSet);		
	}
	
	protected void setAuthorizationMode(Step2Authentication newAuthentication) {
		// Works only on a real change. For example, if NIF is shown and MATRIZ is requested, the
		// NIF panel is hidden and the matrix panel is shown, while asking for the current mode
		// again changes nothing. newAuthentication must not be null, since equals is called on it.
		if (!newAuthentication.equals(mAuthenticationMode)) {
			if (mAuthenticationMode != null) toggleCurrentAuthorizationVisibility(View.GONE);
			mAuthenticationMode = newAuthentication;
			toggleCurrentAuthorizationVisibility(View.VISIBLE);
		}		
	}
	
	/**
	 * mAuthenticationMode must not be null here, because the switch on a null enum throws; every
	 * caller checks this first.
	 */
	protected void toggleCurrentAuthorizationVisibility(int visibility) {
		switch (mAuthenticationMode) {
			case MATRIZ: mMatrizAuthorization.setVisibility(visibility); break;
			case NIF: mNifAuthorization.setVisibility(visibility); break;
			case SMSTOKEN: mSmsAuthorization.setVisibility(visibility); break;
		}
	}
	
	protected void setMatrizCoordinates(MatrizCoordinateSet coordinateset) {
		Object holder = mMatrizAuthorization.getTag();
		// Does nothing until toggleMatrizAuthentication has created the holder. Once it exists,
		// coordinateset must not be null.
		if (holder != null && holder instanceof MatrizViewHolder) {
			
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
	
	protected void setNIFCoordinates(NifCoordinateSet coordinateset) {
		Object holder = mNifAuthorization.getTag();
		if (holder != null && holder instanceof NIFViewHolder) {
			// Each NIF position label is the server's position followed by the symbol from
			// resources.
			String symbol = Literals.getStringResourceByName(mInnerView.getContext(), "nif.position.symbol");
			
			((NIFViewHolder)holder).position1.setText(coordinateset.getPosition1()+symbol);
			((NIFViewHolder)holder).position2.setText(coordinateset.getPosition2()+symbol);
			((NIFViewHolder)holder).input1.setText("");
			((NIFViewHolder)holder).input2.setText("");
		}
	}
	
	protected void clearSMSTokenInput() {
		Object holder = mSmsAuthorization.getTag();
		if (holder != null && holder instanceof SMSViewHolder) {
			((SMSViewHolder)holder).input.setText("");
		}
	}
	
	/**
	 * Returns only the active mode's inputs; with no mode, every field is an empty string.
	 */
	protected AuthenticationCredentials getCoordinateSet() {
		if (mAuthenticationMode != null) {
			switch (mAuthenticationMode) {
				case MATRIZ: return getMatrizCoordinates();
				case NIF: return getNIFCoordinates();	
				case SMSTOKEN: return getSMSCoordinates();
			}
		}
		return new AuthenticationCredentials();
	}
	
	protected AuthenticationCredentials getMatrizCoordinates() {
		AuthenticationCredentials authCredentials = new AuthenticationCredentials();
		
		MatrizViewHolder vHolder = (MatrizViewHolder) mMatrizAuthorization.getTag();
		// If the panel was never prepared, the credentials keep their empty strings instead of
		// failing; the NIF and SMS getters do the same.
		if (vHolder != null) {
			authCredentials.matrixPos1 = vHolder.input1.getText().toString();
			authCredentials.matrixPos2 = vHolder.input2.getText().toString();
			authCredentials.matrixPos3 = vHolder.input3.getText().toString();
		}
		
		return authCredentials;
	}
	
	protected AuthenticationCredentials getNIFCoordinates() {
		AuthenticationCredentials authCredentials = new AuthenticationCredentials();
		
		NIFViewHolder vHolder = (NIFViewHolder) mNifAuthorization.getTag();
		if (vHolder != null) {
			authCredentials.nifPos1 = vHolder.input1.getText().toString();
			authCredentials.nifPos2 = vHolder.input2.getText().toString();
		}		
		return authCredentials;
	}
	
	protected AuthenticationCredentials getSMSCoordinates() {
		AuthenticationCredentials authCredentials = new AuthenticationCredentials();
		
		SMSViewHolder vHolder = (SMSViewHolder) mSmsAuthorization.getTag();
		if (vHolder != null) {
			authCredentials.smsToken = vHolder.input.getText().toString();
		}		
		return authCredentials;		
	}
	
	private void executeDuplicatedTransaction() {
		// The flag stays true until the next initialize, so a later retry of the same operation
		// still carries it.
		mDuplicated = true;
		executeTransaction();
	}
	
	private void executeTransaction() {
		// The loading indicator is hidden inside the callback, after the task is unregistered and
		// GeneralUtils.handleCommands has processed the reply. When handleCommands returns null,
		// nothing further happens.
		showLoading(mContext);
		
		executeTransaction(new ServerResponseListener() { 
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesOperacaoExecucaoTask);
				GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
				
				hideLoading(mContext);
				
				if (outModel != null) { 
					processTransactionResult(outModel);
				}
			}
		});
	}
	
	/**
	 * A non-empty message means the server wants a challenge or is reporting a problem, while a
	 * null or empty message means the operation went through.
	 */
	protected void processTransactionResult(GenericServerResponse resultObj) {
		
		String message = resultObj.getMessageResult();
		
		if(message!=null && !message.equals("")){
			
			Step2Authentication authentication = null;
			CoordinateSet coordinateSet = null;
	    	String errorMessage = null;
	    	
	    	//If "message" is not null, it has the name of the object containing 
	    	//the coordinates or SMS modes sent by the server, it decides which view to create and display
	    	if(message.equals("CartaoMatriz")){
	    		authentication = Step2Authentication.MATRIZ;
	    		// For matrix and NIF challenges, the out result is the coordinate set, and its
	    		// message carries any error text for a rejected attempt.
	    		coordinateSet = (MatrizCoordinateSet) resultObj.getOutResult();
	    		errorMessage = coordinateSet.getMessage();
	    	}else if (message.equals("Nif")) {
	    		authentication = Step2Authentication.NIF;
	    		coordinateSet = (NifCoordinateSet) resultObj.getOutResult();
	    		errorMessage = coordinateSet.getMessage();
	    	}else if (message.equals("SmsToken")){
	    		authentication = Step2Authentication.SMSTOKEN;
	    		// For SMS, the out result is the error text itself, and no coordinate set is
	    		// passed on.
	    		errorMessage = (String) resultObj.getOutResult();
	    	}else{
	    		
	    		//Process the message that come from the server
	    		//and warn the user accordingly
	    		Object outObj = resultObj.getOutResult();
	    		// A String result of "dup" asks the user to confirm a duplicate, and other strings
	    		// are ignored. Any non-String result sends the user back to step 1 with the
	    		// message shown as an error.
	    		if(outObj instanceof String) {
	    			if (outObj.equals("dup")){
	    				showAlertDialog(message);
	    			}
	    		} else {
	    			mMainView.goBackToStep1();
	    			mMainView.showError(message);
	    		}
	    	}
	    	
	    	if (authentication != null) {
	    		// An error is shown only when the same mode is already active, which means the
	    		// previous answer was rejected. For example, with MATRIZ showing and
	    		// "CartaoMatriz" returned again, the error appears along with the new coordinates.
	    		// A first challenge appears without an error.
	    		if (mAuthenticationMode != null && mAuthenticationMode.equals(authentication)) {
	    			if (errorMessage != null) {
	    				mMainView.showError(errorMessage);
	    				
	    			} else { 
	    				mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
	    			}
	    		}
	    		
	    		//Toggles between error states of Matriz, Nif and SMS modes
	    		toggleAuthenticationMode(authentication, coordinateSet);  
	    	}
		}else{
			// Success needs a non-null out result; otherwise the step stays as it is, with loading
			// already hidden.
			if (resultObj.getOutResult() != null) {
				//Operation was well done

				mOperationData.operationOutModel = (ResultadoOperacao) resultObj.getOutResult();
			
				// The result is stored in mOperationData before goToStep3, so step 3 receives it.
				mMainView.goToStep3(mOperationData);
				mMainView.showSuccessMessage(((ResultadoOperacao) resultObj.getOutResult()).getMensagemCliente()); 
			}
		}
	}
	
	protected void executeTransaction(ServerResponseListener listener) {
		// The credentials are captured from the active panel at send time and kept in
		// mCredentials, which saveViewState also stores.
		mCredentials = getCoordinateSet();
	}
	
	/**
	 * Continue re-sends with mDuplicated set. Cancel hides the active panel and returns to step 1.
	 */
	protected void showAlertDialog(String message) {
    	Context context = mInnerView.getContext();  

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(Literals.getLabel(context, "botao.continuar"), new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int pos) {
				executeDuplicatedTransaction(); 
			}
		});
        builder.setNegativeButton(Literals.getLabel(context, "botao.cancelar"), new DialogInterface.OnClickListener() {

			
			public void onClick(DialogInterface dialog, int which) {
				// The null check is needed because toggleCurrentAuthorizationVisibility switches
				// on the mode.
				if (mAuthenticationMode != null) toggleCurrentAuthorizationVisibility(View.GONE);
				mMainView.goBackToStep1();
			}
		});

        AlertDialog alert = builder.create();
        alert.show();
    } 
	
}
