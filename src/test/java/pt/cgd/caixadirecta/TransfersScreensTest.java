/*
 * Robolectric tests that log in and drive the transfer, payment, receipt, direct debit, simulator
 * and person-to-person screens of the private home through their steps: form, confirmation, matrix
 * card and result. Screens are opened with goToView and awaited through until, which moves the
 * main looper and the pager forward on every check, since neither advances unless the test drives
 * it. Tests that need other service answers edit a copy of the service data and call
 * useTheServiceWith before logging in. The static pager field is set by settle and read by until,
 * so a screen must be settled before until is used on it.
 */
package pt.cgd.caixadirecta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

/** The transfers area: transfer, payments, receipts, direct debits and person-to-person screens. */
@RunWith(RobolectricTestRunner.class)
public class TransfersScreensTest extends AppTestCase {

    /**
     * Account number typed as the target of the plain transfers; the confirmation and result
     * screens are checked to show it back.
     */
    private static final String TARGET = "0987065432100";

    /** Opens a screen as the side menu does and steps the pager (Robolectric draws no frames). */
    private static View open(final PrivateHomeActivity home, String name) throws Exception {
        // goToView only starts the change of screen; settle then waits for it, so name must be the
        // simple class name of the view that ends up current.
        home.goToView(name);
        return settle(home, name);
    }

    /**
     * Shared by settle and until; being static, it keeps the pager of the last settled home, and
     * until would fail on null if no screen had been settled yet.
     */
    private static ViewPager pager;

    private static View settle(final PrivateHomeActivity home, final String name) throws Exception {
        pager = (ViewPager) home.findViewById(R.id.privhome_pager);
        // The wait ends only once the pager's current view is an instance of a class with that
        // simple name; a null current view would throw here rather than keep waiting.
        until(name, () -> home.getCurrentView().getClass().getSimpleName().equals(name));
        return home.getCurrentView();
    }

    /** Steps the pager's scroll, lets the screen's calls answer and its delayed messages show. */
    private static void until(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        waitFor(what, () -> {
            // Each check idles 50 ms of main-looper time, running messages due in that window,
            // then advances the pager by one scroll step before the condition is asked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pager.computeScroll();
            return condition.call();
        });
    }

    /** The shown view with this id (the steps of a flow repeat ids). */
    private static boolean showsText(View screen, String text) {
        // Matches any substring of the visible texts from TestTexts.of, so a search may span two
        // views joined by a newline.
        return TestTexts.of(screen).contains(text);
    }

    private static View transferForm(PrivateHomeActivity home) throws Exception {
        // The plain transfer goes to TARGET unless a test passes another account.
        return transferForm(home, TARGET);
    }

    private static View transferForm(PrivateHomeActivity home, String to) throws Exception {
        final View screen = open(home, "PrivTransferencias");
        // The form is used only when the account name, the calendar's day and a non-empty
        // available balance are shown and the countries task is no longer in
        // ViewTaskManager.mTasks.
        until("the account, its balance and the calendar", () -> showsText(screen, "Conta à ordem") && showsText(screen, "15 de janeiro de 2024")
                && ((android.widget.TextView) screen.findViewById(R.id.account_available_balance)).length() > 0
                && !ViewTaskManager.mTasks.containsKey(ViewTaskManager.ViewTaskManagerEnum.ListaPaisesTask)
                // the calendar's dates change nothing shown (the day is the session's): their task is done
                && !ViewTaskManager.mTasks.containsKey(ViewTaskManager.ViewTaskManagerEnum.getTransactionsDataTask));
        EditText target = (EditText) screen.findViewById(R.id.transferencia_conta_nib_iban_edittext);
        target.setText(to);
        // Calling the focus listener with false acts as the person leaving the field, which is
        // when the form looks the target up; the next wait lasts until the universal loading is
        // hidden again.
        target.getOnFocusChangeListener().onFocusChange(target, false);
        until("the target account's currency", () -> !shown(home.findViewById(R.id.universal_loading)));
        return screen;
    }

    /**
     * digits needs at least three characters: the first three go to the three matrix fields in
     * order, for example 739 gives 7, 3 and 9, then continue submits them.
     */
    private static void typeMatrix(View screen, String digits) {
        ((EditText) shownWithId(screen, R.id.matriz_algarismo1)).setText(digits.substring(0, 1));
        ((EditText) shownWithId(screen, R.id.matriz_algarismo2)).setText(digits.substring(1, 2));
        ((EditText) shownWithId(screen, R.id.matriz_algarismo3)).setText(digits.substring(2, 3));
        press(shownWithId(screen, R.id.continue_button));
    }

    @Test
    public void transferRunsThroughTheMatrixCardToTheResult() throws Exception {
        PrivateHomeActivity home = loggedIn();
        // The whole flow runs on one screen view: form, confirmation, matrix step and result
        // replace each other inside it.
        final View screen = transferForm(home);
        ((EditText) screen.findViewById(R.id.transferencia_montante_inteiro)).setText("25");
        ((EditText) screen.findViewById(R.id.transferencia_descricao_edittext)).setText("Renda");
        press(shownWithId(screen, R.id.continue_button));

        // Either the matrix block or the step-two container marks the confirmation, whichever the
        // screen shows first.
        until("the confirmation", () -> shown(screen.findViewById(R.id.matriz_authorization)) || shownWithId(screen, R.id.operation_step2_container) != null);
        // Captured now because the next continue replaces the confirmation with the matrix step.
        String confirmation = TestTexts.of(screen);
        // 25 typed in the integer field shows as 25,00 EUR, with a comma and two decimals, next to
        // the target and the description.
        assertTrue(confirmation, confirmation.contains(TARGET) && confirmation.contains("25,00 EUR") && confirmation.contains("Renda"));

        press(shownWithId(screen, R.id.continue_button));
        // The text C4 is awaited as well as the first digit field, so the coordinates themselves
        // have arrived and not just the empty fields.
        until("the matrix coordinates", () -> shownWithId(screen, R.id.matriz_algarismo1) != null && showsText(screen, "C4"));
        String asked = TestTexts.of(shownWithId(screen, R.id.matriz_authorization));
        // Three coordinates are asked, one for each digit field that typeMatrix fills.
        assertTrue(asked, asked.contains("A1") && asked.contains("B2") && asked.contains("C4"));

        // In these tests 739 is accepted for these coordinates and 123 is refused.
        typeMatrix(screen, "739");
        final ErrorMessagesWidget message = (ErrorMessagesWidget) screen.findViewById(R.id.error_widget);
        until("the success message", () -> message.isMessageVisible());
        assertEquals("A transferência foi efetuada com sucesso.", message.getMessage());
        // The new operation button appears only on the result step; the refused case expects it
        // absent.
        assertTrue(shownWithId(screen, R.id.new_operation_button) != null);
        assertTrue(TestTexts.of(screen).contains(TARGET));
    }

