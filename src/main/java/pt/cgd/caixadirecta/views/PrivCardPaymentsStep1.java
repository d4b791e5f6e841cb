/*
 * Runs the first step of a card payment form. The user picks a listed card or types a 16-character
 * card number and enters an amount in integer and decimal fields, and the step builds a card
 * payment request, or a schedule alteration request, from them. On initialization it fetches the
 * payable cards and reduces them to unique card account numbers. It then asks for the cards
 * associated with those accounts and fills the picker with each account's active cards, or with
 * its latest-expiring inactive card when none is active. validateInputs is the hub: the costs
 * popup, simulateOperation and getConfirmationDetails all work on the request it returns, and a
 * null return means errors were already shown. The step also saves and restores picker and amount
 * state, and offers static helpers that strip spaces from card numbers and mask them.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartaoAssocContaCartaoSimplificado;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartaoInfo;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartoesAssociadosContaCartaoSimplificadoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartoesAssociadosContaCartaoSimplificadoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartoesPagamentoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.AlteracaoAgendamentoPagamentoCartaoServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoCartaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CartoesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.PagamentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopupSmartphone;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.PrivCardPaymentsStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivTransfPagamStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivCardPicker;

public class PrivCardPaymentsStep1 extends PrivGenericPaymentsStep1 {
    /**
     * Sent as the payment type: the prepaid value replaces the normal one only when the picked
     * card reports itself as prepaid.
     */
    private final String PAYMENT_TYPE_PREPAID = "CARREGAMENTO_PREPAGO";
    private final String PAYMENT_TYPE_NORMAL = "PAGAMENTO_CONTA_CARTAO";
    /**
     * Marks a manually typed card number in the request, as opposed to CARD_TYPE_SELECTOR, which
     * is sent when the card comes from the picker.
     */
    private final String CARD_TYPE_OTHER =  "OUTRO_CARTAO";
    private final String CARD_TYPE_SELECTOR = "CART\u00c3\u0083O";
    /**
     * Exact length a typed card number must have to pass validateInputs; the same limit is given
     * to the field-jump link between the card field and the amount field.
     */
    private final int CARD_MANUAL_NUMBER_LIMIT = 16;

    /**
     * Filled by the nested associated-cards callback and cleared at the start of each
     * initializeCardList; the picker receives this same list object, and no copy is made here.
     */
    private final ArrayList<CartaoInfo> itemList = new ArrayList<>();

    protected PrivCardPicker mCardPicker;
    protected EditText mCardManualInput;
    protected EditText mAmountInteger;
    protected EditText mAmountDecimal;
    protected TextView mAmountCurrency;
    protected View mTransactionCostsButton;
    private static final int  SIZE_PLASTIC_CARD = 16;    //quantidade digitos minimos cartao de plastico
    /**
     * With the indices below, masking keeps characters 0 to 3 and from index 12 onward, and
     * replaces the eight in between with two groups of four mask characters.
     */
    private static final int MASK_START_INDEX = 4;
    private static final int MASK_END_INDEX = 12;
    private static final int MASK_GROUP_SIZE = 4;
    private static final String REGEX_REMOVE_SPACES = "( )+";
    private static final String EMPTY_STRING = "";
    private static final String EMPTY_STRING_WITH_SPACE = " ";
    private static final char MASK_CHARACTER = '*';
    private static final int CARTAO = 2;
    private static final char SEPARATOR = ':';


    public PrivCardPaymentsStep1(Context context, ViewGroup parent, OperationType operationType) {
        super(context, parent, operationType);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The form is inflated without a parent and then swapped into the placeholder in the base
        // container, so the fields looked up in initializeComponents come from this layout.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.view_priv_card_payments_form, null);
        PlaceholderLayout containerLayout = (PlaceholderLayout) mInnerView.findViewById(R.id.base_container);
        containerLayout.replaceByChild(view);

        mTransactionCostsButton = mInnerView.findViewById(R.id.pagamentoCartoes_custos_operacao);

        mTransactionCostsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = LayoutUtils.getLocationOnScreen(v);
                // Anchors the popup at the horizontal centre of the button's top edge; a button at
                // screen position (100, 400) with a measured width of 80 gives (140, 400).
                int x = location[0] + v.getMeasuredWidth() / 2;
                int y = location[1];
                showCustosPopup(x, y);
            }
        });
    }

    @Override
    public void initialize(AccountableOperationBaseView rootView, OperationType operationType, List accountList) {
        super.initialize(rootView, operationType, accountList);
        initializeCardList();
    }

    @Override
    public void initialize(AccountableOperationBaseView  rootView, OperationType operationType, List accountList, PrivTransfPagamStep1ViewState viewState) {
        // This overload restores state on top of the base initialization and does not itself start
        // the card list load.
        super.initialize(rootView, operationType, accountList, viewState);

        try
        {
            // Reapplies the saved balance first so the currency label is set before the amount
            // fields are restored.
            setBalanceInfo(mSelectedBalance);

            // The cast fails if the saved state is not the card variant; that failure, or a null
            // state, lands in the catch below, which only logs and leaves the fields as the base
            // initialization set them.
            PrivCardPaymentsStep1ViewState savedState = (PrivCardPaymentsStep1ViewState) viewState;

            mCardPicker.restoreSavedState(savedState.getCardPicker());

            savedState.getAmountInteger().AplyState(mAmountInteger);
            savedState.getAmountDecimal().AplyState(mAmountDecimal);
        }
        catch(Exception err)
        {
            Log.e("initialize", "initialize", err);
        }
    }

    private void initializeCardList() {
        ((PrivateHomeActivity)mContext).showLoading();
        // Cleared before the request so a repeated load does not append the same cards twice.
        itemList.clear();
        ViewTaskManager.launchTask(PagamentosViewModel.getPagamentosCartoesData(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                // Frees the generic task key for this finished request before the associated-cards
                // request is launched under the same key.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.genericTask);

                // A null result from handleCommands skips all card handling, but the
                // scheduled-operation load, orientation unlock and loading hide below still run.
                final GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                if (null != outModel) {
                    // An empty message result counts as success; any other text is shown as an
                    // error and no cards are loaded.
                    if (outModel.getMessageResult().equals("")) {

                        final CartoesPagamentoOut outResult = (CartoesPagamentoOut) outModel.getOutResult();
                        // Empty when outResult is null.
                        final List<String> nrContaCartaoList = (null != outResult) ? getUniqueCards(outResult) : new LinkedList<String>();

                        // The second request goes out only when at least one card account number
                        // exists; otherwise the picker keeps whatever it had.
                        if (null != outResult && !nrContaCartaoList.isEmpty()) {
                            CartoesAssociadosContaCartaoSimplificadoIn input = new CartoesAssociadosContaCartaoSimplificadoIn();
                            input.setNrContaCartaoList(nrContaCartaoList);

                            ViewTaskManager.launchTask(CartoesViewModel.getCartoesAssociadosContaCartaoSimplificado(input, new ServerResponseListener() {
                                @Override
                                public void taskDone(GenericServerResponse result) {
                                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.genericTask);

                                    GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                                    if (null == outModel) {
                                        return;
                                    }
                                    if (!outModel.getMessageResult().equals("")) {
                                        mMainView.showError(outModel.getMessageResult());
                                        return;
                                    }

                                    final CartoesAssociadosContaCartaoSimplificadoOut outResultCA = (CartoesAssociadosContaCartaoSimplificadoOut) outModel.getOutResult();

                                    // outResult is captured from the outer callback so the
                                    // associated cards can be matched against the original card
                                    // entries; the selected account number reaches validateCards
                                    // only for its log line.
                                    itemList.addAll(validateCards(outResultCA, nrContaCartaoList, outResult.getCartoes(), mSelectedAccount.getNumeroConta()));

                                    final List<CartaoInfo> cardList = itemList;
                                    // An empty validated list disables the picker instead of
                                    // giving it an empty list.
                                    if (null != cardList && cardList.size() > 0) {
                                        mCardPicker.setCardList(cardList);
                                    } else {
                                        mCardPicker.setEnabled(false);
                                    }
                                }
                            }));
                        } else {
                            Log.d(getClass().getName(), "Method initializeCardList ---> else with empty body");
                        }
                    } else {
                        mMainView.showError(outModel.getMessageResult());
                    }
                }
                // Runs as soon as the first response is handled, without waiting for the
                // associated-cards request launched above.
                loadOperacaoAgendada();
                LayoutUtils.setAllowUnlockScreenOrientation(true);
                ((PrivateHomeActivity)mContext).hideLoading();
            }
        }), ViewTaskManager.ViewTaskManagerEnum.genericTask);
    }

    /**
     * Keeps the first-seen order of card account numbers and drops repeats through a linear
     * contains check, so entries with accounts A, B, A give [A, B].
     */
    private List<String> getUniqueCards(CartoesPagamentoOut outResult) {
        final List<String> numContaCartaoList = new LinkedList<>();
        for (CartaoInfo ci : outResult.getCartoes()) {
            if (!numContaCartaoList.contains(ci.getNumeroContaCartao())) {
                numContaCartaoList.add(ci.getNumeroContaCartao());
            }
        }
        return numContaCartaoList;
    }

    /**
     * Returns a new list and never null: empty when the association list is null or empty. For
     * each unique account number it keeps all active, uncancelled cards that match an entry in
     * cardsList by account number and by card number with spaces removed. When an account has
     * none, it keeps the single matched inactive or cancelled card with the latest expiry. For
     * example, an account with active X and cancelled Y yields X only, while one with only
     * cancelled cards expiring at times 100 and 200 yields the card expiring at 200.
     */
    public ArrayList<CartaoInfo> validateCards(CartoesAssociadosContaCartaoSimplificadoOut output, List<String> accountsCardsList, List<CartaoInfo> cardsList, final String contaCartao) {
        ArrayList<CartaoInfo> cardsItemList = null;
        if (output.getCartaoAssocList() != null && output.getCartaoAssocList().size() != 0) {
            cardsItemList = new ArrayList<>();
            // cardsAtivos and cancelCard hold the current account's candidates and are reset after
            // each account is added, so one account's cards never carry into the next.
            ArrayList<CartaoInfo> cardsAtivos = new ArrayList<>();
            CartaoInfo cancelCard = null;
            long maxDate = 0;
            String P = "P";
            for (int i = 0; i < accountsCardsList.size(); i++) { //numeroContaCartao
                for (CartaoAssocContaCartaoSimplificado cartao : output.getCartaoAssocList()) {
                    if (cartao.getNumeroContaCartao().equals(accountsCardsList.get(i))) {
                        Log.e("PrivCardPaymentsSTep1", "SDPCE 1674  - ValidateCards -> Conta cart\u00c3\u00a3o: " + contaCartao);
                        if (cartao.getIndicadorCartaoActivo() && !cartao.getIndicadorCartaoCancelado()) {
                            for (int p = 0; p < cardsList.size(); p++) {
                                // The association's card number may contain spaces and is stripped
                                // before the comparison; the CartaoInfo number is compared as it
                                // stands.
                                String numCartao = cartao.getNumeroCartao().replaceAll(" ", "");
                                if (cartao.getNumeroContaCartao().equals(cardsList.get(p).getNumeroContaCartao())) {
                                    if (numCartao.equals(cardsList.get(p).getNumeroCartao())) {
                                            cardsAtivos.add(cardsList.get(p));
                                    }
                                }
                            }
                        } else {
                            // Inactive or cancelled cards of type "P" never become the fallback,
                            // and neither do cards without an expiry date.
                            if (!cartao.getTipoCartao().equals(P)) {
                                // The expiry must be strictly later than the best seen for this
                                // account; if no entry in cardsList matches, maxDate still
                                // advances while cancelCard keeps its earlier value.
                                if (cartao.getDataExpiracaoCartao() != null && cartao.getDataExpiracaoCartao().getTime() > maxDate) {
                                    maxDate = cartao.getDataExpiracaoCartao().getTime();
                                    for (int p = 0; p < cardsList.size(); p++) {
                                        String numCartao = cartao.getNumeroCartao().replaceAll(" ", "");
                                        if (cartao.getNumeroContaCartao().equals(cardsList.get(p).getNumeroContaCartao())) {
                                            if (numCartao.equals(cardsList.get(p).getNumeroCartao())) {
                                                    cancelCard = cardsList.get(p);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reset per account so each account's fallback is chosen by its own latest expiry.
                maxDate = 0;
                if (cardsAtivos.size() == 0) {
                    if (null != cancelCard) {
                        cardsItemList.add(cancelCard);
                        cancelCard = null;
                    }
                } else if (cardsAtivos.size() > 0) {
                    cardsItemList.addAll(cardsAtivos);
                    cardsAtivos = new ArrayList<>();
                    cancelCard = null;
                }
            }
        } else {
            cardsItemList = new ArrayList<>();
        }
        return cardsItemList;
    }

    /**
     * Remove espaços em branco
     *
     * @param in String a tratar
     * @return String sem os espaços em branco
     */
    public static String removeSpaces(final String in) {
        // Blank input, including null, is returned unchanged. Otherwise the input is trimmed and
        // every run of space characters is removed, so "  12 34 " becomes "1234"; other whitespace
        // inside the text is kept.
        return (StringUtils.isBlank(in))? in : ((String)in).trim().replaceAll(REGEX_REMOVE_SPACES, EMPTY_STRING);
    }

    /**
     * Returns "" for blank input and null when fewer than 16 characters remain after spaces are
     * removed. Otherwise it shows the first four, masks the next eight and keeps the rest, so
     * "1234 5678 9012 3456" becomes "1234 **** **** 3456". A 19-character number keeps its last
     * seven characters in the final group.
     */
    public static String maskCardNumber(final String cardNumber) {
        final char mask = MASK_CHARACTER;
        final int tamanhoMinPlast = SIZE_PLASTIC_CARD;
        final String space = EMPTY_STRING_WITH_SPACE;
        String out;
        if (StringUtils.isBlank(cardNumber)) {
            out = (EMPTY_STRING);
        } else {
            final String s = removeSpaces(cardNumber);
            if (s.length() < tamanhoMinPlast) {
                out = null;
            } else {
                //logic to change the characters given
                final String subpartStart = s.substring(0, MASK_START_INDEX);
                final String subpartMiddle = s.substring(MASK_START_INDEX, MASK_END_INDEX);
                // The end part runs to the end of the string, so numbers longer than 16 characters
                // are not cut.
                final String subpartEnd = s.substring(MASK_END_INDEX, s.length());
                String subpartMiddleMasked = EMPTY_STRING;
                for (int i = 0; i < subpartMiddle.length(); ++i) {
                    subpartMiddleMasked += mask;
                }
                out = subpartStart + space + subpartMiddleMasked.substring(0, MASK_GROUP_SIZE) + space + subpartMiddleMasked.substring(MASK_GROUP_SIZE, subpartMiddleMasked.length()) + space + subpartEnd;
                if (StringUtils.isBlank(out)) {
                    out = null;
                }
            }
        }
        return out;
    }

    @Override
    protected void initializeComponents() {
        super.initializeComponents();

        mCardPicker = (PrivCardPicker) mInnerView.findViewById(R.id.priv_card_picker);
        mCardManualInput = (EditText) mInnerView.findViewById(R.id.card_picker_manual_input);

        mAmountInteger = (EditText) mInnerView.findViewById(R.id.payment_integer_amount);
        mAmountDecimal = (EditText) mInnerView.findViewById(R.id.payment_decimal_amount);
        mAmountCurrency = (TextView) mInnerView.findViewById(R.id.payment_amount_currency);

        // Links the manual card field to the integer amount field with the same 16-character limit
        // that validateInputs requires.
        LayoutUtils.setJumpToNextBox(mCardManualInput, mAmountInteger, CARD_MANUAL_NUMBER_LIMIT);

        // The integer field's listeners also receive the decimal field so the two parts of the
        // amount are handled as a pair.
        setIntegerAmountInputListeners(mAmountInteger, mAmountDecimal);
        setDecimalAmountInputListeners(mAmountDecimal);
    }

    @Override
    public PrivTransfPagamStep1ViewState saveViewState(){
        PrivTransfPagamStep1ViewState state;

        try
        {
            PrivCardPaymentsStep1ViewState viewState = new PrivCardPaymentsStep1ViewState();

            // The picker's own state plus both amount fields are stored; the inherited
            // saveViewState(viewState) then adds the base step's fields to this object.
            viewState.setCardPicker(mCardPicker.saveState());
            viewState.setAmountInteger(new EditTextViewState(mAmountInteger));
            viewState.setAmountDecimal(new EditTextViewState(mAmountDecimal));

            state = saveViewState(viewState);
        }
        catch (Exception err){
            // Any failure while saving yields a null state instead of a partial one.
            Log.e("saveViewState", "PrivTransfPagamStep1ViewState", err);
            state = null;
        }

        return state;
    }

    @Override
    protected void setBalanceInfo(SaldosOut balance) {
        super.setBalanceInfo(balance);

        // A null balance leaves the currency label as it was.
        if (balance != null) {
            final String currency = balance.getMoeda();
            mAmountCurrency.setText(currency);
        }
    }

    @Override
    protected void fillPaymentFields(PagamentosIn inModel) {
        // Errors are cleared even when the amount below is not written.
        clearErrorState();

        final long auxAmount = inModel.getMontante();
        String decInte, decFrac;
        // A negative amount leaves both amount fields untouched.
        if(auxAmount >= 0){
            MonetaryValue value = new MonetaryValue(auxAmount);
            decInte = ""+value.getValueInteiro();
            decFrac = "";
            // A decimal part of 0 becomes "00". Otherwise the digits are used as given and padded
            // below, so integer 12 with decimal 5 fills the fields with "12" and "05".
            if(value.getValueDecimal() == 0)
                decFrac = "00";
            else
                decFrac += ""+value.getValueDecimal();

            // A one-digit fraction is padded on the left to two characters.
            if(decFrac.length() == 1){
                decFrac = "0" + decFrac;
            }

            mAmountInteger.setText(decInte);
            mAmountDecimal.setText(decFrac);
        }

        ((CGDEditText)mAmountInteger).setContainsError(false);
        ((CGDEditText)mAmountDecimal).setContainsError(false);
    }

    @Override
    protected void simulateOperation(PagamentosIn inObject, ServerResponseListener listener) {
        // Schedule alteration requests, built by validateInputs in alteration mode, go to the
        // scheduling simulation; all other requests go to the plain card payment simulation.
        if (inObject instanceof AlteracaoAgendamentoPagamentoCartaoServiceIn){
            ViewTaskManager.launchTask(PagamentosViewModel.getSimulacaoPagamentoCartoesAgendamento(inObject,listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
        } else {
            ViewTaskManager.launchTask(PagamentosViewModel.getSimulacaoPagamentoCartoes(inObject, listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
        }
    }

    @Override
    protected PagamentosIn validateInputs() {
        clearErrorState();

        List<ErrorMessage> errorMessages = new ArrayList<>();

        final PagamentoCartaoIn inObject = new PagamentoCartaoIn();
        ErrorMessage errorMessage = null;

        inObject.setForceDuplicateOperation(false);
        inObject.setAccountKey(mSelectedAccount.getChave());

        // The request falls back to "EUR" when the selected balance has no currency.
        if(mSelectedBalance.getMoeda() == null){
            inObject.setMoeda("EUR");
        } else{
            inObject.setMoeda(mSelectedBalance.getMoeda());
        }

        inObject.setScheduleDate(GeneralUtils.dateToString(mAgendamentosWidget.getDate()));

        // Starts as a normal card payment; the picker branch may switch it to a prepaid top-up.
        inObject.setTipoPagamento(PAYMENT_TYPE_NORMAL);
        // The control account number is always sent empty from this step.
        inObject.setControlAccountNumber("");

        final PrivCardPicker.CardType cardType = mCardPicker.getCardType();

        if(cardType.equals(PrivCardPicker.CardType.SELECTED)) {
            final CartaoInfo cardInfo = mCardPicker.getSelectedCard();

            inObject.setTipoInputCartao(CARD_TYPE_SELECTOR);

            // If the picker returns no card, the card fields stay unset and no error is raised
            // here.
            if(cardInfo != null) {
                inObject.setCardNumber(cardInfo.getNumeroCartao());
                inObject.setCardAccountNumber(cardInfo.getNumeroContaCartao());
                inObject.setCardDescription(cardInfo.getDescricaoCartao());
                inObject.setCardKey(cardInfo.getCardAccountKey());

                if (cardInfo.isCartaoPrePago())
                    inObject.setTipoPagamento(PAYMENT_TYPE_PREPAID);
            }
        } else {
            final String cardInput = mCardManualInput.getText().toString();

            if (!cardInput.equals("")) {
                // Any other non-empty length is rejected; the check counts every character,
                // including spaces.
                if(cardInput.length() == CARD_MANUAL_NUMBER_LIMIT){
                    inObject.setTipoInputCartao(CARD_TYPE_OTHER);

                    inObject.setCardNumber(cardInput);
                    inObject.setCardAccountNumber("");
                    // A typed card has no account number or key, so its raw number also serves as
                    // the description shown on the confirmation screen.
                    inObject.setCardDescription(cardInput);
                    inObject.setCardKey("");
                }
                else{
                    errorMessage = new ErrorMessage(Literals.getLabel(mContext, "pagCartoes.dados.a2.outroCartao"), Literals.getLabel(mContext, "mensagensInformativas.validator.numeroInvalidoMinMaxIgual"));
                }
            } else {
                errorMessage = new ErrorMessage(Literals.getLabel(mContext, "pagCartoes.dados.a2.outroCartao"), Literals.getLabel(mContext, "app.form.error.empty.input"));
            }
        }

        // Only the manual branch sets a card error, so only the manual input field is marked.
        if(errorMessage != null){
            ((CGDEditText)mCardManualInput).setContainsError(true);
            errorMessages.add(errorMessage);
            errorMessage = null;
        }

        MonetaryValue amount = OperationsUtils.parseAmount(mAmountInteger, mAmountDecimal);

        // A zero or unparsable amount is treated the same as an empty field.
        if(amount != null && amount.getValueLong() != 0){
            inObject.setMontante(amount.getValueLong());
        } else {
            errorMessage = new ErrorMessage(Literals.getLabel(mContext, "servicepayments.error.amount.title"), Literals.getLabel(mContext, "app.form.error.empty.input"));
        }

        if(errorMessage != null){
            ((CGDEditText) mAmountInteger).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) mAmountDecimal});
            ((CGDEditText) mAmountDecimal).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText) mAmountInteger});
            errorMessages.add(errorMessage);
            errorMessage = null;
        }

        // The schedule widget's own error takes precedence; periodicity, operation count and end
        // date are copied into the request only when the widget has none.
        if (mAgendamentosWidget.hasErrorMessage()) {
            errorMessage = mAgendamentosWidget.getErrorMessage();
        } else {
            inObject.setCodigoTipoPeriodicidade(mAgendamentosWidget.getCodigoPeriodicidadeSelected());
            inObject.setNumberOperations(mAgendamentosWidget.getNumberOperations());
            if (mAgendamentosWidget.getLastAgendamentoDate() != null)
                inObject.setScheduleEndDate(GeneralUtils.dateToString(mAgendamentosWidget.getLastAgendamentoDate()));
        }

        if(errorMessage != null){
            errorMessages.add(errorMessage);
        }

        if(errorMessages.size() > 0){
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, errorMessages);
            return null;
        }else if (((AccountableOperationBaseView)mRootView).alterarAgendamento) {
            AgendamentoOperacao agOp = ((AccountableOperationBaseView)mRootView).getAgendamentoOperacao();
            AlteracaoAgendamentoPagamentoCartaoServiceIn inObjectAlteracao = new AlteracaoAgendamentoPagamentoCartaoServiceIn();
            inObjectAlteracao.setAgendamento(agOp);
            copyObject(inObject, inObjectAlteracao);
            return inObjectAlteracao;
        }

        return inObject;
    }

    protected void clearErrorState() {
        ((CGDEditText)mCardManualInput).setContainsError(false);
        ((CGDEditText)mAmountInteger).setContainsError(false);
        ((CGDEditText)mAmountDecimal).setContainsError(false);

        // Also hides the error message list shown by validateInputs.
        mMainView.hideErrorMessages();
    }

    @Override
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) {
        // Expects the request built by validateInputs; the alteration request is cast here as a
        // card payment request as well.
        PagamentoCartaoIn inModel = (PagamentoCartaoIn)inObj;
        List<OperationDetailItem> detailList = new ArrayList<>();

        // Rows come out in a fixed order: source account, card, amount with currency, periodicity,
        // payment date, optional cost rows, and then the optional last date and operation count.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "transferencias.contaorigem"), mSelectedAccount.getDescricao(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagCartoes.confirmacao.a2.cartao"), inModel.getCardDescription(), null, null));

        MonetaryValue amount = new MonetaryValue(inModel.getMontante());
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.montante"), amount.getValueString() + " " + inModel.getMoeda(), null, null));

        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.periodicidade"), mAgendamentosWidget.getPeriodicidade(), null, null));
        String CUSTO_TOTAL_COMISSAO_IMPOSTO = "pagTit.a3.montanteCustoTotal";
        String COMISSAO = "pagTit.a3.montanteComissao";
        String IMPOSTO_SELO = "pagTit.a3.montanteImpostoDoSelo";

        String dataPagamento;
        // A single payment has no last schedule date, so its date is labelled as the payment date;
        // a periodic schedule labels it as the first date.
        if(mAgendamentosWidget.getLastAgendamentoDate() == null){
            // Agendamento Unico mostramos a data de pagamento
            dataPagamento = "pagTit.a3.confirmacao.dataPagamento";
        }
        else {
            // Agendamento periodico mostramos a data primeiro
            dataPagamento = "payments.data.primeiro.titulo";
        }

        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, dataPagamento), GeneralUtils.getDateString(mAgendamentosWidget.getDate()), null, null));

        // Cost rows need the result's class to be exactly ResultadoPagamento, so subclasses are
        // excluded, and the result's flag must be enabled.
        if (outObj.getClass().equals(ResultadoPagamento.class) &&
            (((ResultadoPagamento)outObj).getFlagSDPCE1770Enabled())) {

            // Total cost is the first charge's commission plus its tax, so a charge of 100 with a
            // tax of 4 shows 104, in the same units as the amount.
            long lMontanteCustoTotal = (((EncargoOperacao) ((ResultadoPagamento) outObj).getEncargos().get(0)).getMontanteEncargo() + ((EncargoOperacao) ((ResultadoPagamento) outObj).getEncargos().get(0)).getMontanteImposto());
            MonetaryValue custoTotal = new MonetaryValue(lMontanteCustoTotal);
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, CUSTO_TOTAL_COMISSAO_IMPOSTO), custoTotal.getValueString() + " " + inModel.getMoeda(), null, null));

            MonetaryValue comissao = new MonetaryValue(((EncargoOperacao) ((ResultadoPagamento) outObj).getEncargos().get(0)).getMontanteEncargo());
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, COMISSAO), comissao.getValueString() + " " + inModel.getMoeda(), null, null));

            MonetaryValue impostoSelo = new MonetaryValue(((EncargoOperacao) ((ResultadoPagamento) outObj).getEncargos().get(0)).getMontanteImposto());
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, IMPOSTO_SELO), impostoSelo.getValueString() + " " + inModel.getMoeda(), null, null));
        }

        // Agendamentos Periodicos
        if(mAgendamentosWidget.getLastAgendamentoDate() != null) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.dataPagamento.ultimo"), GeneralUtils.getDateString(mAgendamentosWidget.getLastAgendamentoDate()), null, null));
        }
        // Agendamentos numero de operacoes
        if(mAgendamentosWidget.getNumberOperations() > 0){
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.agendamentos"), String.valueOf(mAgendamentosWidget.getNumberOperations()),null, null));
        }
        return detailList;
    }

    /**
     * Copies the validated request's values, including credentials, operation id and schedule
     * dates, onto the alteration request after validateInputs has already set its schedule.
     */
    private void copyObject(PagamentoCartaoIn source, AlteracaoAgendamentoPagamentoCartaoServiceIn target){
        target.setAccountKey(source.getAccountKey());
        target.setCodigoTipoPeriodicidade(source.getCodigoTipoPeriodicidade());
        target.setCredencialCartaoMatriz(source.getCredencialCartaoMatriz());
        target.setCredencialNif(source.getCredencialNif());
        target.setCredencialSmsToken(source.getCredencialSmsToken());
        target.setCardAccountNumber(source.getCardAccountNumber());
        target.setCardDescription(source.getCardDescription());
        target.setCardKey(source.getCardKey());
        target.setCardNumber(source.getCardNumber());
        target.setControlAccountNumber(source.getControlAccountNumber());
        target.setForceDuplicateOperation(source.getForceDuplicateOperation());
        target.setMoeda(source.getMoeda());
        target.setMontante(source.getMontante());
        target.setNomeOperacaoFrequente(source.getNomeOperacaoFrequente());
        target.setNumberOperations(source.getNumberOperations());
        target.setOperacaoId(source.getOperacaoId());
        target.setScheduleDate(source.getScheduleDate());
        target.setScheduleEndDate(source.getScheduleEndDate());
    }

    /**
     * Mostra popup de custos da operação.
     */
    private void showCustosPopup(final int x, final int y){

        // Show loading while the operation is simulated

        LayoutUtils.showLoading(mInnerView.getContext());

        // Validation runs first, and a null result means errors were shown, so no simulation is
        // sent and only the loading indicator is hidden.
        final PagamentosIn inObj = validateInputs();

        if(inObj != null){
            simulateOperation(inObj, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    // Frees the simulation task key and hides loading before the response is
                    // interpreted, so the indicator clears on both the error and success paths.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
                    ((PrivateHomeActivity)mContext).hideLoading();

                    final GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                    if (null != outModel) {
                        if(outModel.getMessageResult().equals("")) {
                            final ResultadoPagamento resultOut = (ResultadoPagamento) outModel.getOutResult();

                            if(resultOut != null) {
                                try{
                                    final Context context = mInnerView.getContext();

                                    final CustoOperacaoPopup popup;

                                    // Tablets get the standard cost popup; other devices get the
                                    // smartphone variant, assigned to the same base type.
                                    if(LayoutUtils.isTablet2(context)){
                                        popup = new CustoOperacaoPopup(context);
                                    }
                                    else{
                                        popup = new CustoOperacaoPopupSmartphone(context);
                                    }

                                    // Only the first charge of the simulation result is shown; a
                                    // failure while building or showing the popup is logged and
                                    // nothing is displayed.
                                    popup.setEncargos((EncargoOperacao) resultOut.getEncargos().get(0));
                                    popup.show(mRootView, x, y);
                                }
                                catch(Exception err){
                                    Log.d(this.getClass().getName(), "Method showCustosPopup", err);
                                }
                            }
                        }else{
                            mMainView.showError(outModel.getMessageResult());
                        }
                    }
                }
            });
        }else
            ((PrivateHomeActivity)mContext).hideLoading();
    }

    private class ViewHolder {
        public EditText input1, input2, input3;
    }
}
