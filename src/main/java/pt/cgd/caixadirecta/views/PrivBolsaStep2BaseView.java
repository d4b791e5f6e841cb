/*
 * Drives the second step of a stock-exchange order: it lays out the account and simulation
 * summary, submits the order when continue is pressed, and reacts to the server's reply. The reply
 * can ask for one of three authentication challenges, ask the user to confirm a warning, or move
 * the flow to step 3. Replies arrive in processTransactionResult, which either switches the
 * visible challenge panel through toggleAuthenticationMode or passes the outcome to mMainView.
 * Each challenge panel keeps a view holder in its tag, built the first time the panel is shown,
 * and the getters read typed values from those holders into AuthenticationCredentials.
 * saveViewState and the second initialize overload carry the mode, coordinate sets and typed
 * inputs across a view recreation.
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
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep2ViewState;

public class PrivBolsaStep2BaseView extends PrivBolsaStepGeneric
{
    /**
     * Challenge kinds the server can request; processTransactionResult maps the reply strings
     * CartaoMatriz, Nif and SmsToken onto them.
     */
    public enum Step2Authentication
    {
        MATRIZ, NIF, SMSTOKEN;
    }

    /**
     * Cached references to the matrix panel's widgets, stored as the panel's tag by
     * toggleMatrizAuthentication so the lookups and listener wiring happen once.
     */
    private class MatrizViewHolder
    {
        public TextView position1;
        public TextView position2;
        public TextView position3;
        public EditText input1;
        public EditText input2;
        public EditText input3;
        public TextView coordinate1;
        public TextView coordinate2;
        public TextView coordinate3;
    }

    /**
     * Same caching for the NIF panel, built by toggleNifAuthentication: two position labels and
     * two single-digit inputs.
     */
    private class NIFViewHolder
    {
        public TextView position1;
        public TextView position2;
        public EditText input1;
        public EditText input2;
    }

    /**
     * Snapshot of what the user typed for the current challenge. Fields default to empty strings,
     * so a mode that was never shown yields "" rather than null.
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

    /**
     * Holder for the SMS panel's single input, created by toggleSMSAuthentication.
     */
    private class SMSViewHolder
    {
        public EditText input;
    }

    /**
     * Each matrix and NIF box accepts one character; reaching that limit fires LimitReached, which
     * moves focus to the next box.
     */
    private final int AUTHENTICATION_COORDINATES_MAX_LENGTH = 1;

    protected ViewGroup mAccountInfo;
    protected ViewGroup mSimulationResult;
    protected ViewGroup mAuthorizationContainer;
    protected ViewGroup mMatrizAuthorization;
    protected ViewGroup mNifAuthorization;
    protected ViewGroup mSmsAuthorization;
    /**
     * Last challenge coordinates received, kept so saveViewState can store them and the restoring
     * initialize can show the same labels again.
     */
    protected NifCoordinateSet mNifCoordinateset;
    protected MatrizCoordinateSet mMatrixCoordinateSet;
    /**
     * Null means no challenge panel is showing. initialize resets it to null, so this MATRIZ
     * default only holds before initialize runs.
     */
    protected Step2Authentication mAuthenticationMode = Step2Authentication.MATRIZ;
    protected OperationData mOperationData;
    /**
     * Filled by executeTransaction(listener) on every submit and saved with the view state.
     */
    protected AuthenticationCredentials mCredentials;
    /**
     * Set to true when the user confirms the duplicate-order warning, just before resubmitting;
     * saved and restored with the view state.
     */
    protected boolean mDuplicated = false;
    /**
     * Set to true when the user confirms the DMIF warning, just before resubmitting.
     */
    protected boolean mDMIF = false;

    public PrivBolsaStep2BaseView(Context context, ViewGroup mainView, OperationType viewType)
    {
        super(context, mainView, viewType);
    }

    /**
     * Does nothing until toggleSMSAuthentication has stored an SMSViewHolder in the panel's tag.
     */
    protected void clearSMSTokenInput()
    {
        Object holder = mSmsAuthorization.getTag();
        if(holder != null && holder instanceof SMSViewHolder)
        {
            ((SMSViewHolder)holder).input.setText("");
        }
    }

    /**
     * Called from the DMIF dialog's continue button. The flag is set first so it is already true
     * when executeTransaction(listener) runs.
     */
    private void executeDMIFTransaction()
    {
        mDMIF = true;
        executeTransaction();
    }

    /**
     * Called from the duplicate dialog's continue button; as with DMIF, the flag is set before the
     * resubmission starts.
     */
    private void executeDuplicatedTransaction()
    {
        mDuplicated = true;
        executeTransaction();
    }

    /**
     * Continue-button and resubmit path. It shows the loading indicator and passes a listener
     * whose taskDone is the only place in this class that hides it again.
     */
    private void executeTransaction()
    {
        //show loading, wait for response, remove loading inside callback
        LayoutUtils.showLoading(mContext);
        executeTransaction(new ServerResponseListener()
        {
            @Override
            public void taskDone(GenericServerResponse result)
            {
                // The finished request is removed from the task manager before its result is
                // handled.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.NegociacaoExecucaoTask);
                // handleCommands may return null; the loading indicator is still hidden, but the
                // reply is then not processed.
                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                LayoutUtils.hideLoading(mContext);

                if(outModel != null)
                {
                    processTransactionResult(outModel);
                }
            }
        });
    }

    /**
     * This implementation only captures the current credentials into mCredentials and does not
     * call the listener. It is the override point for actually sending the request.
     */
    protected void executeTransaction(ServerResponseListener listener)
    {
        mCredentials = getCoordinateSet();
    }

    /**
     * Picks the getter for the visible challenge. With no mode set it returns credentials whose
     * fields are all empty strings.
     */
    protected AuthenticationCredentials getCoordinateSet()
    {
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

    /**
     * Unchecked cast of the panel tag. A null tag, meaning the panel was never shown, leaves all
     * three matrix fields empty.
     */
    protected AuthenticationCredentials getMatrizCoordinates()
    {
        AuthenticationCredentials authCredentials = new AuthenticationCredentials();
        MatrizViewHolder vHolder = (MatrizViewHolder)mMatrizAuthorization.getTag();
        if(vHolder != null)
        {
            authCredentials.matrixPos1 = vHolder.input1.getText().toString();
            authCredentials.matrixPos2 = vHolder.input2.getText().toString();
            authCredentials.matrixPos3 = vHolder.input3.getText().toString();
        }
        return authCredentials;
    }

    /**
     * Like the matrix getter: a null tag leaves both NIF fields empty.
     */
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

    /**
     * A null tag leaves the token empty.
     */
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

    @Override
    protected void init(Context context)
    {
        super.init(context);

        // All panels are looked up once here and reused. The three authorization panels are shown
        // and hidden one at a time by toggleCurrentAuthorizationVisibility.
        mAccountInfo = (ViewGroup)mInnerView.findViewById(R.id.account_info);
        mSimulationResult = (ViewGroup)mInnerView.findViewById(R.id.transaction_info);
        mAuthorizationContainer = (ViewGroup)mInnerView.findViewById(R.id.authentication_container);
        mMatrizAuthorization = (ViewGroup)mInnerView.findViewById(R.id.matriz_authorization);
        mNifAuthorization = (ViewGroup)mInnerView.findViewById(R.id.nif_authorization);
        mSmsAuthorization = (ViewGroup)mInnerView.findViewById(R.id.sms_authorization);

        // On tablets the summary columns sit side by side. For a 1280-pixel window and a 20-pixel
        // side padding, screenWidth is 1280 - 40 = 1240; the account column gets 620 - 20 = 600
        // and the transaction column 620.
        if(LayoutUtils.isTablet(context))
        {
            int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (2 * mContext.getResources().getDimension(R.dimen.transf_side_padding)));

            LinearLayout obj = (LinearLayout) mInnerView.findViewById(R.id.account_info_container);
            // screenWidth / 2 is integer division, so an odd width drops half a pixel before the
            // padding is subtracted and the result is truncated to int.
            obj.getLayoutParams().width = (int) ((screenWidth / 2) - (mContext.getResources().getDimension(R.dimen.transf_side_padding)));

            obj = (LinearLayout) mInnerView.findViewById(R.id.transaction_info_container);
            obj.getLayoutParams().width = (int) ((screenWidth / 2));

            obj = (LinearLayout) mInnerView.findViewById(R.id.operation_step2_container);
            // Switching this container to horizontal places the two summary columns next to each
            // other. The empty column, sized to the padding, separates them.
            obj.setOrientation(LinearLayout.HORIZONTAL);

            mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int) (mContext.getResources().getDimension(R.dimen.transf_side_padding));

            CGDButton btn = (CGDButton) mInnerView.findViewById(R.id.back_button);
            btn.setText(Literals.getLabel(mContext, "botao.voltar"));
            // Zero width with weights 0.2, 0.3 and 0.5 splits the button row 20/30/50 between
            // back, spacer and continue.
            btn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));

            obj = (LinearLayout) mInnerView.findViewById(R.id.empty_button);
            obj.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f));

            btn = (CGDButton) mInnerView.findViewById(R.id.continue_button);
            btn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
        }
        else
        {
            LinearLayout obj = (LinearLayout) mInnerView.findViewById(R.id.empty_button);
            // On phones the spacer and continue button take weights 0.05 and 0.8, and the back
            // button keeps its existing layout parameters.
            obj.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.05f));

            CGDButton btn = (CGDButton) mInnerView.findViewById(R.id.continue_button);
            btn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
        }

        mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Back returns to step 1 without clearing any challenge state here.
                mMainView.goBackToStep1();
            }
        });

        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each press resubmits with whatever the visible challenge holds; the reply
                // decides whether another challenge is shown.
                executeTransaction();
            }
        });
    }

    /**
     * Entry point for a fresh step 2. It resets the duplicate flag and the mode, shows the summary
     * container and hides the authorization container.
     */
    public void initialize(PrivBolsaBaseView PrivBolsaBaseView, OperationData operationData)
    {
        super.initialize(PrivBolsaBaseView);
        mOperationData = operationData;
        mDuplicated = false;
        // A null mode matters in two places. setAuthorizationMode then skips hiding a previous
        // panel, and processTransactionResult does not report a repeated-challenge error on the
        // first challenge.
        mAuthenticationMode = null;
        mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.GONE);
    }

    public void initialize(PrivBolsaBaseView PrivBolsaBaseView, PrivBolsaOrdemOperarStep2ViewState viewState)
    {
        // Restoring first runs the fresh initialize, which nulls the mode, then re-applies the
        // saved mode through toggleAuthenticationMode so the right panel and labels are rebuilt.
        initialize(PrivBolsaBaseView, viewState.getOperationData());
        mDuplicated = viewState.isDuplicated();
        mMatrixCoordinateSet = viewState.getMatrixCoordinateSet();
        mNifCoordinateset = viewState.getNifCoordinateSet();

        Step2Authentication auth = viewState.getAuthenticationMode();
        if (auth != null) {
            switch (auth) {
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

        // Inputs are restored last because toggling matrix or NIF mode empties its boxes and
        // toggling SMS empties the token. Loading them earlier would lose the typed values.
        loadSavedInputs(viewState.getFields());
    }

    /**
     * Matches each saved field to its widget by id. Fields with other ids are ignored, and a null
     * list does nothing.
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
     * A non-empty message means the order was not completed: it names a challenge, carries a
     * warning to confirm, or is an error. An empty or null message with a non-null result means
     * success.
     */
    protected void processTransactionResult(GenericServerResponse resultObj)
    {
        //compute type of authentication
        String message = resultObj.getMessageResult();

        if (message != null && !message.equals("")) {

            Step2Authentication authentication = null;
            CoordinateSet coordinateSet = null;
            String errorMessage = null;

            // For matrix and NIF replies the out result is the coordinate set to display. Its
            // message is the error text shown if this same challenge comes back.
            if (message.equals("CartaoMatriz")) {
                authentication = Step2Authentication.MATRIZ;
                coordinateSet = (MatrizCoordinateSet) resultObj.getOutResult();
                errorMessage = coordinateSet.getMessage();
            } else if (message.equals("Nif")) {
                authentication = Step2Authentication.NIF;
                coordinateSet = (NifCoordinateSet) resultObj.getOutResult();
                errorMessage = coordinateSet.getMessage();
            } else if (message.equals("SmsToken")) {
                authentication = Step2Authentication.SMSTOKEN;
                // For SMS the out result itself is the error text.
                errorMessage = (String) resultObj.getOutResult();
            } else {
                // Any other message: a String result of dmif or dup opens a confirmation dialog
                // with the message as its text. A non-String result returns to step 1 and shows
                // the message as an error. A String result with another value leaves the screen as
                // it is.
                Object outObj = resultObj.getOutResult();
                if (outObj instanceof String) {
                    if (outObj.equals("dmif")) {
                        showAlertDialogDMIF(message);
                    }

                    if (outObj.equals("dup")) {
                        showAlertDialog(message);
                    }
                } else {
                    mMainView.goBackToStep1();
                    mMainView.showError(message);
                }
            }

            if (authentication != null) {
                // The same mode coming back means the previous answer was rejected, e.g. a matrix
                // reply while the matrix panel is already shown. The server text is preferred,
                // with a generic label as fallback. A switch from another mode, or from none,
                // shows no error.
                if (mAuthenticationMode != null && mAuthenticationMode.equals(authentication)) {
                    if (errorMessage != null) {
                        mMainView.showError(errorMessage);
                    } else {
                        mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
                    }
                }

                // Always re-toggled, so new coordinates replace the old ones and the boxes are
                // emptied for a fresh attempt.
                toggleAuthenticationMode(authentication, coordinateSet);
            }
        }
        else
        {
            if(resultObj.getOutResult() != null)
            {
                //goto next step
                mOperationData.operationOutModel = (ResultadoOperacao)resultObj.getOutResult();
                mMainView.goToStep3(mOperationData);

                // The client message is shown after the switch to step 3.
                mMainView.showSuccessMessage(((ResultadoOperacao)resultObj.getOutResult()).getMensagemCliente());
            }
        }

    }

    /**
     * All six inputs are saved whatever the mode, so values typed into a hidden panel are kept as
     * well. findViewById finds them even before a panel's holder exists.
     */
    public PrivBolsaOrdemOperarStep2ViewState saveViewState()
    {
        PrivBolsaOrdemOperarStep2ViewState viewState = new PrivBolsaOrdemOperarStep2ViewState();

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

    protected void setAuthorizationMode(Step2Authentication newAuthentication)
    {
        // newAuthentication must be non-null because equals is called on it. Selecting the mode
        // already shown does nothing, so its panel stays visible. Otherwise the old panel, if any,
        // is hidden before the new one is shown.
        if(!newAuthentication.equals(mAuthenticationMode))
        {
            if(mAuthenticationMode != null)
            {
                toggleCurrentAuthorizationVisibility(View.GONE);
            }

            mAuthenticationMode = newAuthentication;
            toggleCurrentAuthorizationVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect only after toggleMatrizAuthentication has created the holder. It fills the
     * three coordinate and position labels from the new set and empties the inputs, so a fresh
     * challenge needs fresh digits.
     */
    protected void setMatrizCoordinates(MatrizCoordinateSet coordinateset)
    {
        Object holder = mMatrizAuthorization.getTag();
        if(holder != null && holder instanceof MatrizViewHolder)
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

    protected void setNIFCoordinates(NifCoordinateSet coordinateset)
    {
        Object holder = mNifAuthorization.getTag();
        if(holder != null && holder instanceof NIFViewHolder)
        {
            // A suffix read from a string resource is appended to each position label.
            String symbol = Literals.getStringResourceByName(mInnerView.getContext(), "nif.position.symbol");
            ((NIFViewHolder)holder).position1.setText(coordinateset.getPosition1() + symbol);
            ((NIFViewHolder)holder).position2.setText(coordinateset.getPosition2() + symbol);

            ((NIFViewHolder)holder).input1.setText("");
            ((NIFViewHolder)holder).input2.setText("");
        }
    }

    /**
     * Duplicate-order warning. Continue resubmits with mDuplicated set; cancel hides the current
     * challenge panel and returns to step 1.
     */
    protected void showAlertDialog(String message)
    {
        final Context context = mInnerView.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(Literals.getLabel(context, "botao.continuar"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos)
            {
                executeDuplicatedTransaction();
            }
        });
        builder.setNegativeButton(Literals.getLabel(context, "botao.cancelar"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Guarded because toggleCurrentAuthorizationVisibility switches on the mode, and a
                // switch on a null enum throws NullPointerException.
                if (mAuthenticationMode != null) toggleCurrentAuthorizationVisibility(View.GONE);
                mMainView.goBackToStep1();
            }
        });

        builder.create().show();
    }

    /**
     * DMIF warning, whose message is rendered as HTML. Continue resubmits with mDMIF set; cancel
     * only returns to step 1 and does not hide the challenge panel.
     */
    protected void showAlertDialogDMIF(String message)
    {
        final Context context = mInnerView.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton(Literals.getLabel(context, "botao.continuar"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos)
            {
                executeDMIFTransaction();
            }
        });

        builder.setNegativeButton(Literals.getLabel(context, "botao.cancelar"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mMainView.goBackToStep1();
            }
        });
        builder.create().show();
    }

    /**
     * coordinateSet must match mode: it is cast to MatrizCoordinateSet or NifCoordinateSet, and
     * for SMSTOKEN it is ignored and may be null. Afterwards the summary container is replaced by
     * the authorization container.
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
     * mAuthenticationMode must be non-null here; each mode maps to exactly one panel.
     */
    protected void toggleCurrentAuthorizationVisibility(int visibility)
    {
        switch (mAuthenticationMode) {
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
     * Stores the set for saveViewState and builds the holder only on the first call; the tag acts
     * as the "already wired" mark, so watchers are not stacked. It then updates the description,
     * shows the panel and fills the coordinates.
     */
    protected void toggleMatrizAuthentication(MatrizCoordinateSet coordinateset)
    {
        mMatrixCoordinateSet = coordinateset;
        MatrizViewHolder auxHolder = (MatrizViewHolder) mMatrizAuthorization.getTag();
        if (auxHolder == null) {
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

            //behaviours
            final EditText coordinateInput2 = vHolder.input2;
            final EditText coordinateInput3 = vHolder.input3;
            // Typing one digit in box 1 moves focus to box 2, and a digit in box 2 moves it to box
            // 3. Box 3 has no watcher and keeps focus.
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

            // When box 2 or box 3 gains focus, the previous box's text is set again to its own
            // content as a String. setText runs that box's text watchers once more.
            vHolder.input2.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        vHolder.input1.setText("" + vHolder.input1.getText());
                    }
                }
            });
            vHolder.input3.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        vHolder.input2.setText("" + vHolder.input2.getText());
                    }
                }
            });
        }


        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.matriz"));
        // The mode is set before the coordinates are filled, and setMatrizCoordinates then empties
        // any digits left from an earlier challenge.
        setAuthorizationMode(Step2Authentication.MATRIZ);
        setMatrizCoordinates(coordinateset);
    }

    /**
     * Same flow as the matrix variant with two boxes: a digit in box 1 moves focus to box 2, and
     * box 2 has no watcher.
     */
    protected void toggleNifAuthentication(NifCoordinateSet coordinateSet)
    {
        mNifCoordinateset = coordinateSet;
        NIFViewHolder auxHolder = (NIFViewHolder) mNifAuthorization.getTag();
        if (auxHolder == null) {
            NIFViewHolder auxHolder1 = new NIFViewHolder();
            auxHolder1.position1 = (TextView) mNifAuthorization.findViewById(R.id.nif_position1);
            auxHolder1.position2 = (TextView) mNifAuthorization.findViewById(R.id.nif_position2);
            auxHolder1.input1 = (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo1);
            auxHolder1.input2 = (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo2);
            mNifAuthorization.setTag(auxHolder1);

            //behaviours
            final EditText coordinateInput2 = auxHolder1.input2;
            auxHolder1.input1.addTextChangedListener(new CharLimiterTextWatcher(auxHolder1.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false)
            {
                @Override
                protected void LimitReached()
                {
                    coordinateInput2.requestFocus();
                }
            });
        }

        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.nif"));
        setAuthorizationMode(Step2Authentication.NIF);
        setNIFCoordinates(coordinateSet);
    }

    /**
     * SMS needs no coordinates. The holder is created once, the mode is switched, and the token
     * box is emptied so a new code must be typed.
     */
    protected void toggleSMSAuthentication()
    {
        SMSViewHolder auxHolder = (SMSViewHolder)mSmsAuthorization.getTag();
        if (auxHolder == null)
        {
            SMSViewHolder auxHolder1 = new SMSViewHolder();
            auxHolder1.input = (EditText) mSmsAuthorization.findViewById(R.id.sms_input);
            mSmsAuthorization.setTag(auxHolder1);
        }

        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.smsToken"));
        setAuthorizationMode(Step2Authentication.SMSTOKEN);

        clearSMSTokenInput(); //clear any previously typed token
    }
}