    /** A SEPA transfer (an IBAN as the target) with no beneficiary's name asks for it. */
    @Test
    public void sepaTransferAsksForTheBeneficiaryName() throws Exception {
        PrivateHomeActivity home = loggedIn();
        // An IBAN as the target makes the form a SEPA transfer, which needs the beneficiary's name
        // before it can go on.
        final View screen = transferForm(home, "PT50001801231234567890128");
        ((EditText) screen.findViewById(R.id.transferencia_montante_inteiro)).setText("25");
        final ErrorMessagesWidget message = (ErrorMessagesWidget) screen.findViewById(R.id.error_widget);
        press(shownWithId(screen, R.id.continue_button));
        until("the form error", () -> message.isMessageVisible());
        String texts = TestTexts.of(screen);
        // The message names the field and says it is required, while containsError marks the field
        // itself.
        assertTrue(texts, texts.contains("Nome do destinatário: Preenchimento obrigatório."));
        assertTrue(((CGDEditText) screen.findViewById(R.id.transferencia_destinatario_nome_edittext)).containsError());
    }

    /** The transfer form with 40 EUR typed and a periodicity chosen (1 weekly, 3 monthly). */
    private static View periodicTransferOf40(int periodicity) throws Exception {
        final View screen = transferForm(loggedIn());
        ((EditText) screen.findViewById(R.id.transferencia_montante_inteiro)).setText("40");
        press(shownWithId(screen, R.id.transferencias_periodicidade_button));
        // The latest alert dialog is the periodicity list that the press just opened.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(periodicity);
        return screen;
    }

    @Test
    public void periodicTransferRunsWithTheDatesPicked() throws Exception {
        // Item 3 picks the monthly periodicity.
        final View screen = periodicTransferOf40(3);
        press(screen.findViewById(R.id.transferencia_data_operacao));
        // pickDay takes the month counting from 1, as the month names in the confirmation show;
        // this first pick sets the operation's start date.
        pickDay(screen.getRootView(), 2024, 1, 22);
        press(shownWithId(screen, R.id.transferencia_dataPeriodicidade_picker));
        // The second picker sets the periodic schedule's end date.
        pickDay(screen.getRootView(), 2024, 3, 28);
        press(shownWithId(screen, R.id.continue_button));
        // authorise returns the confirmation text read before the matrix step, and leaves the
        // screen on its success result.
        String confirmation = authorise(screen);
        assertTrue(confirmation, confirmation.contains("Mensal") && confirmation.contains("22 de janeiro de 2024") && confirmation.contains("28 de março de 2024"));
        assertEquals("A transferência foi efetuada com sucesso.", ((ErrorMessagesWidget) screen.findViewById(R.id.error_widget)).getMessage());
        String result = TestTexts.of(screen);
        assertTrue(result, result.contains("22 de janeiro de 2024") && result.contains("28 de março de 2024"));
    }

    @Test
    public void weeklyTransferRunsForTheNumberOfTransfersTyped() throws Exception {
        // Item 1 picks the weekly periodicity.
        final View screen = periodicTransferOf40(1);
        // A schedule of one transfer is refused: the next press must show an error and mark this
        // field.
        type(screen, R.id.transferencia_nagendamentos_edittext, "1");
        final ErrorMessagesWidget message = (ErrorMessagesWidget) screen.findViewById(R.id.error_widget);
        press(shownWithId(screen, R.id.continue_button));
        until("the schedule's error", () -> message.isMessageVisible());
        assertTrue(((CGDEditText) screen.findViewById(R.id.transferencia_nagendamentos_edittext)).containsError());
        // Retyping three clears the way: the second press reaches the confirmation.
        type(screen, R.id.transferencia_nagendamentos_edittext, "3");
        press(shownWithId(screen, R.id.continue_button));
        String confirmation = authorise(screen);
        // The count shows as its label and value on two consecutive lines, because TestTexts puts
        // each text on its own line.
        assertTrue(confirmation, confirmation.contains("Semanal") && confirmation.contains("30 de janeiro de 2024") && confirmation.contains("N.º de transferências\n3"));
        assertEquals("A transferência foi efetuada com sucesso.", message.getMessage());
        assertTrue(TestTexts.of(screen).contains("N.º de transferências\n3"));
    }

