package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.utils.CharLimiterTextWatcher;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.AuthenticationState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;

/**
 * Shows one of three credential panels (matrix, NIF, SMS token) at a time and reads back what was
 * typed in the visible one.
 */
public class AuthenticationView extends RelativeLayout 
{
	/**
	 * Each coordinate input takes a single character. Reaching it moves focus to the next input.
	 */
	private static final int AUTHENTICATION_COORDINATES_MAX_LENGTH = 1;
	
	public enum Option { MATRIZ, NIF, SMSTOKEN}
	
	// Used to encapsulate the various data required to credentials
	public class AuthenticationCredentials
	{
		 /**
		  * Fields default to "" so callers get empty strings, not null, for the modes that were
		  * not used.
		  */
		 public String matrixPos1 = "";
		 public String matrixPos2 = "";
		 public String matrixPos3 = "";
		 
		 public String nifPos1 = "";
		 public String nifPos2 = "";
		 
		 public String smsToken = "";
		
	}
	
	private class SMSViewHolder
	{
		public EditText input;
	}
	private class NIFViewHolder
	{
		public TextView position1;
		public TextView position2;
		public EditText input1;
		public EditText input2;
	}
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

	// View Containers
	private ViewGroup mMatrizAuthorization;
	private ViewGroup mNifAuthorization;
	private ViewGroup mSmsAuthorization;

	// The currently selected authentication method
	private Option mAuthenticationMode;

	// These fields are used to store the information put in the authorization
	// credential fields
	private EditText matrixPos1;
	private EditText matrixPos2;
	private EditText matrixPos3;
	private EditText mNif1;
	private EditText mNif2;
	private EditText mSmsToken;
	
	 // Authentication field containers 
    protected ViewGroup mAuthorizationContainer;
    protected boolean mDuplicated = false; 
    protected boolean mDMIF = false;
    // The various coordinate sets
    protected MatrizCoordinateSet mMatrixCoordinateSet;
    protected NifCoordinateSet mNifCoordinateset;
    // The coordinates chosen for this authentication process
    protected AuthenticationCredentials mCredentials;
			
