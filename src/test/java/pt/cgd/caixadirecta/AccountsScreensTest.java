package pt.cgd.caixadirecta;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The accounts area: accounts, treasury accounts, cards, cash advance, cheques and MB NET. */
@RunWith(RobolectricTestRunner.class)
public class AccountsScreensTest extends AppTestCase {

    /**
     * Opens a screen as the side menu does (goToView) and lets the pager settle: Robolectric draws
     * no frames, so the pager's scroll, whose end loads the page, is driven by computeScroll.
     */
    private static View open(String name) throws Exception {
        PrivateHomeActivity home = loggedIn();
        home.goToView(name);
        settle(home);
        waitFor(name, () -> home.getCurrentView().getClass().getSimpleName().equals(name)
                && ((ViewGroup) home.getCurrentView()).getChildCount() > 0);
        return home.getCurrentView();
    }

    private static void settle(PrivateHomeActivity home) {
        View pager = home.findViewById(R.id.privhome_pager);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    private static void waitForText(View view, String text) throws Exception {
        waitFor("\"" + text + "\" shown", () -> TestTexts.of(view).contains(text));
    }

    /** Shown after the app's delays (step 3's message 400 ms after the scroll, the drawer's opening), so the clock is moved on. */
    private static void waitForMessage(View view, String text) throws Exception {
        waitFor("message \"" + text + "\"", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return TestTexts.of(view).contains(text);
        });
    }

    /** The shown view with that id: the steps of a flow repeat ids, and only the current step shows. */
    private static View shownView(View root, int id) {
        if (root.getId() == id && root.isShown())
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownView(((ViewGroup) root).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps the picker, once its list has loaded, and the item in the list it opens. */
    private static void choose(View picker, int index) throws Exception {
        View button = picker.findViewById(R.id.picker_button);
        waitFor("the choices", () -> {
            (button != null ? button : picker).performClick();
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
        waitFor("button " + id + " shown", () -> shownView(view, id) != null);
        shownView(view, id).performClick();
    }

    private static void type(View view, int id, String text) {
        ((EditText) shownView(view, id)).setText(text);
    }

    /** Step 2: the first confirmation asks the stand-in, which answers with the matrix challenge; then the digits. */
    private static void confirmWithMatrix(View view, String digits) throws Exception {
        press(view, R.id.continue_button);
        waitFor("the matrix coordinates", () -> shownView(view, R.id.matriz_coordenada1) != null
                && ((TextView) shownView(view, R.id.matriz_coordenada1)).getText().toString().equals("A1"));
        type(view, R.id.matriz_algarismo1, digits.substring(0, 1));
        type(view, R.id.matriz_algarismo2, digits.substring(1, 2));
        type(view, R.id.matriz_algarismo3, digits.substring(2, 3));
        press(view, R.id.continue_button);
    }

    @Test
    public void cashAdvanceRunsToItsResultWithTheMatrixCard() throws Exception {
        View view = open("PrivCashAdvance");
        choose(view.findViewById(R.id.target_account_picker), 0);
        type(view, R.id.payment_integer_amount, "100");
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownView(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "O adiantamento de 100,00 EUR foi creditado na Conta à ordem.");
    }

    @Test
    public void chequeRequestRunsToItsResultWithTheMatrixCard() throws Exception {
        View view = open("PrivChequesRequisitar");
        waitForText(view, "Livro de 10 cheques cruzados");
        choose(view.findViewById(R.id.ddlResidencia), 0);
        choose(view.findViewById(R.id.chequesTipos_picker), 0);
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownView(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "A requisição do livro de cheques foi registada.");
    }

    @Test
    public void mbNetJoinRunsToItsResultWithTheMatrixCard() throws Exception {
        View view = open("PrivMBnetAderir");
        waitForText(view, "0123045678900");
        view.findViewById(R.id.li_aceito_toggle).findViewById(R.id.toggle).performClick();
        type(view, R.id.payment_integer_amount, "500");
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownView(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "A adesão ao MB NET foi concluída.");
    }

    @Test
    public void mbNetLimitChangeRunsToItsResultWithTheMatrixCard() throws Exception {
        View view = open("PrivMBnetAlterarMax");
        waitForText(view, "0123045678900");
        type(view, R.id.payment_integer_amount, "750");
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownView(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "O montante máximo do MB NET foi alterado.");
    }

    @Test
    public void mbNetVirtualCardRunsToItsResultWithTheMatrixCard() throws Exception {
        View view = open("PrivMbnetGerarCartao");
        waitForText(view, "1000,00 EUR");
        type(view, R.id.mbnet_gerar_max_input, "50");
        type(view, R.id.mbnet_gerar_gasto_diario_input, "Compras online");
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownView(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForMessage(view, "O cartão MB NET virtual foi gerado.");
        assertTrue(TestTexts.of(view).contains("05/27"));
    }

    /** The MB NET cards screen: search the virtual cards and press a button of the first. */
    private static View fromVirtualCard(int button) throws Exception {
        View view = open("PrivMBnetConsulta");
        waitForText(view, "Cartão MB NET");
        press(view, R.id.search_button);
        press(view, button);
        PrivateHomeActivity home = (PrivateHomeActivity) view.getContext();
        waitFor("the next screen", () -> home.getCurrentView() != view);
        settle(home);
        waitFor("its step 2", () -> home.getCurrentView() != view && shownView(home.getCurrentView(), R.id.operation_step2_container) != null);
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
    }

    @Test
    public void accountsShowTheBalancesAndFillTheDrawer() throws Exception {
        View view = open("PrivContas");
        waitForText(view, "2.500,00");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Conta à ordem") && texts.contains("2.620,40") && texts.contains("EUR"));
        ViewGroup drawer = (ViewGroup) view.findViewById(R.id.privhome_contas_drawer);
        waitFor("the drawer's modules", () -> drawer.findViewById(R.id.list_movimentos) != null);
        waitForMessage(view, "Transferência para Maria Silva");
        texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("COMPRA SUPERMERCADO") && texts.contains("PT50003501230000456789005"));
    }

    @Test
    public void treasuryAccountShowsItsSavingsAccountAndRules() throws Exception {
        View view = open("PrivContasGat");
        waitForText(view, "0123045678991");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("12.000,00") && texts.contains("07-03-2015") && texts.contains("1.000,00"));
    }

    @Test
    public void cardsShowTheCreditCardAndItsBalances() throws Exception {
        View view = open("PrivCartoes");
        waitForText(view, "Caixa Classic");
        waitForText(view, "25,40");
    }

    @Test
    public void prepaidCardShowsItsBalanceAndMovements() throws Exception {
        View view = open("PrivCartoesCaixaBreak");
        waitForText(view, "Caixa Break 4321");
        waitForText(view, "75,50");
        waitForMessage(view, "COMPRA RESTAURANTE");
    }

    @Test
    public void cashAdvanceRefusesAnEmptyAmountAndAWrongMatrixAnswer() throws Exception {
        View view = open("PrivCashAdvance");
        choose(view.findViewById(R.id.target_account_picker), 0);
        press(view, R.id.continue_button);
        waitForText(view, "Montante: Preencha este campo.");
        type(view, R.id.payment_integer_amount, "100");
        press(view, R.id.continue_button);
        waitFor("step 2", () -> shownView(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "000");
        waitForText(view, "Os dados de autenticação estão errados.");
        assertTrue(shown(shownView(view, R.id.matriz_algarismo1)));
    }
}
