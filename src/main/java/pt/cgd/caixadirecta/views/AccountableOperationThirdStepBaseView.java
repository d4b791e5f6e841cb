/*
 * Drives the last step of an accountable operation: after the operation is done it offers
 * downloading the comprovativo, emailing it, saving the operation as a frequent one with an image,
 * and starting a new operation. init wires every button, and initialize supplies the OperationData
 * or restores a PrivTransfPagamStep3ViewState that saveViewState produced earlier. The email path
 * goes from getComprovativoEmailData (fetching and caching client contact data) through
 * fillSendEmailData and sendComprovativoEmail validation to the server call. The save path goes
 * from checkFrequentDuplicate to a server check and then either straight to
 * saveFrequentTransaction or through a confirmation dialog. The frequent-operation image bytes and
 * message are shared state, set in setImageCurrent and read by the popup, the save path, the
 * upload and the view state.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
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

/**
 * Base for third-step views: subclasses override startNewTransfer and saveFrequentTransaction to
 * give the new-operation and save-frequent buttons their effect, while the email, download and
 * image handling live here.
 */
public class AccountableOperationThirdStepBaseView extends AccountableOperationGenericStepView {
    /**
     * Assigned in initialize; its idOperacao, turned into a decimal string, identifies the
     * operation for both the comprovativo download and the email request.
     */
    protected OperationData mOperationData;
    /**
     * Cached client contact data: once it is set, opening the email panel again skips the server
     * fetch; it is also carried through the view state.
     */
    protected DadosContactoClienteOut mClientData = null;
    /**
     * Read by initialize(transactionView, OperationData) to hide the save-frequent container; the
     * view-state overload assigns it first so the restored value is the one checked.
     */
    protected boolean isSaveFrequentEnabled = true;

    /**
     * Raw bytes of the chosen frequent-operation image; null or empty means the default image is
     * on screen.
     */
    protected byte[] mOperacoesFrequentesImageByte = null;
    /**
     * Text that travels with the image and is handed to sendImageToServer and the view state.
     */
    protected String mOperacoesFrequentesImageMessage = null;


    /////////////////////////////
    // Initialization
    /////////////////////////////

    public AccountableOperationThirdStepBaseView(Context context, ViewGroup groupView, OperationType operationType) {
        super(context, groupView, operationType);
    }

