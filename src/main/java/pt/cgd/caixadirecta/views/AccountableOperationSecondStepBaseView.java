/*
 * Runs the second step of an accountable operation: a summary container first, then an
 * authorization panel for one of three modes, which are matrix card coordinates, tax-number (NIF)
 * digits or an SMS token. A subclass or a restored state calls toggleAuthenticationMode, which
 * fills the chosen panel's challenge labels, clears its inputs and swaps the summary container for
 * the authorization container. The continue button shows a loading indicator and calls
 * executeTransaction(listener), whose base version only captures the typed credentials from the
 * active panel. The listener clears the task entry, runs the response through
 * GeneralUtils.handleCommands, hides the loading indicator and hands any result to
 * processTransactionResult. saveViewState and the restoring initialize carry the mode, the
 * coordinate sets, the duplicate flag and every typed input across re-creation.
 */
package pt.cgd.caixadirecta.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.utils.CharLimiterTextWatcher;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep2ViewState;

/**
 * Relies on the base class for mInnerView, mMainView, mContext and mLayoutId; the per-mode view
 * holders live in each authorization panel's tag.
 */
public class AccountableOperationSecondStepBaseView extends AccountableOperationGenericStepView
{
	/**
	 * The selected value decides which panel is visible and which inputs getCoordinateSet reads.
	 */
	public static enum Step2Authentication
	{
		MATRIZ,
		NIF,
		SMSTOKEN
	};

    /**
     * The operation being confirmed; it is replaced on every initialize and written into the saved
     * state.
     */
    protected OperationData mOperationData;
    /**
     * The last challenges shown, kept so that a restored view can show the same coordinates again.
     */
    protected MatrizCoordinateSet mMatrixCoordinateSet;
    protected NifCoordinateSet mNifCoordinateset;
    /**
     * Null after initialize until a mode is toggled, so the first setAuthorizationMode shows a
     * panel without hiding any other.
     */
    protected Step2Authentication mAuthenticationMode;
    /**
     * Set to true only by the duplicate-confirmation path. It then stays true until the view is
     * initialized for a new operation, and is carried through saveViewState.
     */
    protected boolean mDuplicated;
    
    /**
     * Each coordinate input takes one character; reaching it moves focus to the next input.
     */
    private final int AUTHENTICATION_COORDINATES_MAX_LENGTH = 1;
    /**
     * The credentials captured by the latest executeTransaction call, stored so that saveViewState
     * can include them.
     */
    protected AuthenticationCredentials mCredentials;

    protected ViewGroup mAccountInfo;
    protected ViewGroup mSimulationResult;
    protected ViewGroup mAuthorizationContainer;
    
    /**
     * These three panels sit inside the authorization container, and at most one of them is made
     * visible by setAuthorizationMode.
     */
    protected ViewGroup mMatrizAuthorization;
    protected ViewGroup mNifAuthorization;
    protected ViewGroup mSmsAuthorization;

    public AccountableOperationSecondStepBaseView(Context context, ViewGroup parent, OperationType viewType)
    {
        super(context, parent, viewType);
        // Only a default; both initialize overloads reset the mode to null.
        mAuthenticationMode = Step2Authentication.MATRIZ;
        mDuplicated = false;
    }

