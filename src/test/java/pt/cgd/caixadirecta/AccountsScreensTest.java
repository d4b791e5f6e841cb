/*
 * Robolectric tests that log in and open screens of the accounts area through the home activity.
 * They tap, type and choose on those screens and check the texts shown against served data. The
 * helpers at the top wait for screens, lists and messages, moving the main looper's clock as they
 * go. Tests that need other answers edit a file in the data from copyOfTheData, with Jackson or on
 * the raw text, and pass it to useTheServiceWith before opening the screen. Every flow with a
 * confirmation goes through confirmWithMatrix.
 */
package pt.cgd.caixadirecta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import pt.cgd.caixadirecta.ui.VerticalContentDrawer;


/** The accounts area: accounts, treasury accounts, cards, cash advance, cheques and MB NET. */
@RunWith(RobolectricTestRunner.class)
public class AccountsScreensTest extends AppTestCase {

    /**
     * Opens a screen as the side menu does (goToView) and lets the pager settle: Robolectric draws
     * no frames, so the pager's scroll, whose end loads the page, is driven by computeScroll.
     */
    private static View open(String name) throws Exception {
        PrivateHomeActivity home = loggedIn();
        // goToView switches the home's current view by name; the view only fills in once settle
        // has driven the pager.
        home.goToView(name);
        settle(home);
        // Waits until the current view is of the named class and holds at least one child, so a
        // screen that has been switched to but not yet filled does not count.
        waitFor(name, () -> home.getCurrentView().getClass().getSimpleName().equals(name)
                && ((ViewGroup) home.getCurrentView()).getChildCount() > 0);
        return home.getCurrentView();
    }

    private static void settle(PrivateHomeActivity home) {
        View pager = home.findViewById(R.id.privhome_pager);
        // Forty rounds of 20 ms move the clock by 800 ms, with a computeScroll after each round so
        // the pager's scroll advances step by step.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    private static void waitForText(View view, String text) throws Exception {
        // Passes once the text appears, as a substring, anywhere in the view's gathered texts.
        waitFor("\"" + text + "\" shown", () -> TestTexts.of(view).contains(text));
    }

    /** Shown after the app's delays (step 3's message 400 ms after the scroll, the drawer's opening), so the clock is moved on. */
    private static void waitForMessage(View view, String text) throws Exception {
        waitFor("message \"" + text + "\"", () -> {
            // Each check moves the clock by 100 ms before reading, so the delays run out while the
            // test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return TestTexts.of(view).contains(text);
        });
    }

    /** Taps the picker, once its list has loaded, and the item in the list it opens. */
    private static void choose(View picker, int index) throws Exception {
        // A picker with an inner picker_button is tapped on that button; any other picker is
        // tapped itself.
        View button = picker.findViewById(R.id.picker_button);
        waitFor("the choices", () -> {
            // The picker is tapped again on each try. A dialog whose list does not yet reach index
            // is cancelled, so the next try opens a fresh one.
            press((button != null ? button : picker));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (dialog.getListView() != null && dialog.getListView().getCount() > index) {
                shadowOf(dialog).clickOnItem(index);
                return true;
            }
            dialog.cancel();
            return false;
        });
    }

    private static void press(View view, int id) throws Exception {
        // Waits for the control to show before tapping, because screens fill in only after their
        // answers arrive.
        waitFor("button " + id + " shown", () -> shownWithId(view, id) != null);
        press(shownWithId(view, id));
    }

    /**
     * Sets the text directly on the shown field, with no key events.
     */
    private static void type(View view, int id, String text) {
        ((EditText) shownWithId(view, id)).setText(text);
    }

    /** Step 2: the first confirmation asks the stand-in, which answers with the matrix challenge; then the digits. */
    private static void confirmWithMatrix(View view, String digits) throws Exception {
        // The first continue on step 2 brings up the matrix challenge. The digits are typed only
        // once the first coordinate reads "A1".
        press(view, R.id.continue_button);
        waitFor("the matrix coordinates", () -> shownWithId(view, R.id.matriz_coordenada1) != null
                && ((TextView) shownWithId(view, R.id.matriz_coordenada1)).getText().toString().equals("A1"));
        // One digit per field, so digits must have at least three characters.
        type(view, R.id.matriz_algarismo1, digits.substring(0, 1));
        type(view, R.id.matriz_algarismo2, digits.substring(1, 2));
        type(view, R.id.matriz_algarismo3, digits.substring(2, 3));
        // The second continue sends the typed answer.
        press(view, R.id.continue_button);
    }

