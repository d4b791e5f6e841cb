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
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep3ViewState;

/*
 * Classe que implementa a vista generica do passo 3 (Confirmação/comprovativo da operação
 * que o utilizador realizou). Implementa a acção de envio de comprovativo por email.
 */
public class PrivBolsaOrdensStep3BaseView extends PrivBolsaOrdensStepGeneric {

    // Dados da operacao efectuada
    protected OperationData mOperationData;

    // Dados do cliente (utilizados para pre-preencher campos de envio de comprovativo por email)
    protected DadosContactoClienteOut mClientData = null;

    //
    //  Construtor
    //
    public PrivBolsaOrdensStep3BaseView(Context context, ViewGroup rootView, OperationType type) {
        // The superclass constructor calls the overridden init(), so the listeners and the tablet
        // layout are set up here before this constructor's own body runs. Field initializers also
        // run after that call, which resets mClientData to null.
        super(context, rootView, type);
    }

    //
    //  Preenche os campos do formulário de envio de comprovativo por email, com os dados do cliente
    //
    private void fillSendEmailData() {

        // Dados do cliente?
        if (mClientData != null) {

            // Definir primeiro email do cliente como default para receber comprovativo da operacao
            if (mClientData.getEnderecosEmail().length > 0)
                ((EditText)mInnerView.findViewById(R.id.send_email_target_address)).setText(mClientData.getEnderecosEmail()[0]);
            else
                ((EditText)mInnerView.findViewById(R.id.send_email_target_address)).setText("");

            // Definir assunto default
            ((EditText)mInnerView.findViewById(R.id.send_email_subject)).setText(mClientData.getAssuntoDefault());
            ((EditText)mInnerView.findViewById(R.id.send_email_subject)).setEnabled(false);

            /*
             * Enquanto utilizador escreve comentario, actualizar o nr. de caracteres restantes
             * Nota: O comentario conta com um maximo de 400 caracteres
             */
            ((EditText)mInnerView.findViewById(R.id.send_email_comment)).addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This is the 400-character budget minus the current length, so 150 typed
                    // characters shows 250. It runs only when the text changes, so the initial
                    // value is set elsewhere.
                    updateCommentRemainingCharacteresLabel(400 - s.length());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void afterTextChanged(Editable s) { }
            });

            /*
             * Permitir que o utilizador receba uma lista de possiveis emails para envio do comprovativo
             * Nota: esta lista pode vir a null ou vazia
             */
            // Sem lista de emails de envio possiveis? Remover indicador de caracteres restantes
            if (mClientData.getSuggestedEmailList() == null) {

                ((TextView)mInnerView.findViewById(R.id.send_email_comment_characteres)).setVisibility(View.GONE);
                mInnerView.removeView(mInnerView.findViewById(R.id.send_email_comment_characteres));

                // Lista com elementos? Limitar a uma lista de autocompletes ao utilizador
            } else if (mClientData.getSuggestedEmailList().length > 0) {

                // Popular componente de autocompletar o endereço de envio de comprovativo de email
                ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line, mClientData.getSuggestedEmailList());
                // The target address field must be a MultiAutoCompleteTextView for this cast.
                // resetErrorState also treats it as a CGDMultiAutoCompleteTextView.
                MultiAutoCompleteTextView emailDestino = (MultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address);
                emailDestino.setAdapter(adapter);

                // Popular componente de autocompletar a partir do primeiro caracter introduzido
                emailDestino.setThreshold(1);

