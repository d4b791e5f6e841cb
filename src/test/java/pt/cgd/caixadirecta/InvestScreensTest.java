package pt.cgd.caixadirecta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;

/**
 * The stock exchange and funds screens, opened from the side menu after a real login, against
 * the stand-in bank (stubs/bank-data/private/bls, albls, orbls, fnd).
 */
@RunWith(RobolectricTestRunner.class)
public class InvestScreensTest extends AppTestCase {

    /**
     * Lets the clock run and draws the window once, as the display would: the pager finishes its
     * page turn (and loads the new page) and charts report they are drawn.
     */
    private static void frame(PrivateHomeActivity home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        View d = home.getWindow().getDecorView();
        d.draw(new Canvas(Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a screen as its menu item does, and waits until it shows the text expected from the server. */
    private static View open(PrivateHomeActivity home, String screen, String loaded) throws Exception {
        home.goToView(screen);
        frame(home);
        frame(home);
        final View view = home.getCurrentView();
        assertEquals(screen, view.getClass().getSimpleName());
        waitUntilShown(home, view, loaded);
        return view;
    }

    private static void waitUntilShown(final PrivateHomeActivity home, final View view, final String text) throws Exception {
        waitUntilShownMatching(home, view, Pattern.quote(text));
    }

    /** Waits until the screen shows a text that the pattern finds: a registration's number of its own. */
    private static void waitUntilShownMatching(final PrivateHomeActivity home, final View view, final String pattern) throws Exception {
        waitFor("/" + pattern + "/ on " + view.getClass().getSimpleName(), () -> {
            frame(home);
            return Pattern.compile(pattern).matcher(TestTexts.of(view)).find();
        });
    }

    /**
     * Waits until the loading indicator has gone, as a person waits before typing: the form's
     * loads (balance, quote, share list) have all answered, so none lands after the typing and
     * resets it.
     */
    private static void settled(final PrivateHomeActivity home) throws Exception {
        waitFor("the loading to end", () -> {
            frame(home);
            return !shown(home.findViewById(R.id.universal_loading));
        });
    }

    /** Picks an item of a drop-down as a person does: tap it, then tap the item in its dialog. */
    private static void pick(PrivateHomeActivity home, View picker, int index) {
        press(picker);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        frame(home);
    }

    /** Taps a ToggleSwitch's button, as a person switches it on. */
    private static void switchOn(View form, int id) {
        press(form.findViewById(id).findViewById(R.id.toggle));
    }

    /** Answers the matrix card once the confirmation asks for it: the positions show, then the digits go. */
    private static void answerMatrix(PrivateHomeActivity home, View view, String digits) throws Exception {
        waitFor("the matrix positions", () -> {
            frame(home);
            View asked = shownWithId(view, R.id.matriz_coordenada1);
            return asked != null && ((android.widget.TextView) asked).getText().toString().equals("A1");
        });
        ((EditText) shownWithId(view, R.id.matriz_algarismo1)).setText(digits.substring(0, 1));
        ((EditText) shownWithId(view, R.id.matriz_algarismo2)).setText(digits.substring(1, 2));
        ((EditText) shownWithId(view, R.id.matriz_algarismo3)).setText(digits.substring(2, 3));
        press(shownWithId(view, R.id.continue_button));
    }

    /** Opens the buy screen and chooses the first share that the market offers. */
    private static View buyFormWithShare(PrivateHomeActivity home) throws Exception {
        View view = open(home, "PrivBolsaComprar", "Euronext Lisboa\nEspécie\nSelecione");
        pick(home, view.findViewById(R.id.especies_picker), 0);
        waitUntilShown(home, view, "PTGAL0AM0009");
        settled(home);
        return view;
    }

    /** Points the app, for one test, at a second stand-in whose answer in that file the change edits. */
    private static void withTheAnswer(String file, Consumer<ObjectNode> change) throws Exception {
        Path data = copyOfTheData();
        File answer = data.resolve(file).toFile();
        ObjectMapper json = new ObjectMapper();
        ObjectNode root = (ObjectNode) json.readTree(answer);
        change.accept(root);
        json.writeValue(answer, root);
        useTheServiceWith(data);
    }

    @Test
    public void quotesListTheSharesOfTheChosenKind() throws Exception {
        View view = open(loggedIn(), "PrivBolsaCotacoesListar", "GALP ENERGIA-NOM");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("15,230\nEUR\n1,25\n%\n15-01-2024 17:30"));
        assertTrue(texts, texts.contains("Acções\nEm carteira"));
        assertEquals(3, ((ListView) view.findViewById(R.id.cotacoes_lista).findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void portfolioShowsTheInvestorProfileAndValuationByKind() throws Exception {
        View view = open(loggedIn(), "PrivBolsaCarteiraListar", "Perfil Moderado");
        waitUntilShown((PrivateHomeActivity) view.getContext(), view, "Acções\n2.490,50");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Questionário respondido em 12-06-2023"));
        assertTrue(texts, texts.contains("Valorização disponível\n4.024,44\nValorização total\n4.024,44"));
        assertTrue(texts, texts.contains("Conta à ordem\nMaria Silva"));
    }

    @Test
    public void portfolioDrillsDownFromKindToMarketToShareDetail() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivBolsaCarteiraListar", "Acções\n2.490,50");
        // the share's detail shows its purchase values only once the service has turned them on
        waitFor("the purchase values turned on", () -> SessionCache.isNFuncionalidadeConsCarteiraOn);
        // a kind's legend opens its charts per market, whose legends are the shares
        pressRow((ListView) view.findViewById(R.id.privhome_posicaoglobal_activos_lista_legendas), 0);
        waitUntilShown(home, view, "Todos\nGALP ENERGIA-NOM\n1.523,00\nEUR\nEDP\n967,50\nEUR\nAcções - Euronext Lisboa");
        // position 0 is "Todos"; a share's legend opens its detail
        pressRow((ListView) view.findViewById(R.id.privhome_posicaoglobal_activos_lista_legendas), 1);
        View window = home.getWindow().getDecorView();
        waitUntilShown(home, window, "Cotação\n15,2300 EUR\nMais/menos-valias\n20,00 EUR");
        String texts = TestTexts.of(window);
        assertTrue(texts, texts.contains("Data\n2024-01-15\nQuantidade disponível\n100"));
        assertTrue(texts, texts.contains("Valor médio de aquisição\n15,03 EUR"));
        assertTrue(texts, texts.contains("Valorização\n1.523,00 EUR"));
    }

    @Test
    public void ordersListShowsThePendingOrdersOfTheAccount() throws Exception {
        View view = open(loggedIn(), "PrivBolsaOrdemListar", "GALP ENERGIA-NOM");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("GALP ENERGIA-NOM\n15,100\nEUR\nCompra\nPendente\nQuantidade pedida\n50"));
        assertTrue(texts, texts.contains("EDP\n3,950\nEUR\nVenda\nPendente\nQuantidade pedida\n100"));
        assertTrue(texts, texts.contains("Pendentes"));
    }

    @Test
    public void alertsListShowsShareAndIndexAlertsWithTheirChannels() throws Exception {
        View view = open(loggedIn(), "PrivBolsaAlertaListar", "GALP ENERGIA-NOM");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("GALP ENERGIA-NOM\nEuronext Lisboa\n15,23\nEUR\n16,00\nEUR\n31-03-2024\nSMS, E-mail"));
        // an index alert is named as such, and its values are points, not euros
        assertTrue(texts, texts.contains("Índice PSI 20\nEuronext Lisboa\n1,20\n%\n2,50\n%\n30-04-2024\nCaixa de correio"));
    }

    @Test
    public void alertOfAShareWhoseQuoteFellShowsTheWholeQuote() throws Exception {
        withTheAnswer("private/albls/lal.json", alerts -> ((ObjectNode) alerts.get("lstnot").get(0)).put("var", -125));
        View view = open(loggedIn(), "PrivBolsaAlertaListar", "GALP ENERGIA-NOM");
        // the colour tells the fall; the quote keeps all its digits
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("GALP ENERGIA-NOM\nEuronext Lisboa\n15,23\nEUR\n16,00"));
    }

    @Test
    public void shareAlertIsCreatedFromTheAlertsList() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivBolsaAlertaListar", "GALP ENERGIA-NOM");
        press(shownWithId(view, R.id.criar_alerta_button));
        frame(home);
        View popup = ofClass(home.getWindow().getDecorView(), pt.cgd.caixadirecta.views.PrivBolsaAlertaCriar.class);
        // the first kind, market and share are chosen as the data arrive; the share's quote shows
        waitUntilShown(home, popup, "Acções\nMercado\nEuronext Lisboa\nEspécie\nGALP ENERGIA-NOM\nCotação\n15,230\nEUR\n a 15-01-2024 às 17:30");
        settled(home);
        assertTrue(TestTexts.of(popup).contains("Email: maria.silva@example.pt"));
        ((EditText) popup.findViewById(R.id.limite_integer_amount)).setText("16");
        press(popup.findViewById(R.id.continue_button));
        waitUntilShown(home, home.getWindow().getDecorView(), "O alerta foi criado com sucesso.");
    }