	public AuthenticationView(Context context) 
	{
		super(context);
		
		init(context);
	}
	public AuthenticationView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}
	public AuthenticationView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.layout_authentication, this);

		// Get references to the UI elements 
    	mMatrizAuthorization = (ViewGroup)findViewById(R.id.matriz_authorization);
    	mNifAuthorization = (ViewGroup)findViewById(R.id.nif_authorization);
    	mSmsAuthorization = (ViewGroup)findViewById(R.id.sms_authorization);
    	mAuthorizationContainer = (ViewGroup)findViewById(R.id.operation_authorization_step_container);
    	matrixPos1 = (EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo1);
    	matrixPos2 = (EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo2);
    	matrixPos3 = (EditText)mMatrizAuthorization.findViewById(R.id.matriz_algarismo3);
    	mNif1 = (EditText)mNifAuthorization.findViewById(R.id.nif_algarismo1);
    	mNif2 = (EditText)mNifAuthorization.findViewById(R.id.nif_algarismo2);
    	mSmsToken = (EditText)mSmsAuthorization.findViewById(R.id.sms_input);
	}
	/**********************************************************************************/
	/* AUTHENTICATION PROCESS */
	/**********************************************************************************/
    /*****************************************************/
    /* Authorization process related methods starts here */
    public void setAuthenticationMode(Option option)
    {
		// Passes the coordinate set cached by the last toggle for that mode. It stays null until
		// one was supplied through toggleAuthenticationMode, and setMatrizCoordinates and
		// setNIFCoordinates read from it, so, as on restore, a mode without one is not toggled.
		switch (option) 
		{
		case MATRIZ:
			if (mMatrixCoordinateSet != null) toggleAuthenticationMode(option, mMatrixCoordinateSet);
			break;
		case NIF:
			if (mNifCoordinateset != null) toggleAuthenticationMode(option, mNifCoordinateset);
			break;
		case SMSTOKEN:
			toggleAuthenticationMode(option, null);
			break;
		default:
			break;
		}
    }
    private void setAuthorizationMode(Option newAuthentication)
    {
    	// Re-selecting the current mode does nothing, so its container is not hidden and shown
    	// again. newAuthentication must be non-null.
    	if (!newAuthentication.equals(mAuthenticationMode))
    	{
	        // If there was an autorization method already set, we clear it before changing to the new one.
    		if (mAuthenticationMode != null) toggleCurrentAuthorizationVisibility(View.GONE);
            // Must be assigned between the two visibility calls. The helper acts on whatever mode
            // is current, so GONE hits the old container and VISIBLE hits the new one.
            mAuthenticationMode = newAuthentication;
            toggleCurrentAuthorizationVisibility(View.VISIBLE);
    	}
    }
    /**
     * mAuthenticationMode must be non-null here, because a switch on a null enum throws
     * NullPointerException.
     */
    protected void toggleCurrentAuthorizationVisibility(int visibility)
    {
	    // Sets the visibility of the currently selected authorization container
	    switch (mAuthenticationMode) 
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
		    default:
	    }
    }
    /*****************************************************/
    /* Switches the UI to the given authentication mode and shows the authorization step */

    protected void toggleAuthenticationMode(Option mode, CoordinateSet coordinateSet)
    {
    	// The cast follows the mode: MATRIZ needs a MatrizCoordinateSet and NIF a
    	// NifCoordinateSet, otherwise a ClassCastException is thrown. SMSTOKEN ignores the set.
    	switch (mode) 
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
			default:
		}
    	// Every mode switch leaves step 2 and shows the authorization step.
    	findViewById(R.id.operation_step2_container).setVisibility(View.GONE);
    	findViewById(R.id.operation_authorization_step_container).setVisibility(View.VISIBLE);
    }
    /*****************************************************/
    /* Handles the UI inputs for the Matriz Authentication */   
    protected void toggleMatrizAuthentication(MatrizCoordinateSet coordinateset)
    {
    	// Cache the last used coordinate set
    	mMatrixCoordinateSet = coordinateset;
    	
    	// Cache the UI elements using tags to increase the GUI update performance
    	MatrizViewHolder auxHolder = (MatrizViewHolder)mMatrizAuthorization.getTag();
    	// The holder and its listeners are built only on first use. Later calls reuse the tag, so
    	// listeners are never added twice.
    	if (auxHolder == null) 
    	{
    		MatrizViewHolder vHolder = new MatrizViewHolder();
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
    		
    		// Moves the focus to the next input once a digit has been entered
    		vHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false) 
    		{ @Override protected void LimitReached() { vHolder.input2.requestFocus(); } });
    		// The second input also advances focus. The third has no limiter, so typing there
    		// never moves focus on.
    		vHolder.input2.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input2, AUTHENTICATION_COORDINATES_MAX_LENGTH, false) 
    		{ @Override protected void LimitReached() { vHolder.input3.requestFocus(); } });
	    	
    		// Setting input1 to its own text when input2 gains focus fires input1's text watchers
    		// again. The content itself is unchanged.
    		vHolder.input2.setOnFocusChangeListener(new View.OnFocusChangeListener() { @Override public void onFocusChange(View view, boolean hasFocus) 
	    	{
	    		if (hasFocus)
	    		{
	        		vHolder.input1.setText(""+vHolder.input1.getText());
	    		}
	    	}});
	    	vHolder.input3.setOnFocusChangeListener(new View.OnFocusChangeListener() { @Override public void onFocusChange(View view, boolean hasFocus) 
	    	{
	    		if (hasFocus)
	    		{
	        		vHolder.input2.setText(""+vHolder.input2.getText());
	    		}
	    	}});
    	}

        ((TextView)mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals.getStringResourceByName(getContext(), "pt.itsector.components.text.matriz")); 
        // The description lookup above goes through mAuthorizationContainer, which init sets.
        // The holder exists by now, so setMatrizCoordinates below does update the labels.
        setAuthorizationMode(Option.MATRIZ);
        // update the matrix coordinates UI
    	setMatrizCoordinates(coordinateset);
    }
    /*****************************************************/
    /* Handles the UI inputs for the SMS Authentication */   
    protected void toggleSMSAuthentication()
    {
    	// Cache the UI elements using tags to increase the GUI update performance
    	SMSViewHolder auxHolder = (SMSViewHolder)mSmsAuthorization.getTag();
    	// Same lazy tag caching as the matrix panel.
    	if (auxHolder == null) 
    	{
    		auxHolder = new SMSViewHolder();
    		auxHolder.input = (EditText)mSmsAuthorization.findViewById(R.id.sms_input);
    		mSmsAuthorization.setTag(auxHolder);
    	}

        ((TextView)mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals.getStringResourceByName(getContext(), "pt.itsector.components.text.smsToken")); 
        // The token field is blanked every time SMS mode is entered, so an earlier token is never
        // resent.
        setAuthorizationMode(Option.SMSTOKEN);
        // reset whatever coordinates could have been in there
    	clearSMSTokenInput();
    }    
    
    /*****************************************************/
    /* Handles the UI inputs for the NIF Authentication */  
 
    protected void toggleNifAuthentication(NifCoordinateSet coordinateSet)
    {
    	// Cache the last used coordinate set
    	mNifCoordinateset = coordinateSet;

    	// Cache the UI elements using tags to increase the GUI update performance
    	NIFViewHolder auxHolder = (NIFViewHolder)mNifAuthorization.getTag();
    	// Built once, like the other holders.
    	if (auxHolder == null) 
    	{
    		auxHolder = new NIFViewHolder();
    		auxHolder.position1 = (TextView)mNifAuthorization.findViewById(R.id.nif_position1);
    		auxHolder.position2 = (TextView)mNifAuthorization.findViewById(R.id.nif_position2);
    		auxHolder.input1 = (EditText)mNifAuthorization.findViewById(R.id.nif_algarismo1);
    		auxHolder.input2 = (EditText)mNifAuthorization.findViewById(R.id.nif_algarismo2);
    		mNifAuthorization.setTag(auxHolder);
    		
    		// Moves the focus to the second input once a digit has been entered
    		final EditText coordinateInput2 = auxHolder.input2;
    		// NIF has two inputs, so only the first one needs a limiter to move focus on.
    		auxHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(auxHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false) 
    		{ @Override protected void LimitReached() { coordinateInput2.requestFocus(); } });
    	}
        ((TextView)mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals.getStringResourceByName(getContext(), "pt.itsector.components.text.nif")); 
        setAuthorizationMode(Option.NIF);
        // update the cached nif authentication coordinates UI
    	setNIFCoordinates(coordinateSet);
    }   
    
    /*********************************************************************************************************/
    /* Persists the input values and the current authentication mode */
    @Override
    protected Parcelable onSaveInstanceState() 
    {
    	// Saves the typed values, the mode and the parent state. The coordinate sets themselves
    	// are not saved.
    	Parcelable attached = new AuthenticationState(
    		matrixPos1.getText().toString(),
    		matrixPos2.getText().toString(),
    		matrixPos3.getText().toString(),
    		mNif1.getText().toString(),
    		mNif2.getText().toString(),
    		mSmsToken.getText().toString(),
    		mAuthenticationMode,
    		super.onSaveInstanceState()
    	);
		
		return attached;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) 
    {
    	// Any other Parcelable goes straight to the parent.
    	if (state instanceof AuthenticationState)
		{
			AuthenticationState savedState = (AuthenticationState)state;
			// The parent must get its own wrapped state, not the AuthenticationState wrapper.
			super.onRestoreInstanceState(savedState.getSuperState());
			
			// The coordinate sets come from this instance's fields, not from the saved state. In a
			// freshly created view they are null.
			Option auth = savedState.getAuthMode();
			if (auth != null)
			{
				// Toggling blanks the active panel's inputs through setMatrizCoordinates,
				// setNIFCoordinates or clearSMSTokenInput, so it runs before the texts are restored.
				// A mode without a cached coordinate set is not toggled.
				switch (auth) 
				{
				case MATRIZ:
					if (mMatrixCoordinateSet != null) toggleAuthenticationMode(auth, mMatrixCoordinateSet);
					break;
					
				case NIF:
					if (mNifCoordinateset != null) toggleAuthenticationMode(auth, mNifCoordinateset);
					break;
					
				case SMSTOKEN:
					toggleAuthenticationMode(auth, null);
					break;
				default:
				}
			}
			
			matrixPos1.setText(savedState.getMatrixPos1());
			matrixPos2.setText(savedState.getMatrixPos2());
			matrixPos3.setText(savedState.getMatrixPos3());			
			mNif1.setText(savedState.getNifPos1());
			mNif2.setText(savedState.getNifPos2());
			mSmsToken.setText(savedState.getSmsToken());
		} else {
			super.onRestoreInstanceState(state);
		}
    }
    
    /***************************************************************************************************************************/
    /* Persisted input field viewstates are loaded by binding them to the UI */
	protected void loadSavedInputs(List<InputFieldViewState> fields)
	{
    	// A null list restores nothing. Ids that match none of the six inputs are skipped, and
    	// each id is looked up inside its own panel.
    	if (fields != null)
		{
    		for (InputFieldViewState field : fields) 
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
	}
    /*****************************************************/
    /* Sets the coordinates on the authorization UI based on the supplied coordinate set */
    protected void setMatrizCoordinates(MatrizCoordinateSet coordinateset)
    {
    	// The tag is set only once the matching toggle has run. Until then nothing is updated.
    	// When a holder exists, coordinateset must be non-null.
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
    /*****************************************************/
    /* Sets the coordinates on the authorization UI based on the supplied coordinate set */
    
    protected void setNIFCoordinates(NifCoordinateSet coordinateset)
    {
    	// Same rules as setMatrizCoordinates: nothing happens before the NIF toggle ran, and
    	// coordinateset must be non-null afterwards.
    	Object holder = mNifAuthorization.getTag();

    	if (holder != null && holder instanceof NIFViewHolder)
    	{
    	    // The resource symbol is appended after each position value.
    	    String symbol = Literals.getStringResourceByName(getContext(), "nif.position.symbol");
	        ((NIFViewHolder)holder).position1.setText(coordinateset.getPosition1()+symbol);
	        ((NIFViewHolder)holder).position2.setText(coordinateset.getPosition2()+symbol);
	        
	        ((NIFViewHolder)holder).input1.setText("");
	        ((NIFViewHolder)holder).input2.setText("");
    	}
    }    
    /*****************************************************/
    /* Clears the SMS token input field */
    
    protected void clearSMSTokenInput()
    {
    	// Does nothing until the SMS toggle has created the holder.
    	Object holder = mSmsAuthorization.getTag();
    	if (holder != null && holder instanceof SMSViewHolder)
    	{
    		((SMSViewHolder)holder).input.setText("");
    	}
    }
	/*****************************************************/
    /* Gathers the credentials entered for the current authentication mode */
    protected AuthenticationCredentials getCoordinateSet()
    {
        // The mode is null before any toggle. Then every field of the returned credentials is "".
        if (mAuthenticationMode != null) 
        {
        	switch (mAuthenticationMode) 
        	{
        	case MATRIZ:
        		return getMatrizCoordinates();
        	case NIF:
        		return getNIFCoordinates();
        	case SMSTOKEN:
        		return getSMSCoordinates();
        	default:
            }
        }
        // We need to return a blank AuthenticationCredentials when there is no current authentication mode
        return new AuthenticationCredentials();
    }
    /*****************************************************/
    /* Retrieves the values entered in the matriz coordinate input fields */
    protected AuthenticationCredentials getMatrizCoordinates()
    {
    	// Only the matrix fields are filled; the NIF and SMS fields stay "". If the panel was
    	// never shown, all stay "".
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
    /*****************************************************/
    /* Retrieves the values entered in the NIF coordinate input fields */
    protected AuthenticationCredentials getNIFCoordinates()
    {
    	// Only the NIF fields are filled; the rest stay "".
    	AuthenticationCredentials authCredentials = new AuthenticationCredentials();
    	
    	NIFViewHolder vHolder = (NIFViewHolder)mNifAuthorization.getTag();
    	if (vHolder != null)
    	{
	        authCredentials.nifPos1 = vHolder.input1.getText().toString();
	        authCredentials.nifPos2 = vHolder.input2.getText().toString();
    	}
        return authCredentials;
    }

    /*****************************************************/
    /* Retrieves the value entered in the SMS token  input field */
    protected AuthenticationCredentials getSMSCoordinates()
    {
    	// Only smsToken is filled; the rest stay "".
    	AuthenticationCredentials authCredentials = new AuthenticationCredentials();
    	
    	SMSViewHolder vHolder = (SMSViewHolder)mSmsAuthorization.getTag();
    	if (vHolder != null)
    	{
    		authCredentials.smsToken = vHolder.input.getText().toString();
    	}
        return authCredentials;
    }    
    /* Authorization process related methods ends here */
    /***************************************************/
}
