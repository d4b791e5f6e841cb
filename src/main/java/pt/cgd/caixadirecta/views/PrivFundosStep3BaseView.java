/*
 * Provides the final step page of a fund operation, where the user can start a new operation,
 * download the operation's comprovativo, or open an email form and send it. The client's contact
 * data is fetched from the server on the first toggle of the form, cached in mClientData, and used
 * to prefill the recipient address and a fixed subject. saveViewState and the savedViewState
 * overload of initialize carry the operation data, client data, form open state and four form
 * fields across recreation. Sending checks the address and subject locally before any request and
 * reports problems through the main view; on tablets init arranges the step as two columns.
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
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivFundosOperarStep3ViewState;

public class PrivFundosStep3BaseView extends PrivFundosStepGeneric {

    /**
     * Java runs this initializer only after the superclass constructor returns, and that
     * constructor already calls init, so init must not assign this field or the value would be
     * reset to null.
     */
    protected DadosContactoClienteOut mClientData = null;

    /**
     * Must be set through initialize before the save-comprovativo or send buttons are used, since
     * both read its idOperacao.
     */
    protected OperationData mOperationData;

    public PrivFundosStep3BaseView(Context context,
                                   ViewGroup rootView,
                                   OperationType viewType) {
        super(context, rootView, viewType);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        this.mInnerView.findViewById(R.id.new_operation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startNewOperation();
            }
        });

        // Every handler except new operation first calls resetErrorState, so error flags from an
        // earlier failed send are cleared before the new action.
        this.mInnerView.findViewById(R.id.send_comprovativo_toggle_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetErrorState();
                getComprovativoEmailData(v);
            }
        });

        this.mInnerView.findViewById(R.id.transactions_save_comprovativo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetErrorState();
                OperationUtils.getComprovativoOperacao(Long.toString(mOperationData.idOperacao), mInnerView.getContext());
            }
        });

        this.mInnerView.findViewById(R.id.send_comprovativo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetErrorState();
                sendComprovativoEmail();
            }
        });


        if(LayoutUtils.isTablet(context)){

            // Worked example: a 1280 wide window with 20 side padding gives 1240; the step
            // container gets 1240 / 2 - 20 = 600, the actions container 620 and the empty column
            // 20, which adds back up to 1240 in the horizontal row.
            int viewTotalWidth = (int) (LayoutUtils.getWindowWidth(mContext)- (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2));

            ViewGroup.LayoutParams step3LayoutParams = ((LinearLayout) mInnerView.findViewById(R.id.operation_step3_container)).getLayoutParams();
            step3LayoutParams.width = (int) (viewTotalWidth / 2  - mContext.getResources().getDimension(R.dimen.transf_side_padding));
            ViewGroup.LayoutParams accoesStep3LayoutParams = ((LinearLayout) mInnerView.findViewById(R.id.accoes_step3_container)).getLayoutParams();
            accoesStep3LayoutParams.width = viewTotalWidth / 2;

            LinearLayout step3ParentLayout = (LinearLayout) mInnerView.findViewById(R.id.step3_container);
            step3ParentLayout.setOrientation(LinearLayout.HORIZONTAL);

            //Size the empty column between the two containers
            ViewGroup.LayoutParams emptyViewLayoutParams = (mInnerView.findViewById(R.id.empty_column)).getLayoutParams();
            emptyViewLayoutParams.width = (int) (mContext.getResources().getDimension(R.dimen.transf_side_padding));
        }
        else{
            Log.d(this.getClass().getName(),"Method init ---> else with empty body");
        }
    }

    /**
     * Hook run by the new-operation button; it does nothing here, and a subclass supplies the
     * behaviour by overriding it.
     */
    protected void startNewOperation(){
        //empty on purpose
    }

    public void initialize(PrivFundosBaseView mainView, OperationData operationData){
        super.initialize(mainView);
        this.mOperationData = operationData;
    }

    /**
     * Stores no operation data, so mOperationData keeps whatever it held, and viewType is not
     * used.
     */
    public void initialize(PrivFundosBaseView mainView, int viewType){
        super.initialize(mainView);
    }


    /**
     * Order matters: operation data first, then the cached client data prefills the form, then the
     * form is reopened if it was open, and saved inputs are applied last so the user's text
     * overwrites the prefilled values.
     */
    public void initialize(PrivFundosBaseView mainView, PrivFundosOperarStep3ViewState savedViewState){

        initialize(mainView, savedViewState.getOperationData());

        mClientData = savedViewState.getDadosClienteOut();
        if(mClientData != null){
            fillSendEmailData();
            // 400 is the comment length the counter starts from; the watcher registered by
            // fillSendEmailData recomputes it when loadSavedInputs later sets the comment text.
            updateCommentRemainingCharacteresLabel(400);
        }
        PrivFundosOperarStep3ViewState savedState = savedViewState;


        // toggleSendEmailButton flips the container, so it is called once only when the saved
        // state says the form was open.
        if(savedState.isSendEmailOpen())
            toggleSendEmailButton(mInnerView.findViewById(R.id.send_comprovativo_toggle_button ));

        //restore inputs fields
        loadSavedInputs(savedState.getFields());
    }


    /**
     * Captures the same four fields that loadSavedInputs restores; since restoring matches by view
     * id, the order they are added in does not matter.
     */
    public PrivFundosOperarStep3ViewState saveViewState(){

        PrivFundosOperarStep3ViewState result = new PrivFundosOperarStep3ViewState();

        result.setOperationData(mOperationData);

        result.setDadosClienteOut(mClientData);

        ExpandableView containerSend = (ExpandableView) mInnerView.findViewById(R.id.send_comprovativo_container);
        result.setSendEmailOpen(containerSend.isExpanded());

        result.addField(new EditTextViewState( ((EditText) mInnerView.findViewById(R.id.send_email_target_name)) ));
        result.addField(new EditTextViewState( ((EditText) mInnerView.findViewById(R.id.send_email_target_address)) ));
        result.addField(new EditTextViewState( ((EditText) mInnerView.findViewById(R.id.send_email_subject)) ));
        result.addField(new EditTextViewState( ((EditText) mInnerView.findViewById(R.id.send_email_comment)) ));

        return result;
    }



    /**
     * A null list restores nothing, and a saved field whose id is not one of the four form fields
     * is ignored.
     */
    protected void loadSavedInputs(List<InputFieldViewState> listFields){
        if(listFields != null){
            for(InputFieldViewState field : listFields){

                if(field.getId() == R.id.send_email_target_name)
                    field.AplyState(((EditText) mInnerView.findViewById(R.id.send_email_target_name)));
                else if(field.getId() == R.id.send_email_target_address)
                    field.AplyState(((EditText) mInnerView.findViewById(R.id.send_email_target_address)));
                else if(field.getId() == R.id.send_email_subject)
                    field.AplyState(((EditText) mInnerView.findViewById(R.id.send_email_subject)));
                else if(field.getId() == R.id.send_email_comment)
                    field.AplyState(((EditText) mInnerView.findViewById(R.id.send_email_comment)));
            }
        }
    }


    /**
     * Contact data is requested only while mClientData is null; once cached, later clicks just
     * toggle the form without another request.
     */
    private void getComprovativoEmailData(final View toggleButton){
        if(mClientData == null){
            final Context context = mInnerView.getContext();
            LayoutUtils.showLoading(context);
            ViewTaskManager.launchTask(LoginViewModel.getDadosContacto(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    // Loading is hidden before the response is examined, so it closes on both
                    // success and failure; when handleResponse yields null nothing is cached and
                    // the form stays closed, so the next click sends the request again.
                    LayoutUtils.hideLoading(context);

                    Context curContext = mInnerView.getContext();
                    GenericOut outModel = (GenericOut)GeneralUtils.handleResponse(result, curContext);

                    if (outModel != null) {
                        mClientData = (DadosContactoClienteOut) outModel;
                        fillSendEmailData();
                        updateCommentRemainingCharacteresLabel(400);
                        // The form opens only after the data has filled it, so the user never sees
                        // it empty on first open.
                        toggleSendEmailButton(toggleButton);
                    }
                }
            }), ViewTaskManager.ViewTaskManagerEnum.getDadosContactoTask);

        }
        else
            toggleSendEmailButton(toggleButton);
    }

    /**
     * Keeps the toggle button held pressed exactly while the container is expanded.
     */
    private void toggleSendEmailButton(View toggleButton){
        ExpandableView containerSend = (ExpandableView) mInnerView.findViewById(R.id.send_comprovativo_container);
        containerSend.toggleView();
        ((CGDButton)toggleButton).setHoldPressed(containerSend.isExpanded());
    }

    /**
     * Prefills the address with the client's first email or clears it when the array is empty, and
     * fixes the subject to the server's default by disabling its field.
     */
    private void fillSendEmailData(){
        if(mClientData != null){

            if(mClientData.getEnderecosEmail().length > 0)
                ((EditText)mInnerView.findViewById(R.id.send_email_target_address)).setText(mClientData.getEnderecosEmail()[0]);
            else
                ((EditText)mInnerView.findViewById(R.id.send_email_target_address)).setText("");


            ((EditText)mInnerView.findViewById(R.id.send_email_subject)).setText(mClientData.getAssuntoDefault());
            ((EditText)mInnerView.findViewById(R.id.send_email_subject)).setEnabled(false);


            ((EditText)mInnerView.findViewById(R.id.send_email_comment)).addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // Remaining count is 400 minus the current comment length; for example, 15
                    // typed characters show 385.
                    updateCommentRemainingCharacteresLabel(400 - s.length());
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void afterTextChanged(Editable s) {}
            });


            // With no suggestion list the character counter label is hidden and removed; with a
            // non-empty list the address field gets autocomplete, and an empty array changes
            // neither.
            if(mClientData.getSuggestedEmailList() == null){
                ((TextView)mInnerView.findViewById(R.id.send_email_comment_characteres)).setVisibility(View.GONE);
                mInnerView.removeView((View)mInnerView.findViewById(R.id.send_email_comment_characteres));
            }
            else if(mClientData.getSuggestedEmailList().length > 0){
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.mContext, android.R.layout.simple_dropdown_item_1line, mClientData.getSuggestedEmailList());
                MultiAutoCompleteTextView textView = (MultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address);
                textView.setAdapter(adapter);
                // A threshold of 1 shows suggestions after one typed character, and the comma
                // tokenizer lets several addresses be entered, each completed separately.
                textView.setThreshold(1);
                textView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            }
        }
    }

    /**
     * The localized label is used as a String.format template with the count passed as a string,
     * so the template needs a string placeholder.
     */
    private void updateCommentRemainingCharacteresLabel(int newValue){
        ((TextView)mInnerView.findViewById(R.id.send_email_comment_characteres))
                .setText(
                        String.format(
                                Literals.getLabel(mContext,"com.cgd.commonComponents.emailComprovativo.Comments.Remaining.Characteres"),
                                String.valueOf(newValue))
                );
    }

    /**
     * Only the address and subject are validated; name and comment may be empty. An empty address
     * and an invalid address give different messages, and only one of them is reported.
     */
    private void sendComprovativoEmail(){

        String name = ((EditText)mInnerView.findViewById(R.id.send_email_target_name)).getText().toString();
        String address = ((EditText)mInnerView.findViewById(R.id.send_email_target_address)).getText().toString();
        String subject = ((EditText)mInnerView.findViewById(R.id.send_email_subject)).getText().toString();
        String comment = ((EditText)mInnerView.findViewById(R.id.send_email_comment)).getText().toString();

        List<ErrorMessage> messageList = new ArrayList<ErrorMessage>();

        if(address.equals("")) {
            messageList.add(new ErrorMessage(
                    Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo"),
                    Literals.getLabel(mContext, "servicepayments.error.reference.empty")
            ));
            ((CGDMultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);
        }
        else if(!GeneralUtils.isEmailValid(address)) {
            messageList.add(new ErrorMessage(
                    Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo"),
                    Literals.getLabel(mContext, "emailcomprovativo.errodestino")
            ));
            ((CGDMultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);
        }

        // Validation goes on after an address error so that all problems are reported together;
        // for example, an empty address and an empty subject give two messages and flag both
        // fields.
        if(subject.equals("")) {
            messageList.add(new ErrorMessage(
                    Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailSubject"),
                    Literals.getLabel(mContext, "servicepayments.error.reference.empty")
            ));
            ((CGDEditText)mInnerView.findViewById(R.id.send_email_subject)).setContainsError(true);
        }


        //show errors
        if(messageList.size() > 0 ){
            // The request is sent only when no error was collected; otherwise the messages go to
            // the main view and nothing is sent.
            String messageTitle = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(messageTitle, messageList);
        }
        else{
            sendComprovativoEmailService(name, address, subject, comment);
        }
    }

    private void sendComprovativoEmailService(String name, String address, String subject, String comment){

        final Context context = mInnerView.getContext();
        LayoutUtils.showLoading(context);

        // The operation id is sent as its decimal string along with the four form values, and the
        // task is registered under the comprovativo task slot.
        ViewTaskManager.launchTask(AccountViewModel.sendComprovativoEmail(
                Long.toString(mOperationData.idOperacao),
                name,
                address,
                subject,
                comment,
                new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {

                        LayoutUtils.hideLoading(context);
                        Context curContext = mInnerView.getContext();

                        // handleCommands runs on every response before the result string is
                        // checked.
                        GeneralUtils.handleCommands(result, curContext);

                        // The result string "sentMail" marks success, and any other result string
                        // is shown as the error text; both messages appear only when the current
                        // context is PrivateHomeActivity.
                        if (result.getMessageResult().equals("sentMail")) {
                            if ((curContext instanceof PrivateHomeActivity)) {
                                mMainView.showSuccessMessage(
                                        Literals.getLabel(mInnerView.getContext(), "envioComprovativo.sucesso"));
                            }
                        } else {
                            if ((curContext instanceof PrivateHomeActivity)) {
                                mMainView.showError(result.getMessageResult());
                            }
                        }
                    }
                }
        ), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
    }

    /**
     * Clears the main view's error messages and the error flag of all four form fields, undoing
     * what sendComprovativoEmail marks.
     */
    protected void resetErrorState() {
        this.mMainView.hideErrorMessages();

        ((CGDEditText)this.mInnerView.findViewById(R.id.send_email_target_name)).setContainsError(false);
        ((CGDMultiAutoCompleteTextView)this.mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(false);
        ((CGDEditText)this.mInnerView.findViewById(R.id.send_email_subject)).setContainsError(false);
        ((CGDEditText)this.mInnerView.findViewById(R.id.send_email_comment)).setContainsError(false);
    }

}
