/*
 * Final step of a savings-opportunity flow, shown once the operation is done. It offers a button
 * back to the savings showcase, a download of the operation's receipt, and an expandable form to
 * email that receipt. The constructor inflates the layout through the base class and wires the
 * four buttons. The OperationData overload of initialize must run before either receipt action,
 * because both read mOperationData.idOperacao. The first time the email form is opened, the
 * client's contact data is fetched and cached, the form is prefilled and then expanded. Sending
 * checks the address and subject locally before calling the email service.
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
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesStep3ViewState;

/**
 * Oportunidades step 3 view
 * 
 * 
 */
public class PrivOportunidadesStep3 extends PrivOportunidadesStepGeneric {

    /**************************************************************************
     * ATTRIBUTES
     **************************************************************************/

    protected OperationData mOperationData;

    /**
     * Contact data cached after the first successful fetch. While it is null, each tap on the
     * email toggle sends a new server request before the form expands.
     */
    protected DadosContactoClienteOut mClientData = null;

    /**************************************************************************
     * CONSTRUCTORS
     **************************************************************************/
    /**
     * Constructor
     * 
     * @param context
     * @param rootView
     * @param enumOperationType
     */
    public PrivOportunidadesStep3(Context context, ViewGroup rootView, OperationType enumOperationType) {
        // The base constructor inflates the step layout into mInnerView, so it must finish before
        // init looks up the buttons in that view.
        super(context, rootView, enumOperationType, R.layout.view_priv_oportunidades_poupancas_subscrever_step3);
        init(context);
    }

    /**************************************************************************
     * Methods
     **************************************************************************/

