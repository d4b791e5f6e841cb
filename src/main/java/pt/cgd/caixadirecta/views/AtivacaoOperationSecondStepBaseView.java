/*
 * Runs the second step of an activation operation: a confirmation screen that can switch to one of
 * three authorization panels (Matriz coordinates, NIF digits or an SMS token), collects what the
 * user typed and starts the transaction. init binds the layout views and wires the back and
 * continue buttons. Continue requests activation data in the background and then calls
 * executeTransaction, which reads credentials from the active panel through getCoordinateSet and
 * passes a non-null server reply to processTransactionResult. mAuthenticationMode decides which
 * panel is visible and which inputs are read. Each panel keeps its view references in a holder
 * stored as the panel's tag, built on first use, and screen state round-trips through
 * saveViewState and initialize with a view state.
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

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosAtivacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.utils.CharLimiterTextWatcher;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep2ViewState;

public class AtivacaoOperationSecondStepBaseView extends AtivacaoOperationGenericStepView {
        /**
         * Each coordinate input accepts one character; reaching this length is what moves focus to
         * the next input in the Matriz and NIF panels.
         */
        private final int AUTHENTICATION_COORDINATES_MAX_LENGTH = 1;

    protected ViewGroup mAuthorizationContainer;
    protected ViewGroup mMatrizAuthorization, mNifAuthorization, mSmsAuthorization;
    protected ViewGroup mAccountInfo, mSimulationResult;

    /**
     * The MATRIZ default is overwritten with null by initialize, so after initialization no panel
     * counts as current until setAuthorizationMode is first called.
     */
    protected Step2Authentication mAuthenticationMode = Step2Authentication.MATRIZ;
    protected AuthenticationCredentials mCredentials;
    protected OperationData mOperationData;
    protected MatrizCoordinateSet mMatrixCoordinateSet;
    protected NifCoordinateSet mNifCoordinateset;
    /**
     * Holds the last non-null activation data returned by getDados; it stays unchanged when the
     * server reply is rejected by handleResponse.
     */
    protected DadosAtivacaoOut resultOut;
    /**
     * Set to true only by executeDuplicatedTransaction, which the alert dialog's continue button
     * triggers, and carried through saveViewState and the view-state initialize.
     */
    protected boolean mDuplicated = false;

    public AtivacaoOperationSecondStepBaseView(Context context, ViewGroup root, OperationType viewType) {
        super(context, root, viewType);
    }

    @Override
    protected void init(Context context) {
        // The layout id must be set before super.init, which presumably inflates mLayoutId into
        // mInnerView; the findViewById calls below depend on that.
        mLayoutId = R.layout.view_priv_transf_pagamentos_step2;
        super.init(context);

        mAccountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);
        mSimulationResult = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
        mAuthorizationContainer = (ViewGroup)mInnerView.findViewById(R.id.authentication_container);
        mMatrizAuthorization = (ViewGroup)mInnerView.findViewById(R.id.matriz_authorization);
        mNifAuthorization = (ViewGroup)mInnerView.findViewById(R.id.nif_authorization);
        mSmsAuthorization = (ViewGroup)mInnerView.findViewById(R.id.sms_authorization);

        //set buttons
        mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the current panel before returning leaves no authorization panel visible
                // if step 2 is shown again.
                toggleCurrentAuthorizationVisibility(View.GONE);
                mMainView.goBackToStep1();
            }
        });

        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getDados only launches a background task, so executeTransaction runs straight
                // after it without waiting for resultOut to be filled.
                getDados();
                executeTransaction();
            }
        });
    }

    protected void getDados() {
        ((PrivateHomeActivity)mContext).showLoading();
        ViewTaskManager.launchTask(BolsaViewModel.getDadosAtivacaoCancelamento(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                // The task is removed from ViewTaskManager under the same enum key it was launched
                // with, before the response is processed.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaDadosAtivacaoCancelamento);
                // handleResponse yields the typed output or null, and only a non-null result is
                // cached in SessionCache.
                resultOut = (DadosAtivacaoOut) GeneralUtils.handleResponse(result, mContext);
                if (resultOut != null) {
                    SessionCache.setDadosAtivacao(resultOut);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.BolsaDadosAtivacaoCancelamento);
    }

    public void initialize(AtivacaoOperationBaseView baseView, OperationData operationData) {
        super.initialize(baseView);

        mOperationData = operationData;
        // Clearing the mode means the next setAuthorizationMode only shows the new panel, because
        // there is no current mode to hide first.
        mAuthenticationMode = null;
        // Shows the summary container and hides the authorization container, which is the reverse
        // of what toggleAuthenticationMode does.
        mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.GONE);
    }

    public void initialize(AtivacaoOperationBaseView baseView, PrivTransfPagamStep2ViewState viewState) {
        // Runs the plain initialize first, which resets the mode and container visibility; the
        // saved flag, coordinate sets and inputs are applied afterwards, so they are not lost in
        // that reset.
        initialize(baseView, viewState.getOperationData());

        mDuplicated = viewState.isDuplicated();
        mMatrixCoordinateSet = viewState.getMatrixCoordinateSet();
        mNifCoordinateset = viewState.getNifCoordinateSet();

        loadSavedInputs(viewState.getFields());
    }

    /**
     * Restores saved input text by matching each field's view id against the six known input ids;
     * ids that match none are skipped, and a null list restores nothing. Matriz, NIF and SMS
     * fields are looked up inside their own panels, so the ids only need to be unique within each
     * panel.
     */
    protected void loadSavedInputs(List<InputFieldViewState> fields) {
        if (fields != null) {
            for (InputFieldViewState field : fields) {
                if (field.getId() == R.id.matriz_algarismo1) {
                    ((InputFieldViewState)field).AplyState((EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo1));
                } else if (field.getId() == R.id.matriz_algarismo2) {
                    ((InputFieldViewState)field).AplyState((EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo2));
                } else if (field.getId() == R.id.matriz_algarismo3) {
                    ((InputFieldViewState)field).AplyState((EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo3));
                } else if (field.getId() == R.id.nif_algarismo1) {
                    ((InputFieldViewState)field).AplyState((EditText) mNifAuthorization.findViewById(R.id.nif_algarismo1));
                } else if (field.getId() == R.id.nif_algarismo2) {
                    ((InputFieldViewState)field).AplyState((EditText) mNifAuthorization.findViewById(R.id.nif_algarismo2));
                } else if (field.getId() == R.id.sms_input) {
                    ((InputFieldViewState)field).AplyState((EditText) mSmsAuthorization.findViewById(R.id.sms_input));
                }
            }
        }
    }

    public PrivTransfPagamStep2ViewState saveViewState() {
        // Always stores all six inputs, whatever the current mode is, reading them from hidden
        // panels too; the ids match the ones loadSavedInputs recognises.
        PrivTransfPagamStep2ViewState viewState = new PrivTransfPagamStep2ViewState();
        viewState.setDuplicated(mDuplicated);
        viewState.setOperationData(mOperationData);
        viewState.setMatrixCoordinateSet(mMatrixCoordinateSet);
        viewState.setNifCoordinateSet(mNifCoordinateset);

        viewState.addField(new EditTextViewState((EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo1)));
        viewState.addField(new EditTextViewState((EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo2)));
        viewState.addField(new EditTextViewState((EditText) mMatrizAuthorization.findViewById(R.id.matriz_algarismo3)));
        viewState.addField(new EditTextViewState((EditText) mNifAuthorization.findViewById(R.id.nif_algarismo1)));
        viewState.addField(new EditTextViewState((EditText) mNifAuthorization.findViewById(R.id.nif_algarismo2)));
        viewState.addField(new EditTextViewState((EditText) mSmsAuthorization.findViewById(R.id.sms_input)));

        return viewState;
    }


    /**
     * The caller must pass the coordinate subtype that matches the mode: MATRIZ casts to
     * MatrizCoordinateSet and NIF to NifCoordinateSet, and a mismatch throws ClassCastException.
     * SMSTOKEN ignores the set. Once the panel is ready, the summary container is hidden and the
     * authorization container is shown.
     */
    protected void toggleAuthenticationMode(Step2Authentication mode, CoordinateSet coordinateSet) {
        switch(mode) {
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

    protected void toggleMatrizAuthentication(MatrizCoordinateSet coordinateset) {
        // The set is kept so that saveViewState can persist it.
        mMatrixCoordinateSet = coordinateset;

        // A null tag means this panel has not been prepared yet. The holder and listeners are
        // created only on that first call, so repeated toggles do not add duplicate watchers.
        MatrizViewHolder auxHolder = (MatrizViewHolder) mMatrizAuthorization.getTag();
        if (auxHolder == null) {
            MatrizViewHolder vHolder = new MatrizViewHolder();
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

            // Local copies let the anonymous watchers below reach the next input to focus.
            final EditText coordinateInput2 = vHolder.input2;
            final EditText coordinateInput3 = vHolder.input3;
            // Typing one character in input1 triggers LimitReached, which moves focus to input2;
            // input2 does the same for input3, and input3 has no watcher.
            vHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false) {
                @Override
                protected void LimitReached() {
                    // This should autofocus the next coordinate input
                    coordinateInput2.requestFocus();
                }
            });
            vHolder.input2.addTextChangedListener(new CharLimiterTextWatcher(vHolder.input2, AUTHENTICATION_COORDINATES_MAX_LENGTH, false) {
                @Override
                protected void LimitReached() {
                    // This should autofocus the next coordinate input
                    coordinateInput3.requestFocus();
                }
            });
            // setText with the same text makes input1's own text watcher run again when focus
            // arrives at input2.
            vHolder.input2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // re-set the previous input's text when this one gains focus
                    if(hasFocus) vHolder.input1.setText(vHolder.input1.getText()+"");
                }
            });
            vHolder.input3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // re-set the previous input's text when this one gains focus
                    if(hasFocus) vHolder.input2.setText(vHolder.input2.getText()+"");
                }
            });
        }
        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description))
                .setText(Literals.getStringResourceByName(mInnerView.getContext(),"pt.itsector.components.text.matriz"));
        // The mode is switched before the coordinates are written, so the Matriz panel is already
        // visible when its labels and inputs are reset.
        setAuthorizationMode(Step2Authentication.MATRIZ);
        setMatrizCoordinates(coordinateset);
    }

    protected void toggleSMSAuthentication() {
        // The SMS holder has only the token input and attaches no listeners, so building it lazily
        // costs only one lookup.
        SMSViewHolder auxHolder = (SMSViewHolder) mSmsAuthorization.getTag();
        if (auxHolder == null) {
            auxHolder = new SMSViewHolder();
            auxHolder.input = (EditText) mSmsAuthorization.findViewById(R.id.sms_input);
            mSmsAuthorization.setTag(auxHolder);
        }
        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description))
                .setText(Literals.getStringResourceByName(mInnerView.getContext(),"pt.itsector.components.text.smsToken"));
        setAuthorizationMode(Step2Authentication.SMSTOKEN);
        // The token input is emptied on every switch to SMS, so a token typed earlier is not sent
        // again.
        clearSMSTokenInput();
    }

    protected void toggleNifAuthentication(NifCoordinateSet coordinateSet) {
        // As with the Matriz panel, the set is kept for saveViewState, and the holder and single
        // watcher are built only when the tag is still null.
        mNifCoordinateset = coordinateSet;

        NIFViewHolder auxHolder = (NIFViewHolder) mNifAuthorization.getTag();
        if (auxHolder == null) {
            auxHolder = new NIFViewHolder();
            auxHolder.position1 =(TextView) mNifAuthorization.findViewById(R.id.nif_position1);
            auxHolder.position2 =(TextView) mNifAuthorization.findViewById(R.id.nif_position2);
            auxHolder.input1 = (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo1);
            auxHolder.input2 = (EditText) mNifAuthorization.findViewById(R.id.nif_algarismo2);
            mNifAuthorization.setTag(auxHolder);

            final EditText coordinateInput2 = auxHolder.input2;
            // Only input1 has a watcher; one character moves focus to input2, which is the last
            // NIF input.
            auxHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(auxHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false) {
                @Override
                protected void LimitReached() {
                    // This should autofocus the next coordinate input
                    coordinateInput2.requestFocus();
                }
            });
        }
        ((TextView) mAuthorizationContainer.findViewById(R.id.authentication_info_description))
                .setText(Literals.getStringResourceByName(mInnerView.getContext(),"pt.itsector.components.text.nif"));
        setAuthorizationMode(Step2Authentication.NIF);
        setNIFCoordinates(coordinateSet);
    }

    /**
     * Switches the visible panel only when the mode changes. For example, going from MATRIZ to NIF
     * hides the Matriz panel and shows the NIF panel; asking for NIF again while it is already
     * current changes nothing; and when the mode is null, the new panel is only shown.
     */
    protected void setAuthorizationMode(Step2Authentication newAuthentication) {
        // Check if are we changing Authorization mode
        if (!newAuthentication.equals(mAuthenticationMode)) {
            // Hide the previously selected Authorization mode
            if (mAuthenticationMode != null) {
                toggleCurrentAuthorizationVisibility(View.GONE);
            }
            mAuthenticationMode = newAuthentication;
            toggleCurrentAuthorizationVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the visibility to the one panel that belongs to the current mode; with no mode set,
     * nothing changes.
     */
    protected void toggleCurrentAuthorizationVisibility(int visibility) {
        if (mAuthenticationMode != null) {
            switch (mAuthenticationMode) {
                case MATRIZ:
                    if (mMatrizAuthorization != null)
                        mMatrizAuthorization.setVisibility(visibility);
                    break;
                case NIF:
                    if (mNifAuthorization != null)
                        mNifAuthorization.setVisibility(visibility);
                    break;
                case SMSTOKEN:
                    if (mSmsAuthorization != null)
                        mSmsAuthorization.setVisibility(visibility);
                    break;
            }
        }
    }

    /**
     * Writes the three coordinate and position labels and clears the three inputs. The instanceof
     * check skips all of this when the holder has not been built, and coordinateset must be
     * non-null.
     */
    protected void setMatrizCoordinates(MatrizCoordinateSet coordinateset) {
        Object holder = mMatrizAuthorization.getTag();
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
            // Each position label is the position value followed by the symbol resource; for
            // example, position 3 shows as 3 immediately followed by that symbol.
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
     * Reads credentials from the current mode's panel only. With no mode set, it returns
     * credentials whose fields are all empty strings.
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
     * If the Matriz holder was never built, the credentials keep their empty-string defaults
     * rather than null.
     */
    protected AuthenticationCredentials getMatrizCoordinates() {
        AuthenticationCredentials authCredentials = new AuthenticationCredentials();
        MatrizViewHolder vHolder = (MatrizViewHolder) mMatrizAuthorization.getTag();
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

    /**
     * Sets the flag before retrying, so the override of executeTransaction(listener) can see that
     * the user confirmed the duplicate.
     */
    private void executeDuplicatedTransaction() {
        mDuplicated = true;
        executeTransaction();
    }

    private void executeTransaction() {
        // Loading is shown here and hidden only inside the listener, after handleCommands, so the
        // indicator stays up until the server reply comes back.
        LayoutUtils.showLoading(mContext);
        executeTransaction(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.executeOperationTask);
                // handleCommands can return null, and a null result skips
                // processTransactionResult; loading is hidden in both cases.
                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                LayoutUtils.hideLoading(mContext);
                if (outModel != null) {
                    processTransactionResult(outModel);
                }
            }
        });
    }

    /**
     * Empty in this class. Because it is protected, an overriding subclass decides what a non-null
     * transaction result does.
     */
    protected void processTransactionResult(GenericServerResponse resultObj) {

    }

    /**
     * In this class the listener is not used; the method only captures the current panel's
     * credentials into mCredentials for an overriding implementation to send.
     */
    protected void executeTransaction(ServerResponseListener listener) {
        mCredentials = getCoordinateSet();
    }

    /**
     * Each mode corresponds to exactly one panel in toggleCurrentAuthorizationVisibility and to
     * one reader in getCoordinateSet.
     */
    public enum Step2Authentication {
        MATRIZ,
        NIF,
        SMSTOKEN
    }

    /**
     * Stored as the Matriz panel's tag, so the views are looked up once. coordinate and position
     * fields are labels filled by setMatrizCoordinates, and the inputs hold the user's digits.
     */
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

    /**
     * Tag holder for the NIF panel, with two position labels and two one-character inputs.
     */
    private class NIFViewHolder {
        public TextView position1;
        public TextView position2;
        public EditText input1;
        public EditText input2;
    }

    private class SMSViewHolder {
        public EditText input;
    }

    /**
     * Every field starts as an empty string, so the modes that were not used, and panels whose
     * holder was never built, give empty values rather than null.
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
     * Continue reruns the transaction flagged as duplicated. Cancel hides the current panel and
     * returns to step 1, just as the back button does.
     */
    protected void showAlertDialog(String message) {
        final Context context = mInnerView.getContext();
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
            public void onClick(DialogInterface dialog, int which) {
                toggleCurrentAuthorizationVisibility(View.GONE);
                mMainView.goBackToStep1();
            }
        });
        builder.create().show();
    }
}
