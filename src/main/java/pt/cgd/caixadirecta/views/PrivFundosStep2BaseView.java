/*
 * Drives the second step of a fund operation. It shows the account and simulation summary, submits
 * the operation, and then reacts to the server's reply in one of three ways: it moves to step 3,
 * asks the user to confirm a DMIF or duplicated operation, or switches to one of three
 * authentication challenges (matrix card, NIF digits, SMS token). Pressing continue runs
 * executeTransaction(), which records the credentials typed into the active challenge panel and
 * routes the reply to processTransactionResult. The current challenge is kept in
 * mAuthenticationMode, and each challenge panel stores a lazily built view holder as its tag,
 * which the getters, setters and clear methods read back. saveViewState and the view-state
 * initialize let the step, its challenge and the typed digits survive recreation of the view.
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
import pt.cgd.caixadirecta.viewstate.PrivFundosOperarStep2ViewState;

/**
 * This class provides the base UI Logic for the Fundos operation step 2 view
 * Only the platform specific UI declarations should be left to handle, which are done on inheriting classes.
 * 
 */
public class PrivFundosStep2BaseView extends PrivFundosStepGeneric {

	/**
	 * Each matrix or NIF coordinate field takes one character; when that limit is reached, the
	 * CharLimiterTextWatcher hook moves focus to the next field.
	 */
	private final int AUTHENTICATION_COORDINATES_MAX_LENGTH = 1;
	
	/**
	 * Selects which challenge panel is shown. A null mAuthenticationMode means no challenge has
	 * been requested yet, which is the state right after initialize.
	 */
	public static enum Step2Authentication {
		MATRIZ,
		NIF,
		SMSTOKEN;
	};
	
	protected OperationData mOperationData;
	protected Step2Authentication mAuthenticationMode;
	/**
	 * mDuplicated and mDMIF are raised just before a resubmission that the user confirmed in a
	 * dialog; initialize clears mDuplicated, and a restored view state sets it back.
	 */
	protected boolean mDuplicated = false;
	protected boolean mDMIF = false;
	
	/**
	 * Credentials recorded on the last submit; saveViewState stores them.
	 */
	protected AuthenticationCredentials mCredentials;

	/**
	 * Coordinate sets last received from the server, kept so that saveViewState and the view-state
	 * initialize can rebuild the same challenge.
	 */
	protected MatrizCoordinateSet mMatrixCoordinateSet;
	protected NifCoordinateSet mNifCoordinateset;
	
	protected ViewGroup mAccountInfo;
	protected ViewGroup mSimulationResult;
	protected ViewGroup mAuthorizationContainer;
	/**
	 * The three challenge panels inside mAuthorizationContainer. setAuthorizationMode hides the
	 * previous one before showing the next, and each panel's tag holds its view holder once its
	 * mode has been toggled.
	 */
	protected ViewGroup mMatrizAuthorization;
	protected ViewGroup mNifAuthorization;
	protected ViewGroup mSmsAuthorization;
	
	/**
	 * Every field starts as an empty string, so a getter that finds no holder, and every mode not
	 * in use, yields empty values rather than null.
	 */
	public class AuthenticationCredentials {
		public String matrixPos1="";
		public String matrixPos2="";
		public String matrixPos3="";
		
		public String nifPos1="";
		public String nifPos2="";
		
		public String smsToken="";
	};

	/**
	 * The view holders cache a panel's child views; each is created on the first toggle of its
	 * mode and stored as that panel's tag.
	 */
	private class NIFViewHolder {
		public TextView position1;
		public TextView position2;
		public EditText input1;
		public EditText input2;
	}
	
	private class MatrizViewHolder {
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
	
	private class SMSViewHolder {
        public EditText input;
    }
	
	/**
	 * initialize later replaces the MATRIZ default set here with null.
	 */
	public PrivFundosStep2BaseView(Context context, ViewGroup rootLayout, OperationType _menu) {
		super(context, rootLayout, _menu);
		mAuthenticationMode = Step2Authentication.MATRIZ;
	}
	
	/**
	 * Checks the type because the panel tag is null until toggleSMSAuthentication has run; with no
	 * holder there is nothing to clear.
	 */
	protected void clearSMSTokenInput() {
        Object holder = mSmsAuthorization.getTag();
        if (holder == null || !(holder instanceof SMSViewHolder)) {
            return;
        }

        ((SMSViewHolder) holder).input.setText("");
    }
	
