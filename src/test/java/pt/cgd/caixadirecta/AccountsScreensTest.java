package pt.cgd.caixadirecta;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pt.cgd.caixadirecta.ui.DropDownBox;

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
        View pager = home.findViewById(R.id.privhome_pager);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
        waitFor(name, () -> home.getCurrentView().getClass().getSimpleName().equals(name)
                && ((ViewGroup) home.getCurrentView()).getChildCount() > 0);
        return home.getCurrentView();
    }

    private static void waitForText(View view, String text) throws Exception {
        waitFor("\"" + text + "\" shown", () -> TestTexts.of(view).contains(text));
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
        waitFor("the target accounts", () -> ((DropDownBox) view.findViewById(R.id.target_account_picker)).getItemsList() != null);
        ((DropDownBox) view.findViewById(R.id.target_account_picker)).setCurrentItem(0);
        type(view, R.id.payment_integer_amount, "100");
        press(view, R.id.continue_button);
        try { waitFor("x", () -> false); } catch (AssertionError e) { System.out.println("DEBUG TEXTS\n" + TestTexts.of(view)); }
        waitFor("step 2", () -> shownView(view, R.id.operation_step2_container) != null);
        confirmWithMatrix(view, "739");
        waitForText(view, "XXX");
    }

    @Test
    public void accountsShowTheBalancesAndFillTheDrawer() throws Exception {
        View view = open("PrivContas");
        waitForText(view, "2.500,00");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Conta à ordem") && texts.contains("2.620,40") && texts.contains("EUR"));
        ViewGroup drawer = (ViewGroup) view.findViewById(R.id.privhome_contas_drawer);
        waitFor("the drawer's modules", () -> drawer.findViewById(R.id.list_movimentos) != null);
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
    public void prepaidCardShowsItsBalance() throws Exception {
        View view = open("PrivCartoesCaixaBreak");
        waitForText(view, "Caixa Break 4321");
        waitForText(view, "75,50");
    }

    @Test
    public void cashAdvanceRefusesAnEmptyAmount() throws Exception {
        View view = open("PrivCashAdvance");
        waitForText(view, "Caixa Classic");
        String before = TestTexts.of(view);
        view.findViewById(R.id.continue_button).performClick();
        waitFor("the form's error", () -> !TestTexts.of(view).equals(before));
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("app.form.error.empty.input") || texts.contains("montante"));
    }

    @Test
    public void chequeRequestOffersTheCrossedChequeBook() throws Exception {
        View view = open("PrivChequesRequisitar");
        waitForText(view, "Livro de 10 cheques cruzados");
    }

    @Test
    public void mbNetScreensShowTheAccount() throws Exception {
        for (String name : new String[] {"PrivMBnetAderir", "PrivMBnetAlterarMax", "PrivMbnetGerarCartao"})
            waitForText(open(name), "0123045678900");
    }

    @Test
    public void mbNetCardsListTheCard() throws Exception {
        waitForText(open("PrivMBnetConsulta"), "Cartão MB NET");
    }
}
