/*
 * Runs the second step of a multi-step operation: it submits the operation and reads the server's
 * reply. If the reply demands it, it reveals one of three authentication panels (matrix
 * coordinates, NIF digits or an SMS token) so the user can resubmit. A continue click goes through
 * executeTransaction, whose listener hands the reply to processTransactionResult. That method
 * shows an error, opens a confirmation dialog whose Continue resubmits with a flag set, switches
 * panels through toggleAuthenticationMode, or advances to step 3. Each panel's widgets are cached
 * in a view holder stored as the panel's tag, built on the panel's first toggle and read back by
 * the getXCoordinates methods. saveViewState and the view-state initialize carry the flags,
 * coordinate sets and typed digits across view recreation.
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

public class PrivBolsaOrdensStep2BaseView extends PrivBolsaOrdensStepGeneric {

    public enum Step2Authentication { MATRIZ, NIF, SMSTOKEN }
    /**
     * Each coordinate input holds a single character. The text watchers in the toggle methods move
     * focus to the next input as soon as this limit is reached.
     */
    private final int AUTHENTICATION_COORDINATES_MAX_LENGTH = 1;


    /**
     * Which authentication panel is currently shown. It is null when none is shown, which
     * initialize forces, so getCoordinateSet then returns empty credentials and callers must
     * null-check before toggleCurrentAuthorizationVisibility.
     */
    protected Step2Authentication mAuthenticationMode;
    protected MatrizCoordinateSet mMatrixCoordinateSet;
    protected NifCoordinateSet mNifCoordinateset;
    /**
     * Set to true only when the user confirms the duplicate-order dialog. It is reset by
     * initialize and persisted by saveViewState.
     */
    protected boolean mDuplicated;
    /**
     * Set to true when the user accepts the HTML confirmation dialog, just before resubmitting.
     */
    protected boolean mDMIF;

    protected ViewGroup mAccountInfo;
    protected ViewGroup mSimulationResult;
    protected ViewGroup mAuthorizationContainer;

    protected ViewGroup mMatrizAuthorization;
    protected ViewGroup mNifAuthorization;
    protected ViewGroup mSmsAuthorization;

    protected OperationData mOperationData;
    /**
     * Snapshot of the typed credentials, refreshed by executeTransaction(listener) at every
     * submission.
     */
    protected AuthenticationCredentials mCredentials;

    /**
     * Plain carrier for whatever the user typed. Every field starts as an empty string, so the
     * fields of inactive modes stay empty rather than null.
     */
    public class AuthenticationCredentials {
        public String matrixPos1 = "";
        public String matrixPos2 = "";
        public String matrixPos3 = "";

        public String nifPos1 = "";
        public String nifPos2 = "";

        public String smsToken = "";
    }

    public PrivBolsaOrdensStep2BaseView(Context context, ViewGroup root, OperationType viewType) {
        super(context, root, viewType);
        mAuthenticationMode = Step2Authentication.MATRIZ;
        mDuplicated = false;
        mDMIF = false;
    }

    /**
     * Empties the SMS input, but only after toggleSMSAuthentication has attached its holder.
     * Before that the tag is null and nothing happens.
     */
    protected void clearSMSTokenInput() {
        Object holder = mSmsAuthorization.getTag();
        if(holder != null && holder instanceof SMSViewHolder) {
            ((SMSViewHolder)holder).input.setText("");
        }
    }

    /**
     * Marks the submission as confirmed through the HTML dialog and resends it through the same
     * loading and response path.
     */
    private void executeDMIFTransaction() {
        mDMIF = true;
        executeTransaction();
    }

    /**
     * Marks the submission as a confirmed duplicate and resends it through the same loading and
     * response path.
     */
    private void executeDuplicatedTransaction() {
        mDuplicated = true;
        executeTransaction();
    }

    /**
     * Shows the loading indicator before the request and hides it in the callback.
     */
    private void executeTransaction() {
        LayoutUtils.showLoading(mContext);
        executeTransaction(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                // The callback first drops the registered execution task, then passes the reply
                // through GeneralUtils.handleCommands. A null result from that call ends
                // processing with only the loading indicator hidden.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.NegociacaoOrdensExecucaoTask);
                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                LayoutUtils.hideLoading(mContext);
                if(outModel != null) {
                    processTransactionResult(outModel);
                }
            }
        });
    }

    /**
     * Base behaviour captures the credentials of the active mode into mCredentials. The listener
     * is not invoked here.
     */
    protected void executeTransaction(ServerResponseListener listener) {
        mCredentials = getCoordinateSet();
        // TODO This method should always be overriden for implementation
    }

    /**
     * Dispatches on the active mode. With a null mode, as right after initialize, it returns a
     * fresh object whose six fields are all empty strings.
     */
    protected AuthenticationCredentials getCoordinateSet() {
        if(mAuthenticationMode != null) {
            switch(mAuthenticationMode) {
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
     * Reads the three matrix digits from the cached holder. If the matrix panel was never toggled,
     * the tag is null and the credentials stay empty.
     */
    protected AuthenticationCredentials getMatrizCoordinates() {
        AuthenticationCredentials authCredentials = new AuthenticationCredentials();
        MatrizViewHolder vHolder = (MatrizViewHolder)mMatrizAuthorization.getTag();
        if(vHolder != null) {
            authCredentials.matrixPos1 = vHolder.input1.getText().toString();
            authCredentials.matrixPos2 = vHolder.input2.getText().toString();
            authCredentials.matrixPos3 = vHolder.input3.getText().toString();
        }

        return authCredentials;
    }

    /**
     * Same pattern as the matrix read, limited to the two NIF digits.
     */
    protected AuthenticationCredentials getNIFCoordinates() {
        AuthenticationCredentials authCredentials = new AuthenticationCredentials();
        NIFViewHolder vHolder = (NIFViewHolder)mNifAuthorization.getTag();
        if(vHolder != null) {
            authCredentials.nifPos1 = vHolder.input1.getText().toString();
            authCredentials.nifPos2 = vHolder.input2.getText().toString();
        }

        return authCredentials;
    }

    /**
     * Same pattern, reading the single SMS token field.
     */
    protected AuthenticationCredentials getSMSCoordinates() {
        AuthenticationCredentials authCredentials = new AuthenticationCredentials();
        SMSViewHolder vHolder = (SMSViewHolder)mSmsAuthorization.getTag();
        if(vHolder != null) {
            authCredentials.smsToken = vHolder.input.getText().toString();
        }

        return authCredentials;
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        mAccountInfo = (ViewGroup)mInnerView.findViewById(R.id.account_info);
        mSimulationResult = (ViewGroup)mInnerView.findViewById(R.id.transaction_info);
        mAuthorizationContainer = (ViewGroup)mInnerView.findViewById(R.id.authentication_container);

        mMatrizAuthorization = (ViewGroup)mInnerView.findViewById(R.id.matriz_authorization);
        mNifAuthorization = (ViewGroup)mInnerView.findViewById(R.id.nif_authorization);
        mSmsAuthorization = (ViewGroup)mInnerView.findViewById(R.id.sms_authorization);

        // auto sets margins in case it's on a tablet
        if(LayoutUtils.isTablet(context)) {

            // On tablets the usable width is the window width minus side padding on both edges.
            // For example, a 1280 px window with 32 px padding gives 1216. Account info then gets
            // 1216/2 - 32 = 576, transaction info gets 608, and the empty column takes the 32 px
            // gap, for 1216 in total.
            int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2));

            ((LinearLayout)mInnerView.findViewById(R.id.account_info_container)).getLayoutParams().width =
                    (int) ((screenWidth / 2) - mContext.getResources().getDimension(R.dimen.transf_side_padding));

            ((LinearLayout)mInnerView.findViewById(R.id.transaction_info_container)).getLayoutParams().width =
                    (int) (screenWidth / 2);

            ((LinearLayout)mInnerView.findViewById(R.id.operation_step2_container)).setOrientation(LinearLayout.HORIZONTAL);

            // getDimension returns a float in pixels, so each computed width is cast to int before
            // being assigned.
            mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);

            ((CGDButton)mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));

            ((CGDButton)mInnerView.findViewById(R.id.back_button)).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));

            ((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f));

            ((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));

        }else{
            ((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.05f));

            ((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
        }

        mInnerView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back always returns to step 1, whichever authentication panel is showing.
                mMainView.goBackToStep1();
            }
        });

        mInnerView.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue is the only entry point for the first submission. Later resubmissions
                // come from the dialogs.
                executeTransaction();
            }
        });
    }

    /**
     * Resets per-operation state for a new entry into step 2. The mode is set to null so no panel
     * counts as active. The summary container is shown and the authorization container hidden.
     */
    public void initialize(PrivBolsaOrdensBaseView baseView, OperationData operationData) {
        super.initialize(baseView);

        mOperationData = operationData;
        mDuplicated = false;
        mAuthenticationMode = null;

        mInnerView.findViewById(R.id.operation_step2_container).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.operation_authorization_step_container).setVisibility(View.GONE);
    }

    /**
     * Calls the plain initialize first, since it resets mDuplicated and the mode, and only then
     * restores the saved values. The authentication mode is not part of the saved state, so it
     * stays null after restoring.
     */
    public void initialize(PrivBolsaOrdensBaseView baseView, PrivBolsaOrdemOperarStep2ViewState viewState) {
        initialize(baseView, viewState.getOperationData());

        mDuplicated = viewState.isDuplicated();
        mMatrixCoordinateSet = viewState.getMatrixCoordinateSet();
        mNifCoordinateset = viewState.getNifCoordinateSet();
        loadSavedInputs(viewState.getFields());
    }

    /**
     * Applies each saved field to the matching input by view id. Ids other than the six coordinate
     * and token inputs are ignored, and a null list does nothing.
     */
    protected void loadSavedInputs(List<InputFieldViewState> fields) {
        if(fields != null) {
            for (InputFieldViewState field : fields) {
                if (field.getId() == R.id.matriz_algarismo1)
                    field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo1));
                else if (field.getId() == R.id.matriz_algarismo2)
                    field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo2));
                else if (field.getId() == R.id.matriz_algarismo3)
                    field.AplyState(mMatrizAuthorization.findViewById(R.id.matriz_algarismo3));
                else if (field.getId() == R.id.nif_algarismo1)
                    field.AplyState(mNifAuthorization.findViewById(R.id.nif_algarismo1));
                else if (field.getId() == R.id.nif_algarismo2)
                    field.AplyState(mNifAuthorization.findViewById(R.id.nif_algarismo2));
                else if (field.getId() == R.id.sms_input)
                    field.AplyState(mSmsAuthorization.findViewById(R.id.sms_input));
            }
        }
    }

    /**
     * A non-empty message means the server wants an authentication challenge or a confirmation. An
     * empty or null message means the reply carries the final ResultadoOperacao.
     */
    protected void processTransactionResult(GenericServerResponse resultObj) {
        String message = resultObj.getMessageResult();

        if (message != null && !message.equals("")) {
            Step2Authentication authentication = null;
            CoordinateSet coordinateSet = null;
            String errorMessage = null;

            // "CartaoMatriz" and "Nif" replies carry a coordinate set, and its message becomes the
            // error text. An "SmsToken" reply carries the error text directly as its out result.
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
                errorMessage = (String) resultObj.getOutResult();
            } else {
                // For any other message, a String out result of "dmif" or "dup" opens the matching
                // confirmation dialog. Other strings do nothing. A non-String result sends the
                // user back to step 1 with the message shown as an error.
                Object outObj = resultObj.getOutResult();
                if(outObj instanceof String) {
                    if(outObj.equals("dmif")) {
                        showAlertDialogDMIF(message);
                    }
                    if(outObj.equals("dup")) {
                        showAlertDialog(message);
                    }
                }else{
                    mMainView.goBackToStep1();
                    mMainView.showError(message);
                }
            }

            if (authentication != null) {
                // Receiving the same challenge as the one already active means the previous answer
                // was rejected, so an error is shown. The fallback label covers a null error text.
                // On the first challenge after initialize the mode is null, so no error is shown.
                if (mAuthenticationMode != null && mAuthenticationMode.equals(authentication)) {
                    if (errorMessage != null) {
                        mMainView.showError(errorMessage);
                    } else {
                        mMainView.showError(Literals.getLabel(mContext, "operacoes.autenticacao.erro"));
                    }
                }

                // Runs even after an error, so a repeated challenge installs the new coordinates
                // and clears the previous digits.
                toggleAuthenticationMode(authentication, coordinateSet);
            }
        } else {

            if(resultObj.getOutResult() != null) {

                ResultadoOperacao res = (ResultadoOperacao)resultObj.getOutResult();

                // An "FL" state, compared without case, reports the client message as an error and
                // stays on this step. Any other state stores the result on the operation data,
                // moves to step 3 and shows the message as a success.
                if (res.getEstadoOperacao().equalsIgnoreCase("FL")) {
                    mMainView.showError(res.getMensagemCliente());
                } else {
                    mOperationData.operationOutModel = res;
                    mMainView.goToStep3(mOperationData);
                    mMainView.showSuccessMessage(res.getMensagemCliente());
                }
            }
        }
    }

    /**
     * Captures the flags, the operation data, the last coordinate sets and the six authentication
     * inputs, so initialize(baseView, viewState) can rebuild the step.
     */
    public PrivBolsaOrdemOperarStep2ViewState saveViewState() {
        PrivBolsaOrdemOperarStep2ViewState viewState = new PrivBolsaOrdemOperarStep2ViewState();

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
     * Switches only when the mode actually changes. Because equals(null) is false, the first call
     * after initialize always proceeds. The old panel is hidden before the field changes, since
     * toggleCurrentAuthorizationVisibility acts on the current mode.
     */
    protected void setAuthorizationMode(Step2Authentication newAuthentication) {
        if(!newAuthentication.equals(mAuthenticationMode)) {
            if(mAuthenticationMode != null) {
                toggleCurrentAuthorizationVisibility(View.GONE);
            }

            mAuthenticationMode = newAuthentication;

            toggleCurrentAuthorizationVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the three coordinate and position labels from the new set and blanks the inputs, so
     * digits typed for an earlier challenge are not submitted with new coordinates.
     */
    protected void setMatrizCoordinates(MatrizCoordinateSet coordinateset) {
        Object holder = mMatrizAuthorization.getTag();
        if(holder != null && holder instanceof MatrizViewHolder) {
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
     * Each position label shows the server position followed by the symbol string resource. Both
     * inputs are then cleared.
     */
    protected void setNIFCoordinates(NifCoordinateSet coordinateset) {
        Object holder = mNifAuthorization.getTag();
        if(holder != null && holder instanceof NIFViewHolder) {
            String symbol = Literals.getStringResourceByName(mInnerView.getContext(), "nif.position.symbol");

            ((NIFViewHolder) holder).position1.setText(coordinateset.getPosition1() + symbol);
            ((NIFViewHolder) holder).position2.setText(coordinateset.getPosition2() + symbol);

            ((NIFViewHolder) holder).input1.setText("");
            ((NIFViewHolder) holder).input2.setText("");
        }
    }

    /**
     * Plain-text confirmation. Continue resubmits with mDuplicated set. Cancel hides the active
     * panel, if any, and returns to step 1.
     */
    protected void showAlertDialog(String message) {
        Context context = mInnerView.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(message);

        builder.setPositiveButton(Literals.getLabel(context,"botao.continuar"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int pos) {
                executeDuplicatedTransaction();
            }
        });

        builder.setNegativeButton(Literals.getLabel(context,"botao.cancelar"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (mAuthenticationMode != null) toggleCurrentAuthorizationVisibility(View.GONE);
                mMainView.goBackToStep1();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Same as showAlertDialog, except the message is rendered as HTML and Cancel only returns to
     * step 1.
     */
    protected void showAlertDialogDMIF(String message) {
        Context context = mInnerView.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(Html.fromHtml(message));

        builder.setPositiveButton(Literals.getLabel(context,"botao.continuar"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int pos) {
                executeDMIFTransaction();
            }
        });

        builder.setNegativeButton(Literals.getLabel(context,"botao.cancelar"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                mMainView.goBackToStep1();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Callers pass a coordinate set whose type matches the mode, and SMSTOKEN ignores it. The
     * summary container is then hidden in favour of the authorization container.
     */
    protected void toggleAuthenticationMode(Step2Authentication mode, CoordinateSet coordinateSet) {
        switch (mode) {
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
     * Switching on a null enum throws NullPointerException, so callers must check that
     * mAuthenticationMode is non-null first.
     */
    protected void toggleCurrentAuthorizationVisibility(int visibility) {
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
     * Remembers the set for saveViewState, then builds the holder once. Later challenges reuse the
     * cached tag and only refresh the labels.
     */
    protected void toggleMatrizAuthentication(MatrizCoordinateSet coordinateset) {

        mMatrixCoordinateSet = coordinateset;

        MatrizViewHolder auxHolder = (MatrizViewHolder)mMatrizAuthorization.getTag();
        if(auxHolder == null) {
            auxHolder = new MatrizViewHolder();

            final MatrizViewHolder vHolder = auxHolder;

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

            // After a digit is typed in input1, focus jumps to input2. input2 likewise forwards to
            // input3, and input3 has no forward move.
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

            // When input2 gains focus, input1 is rewritten with its own content, which makes
            // setText run input1's text watchers again. input3 does the same for input2.
            vHolder.input2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(hasFocus) {
                        vHolder.input1.setText("" + vHolder.input1.getText());
                    }
                }
            });

            vHolder.input3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(hasFocus) {
                        vHolder.input2.setText("" + vHolder.input2.getText());
                    }
                }
            });
        }

        ((TextView)mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(
                Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.matriz"));

        // The panel must be made visible and the mode set before setMatrizCoordinates fills the
        // holder created above.
        setAuthorizationMode(Step2Authentication.MATRIZ);
        setMatrizCoordinates(coordinateset);
    }

    /**
     * Mirrors the matrix flow with two positions and two inputs. The first input forwards focus to
     * the second on reaching the limit.
     */
    protected void toggleNifAuthentication(NifCoordinateSet coordinateSet) {

        mNifCoordinateset = coordinateSet;

        NIFViewHolder auxHolder = (NIFViewHolder)mNifAuthorization.getTag();
        if(auxHolder == null) {
            auxHolder = new NIFViewHolder();
            auxHolder.position1 = (TextView)mNifAuthorization.findViewById(R.id.nif_position1);
            auxHolder.position2 = (TextView)mNifAuthorization.findViewById(R.id.nif_position2);

            auxHolder.input1 = (EditText)mNifAuthorization.findViewById(R.id.nif_algarismo1);
            auxHolder.input2 = (EditText)mNifAuthorization.findViewById(R.id.nif_algarismo2);

            mNifAuthorization.setTag(auxHolder);

            final EditText coordinateInput2 = auxHolder.input2;

            auxHolder.input1.addTextChangedListener(new CharLimiterTextWatcher(auxHolder.input1, AUTHENTICATION_COORDINATES_MAX_LENGTH, false) {
                @Override
                protected void LimitReached() {
                    coordinateInput2.requestFocus();
                }
            });
        }

        ((TextView)mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(
                Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.nif"));

        setAuthorizationMode(Step2Authentication.NIF);
        setNIFCoordinates(coordinateSet);
    }

    /**
     * The SMS holder has no watchers. The token input is cleared on every SMS challenge, including
     * repeated ones.
     */
    protected void toggleSMSAuthentication() {
        SMSViewHolder auxHolder = (SMSViewHolder)mSmsAuthorization.getTag();
        if(auxHolder == null) {
            auxHolder = new SMSViewHolder();
            auxHolder.input = (EditText)mSmsAuthorization.findViewById(R.id.sms_input);

            mSmsAuthorization.setTag(auxHolder);
        }

        ((TextView)mAuthorizationContainer.findViewById(R.id.authentication_info_description)).setText(
                Literals.getStringResourceByName(mInnerView.getContext(), "pt.itsector.components.text.smsToken"));

        setAuthorizationMode(Step2Authentication.SMSTOKEN);

        clearSMSTokenInput();
    }




    /**
     * Cached in mSmsAuthorization's tag so later reads skip findViewById.
     */
    private class SMSViewHolder {
        public EditText input;
    }

    /**
     * Cached in mNifAuthorization's tag. The position labels show where each requested digit sits,
     * and the inputs take the answers.
     */
    private class NIFViewHolder {
        public TextView position1;
        public TextView position2;

        public EditText input1;
        public EditText input2;
    }

    /**
     * Cached in mMatrizAuthorization's tag. Coordinates and positions are labels filled from the
     * server's set, and the three inputs take the user's answers.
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
}