    @Override
    protected void init(Context context) {
        // Assigned before super.init runs; mInnerView is only touched after super.init returns.
        mLayoutId = R.layout.view_priv_transf_pagamentos_step3;

        super.init(context);

        // Shows the default image and resets both image fields to null, so a fresh view starts
        // with no custom image.
        setImageCurrent(mInnerView, null, null);

        // Every action handler below except the photo editor first calls resetErrorState, so error
        // marks from an earlier attempt never stay on screen.
        mInnerView.findViewById(R.id.send_comprovativo_toggle_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetErrorState();

                getComprovativoEmailData(view);
            }
        });

        mInnerView.findViewById(R.id.transactions_save_frequent_toggle_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetErrorState();

                toggleSaveFrequentButton(view);
            }
        });

        mInnerView.findViewById(R.id.transactions_save_comprovativo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetErrorState();

                // Asks OperationUtils for the comprovativo of this operation, with the id passed
                // as a decimal string.
                OperationUtils.getComprovativoOperacao(Long.toString(mOperationData.idOperacao), mInnerView.getContext());
            }
        });

        mInnerView.findViewById(R.id.send_comprovativo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetErrorState();

                sendComprovativoEmail();
            }
        });

        // Kept in a local because inside the anonymous listener this refers to the listener, while
        // the popup needs this view.
        final AccountableOperationThirdStepBaseView thirdStepView = this;

        mInnerView.findViewById(R.id.item_photo_editar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the photo popup with null passed for its four buttons and an item whose id
                // is "-1" and whose image is the current bytes, which may be null.
                EditarPhotoPopup editarPhotoPopup = new EditarPhotoPopup(mContext);
                editarPhotoPopup.setCarregarButton(null);
                editarPhotoPopup.setCarregarCGDButton(null);
                editarPhotoPopup.setTirarButton(null);
                editarPhotoPopup.setApagarButton(null);

                OperacaoFrequenteItemImagem ofii = new OperacaoFrequenteItemImagem();
                ofii.setIdOperacao("-1");
                ofii.setImagem(mOperacoesFrequentesImageByte);
                editarPhotoPopup.setOperacaoFrequenteItemImage(ofii);

                // The button's screen position and the measured width of the save-frequent
                // container are passed to show along with the main view, inner view and this view.
                int[] location = LayoutUtils.getLocationOnScreen(view);
                int currentWindow = ((ExpandableView) mInnerView.findViewById(R.id.transactions_save_frequent_container)).getMeasuredWidth();

                editarPhotoPopup.show(location[0], location[1], currentWindow, mMainView, mInnerView, thirdStepView);
            }
        });

        mInnerView.findViewById(R.id.save_frequent_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetErrorState();

                // The name is read at click time; checkFrequentDuplicate handles an empty name by
                // showing a field error instead of calling the server.
                String frequentName = ((EditText) mInnerView.findViewById(R.id.save_frequent_target_name)).getText().toString();

                checkFrequentDuplicate(frequentName, mOperacoesFrequentesImageByte);
            }
        });

        mInnerView.findViewById(R.id.new_operation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetErrorState();

                startNewTransfer();
            }
        });
    }

    /**
     * Stores the operation data after the base initialization; when saving frequents is disabled
     * the whole save-frequent container is hidden.
     */
    public void initialize(AccountableOperationBaseView transactionView, OperationData operationData) {
        super.initialize(transactionView);

        this.mOperationData = operationData;

        if(!isSaveFrequentEnabled)
            mInnerView.findViewById(R.id.transactions_save_frequent_container).setVisibility(View.GONE);
    }

    /**
     * Restores in a fixed order: the enabled flag before delegating so the hide check sees it,
     * then client data, then the panels, the text fields and finally the image.
     */
    public void initialize(AccountableOperationBaseView transactionView, PrivTransfPagamStep3ViewState viewState) {
        isSaveFrequentEnabled = viewState.isSaveFrequentEnabled();

        initialize(transactionView, viewState.getOperationData());

        mClientData = viewState.getDadosClienteOut();

        if(viewState.isSaveFrequentOpen()) {
            // toggleView flips the current state, so re-opening a panel this way relies on it
            // being collapsed at this point.
            toggleSaveFrequentButton(mInnerView.findViewById(R.id.transactions_save_frequent_toggle_button));
        }

        if(viewState.isSendEmailOpen()) {
            // Unlike the normal email path, fillSendEmailData is not run here; the email fields
            // get their text from loadSavedInputs below.
            toggleSendEmailButton(mInnerView.findViewById(R.id.send_comprovativo_toggle_button));
        }

        loadSavedInputs(viewState.getFields());

        setImageCurrent(mInnerView, viewState.getOperacoesFrequentesImage(), viewState.getOperacoesFrequentesImageMessage());
    }

    /**
     * Captures the operation data, the client data, the enabled flag, both panels' expanded state,
     * the five text inputs and the image bytes and message.
     */
    public PrivTransfPagamStep3ViewState saveViewState() {
        PrivTransfPagamStep3ViewState viewState = new PrivTransfPagamStep3ViewState();

        viewState.setOperationData(mOperationData);
        viewState.setDadosClienteOut(mClientData);

        viewState.setSaveFrequentEnabled(isSaveFrequentEnabled);
        viewState.setSaveFrequentOpen(((ExpandableView) mInnerView.findViewById(R.id.transactions_save_frequent_container)).isExpanded());
        viewState.setSendEmailOpen(((ExpandableView) mInnerView.findViewById(R.id.send_comprovativo_container)).isExpanded());

        viewState.addField(new EditTextViewState((EditText) mInnerView.findViewById(R.id.send_email_target_name)));
        viewState.addField(new EditTextViewState((EditText) mInnerView.findViewById(R.id.send_email_target_address)));
        viewState.addField(new EditTextViewState((EditText) mInnerView.findViewById(R.id.send_email_subject)));
        viewState.addField(new EditTextViewState((EditText) mInnerView.findViewById(R.id.send_email_comment)));
        viewState.addField(new EditTextViewState((EditText) mInnerView.findViewById(R.id.save_frequent_target_name)));

        viewState.setOperacoesFrequentesImageMessage(mOperacoesFrequentesImageMessage);
        viewState.setOperacoesFrequentesImage(mOperacoesFrequentesImageByte);

        return viewState;
    }

    /**
     * Matches each saved state to its field by view id; a null list is ignored, unknown ids are
     * skipped, and if an id appears twice the later state is applied last.
     */
    protected void loadSavedInputs(List<InputFieldViewState> states) {
        if (states != null) {
            for(InputFieldViewState state: states) {
                if(state.getId() == R.id.send_email_target_name) {
                    state.AplyState((EditText) mInnerView.findViewById(R.id.send_email_target_name));

                } else if(state.getId() == R.id.send_email_target_address) {
                    state.AplyState((EditText) mInnerView.findViewById(R.id.send_email_target_address));

                } else if(state.getId() == R.id.send_email_subject) {
                    state.AplyState((EditText) mInnerView.findViewById(R.id.send_email_subject));

                } else if(state.getId() == R.id.send_email_comment) {
                    state.AplyState((EditText) mInnerView.findViewById(R.id.send_email_comment));

                } else if(state.getId() == R.id.save_frequent_target_name) {
                    state.AplyState((EditText) mInnerView.findViewById(R.id.save_frequent_target_name));
                }
            }
        }
    }

    /**
     * Opens the email panel, first fetching the client contact data if it is not cached; the
     * loading indicator is hidden whether or not the response is usable.
     */
    private void getComprovativoEmailData(final View button) {
        if(mClientData == null) {
            final Context context = mInnerView.getContext();
            LayoutUtils.showLoading(context);

            ViewTaskManager.launchTask(LoginViewModel.getDadosContacto(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    LayoutUtils.hideLoading(context);

                    Context context = mInnerView.getContext();
                    // handleResponse yields null for an unusable response, in which case nothing
                    // is cached and the panel stays closed.
                    GenericOut outModel = (GenericOut) GeneralUtils.handleResponse(result, context);

                    if(outModel != null) {
                        mClientData = (DadosContactoClienteOut) outModel;
                        fillSendEmailData();
                        // Starts the counter label at the full 400 characters before the panel
                        // opens.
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
     * Flips the email panel and keeps the toggle button pressed exactly while the panel is
     * expanded.
     */
    private void toggleSendEmailButton(View button) {
        ExpandableView content = (ExpandableView) mInnerView.findViewById(R.id.send_comprovativo_container);
        content.toggleView();

        ((CGDButton) button).setHoldPressed(content.isExpanded());
    }

    /**
     * Same flip-and-press pairing as the email toggle, for the save-frequent panel.
     */
    private void toggleSaveFrequentButton(View button) {
        ExpandableView content = (ExpandableView) mInnerView.findViewById(R.id.transactions_save_frequent_container);
        content.toggleView();

        ((CGDButton) button).setHoldPressed(content.isExpanded());
    }

    /**
     * Prefills the email form from mClientData: the first known address or an empty string, the
     * default subject locked against editing, and a live character counter on the comment.
     */
    private void fillSendEmailData() {
        if(mClientData != null) {
            if (mClientData.getEnderecosEmail().length > 0) {
                ((EditText) mInnerView.findViewById(R.id.send_email_target_address)).setText(mClientData.getEnderecosEmail()[0]);
            } else {
                ((EditText) mInnerView.findViewById(R.id.send_email_target_address)).setText("");
            }

            ((EditText) mInnerView.findViewById(R.id.send_email_subject)).setText(mClientData.getAssuntoDefault());
            ((EditText) mInnerView.findViewById(R.id.send_email_subject)).setEnabled(false);

            ((EditText) mInnerView.findViewById(R.id.send_email_comment)).addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Remaining count is 400 minus the current length; a 25-character comment
                    // shows 375.
                    updateCommentRemainingCharacteresLabel(400 - s.length());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void afterTextChanged(Editable s) {}
            });

            // A null suggestion list removes the counter label from the inner view, while an empty
            // list leaves the field as a plain input with no suggestions.
            if (mClientData.getSuggestedEmailList() == null) {
                ((TextView) mInnerView.findViewById(R.id.send_email_comment_characteres)).setVisibility(View.GONE);
                mInnerView.removeView(mInnerView.findViewById(R.id.send_email_comment_characteres));
            } else if (mClientData.getSuggestedEmailList().length > 0) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                        android.R.layout.simple_dropdown_item_1line,
                        mClientData.getSuggestedEmailList());

                MultiAutoCompleteTextView textView = (MultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address);
                textView.setAdapter(adapter);
                // Suggestions appear after one typed character, and the comma tokenizer lets
                // several addresses be entered, each one completed on its own.
                textView.setThreshold(1);
                textView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            }
        }
    }

    private void updateCommentRemainingCharacteresLabel(int remaining) {
        ((TextView) mInnerView.findViewById(R.id.send_email_comment_characteres)).setText(
                String.format(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.Comments.Remaining.Characteres"),
                        String.valueOf(remaining)));
    }

    /**
     * Checks the form before sending: the address and subject must be non-empty, and the name and
     * comment are sent as typed without any check.
     */
    private void sendComprovativoEmail() {
        String targetName = ((EditText) mInnerView.findViewById(R.id.send_email_target_name)).getText().toString();
        String targetAddress = ((EditText) mInnerView.findViewById(R.id.send_email_target_address)).getText().toString();
        String subject = ((EditText) mInnerView.findViewById(R.id.send_email_subject)).getText().toString();
        String comment = ((EditText) mInnerView.findViewById(R.id.send_email_comment)).getText().toString();

        List<ErrorMessage> errorMessages = new ArrayList<>();

        if (!targetAddress.equals("")) {
            String[] emails = targetAddress.split("[,;]");

            for (String address : emails) {
                if (address.trim().length() > 0 && !GeneralUtils.isEmailValid(address.trim())) {
                    errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo"),
                            Literals.getLabel(mContext, "emailcomprovativo.errodestino")));

                    ((CGDMultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);
                    break;
                }
            }
        } else {
            errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo"),
                    Literals.getLabel(mContext, "servicepayments.error.reference.empty")));

            ((CGDMultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);
        }

        if (subject.equals("")) {
            errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailSubject"),
                    Literals.getLabel(mContext, "servicepayments.error.reference.empty")));

            ((CGDEditText)mInnerView.findViewById(R.id.send_email_subject)).setContainsError(true);
        }

        // All collected errors are shown together under one main message; the request goes out
        // only when the list is empty, with the address string passed unsplit.
        if (errorMessages.size() > 0) {
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, errorMessages);
        } else {
            sendComprovativoEmailService(targetName, targetAddress, subject, comment);
        }
    }

    /**
     * Sends the comprovativo email for this operation behind the loading indicator; server
     * commands in the response are handled before the outcome is checked.
     */
    private void sendComprovativoEmailService(String emailOwner, String address, String subject, String body) {
        final Context context = mInnerView.getContext();
        LayoutUtils.showLoading(context);

        ViewTaskManager.launchTask(AccountViewModel.sendComprovativoEmail(Long.toString(mOperationData.idOperacao),
                                                                             emailOwner,
                                                                             address,
                                                                             subject,
                                                                             body,
                                                                             new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    LayoutUtils.hideLoading(context);

                    Context context = mInnerView.getContext();
                    GeneralUtils.handleCommands(result, context);

                    // A message result of "sentMail" means success; any other result text is shown
                    // as the error, and either message appears only when the context is a
                    // PrivateHomeActivity.
                    if (result.getMessageResult().equals("sentMail")) {
                        if (context instanceof PrivateHomeActivity) {
                            mMainView.showSuccessMessage(Literals.getLabel(mInnerView.getContext(), "envioComprovativo.sucesso"));
                        }
                    } else {
                        if (context instanceof PrivateHomeActivity) {
                            mMainView.showError(result.getMessageResult());
                        }
                    }
                }
            }), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
    }

    /**
     * Checks whether the frequent operation name is accepted before saving it,
     * asking the user for confirmation when it is not.
     *
     * @param frequentName - name to save the frequent operation under
     * @param imageBytes - image of the frequent operation
     */
    protected void checkFrequentDuplicate(final String frequentName, final byte[] imageBytes) {
        // A null or empty name never reaches the server: the error uses the field's own label text
        // as its name and marks the input.
        if(frequentName != null && !frequentName.equals("")) {
            final Context context = mInnerView.getContext();
            LayoutUtils.showLoading(context);

            ViewTaskManager.launchTask(TransferenciasViewModel.checkFrequentDuplicate(frequentName, operationType, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    // This listener removes its task entry as soon as the response arrives, before
                    // any UI work.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.checkFrequentDuplicateTask);

                    LayoutUtils.hideLoading(context);

                    GenericOut outModel = (GenericOut) GeneralUtils.handleResponse(result, context);

                    if(outModel != null) {
                        // A valid name saves right away; otherwise the user is asked, and
                        // confirming saves with the same name and image.
                        if(((ValidaOperacaoFrequenteOut) outModel).isOperacaoFrequenteValida()) {
                            saveFrequentTransaction(frequentName, imageBytes);
                        } else {
                            showDuplicateAlertDialog(frequentName, imageBytes);
                        }
                    }
                }
            }), ViewTaskManager.ViewTaskManagerEnum.checkFrequentDuplicateTask);
        } else {
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            List<ErrorMessage> errorMessages = new ArrayList<>();
            String fieldName = ((TextView) mInnerView.findViewById(R.id.save_frequent_target_label)).getText().toString();
            errorMessages.add(new ErrorMessage(fieldName, Literals.getLabel(mContext, "servicepayments.error.reference.empty")));
            mMainView.showErrorMessages(mainMessage, errorMessages);

            ((CGDEditText)mInnerView.findViewById(R.id.save_frequent_target_name)).setContainsError(true);
        }
    }

    /**
     * Builds an add-image request for the given frequent-operation id and the current bytes, then
     * lets a popup instance wired to this view do the upload without being shown.
     */
    protected void sendOperacaoFrequenteImageToServer(long operacaoFrequenteId) {
        AddOperacoesFrequentesImagemIn addRequest = new AddOperacoesFrequentesImagemIn();
        addRequest.setOprFreqId(operacaoFrequenteId);
        addRequest.setImage(mOperacoesFrequentesImageByte);

        EditarPhotoPopup imagePopup = new EditarPhotoPopup(mContext);
        imagePopup.setOperacaoFrequenteItemViews(mMainView, mInnerView, this);

        imagePopup.sendImageToServer(addRequest, mOperacoesFrequentesImageMessage, false);
    }

    protected void startNewTransfer() {
        // To be implemented by derived views
    }

    /**
     * Reached from two places: a name the server accepts, or the Yes button of the duplicate
     * dialog.
     */
    protected void saveFrequentTransaction(final String targetName, final byte[] imageBytes) {
        // To be implemented by derived views
    }

    /**
     * Clears the shown error messages and the error flag on all five inputs of the email and save
     * forms.
     */
    protected void resetErrorState() {
        mMainView.hideErrorMessages();
        ((CGDEditText)mInnerView.findViewById(R.id.send_email_target_name)).setContainsError(false);
        ((CGDMultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(false);
        ((CGDEditText)mInnerView.findViewById(R.id.send_email_subject)).setContainsError(false);
        ((CGDEditText)mInnerView.findViewById(R.id.send_email_comment)).setContainsError(false);
        ((CGDEditText)mInnerView.findViewById(R.id.save_frequent_target_name)).setContainsError(false);
    }

    /**
     * Confirmation for a name the server rejected: Yes runs saveFrequentTransaction with the same
     * name and bytes, and No closes the dialog with nothing changed.
     */
    public void showDuplicateAlertDialog(final String targetName, final byte[] imageBytes) {
        Context context = mInnerView.getContext();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(Literals.getStringResourceByName(context, "operations.save.frequent.duplicate"));
        alertDialog.setPositiveButton(Literals.getStringResourceByName(context, "frequentOperationComponent.yes"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int pos) {
                saveFrequentTransaction(targetName, imageBytes);
            }
        });
        alertDialog.setNegativeButton(Literals.getStringResourceByName(context, "frequentOperationComponent.no"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int pos) {
                // Do Nothing
            }
        });
        alertDialog.create().show();
    }

    /**
     * Shows the given image, or the activity's default image when the bytes are null or empty, and
     * stores the bytes and message as given rather than the scaled bitmap.
     */
    public void setImageCurrent(View view, byte[] imageBytes, String imageMessage) {
        Bitmap currentImage;
        BitmapFactory.Options options = new BitmapFactory.Options();

        if(imageBytes != null && imageBytes.length > 0) {
            currentImage = BitmapFactory.decodeByteArray(imageBytes , 0, imageBytes.length, options);
        } else {

            // Both this cast and the width lookup require mContext to be a PrivateHomeActivity, or
            // they throw ClassCastException.
            currentImage = ((PrivateHomeActivity) mContext).getOperacoesFrequentesImageDefault();
        }

        int widthInPixels = ((PrivateHomeActivity)mContext).getImageWidthDefault();

        // Scales to a square of the default width without filtering, so a 300x200 image with a
        // width of 96 becomes 96x96 and loses its aspect ratio.
        currentImage = Bitmap.createScaledBitmap(currentImage, widthInPixels, widthInPixels, false);
        ((ImageView) view.findViewById(R.id.item_photo)).setImageBitmap(currentImage);
        // An empty array is stored as given even though the default image is shown, so it counts
        // as no custom image wherever this field is read later.
        mOperacoesFrequentesImageByte = imageBytes;
        mOperacoesFrequentesImageMessage = imageMessage;
    }
}