    @Override
    protected void init(Context context)
    {
        mLayoutId = R.layout.view_priv_transf_pagamentos_step2;
        super.init(context);

        this.mAccountInfo = (ViewGroup)mInnerView.findViewById(R.id.account_info);
        this.mSimulationResult = (ViewGroup)mInnerView.findViewById(R.id.transaction_info);
        this.mAuthorizationContainer = (ViewGroup)mInnerView.findViewById(R.id.authentication_container);
        this.mMatrizAuthorization = (ViewGroup)mInnerView.findViewById(R.id.matriz_authorization);
        this.mNifAuthorization = (ViewGroup)mInnerView.findViewById(R.id.nif_authorization);
        this.mSmsAuthorization = (ViewGroup)mInnerView.findViewById(R.id.sms_authorization);

        mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The panel is hidden before leaving, because initialize later nulls the mode
                // without hiding anything, and setAuthorizationMode only hides the panel of a
                // non-null previous mode.
                toggleCurrentAuthorizationVisibility(View.GONE);
                mMainView.goBackToStep1();
            }
        });

        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// Goes through the private overload, which adds the loading indicator and the
            	// response handling around the subclass request.
            	executeTransaction();
            }
        });
    }

    /**
     * Starts a fresh operation: clears the duplicate flag and the mode, and shows the summary
     * container with the authorization container hidden.
     */
    public void initialize(AccountableOperationBaseView mainView, OperationData operData)
    {
        super.initialize(mainView);
        this.mOperationData = operData;
        mDuplicated = false;
        mAuthenticationMode = null;
        mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.GONE);
    }

    /**
     * Calls the plain initialize first, which clears mDuplicated, so the saved flag is restored
     * only after it.
     */
    public void initialize(AccountableOperationBaseView mainView, PrivTransfPagamStep2ViewState savedState)
    {
        initialize(mainView, savedState.getOperationData());
        this.mDuplicated = savedState.isDuplicated();

        this.mMatrixCoordinateSet = savedState.getMatrixCoordinateSet();
        this.mNifCoordinateset = savedState.getNifCoordinateSet();
        
        Step2Authentication savedAuthentication = savedState.getAuthenticationMode();
        // A null saved mode means the state was saved on the summary, so the authorization
        // container stays hidden.
        if (savedAuthentication != null)
        {
            switch (savedAuthentication)
            {
                case MATRIZ:
                    toggleAuthenticationMode(savedAuthentication, mMatrixCoordinateSet);
                    break;
                case NIF:
                    toggleAuthenticationMode(savedAuthentication, mNifCoordinateset);
                    break;
                case SMSTOKEN:
                    toggleAuthenticationMode(savedAuthentication, null);
                    break;
                default:
                    break;
            }
        }
        
        // Must run after the toggle above, because the toggle's setMatrizCoordinates,
        // setNIFCoordinates or clearSMSTokenInput empties the inputs and would wipe the restored
        // digits.
        loadSavedInputs(savedState.getFields());
    }
    
    /**
     * Matches each saved field to an input by view id inside the panel that owns it, for example
     * matriz_algarismo2 inside the matrix panel; ids not listed are ignored and a null list does
     * nothing.
     */
    protected void loadSavedInputs (List<InputFieldViewState> savedInputs)
    {
    	if (savedInputs == null) return;
    	
        for (InputFieldViewState field : savedInputs)
        {
        	if (field.getId() == R.id.matriz_algarismo1)
        	{
        		field.AplyState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo1));
        	}
        	else if (field.getId() == R.id.matriz_algarismo2)
        	{
        		field.AplyState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo2));
        	}
        	else if (field.getId() == R.id.matriz_algarismo3)
        	{
        		field.AplyState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo3));
        	}
        	else if (field.getId() == R.id.nif_algarismo1)
        	{
        		field.AplyState((EditText)mNifAuthorization.findViewById(R.id.nif_algarismo1));
        	}
        	else if (field.getId() == R.id.nif_algarismo2)
        	{
        		field.AplyState((EditText)mNifAuthorization.findViewById(R.id.nif_algarismo2));
        	}
        	else if (field.getId() == R.id.sms_input)
        	{
        		field.AplyState((EditText)mSmsAuthorization.findViewById(R.id.sms_input));
        	}
            
        }
    }

    /**
     * Saves all six inputs whatever the current mode is, so a restore can refill whichever panel
     * is active; loadSavedInputs matches them by id, not by order.
     */
    public PrivTransfPagamStep2ViewState saveViewState()
    {
        PrivTransfPagamStep2ViewState savedState = new PrivTransfPagamStep2ViewState();

        savedState.setDuplicated(this.mDuplicated);
        savedState.setCredentials(this.mCredentials);
        savedState.setOperationData(this.mOperationData);
        savedState.setAuthenticationMode(this.mAuthenticationMode);
        savedState.setMatrixCoordinateSet(this.mMatrixCoordinateSet);
        savedState.setNifCoordinateSet(this.mNifCoordinateset);
        
        savedState.addField(new EditTextViewState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo1)));
        savedState.addField(new EditTextViewState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo2)));
        savedState.addField(new EditTextViewState((EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo3)));

        savedState.addField(new EditTextViewState((EditText)mNifAuthorization.findViewById(R.id.nif_algarismo1)));
        savedState.addField(new EditTextViewState((EditText)mNifAuthorization.findViewById(R.id.nif_algarismo2)));

        savedState.addField(new EditTextViewState((EditText)mSmsAuthorization.findViewById(R.id.sms_input)));
        return savedState;
    }

    /**
     * The coordinate set must be of the subtype that fits the mode, because it is cast without a
     * check; for SMSTOKEN it is ignored and may be null.
     */
    protected void toggleAuthenticationMode(Step2Authentication mode, CoordinateSet coordinate)
    {
        switch (mode)
        {
            case MATRIZ:
                toggleMatrizAuthentication((MatrizCoordinateSet) coordinate);
                break;
            case NIF:
                toggleNifAuthentication((NifCoordinateSet) coordinate);
                break;
            case SMSTOKEN:
                toggleSMSAuthentication();
                break;
        }

        // Hides the summary and shows the authorization container after the panel has been
        // prepared.
        mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.VISIBLE);
    }

    // ------------------------ Layout-specific methods ---------------------------

    protected void toggleMatrizAuthentication(MatrizCoordinateSet coordinateset)
    {
        // Stored so that saveViewState can hand the same challenge to a restored view.
        mMatrixCoordinateSet = coordinateset;

        // The holder is cached in the panel tag, so the lookups and listeners are set up only on
        // the first toggle and repeated toggles do not stack watchers.
        MatrizViewHolder auxHolder = (MatrizViewHolder) mMatrizAuthorization.getTag();
        if (auxHolder == null)
        {
            final MatrizViewHolder vHolder = new MatrizViewHolder();
            vHolder.coordinate1 = (TextView) mMatrizAuthorization.findViewById(R.id.matriz_coordenada1);
            vHolder.coordinate2 = (TextView) mMatrizAuthorization.findViewById(R.id.matriz_coordenada2);
            vHolder.coordinate3 = (TextView) mMatrizAuthorization.findViewById(R.id.matriz_coordenada3);

            vHolder.position1 = (TextView) mMatrizAuthorization.findViewById(R.id.matriz_posicao1);
            vHolder.position2 = (TextView) mMatrizAuthorization.findViewById(R.id.matriz_posicao2);
            vHolder.position3 = (TextView) mMatrizAuthorization.findViewById(R.id.matriz_posicao3);

            vHolder.input1 = (EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo1);
            vHolder.input2 = (EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo2);
            vHolder.input3 = (EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo3);

            mMatrizAuthorization.setTag(vHolder);

            // Final copies let the anonymous watchers below move focus to the next input.
            final EditText coordinateInput2 = vHolder.input2;
            final EditText coordinateInput3 = vHolder.input3;
            // One character in input1 moves focus to input2, and one in input2 moves it to input3;
            // input3 has no watcher.
            vHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH,
                    false)
            {
                protected void LimitReached()
                {
                    coordinateInput2.requestFocus();
                };
            });
            vHolder.input2.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input2, AUTHENTICATION_COORDINATES_MAX_LENGTH,
                    false)
            {
                protected void LimitReached()
                {
                    coordinateInput3.requestFocus();
                };
            });

            // On focus, input1 is given its own current text again, and that setText runs input1's
            // text watchers once more.
            vHolder.input2.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        vHolder.input1.setText(vHolder.input1.getText() + "");
                    }
                }
            });

            // Same treatment for input2 when input3 gains focus.
            vHolder.input3.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        vHolder.input2.setText(vHolder.input2.getText() + "");
                    }
                }
            });
        }

        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals
                .getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.matriz"));

        // Must follow the holder creation above, because setMatrizCoordinates writes only through
        // a holder found in the tag.
        setAuthorizationMode(Step2Authentication.MATRIZ);
        setMatrizCoordinates(coordinateset);
    }

    protected void toggleSMSAuthentication()
    {
        // The SMS panel needs only its input cached, and it gets no length watcher.
        SMSViewHolder auxHolder = (SMSViewHolder) mSmsAuthorization.getTag();
        if (auxHolder == null)
        {
            auxHolder = new SMSViewHolder();
            auxHolder.input = (EditText) mSmsAuthorization.findViewById(R.id.sms_input);
            mSmsAuthorization.setTag(auxHolder);
        }

        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals
                .getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.smsToken"));

        setAuthorizationMode(Step2Authentication.SMSTOKEN);
        // The token input is emptied on every toggle into SMS mode.
        clearSMSTokenInput();
    }

    protected void toggleNifAuthentication(NifCoordinateSet coordinateSet)
    {
        mNifCoordinateset = coordinateSet;

        // Same tag caching as the matrix panel, with one watcher that moves focus from input1 to
        // input2.
        NIFViewHolder auxHolder = (NIFViewHolder) mNifAuthorization.getTag();
        if (auxHolder == null)
        {
            auxHolder = new NIFViewHolder();
            auxHolder.position1 = (TextView) mNifAuthorization.findViewById(R.id.nif_position1);
            auxHolder.position2 = (TextView) mNifAuthorization.findViewById(R.id.nif_position2);
            auxHolder.input1 = (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo1);
            auxHolder.input2 = (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo2);

            mNifAuthorization.setTag(auxHolder);

            final EditText coordinateInput2 = auxHolder.input2;
            auxHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(auxHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH,
                    false)
            {
                protected void LimitReached()
                {
                    coordinateInput2.requestFocus();
                };
            });
        }

        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals
                .getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.nif"));

        // The panel is switched before the labels are written, and setNIFCoordinates also needs
        // the holder created above.
        setAuthorizationMode(Step2Authentication.NIF);
        setNIFCoordinates(coordinateSet);
    }

    /**
     * Does nothing when the mode is unchanged; otherwise it hides the old panel, if any, and shows
     * the new one. For example, going from MATRIZ to NIF hides the matrix panel and shows the NIF
     * panel. The argument must not be null, since equals is called on it.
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
     * Takes a View visibility constant such as View.GONE and applies it to the panel of the
     * current mode; a null mode or a null panel does nothing.
     */
    protected void toggleCurrentAuthorizationVisibility(int function)
    {
        if (mAuthenticationMode != null)
        {
            switch (mAuthenticationMode)
            {
                case MATRIZ:
                    if (mMatrizAuthorization != null)
                        mMatrizAuthorization.setVisibility(function);
                    break;
                case NIF:
                    if (mNifAuthorization != null)
                        mNifAuthorization.setVisibility(function);
                    break;
                case SMSTOKEN:
                    if (mSmsAuthorization != null)
                        mSmsAuthorization.setVisibility(function);
                    break;
            }
        }
    }

    /**
     * Writes the three coordinate and position labels and empties the three inputs; it does
     * nothing until toggleMatrizAuthentication has stored the holder.
     */
    protected void setMatrizCoordinates(MatrizCoordinateSet coordinateset)
    {
        Object holder = mMatrizAuthorization.getTag();
        if (holder != null && holder instanceof MatrizViewHolder)
        {
            ((MatrizViewHolder) holder).coordinate1.setText(coordinateset.getCoordinate1());
            ((MatrizViewHolder) holder).coordinate2.setText(coordinateset.getCoordinate2());
            ((MatrizViewHolder) holder).coordinate3.setText(coordinateset.getCoordinate3());
            ((MatrizViewHolder) holder).position1.setText(coordinateset.getPosition1());
            ((MatrizViewHolder) holder).position2.setText(coordinateset.getPosition2());
            ((MatrizViewHolder) holder).position3.setText(coordinateset.getPosition3());

            ((MatrizViewHolder) holder).input1.setText("");
            ((MatrizViewHolder) holder).input2.setText("");
            ((MatrizViewHolder) holder).input3.setText("");
        }
    }

    /**
     * Writes the two requested positions, each followed by the resource symbol, and empties both
     * inputs; it also needs the holder to exist first.
     */
    protected void setNIFCoordinates(NifCoordinateSet coordinateset)
    {
        Object holder = mNifAuthorization.getTag();
        if (holder != null && holder instanceof NIFViewHolder)
        {
            String symbol = Literals.getStringResourceByName(mInnerView.getContext(), "nif.position.symbol");
            ((NIFViewHolder) holder).position1.setText(coordinateset.getPosition1() + symbol);
            ((NIFViewHolder) holder).position2.setText(coordinateset.getPosition2() + symbol);

            ((NIFViewHolder) holder).input1.setText("");
            ((NIFViewHolder) holder).input2.setText("");
        }
    }

    /**
     * Empties the token input only once toggleSMSAuthentication has cached the holder.
     */
    protected void clearSMSTokenInput()
    {
        Object holder = mSmsAuthorization.getTag();
        if (holder != null && holder instanceof SMSViewHolder)
        {
            ((SMSViewHolder) holder).input.setText("");
        }
    }

    /**
     * Only the fields of the current mode are filled and the rest stay as empty strings; a null
     * mode gives a credentials object that is entirely empty.
     */
    protected AuthenticationCredentials getCoordinateSet()
    {
        if (this.mAuthenticationMode != null)
        {
            switch (this.mAuthenticationMode)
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

    /**
     * Returns the three typed matrix digits, or empty strings if the panel holder was never
     * created.
     */
    protected AuthenticationCredentials getMatrizCoordinates()
    {
        AuthenticationCredentials material = new AuthenticationCredentials();

        MatrizViewHolder vHolder = (MatrizViewHolder) mMatrizAuthorization.getTag();
        if (vHolder != null)
        {
            material.matrixPos1 = vHolder.input1.getText().toString();
            material.matrixPos2 = vHolder.input2.getText().toString();
            material.matrixPos3 = vHolder.input3.getText().toString();
        }

        return material;
    }

    /**
     * Returns the two typed NIF digits, or empty strings if the holder was never created.
     */
    protected AuthenticationCredentials getNIFCoordinates()
    {
        AuthenticationCredentials material = new AuthenticationCredentials();

        NIFViewHolder vHolder = (NIFViewHolder) mNifAuthorization.getTag();
        if (vHolder != null)
        {
            material.nifPos1 = vHolder.input1.getText().toString();
            material.nifPos2 = vHolder.input2.getText().toString();
        }

        return material;
    }

    /**
     * Returns the typed token, or an empty string if the holder was never created.
     */
    protected AuthenticationCredentials getSMSCoordinates()
    {
        AuthenticationCredentials material = new AuthenticationCredentials();

        SMSViewHolder vHolder = (SMSViewHolder) mSmsAuthorization.getTag();
        if (vHolder != null)
        {
            material.smsToken = vHolder.input.getText().toString();
        }

        return material;
    }

    /**
     * Caches the three challenge coordinates, their positions and the matching one-character
     * inputs of the matrix panel.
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
     * Caches the two requested NIF positions and their one-character inputs.
     */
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

    /**
     * An inner, non-static class, so each instance needs an enclosing view; the constructor starts
     * every field as an empty string rather than null.
     */
    public class AuthenticationCredentials
    {
        public String matrixPos1;
        public String matrixPos2;
        public String matrixPos3;

        public String nifPos1;
        public String nifPos2;

        public String smsToken;

        public AuthenticationCredentials()
        {
            matrixPos1 = "";
            matrixPos2 = "";
            matrixPos3 = "";
            nifPos1 = "";
            nifPos2 = "";
            smsToken = "";
        }
    }

    /**
     * The flag is set before sending, so the subclass request and any later saveViewState see the
     * operation as a confirmed duplicate; it stays true until the next initialize.
     */
    private void executeDuplicatedTransaction()
    {
        mDuplicated = true;
        executeTransaction();
    }

    private void executeTransaction()
    {
    	// Shown before the request; the listener hides it once the response arrives.
    	LayoutUtils.showLoading(mContext);
    	executeTransaction(new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result)
			{
				// The task entry is removed first, then the response goes through handleCommands,
				// which may return null.
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
				
				GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
				
				// Hidden before the null check, so the loading indicator clears even when nothing
				// is processed.
				LayoutUtils.hideLoading(mContext);
				
				if (outModel != null)
				{
					processTransactionResult(outModel);
				}
			}
		});
    }
    
    /**
     * Empty hook that receives the handled server response; this base class does nothing with it.
     */
    protected void processTransactionResult (GenericServerResponse resultObj) {}
    
    /**
     * The base version only captures the credentials from the active panel into mCredentials and
     * never calls the listener.
     */
    protected void executeTransaction(ServerResponseListener listener)
    {
        mCredentials = getCoordinateSet();
    }
    
    /**
     * Continue resends the operation marked as a duplicate. Cancel hides the current panel and
     * returns to step 1, the same way as the back button, and leaves mDuplicated unchanged.
     */
    protected void showAlertDialog(String displayMessage)
    {
        Context context = mInnerView.getContext();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(displayMessage);
        alertDialog.setPositiveButton(Literals.getLabel(context, "botao.continuar"), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int pos)
            {
                executeDuplicatedTransaction();
            }
        });
        alertDialog.setNegativeButton(Literals.getLabel(context, "botao.cancelar"), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                toggleCurrentAuthorizationVisibility(View.GONE);
                mMainView.goBackToStep1();
            }
        });

        AlertDialog alert = alertDialog.create();

        alert.show();
    }

}