    /** A frequent transfer of 650,05 EUR fills the form with its cents, not 650,50. */
    @Test
    public void frequentTransferFillsTheFormWithItsCents() throws Exception {
        // Each test that edits data works on its own copy, so other tests keep the unchanged
        // answers.
        Path data = copyOfTheData();
        Path frequent = data.resolve("private/tr/gofti.json");
        // The amount field mon is in cents: 65000 is 650,00 and 65005 is 650,05, which must split
        // into 650 and 05 rather than 650 and 50; the plain replace needs the file to contain that
        // exact spacing.
        Files.write(frequent, new String(Files.readAllBytes(frequent), "UTF-8").replace("\"mon\": 65000", "\"mon\": 65005").getBytes("UTF-8"));
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivTransferencias");
        // The loading must also be gone, so the account's own lookups have ended before the
        // frequent list is opened.
        until("the account and the calendar", () -> showsText(screen, "Conta à ordem") && showsText(screen, "15 de janeiro de 2024")
                && !shown(home.findViewById(R.id.universal_loading)));
        press(shownWithId(screen, R.id.transferencias_frequentes_button));
        final View window = screen.getRootView();
        until("the frequent transfers", () -> showsText(window, "Renda casa"));
        // Every touchable item button whose text is that name is pressed; the loop does not stop
        // after the first match.
        for (View item : window.getTouchables())
            if (item.getId() == R.id.item_button && "Renda casa".equals(((android.widget.TextView) item).getText().toString()))
                press(item);
        // The target account filling in marks that the chosen frequent transfer has been copied
        // into the form.
        until("the form filled", () -> "0987065432100".equals(((EditText) screen.findViewById(R.id.transferencia_conta_nib_iban_edittext)).getText().toString()));
        assertEquals("650", ((EditText) screen.findViewById(R.id.transferencia_montante_inteiro)).getText().toString());
        assertEquals("05", ((EditText) screen.findViewById(R.id.transferencia_montante_decimal)).getText().toString());
    }

    @Test
    public void transferRefusesAMissingAmountAndWrongMatrixDigits() throws Exception {
        PrivateHomeActivity home = loggedIn();
        final View screen = transferForm(home);
        final ErrorMessagesWidget message = (ErrorMessagesWidget) screen.findViewById(R.id.error_widget);
        press(shownWithId(screen, R.id.continue_button));
        until("the form error", () -> message.isMessageVisible());
        // Exactly one message: only the empty amount is refused, no other field.
        assertEquals(1, message.getMessages().size());
        assertTrue(((CGDEditText) screen.findViewById(R.id.transferencia_montante_inteiro)).containsError());
        // The failed check keeps the form: the matrix step is never reached.
        assertFalse(shown(screen.findViewById(R.id.matriz_authorization)));

        ((EditText) screen.findViewById(R.id.transferencia_montante_inteiro)).setText("10");
        press(shownWithId(screen, R.id.continue_button));
        // With an amount typed, the same press now reaches the confirmation.
        until("the confirmation", () -> shownWithId(screen, R.id.operation_step2_container) != null);
        press(shownWithId(screen, R.id.continue_button));
        until("the matrix coordinates", () -> shownWithId(screen, R.id.matriz_algarismo1) != null && showsText(screen, "C4"));
        typeMatrix(screen, "123");
        until("the refusal", () -> message.isMessageVisible());
        assertEquals("Os dados de autenticação estão errados.", message.getMessage());
        // After the refusal the matrix fields stay for another try and no result is shown.
        assertTrue(shownWithId(screen, R.id.matriz_algarismo1) != null);
        assertTrue(shownWithId(screen, R.id.new_operation_button) == null);
    }