    @Test
    public void cashAdvanceRunsToItsResultWithTheMatrixCard() throws Exception {
        View view = open("PrivCashAdvance");
        choose(view.findViewById(R.id.target_account_picker), 0);
        // The integer and decimal parts are typed into separate fields, 350 and 75, and the result
        // message must show them joined as 350,75.
        type(view, R.id.payment_integer_amount, "350");
        type(view, R.id.payment_decimal_amount, "75");
        press(view, R.id.continue_button);
        // Step 2 counts as reached once its container is shown.
        waitFor("step 2", () -> shownWithId(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "O adiantamento de 350,75 EUR foi creditado na Conta à ordem.");
    }

    @Test
    public void chequeRequestRunsToItsResultWithTheMatrixCard() throws Exception {
        View view = open("PrivChequesRequisitar");
        // The book list must have loaded before the two pickers can be chosen.
        waitForText(view, "Livro de 10 cheques cruzados");
        choose(view.findViewById(R.id.ddlResidencia), 0);
        choose(view.findViewById(R.id.chequesTipos_picker), 0);
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownWithId(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "A requisição do livro de cheques foi registada.");
    }

    /** On a second stand-in whose account has only books of product 051, none of the 050 books a phone offers. */
    @Test
    public void chequeRequestSaysSoWhenTheAccountHasNoBookThePhoneOffers() throws Exception {
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File types = data.resolve("private/ch/ltch.json").toFile();
        ObjectNode books = (ObjectNode) json.readTree(types);
        ArrayNode list = books.withArray("lchd");
        // Runs backwards, so removing an entry never shifts one that is still to be checked.
        // Example: if entries 0 and 1 both match, 1 goes first, then 0, and neither is skipped.
        for (int i = list.size() - 1; i >= 0; i--)
            if (list.get(i).get("p").asText().equals("050"))
                list.remove(i);
        json.writeValue(types, books);
        // The service is switched before the screen opens, so the screen's first request already
        // reads the edited file.
        useTheServiceWith(data);

        View view = open("PrivChequesRequisitar");
        waitForMessage(view, "Não existem tipos de cheques disponíveis para esta conta.");
    }

    @Test
    public void mbNetJoinRunsToItsResultWithTheMatrixCard() throws Exception {
        View view = open("PrivMBnetAderir");
        waitForText(view, "0123045678900");
        // The toggle inside li_aceito_toggle is tapped once before the amount is typed.
        press(view.findViewById(R.id.li_aceito_toggle).findViewById(R.id.toggle));
        type(view, R.id.payment_integer_amount, "500");
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownWithId(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "A adesão ao MB NET foi concluída.");
    }

    @Test
    public void mbNetLimitChangeRunsToItsResultWithTheMatrixCard() throws Exception {
        View view = open("PrivMBnetAlterarMax");
        waitForText(view, "0123045678900");
        type(view, R.id.payment_integer_amount, "750");
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownWithId(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "O montante máximo do MB NET foi alterado.");
    }

    @Test
    public void mbNetLimitChangeRefusesAnAmountOfNineDigits() throws Exception {
        View view = open("PrivMBnetAlterarMax");
        waitForText(view, "0123045678900");
        // The test expects the invalid-amount message after continue; it does not check where the
        // flow stands afterwards.
        type(view, R.id.payment_integer_amount, "123456789");
        press(view, R.id.continue_button);
        waitForText(view, "O montante indicado não é válido.");
    }

    @Test
    public void mbNetVirtualCardKeepsTheTotalLimitChosenBeforeTheTypeWasChanged() throws Exception {
        View view = open("PrivMbnetGerarCartao");
        // The screen is ready once the total limit is shown.
        waitForText(view, "1000,00 EUR");
        type(view, R.id.mbnet_gerar_max_input, "275");
        type(view, R.id.mbnet_gerar_gasto_diario_input, "Compras online");
        // The card type is set to the second entry, the use type to the second entry, and then the
        // card type is switched away and back. The result must still show the type text below.
        choose(view.findViewById(R.id.mbnet_tipo_cartao_drop), 1);
        choose(view.findViewById(R.id.mbnet_tipo_uso_drop), 1);
        choose(view.findViewById(R.id.mbnet_tipo_cartao_drop), 0);
        choose(view.findViewById(R.id.mbnet_tipo_cartao_drop), 1);
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownWithId(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "O cartão MB NET virtual foi gerado.");
        // The shown text is passed as the assertion message, so a failure prints what was actually
        // shown.
        String type = ((TextView) shownWithId(view, R.id.mbnet_cartao_tipo_value)).getText().toString();
        assertTrue(type, type.equals("Cartão comerciante total"));
    }

    @Test
    public void mbNetVirtualCardRunsToItsResultWithTheMatrixCard() throws Exception {
        View view = open("PrivMbnetGerarCartao");
        waitForText(view, "1000,00 EUR");
        type(view, R.id.mbnet_gerar_max_input, "275");
        type(view, R.id.mbnet_gerar_gasto_diario_input, "Compras online");
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownWithId(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "O cartão MB NET virtual foi gerado.");
        assertTrue(TestTexts.of(view).contains("05/27"));
        // The 275 typed earlier must come back formatted with two decimals and the currency.
        assertTrue(((TextView) shownWithId(view, R.id.mbnet_cartao_valor_value)).getText().toString().equals("275,00 EUR"));
    }

    /** The MB NET cards screen: search the virtual cards and press a button of the first. */
    private static View fromVirtualCard(int button) throws Exception {
        View view = open("PrivMBnetConsulta");
        waitForText(view, "Cartão MB NET");
        press(view, R.id.search_button);
        press(view, button);
        PrivateHomeActivity home = (PrivateHomeActivity) view.getContext();
        // The screen counts as changed once the current view is another object, even before the
        // pager settles.
        waitFor("the next screen", () -> home.getCurrentView() != view);
        settle(home);
        // Checked again after settle, so a step 2 container still on the old view is not taken.
        waitFor("its step 2", () -> home.getCurrentView() != view && shownWithId(home.getCurrentView(), R.id.operation_step2_container) != null);
        return home.getCurrentView();
    }

    @Test
    public void mbNetVirtualCardCancelRunsToItsResultWithTheMatrixCard() throws Exception {
        View view = fromVirtualCard(R.id.eliminar_button);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "O cartão MB NET virtual foi cancelado.");
    }