                // The comma tokenizer lets several addresses share the field, and each
                // comma-separated token is completed on its own. With an empty suggestion list no
                // adapter is attached and the field stays plain text.
                emailDestino.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            }
        }
    }

    //
    // Obtem os dados de contacto do cliente
    // Preenche os campos de formulário de envio por email com dados do cliente
    //
    private void getComprovativoEmailData(final View view) {

        // Dados do cliente ainda nao existem?
        if (mClientData == null) {

            // This context is captured for the loading indicator so that the same one is hidden in
            // the callback.
            final Context context = mInnerView.getContext();
            LayoutUtils.showLoading(context);

            // Obtem os dados de contacto do cliente (ao servidor)
            ViewTaskManager.launchTask(LoginViewModel.getDadosContacto(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse listOfItems) {

                    // The loading indicator is hidden before the response is inspected, so it is
                    // dismissed even when handling fails.
                    LayoutUtils.hideLoading(context);
                    Context context = mInnerView.getContext();
                    GenericOut result = (GenericOut) GeneralUtils.handleResponse(listOfItems, context);
                    // On a failed response mClientData stays null and the form does not expand, so
                    // the next click tries the fetch again.
                    if (result != null) {
                        // Guarda dados do cliente e preenche campos de formulário
                        mClientData = (DadosContactoClienteOut)result;
                        fillSendEmailData();
                        // The character label is reset explicitly because the TextWatcher only
                        // fires on later edits.
                        updateCommentRemainingCharacteresLabel(400);
                        // Expande formulário de envio de comprovativo
                        toggleSendEmailButton(view);
                    }
                }

            }), ViewTaskManager.ViewTaskManagerEnum.getDadosContactoTask);

        } // Senao simplesmente expande formulário de envio de comprovativo de email
        else {
            // Contact data is fetched only once per view. Later clicks just expand or collapse the
            // form.
            toggleSendEmailButton(view);
        }
    }

    //
    //  Devem ser sobrepostas nas extensões
    //
    @Override
    protected void init(Context context) {

        // This must run first: it inflates mInnerView, and every findViewById below depends on it.
        super.init(context);

        mInnerView.findViewById(R.id.new_operation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewOperation();
            }
        });

        /*
         * Permite utilizador enviar comprovativo por email
         * Abre formulário de envio de email
         */
        mInnerView.findViewById(R.id.send_comprovativo_toggle_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each action clears errors left by a previous attempt before doing its own work.
                resetErrorState();
                getComprovativoEmailData(view);
            }
        });

        /*
         * Permite utilizador gravar o comprovativo da operação
         */
        mInnerView.findViewById(R.id.transactions_save_comprovativo_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                resetErrorState();
                OperationUtils.getComprovativoOperacao(Long.toString(mOperationData.idOperacao), mInnerView.getContext());
            }
        });

        /*
         * Permite o utilizador enviar comprovativo de operacao, por email
         */
        mInnerView.findViewById(R.id.send_comprovativo_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetErrorState();
                sendComprovativoEmail();
            }
        });

        // Caso seja um tablet, a janela é dividida a meio de forma a gerir melhor o espaço
        if (LayoutUtils.isTablet(context)) {

            // The usable width is the window minus side padding on both sides. With width 1280 and
            // padding 20, windowWidth is 1240, the details column gets 620-20=600, the actions
            // column 620 and the spacer 20, which totals 1240. Integer division drops the odd
            // pixel.
            int windowWidth = (int)(LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2);
            ((LinearLayout) mInnerView.findViewById(R.id.operation_step3_container)).getLayoutParams().width = (int)((windowWidth / 2) - mContext.getResources().getDimension(R.dimen.transf_side_padding));
            ((LinearLayout)mInnerView.findViewById(R.id.accoes_step3_container)).getLayoutParams().width = windowWidth / 2;

            ((LinearLayout)mInnerView.findViewById(R.id.step3_container)).setOrientation(LinearLayout.HORIZONTAL);
            mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int)mContext.getResources().getDimension(R.dimen.transf_side_padding);

        } else {
            Log.d(this.getClass().getName(), "Method init ---> else with empty body");
        }
    }

    //
    //  Devem ser sobrepostas nas extensões
    //
    public void initialize(PrivBolsaOrdensBaseView baseView, int showView) {
        super.initialize(baseView);
    }

    //
    //  Devem ser sobrepostas nas extensões
    //
    public void initialize(PrivBolsaOrdensBaseView baseView, OperationData operationData) {

        super.initialize(baseView);
        mOperationData = operationData;
    }

    //
    //  Devem ser sobrepostas nas extensões
    //
    public void initialize(PrivBolsaOrdensBaseView baseView, PrivBolsaOrdemOperarStep3ViewState viewState) {
        // This goes through the OperationData overload first, so mMainView and mOperationData are
        // set before anything below uses them.
        initialize(baseView, viewState.getOperationData());

        // Restoring the cached contact data means reopening the form does not query the server
        // again.
        mClientData = viewState.getDadosClienteOut();
        // toggleView flips the state, so this expands the form only if it is collapsed at this
        // point. The toggle button is passed so its pressed look matches.
        if (viewState.isSendEmailOpen())
            toggleSendEmailButton(mInnerView.findViewById(R.id.send_comprovativo_toggle_button));

        // Saved inputs are applied last so their text overrides whatever was set above.
        loadSavedInputs(viewState.getFields());
    }

    //
    //  Devem ser sobrepostas nas extensões
    //
    protected void loadSavedInputs(List<InputFieldViewState> fields){

        // A null list restores nothing. Entries whose id is not one of the four email fields are
        // ignored.
        if(fields!=null) {
            for(InputFieldViewState fld: fields)
            {
                if(fld.getId()== R.id.send_email_target_name){
                    fld.AplyState(mInnerView.findViewById(R.id.send_email_target_name));
                }
                else if(fld.getId()== R.id.send_email_target_address){
                    fld.AplyState(mInnerView.findViewById(R.id.send_email_target_address));
                }
                else if(fld.getId()== R.id.send_email_subject){
                    fld.AplyState(mInnerView.findViewById(R.id.send_email_subject));
                }
                else if(fld.getId()== R.id.send_email_comment){
                    fld.AplyState(mInnerView.findViewById(R.id.send_email_comment));
                }
            }
        }
    }

    //
    //  Limpa erros dos componentes da vista
    //
    protected void resetErrorState() {
        // This requires initialize() to have set mMainView.
        mMainView.hideErrorMessages();
        ((CGDEditText)mInnerView.findViewById(R.id.send_email_target_name)).setContainsError(false);
        ((CGDMultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(false);
        ((CGDEditText)mInnerView.findViewById(R.id.send_email_subject)).setContainsError(false);
        ((CGDEditText)mInnerView.findViewById(R.id.send_email_comment)).setContainsError(false);
    }


    //  Devem ser sobrepostas nas extensões
    //
    public PrivBolsaOrdemOperarStep3ViewState saveViewState() {
        PrivBolsaOrdemOperarStep3ViewState viewState = new PrivBolsaOrdemOperarStep3ViewState();

        viewState.setOperationData(mOperationData);
        viewState.setDadosClienteOut(mClientData);
        // The open or closed state is saved so that initialize(..., viewState) can expand the form
        // again.
        viewState.setSendEmailOpen(((ExpandableView)mInnerView.findViewById(R.id.send_comprovativo_container)).isExpanded());
        // These four fields are exactly the ids that loadSavedInputs recognises.
        viewState.addField(new EditTextViewState((EditText) mInnerView.findViewById(R.id.send_email_target_name)));
        viewState.addField(new EditTextViewState((EditText) mInnerView.findViewById(R.id.send_email_target_address)));
        viewState.addField(new EditTextViewState((EditText) mInnerView.findViewById(R.id.send_email_subject)));
        viewState.addField(new EditTextViewState((EditText) mInnerView.findViewById(R.id.send_email_comment)));


        return viewState;
    }

    //
    // Obtem dados dos campos do formulário, valida-os e envia o comprovativo por email
    //
    private void sendComprovativoEmail() {

        // Obtem dados do formulário preenchidos pelo o utilizador
        String emailOwner = ((EditText)mInnerView.findViewById(R.id.send_email_target_name)).getText().toString();
        // The name and comment fields are sent without any validation.
        String emailTo = ((EditText)mInnerView.findViewById(R.id.send_email_target_address)).getText().toString();
        String emailSubject = ((EditText)mInnerView.findViewById(R.id.send_email_subject)).getText().toString();
        String emailText = ((EditText)mInnerView.findViewById(R.id.send_email_comment)).getText().toString();

        // Valida dados do formulário
        List<ErrorMessage> errors = new ArrayList<>();

        // O endereco de email de destino está preenchido?
        if (emailTo.equals(""))
        {
            // Campo do endereco de destino
            String subject = Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo");

            // Mensagem de erro
            String message = Literals.getLabel(mContext, "servicepayments.error.reference.empty");
            errors.add(new ErrorMessage(subject, message));
            ((CGDMultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);
        }
        // Senao valida formato do email
        else if (!GeneralUtils.isEmailValid(emailTo))
        {
            // Campo do endereco de destino
            String subject = Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailTo");

            // Mensagem de erro
            String message = Literals.getLabel(mContext, "emailcomprovativo.errodestino");
            errors.add(new ErrorMessage(subject, message));
            ((CGDMultiAutoCompleteTextView)mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(true);
        }

        // O assunto do email está preenchido?
        if (emailSubject.equals(""))
        {
            // Assunto do email
            String subject = Literals.getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.EmailSubject");

            // Mensagem de erro
            String message = Literals.getLabel(mContext, "servicepayments.error.reference.empty");
            errors.add(new ErrorMessage(subject, message));
            ((CGDEditText)mInnerView.findViewById(R.id.send_email_subject)).setContainsError(true);
        }

        // Campos invalidados?
        if(errors.size()>0){
            String title =  Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(title, errors);
        }
        else {
            // Envia o comprovativo da operacao por email
            sendComprovativoEmailService(emailOwner, emailTo, emailSubject, emailText);
        }
    }

    //
    // Envia o comprovativo de operacao por email
    //
    private void sendComprovativoEmailService(String emailOwner, String emailTo, String emailSubject, String emailText) {

        final Context context = mInnerView.getContext();
        LayoutUtils.showLoading(context);

        // Envia o comprovativo (ao servidor)
        ViewTaskManager.launchTask(AccountViewModel.sendComprovativoEmail(Long.toString(mOperationData.idOperacao),
                emailOwner, emailTo, emailSubject, emailText, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse response) {

                LayoutUtils.hideLoading(context);
                // The outer captured context is shadowed by a fresh read from mInnerView.
                final Context context = mInnerView.getContext();
                GeneralUtils.handleCommands(response, context);

                // Success is recognised only by the literal result "sentMail". Any other result
                // text is shown to the user as the error.
                if (response.getMessageResult().equals("sentMail")) {
                    // Messages are shown only when the view is hosted by PrivateHomeActivity.
                    // Otherwise the result is silent.
                    if (context instanceof PrivateHomeActivity) {
                        mMainView.showSuccessMessage(Literals.getLabel(mInnerView.getContext(),
                                "envioComprovativo.sucesso"));
                    }
                } else {
                    if (context instanceof PrivateHomeActivity) {
                        mMainView.showError(response.getMessageResult());
                    }
                }
            }

        }), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
    }

    //
    //  Devem ser sobrepostas nas extensões
    //
    protected void startNewOperation() {

    }

    //
    // Mostra/Esconde a vista ele envio de comprovativo, consoante o botão do comprovativo é pressionado
    //
    private void toggleSendEmailButton(View view) {

        // Apresentar componentes de envio de comprovativo?
        ExpandableView holder = ((ExpandableView) mInnerView.findViewById(R.id.send_comprovativo_container));
        // The button's pressed state is read after the toggle so it mirrors the new expanded
        // state. The view passed in must be a CGDButton.
        holder.toggleView();

        // Altera o estado (icon) do botão de comprovativo da operacao
        ((CGDButton)view).setHoldPressed(holder.isExpanded());
    }

    //
    // Actualização do indicador de caracteres do comentário restantes
    //
    private void updateCommentRemainingCharacteresLabel(int remainingCharacters) {
        ((TextView)mInnerView.findViewById(R.id.send_email_comment_characteres)).setText(String.format(Literals.getLabel(mContext,
                "com.cgd.commonComponents.emailComprovativo.Comments.Remaining.Characteres"), String.valueOf(remainingCharacters)));
    }

}