    /**
     * Init
     * 
     * @param context
     */
    private void init(Context context) {
        // Criar O botao de novo deposito
        mInnerView.findViewById(R.id.new_operation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this flow for the savings showcase view (see startNewOperation).
                startNewOperation();
            }
        });

        // Toggle button to send comprovativo de deposito by email
        mInnerView.findViewById(R.id.send_comprovativo_toggle_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset error state
                resetErrorState();
                // Populate email layout
                getComprovativoEmailData((CGDButton) v);
            }
        });

        // Guardar o comprovativo de depósito
        mInnerView.findViewById(R.id.transactions_save_comprovativo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset error state
                resetErrorState();
                // Requests the receipt by operation id, written as a decimal string. This throws
                // if the OperationData overload of initialize has not set mOperationData.
                OperationUtils.getComprovativoOperacao(Long.toString(mOperationData.idOperacao), mInnerView.getContext());
            }
        });

        // Send comprovativo by email
        mInnerView.findViewById(R.id.send_comprovativo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset error state
                resetErrorState();
                sendComprovativoEmail();
            }
        });

        // Ajustar o tamanho das colunas
        if (LayoutUtils.isTablet(context)) {
            // Example on a tablet with a 1280 window width and 20 side padding: tableWidth is 1280
            // - 40 = 1240. The operation column gets 620 - 20 = 600, the actions column 620, and
            // the spacer 20, so the row adds up to the full 1240.
            int tableWidth = (int) ((LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2)));
            ((LinearLayout) mInnerView.findViewById(R.id.operation_step3_container)).getLayoutParams().width = (int) (tableWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding));
            ((LinearLayout) mInnerView.findViewById(R.id.accoes_step3_container)).getLayoutParams().width = tableWidth / 2;
            ((LinearLayout) mInnerView.findViewById(R.id.step3_container)).setOrientation(LinearLayout.HORIZONTAL);
            (mInnerView.findViewById(R.id.empty_column)).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
        }
        else {
            // On phones nothing is resized and the layout keeps its default arrangement; the
            // branch only logs.
            Log.d(getClass().getName(), "Method init ---> else with empty body");
        }

    }

    /**
     * Method Set the values of the summary page
     * 
     * @param baseView
     * @param operationData
     */
    public void initialize(PrivOportunidadesBaseView baseView, OperationData operationData) {
        super.initialize(baseView);
        // This is the only place that sets the operation data used by the receipt download and the
        // email request.
        mOperationData = operationData;
    }

    public void initialize(PrivOportunidadesBaseView baseView, int stepFrom) {
        // Attaches the main view only; mOperationData keeps whatever value it already had.
        super.initialize(baseView);
    }

    /**
     * Restores nothing and does not call super.initialize, so mMainView and the other fields stay
     * as they were.
     */
    public void initialize(PrivOportunidadesBaseView baseView, PrivOportunidadesStep3ViewState viewState) {
    // Actualmente não são preciso restaurar estados não necessários
    }

    public PrivOportunidadesStep3ViewState saveViewState() {
        // Returns an empty state, because the restore overload above reads nothing from it.
        return new PrivOportunidadesStep3ViewState();
    }

    /**
     * Copies saved values into the four email fields by matching resource ids. A null list does
     * nothing, unknown ids are skipped, and when an id repeats, the later entry wins.
     */
    protected void loadSavedInputs(List<InputFieldViewState> inputValues) {
        if (inputValues != null) {
            for (InputFieldViewState input : inputValues) {
                if (input.getId() == R.id.send_email_target_name) {
                    input.AplyState((EditText) mInnerView.findViewById(R.id.send_email_target_name));
                }
                else if (input.getId() == R.id.send_email_target_address) {
                    input.AplyState((EditText) mInnerView.findViewById(R.id.send_email_target_address));
                }
                else if (input.getId() == R.id.send_email_subject) {
                    input.AplyState((EditText) mInnerView.findViewById(R.id.send_email_subject));
                }
                else if (input.getId() == R.id.send_email_comment) {
                    input.AplyState((EditText) mInnerView.findViewById(R.id.send_email_comment));
                }
            }
        }
    }

    private void getComprovativoEmailData(CGDButton toggleButton) {
        // The first open fetches the contact data; once it is cached, later taps go straight to
        // the toggle.
        if (mClientData == null) {

            final Context context = mInnerView.getContext();

            LayoutUtils.showLoading(context);

            // Final copy so the anonymous listener can expand the same button once the response
            // arrives.
            final CGDButton finalButton = toggleButton;
            ViewTaskManager.launchTask(LoginViewModel.getDadosContacto(new ServerResponseListener() {

                @Override
                public void taskDone(GenericServerResponse message) {

                    LayoutUtils.hideLoading(context);

                    Context ctx = mInnerView.getContext();
                    // When handleResponse gives null, nothing is cached, filled or expanded, so
                    // the next tap tries the request again.
                    GenericOut messageModel = (GenericOut) GeneralUtils.handleResponse(message, ctx);
                    if (messageModel != null) {
                        mClientData = (DadosContactoClienteOut) messageModel;
                        fillSendEmailData();

                        // The comment field is still empty when the form first opens, so the label
                        // shows the full 400-character allowance.
                        updateCommentRemainingCharacteresLabel(400);

                        // The form expands only after its fields are filled from the response.
                        toggleSendEmailButton(finalButton);
                    }
                }
            }), ViewTaskManager.ViewTaskManagerEnum.getDadosContactoTask);
        }
        else {
            // Cached path: expands or collapses the form with no request.
            toggleSendEmailButton(toggleButton);
        }
    }

    /**
     * Flips the expandable email container and keeps the toggle button looking pressed exactly
     * while the container is expanded.
     */
    private void toggleSendEmailButton(CGDButton toggleButton) {
        ExpandableView view = (ExpandableView) mInnerView.findViewById(R.id.send_comprovativo_container);
        view.toggleView();
        toggleButton.setHoldPressed(view.isExpanded());
    }

    private void fillSendEmailData() {

        if (mClientData != null) {

            // Prefills the recipient with the first known address, or clears the field when the
            // client has no addresses. The subject is then set from the server default and locked
            // against editing.
            if (mClientData.getEnderecosEmail().length > 0) {
                ((EditText) mInnerView.findViewById(R.id.send_email_target_address)).setText(mClientData.getEnderecosEmail()[0]);
            }
            else {
                ((EditText) mInnerView.findViewById(R.id.send_email_target_address)).setText("");
            }

            ((EditText) mInnerView.findViewById(R.id.send_email_subject)).setText(mClientData.getAssuntoDefault());

            ((EditText) mInnerView.findViewById(R.id.send_email_subject)).setEnabled(false);

            ((EditText) mInnerView.findViewById(R.id.send_email_comment)).addTextChangedListener(new TextWatcher() {

                // Required by the TextWatcher interface; only onTextChanged updates anything.
                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The remaining count is 400 minus the current comment length. For example,
                    // 150 typed characters show 250.
                    updateCommentRemainingCharacteresLabel(400 - s.length());
                }
            });

            // With no suggestion list, the remaining-characters label is hidden and removed from
            // mInnerView. With an empty list, neither branch runs and the address field gets no
            // suggestions.
            if (mClientData.getSuggestedEmailList() == null) {
                ((TextView) mInnerView.findViewById(R.id.send_email_comment_characteres)).setVisibility(View.GONE);
                mInnerView.removeView(mInnerView.findViewById(R.id.send_email_comment_characteres));
            }
            else if (mClientData.getSuggestedEmailList().length > 0) {
                // The dropdown lists the server's suggested addresses, one per line.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_dropdown_item_1line, mClientData.getSuggestedEmailList());

                MultiAutoCompleteTextView textView = (MultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address);
                textView.setAdapter(adapter);
                // Suggestions appear after one typed character. The comma tokenizer lets several
                // comma-separated addresses be entered, each completed on its own.
                textView.setThreshold(1);
                textView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            }
        }

    }

    /**
     * Puts the count, as text, into the localized label template.
     */
    private void updateCommentRemainingCharacteresLabel(int count) {
        ((TextView) mInnerView.findViewById(R.id.send_email_comment_characteres)).setText(String.format(
                Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.Comments.Remaining.Characteres"), String.valueOf(count)));
    }

    /**
     * Reads all four fields. Only the address and subject are mandatory; the name and comment are
     * sent as entered, even when empty.
     */
    private void sendComprovativoEmail() {
        String targetName = ((EditText) mInnerView.findViewById(R.id.send_email_target_name)).getText().toString();
        String targetAddress = ((EditText) mInnerView.findViewById(R.id.send_email_target_address)).getText().toString();
        String subject = ((EditText) mInnerView.findViewById(R.id.send_email_subject)).getText().toString();
        String comment = ((EditText) mInnerView.findViewById(R.id.send_email_comment)).getText().toString();

        List<ErrorMessage> errors = new ArrayList<ErrorMessage>();

        // Check for mandatory fields
        if (targetAddress.equals("")) {
            // An empty address gets the generic empty-field message, and the format check below is
            // skipped.
            errors.add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo"), Literals.getLabel(mContext,
                    "servicepayments.error.reference.empty")));
            ((CGDMultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);
        }
        else if (!GeneralUtils.isEmailValid(targetAddress)) {
            // A non-empty address that fails isEmailValid is marked with its own message.
            errors.add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo"), Literals.getLabel(mContext,
                    "emailcomprovativo.errodestino")));
            ((CGDMultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);
        }

        if (subject.equals("")) {
            // The subject is filled from the server default and locked, so this error only appears
            // when that default, or the field, is empty.
            errors.add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailSubject"), Literals.getLabel(mContext,
                    "servicepayments.error.reference.empty")));
            ((CGDEditText) mInnerView.findViewById(R.id.send_email_subject)).setContainsError(true);
        }

        // Every error is collected first so all problems show together; any single error blocks
        // the request.
        if (errors.size() > 0) {
            // There are errors
            String mainError = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainError, errors);
        }
        else {
            sendComprovativoEmailService(targetName, targetAddress, subject, comment);
        }
    }

    private void sendComprovativoEmailService(String name, String address, String subject, String comment) {

        final Context context = mInnerView.getContext();

        LayoutUtils.showLoading(context);

        // The receipt is identified by operation id, as in the save button.
        ViewTaskManager.launchTask(AccountViewModel.sendComprovativoEmail(Long.toString(mOperationData.idOperacao), name, address, subject, comment, new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse message) {

                LayoutUtils.hideLoading(context);

                Context ctx = mInnerView.getContext();

                // Server commands are handled before the result is inspected.
                GeneralUtils.handleCommands(message, ctx);

                // The result text "sentMail" means success. Any other result is shown to the user
                // as the error text itself. Both messages appear only when the current context is
                // PrivateHomeActivity.
                if (message.getMessageResult().equals("sentMail")) {
                    if (ctx instanceof PrivateHomeActivity) {
                        mMainView.showSuccessMessage(Literals.getLabel(mInnerView.getContext(), "envioComprovativo.sucesso"));
                    }
                }
                else {
                    if (ctx instanceof PrivateHomeActivity) {
                        mMainView.showError(message.getMessageResult());
                    }
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
    }

    /**
     * Runs before every receipt action, so error highlights and messages from an earlier attempt
     * do not carry over.
     */
    protected void resetErrorState() {

        // reset error state
        mMainView.hideErrorMessages();

        ((CGDEditText) mInnerView.findViewById(R.id.send_email_target_name)).setContainsError(false);
        ((CGDMultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(false);
        ((CGDEditText) mInnerView.findViewById(R.id.send_email_subject)).setContainsError(false);
        ((CGDEditText) mInnerView.findViewById(R.id.send_email_comment)).setContainsError(false);
    }

    /**
     * The context must be a PrivateHomeActivity, otherwise the cast throws; the target view is
     * chosen by its class's simple name.
     */
    protected void startNewOperation() {
        ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivOportunidadesMontraPoupancasV2.class.getSimpleName());
    }
}
