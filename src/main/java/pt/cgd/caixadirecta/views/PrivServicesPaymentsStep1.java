/*
 * Drives the first step of a services payment: a 5-character entity code, a reference typed into
 * three 3-character boxes, and an amount split into integer and decimal boxes.
 * initializeComponents binds the views, hangs a ViewHolder on the reference and amount containers
 * as their tag, and chains the boxes so focus moves on when each is full. When the entity code
 * changes it is looked up on the server and the returned description is shown in mEntityNameLabel,
 * with mEntity recording the last code sent so the same code is not looked up twice.
 * validateInputs turns the boxes into a PagamentoServicosIn, or null on any error, which
 * simulateOperation sends to the matching simulation task. saveViewState and restoreInputList
 * carry the typed values across a view rebuild.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.AlteracaoAgendamentoPagamentoServicosServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoServicosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoConsultaDescritivoPagamentoServicos;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PagamentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivServicesPaymentsStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;

public class PrivServicesPaymentsStep1 extends PrivGenericPaymentsStep1
{
    /**
     * Holds the entity description returned by the lookup. Its text is saved in the view state and
     * is appended to the entity code on the confirmation screen.
     */
    protected TextView mEntityNameLabel;
    /**
     * Filled with the balance currency in setBalanceInfo, together with mCurrencyLabel.
     */
    protected TextView mAmountCurrencyLabel;
    protected TextView mCurrencyLabel;
    protected EditText mEntityInput;
    /**
     * Its tag is the ViewHolder with the three reference boxes. Every reader casts the tag, so
     * initializeComponents must have run before saveViewState, clearErrorState, validateInputs or
     * fillPaymentFields.
     */
    protected ViewGroup mReferenceInputs;
    /**
     * Its tag is a ViewHolder whose input1 is the integer box and input2 the decimal box; input3
     * stays null.
     */
    protected ViewGroup mAmountInputs;

    /**
     * Length at which focus jumps from the entity box to the first reference box. The length
     * checks in the focus listener, validateInputs, simulateOperation and fillPaymentFields use
     * the literal 5 rather than this field.
     */
    private final int ENTITY_INPUT_MAX_CHARACTERS = 5;
    /**
     * Number of integer digits after which focus jumps to the decimal box.
     */
    private final int AMOUNT_INTEGER_MAX_CHARACTERS = 13;

    /**
     * Compared with the typed code to decide whether a new lookup is needed. It starts empty, so
     * the first 5-character code always triggers a lookup.
     */
    protected String mEntity = "";

    /**
     * Container class for inputs to deal with the variable amount of inputs.
     */
    private class ViewHolder
    {
        public EditText input1;
        public EditText input2;
        public EditText input3;
    }

    public PrivServicesPaymentsStep1(Context context, ViewGroup rootView, OperationType viewType)
    {
        super(context, rootView, viewType);
    }

    @Override
    protected void init(Context context)
    {
        super.init(context);

        ViewGroup servicesPaymentsForm = (ViewGroup) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_priv_services_payments_form,
                null);

        ((PlaceholderLayout) mInnerView.findViewById(R.id.base_container)).replaceByChild(servicesPaymentsForm);
    }

    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType, List accountList)
    {
        // A fresh start also loads the frequent operations list for the current operationType. The
        // restore overload below does not load it.
        super.initialize(baseView, viewType, accountList);
        getFrequentOperationsList(operationType);
    }

    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType, List accountList, PrivTransfPagamStep1ViewState viewState)
    {
        // Restore path: after the base state is applied, setBalanceInfo refreshes the currency
        // labels from mSelectedBalance, and then the saved box values and entity label are put
        // back.
        super.initialize(baseView, viewType, accountList, viewState);
        setBalanceInfo(mSelectedBalance);
        restoreInputList(((PrivServicesPaymentsStep1ViewState) viewState).getFields());
        mEntity = ((PrivServicesPaymentsStep1ViewState) viewState).getEntityLabel();
        mEntityNameLabel.setText(mEntity);
        // Re-enables orientation unlocking and hides the loading indicator, since a restore
        // finishes without any server call.
        LayoutUtils.setAllowUnlockScreenOrientation(true);
        LayoutUtils.hideLoading(mInnerView.getContext());

    }

    @Override
    protected void initializeComponents()
    {
        // Runs the base binding first; the services views below are looked up in mInnerView.
        super.initializeComponents();

        mAmountCurrencyLabel = (TextView) mInnerView.findViewById(R.id.payment_amount_currency);
        mReferenceInputs = (ViewGroup) mInnerView.findViewById(R.id.payment_reference_inputs);
        mEntityNameLabel = (TextView) mInnerView.findViewById(R.id.payment_entity_name);
        mEntityInput = (EditText) mInnerView.findViewById(R.id.payment_entity_input);
        mAmountInputs = (ViewGroup) mInnerView.findViewById(R.id.payment_amount_inputs);
        mCurrencyLabel = (TextView)mInnerView.findViewById(R.id.payment_currency);

        // Keeps the third reference box after vHolder is reused for the amount group, so that box
        // can still be chained to the integer amount box.
        EditText auxView;
        ViewHolder vHolder = new ViewHolder();

        vHolder.input1 = (EditText) mInnerView.findViewById(R.id.payment_reference_input1);
        vHolder.input2 = (EditText) mInnerView.findViewById(R.id.payment_reference_input2);
        vHolder.input3 = (EditText) mInnerView.findViewById(R.id.payment_reference_input3);

        // The tag is the only place the reference boxes are kept; later methods read them back
        // from it.
        mReferenceInputs.setTag(vHolder);

        // Forms one focus chain: the entity moves on after 5 characters and each reference box
        // after 3.
        LayoutUtils.setJumpToNextBox(mEntityInput, vHolder.input1, ENTITY_INPUT_MAX_CHARACTERS);
        LayoutUtils.setJumpToNextBox(vHolder.input1, vHolder.input2, 3);
        LayoutUtils.setJumpToNextBox(vHolder.input2, vHolder.input3, 3);

        auxView = vHolder.input3;

        // A new holder is needed here. Reusing the same instance would overwrite the fields of the
        // object already set as the reference container's tag.
        vHolder = new ViewHolder();

        vHolder.input1 = (EditText) mInnerView.findViewById(R.id.payment_integer_amount);
        vHolder.input2 = (EditText) mInnerView.findViewById(R.id.payment_decimal_amount);

        mAmountInputs.setTag(vHolder);

        // Listeners from the base class tie the integer box to the decimal box and handle decimal
        // input.
        setIntegerAmountInputListeners(vHolder.input1, vHolder.input2);
        setDecimalAmountInputListeners(vHolder.input2);

        // Finishes the chain from the last reference box into the amount, then from the integer
        // part to the decimal part.
        LayoutUtils.setJumpToNextBox(auxView, vHolder.input1, 3);
        LayoutUtils.setJumpToNextBox(vHolder.input1, vHolder.input2, AMOUNT_INTEGER_MAX_CHARACTERS);

        List<String> types = new ArrayList<>();

        types.add(Literals.getLabel(mContext,"pagTit.a2.opcao1"));
        types.add(Literals.getLabel(mContext,"pagTit.a2.opcao2"));
        types.add(Literals.getLabel(mContext,"pagTit.a2.opcao3"));


        // Looks up the entity when the box loses focus. It only acts for a 5-character code that
        // differs from mEntity, so "1234" never triggers a lookup and "12345" triggers one only
        // the first time.
        mEntityInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    String s;

                    if(mEntityInput.getText() != null)
                    {
                        s = mEntityInput.getText().toString();
                    }
                    else
                    {
                        s = "";
                    }

                    if(s.length() == 5 && !s.equals(mEntity))
                    {
                        // mEntity is set before the reply arrives, so a failed lookup is not
                        // repeated for the same code on the next focus loss.
                        mEntity = s;
                        ((PrivateHomeActivity)mContext).showLoading();
                        verifyPaymentEntity(new ServerResponseListener()
                        {
                            @Override
                            public void taskDone(GenericServerResponse result)
                            {
                                // handleCommands may return null, in which case the label and
                                // error display are left as they are. The loading indicator is
                                // hidden in every case.
                                GenericServerResponse outModel = (GenericServerResponse)
                                        GeneralUtils.handleCommands(result, mContext);

                                if (outModel != null)
                                {
                                    // An empty message result means success; the label shows the
                                    // description, or "" when the payload is null. Any other
                                    // message is shown as an error.
                                    if (outModel.getMessageResult().equals(""))
                                    {
                                        ResultadoConsultaDescritivoPagamentoServicos outResult = (ResultadoConsultaDescritivoPagamentoServicos) outModel.getOutResult();

                                        mEntityNameLabel.setText(outResult != null ? outResult.getDescritivoEntidade() : "");
                                    }
                                    else
                                    {
                                        mMainView.showError(outModel.getMessageResult());
                                    }
                                }

                                ((PrivateHomeActivity)mContext).hideLoading();
                            }
                        }, mEntity);
                    }

                }
            }
        });
    }

    /**
     * Saves the entity box, the three reference boxes, then the integer and decimal boxes, plus
     * the label text. The base overload completes the state. restoreInputList matches states by
     * view id, so this order is not relied on.
     */
    @Override
    public PrivTransfPagamStep1ViewState saveViewState()
    {
        PrivServicesPaymentsStep1ViewState viewState = new PrivServicesPaymentsStep1ViewState();

        viewState.addField(new EditTextViewState(mEntityInput));

        ViewHolder aux = (ViewHolder) mReferenceInputs.getTag();
        viewState.addField(new EditTextViewState(aux.input1));
        viewState.addField(new EditTextViewState(aux.input2));
        viewState.addField(new EditTextViewState(aux.input3));

        ViewHolder aux1 = (ViewHolder) mAmountInputs.getTag();
        viewState.addField(new EditTextViewState(aux1.input1));
        viewState.addField(new EditTextViewState(aux1.input2));

        viewState.setEntityLabel(mEntityNameLabel.getText().toString());

        return saveViewState(viewState);
    }

    /**
     * Applies each saved state to the box with the same view id. Ids that match none of the six
     * boxes are skipped, and an empty list leaves every box untouched. The reference and amount
     * boxes are looked up again by id rather than through the tags.
     */
    protected void restoreInputList(List<InputFieldViewState> inputs)
    {
        for(InputFieldViewState input: inputs)
        {
            if(input.getId() == R.id.payment_entity_input)
            {
                input.AplyState(mEntityInput);
                continue;
            }

            if(input.getId() == R.id.payment_reference_input1)
            {
                input.AplyState((EditText)mInnerView.findViewById(R.id.payment_reference_input1));
                continue;
            }

            if(input.getId() == R.id.payment_reference_input2)
            {
                input.AplyState((EditText)mInnerView.findViewById(R.id.payment_reference_input2));
                continue;
            }

            if(input.getId() == R.id.payment_reference_input3)
            {
                input.AplyState((EditText)mInnerView.findViewById(R.id.payment_reference_input3));
                continue;
            }

            if(input.getId() == R.id.payment_integer_amount)
            {
                input.AplyState((EditText)mInnerView.findViewById(R.id.payment_integer_amount));
                continue;
            }

            if(input.getId() == R.id.payment_decimal_amount)
            {
                input.AplyState((EditText)mInnerView.findViewById(R.id.payment_decimal_amount));
                continue;
            }
        }
    }

    /**
     * A null balance leaves both currency labels unchanged after the base update.
     */
    @Override
    protected void setBalanceInfo(SaldosOut balance)
    {
        super.setBalanceInfo(balance);
        if (balance != null)
        {
            String currency = balance.getMoeda();
            mAmountCurrencyLabel.setText(currency);
            mCurrencyLabel.setText(currency);
        }
    }

    /**
     * Casts all six boxes to CGDEditText, so the inflated layout must use that class for each of
     * them. Called at the start of validateInputs and fillPaymentFields so earlier error marks do
     * not carry over.
     */
    protected void clearErrorState()
    {
        ((CGDEditText) mEntityInput).setContainsError(false);

        ViewHolder vHolder = (ViewHolder) mReferenceInputs.getTag();

        ((CGDEditText) vHolder.input1).setContainsError(false);
        ((CGDEditText) vHolder.input2).setContainsError(false);
        ((CGDEditText) vHolder.input3).setContainsError(false);

        vHolder = (ViewHolder) mAmountInputs.getTag();

        ((CGDEditText) vHolder.input1).setContainsError(false);
        ((CGDEditText) vHolder.input2).setContainsError(false);

       mMainView.hideErrorMessages();
    }

    /**
     * Checks the entity, the reference, the amount and the scheduling widget in turn and gathers
     * every error, so all of them are shown together. Returns the request when there are no errors
     * and null otherwise. Any exception, for example a null selected account or balance, goes to
     * the catch block.
     */
    @Override
    protected PagamentosIn validateInputs()
    {
        try
        {
            clearErrorState();

             PagamentoServicosIn inObject;
            List<ErrorMessage> errorMessages = new ArrayList<>();
            ErrorMessage errorMessage = null;
            String entity;

            inObject = new PagamentoServicosIn();
            // New requests never force a duplicate operation.
            inObject.setForceDuplicateOperation(false);
            inObject.setAccountKey(mSelectedAccount.getChave());
            inObject.setMoeda(mSelectedBalance.getMoeda());
            // The schedule date is set before the widget's own validation below and stays on the
            // request either way.
            inObject.setScheduleDate(GeneralUtils.dateToString(mAgendamentosWidget.getDate()));

            if(mEntityInput.getText() != null)
            {
                entity = mEntityInput.getText().toString();
            }
            else
            {
                entity = "";
            }

            // An empty entity gives the "empty" message. Any other length than 5 gives "invalid",
            // so "123" fails and "12345" is stored.
            if(entity.equals(""))
            {
                errorMessage = new ErrorMessage(Literals.getLabel(mContext, "servicepayments.error.entity.title"),
                        Literals.getLabel(mContext, "servicepayments.error.entity.empty"));
            }
            else
            {
                if(entity.length() != 5)
                {
                    errorMessage = new ErrorMessage(Literals.getLabel(mContext, "servicepayments.error.entity.title"),
                            Literals.getLabel(mContext, "servicepayments.error.entity.invalid"));
                }
                else
                {
                    inObject.setEntidade(mEntityInput.getText().toString());
                }
            }

            // errorMessage is reset after each section because the same variable is reused for the
            // next check.
            if(errorMessage != null)
            {
                ((CGDEditText)mEntityInput).setContainsError(true);
                errorMessages.add(errorMessage);
                errorMessage = null;
            }

            String ref1;
            String ref2;
            String ref3;

            ViewHolder vHolder = (ViewHolder)mReferenceInputs.getTag();

            if(vHolder.input1.getText() != null)
            {
                ref1 = vHolder.input1.getText().toString();
            }
            else
            {
                ref1 = "";
            }

            if(vHolder.input2.getText() != null)
            {
                ref2 = vHolder.input2.getText().toString();
            }
            else
            {
                ref2 = "";
            }

            if(vHolder.input3.getText() != null)
            {
                ref3 = vHolder.input3.getText().toString();
            }
            else
            {
                ref3 = "";
            }

            // If all three boxes are empty the "empty" message is used. Otherwise every box must
            // hold exactly 3 characters: "123","456","78" is invalid.
            if(ref1.equals("") && ref2.equals("") && ref3.equals(""))
            {
                errorMessage = new ErrorMessage(Literals.getLabel(mContext, "servicepayments.error.reference.title"),
                        Literals.getLabel(mContext, "servicepayments.error.reference.empty"));
            }
            else
            {
                if ((ref1.length() != 3 || ref2.length() != 3 || ref3.length() != 3))
                {
                    errorMessage = new ErrorMessage(Literals.getLabel(mContext, "servicepayments.error.reference.title"),
                            Literals.getLabel(mContext, "servicepayments.error.reference.invalid"));
                }
                else
                {
                    // Joins the three parts into the 9-character reference, for example
                    // "123","456","789" becomes "123456789".
                    inObject.setReferencia("" + ref1 + ref2 + ref3);
                }
            }

            // Marks each reference box as in error, linked to the other two so the group is
            // treated as one field.
            if (errorMessage != null)
            {
                ((CGDEditText)vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[] {
                        (CGDEditText)vHolder.input2, (CGDEditText)vHolder.input3});
                ((CGDEditText)vHolder.input2).setContainsErrorWithDependency(true, new CGDEditText[]{
                        (CGDEditText)vHolder.input1, (CGDEditText)vHolder.input3});
                ((CGDEditText)vHolder.input3).setContainsErrorWithDependency(true, new CGDEditText[]{
                        (CGDEditText)vHolder.input1, (CGDEditText)vHolder.input2});
            }

            if(errorMessage != null)
            {
                errorMessages.add(errorMessage);
                errorMessage = null;
            }

            vHolder = (ViewHolder) mAmountInputs.getTag();

            // A null result from parseAmount and a zero amount both produce the same "empty"
            // error. Otherwise the long value is stored as montante.
            MonetaryValue amount = OperationsUtils.parseAmount(vHolder.input1, vHolder.input2);

            if (amount == null || amount.getValueLong() == 0L)
            {
                errorMessage = new ErrorMessage(Literals.getLabel(mContext, "servicepayments.error.amount.title"), Literals.getLabel(mContext, "servicepayments.error.amount.empty"));
            }
            else
            {
                inObject.setMontante(amount.getValueLong());
            }

            // Marks the integer and decimal boxes as in error, each linked to the other.
            if(errorMessage != null)
            {
                ((CGDEditText)vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[]{
                        (CGDEditText)vHolder.input2});
                ((CGDEditText)vHolder.input2).setContainsErrorWithDependency(true, new CGDEditText[]{
                        (CGDEditText)vHolder.input1});

                errorMessages.add(errorMessage);
                errorMessage = null;
            }

            // The widget's own error message is used as it is. Without an error, the periodicity
            // code and operation count are copied, and the end date only when a last scheduling
            // date exists.
            if(mAgendamentosWidget.hasErrorMessage())
            {
                errorMessage = mAgendamentosWidget.getErrorMessage();
            }
            else
            {
                inObject.setCodigoTipoPeriodicidade(mAgendamentosWidget.getCodigoPeriodicidadeSelected());
                inObject.setNumberOperations(mAgendamentosWidget.getNumberOperations());

                if (mAgendamentosWidget.getLastAgendamentoDate() != null)
                {
                    inObject.setScheduleEndDate(GeneralUtils.dateToString(mAgendamentosWidget.getLastAgendamentoDate()));
                }
            }

            if(errorMessage != null)
            {
                errorMessages.add(errorMessage);
            }

            // Shows all gathered errors under a general heading and returns null, so the caller
            // does not continue.
            if(errorMessages.size() > 0)
            {
                String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");

                mMainView.showErrorMessages(mainMessage, errorMessages);
                inObject = null;
            }
            else
            {
                // When the root view is changing an existing schedule, the validated request is
                // copied into a schedule-change request that also carries that schedule. mRootView
                // is cast to AccountableOperationBaseView here.
                if(((AccountableOperationBaseView)mRootView).alterarAgendamento)
                {
                    AgendamentoOperacao agOp = ((AccountableOperationBaseView) mRootView).getAgendamentoOperacao();
                    AlteracaoAgendamentoPagamentoServicosServiceIn inObjectAlteracao = new
                            AlteracaoAgendamentoPagamentoServicosServiceIn();

                    inObjectAlteracao.setAgendamento(agOp);

                    copyObject(inObject, inObjectAlteracao);

                    inObject = inObjectAlteracao;
                }
            }

            return inObject;
        }
        catch(Exception e)
        {
            GeneralUtils.showErrorMessageBlockingAndGoGome(mContext, "generalMessages.internalError");
            return null;
        }
    }

    /**
     * When the typed code is 5 characters and differs from mEntity, the entity is looked up first
     * and the simulation starts from the lookup reply. Otherwise the simulation starts at once.
     * Nothing is launched when mEntityInput.getText() is null.
     */
    @Override
    protected void simulateOperation(final PagamentosIn inObject, final ServerResponseListener listener)
    {
        String entity;

        if(mEntityInput.getText() != null)
        {
            entity = mEntityInput.getText().toString();

            if(entity.length() == 5 && !mEntity.equals(entity))
            {
                // Recorded before the lookup replies, the same as in the focus listener.
                mEntity = mEntityInput.getText().toString();
                ((PrivateHomeActivity)mContext).showLoading();
                verifyPaymentEntity(new ServerResponseListener()
                {
                    @Override
                    public void taskDone(GenericServerResponse result)
                    {
                        GenericServerResponse outModel = (GenericServerResponse)
                                GeneralUtils.handleCommands(result, mContext);

                        if (outModel != null)
                        {
                            if (outModel.getMessageResult().equals(""))
                            {
                                ResultadoConsultaDescritivoPagamentoServicos outResult = (ResultadoConsultaDescritivoPagamentoServicos) outModel.getOutResult();

                                mEntityNameLabel.setText(outResult != null ? outResult.getDescritivoEntidade() : "");
                            }
                            else
                            {
                                mMainView.showError(outModel.getMessageResult());
                            }
                        }

                        ((PrivateHomeActivity)mContext).hideLoading();

                        // The simulation is launched after the loading indicator is hidden,
                        // whatever the lookup returned, including a null outModel or an error
                        // message.
                        if (inObject instanceof AlteracaoAgendamentoPagamentoServicosServiceIn)
                        {
                            ViewTaskManager.launchTask(PagamentosViewModel.getSimulacaoPagamentoServicosAgendamento(inObject, listener),
                                    ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                        }
                        else
                        {
                            ViewTaskManager.launchTask(PagamentosViewModel.getSimulacaoPagamentoServicos(inObject, listener),
                                    ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                        }
                    }}, mEntity);
            }
            else
            {
                // The runtime type of inObject decides between the schedule-change simulation and
                // the plain one, the same as in the lookup branch.
                if (inObject instanceof AlteracaoAgendamentoPagamentoServicosServiceIn)
                {
                    ViewTaskManager.launchTask(PagamentosViewModel.getSimulacaoPagamentoServicosAgendamento(inObject, listener),
                            ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                }
                else
                {

                    ViewTaskManager.launchTask(PagamentosViewModel.getSimulacaoPagamentoServicos(inObject, listener),
                            ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                }
            }
        }
    }

    /**
     * Builds the confirmation rows in this order: origin account, entity, reference, amount with
     * currency, estimated costs, periodicity, first or only date, then the last date and the
     * operation count when present.
     */
    @Override
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj)
    {
        PagamentoServicosIn inModel = (PagamentoServicosIn) inObj;
        List<OperationDetailItem> detailList = new ArrayList<>();

        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "transferencias.contaorigem"), mSelectedAccount.getDescricao(), null, null));

        String entity = inModel.getEntidade();

        // Appends the looked-up name when the label is not empty, for example "12345 - " followed
        // by the description; otherwise only the code is shown.
        if(mEntityNameLabel.getText() != null && !mEntityNameLabel.getText().toString().equals(""))
        {
            entity = entity + " - " + mEntityNameLabel.getText().toString();
        }

        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "app.pagServicos.a2.entidade"),
                               entity,
                               null,
                               null));

        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.referencia"),
                               inModel.getReferencia(),
                               null,
                               null));

        MonetaryValue amount = new MonetaryValue(inModel.getMontante());

        // MonetaryValue formats the stored long amount for display, followed by the request
        // currency.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.montante"),
                               amount.getValueString() + " " + inModel.getMoeda(),
                               null,
                               null));

        // The estimated cost value comes from a fixed label, not from the simulation result,
        // followed by the currency.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"pagServicos.a2.custosTotaisEstimados"),
                               Literals.getLabel(mContext,"pagServicos.a2.custosTotaisEstimados.value")+ " " + inModel.getMoeda(),
                               null,
                               null));

        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.periodicidade"),
                               mAgendamentosWidget.getPeriodicidade(),
                               null,
                               null));

        // With a last scheduling date the date row is labelled as the first payment; without one
        // it is the single payment date.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext,
                                                               mAgendamentosWidget.getLastAgendamentoDate() == null ? "pagTit.a3.confirmacao.dataPagamento" : "payments.data.primeiro.titulo"),
                               GeneralUtils.getDateString(mAgendamentosWidget.getDate()),
                               null,
                               null));

        if (mAgendamentosWidget.getLastAgendamentoDate() != null)
        {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.dataPagamento.ultimo"),
                                   GeneralUtils.getDateString(mAgendamentosWidget.getLastAgendamentoDate()),
                                   null,
                                   null));
        }

        // The count row appears only for a positive number of operations.
        if (mAgendamentosWidget.getNumberOperations() > 0)
        {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.agendamentos"),
                                   String.valueOf(mAgendamentosWidget.getNumberOperations()),
                                   null,
                                   null));
        }

        return detailList;
    }

    /**
     * Requests the detail of a frequent services payment; the listener receives the reply.
     */
    @Override
    protected void getFrequentPaymentDetail(ServerResponseListener listener, FrequentOperationIn inModel)
    {
        ViewTaskManager.launchTask(PagamentosViewModel.getDetalhePagamentoFrequenteServicos(inModel, listener),
				ViewTaskManager.ViewTaskManagerEnum.frequentOperationDetailTask);
    }

    /**
     * Fills the form from a saved payment. An entity of exactly 5 characters is shown and looked
     * up; any other value clears the box and skips the lookup. Setting mEntity here stops a later
     * focus loss or simulation from repeating the same lookup.
     */
    @Override
    protected void fillPaymentFields(PagamentosIn inModel)
    {
        clearErrorState();

        PagamentoServicosIn inObject = (PagamentoServicosIn)inModel;
        String auxString;
        ViewHolder auxHolder;

        auxString = inObject.getEntidade();

        mEntityInput.setText(auxString != null && auxString.length() == 5 ? auxString : "");

        mEntity = auxString != null && auxString.length() == 5 ? auxString : "";

        ((CGDEditText)mEntityInput).setContainsError(false);

        if(!mEntity.equals(""))
        {
            ((PrivateHomeActivity)mContext).showLoading();
            verifyPaymentEntity(new ServerResponseListener()
            {
                @Override
                public void taskDone(GenericServerResponse result)
                {
                    GenericServerResponse outModel = (GenericServerResponse)
                            GeneralUtils.handleCommands(result, mContext);

                    if (outModel != null)
                    {
                        if (outModel.getMessageResult().equals(""))
                        {
                            ResultadoConsultaDescritivoPagamentoServicos outResult = (ResultadoConsultaDescritivoPagamentoServicos) outModel.getOutResult();

                            mEntityNameLabel.setText(outResult != null ? outResult.getDescritivoEntidade() : "");
                        }
                        else
                        {
                            mMainView.showError(outModel.getMessageResult());
                        }
                    }

                    ((PrivateHomeActivity)mContext).hideLoading();
                }}, mEntity);
        }

        auxString = inObject.getReferencia();

        String ref1;
        String ref2;
        String ref3;

        // Splits the reference only when it has exactly 9 characters: "123456789" gives "123",
        // "456", "789". A null or other-length value blanks all three boxes.
        if(auxString == null || auxString.length() != 9)
        {
            ref1 = ref2 = ref3 = "";
        }
        else
        {
            ref1 = auxString.substring(0, 3);
            ref2 = auxString.substring(3, 6);
            ref3 = auxString.substring(6, 9);
        }

        auxHolder = (ViewHolder)mReferenceInputs.getTag();

        auxHolder.input1.setText(ref1);
        ((CGDEditText)auxHolder.input1).setContainsError(false);
        auxHolder.input2.setText(ref2);
        ((CGDEditText)auxHolder.input2).setContainsError(false);
        auxHolder.input3.setText(ref3);
        ((CGDEditText)auxHolder.input3).setContainsError(false);

        long auxAmount = inModel.getMontante();

        // Only a non-negative amount fills the boxes; otherwise they keep their text, and
        // auxHolder still holds the reference boxes for the two calls after this block.
        if(auxAmount >= 0)
        {
            String amountDecimal;

            auxHolder = (ViewHolder) mAmountInputs.getTag();

            MonetaryValue value = new MonetaryValue(auxAmount);

            // Pads the decimal part to two characters: 0 becomes "00" and 5 becomes "05", while 50
            // stays "50".
            amountDecimal = "" + (value.getValueDecimal() == 0 ? "00" : value.getValueDecimal());
            amountDecimal = amountDecimal.length() == 1 ? "0" + amountDecimal : amountDecimal;

            auxHolder.input1.setText("" + value.getValueInteiro());
            auxHolder.input2.setText(amountDecimal);
        }

        ((CGDEditText)auxHolder.input1).setContainsError(false);
        ((CGDEditText)auxHolder.input2).setContainsError(false);
    }

    /**
     * Starts the entity data lookup as a generic task; the listener receives the server reply.
     */
    private void verifyPaymentEntity(ServerResponseListener listener, String entity)
    {
        ViewTaskManager.launchTask(PagamentosViewModel.getDadosEntidadePagamento(entity, listener),
                ViewTaskManager.ViewTaskManagerEnum.genericTask);
    }

    /**
     * Copies the request fields one by one into the schedule-change request. The schedule itself
     * is set by the caller, so any field added to PagamentoServicosIn must also be copied here or
     * it will be missing from the request.
     */
    private void copyObject(PagamentoServicosIn source, AlteracaoAgendamentoPagamentoServicosServiceIn target)
    {
        target.setAccountKey(source.getAccountKey());
        target.setCodigoTipoPeriodicidade(source.getCodigoTipoPeriodicidade());
        target.setCredencialCartaoMatriz(source.getCredencialCartaoMatriz());
        target.setCredencialNif(source.getCredencialNif());
        target.setCredencialSmsToken(source.getCredencialSmsToken());
        target.setEntidade(source.getEntidade());
        target.setForceDuplicateOperation(source.getForceDuplicateOperation());
        target.setMoeda(source.getMoeda());
        target.setMontante(source.getMontante());
        target.setNomeOperacaoFrequente(source.getNomeOperacaoFrequente());
        target.setNumberOperations(source.getNumberOperations());
        target.setOperacaoId(source.getOperacaoId());

        target.setReferencia(source.getReferencia());
        target.setScheduleDate(source.getScheduleDate());
        target.setScheduleEndDate(source.getScheduleEndDate());
    }
}