    @Test
    public void alertIsDeletedFromTheAlertsListAfterConfirming() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivBolsaAlertaListar", "GALP ENERGIA-NOM");
        press(shownWithId(view, R.id.alerta_eliminar_button));
        View window = home.getWindow().getDecorView();
        waitUntilShown(home, window, "Pretende eliminar o alerta de GALP ENERGIA-NOM?");
        press(shownWithId(window, R.id.positive_button));
        waitUntilShown(home, window, "O alerta foi eliminado.");
    }

    @Test
    public void buyOrderWithCreditIsSimulatedConfirmedAndExecuted() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = buyFormWithShare(home);
        assertTrue(TestTexts.of(view).contains("GALP ENERGIA-NOM\nCotação\n15,230 EUR"));
        switchOn(view, R.id.continuar_deveres_toggle);
        switchOn(view, R.id.recurso_credito_toggle);
        frame(home);
        assertTrue(TestTexts.of(view), TestTexts.of(view).contains("Conta de crédito\nConta corrente caucionada"));
        pick(home, shownWithId(view, R.id.credit_account_picker).findViewById(R.id.picker_button), 0);
        ((EditText) view.findViewById(R.id.accoes_quantidade)).setText("20");
        ((EditText) view.findViewById(R.id.limite_integer_amount)).setText("15");
        ((EditText) view.findViewById(R.id.limite_decimal_amount)).setText("200");
        press(shownWithId(view, R.id.continue_button));
        waitUntilShown(home, view, "Valor total");
        String simulated = TestTexts.of(view);
        assertTrue(simulated, simulated.contains("20\nÚltima cotação\n15,230 EUR (2024-01-15 17:30:00)"));
        // gross = 20 × 15,200, half of it financed by the credit of the account sent
        assertTrue(simulated, simulated.contains("N.º do crédito associado\n4570012398\nFator de financiamento\n50,00 %\nMontante financiado\n152,00 EUR"));
        assertTrue(simulated, simulated.contains("304,00 EUR\nComissão\n5,00 EUR"));
        press(shownWithId(view, R.id.continue_button));
        answerMatrix(home, view, "123");
        waitUntilShown(home, home.getWindow().getDecorView(), "Os dados de autenticação estão errados.");
        answerMatrix(home, view, "739");
        // and the order registers with the credit account that the execution carried
        waitUntilShownMatching(home, view, "A sua ordem com recurso a crédito na conta 0123 045678 970 foi registada com o número 7001\\d\\d\\.");
    }

    @Test
    public void buyFormRefusesAMissingQuantityAndMissingShare() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivBolsaComprar", "Euronext Lisboa\nEspécie\nSelecione");
        switchOn(view, R.id.continuar_deveres_toggle);
        press(shownWithId(view, R.id.continue_button));
        frame(home);
        assertTrue(TestTexts.of(view).contains("Selecione uma espécie."));

        pick(home, view.findViewById(R.id.especies_picker), 0);
        waitUntilShown(home, view, "PTGAL0AM0009");
        ((EditText) view.findViewById(R.id.limite_integer_amount)).setText("15");
        press(shownWithId(view, R.id.continue_button));
        frame(home);
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Indique a quantidade."));
        assertFalse(texts, texts.contains("Valor total"));
    }

    @Test
    public void sellOrderIsSimulatedConfirmedAndExecuted() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivBolsaVender", "Euronext Lisboa\nEspécie\nSelecione");
        // the balance comes from requests of its own, beside the markets': a person waits for it too
        waitUntilShown(home, view, "Saldo disponível\n2.500,00");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Conta à ordem\nMaria Silva\nPerfil Moderado"));
        assertTrue(texts, texts.contains("2.500,00"));
        pick(home, view.findViewById(R.id.especies_picker), 0);
        waitUntilShown(home, view, "Ações disponíveis\n100");
        settled(home);
        ((EditText) view.findViewById(R.id.accoes_quantidade)).setText("60");
        ((EditText) view.findViewById(R.id.limite_integer_amount)).setText("15");
        ((EditText) view.findViewById(R.id.limite_decimal_amount)).setText("500");
        press(shownWithId(view, R.id.continue_button));
        waitUntilShown(home, view, "Preço limite\n15,500 EUR");
        // gross = 60 × 15,500; the sale's total is the gross less commission and stamp duty
        String simulated = TestTexts.of(view);
        assertTrue(simulated, simulated.contains("930,00 EUR\nComissão\n5,00 EUR"));
        assertTrue(simulated, simulated.contains("924,80 EUR"));
        press(shownWithId(view, R.id.continue_button));
        answerMatrix(home, view, "739");
        waitUntilShownMatching(home, view, "A sua ordem foi registada com o número 7001\\d\\d\\.");
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown())
            found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), id, found);
    }

    private static View ofClass(View view, Class<?> type) {
        if (type.isInstance(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = ofClass(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Fills one order in its popup (opened by its picker on the chained-orders step) and closes it. */
    private static void fillChainedOrder(PrivateHomeActivity home, View step, int picker, String quantity, String limit) throws Exception {
        press(shownWithId(step, picker));
        View window = home.getWindow().getDecorView();
        View popup = ofClass(window, pt.cgd.caixadirecta.popups.OrdensCasadasPopUp.class);
        waitUntilShown(home, popup, "Euronext Lisboa\nEspécie\nSelecione");
        settled(home);
        pick(home, popup.findViewById(R.id.especies_picker), 0);
        waitUntilShown(home, popup, "PTGAL0AM0009");
        settled(home);
        ((EditText) popup.findViewById(R.id.accoes_quantidade)).setText(quantity);
        ((EditText) popup.findViewById(R.id.limite_integer_amount)).setText(limit);
        press(popup.findViewById(R.id.back));
        frame(home);
        frame(home);
    }

    @Test
    public void chainedOrdersAreSimulatedConfirmedAndExecuted() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivBolsaOrdensCasadas", "Perfil Moderado");
        settled(home);
        fillChainedOrder(home, view, R.id.ordens_encad_picker1, "20", "15");
        fillChainedOrder(home, view, R.id.ordens_encad_picker2, "20", "16");
        press(shownWithId(view, R.id.continue_button));
        waitUntilShown(home, view, "Valor total");
        String simulated = TestTexts.of(view);
        assertTrue(simulated, simulated.contains("Quantidade\n20\nPreço limite\n15,000 EUR\nValidade\n15-01-2024\nValor ilíquido\n300,00 EUR"));
        assertTrue(simulated, simulated.contains("Preço limite\n16,000 EUR"));
        assertTrue(simulated, simulated.contains("Valor total\n325,20 EUR"));
        assertTrue(simulated, simulated.contains("Conta\n0123 045678 900\nTitular\nMaria Silva"));
        // the limits are within 10% of the quote: no variation alert
        assertFalse(simulated, TestTexts.of(home.getWindow().getDecorView()).contains("afasta-se"));
        settled(home);
        press(shownWithId(view, R.id.continue_button));
        answerMatrix(home, view, "739");
        waitUntilShownMatching(home, view, "As suas ordens foram registadas com os números (7001\\d\\d) e (?!\\1)7001\\d\\d\\.");
    }

    @Test
    public void chainedOrdersRefuseAMissingOrderAndAMissingQuantity() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivBolsaOrdensCasadas", "Perfil Moderado");
        settled(home);
        press(shownWithId(view, R.id.continue_button));
        frame(home);
        assertTrue(TestTexts.of(view).contains("Selecione uma espécie."));

        fillChainedOrder(home, view, R.id.ordens_encad_picker1, "", "15");
        fillChainedOrder(home, view, R.id.ordens_encad_picker2, "20", "16");
        press(shownWithId(view, R.id.continue_button));
        frame(home);
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Indique a quantidade."));
        assertFalse(texts, texts.contains("Selecione uma espécie."));
        assertFalse(texts, texts.contains("Valor total"));
    }

    @Test
    public void brokerageIsActivatedOnceTheTermsAreAccepted() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivBolsaActivarCorretagem", "5,00");
        assertTrue(TestTexts.of(view).contains("Conta à ordem\nData de ativação\n15-01-2024\nMensalidade\n5,00"));
        switchOn(view, R.id.li_aceito_toggle);
        press(shownWithId(view, R.id.continue_button));
        waitUntilShown(home, view, "Estado\nInativo");
        press(shownWithId(view, R.id.continue_button));
        answerMatrix(home, view, "739");
        waitUntilShown(home, view, "O serviço de corretagem foi ativado com sucesso.");
        assertTrue(TestTexts.of(view).contains("Estado\nAtivo"));
    }

    @Test
    public void fundQuotesListTheFundsOfEveryFamily() throws Exception {
        View view = open(loggedIn(), "PrivFundosCotacoesListar", "Caixagest Obrigações");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Cotações de 15-01-2024"));
        assertTrue(texts, texts.contains("Caixagest Obrigações\n7,6543\nEUR\nFundos de Obrigações"));
        assertTrue(texts, texts.contains("Caixagest Acções Europa\n9,8765\nEUR\nFundos de Acções"));
    }

    /** Opens a fund operation and picks the first fund that the stand-in lists for the account. */
    private static View fundFormWithFund(PrivateHomeActivity home, String screen) throws Exception {
        View view = open(home, screen, "Questionário respondido em 12-06-2023\nSelecione");
        settled(home);
        pick(home, view.findViewById(R.id.fundo_picker), 0);
        waitUntilShown(home, view, "Caixagest Obrigações");
        waitUntilShown(home, view, "7,6543\nEUR\nData da cotação\n15-01-2024");
        return view;
    }

    @Test
    public void fundSubscriptionIsSimulatedConfirmedAndExecuted() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = fundFormWithFund(home, "PrivFundosSubscrever");
        ((EditText) view.findViewById(R.id.montante_integer_amount)).setText("750");
        ((EditText) view.findViewById(R.id.email)).setText("maria@example.pt");
        switchOn(view, R.id.li_aceito_toggle);
        press(shownWithId(view, R.id.continue_button));
        waitUntilShown(home, view, "Data de liquidação\n17-01-2024");
        String simulated = TestTexts.of(view);
        assertTrue(simulated, simulated.contains("Fundo\nCaixagest Obrigações\nMontante\n750,00 EUR"));
        assertTrue(simulated, simulated.contains("Comissão de subscrição\n7,50 EUR\nImposto do selo\n0,30 EUR\nValor líquido\n757,80 EUR"));
        press(shownWithId(view, R.id.continue_button));
        answerMatrix(home, view, "739");
        waitUntilShownMatching(home, view, "A sua subscrição foi registada com o número 8002\\d\\d\\.");
        assertTrue(TestTexts.of(view).contains("Montante\n750,00 EUR"));
    }

    @Test
    public void fundSubscriptionRefusesAMissingAmountAndEmail() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = fundFormWithFund(home, "PrivFundosSubscrever");
        switchOn(view, R.id.li_aceito_toggle);
        press(shownWithId(view, R.id.continue_button));
        frame(home);
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Indique o montante."));
        assertTrue(texts, texts.contains("Email: Indique o email."));
        assertFalse(texts, texts.contains("Data de liquidação"));
    }

    @Test
    public void fundRedemptionIsSimulatedConfirmedAndExecuted() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = fundFormWithFund(home, "PrivFundosResgatar");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Conta à ordem\nMaria Silva"));
        ((EditText) view.findViewById(R.id.montante_integer_amount)).setText("250");
        press(shownWithId(view, R.id.continue_button));
        waitUntilShown(home, view, "Comissão de resgate\n5,00 EUR");
        assertTrue(TestTexts.of(view), TestTexts.of(view).contains("250,00 EUR"));
        assertTrue(TestTexts.of(view), TestTexts.of(view).contains("244,80 EUR"));
        press(shownWithId(view, R.id.continue_button));
        answerMatrix(home, view, "739");
        waitUntilShownMatching(home, view, "O seu resgate foi registado com o número 8002\\d\\d\\.");
    }

    /**
     * On a second stand-in that tells the units held of the first fund only: the second fund,
     * picked after the first, shows none of the first fund's units.
     */
    @Test
    public void fundRedemptionShowsNoUnitsOfTheFundBeforeWhenTheirRequestFails() throws Exception {
        withTheAnswer("private/fnd/upde.json", units -> ((ObjectNode) units.get("$items")).remove("3002/*"));
        PrivateHomeActivity home = loggedIn();
        View view = fundFormWithFund(home, "PrivFundosResgatar");
        waitUntilShown(home, view, "Caixagest Obrigações\nUP disponíveis\n100.00000000");
        settled(home);
        pick(home, view.findViewById(R.id.fundo_picker), 1);
        waitUntilShown(home, view, "A quantidade indicada é superior às unidades de participação disponíveis.");
        String texts = TestTexts.of(view);
        assertTrue(texts, texts.contains("Caixagest Rendimento\nUP disponíveis\n"));
        assertFalse(texts, texts.contains("UP disponíveis\n100.00000000"));
    }

    /**
     * The other app sends the customer to subscribe its second fund, the funds app's link that
     * names the fund by its ISIN: the form opens with that fund chosen.
     */
    @Test
    public void fundSubscriptionFromTheFundsAppOpensWithTheFundItNames() throws Exception {
        fundsAppLinkOpensTheFundItNames();
    }

    /**
     * The same link on a slow line: the investor profile answers after the fund list, and the list
     * it loads again restarts the search for the linked fund, which still ends on that fund.
     */
    @Test
    public void fundSubscriptionFromTheFundsAppFindsTheFundWhenTheProfileAnswersLate() throws Exception {
        String service = System.getProperty("caixadirecta.url");
        HttpServer slowLine = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slowLine.setExecutor(Executors.newCachedThreadPool());
        slowLine.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            try {
                Thread.sleep(path.contains("bls/dmif") ? 1500 : path.contains("fnd/dcef") ? 1000 : 0);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            HttpURLConnection relay = (HttpURLConnection) new URL(service + path).openConnection();
            relay.setRequestMethod(exchange.getRequestMethod());
            exchange.getRequestHeaders().forEach((name, values) -> {
                if (!name.equalsIgnoreCase("Host") && !name.equalsIgnoreCase("Content-Length"))
                    values.forEach(value -> relay.addRequestProperty(name, value));
            });
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (body.length > 0) {
                relay.setDoOutput(true);
                relay.getOutputStream().write(body);
            }
            int status = relay.getResponseCode();
            relay.getHeaderFields().forEach((name, values) -> {
                if (name != null && !name.equalsIgnoreCase("Transfer-Encoding") && !name.equalsIgnoreCase("Content-Length"))
                    exchange.getResponseHeaders().put(name, values);
            });
            InputStream answered = status < 400 ? relay.getInputStream() : relay.getErrorStream();
            byte[] answer = answered == null ? new byte[0] : answered.readAllBytes();
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        slowLine.start();
        System.setProperty("caixadirecta.url", "http://127.0.0.1:" + slowLine.getAddress().getPort());
        try {
            fundsAppLinkOpensTheFundItNames();
        } finally {
            System.setProperty("caixadirecta.url", service);
            slowLine.stop(0);
        }
    }

    private static void fundsAppLinkOpensTheFundItNames() throws Exception {
        PublicHomeActivity start = startApp(new Intent(Intent.ACTION_VIEW,
                Uri.parse("caixadirectaredirectapp://fundosubscri/PTYCXSHM0002(HARMONIZED_FIRST)")));
        login(start, CONTRACT, PIN);
        waitFor("the private home to be started", () -> shadowOf(start).peekNextStartedActivity() != null);
        try {
            PrivateHomeActivity home = Robolectric.buildActivity(PrivateHomeActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
            frame(home);
            View view = home.getCurrentView();
            assertEquals("PrivFundosSubscrever", view.getClass().getSimpleName());
            waitUntilShown(home, view, "Caixagest Rendimento\nCotação\n5,1234\nEUR");
            settled(home);
            assertTrue(TestTexts.of(view), TestTexts.of(view).contains("Caixagest Rendimento\nCotação\n5,1234\nEUR"));
        } finally {
            // the app keeps the link's category and kind for the whole run: the next tests start without them
            SessionCache.setRedirectViewItemFundoCat(null);
            SessionCache.setRedirectViewItemFundoTipoSub(null);
        }
    }

    /**
     * On a second stand-in that has no quotes of the second fund: picking it tells so, and the
     * loading ends, so the form can be used again.
     */
    @Test
    public void fundRedemptionEndsTheLoadingWhenTheFundsQuotesFail() throws Exception {
        withTheAnswer("private/fnd/dcef.json", quotes -> ((ObjectNode) quotes.get("$items")).remove("3002"));
        PrivateHomeActivity home = loggedIn();
        View view = fundFormWithFund(home, "PrivFundosResgatar");
        settled(home);
        pick(home, view.findViewById(R.id.fundo_picker), 1);
        View window = home.getWindow().getDecorView();
        waitUntilShown(home, window, "Sem resposta para /apps/r/fnd/dcef/3002");
        press(shownWithId(window, R.id.positive_button));
        settled(home);
    }

    /**
     * On a second stand-in whose subscription asks for the duty of information, and that has no
     * quotes of the first fund: picking it tells so, and the loading ends.
     */
    @Test
    public void fundSubscriptionEndsTheLoadingWhenTheFundsQuotesFail() throws Exception {
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File screen = data.resolve("private/fnd/desf.json").toFile();
        ObjectNode desf = (ObjectNode) json.readTree(screen);
        desf.put("flgdeveresinfo", true);
        json.writeValue(screen, desf);
        File quotes = data.resolve("private/fnd/dcef.json").toFile();
        ObjectNode dcef = (ObjectNode) json.readTree(quotes);
        ((ObjectNode) dcef.get("$items")).remove("3001");
        json.writeValue(quotes, dcef);
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivFundosSubscrever", "Questionário respondido em 12-06-2023\nSelecione");
        settled(home);
        pick(home, view.findViewById(R.id.fundo_picker), 0);
        View window = home.getWindow().getDecorView();
        waitUntilShown(home, window, "Sem resposta para /apps/r/fnd/dcef/3001");
        press(shownWithId(window, R.id.positive_button));
        settled(home);
    }

    /**
     * On a second stand-in that can't tell the investor profile: the form says so, and its funds
     * still load.
     */
    @Test
    public void fundSubscriptionListsTheFundsWhenTheInvestorProfileFails() throws Exception {
        Path data = copyOfTheData();
        data.resolve("private/bls/dmif.json").toFile().delete();
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        home.goToView("PrivFundosSubscrever");
        View window = home.getWindow().getDecorView();
        waitUntilShown(home, window, "Sem resposta para /apps/r/bls/dmif");
        press(shownWithId(window, R.id.positive_button));
        settled(home);
        View view = home.getCurrentView();
        pick(home, view.findViewById(R.id.fundo_picker), 0);
        waitUntilShown(home, view, "Caixagest Obrigações\nCotação\n7,6543");
    }

    /**
     * On a second stand-in that offers, for a reinforcement, only the fund the customer can add
     * to: the subscription's reinforcement option lists that fund, not the funds to redeem.
     */
    @Test
    public void fundReinforcementListsTheFundsToReinforce() throws Exception {
        withTheAnswer("private/fnd/lesc.json", funds -> {
            ObjectNode all = funds.deepCopy(), held = funds.deepCopy();
            ((ArrayNode) held.get("le")).remove(0);
            funds.removeAll();
            funds.put("$by", "st");
            ObjectNode byType = funds.putObject("$items");
            byType.set("FIRST", all);
            byType.set("REINFORCEMENT", held);
            byType.set("RESGATE", all.deepCopy());
        });
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivFundosSubscrever", "Questionário respondido em 12-06-2023\nSelecione");
        settled(home);
        press(((ViewGroup) view.findViewById(R.id.operacao_tipo)).getChildAt(1));
        settled(home);
        pick(home, view.findViewById(R.id.fundo_picker), 0);
        waitUntilShown(home, view, "Caixagest Rendimento\nCotação");
    }

    /**
     * Opens the orders list and presses a button (Alterar or Anular) of its order at that
     * position, as a person does: the row's own button, on the screen.
     */
    private static View orderAction(PrivateHomeActivity home, int button, int position, String screen) throws Exception {
        View list = open(home, "PrivBolsaOrdemListar", "GALP ENERGIA-NOM");
        List<View> buttons = new ArrayList<View>();
        collect(((ListView) list.findViewById(R.id.list)).getChildAt(position), button, buttons);
        View pressed = buttons.get(0);
        int[] at = new int[2];
        pressed.getLocationOnScreen(at);
        assertTrue("the button lies at x=" + at[0], pressed.getWidth() > 0 && at[0] >= 0
                && at[0] + pressed.getWidth() <= home.getWindow().getDecorView().getWidth());
        press(pressed);
        waitFor(screen, () -> {
            frame(home);
            return home.getCurrentView().getClass().getSimpleName().equals(screen);
        });
        return home.getCurrentView();
    }

    @Test
    public void pendingOrderIsEditedFromTheOrdersList() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = orderAction(home, R.id.ordem_editar_button, 0, "PrivBolsaOrdemAlterar");
        waitUntilShown(home, view, "GALP ENERGIA-NOM\nCotação\n15,230 EUR");
        ((EditText) view.findViewById(R.id.accoes_quantidade)).setText("30");
        ((EditText) view.findViewById(R.id.limite_integer_amount)).setText("15");
        ((EditText) view.findViewById(R.id.limite_decimal_amount)).setText("050");
        press(shownWithId(view, R.id.continue_button));
        // the form itself reads "Quantidade 30": wait for the simulation's own figures
        waitUntilShown(home, view, "Preço limite\n15,050 EUR\nValidade\n31-01-2024");
        String simulated = TestTexts.of(view);
        assertTrue(simulated, simulated.contains("Quantidade\n30"));
        assertTrue(simulated, simulated.contains("451,50 EUR"));
        press(shownWithId(view, R.id.continue_button));
        answerMatrix(home, view, "739");
        waitUntilShown(home, view, "A alteração da ordem 700101 foi registada.");
    }

    @Test
    public void pendingOrderIsCancelledFromTheOrdersList() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = orderAction(home, R.id.ordem_eliminar_button, 1, "PrivBolsaOrdemCancelar");
        waitUntilShown(home, view, "Número da ordem\n700102");
        assertTrue(TestTexts.of(view).contains("Data de validade\n31-01-2024"));
        press(shownWithId(view, R.id.continue_button));
        answerMatrix(home, view, "739");
        waitUntilShown(home, view, "O pedido de anulação da ordem 700102 foi registado.");
    }

    @Test
    public void orderDetailShowsEachChargeWithItsOwnRate() throws Exception {
        withTheAnswer("private/orbls/glob.json", orders -> {
            ArrayNode charges = ((ObjectNode) orders.get("lob").get(0)).putArray("el");
            charges.addObject().put("te", "Comissão").put("mm", 500).put("cmo", "EUR").put("tx", 25000);
            charges.addObject().put("te", "Imposto do selo").put("mm", 20).put("cmo", "EUR").put("tx", 400000);
        });
        PrivateHomeActivity home = loggedIn();
        View list = open(home, "PrivBolsaOrdemListar", "GALP ENERGIA-NOM");
        press(((ListView) list.findViewById(R.id.list)).getChildAt(0));
        View window = home.getWindow().getDecorView();
        waitUntilShown(home, window, "Comissão (0.25%)\n5,00 EUR");
        assertTrue(TestTexts.of(window), TestTexts.of(window).contains("Imposto (4.0%)\n0,20 EUR"));
    }

    /**
     * Waits until the quotes list has had its indices' answer and the searches that it starts: the
     * index it picks searches again under the task id that a share's quote popup also uses, so a
     * search still to come cancels the popup's own request, and its answer lays the list out anew.
     */
    private static void quotesAnswered(final PrivateHomeActivity home) throws Exception {
        waitFor("the quotes list's indices and searches answered", () -> {
            frame(home);
            return !ViewTaskManager.mTasks.containsKey(ViewTaskManager.ViewTaskManagerEnum.AlertaIndicesTask)
                    && !ViewTaskManager.mTasks.containsKey(ViewTaskManager.ViewTaskManagerEnum.BolsaConsultaCotacoesTask)
                    && !ViewTaskManager.mTasks.containsKey(ViewTaskManager.ViewTaskManagerEnum.BolsaCotacoesListarSubidasDescidasTask);
        });
    }

    @Test
    public void quoteDetailPopupShowsTheShareFigures() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivBolsaCotacoesListar", "GALP ENERGIA-NOM");
        // the row is tapped once the list's searches have answered, or one cancels the popup's request
        quotesAnswered(home);
        // the list's rows are laid out anew as the quotes arrive: a person waits until the list
        // stands still, then taps the row that it shows
        settled(home);
        ListView quotes = (ListView) view.findViewById(R.id.cotacoes_lista).findViewById(R.id.list);
        waitAsAFingerDoes(quotes);
        press(quotes.getChildAt(0));
        View window = home.getWindow().getDecorView();
        waitUntilShown(home, window, "Compra\n15,228 EUR");
        String texts = TestTexts.of(window);
        assertTrue(texts, texts.contains("Venda\n15,232 EUR\nMáximo\n15,260 EUR\nAbertura\n15,210 EUR"));
    }

    @Test
    public void depthShowsABookWithFewerSellOffersThanBuyOffers() throws Exception {
        withTheAnswer("private/bls/cprfif.json", books -> {
            ArrayNode sells = (ArrayNode) books.get("$items").get("2001").get("lmov");
            while (sells.size() > 3)
                sells.remove(sells.size() - 1);
        });
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivBolsaCotacoesListar", "GALP ENERGIA-NOM");
        // the row is tapped once the list's searches have answered, or one cancels the popup's request
        quotesAnswered(home);
        settled(home);
        ListView quotes = (ListView) view.findViewById(R.id.cotacoes_lista).findViewById(R.id.list);
        waitAsAFingerDoes(quotes);
        press(quotes.getChildAt(0));
        View window = home.getWindow().getDecorView();
        waitUntilShown(home, window, "Compra\n15,228 EUR");
        settled(home);
        press(shownWithId(window, R.id.popup_profundidade_button));
        // the last two rows show the buy side alone
        waitUntilShown(home, window, "15,240\n3100\n7\n15,215\n560\n3\n15,210\n1720\n8\n");
    }

    /**
     * The funds' quotes tell that the funds have an information document: the detail opened from
     * the list offers it, and still offers it once the screen turns and the list opens it again.
     */
    @Test
    public void fundQuoteDetailKeepsTheInformationDocumentWhenTheScreenTurns() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivFundosCotacoesListar", "Caixagest Obrigações");
        settled(home);
        ListView funds = (ListView) view.findViewById(R.id.cotacoes_lista).findViewById(R.id.list);
        waitAsAFingerDoes(funds);
        press(funds.getChildAt(0));
        waitFor("the fund's detail", () -> {
            frame(home);
            return shownWithId(home.getWindow().getDecorView(), R.id.fundo_tipo_texto) != null;
        });
        assertTrue(shownWithId(home.getWindow().getDecorView(), R.id.documento_ifi_button) != null);
        // the system builds the home again from the state that its screen kept
        PrivateHomeActivity again = turned(home);
        frame(again);
        View window = again.getWindow().getDecorView();
        waitFor("the fund's detail again", () -> {
            frame(again);
            return shownWithId(window, R.id.fundo_tipo_texto) != null;
        });
        assertTrue(TestTexts.of(window), shownWithId(window, R.id.documento_ifi_button) != null);
    }
}