    @Test
    public void sepaTransferToAnotherCountryRunsToTheResult() throws Exception {
        PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivTransferencias");
        until("the account and the calendar", () -> showsText(screen, "Conta à ordem") && showsText(screen, "15 de janeiro de 2024")
                && !shown(home.findViewById(R.id.universal_loading)));
        // The country button opens a list filled from the service, hence the wait for the dialog
        // and its list view.
        press(shownWithId(screen, R.id.transferencias_pais_button));
        until("the countries", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        // Item 2 is the country the confirmation later shows as Espanha.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        EditText target = (EditText) screen.findViewById(R.id.transferencia_conta_nib_iban_edittext);
        target.setText("ES9121000418450200051332");
        // Leaving the field starts the lookup of the bank from the IBAN; the wait ends when its
        // BIC is shown and the loading is gone.
        target.getOnFocusChangeListener().onFocusChange(target, false);
        until("the bank's BIC", () -> showsText(screen, "CAIXESBBXXX") && !shown(home.findViewById(R.id.universal_loading)));
        // The beneficiary's name is required for this SEPA transfer and is checked back in the
        // confirmation and in the success message.
        type(screen, R.id.transferencia_destinatario_nome_edittext, "Lucía Fernández");
        ((EditText) screen.findViewById(R.id.transferencia_montante_inteiro)).setText("380");
        press(shownWithId(screen, R.id.continue_button));
        String confirmation = authorise(screen);
        assertTrue(confirmation, confirmation.contains("Espanha") && confirmation.contains("ES9121000418450200051332")
                && confirmation.contains("380,00 EUR") && confirmation.contains("Lucía Fernández"));
        // For this transfer the success message names the beneficiary, unlike the plain transfer's
        // message.
        assertEquals("A transferência para Lucía Fernández foi efetuada com sucesso.",
                ((ErrorMessagesWidget) screen.findViewById(R.id.error_widget)).getMessage());
    }

    @Test
    public void directDebitDetailShowsItsCollections() throws Exception {
        PrivateHomeActivity home = loggedIn();
        // Direct debits open on a list of authorisations, awaited by one creditor's name.
        final View screen = open(home, "PrivDebitosDirectos");
        until("the authorisations", () -> showsText(screen, "EDP Comercial"));
        String texts = TestTexts.of(screen);
        assertTrue(texts, texts.contains("100200300") && texts.contains("02-03-2023") && texts.contains("Ativa"));
        android.widget.ListView list = (android.widget.ListView) shownWithId(screen, R.id.list);
        // getChildAt counts the list's laid-out children, so index 1 is the second row on screen.
        press(list.getChildAt(1));
        final View window = home.getWindow().getDecorView();
        until("the authorisation's detail", () -> showsText(window, "PT50003501230004567890077"));
        String detail = TestTexts.of(window);
        assertTrue(detail, detail.contains("80,00 EUR") && !detail.contains("150,00 EUR"));
        // mov_butao opens the authorisation's collections over its detail.
        press(shownWithId(window, R.id.mov_butao));
        until("the collections", () -> showsText(window, "39,99 EUR"));
        // Amount and date on consecutive lines show they belong to the same collection row.
        assertTrue(TestTexts.of(window).contains("39,99 EUR\n2023-12-07"));
        // the collections stand over the detail: a person closes them to reach its document
        press(shownWithId((View) shownWithId(window, R.id.listDados).getParent(), R.id.close));
        // With the collections closed, the detail's document button is reachable.
        press(shownWithId(window, R.id.doc_button));
        until("the document", () -> shadowOf(home).peekNextStartedActivity() != null);
        // The document is handed to another activity through an intent whose type is
        // application/pdf.
        assertEquals("application/pdf", shadowOf(home).getNextStartedActivity().getType());
    }

    /** From the confirmation: continue, answer the matrix card, wait for the stand-in's confirmation. */
    private static String authorise(final View screen) throws Exception {
        // Precondition: continue has already been pressed on the form, so the screen is heading
        // for its confirmation step.
        until("the confirmation", () -> shownWithId(screen, R.id.operation_step2_container) != null);
        String confirmation = TestTexts.of(screen);
        press(shownWithId(screen, R.id.continue_button));
        until("the matrix coordinates", () -> shownWithId(screen, R.id.matriz_algarismo1) != null && showsText(screen, "C4"));
        typeMatrix(screen, "739");
        final ErrorMessagesWidget message = (ErrorMessagesWidget) screen.findViewById(R.id.error_widget);
        // A visible message alone would also match a refusal, so the new operation button, shown
        // only on success in these tests, is awaited too.
        until("the success message", () -> message.isMessageVisible() && shownWithId(screen, R.id.new_operation_button) != null);
        return confirmation;
    }

    /** Opens a payment form as the side menu does and waits until its account, its balance and calendar are loaded. */
    private static View paymentForm(String name, final String shown) throws Exception {
        // Each call logs in again and opens the named screen; shown is a text only that form
        // displays once its own data has arrived.
        final View screen = open(loggedIn(), name);
        until("the account, its balance, the calendar and " + shown, () -> showsText(screen, "Conta à ordem") && showsText(screen, "15 de janeiro de 2024") && showsText(screen, shown)
                && ((android.widget.TextView) screen.findViewById(R.id.account_available_balance)).length() > 0);
        return screen;
    }

    /**
     * shownWithId picks the visible view with the id, as ids repeat across a flow's steps; a view
     * that is not an EditText throws ClassCastException.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) shownWithId(screen, id)).setText(text);
    }

    @Test
    public void servicesPaymentRunsThroughTheMatrixCard() throws Exception {
        final View screen = paymentForm("PrivServicesPayments", "Os meus pagamentos");
        type(screen, R.id.payment_entity_input, "10158");
        type(screen, R.id.payment_reference_input1, "123");
        type(screen, R.id.payment_reference_input2, "456");
        type(screen, R.id.payment_reference_input3, "789");
        // The amount is split: 42 in the integer field and 50 in the decimal field make 42,50 EUR.
        type(screen, R.id.payment_integer_amount, "42");
        type(screen, R.id.payment_decimal_amount, "50");
        press(shownWithId(screen, R.id.continue_button));
        String confirmation = authorise(screen);
        // The confirmation shows the entity with its name and the three reference parts joined,
        // 123, 456 and 789 giving 123456789.
        assertTrue(confirmation, confirmation.contains("10158 - EDP Comercial") && confirmation.contains("123456789") && confirmation.contains("42,50 EUR"));
        assertEquals("O pagamento foi efetuado com sucesso.", ((ErrorMessagesWidget) screen.findViewById(R.id.error_widget)).getMessage());
        // The result carries a document reference: FT, a space, a number, a slash and digits.
        assertTrue(TestTexts.of(screen), java.util.regex.Pattern.compile("FT 2024/\\d+").matcher(TestTexts.of(screen)).find());

        // A successful payment can be kept as frequent: the toggle opens a field for its name.
        press(shownWithId(screen, R.id.transactions_save_frequent_toggle_button));
        until("the name of the frequent payment", () -> shownWithId(screen, R.id.save_frequent_target_name) != null);
        type(screen, R.id.save_frequent_target_name, "Água casa");
        press(shownWithId(screen, R.id.save_frequent_button));
        final ErrorMessagesWidget message = (ErrorMessagesWidget) screen.findViewById(R.id.error_widget);
        // The message text itself is awaited, as the success message of the payment is already
        // visible.
        until("the frequent payment saved", () -> "O pagamento foi guardado nos seus pagamentos frequentes.".equals(message.getMessage()));
    }

    @Test
    public void frequentServicesPaymentFillsTheForm() throws Exception {
        final View screen = paymentForm("PrivServicesPayments", "Os meus pagamentos");
        press(shownWithId(screen, R.id.frequent_operation_button));
        final View window = ((android.app.Activity) screen.getContext()).getWindow().getDecorView();
        // The frequent list opens over the window, outside the screen view, so it is searched from
        // the decor view.
        until("the frequent payments", () -> shown(shownWithId(window, R.id.item_button)));
        android.widget.Button item = (android.widget.Button) shownWithId(window, R.id.item_button);
        // The first frequent payment is the one the earlier test saves under this name.
        assertEquals("Água casa", item.getText().toString());
        press(item);
        // The wait ends when the reference and the entity's name are both in place; entity and
        // amount are checked after it.
        until("the form filled", () -> "123".equals(((EditText) shownWithId(screen, R.id.payment_reference_input1)).getText().toString())
                && showsText(screen, "Águas do Porto"));
        assertEquals("21098", ((EditText) shownWithId(screen, R.id.payment_entity_input)).getText().toString());
        assertEquals("42", ((EditText) shownWithId(screen, R.id.payment_integer_amount)).getText().toString());
        press(shownWithId(screen, R.id.continue_button));
        String confirmation = authorise(screen);
        assertTrue(confirmation, confirmation.contains("21098 - Águas do Porto") && confirmation.contains("42,50 EUR"));
    }

    @Test
    public void telePaymentRunsThroughTheMatrixCard() throws Exception {
        final View screen = paymentForm("PrivTelePayments", "MEO");
        type(screen, R.id.payment_reference_input1, "912");
        type(screen, R.id.payment_reference_input2, "345");
        type(screen, R.id.payment_reference_input3, "678");
        type(screen, R.id.payment_integer_amount, "15");
        press(shownWithId(screen, R.id.continue_button));
        String confirmation = authorise(screen);
        assertTrue(confirmation, confirmation.contains("MEO") && confirmation.contains("912345678") && confirmation.contains("15,00 EUR"));
        assertEquals("O pagamento foi efetuado com sucesso.", ((ErrorMessagesWidget) screen.findViewById(R.id.error_widget)).getMessage());
    }

    @Test
    public void telePaymentRefusesANifWithALetter() throws Exception {
        final View screen = paymentForm("PrivTelePayments", "MEO");
        type(screen, R.id.payment_reference_input1, "912");
        type(screen, R.id.payment_reference_input2, "345");
        type(screen, R.id.payment_reference_input3, "678");
        type(screen, R.id.payment_integer_amount, "15");
        // The NIF field gets eight digits and a letter, which the form refuses on its own before
        // any confirmation.
        type(screen, R.id.payment_nif, "12345678A");
        final ErrorMessagesWidget message = (ErrorMessagesWidget) screen.findViewById(R.id.error_widget);
        press(shownWithId(screen, R.id.continue_button));
        until("the form error", () -> message.isMessageVisible());
        assertTrue(TestTexts.of(screen), TestTexts.of(screen).contains("O NIF indicado não é válido."));
        assertTrue(((CGDEditText) screen.findViewById(R.id.payment_nif)).containsError());
    }

    @Test
    public void taxPaymentRunsThroughTheMatrixCard() throws Exception {
        // EUR is the marker that the tax form's own data has arrived.
        final View screen = paymentForm("PrivImpostosSegSocialPayments", "EUR");
        final EditText first = (EditText) shownWithId(screen, R.id.payment_reference_input1);
        first.setText("156");
        // The focus loss is fired inside the condition, so the lookup of the code is repeated on
        // each check until the tax's name appears.
        until("the tax named by its code", () -> {
            first.getOnFocusChangeListener().onFocusChange(first, false);
            return showsText(screen, "IRS - Imposto sobre o Rendimento");
        });
        type(screen, R.id.payment_reference_input2, "123");
        type(screen, R.id.payment_reference_input3, "456");
        type(screen, R.id.payment_reference_input4, "789");
        type(screen, R.id.payment_reference_input5, "012");
        type(screen, R.id.payment_integer_amount, "120");
        press(shownWithId(screen, R.id.continue_button));
        String confirmation = authorise(screen);
        // The five reference parts are joined in order: 156, 123, 456, 789 and 012 give
        // 156123456789012, followed by the tax's name.
        assertTrue(confirmation, confirmation.contains("156123456789012 - IRS") && confirmation.contains("120,00 EUR"));
        assertEquals("O pagamento foi efetuado com sucesso.", ((ErrorMessagesWidget) screen.findViewById(R.id.error_widget)).getMessage());
    }

    @Test
    public void cardPaymentRunsThroughTheMatrixCard() throws Exception {
        // the picker picks the first card when the cards arrive: a person types another number after that
        final View screen = paymentForm("PrivCardPayments", "Caixa Classic");
        // A card number typed by hand replaces the card the picker chose.
        type(screen, R.id.card_picker_manual_input, "4532015112830366");
        type(screen, R.id.payment_integer_amount, "300");
        press(shownWithId(screen, R.id.continue_button));
        String confirmation = authorise(screen);
        // The confirmation lists the total cost and the stamp tax for the card payment, each value
        // on the line after its label.
        assertTrue(confirmation, confirmation.contains("4532015112830366") && confirmation.contains("300,00 EUR")
                && confirmation.contains("Custo total (comissão e imposto)\n1,56 EUR") && confirmation.contains("Imposto do selo\n0,06 EUR"));
        assertEquals("O pagamento foi efetuado com sucesso.", ((ErrorMessagesWidget) screen.findViewById(R.id.error_widget)).getMessage());
    }

    /** The service refuses the card list of the card payment form: the form says why. */
    @Test
    public void cardPaymentShowsWhyItsCardsAreMissing() throws Exception {
        Path data = copyOfTheData();
        // The card list answers with no items and a $missing object holding a type and a message;
        // the form must show that message.
        Files.write(data.resolve("private/c/gcaccs.json"), ("{\"$by\": \"nccl[0]\", \"$items\": {},"
                + " \"$missing\": {\"tp\": \"Erro\", \"msg\": \"Os cartões não estão disponíveis.\"}}").getBytes("UTF-8"));
        useTheServiceWith(data);
        final View screen = open(loggedIn(), "PrivCardPayments");
        // The error widget may not exist until the screen is built, so its absence keeps the wait
        // going instead of failing.
        until("the refusal", () -> screen.findViewById(R.id.error_widget) != null
                && ((ErrorMessagesWidget) screen.findViewById(R.id.error_widget)).isMessageVisible());
        assertEquals("Os cartões não estão disponíveis.", ((ErrorMessagesWidget) screen.findViewById(R.id.error_widget)).getMessage());
    }

    @Test
    public void servicesPaymentScheduledMonthlyRefusesASingleRepetition() throws Exception {
        final View screen = paymentForm("PrivServicesPayments", "Os meus pagamentos");
        type(screen, R.id.payment_entity_input, "21098");
        type(screen, R.id.payment_reference_input1, "123");
        type(screen, R.id.payment_reference_input2, "456");
        type(screen, R.id.payment_reference_input3, "789");
        type(screen, R.id.payment_integer_amount, "30");
        press(shownWithId(screen, R.id.transferencias_periodicidade_button));
        // Item 3 picks the monthly periodicity, as in the transfer form.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        // One repetition of a monthly payment is refused.
        type(screen, R.id.transferencia_nagendamentos_edittext, "1");
        final ErrorMessagesWidget message = (ErrorMessagesWidget) screen.findViewById(R.id.error_widget);
        press(shownWithId(screen, R.id.continue_button));
        until("the schedule's error", () -> message.isMessageVisible());
        // The first of the widget's messages is checked, as more than one may be shown.
        assertEquals("Indique o número de transferências ou a data final.", message.getMessages().get(0).getMessage());
        type(screen, R.id.transferencia_nagendamentos_edittext, "3");
        press(shownWithId(screen, R.id.continue_button));
        String confirmation = authorise(screen);
        // Three monthly payments from the start date; the count shows under its label on the next
        // line.
        assertTrue(confirmation, confirmation.contains("Mensal") && confirmation.contains("16 de janeiro de 2024")
                && confirmation.contains("16 de março de 2024") && confirmation.contains("N.º de pagamentos\n3"));
    }

    @Test
    public void receiptsListOpensADetailThatSendsByEmail() throws Exception {
        PrivateHomeActivity home = loggedIn();
        final View list = open(home, "PrivComprovativos");
        until("the executed operations", () -> showsText(list, "Transferência para João Costa"));
        String texts = TestTexts.of(list);
        assertTrue(texts, texts.contains("650,00") && texts.contains("2024-01-12") && texts.contains("Executada"));
        // The executed list has exactly three operations in this data.
        assertEquals(3, ((android.widget.ListView) list.findViewById(R.id.list_historico)).getAdapter().getCount());
        // shownWithId gives a single detail button, so one operation's detail is opened.
        press(shownWithId(list, R.id.operacao_detail_button));
        // The detail is its own view in the pager, so settle waits for that class.
        final View screen = settle(home, "PrivComprovativosDetalhes");
        until("the operation's details", () -> showsText(screen, "PT50 0035 0987 0654 3210 0000 8"));
        assertTrue(TestTexts.of(screen).contains("12 de janeiro de 2024"));
        press(shownWithId(screen, R.id.send_comprovativo_toggle_button));
        until("the e-mail form", () -> shownWithId(screen, R.id.send_email_target_name) != null);
        String form = TestTexts.of(screen);
        // The e-mail form comes filled with the person's address and a subject; only the
        // recipient's name is typed.
        assertTrue(form, form.contains("ana.ferreira@example.pt") && form.contains("Comprovativo Caixadirecta"));
        type(screen, R.id.send_email_target_name, "Maria Silva");
        press(shownWithId(screen, R.id.send_comprovativo_button));
        final View window = home.getWindow().getDecorView();
        // The sent confirmation is shown over the window, so the window is searched, not the
        // screen.
        until("the confirmation", () -> showsText(window, "O comprovativo foi enviado por e-mail."));
    }

    /** A receipt whose detail the service refuses: the person reads why and goes back to the list. */
    @Test
    public void receiptDetailThatFailsShowsWhyAndGoesBack() throws Exception {
        Path data = copyOfTheData();
        Path detail = data.resolve("private/op/doh.json");
        // Changes the operation's code from 40201 to 40299 and puts a $missing object first in the
        // file; replaceFirst treats the brace as a regex, and the replacement escapes $ because
        // Matcher would read a bare $ as a group reference.
        Files.write(detail, new String(Files.readAllBytes(detail), "UTF-8").replace("\"40201\"", "\"40299\"")
                .replaceFirst("\\{", "{\"\\$missing\": {\"tp\": \"Erro\", \"msg\": \"O detalhe da operação não está disponível.\"},").getBytes("UTF-8"));
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        final View list = open(home, "PrivComprovativos");
        until("the executed operations", () -> showsText(list, "Transferência para João Costa"));
        press(shownWithId(list, R.id.operacao_detail_button));
        final View screen = settle(home, "PrivComprovativosDetalhes");
        final View window = home.getWindow().getDecorView();
        until("the refusal", () -> showsText(window, "O detalhe da operação não está disponível."));
        // positive_button closes the message, then the back button must return the pager to the
        // executed list.
        press(shownWithId(window, R.id.positive_button));
        press(shownWithId(screen, R.id.detalhes_back_button));
        settle(home, "PrivComprovativos");
    }

    /** Picks the stand-in's phone and types the code twice on the P2P form's first step. */
    private static void fillP2PForm(final View form) throws Exception {
        // The phone picker is ready once it has a drop-down listener, which is awaited before it
        // is read.
        final pt.cgd.caixadirecta.ui.DropDownBoxButton phones = (pt.cgd.caixadirecta.ui.DropDownBoxButton) shownWithId(form, R.id.telemovel_picker);
        until("the phones", () -> phones.getDropDownListener() != null);
        // The masked phone may be chosen already; otherwise the first phone in the dialog is
        // picked.
        if (!showsText(phones, "91* *** 000")) {
            press(phones);
            shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        // The code and its confirmation must be the same for the form to go on.
        type(form, R.id.codigo, "4321");
        type(form, R.id.codigo_confirmar, "4321");
        press(shownWithId(form, R.id.continue_button));
    }

    @Test
    public void p2pJoinRunsThroughTheMatrixCard() throws Exception {
        PrivateHomeActivity home = loggedIn();
        final View intro = open(home, "PrivP2PIntro");
        until("the introduction", () -> shown(intro.findViewById(R.id.aderir_button)));
        press(intro.findViewById(R.id.aderir_button));
        // Pressing join makes the adhesion form the current view.
        final View form = settle(home, "PrivP2PAderir");
        until("the adhesion form", () -> showsText(form, "Conta à ordem"));
        fillP2PForm(form);
        String confirmation = authorise(form);
        // The account name, the label and the masked phone appear on consecutive lines.
        assertTrue(confirmation, confirmation.contains("Conta à ordem\nTelemóvel\n91* *** 000"));
        assertEquals("A adesão foi concluída com sucesso.", ((ErrorMessagesWidget) form.findViewById(R.id.error_widget)).getMessage());
    }

    /** Points the app, for one test, at a second stand-in whose cli/stt says the service is joined. */
    private static PrivateHomeActivity joinedHome() throws Exception {
        Path data = copyOfTheData();
        // The status answer marks the service as active, with a phone whose masked form keeps its
        // first two and last three digits, as 91* *** 000.
        Files.write(data.resolve("private/cli/stt.json"), ("{\"accdo\": \"0123045678900\", \"aclik\": \"P2P7K4Q9\", \"anr\": 4410021,"
                + " \"astt\": \"ACTIVE\", \"ctr\": 1234567, \"devt\": \"ANDROID\", \"phn\": \"912345000\", \"pna\": \"\","
                + " \"sad\": \"2023-05-10 14:32:00\", \"sed\": \"\", \"sid\": \"2023-05-10 14:30:00\", \"cbh\": false}").getBytes("UTF-8"));
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        // Only the introduction is asked for; with this status the pager ends on the edit screen,
        // which the tests settle on.
        home.goToView("PrivP2PIntro");
        return home;
    }

    @Test
    public void p2pEditShowsTheJoinedServiceAndSavesTheChange() throws Exception {
        PrivateHomeActivity home = joinedHome();
        final View form = settle(home, "PrivP2PAderirEditar");
        // The edit screen shows the joined phone and the adhesion date from sad, day first.
        until("the joined service", () -> showsText(form, "91* *** 000") && showsText(form, "10-05-2023"));
        fillP2PForm(form);
        String confirmation = authorise(form);
        assertTrue(confirmation, confirmation.contains("Telemóvel\n91* *** 000"));
        assertEquals("A adesão foi concluída com sucesso.", ((ErrorMessagesWidget) form.findViewById(R.id.error_widget)).getMessage());
    }

    @Test
    public void p2pCancelEndsTheAdhesion() throws Exception {
        PrivateHomeActivity home = joinedHome();
        final View form = settle(home, "PrivP2PAderirEditar");
        until("the joined service", () -> showsText(form, "10-05-2023"));
        // On the edit screen the back button leads to the cancellation screen.
        press(shownWithId(form, R.id.back_button));
        final View screen = settle(home, "PrivP2PAderirCancelar");
        until("the confirmation", () -> shownWithId(screen, R.id.operation_step2_container) != null);
        String confirmation = TestTexts.of(screen);
        // The cancellation's confirmation shows the account number, the label and the masked phone
        // on consecutive lines.
        assertTrue(confirmation, confirmation.contains("0123045678900\nTelemóvel\n91* *** 000"));
        press(shownWithId(screen, R.id.continue_button));
        until("the matrix coordinates", () -> shownWithId(screen, R.id.matriz_algarismo1) != null && showsText(screen, "C4"));
        typeMatrix(screen, "739");
        final ErrorMessagesWidget message = (ErrorMessagesWidget) screen.findViewById(R.id.error_widget);
        until("the cancellation", () -> message.isMessageVisible() && shownWithId(screen, R.id.new_operation_button) != null);
        assertEquals("A adesão foi cancelada.", message.getMessage());
    }

    @Test
    public void scheduledTransferShowsItsOccurrencesAndIsCancelled() throws Exception {
        PrivateHomeActivity home = loggedIn();
        final View list = open(home, "PrivComprovativos");
        // The right toggle switches the list to scheduled operations; it is pressed only once the
        // executed list is shown.
        until("the toggle", () -> shown(shownWithId(list, R.id.selectable_toggle_right)) && showsText(list, "Executada"));
        press(shownWithId(list, R.id.selectable_toggle_right));
        final android.widget.ListView scheduled = (android.widget.ListView) list.findViewById(R.id.list_agendadas);
        until("the scheduled operations", () -> showsText(list, "Próxima:  2024-02-01"));
        String texts = TestTexts.of(list);
        // The row reads as name, next date, amount, currency, state and 2/6, each on its own line.
        assertTrue(texts, texts.contains("Transferência para João Costa\nPróxima:  2024-02-01\n650,00\nEUR\nAtivo\n2/6"));
        assertEquals(2, scheduled.getAdapter().getCount());
        // pressRow presses row 0 of the scheduled list, whose adapter holds two entries.
        pressRow(scheduled, 0);
        final View screen = settle(home, "PrivComprovativoDetalhesAS");
        until("the plan", () -> showsText(screen, "PT50 0035 0987 0654 3210 0000 8"));
        String plan = TestTexts.of(screen);
        assertTrue(plan, plan.contains("Destinatário\nJoão Costa") && plan.contains("Periodicidade\nMensal"));
        // The plan's adapter count includes its header row, so three occurrences give four.
        assertEquals("the header and the three occurrences", 4, ((android.widget.ListView) screen.findViewById(R.id.agendamento_planeamento)).getAdapter().getCount());
        press(shownWithId(screen, R.id.cancelar_agendamento_button));
        final View window = home.getWindow().getDecorView();
        until("the popup", () -> shownWithId(window, R.id.confirmar_button) != null);
        // The confirm button is in a popup over the window, not in the screen.
        press(shownWithId(window, R.id.confirmar_button));
        // After the cancellation the pager returns to the list, whose privhome_error_widget
        // carries the message.
        final View after = settle(home, "PrivComprovativos");
        until("the message", () -> shownWithId(after, R.id.privhome_error_widget) != null);
        assertEquals("O agendamento da transferência foi cancelado.", ((ErrorMessagesWidget) after.findViewById(R.id.privhome_error_widget)).getMessage());
    }

    /** An unknown entity gets the service's answer and the loading goes away. */
    @Test
    public void servicesPaymentWithAnUnknownEntityEndsTheLoading() throws Exception {
        final View screen = paymentForm("PrivServicesPayments", "Os meus pagamentos");
        // The screen's context is the logged-in home, so its universal loading can be watched.
        final PrivateHomeActivity home = (PrivateHomeActivity) screen.getContext();
        EditText entity = (EditText) shownWithId(screen, R.id.payment_entity_input);
        entity.setText("99999");
        // Leaving the entity field starts the lookup of the unknown entity.
        entity.getOnFocusChangeListener().onFocusChange(entity, false);
        // The test only requires the loading overlay to go away after the service answers.
        until("the loading hidden", () -> !shown(home.findViewById(R.id.universal_loading)));
    }

    /** A frequent payment of a card-number type (Via Verde) fills its 11-digit card number. */
    @Test
    public void frequentTelePaymentFillsTheCardNumber() throws Exception {
        Path data = copyOfTheData();
        Path frequent = data.resolve("private/pag/goftrans.json");
        // The reference grows from ten to eleven digits, the length of the card number the form
        // must fill.
        Files.write(frequent, new String(Files.readAllBytes(frequent), "UTF-8").replace("\"ref\": \"1234567890\"", "\"ref\": \"12345678901\"").getBytes("UTF-8"));
        useTheServiceWith(data);
        final View screen = paymentForm("PrivTelePayments", "MEO");
        // The selector's third child must be Outros; pressing it switches the form to a
        // card-number payment.
        View others = ((ViewGroup) shownWithId(screen, R.id.payment_selector)).getChildAt(2);
        assertEquals("Outros", TestTexts.of(others).trim());
        press(others);
        until("the card number", () -> shownWithId(screen, R.id.payment_phonenumber_input) != null && showsText(screen, "Via Verde"));
        press(shownWithId(screen, R.id.frequent_operation_button));
        final View window = ((android.app.Activity) screen.getContext()).getWindow().getDecorView();
        until("the frequent payments", () -> shown(shownWithId(window, R.id.item_button)));
        press(shownWithId(window, R.id.item_button));
        // The amount field filling in marks that the frequent payment has been copied into the
        // form.
        until("the form filled", () -> "50".equals(((EditText) shownWithId(screen, R.id.payment_integer_amount)).getText().toString()));
        assertEquals("12345678901", ((EditText) shownWithId(screen, R.id.payment_phonenumber_input)).getText().toString());
    }

    /** The split-payment simulator shows the service's nominal rate, not the built-in one. */
    @Test
    public void splitPaymentSimulatorShowsTheServiceRate() throws Exception {
        Path data = copyOfTheData();
        // The simulator's rate file gives t as 9.9, which the screen must show as 9,90 % or 9.90
        // %, the regex accepting either separator.
        Files.write(data.resolve("private/opp/dsf.json"), "{\"iccot\": \"0.009\", \"iccut\": \"0.0007\", \"is\": \"0.04\", \"t\": \"9.9\"}".getBytes("UTF-8"));
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        final View view = open(home, "PrivSimuladoresInit");
        until("the simulators", () -> shownWithId(view, R.id.containerSim2) != null);
        press(view.findViewById(R.id.containerSim2));
        press(view.findViewById(R.id.mainSimulatorAcessContainer));
        final View window = home.getWindow().getDecorView();
        // the loading goes away before the service's rates arrive: until then the simulator shows its built-in rate
        until("the simulator with the service's rate", () -> shownWithId(window, R.id.taxaJuroNominal) != null && !shown(home.findViewById(R.id.universal_loading))
                && ((android.widget.TextView) shownWithId(window, R.id.taxaJuroNominal)).getText().toString().matches("9[.,]90 %"));
        String rate = ((android.widget.TextView) shownWithId(window, R.id.taxaJuroNominal)).getText().toString();
        assertTrue(rate, rate.matches("9[.,]90 %"));
        for (int id : new int[] { R.id.impSelo, R.id.impSeloCred, R.id.total }) {
            String amount = ((android.widget.TextView) shownWithId(window, id)).getText().toString();
            // Each amount has one to three digits, optional dot-separated groups of three, a comma
            // and two decimals, then a space and the generic currency sign U+00A4, for example
            // 1.234,56 ¤.
            assertTrue(amount, amount.matches("\\d{1,3}(\\.\\d{3})*,\\d{2} \u00A4"));
        }
    }

    /** The person-to-person introduction's video link, with no video player installed, leaves the screen as it is. */
    @Test
    public void p2pIntroVideoWithNoPlayerKeepsTheScreen() throws Exception {
        PrivateHomeActivity home = loggedIn();
        final View intro = open(home, "PrivP2PIntro");
        until("the introduction", () -> shown(intro.findViewById(R.id.aderir_button)));
        // With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException
        // when no activity can take the intent, as with no video player.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        press(intro.findViewById(R.id.definicao_video));
        // The join button still shown means the screen stayed where it was after the failed start.
        assertTrue(shown(intro.findViewById(R.id.aderir_button)));
    }

    /** Vodafone's fixed amounts, then MEO with no fixed amounts and no bounds: the amount is typed and the payment goes on. */
    @Test
    public void telePaymentTypeWithNoBoundsAfterFixedAmountsTakesATypedAmount() throws Exception {
        Path data = copyOfTheData();
        Path types = data.resolve("private/pag/pt.json");
        // Both bounds of the type become -1, so the typed amount has no minimum or maximum.
        Files.write(types, new String(Files.readAllBytes(types), "UTF-8").replace("\"maxv\": 10000,", "\"maxv\": -1,")
                .replace("\"minv\": 500,", "\"minv\": -1,").getBytes("UTF-8"));
        useTheServiceWith(data);
        final View screen = paymentForm("PrivTelePayments", "MEO");
        press(shownWithId(screen, R.id.payment_type));
        // Item 1 is a type with fixed amounts, so its amount field goes away until item 0 is
        // picked again.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        until("Vodafone's amounts", () -> showsText(screen, "Vodafone") && shownWithId(screen, R.id.payment_integer_amount) == null);
        press(shownWithId(screen, R.id.payment_type));
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        until("MEO", () -> showsText(screen, "MEO"));
        type(screen, R.id.payment_reference_input1, "912");
        type(screen, R.id.payment_reference_input2, "345");
        type(screen, R.id.payment_reference_input3, "678");
        type(screen, R.id.payment_integer_amount, "15");
        press(shownWithId(screen, R.id.continue_button));
        until("the confirmation", () -> shownWithId(screen, R.id.operation_step2_container) != null);
        // A typed 15 reaches the confirmation as 15,00 EUR, so the amount field works again after
        // the fixed amounts.
        assertTrue(TestTexts.of(screen), showsText(screen, "15,00 EUR"));
    }
}