	/**
	 * Called from the DMIF dialog's continue button; sets mDMIF and then resubmits the same
	 * operation.
	 */
	private void executeDMIFTransaction() {
		mDMIF = true;
		executeTransaction();
	}
	
	/**
	 * Called from the duplicate-operation dialog's continue button; sets mDuplicated and then
	 * resubmits.
	 */
	private void executeDuplicatedTransaction() {
		mDuplicated = true;
		executeTransaction();
	}
	
	/**
	 * Shows the loading indicator and hands a listener to the overridable
	 * executeTransaction(ServerResponseListener). The listener removes the execution task, lets
	 * GeneralUtils.handleCommands screen the response, hides the loading indicator and processes
	 * only a non-null result, so a null from handleCommands just ends the wait.
	 */
	private void executeTransaction() {
		LayoutUtils.showLoading(mContext);
		executeTransaction(new ServerResponseListener(){
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.FundosOperacaoExecucaoTask);
				GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
				
				LayoutUtils.hideLoading(mContext);
				if(outModel != null) {
					processTransactionResult(outModel);						
				}
			}
		});			
	}
	
	/**
	 * Overridable step that receives the response listener; here it only records the current
	 * credentials in mCredentials so that saveViewState can keep them.
	 */
	protected void executeTransaction(ServerResponseListener servreslist) {
		mCredentials = getCoordinateSet();
	}	
	/**
	 * Dispatches on the active mode. With no mode set (the first submit after initialize) it
	 * returns all-empty credentials, and the server's reply then decides which challenge to show.
	 */
	protected AuthenticationCredentials getCoordinateSet() {
        if (mAuthenticationMode != null) {
            switch (mAuthenticationMode) {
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

    /**
     * Reads the three matrix inputs through the panel's holder; until toggleMatrizAuthentication
     * has built the holder, the result keeps its empty strings.
     */
    protected AuthenticationCredentials getMatrizCoordinates() {
        AuthenticationCredentials authCredentials = new AuthenticationCredentials();

        Object matrixHolder = mMatrizAuthorization.getTag();
        if (matrixHolder != null) {
            authCredentials.matrixPos1 = ((MatrizViewHolder) matrixHolder).input1.getText().toString();
            authCredentials.matrixPos2 = ((MatrizViewHolder) matrixHolder).input2.getText().toString();
            authCredentials.matrixPos3 = ((MatrizViewHolder) matrixHolder).input3.getText().toString();
        }

        return authCredentials;
    }

    /**
     * Works like the matrix getter, but for the two NIF digit inputs.
     */
    protected AuthenticationCredentials getNIFCoordinates() {
        AuthenticationCredentials authCredentials = new AuthenticationCredentials();

        Object matrixHolder = mNifAuthorization.getTag();
        if (matrixHolder != null) {
            authCredentials.nifPos1 = ((NIFViewHolder) matrixHolder).input1.getText().toString();
            authCredentials.nifPos2 = ((NIFViewHolder) matrixHolder).input2.getText().toString();
        }

        return authCredentials;
    }

    /**
     * Reads the SMS token, which stays empty if the SMS panel has never been shown.
     */
    protected AuthenticationCredentials getSMSCoordinates() {
        AuthenticationCredentials authCredentials = new AuthenticationCredentials();

        Object matrixHolder = mSmsAuthorization.getTag();
        if (matrixHolder != null) {
            authCredentials.smsToken = ((SMSViewHolder) matrixHolder).input.getText().toString();
        }

        return authCredentials;
    }

	@Override
	protected void init(Context context) {
		super.init(context);
		
		// Every view lookup here is resolved under mInnerView, so it has to be in place when init
		// runs.
		mAccountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);
		mSimulationResult = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
		mAuthorizationContainer = (ViewGroup) mInnerView.findViewById(R.id.authentication_container);
		
		mMatrizAuthorization = (ViewGroup) mInnerView.findViewById(R.id.matriz_authorization);
		mNifAuthorization = (ViewGroup) mInnerView.findViewById(R.id.nif_authorization);
		mSmsAuthorization = (ViewGroup) mInnerView.findViewById(R.id.sms_authorization);
		
		// On tablets the summary columns sit side by side. For example, a window of 1280 and a
		// padding of 40 give screenwidth 1200, an account column of 560, a spacer column of 40 and
		// a transaction column of 600, totalling 1200. The tablet button weights 0.2/0.3/0.5 add
		// up to 1. On phones only the spacer and the continue button get weights (0.05 and 0.8),
		// and the back button keeps its layout params.
		if(LayoutUtils.isTablet(context)) {
			int screenwidth = (int) (LayoutUtils.getWindowWidth(mContext)-((mContext.getResources().getDimension(R.dimen.transf_side_padding))*2));
			((LinearLayout)mInnerView.findViewById(R.id.account_info_container)).getLayoutParams().width = (int) ((screenwidth/2)-(mContext.getResources().getDimension(R.dimen.transf_side_padding)));
			((LinearLayout)mInnerView.findViewById(R.id.transaction_info_container)).getLayoutParams().width = screenwidth/2;
			
			((LinearLayout)mInnerView.findViewById(R.id.operation_step2_container)).setOrientation(LinearLayout.HORIZONTAL);
			
			// The spacer column takes the single padding that was subtracted from the account
			// column, so the row stays within the padded width.
			mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int) (mContext.getResources().getDimension(R.dimen.transf_side_padding));
			
			
			((CGDButton)mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));			
			
			
			((CGDButton)mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
			((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f));
			((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
			
		
		} else {
			((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.05f));
			((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
		}
		// Back returns to step 1 without submitting.
		mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMainView.goBackToStep1();
			}
		});
		// Continue submits whatever the active challenge panel holds; on the first press no mode
		// is set, so empty credentials are recorded.
		mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				executeTransaction();
			}
		});
	}
	
	/**
	 * Resets to the summary view: clears mDuplicated and the challenge mode, shows the step 2
	 * container and hides the authorization container.
	 */
	public void initialize(PrivFundosBaseView mainView, OperationData operationData) {
		super.initialize(mainView);
		mOperationData = operationData;
		mDuplicated = false;
		mAuthenticationMode = null;
		
		mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.VISIBLE);
		mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.GONE);
	}
	
	/**
	 * The restore order matters. The base initialize clears state first, mDuplicated is then
	 * restored, and the saved challenge is rebuilt through toggleAuthenticationMode, which clears
	 * the input fields. Only after that does loadSavedInputs write the typed digits back, so
	 * swapping the last two steps would lose them.
	 */
	public void initialize(PrivFundosBaseView mainView, PrivFundosOperarStep2ViewState viewState) {
	    initialize(mainView, viewState.getOperationData());
	    mDuplicated = viewState.isDuplicated();
	    
	    // A saved MATRIZ or NIF mode needs its coordinate set here, because the coordinate setters
	    // read values from it.
	    mMatrixCoordinateSet = viewState.getMatrixCoordinateSet();
	    mNifCoordinateset = viewState.getNifCoordinateSet();
	    
	    Step2Authentication auth = viewState.getAuthenticationMode();
        if (auth != null) {
            switch(auth) {
                case MATRIZ:
                    toggleAuthenticationMode(auth, mMatrixCoordinateSet);
                    break;

                case NIF:
                    toggleAuthenticationMode(auth, mNifCoordinateset);
                    break;

                case SMSTOKEN:
                    toggleAuthenticationMode(auth, null);
                    break;
            }
        }
        
        loadSavedInputs(viewState.getFields());
    }

    /**
     * Matches each saved field to its input by resource id, looking only inside the panel that
     * owns that id; unknown ids are skipped and a null list does nothing.
     */
    protected void loadSavedInputs(List<InputFieldViewState> fields) {
        if (fields != null) {
            for (InputFieldViewState field : fields) {
                if (field.getId() == R.id.matriz_algarismo1) {
                    field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo1));
                } else if (field.getId() == R.id.matriz_algarismo2) {
                    field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo2));
                } else if (field.getId() == R.id.matriz_algarismo3) {
                    field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo3));
                } else if (field.getId() == R.id.nif_algarismo1) {
                    field.AplyState(mNifAuthorization.findViewById(R.id.nif_algarismo1));
                } else if (field.getId() == R.id.nif_algarismo2) {
                    field.AplyState(mNifAuthorization.findViewById(R.id.nif_algarismo2));
                } else if (field.getId() == R.id.sms_input) {
                    field.AplyState(mSmsAuthorization.findViewById(R.id.sms_input));
                }
            }
        }
    }
	
	/**
	 * An empty or null message means success: if there is an out result, the ResultadoOperacao is
	 * stored in mOperationData, step 3 is shown and the client message is displayed; if there is
	 * none, nothing changes.
	 */
	protected void processTransactionResult(GenericServerResponse resultObj) {
	    String result = resultObj.getMessageResult();
	    if (result == null || result.equals("")) {
            if(resultObj.getOutResult() != null){
	            mOperationData.operationOutModel = (ResultadoOperacao) resultObj.getOutResult();
	            mMainView.goToStep3(mOperationData);
	            mMainView.showSuccessMessage(((ResultadoOperacao)resultObj.getOutResult()).getMensagemCliente());
            }
            return;
	    }
	    
	    // The messages "CartaoMatriz", "Nif" and "SmsToken" name the challenge the server asks
	    // for. The out result is the coordinate set, or for SMS the error text, and its message is
	    // shown only when the same challenge repeats.
	    Step2Authentication authentication = null;
	    CoordinateSet coordinateSet = null;
	    String errorMessage = null;
	    if (result.equals("CartaoMatriz")) {
	    	authentication = Step2Authentication.MATRIZ;
	    	
	    	coordinateSet = (MatrizCoordinateSet) resultObj.getOutResult();
	    	errorMessage = coordinateSet.getMessage();
	    } else if (result.equals("Nif")) {
	        authentication = Step2Authentication.NIF;
	        
	        coordinateSet = (NifCoordinateSet) resultObj.getOutResult();
	        errorMessage = coordinateSet.getMessage();
	    } else if (result.equals("SmsToken")) {
	        authentication = Step2Authentication.SMSTOKEN;
	        
	        errorMessage = (String)resultObj.getOutResult();
	    } else {
	    	// A string result asks the user to confirm the operation (DMIF or duplicated)
	    	Object outObj = resultObj.getOutResult();
	    	// A string out result of "dmif" or "dup" opens the matching confirmation dialog with
	    	// the message as its text; any other string leaves the view as it is, while a
	    	// non-string result, including null, returns to step 1 and shows the message as an
	    	// error.
	    	if (outObj instanceof String) {
		    	if (outObj.equals("dmif")) {
		    		showAlertDialogDMIF(result);
		        }
		        
		        if (outObj.equals("dup")) {
		            showAlertDialog(result);
		        }
	    	} else {
	    		mMainView.goBackToStep1();	    		
		    	mMainView.showError(result);
	    	}
	    }
	    
	    // A challenge of the same mode as the one already shown means the previous answer was
	    // rejected, so an error is shown: the server's message, or else the generic label. For
	    // example, if the mode is MATRIZ and the reply is "CartaoMatriz", the user sees an error
	    // and fresh coordinates; a "Nif" reply instead switches panels with no error. The first
	    // challenge after initialize finds the mode null and shows no error.
	    if (authentication != null) {
	        if (mAuthenticationMode != null && mAuthenticationMode.equals(authentication)) {
	            if (errorMessage != null) {
	                mMainView.showError(errorMessage);
	            } else {
	                mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
	            }
	        }
	        toggleAuthenticationMode(authentication, coordinateSet);
	    }
	}
	
	/**
	 * Captures the mode, both coordinate sets, the operation data, the duplicate flag, the last
	 * credentials and the text of all six challenge inputs, whatever the mode, so that
	 * loadSavedInputs can restore them by id.
	 */
	public PrivFundosOperarStep2ViewState saveViewState() {
        PrivFundosOperarStep2ViewState viewState = new PrivFundosOperarStep2ViewState();
        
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
	 * Does nothing when the mode is unchanged; otherwise it hides the old panel, if any, before
	 * showing the new one. newAuthentication must be non-null, since equals is called on it.
	 */
	protected void setAuthorizationMode(Step2Authentication newAuthentication) {
        if (!newAuthentication.equals(mAuthenticationMode)) {
            if (mAuthenticationMode != null) {
                toggleCurrentAuthorizationVisibility(View.GONE);
            }

            mAuthenticationMode = newAuthentication;
            toggleCurrentAuthorizationVisibility(View.VISIBLE);
        }
    }

	/**
	 * Returns early if the holder was never built. Otherwise it shows the set's three coordinates
	 * and positions and clears the inputs so each new challenge starts empty; the set must be
	 * non-null.
	 */
	protected void setMatrizCoordinates(MatrizCoordinateSet coordinateset) {
		Object matrixHolder = mMatrizAuthorization.getTag();
        if (matrixHolder == null || !(matrixHolder instanceof MatrizViewHolder)) {
            return;
        }

        ((MatrizViewHolder) matrixHolder).coordinate1.setText(coordinateset.getCoordinate1());
        ((MatrizViewHolder) matrixHolder).coordinate2.setText(coordinateset.getCoordinate2());
        ((MatrizViewHolder) matrixHolder).coordinate3.setText(coordinateset.getCoordinate3());

        ((MatrizViewHolder) matrixHolder).position1.setText(coordinateset.getPosition1());
        ((MatrizViewHolder) matrixHolder).position2.setText(coordinateset.getPosition2());
        ((MatrizViewHolder) matrixHolder).position3.setText(coordinateset.getPosition3());

        ((MatrizViewHolder) matrixHolder).input1.setText("");
        ((MatrizViewHolder) matrixHolder).input2.setText("");
        ((MatrizViewHolder) matrixHolder).input3.setText("");
	}

	/**
	 * Each position label gets the localized NIF symbol appended after the position value, and
	 * both inputs are cleared for the new challenge.
	 */
	protected void setNIFCoordinates(NifCoordinateSet coordinateset) {
        Object matrixHolder = mNifAuthorization.getTag();
        if (matrixHolder == null || !(matrixHolder instanceof NIFViewHolder)) {
            return;
        }
        String symbol = Literals.getStringResourceByName(mInnerView.getContext(), "nif.position.symbol");
        ((NIFViewHolder) matrixHolder).position1.setText(coordinateset.getPosition1()+symbol);
        ((NIFViewHolder) matrixHolder).position2.setText(coordinateset.getPosition2()+symbol);

        ((NIFViewHolder) matrixHolder).input1.setText("");
        ((NIFViewHolder) matrixHolder).input2.setText("");
    }

    /**
     * Duplicate-operation confirmation: continue resubmits with mDuplicated set, and cancel hides
     * the active challenge panel, if there is one, before returning to step 1.
     */
    protected void showAlertDialog(String message) {
		Context context = mInnerView.getContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
        
        builder.setMessage(message);
        builder.setPositiveButton(Literals.getLabel(context, "botao.continuar"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int pos) {
				executeDuplicatedTransaction();
			}
		});
        builder.setNegativeButton(Literals.getLabel(context, "botao.cancelar"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (mAuthenticationMode != null) toggleCurrentAuthorizationVisibility(View.GONE);
                mMainView.goBackToStep1();
            }
        });
        
        AlertDialog alert = builder.create();
        alert.show();
	}
    
    /**
     * DMIF confirmation: the message is rendered as HTML, continue resubmits with mDMIF set, and
     * cancel returns to step 1 without hiding any challenge panel.
     */
    protected void showAlertDialogDMIF(String message) {
		Context context = mInnerView.getContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
        
	    builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton(Literals.getLabel(context, "botao.continuar"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int pos) {
				executeDMIFTransaction();
			}
		});
        builder.setNegativeButton(Literals.getLabel(context, "botao.cancelar"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                mMainView.goBackToStep1();
            }
        });
        
        AlertDialog alert = builder.create();
        alert.show();
	}

	/**
	 * Sets up the requested challenge and then swaps the step 2 summary container for the
	 * authorization container. MATRIZ and NIF need a coordinate set of the matching type; SMSTOKEN
	 * ignores the argument.
	 */
	protected void toggleAuthenticationMode(Step2Authentication mode, CoordinateSet coordinateset) {
        switch(mode) {
            case MATRIZ:
                toggleMatrizAuthentication((MatrizCoordinateSet)coordinateset);
                break;

	        case NIF:
	        	toggleNifAuthentication((NifCoordinateSet) coordinateset);
	        	break;

            case SMSTOKEN:
                toggleSMSAuthentication();
                break;
        }
        
        mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.GONE);
		mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.VISIBLE);
    }

    /**
     * mAuthenticationMode must be non-null here, because a switch on a null enum throws
     * NullPointerException; the callers check for null first.
     */
    protected void toggleCurrentAuthorizationVisibility(int state) {
        switch(mAuthenticationMode) {
            case MATRIZ:
                mMatrizAuthorization.setVisibility(state);
                break;

            case NIF:
                mNifAuthorization.setVisibility(state);
                break;

            case SMSTOKEN:
                mSmsAuthorization.setVisibility(state);
                break;
        }
    }

    /**
     * Stores the set for saveViewState. The holder, the watchers and the focus listeners are
     * created only on the first call, because later calls find the tag already set.
     */
    protected void toggleMatrizAuthentication(MatrizCoordinateSet coordinateset) {
        mMatrixCoordinateSet = coordinateset;

        MatrizViewHolder matrixHolder = (MatrizViewHolder) mMatrizAuthorization.getTag();
        if (matrixHolder == null) {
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
        	
            // Auto-advance: one character in input1 moves focus to input2, and one character in
            // input2 moves it to input3.
            vHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false) {
				@Override
				protected void LimitReached() {
					coordinateInput2.requestFocus();
				}
			});
            
            vHolder.input2.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input2, AUTHENTICATION_COORDINATES_MAX_LENGTH, false) {
				@Override
				protected void LimitReached() {
					coordinateInput3.requestFocus();
				}
			});
            
            // When input2 or input3 gains focus, the previous field's text is assigned back to
            // itself, which runs the text watchers attached to that field again.
            vHolder.input2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        	@Override
	        	public void onFocusChange(View v, boolean hasFocus) {
	        		if (hasFocus)
	        			vHolder.input1.setText(vHolder.input1.getText()+"");
	        	}
	        });
	        
	        vHolder.input3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        	@Override
	        	public void onFocusChange(View v, boolean hasFocus) {
	        		if (hasFocus)
	        			vHolder.input2.setText(vHolder.input2.getText()+"");
	        	}
	        });
        }

        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).
        		setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.matriz"));

        // The mode is switched before the coordinates are filled in; setMatrizCoordinates depends
        // on the tag set above, or it returns without filling anything.
        setAuthorizationMode(Step2Authentication.MATRIZ);
        setMatrizCoordinates(coordinateset);
    }
    
    /**
     * The NIF counterpart of the matrix setup: two digits, where only input1 auto-advances to
     * input2, and no focus listeners are added.
     */
    protected void toggleNifAuthentication(NifCoordinateSet coordinateset) {
		mNifCoordinateset = coordinateset;
        
        NIFViewHolder matrixHolder = (NIFViewHolder) mNifAuthorization.getTag();
        if (matrixHolder == null) {
            NIFViewHolder nifHolder = new NIFViewHolder();
            
            nifHolder.position1 = (TextView) mNifAuthorization.findViewById(R.id.nif_position1);
            nifHolder.position2 = (TextView) mNifAuthorization.findViewById(R.id.nif_position2);
            nifHolder.input1 = (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo1);
            nifHolder.input2 = (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo2);

            mNifAuthorization.setTag(nifHolder);
            
            final EditText coordinateInput2 = nifHolder.input2;
        	
        	nifHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(nifHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false) {
				@Override
				protected void LimitReached() {
					coordinateInput2.requestFocus();
				}
			});
        }

        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).
        		setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.nif"));

        setAuthorizationMode(Step2Authentication.NIF);
        setNIFCoordinates(coordinateset);
	}

    /**
     * The SMS challenge has a single input with no character limiter. Each time a token challenge
     * arrives, the description is updated, the panel is shown and the input is cleared.
     */
    protected void toggleSMSAuthentication() {
        SMSViewHolder smsHolder = (SMSViewHolder) mSmsAuthorization.getTag();
        if (smsHolder == null) {
            SMSViewHolder holder = new SMSViewHolder();
            holder.input = (EditText)mSmsAuthorization.findViewById(R.id.sms_input);

            mSmsAuthorization.setTag(holder);
        }

        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).
        		setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.smsToken"));

        setAuthorizationMode(Step2Authentication.SMSTOKEN);
        clearSMSTokenInput();
    }
}
