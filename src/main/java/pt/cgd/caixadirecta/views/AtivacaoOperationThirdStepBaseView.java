/*
 * Runs the step that works on an already-identified operation (mOperationData.idOperacao): it lets
 * the user download its receipt, email the receipt, save the operation as a frequent one with an
 * image, or start a new operation. init inflates the step layout through the base constructor and
 * wires each button so that it first clears old error marks and then acts. Emailing fetches the
 * client's contact data once, keeps it in mClientData, and then expands the email panel; sending
 * checks the address and subject before calling the server. Saving a frequent operation asks the
 * server whether the name is a duplicate, then either saves or asks the user to confirm;
 * saveFrequentTransaction and startNewTransfer are empty hooks for subclasses. saveViewState and
 * the view-state overload of initialize capture and restore the open panels, the typed fields and
 * the chosen image.
 */
package pt.cgd.caixadirecta.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.AddOperacoesFrequentesImagemIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidaOperacaoFrequenteOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.LoginViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.popups.EditarPhotoPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDMultiAutoCompleteTextView;
import pt.cgd.caixadirecta.ui.ExpandableView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep3ViewState;

public class AtivacaoOperationThirdStepBaseView extends AtivarOperationGenericStepView {

    /**
     * Set by initialize. The receipt download and email handlers read idOperacao from it, so
     * initialize must run before those buttons are used.
     */
    protected OperationData mOperationData;
    /**
     * Cached contact data. Null means it has not been fetched yet, so the next press of the email
     * toggle asks the server first; it is also carried across saveViewState and restore.
     */
    protected DadosContactoClienteOut mClientData = null;

    /**
     * When false, initialize hides the whole save-frequent section. The view-state overload sets
     * it before delegating to initialize so that the restored value is the one checked.
     */
    protected boolean isSaveFrequentEnabled = true;

    /**
     * Image bytes and message for the frequent operation, written only by setImageCurrent. Null or
     * empty bytes mean the default image is shown. The save button and
     * sendOperacaoFrequenteImageToServer both read these fields.
     */
    protected byte[] mOperacoesFrequentesImageByte = null;
    protected String mOperacoesFrequentesImageMessage = null;

    public AtivacaoOperationThirdStepBaseView(Context context, ViewGroup rootView, OperationType operationType) {
        super(context, rootView, operationType);
    }