    @Test
    public void mbNetVirtualCardSecurityDataShowsWithTheMatrixCard() throws Exception {
        View view = fromVirtualCard(R.id.dados_seg_button);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "Os dados de segurança do cartão estão visíveis.");
        assertTrue(TestTexts.of(view).contains("321"));
        String amount = ((TextView) shownWithId(view, R.id.mbnet_cartao_valor_value)).getText().toString();
        // The card's value must show next to the security data on the result.
        assertTrue(amount, amount.equals("150,00 EUR"));
    }

    @Test
    public void accountsShowTheBalancesAndFillTheDrawer() throws Exception {
        View view = open("PrivContas");
        // The balance appearing shows that the accounts answer has arrived.
        waitForText(view, "2.500,00");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Conta à ordem") && texts.contains("2.620,40") && texts.contains("EUR"));
        ViewGroup drawer = (ViewGroup) view.findViewById(R.id.privhome_contas_drawer);
        // The drawer fills its modules after the screen does; the movements list is the one waited
        // for.
        waitFor("the drawer's modules", () -> drawer.findViewById(R.id.list_movimentos) != null);
        waitForMessage(view, "Transferência para Maria Silva");
        texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("COMPRA SUPERMERCADO") && texts.contains("PT50003501230004567890077"));
        // The drawer opens over the account picker on a small phone: a person closes it by its handle first.
        VerticalContentDrawer opened = (VerticalContentDrawer) drawer;
        // The drawer opens over time, so the clock moves 100 ms per check until isOpen holds.
        waitFor("the drawer open", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return opened.isOpen();
        });
        press(opened.findViewById(R.id.vertical_drawer_openclosebutton));
        // Choosing the second account reloads the drawer. The expected text has line breaks
        // between its parts, so they must appear in that order as TestTexts gives them.
        choose(view.findViewById(R.id.dropdown_conta), 1);
        waitForMessage(view, "TRF POUPANCA MENSAL");
        texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Conta Poupança Caixa\n8.500,00\nEUR\nSaldo contabilístico\n8.500,00") && texts.contains("PT50003501230004567890174"));
    }

    /** The movements' filter, Outras datas: picks the start and the end day of January 2024 and searches. */
    private static String movementsFrom(View view, int from, int to, String shown) throws Exception {
        // The filter opens over the screen, so its controls are looked up from the root view.
        View window = view.getRootView();
        press(view, R.id.privcontas_movimentos_filtro_button);
        // Waiting for the label also moves the clock, so the popup finishes opening.
        waitForMessage(window, "Outras datas");
        // If the range button is hidden, the fourth child of the preset picker is tapped to show
        // it.
        if (shownWithId(window, R.id.privcontas_movimentos_filtro_intervalo_button) == null)
            press(((ViewGroup) shownWithId(window, R.id.privcontas_singlepicker)).getChildAt(3));
        press(window, R.id.privcontas_movimentos_filtro_intervalo_button);
        // pickDay fills the start day; the second range button then opens the picker for the end
        // day.
        pickDay(window, 2024, 1, from);
        press(window, R.id.privcontas_movimentos_filtro_intervalo_a_button);
        pickDay(window, 2024, 1, to);
        press(window, R.id.privcontas_movimentos_pesquisar);
        // The list is read only after a row of the new range appears, so the returned text belongs
        // to this search.
        waitForMessage(shownWithId(view, R.id.list_movimentos), shown);
        return TestTexts.of(shownWithId(view, R.id.list_movimentos));
    }

    @Test
    public void movementsSearchedByTwoRangesOfDatesListEachItsOwn() throws Exception {
        View view = open("PrivContas");
        waitForMessage(view, "COMPRA SUPERMERCADO");
        String first = movementsFrom(view, 3, 10, "CARREGAMENTO TELEMOVEL");
        // The first range must list its own days and none after its end.
        assertTrue(first, first.contains("LEVANTAMENTO MB") && first.contains("03-01-2024") && !first.contains("12-01-2024") && !first.contains("15-01-2024"));
        // A second search on the same screen must replace the list, not add to it: none of the
        // first range's days may remain.
        String second = movementsFrom(view, 12, 15, "TRF P/ MARIA SILVA");
        assertTrue(second, second.contains("TRF RECEBIDA SALARIO") && second.contains("12-01-2024") && !second.contains("10-01-2024") && !second.contains("03-01-2024"));
    }

    @Test
    public void treasuryAccountShowsItsSavingsAccountAndRules() throws Exception {
        View view = open("PrivContasGat");
        // The account number showing means the treasury answer has arrived.
        waitForText(view, "0123045678901");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("8.500,00") && texts.contains("07-03-2015") && texts.contains("1.000,00"));
    }

    @Test
    public void cardsShowTheCreditCardAndItsBalances() throws Exception {
        View view = open("PrivCartoes");
        waitForText(view, "Caixa Classic");
        waitForText(view, "25,40");
    }

    @Test
    public void prepaidCardShowsTheBalanceAndMovementsOfTheCardAndExtractChosen() throws Exception {
        View view = open("PrivCartoesCaixaBreak");
        waitForText(view, "Caixa Break 4321");
        waitForText(view, "75,50 EUR");
        waitForMessage(view, "50,00 / 12,50");
        // Switching card must change both the balance and the statement totals.
        choose(view.findViewById(R.id.dropdown_conta), 1);
        waitForText(view, "103,75 EUR");
        waitForMessage(view, "100,00 / 18,90");
        // The drawer must be fully open before its filter can be chosen.
        pt.cgd.caixadirecta.ui.VerticalContentDrawer drawer = (pt.cgd.caixadirecta.ui.VerticalContentDrawer) view.findViewById(R.id.drawer);
        waitFor("the drawer open", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return drawer.isOpen();
        });
        // The second statement must list its own movements and totals, with none from the first.
        choose(shownWithId(view, R.id.privcartoes_caixabreak_filtro), 1);
        waitForMessage(view, "COMPRA FARMACIA");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Dezembro 2023") && texts.contains("30,00 / 7,35") && !texts.contains("COMPRA LIVRARIA"));
    }

    /** On a second stand-in whose second prepaid card has its statements on the 25th, the first card's on the 20th. */
    @Test
    public void eachPrepaidCardShowsTheMovementsOfItsOwnStatement() throws Exception {
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File cards = data.resolve("private/c/scpppe.json").toFile();
        ObjectNode list = (ObjectNode) json.readTree(cards);
        // Changes "k" in the first two entries of "ed" under the second entry of "cl". The
        // movements file is moved to the same new keys, so the two files stay in step.
        ArrayNode dates = (ArrayNode) list.get("cl").get(1).get("ed");
        ((ObjectNode) dates.get(0)).put("k", "2024-01-25");
        ((ObjectNode) dates.get(1)).put("k", "2023-12-25");
        json.writeValue(cards, list);
        File movements = data.resolve("private/c/mvcpp.json").toFile();
        ObjectNode byCard = (ObjectNode) json.readTree(movements);
        ObjectNode second = (ObjectNode) byCard.get("$items").get("0123045678988").get("$items");
        // remove returns the node it takes out, and set puts that node back under the new key.
        second.set("2024-01-25", second.remove("2024-01-20"));
        second.set("2023-12-25", second.remove("2023-12-20"));
        json.writeValue(movements, byCard);
        useTheServiceWith(data);

        View view = open("PrivCartoesCaixaBreak");
        waitForText(view, "Caixa Break 4321");
        waitForMessage(view, "50,00 / 12,50");
        choose(view.findViewById(R.id.dropdown_conta), 1);
        // The second card's totals must still show with its keys now different from the first
        // card's.
        waitForMessage(view, "100,00 / 18,90");
    }

    @Test
    public void cashAdvanceRefusesAnEmptyAmountAndAWrongMatrixAnswer() throws Exception {
        View view = open("PrivCashAdvance");
        choose(view.findViewById(R.id.target_account_picker), 0);
        // Continue with no amount must show the required-field message.
        press(view, R.id.continue_button);
        waitForText(view, "Montante: Preencha este campo.");
        type(view, R.id.payment_integer_amount, "100");
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownWithId(view, R.id.operation_step2_container) != null);
        // A wrong answer must give the authentication error and leave the first digit field shown.
        confirmWithMatrix(view, "000");
        waitForText(view, "Os dados de autenticação estão errados.");
        assertTrue(shown(shownWithId(view, R.id.matriz_algarismo1)));
    }

    /** The card screen's texts, with its popups: they open over the view or the activity's content. */
    private static String screen(View view) {
        // Reads from the root view, so popups attached above the screen are included.
        return TestTexts.of(view.getRootView());
    }

    /** Opens the cards screen and, once its drawer holds the credit card's movements, the filter popup. */
    private static View cardFilter() throws Exception {
        View view = open("PrivCartoes");
        waitForMessage(view, "COMPRA SUPERMERCADO");
        // The filter opens from the picker button inside filtro_button.
        press(shownWithId(view, R.id.filtro_button).findViewById(R.id.picker_button));
        waitFor("the filter popup", () -> shownWithId(view, R.id.movimentos_tipo_movimento) != null);
        return view;
    }

    /** Picks a movement type in the filter popup and searches; the search slides the popup out first. */
    private static void search(View view, int type) throws Exception {
        ViewGroup types = (ViewGroup) shownWithId(view, R.id.movimentos_tipo_movimento);
        // A negative type leaves the current type as it is.
        if (type >= 0)
            press(types.getChildAt(type));
        press(view, R.id.button_pesquisar);
        // The popup slides out over time, so the clock moves until the types group is gone.
        waitFor("the popup closed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shownWithId(view, R.id.movimentos_tipo_movimento) == null;
        });
    }

    @Test
    public void cardAuthorisationsShowInTheirPopup() throws Exception {
        View view = open("PrivCartoes");
        waitForText(view, "Caixa Classic");
        press(view, R.id.autorizacoes_link);
        // The authorisations popup is read through the root view.
        waitFor("the authorisations", () -> screen(view).contains("HOTEL CENTRAL"));
        String texts = screen(view);
        assertTrue(texts, texts.contains("LISBOA") && texts.contains("Pendente") && texts.contains("25,40"));
    }

    @Test
    public void cardStatementOfAnotherMonthShowsItsMovements() throws Exception {
        View view = cardFilter();
        // Chooses the second entry of the card-account picker and searches with the type
        // unchanged.
        choose(shownWithId(view, R.id.movimentos_contacartao), 1);
        search(view, -1);
        waitForMessage(view, "COMPRA LIVRARIA BERTRAND");
        assertTrue(screen(view).contains("39,90"));
    }

    @Test
    public void cardSplitPaymentsListAndOpenTheirDetail() throws Exception {
        View view = cardFilter();
        // Searches with the third type entry; the detail is then opened from the first row.
        search(view, 2);
        waitForMessage(view, "Plano 12 meses TV");
        ListView list = (ListView) shownWithId(view, R.id.list_movimentos);
        pressRow(list, 0);
        // The detail counts as open once its fixed text appears.
        waitFor("the plan's detail", () -> screen(view).contains("8/12"));
        String texts = screen(view);
        assertTrue(texts, texts.contains("400,00") && texts.contains("2.074,70") && texts.contains("12,50%"));
    }

    @Test
    public void cardLowValueMovementsListAndOpenTheirDetail() throws Exception {
        View view = cardFilter();
        // Choosing the second type shows extra fields, and the test waits for one of them before
        // searching.
        press(((ViewGroup) shownWithId(view, R.id.movimentos_tipo_movimento)).getChildAt(1));
        waitForText(view, "Via Verde");
        search(view, -1);
        waitForMessage(view, "PORTAGENS VIA VERDE");
        ListView list = (ListView) shownWithId(view, R.id.list_movimentos);
        pressRow(list, 0);
        waitFor("the movements of the day", () -> screen(view).contains("PORTAGEM A1 SANTAREM"));
        assertTrue(screen(view).contains("3,10"));
    }

    /** On a second stand-in whose low-value movements give no start day: the date row takes the day picked. */
    @Test
    public void cardLowValueDateRowWithNoDayTakesTheDayPicked() throws Exception {
        Path data = copyOfTheData();
        Path answer = data.resolve("private/c/debv.json");
        // A regular expression on the raw text deletes every "dip" key, with its quoted string
        // value and any comma after it, wherever it appears in the file.
        Files.write(answer, new String(Files.readAllBytes(answer), StandardCharsets.UTF_8)
                .replaceAll("\"dip\"\\s*:\\s*\"[^\"]*\"\\s*,?", "").getBytes(StandardCharsets.UTF_8));
        useTheServiceWith(data);
        View view = cardFilter();
        press(((ViewGroup) shownWithId(view, R.id.movimentos_tipo_movimento)).getChildAt(1));
        waitForText(view, "Via Verde");
        ViewGroup form = (ViewGroup) shownWithId(view, R.id.movimentos_baixovalor);
        // The date row is the form's last child.
        View dateRow = form.getChildAt(form.getChildCount() - 1);
        press(dateRow);
        pickDay(view.getRootView(), 2024, 1, 10);
        // The row must show the picked day in the app's long date form.
        assertEquals("10 janeiro 2024", ((TextView) dateRow.findViewById(R.id.item_selected)).getText().toString());
    }

    /** The cards screen on the debit card, from a service that refuses the low-value movements' origins. */
    private static View debitCardWithoutLowValueOrigins() throws Exception {
        Path data = copyOfTheData();
        // Replaces the answer file with empty items and a "$missing" entry holding an error type
        // and message; the tests expect that message on screen.
        Files.write(data.resolve("private/c/opbv.json"), ("{\"$by\": \"path\", \"$items\": {},"
                + " \"$missing\": {\"tp\": \"Erro\", \"msg\": \"As origens dos pagamentos não estão disponíveis.\"}}").getBytes(StandardCharsets.UTF_8));
        useTheServiceWith(data);
        View view = open("PrivCartoes");
        waitForText(view, "Caixa Classic");
        // Switches to the second account and waits for one of its movements.
        choose(view.findViewById(R.id.accounts_dropdown), 1);
        waitForMessage(view, "COMPRA FARMACIA CENTRAL");
        return view;
    }

    /** Low-value movements on the debit filter: with no origins the search stays hidden, as while they load, and comes back with the other type. */
    private static void debitFilterSearchesOnlyWithTheOrigins(View view) throws Exception {
        waitFor("the filter", () -> shownWithId(view, R.id.movimentos_tipo_movimento) != null);
        ViewGroup types = (ViewGroup) shownWithId(view, R.id.movimentos_tipo_movimento);
        press(types.getChildAt(1));
        // The error must come up when the second type is chosen, and is closed with its positive
        // button.
        waitForMessage(view.getRootView(), "As origens dos pagamentos não estão disponíveis.");
        press(view.getRootView(), R.id.positive_button);
        // With the error closed, the search button stays hidden; choosing the first type brings it
        // back at once, with no wait.
        assertTrue(shownWithId(view, R.id.button_pesquisar) == null);
        press(types.getChildAt(0));
        assertTrue(shownWithId(view, R.id.button_pesquisar) != null);
    }

    @Test
    public void debitCardLowValueFilterShowsTheSearchOnlyWithItsOrigins() throws Exception {
        View view = debitCardWithoutLowValueOrigins();
        press(shownWithId(view, R.id.filtro_button).findViewById(R.id.picker_button));
        debitFilterSearchesOnlyWithTheOrigins(view);
    }

    /** On a tablet the filter stands in the cards screen's drawer. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-large-mdpi")
    public void debitCardLowValueFilterOnATabletShowsTheSearchOnlyWithItsOrigins() throws Exception {
        // The same checks with a large-screen qualifier. The filter is reached without tapping any
        // picker button, since the helper taps none.
        debitFilterSearchesOnlyWithTheOrigins(debitCardWithoutLowValueOrigins());
    }

    @Test
    public void accountsOperationsPageShowsTheScheduledOperations() throws Exception {
        View view = open("PrivContas");
        waitForMessage(view, "Transferência para Maria Silva");
        // The right toggle switches the operations page to the other list.
        press(view, R.id.selectable_toggle_right);
        // the done operations hold the same transfer: the scheduled one's count tells the list apart
        waitForMessage(view, "2/6");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Transferência para João Costa") && texts.contains("650,00") && texts.contains("01-02-2024"));
    }

    /**
     * Points the app, for one test, at a second stand-in whose accounts screen also lists a term
     * deposit (DP) with its deposits, after the current and the savings accounts.
     */
    private static void withATermDeposit() throws Exception {
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File list = data.resolve("private/cnt/dc.json").toFile();
        ObjectNode accounts = (ObjectNode) json.readTree(list);
        // Appends one entry with fixed values to the "lcnt" array, and below writes an answer file
        // named after its "key".
        accounts.withArray("lcnt").addObject().put("des", "Depósito a prazo").put("key", "0123045678977")
                .put("keySldDO", "0123045678900").put("nc", "0123 045678 977").put("tc", "DP");
        json.writeValue(list, accounts);
        // The folder may not exist in the data, so it is created before the file is written; an
        // existing one is kept.
        Files.createDirectories(data.resolve("private/cnt/dc/sm"));
        Files.write(data.resolve("private/cnt/dc/sm/0123045678977.json"), ("{\"lmov\":[],\"tcs\":\"DP\",\"pkl\":[],\"lp\":true,"
                + "\"sdpce1176\":false,\"slds\":{\"moe\":\"EUR\",\"ieur\":true,\"scnt\":1000000,\"scne\":1000000,\"sdsp\":1000000,\"sdse\":1000000},"
                + "\"lmovdpe\":[{\"dt\":\"2023-09-01 00:00:00\",\"des\":\"Depósito\",\"moe\":\"EUR\",\"mon\":1000000,\"saps\":1000000,\"tpm\":\"C\","
                + "\"dta\":\"2023-09-01 00:00:00\",\"dtij\":\"2023-09-01 00:00:00\",\"dtpv\":\"2024-09-01 00:00:00\",\"dtmb\":\"2024-09-01 00:00:00\","
                + "\"dspe\":\"Anual\",\"dsp\":\"12 meses\",\"dspr\":\"Depósito Caixa Prazo\",\"dsr\":\"Taxa fixa\",\"dst\":\"Prazo\",\"dsttc\":\"\","
                + "\"mcnt\":1000000,\"mit\":1000000,\"nsd\":1,\"tj\":250,\"msgh\":\"\",\"msgb1\":\"\",\"msgb2\":\"\"}]}").getBytes(StandardCharsets.UTF_8));
        useTheServiceWith(data);
    }

    @Test
    public void termDepositAccountListsItsDepositsAndOpensTheirDetail() throws Exception {
        withATermDeposit();
        View view = open("PrivContas");
        waitForText(view, "2.500,00");
        // The added entry is the third in the account picker, after the two accounts already in
        // the data.
        choose(view.findViewById(R.id.dropdown_conta), 2);
        waitForMessage(view, "Depósito Caixa Prazo");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("10.000,00") && texts.contains("12 meses"));
        ListView list = (ListView) shownWithId(view, R.id.list_contasprazo);
        pressRow(list, 0);
        waitFor("the deposit's detail", () -> screen(view).contains("01-09-2024"));
        texts = screen(view);
        // The detail shows the amount and the currency with no space between them.
        assertTrue(texts, texts.contains("2,500%") && texts.contains("10.000,00EUR"));
    }

    /**
     * The bank ends the session while the account's details are open to be sent: the send gets the
     * session message, and the loading that the tap showed goes.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void accountDetailsSentAfterTheSessionEndedEndTheLoading() throws Exception {
        // Works on the home straight away, with no goToView, and reaches the controls through the
        // window.
        PrivateHomeActivity home = loggedIn();
        View window = home.getWindow().getDecorView();
        waitForText(window, "2.500,00");
        press(window, R.id.enviar_dados_button);
        // Waits until the email field is shown and already filled.
        waitFor("the customer's email", () -> shownWithId(window, R.id.email_edittext) != null
                && ((EditText) shownWithId(window, R.id.email_edittext)).getText().length() > 0);
        useTheServiceWith(copyOfTheData()); // a service that knows no session
        // The send now reaches a service that knows no session.
        press(window, R.id.enviar_button);
        waitForMessage(window, "A sua sessão terminou");
        // the loading's fade-out runs as it is drawn; the app logs out on its own 6 s after the message
        View loading = home.findViewById(R.id.universal_loading);
        // Robolectric draws no frames, so the window is drawn by hand into an off-screen bitmap to
        // let the fade-out advance.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 20 rounds of 50 ms, one second in all, each with one draw; the loop stops as
        // soon as the loading is hidden.
        for (int frames = 0; frames < 20 && shown(loading); frames++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(frame);
        }
        assertFalse("the loading stays behind the session message", shown(loading));
        press(window, R.id.positive_button);
        // Pressing the positive button must start another activity.
        waitFor("the public home", () -> shadowOf(home).peekNextStartedActivity() != null);
    }

    /** Turns the screen and lets the rebuilt home's pager settle. */
    private static PrivateHomeActivity turn(PrivateHomeActivity home) {
        // The returned home replaces the old one; the old one's views are no longer used.
        PrivateHomeActivity again = turned(home);
        settle(again);
        return again;
    }

    /** Closes the detail popup shown by its control and waits for it to go. */
    private static void closeDetail(View window, int control) throws Exception {
        // The control is looked up in the wrapper's parent, because it lies outside the wrapper.
        press(((View) shownWithId(window, R.id.privcontas_movimento_datalhe_popup_wrapper).getParent()).findViewById(control));
        waitFor("the detail closed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shownWithId(window, R.id.privcontas_movimento_datalhe_popup_wrapper) == null;
        });
    }

    @Test
    public void movementDetailClosedStaysClosedWhenTheScreenTurns() throws Exception {
        View view = open("PrivContas");
        waitForMessage(view, "COMPRA SUPERMERCADO");
        pressRow((ListView) shownWithId(view, R.id.list_movimentos), 0);
        waitFor("the movement's detail", () -> shownWithId(view.getRootView(), R.id.privcontas_movimento_datalhe_popup_wrapper) != null);
        closeDetail(view.getRootView(), R.id.privcontas_movimento_back);
        PrivateHomeActivity turned = turn((PrivateHomeActivity) view.getContext());
        View window = turned.getWindow().getDecorView();
        waitForMessage(window, "COMPRA SUPERMERCADO");
        // A further second on the clock lets any delayed reopening run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen(window), shownWithId(window, R.id.privcontas_movimento_datalhe_popup_wrapper) == null);
    }

    @Test
    public void termDepositDetailClosedStaysClosedWhenTheScreenTurns() throws Exception {
        withATermDeposit();
        View view = open("PrivContas");
        waitForText(view, "2.500,00");
        choose(view.findViewById(R.id.dropdown_conta), 2);
        waitForMessage(view, "Depósito Caixa Prazo");
        // the stand-in holds no operations of the deposit: a person closes the two errors first, by Back
        waitFor("the operations' errors", () -> screen(view).split("Sem resposta para").length == 3);
        // Each Back must take the count down by one: from 3 parts to 2, then from 2 to 1.
        for (int left = 2; left > 0; left--) {
            // Copied into an effectively final local so the lambda can read it.
            int errors = left;
            ((PrivateHomeActivity) view.getContext()).onBackPressed();
            waitFor("an error closed", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return screen(view).split("Sem resposta para").length == errors;
            });
        }
        pressRow((ListView) shownWithId(view, R.id.list_contasprazo), 0);
        waitFor("the deposit's detail", () -> screen(view).contains("01-09-2024"));
        // The deposit's detail is closed by its close control; closeDetail then waits for the
        // wrapper to go.
        closeDetail(view.getRootView(), R.id.close);
        PrivateHomeActivity turned = turn((PrivateHomeActivity) view.getContext());
        View window = turned.getWindow().getDecorView();
        waitForMessage(window, "Depósito Caixa Prazo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen(window), shownWithId(window, R.id.privcontas_movimento_datalhe_popup_wrapper) == null);
    }
}