    @Override
    protected void init(Context context) {
        // The base init inflates only when mLayoutId is not -1, so this must be assigned before
        // super.init. init runs from the base constructor, before this class's field initializers,
        // so any field set here is set again by those initializers afterwards.
        mLayoutId = R.layout.view_priv_ativar_cotacoes_step3;
        super.init(context);

        // Shows the default image with no bytes or message. It relies on mContext, set by
        // super.init from the inflated view, being a PrivateHomeActivity.
        setImageCurrent(mInnerView, null, null);

        // The first press fetches contact data before opening the panel. Later presses only expand
        // or collapse it.
        View startSendEmail = mInnerView.findViewById(R.id.send_comprovativo_toggle_button);
        startSendEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetErrorState();
                getComprovativoEmailData(v);
            }
        });

        View startSaveFrequent = mInnerView.findViewById(R.id.transactions_save_frequent_toggle_button);
        startSaveFrequent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetErrorState();
                toggleSaveFrequentButton(v);
            }
        });

        View saveComprovativoButton = mInnerView.findViewById(R.id.transactions_save_comprovativo_button);
        saveComprovativoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetErrorState();
                // Asks for the receipt of this operation by its id, as a string.
                OperationUtils.getComprovativoOperacao(Long.toString(mOperationData.idOperacao), mInnerView.getContext());

            }
        });

        View sendComprovativoButton = mInnerView.findViewById(R.id.send_comprovativo_button);
        sendComprovativoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetErrorState();
                sendComprovativoEmail();
            }
        });

        View saveFrequenteButton = mInnerView.findViewById(R.id.save_frequent_button);
        saveFrequenteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetErrorState();
                // Reads the name typed now and passes the image that setImageCurrent last stored.
                EditText editName = (EditText) mInnerView.findViewById(R.id.save_frequent_target_name);

                String name = editName.getText().toString();
                checkFrequentDuplicate(name, mOperacoesFrequentesImageByte);
            }
        });

        View newOperationButton = mInnerView.findViewById(R.id.new_operation_button);
        newOperationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetErrorState();
                // Empty in this class, so the button does nothing unless a subclass overrides
                // startNewTransfer.
                startNewTransfer();

            }
        });

    }

    /**
     * Attaches the owning view through the base class, which also sets the page's minimum height,
     * then stores the operation. Because isSaveFrequentEnabled starts as true, the section is
     * hidden only if the flag was set to false beforehand.
     */
    public void initialize(AtivacaoOperationBaseView mainView, OperationData operationData) {
        super.initialize(mainView);

        mOperationData = operationData;

        if (!isSaveFrequentEnabled) {
            View saveFrequenteSection = mInnerView.findViewById(R.id.transactions_save_frequent_container);
            saveFrequenteSection.setVisibility(View.GONE);

        }

    }

    /**
     * The restore order matters. The flag is set first so initialize hides the section correctly,
     * and mClientData is restored so that a reopened email panel needs no new fetch. Each saved
     * open panel is toggled, which also sets its button's held look. Typed text and the image come
     * back last.
     */
    public void initialize(AtivacaoOperationBaseView mainView, PrivTransfPagamStep3ViewState viewState) {
        isSaveFrequentEnabled = viewState.isSaveFrequentEnabled();
        initialize(mainView, viewState.getOperationData());
        mClientData = viewState.getDadosClienteOut();

        if (viewState.isSaveFrequentOpen()) {
            View startSaveFrequent = mInnerView.findViewById(R.id.transactions_save_frequent_toggle_button);
            toggleSaveFrequentButton(startSaveFrequent);
        }
        if (viewState.isSendEmailOpen()) {
            View startSendEmail = mInnerView.findViewById(R.id.send_comprovativo_toggle_button);
            toggleSendEmailButton(startSendEmail);

        }

        // Runs after the panels are toggled, so the text is put back into fields that already
        // exist in the layout.
        loadSavedInputs(viewState.getFields());

        // Redraws the saved image and also stores the bytes and message in the fields again, so a
        // later saveViewState or upload uses them.
        setImageCurrent(mInnerView, viewState.getOperacoesFrequentesImage(), viewState.getOperacoesFrequentesImageMessage());
    }

    /**
     * Builds a fresh snapshot every time. The order in which fields are added does not matter,
     * because loadSavedInputs matches them by view id.
     */
    public PrivTransfPagamStep3ViewState saveViewState() {
        PrivTransfPagamStep3ViewState viewState = new PrivTransfPagamStep3ViewState();
        viewState.setOperationData(mOperationData);
        viewState.setDadosClienteOut(mClientData);
        viewState.setSaveFrequentEnabled(isSaveFrequentEnabled);
        View saveFrequenteSection = mInnerView.findViewById(R.id.transactions_save_frequent_container);
        // Both containers must be ExpandableView in the layout, or these casts fail.
        viewState.setSaveFrequentOpen(((ExpandableView) saveFrequenteSection).isExpanded());

        View sendEmailSecion = mInnerView.findViewById(R.id.send_comprovativo_container);
        viewState.setSendEmailOpen((((ExpandableView) sendEmailSecion).isExpanded()));

        viewState.addField(new EditTextViewState(((EditText) mInnerView.findViewById(R.id.send_email_target_name))));
        viewState.addField(new EditTextViewState(((EditText) mInnerView.findViewById(R.id.send_email_target_address))));
        viewState.addField(new EditTextViewState(((EditText) mInnerView.findViewById(R.id.send_email_subject))));
        viewState.addField(new EditTextViewState(((EditText) mInnerView.findViewById(R.id.send_email_comment))));
        viewState.addField(new EditTextViewState(((EditText) mInnerView.findViewById(R.id.save_frequent_target_name))));

        viewState.setOperacoesFrequentesImageMessage(this.mOperacoesFrequentesImageMessage);
        viewState.setOperacoesFrequentesImage(this.mOperacoesFrequentesImageByte);
        return viewState;
    }

    /**
     * Applies each saved field to the edit text that has the same id. Ids other than the five
     * known ones are skipped, and a null list changes nothing.
     */
    protected void loadSavedInputs(List<InputFieldViewState> Fields) {

        if (Fields != null) {
            for (InputFieldViewState field : Fields) {
                if (field.getId() == R.id.send_email_target_name) {
                    field.AplyState((EditText) mInnerView.findViewById(R.id.send_email_target_name));
                } else if (field.getId() == R.id.send_email_target_address) {
                    field.AplyState((EditText) mInnerView.findViewById(R.id.send_email_target_address));
                } else if (field.getId() == R.id.send_email_subject) {
                    field.AplyState((EditText) mInnerView.findViewById(R.id.send_email_subject));
                } else if (field.getId() == R.id.send_email_comment) {
                    field.AplyState((EditText) mInnerView.findViewById(R.id.send_email_comment));
                } else if (field.getId() == R.id.save_frequent_target_name) {
                    field.AplyState((EditText) mInnerView.findViewById(R.id.save_frequent_target_name));
                }
            }
        }

    }

    protected void startNewTransfer() {

    }

    /**
     * With no cached data, it shows a loading indicator and starts the contact-data task. On
     * success it caches the result, fills the form, sets the counter to the 400-character limit
     * and opens the panel. If handleResponse returns null, the panel stays closed. With cached
     * data it only toggles, so a second press collapses the panel.
     */
    private void getComprovativoEmailData(final View button) {
        if (mClientData == null) {
            final Context context = mInnerView.getContext();
            LayoutUtils.showLoading(context);
            ViewTaskManager.launchTask(LoginViewModel.getDadosContacto(new ServerResponseListener() {

                @Override
                public void taskDone(GenericServerResponse result) {
                    LayoutUtils.hideLoading(context);
                    Context resultContext = mInnerView.getContext();
                    GenericOut outModel = (GenericOut) GeneralUtils.handleResponse(result, resultContext);
                    if (outModel != null) {
                        mClientData = (DadosContactoClienteOut) outModel;
                        fillSendEmailData();
                        // Shows the full 400 before any typing. After that, the watcher in
                        // fillSendEmailData shows 400 minus the comment length.
                        updateCommentRemainingCharacteresLabel(400);
                        toggleSendEmailButton(button);
                    }

                }
            }), ViewTaskManager.ViewTaskManagerEnum.getDadosContactoTask);
        } else {
            toggleSendEmailButton(button);
        }

    }

    /**
     * Flips the email panel and keeps the button pressed exactly while the panel is expanded. The
     * button passed in must be a CGDButton.
     */
    private void toggleSendEmailButton(final View button) {
        View sendEmailView = mInnerView.findViewById(R.id.send_comprovativo_container);
        ExpandableView expandableView = ((ExpandableView) sendEmailView);
        expandableView.toggleView();

        ((CGDButton) button).setHoldPressed(expandableView.isExpanded());
    }

    /**
     * Same pattern as the email toggle, applied to the save-frequent container.
     */
    private void toggleSaveFrequentButton(final View button) {
        View saveFrequenteView = mInnerView.findViewById(R.id.transactions_save_frequent_container);
        ExpandableView expandableView = ((ExpandableView) saveFrequenteView);
        expandableView.toggleView();

        ((CGDButton) button).setHoldPressed(expandableView.isExpanded());
    }

    /**
     * Fills the address with the first email on file, or clears it when there is none, and fills
     * the subject with the default subject.
     */
    private void fillSendEmailData() {
        if (mClientData != null) {
            if (mClientData.getEnderecosEmail().length > 0) {
                ((EditText) mInnerView.findViewById(R.id.send_email_target_address)).setText(mClientData.getEnderecosEmail()[0]);
            } else {
                ((EditText) mInnerView.findViewById(R.id.send_email_target_address)).setText("");
            }
            ((EditText) mInnerView.findViewById(R.id.send_email_subject)).setText(mClientData.getAssuntoDefault());

            EditText commentEdit = ((EditText) mInnerView.findViewById(R.id.send_email_comment));
            commentEdit.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // For example, a 15-character comment shows 385 remaining.
                    updateCommentRemainingCharacteresLabel(400 - s.length());
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });

            // A null suggestion list hides and removes the counter label. A non-empty list turns
            // the address field into a dropdown of suggested addresses. An empty list does
            // neither.
            if (mClientData.getSuggestedEmailList() == null) {
                ((TextView) mInnerView.findViewById(R.id.send_email_comment_characteres)).setVisibility(View.GONE);
                mInnerView.removeView(mInnerView.findViewById(R.id.send_email_comment_characteres));
            } else if (mClientData.getSuggestedEmailList().length > 0) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_dropdown_item_1line, mClientData.getSuggestedEmailList());
                MultiAutoCompleteTextView actv = (MultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address);
                actv.setAdapter(adapter);
                // Suggestions appear after one typed character. The comma tokenizer offers
                // suggestions again for each address after a comma.
                actv.setThreshold(1);
                actv.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            }
        }
    }

    /**
     * Puts the remaining count, as text, into the localized label's format string.
     */
    private void updateCommentRemainingCharacteresLabel(int remainingChars) {
        ((TextView) mInnerView.findViewById(R.id.send_email_comment_characteres)).setText(String.format(
                Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.Comments.Remaining.Characteres"), String.valueOf(remainingChars)));
    }

    private void sendComprovativoEmail() {
        String targetName = ((EditText) mInnerView.findViewById(R.id.send_email_target_name)).getText().toString();
        String targetAddress = ((EditText) mInnerView.findViewById(R.id.send_email_target_address)).getText().toString();
        String subject = ((EditText) mInnerView.findViewById(R.id.send_email_subject)).getText().toString();
        String comment = ((EditText) mInnerView.findViewById(R.id.send_email_comment)).getText().toString();
        List<ErrorMessage> errorMessages = new ArrayList<>();
        if (!targetAddress.equals("")) {
            // Each entry separated by ";" or "," must pass isEmailValid. A trailing separator adds
            // no entry, because String.split drops trailing empty strings.
            String[] split = targetAddress.trim().split("\\s*[;,]\\s*");
            for (String email : split) {
                if (!GeneralUtils.isEmailValid(email)) {
                    errorMessages
                            .add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo"),
                                    Literals.getLabel(mContext, "emailcomprovativo.errodestino")));
                    ((CGDMultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);
                    // Stops at the first bad entry, so the address gets at most one error message
                    // however many entries fail.
                    break;
                }
            }

        } else {
            errorMessages
                    .add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo"),
                            Literals.getLabel(mContext, "servicepayments.error.reference.empty")));
            ((CGDMultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);

        }
        if (subject.equals("")) {
            errorMessages
                    .add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailSubject"),
                            Literals.getLabel(mContext, "servicepayments.error.reference.empty")));
            ((CGDEditText) mInnerView.findViewById(R.id.send_email_subject)).setContainsError(true);

        }

        // If any check failed, all messages appear together in the owning view and nothing is
        // sent.
        if (errorMessages.size() > 0) {

            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, errorMessages);
        } else {
            sendComprovativoEmailService(targetName, targetAddress, subject, comment);
        }
    }

    /**
     * Sends the receipt for this operation id. When the task finishes, the loading indicator is
     * hidden and the response commands are handled.
     */
    private void sendComprovativoEmailService(String emailOwner, String address, String subject, String body) {
        final Context context = mInnerView.getContext();
        LayoutUtils.showLoading(context);
        ViewTaskManager.launchTask(AccountViewModel.sendComprovativoEmail(Long.toString(mOperationData.idOperacao), emailOwner, address, subject,
                body, new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {
                LayoutUtils.hideLoading(context);
                Context resultContext = mInnerView.getContext();
                GeneralUtils.handleCommands(result, resultContext);

                // The server marks success with the message result "sentMail". Any other value is
                // shown to the user as the error text. Both messages appear only when the context
                // is a PrivateHomeActivity.
                if (result.getMessageResult().equals("sentMail")) {
                    if (resultContext instanceof PrivateHomeActivity) {
                        mMainView.showSuccessMessage(Literals.getLabel(mInnerView.getContext(), "envioComprovativo.sucesso"));
                    }

                } else {
                    if (resultContext instanceof PrivateHomeActivity) {
                        mMainView.showError(result.getMessageResult());

                    }

                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
    }

    /**
     * An empty or null name is rejected locally: the error is labelled with the field's visible
     * label text, the field is marked, and no task starts.
     */
    protected void checkFrequentDuplicate(final String targetName, final byte[] imageBytes) {

        if ((targetName == null) || (targetName.equals(""))) {
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            List<ErrorMessage> errorMessages = new ArrayList<>();
            errorMessages.add(new ErrorMessage(((TextView) mInnerView.findViewById(R.id.save_frequent_target_label)).getText().toString(), Literals
                    .getLabel(mContext, "servicepayments.error.reference.empty")));

            mMainView.showErrorMessages(mainMessage, errorMessages);
            ((CGDEditText) mInnerView.findViewById(R.id.save_frequent_target_name)).setContainsError(true);

            return;
        }

        final Context context = mInnerView.getContext();
        LayoutUtils.showLoading(context);

        // Asks the server whether this name is acceptable for this operation type. A valid answer
        // saves straight away; otherwise the user must confirm saving a duplicate.
        ViewTaskManager.launchTask(TransferenciasViewModel.checkFrequentDuplicate(targetName, operationType, new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {
                // Removes the finished task from the task manager before the result is handled.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.checkFrequentDuplicateTask);
                LayoutUtils.hideLoading(context);
                GenericOut outModel = (GenericOut) GeneralUtils.handleResponse(result, context);
                // A null result from handleResponse ends the flow without saving or asking.
                if (outModel != null) {
                    if (((ValidaOperacaoFrequenteOut) outModel).isOperacaoFrequenteValida()) {
                        saveFrequentTransaction(targetName, imageBytes);
                    } else {

                        showDuplicateAlertDialog(targetName, imageBytes);

                    }
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.checkFrequentDuplicateTask);

    }

    /**
     * Empty hook, called either directly after a valid check or after the user confirms a
     * duplicate.
     */
    protected void saveFrequentTransaction(String targetName, byte[] imageBytes) {

    }

    /**
     * "Yes" saves anyway with the same name and image. "No" does nothing, so the user can change
     * the name and try again.
     */
    public void showDuplicateAlertDialog(final String targetName, final byte[] imageBytes) {

        Context context = mInnerView.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(Literals.getStringResourceByName(context, "operations.save.frequent.duplicate"));

        builder.setPositiveButton(Literals.getStringResourceByName(context, "frequentOperationComponent.yes"), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int pos) {
                saveFrequentTransaction(targetName, imageBytes);
            }
        });

        builder.setNegativeButton(Literals.getStringResourceByName(context, "frequentOperationComponent.no"), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Decodes the given bytes, or uses the activity's default image when they are null or empty.
     * The result is scaled to a square of the activity's default width; for example, with a
     * default width of 120, a 300x200 image becomes 120x120, so the aspect ratio is not kept. The
     * bytes and message are then stored, so passing null clears a previous choice.
     */
    public void setImageCurrent(View operation, byte[] imageBytes, String strMessage) {
        // Edit the image of the operation
        ImageView imageView_frequente = (ImageView) operation.findViewById(R.id.item_photo);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;

        if (imageBytes != null && imageBytes.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        } else {

            bitmap = ((PrivateHomeActivity) mContext).getOperacoesFrequentesImageDefault();

        }

        int mImageWidthDefault = ((PrivateHomeActivity) mContext).getImageWidthDefault();
        bitmap = Bitmap.createScaledBitmap(bitmap, mImageWidthDefault, mImageWidthDefault, false);
        imageView_frequente.setImageBitmap(bitmap);

        this.mOperacoesFrequentesImageByte = imageBytes;
        this.mOperacoesFrequentesImageMessage = strMessage;
    }

    /**
     * Builds the upload request from the saved frequent operation's id and the stored image bytes.
     * The upload is handed to a new EditarPhotoPopup together with the stored message.
     */
    protected void sendOperacaoFrequenteImageToServer(long operacaoId) {

        AddOperacoesFrequentesImagemIn addFrequenteImageIn = new AddOperacoesFrequentesImagemIn();
        addFrequenteImageIn.setOprFreqId(operacaoId);
        addFrequenteImageIn.setImage(mOperacoesFrequentesImageByte);

        EditarPhotoPopup photoPopup = new EditarPhotoPopup(mContext);

        photoPopup.sendImageToServer(addFrequenteImageIn, mOperacoesFrequentesImageMessage, false);

    }

    /**
     * Every button handler calls this first, so error messages and field error marks from an
     * earlier action are cleared before the new one runs.
     */
    protected void resetErrorState() {
        mMainView.hideErrorMessages();
        ((CGDEditText) mInnerView.findViewById(R.id.send_email_target_name)).setContainsError(false);
        ((CGDMultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(false);
        ((CGDEditText) mInnerView.findViewById(R.id.send_email_subject)).setContainsError(false);
        ((CGDEditText) mInnerView.findViewById(R.id.send_email_comment)).setContainsError(false);
        ((CGDEditText) mInnerView.findViewById(R.id.save_frequent_target_name)).setContainsError(false);
    }
}
