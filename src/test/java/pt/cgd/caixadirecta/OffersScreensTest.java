/*
 * Robolectric tests that log in to the private home, move its pager to a screen by name, and check
 * the global position, savings plan, credit, offers, simulator and product showcase screens
 * against the answers the service serves. The helpers at the top drive the paused main looper by
 * hand. `open` asks the home for a screen, `settle` moves the clock and the pager's scroll so the
 * page loads, and `tap` presses the first shown view with an id and then lets a second pass. Many
 * tests first copy the service data, edit one JSON answer with Jackson or overwrite it with a
 * refusal, and point the service at that copy before logging in. Multi-step flows go form,
 * confirmation, matrix card, result, and each step is gated by a `waitFor` on text or visibility.
 */
package pt.cgd.caixadirecta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OffersScreensTest extends AppTestCase {

    /** Opens a screen as the side menu does; the pager loads it once its scroll has settled. */
    private static View open(PrivateHomeActivity home, String name) throws Exception {
        // `goToView` only starts the pager's move; the page is not current until `settle` has run
        // the scroll to its end.
        home.goToView(name);
        settle(home);
        // Read after settling, so this is the page the pager landed on, not the one it left.
        View view = home.getCurrentView();
        // Compares the simple class name, so a screen reached by a different route still passes as
        // long as it is the same view class.
        assertEquals(name, view.getClass().getSimpleName());
        return view;
    }

    /** Runs the pager's page scroll to its end, as the frames of a device would. */
    private static void settle(PrivateHomeActivity home) {
        // Robolectric's main looper is paused, so nothing posted runs until the clock is moved;
        // one second covers the delayed steps the pager posts while it scrolls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = (ViewPager) home.findViewById(R.id.privhome_pager);
        // Each `computeScroll` advances the pager's scroller by the time that has passed. After
        // the second's jump, the first call reaches the scroll's end and the second lets the pager
        // act on a scroller that has finished, which is when it settles on the new page.
        pager.computeScroll();
        pager.computeScroll();
        // Runs, at the current clock, whatever the finished scroll posted, such as loading the
        // page that became current.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Draws a view as a frame of the device would (the ring charts fill their legends once drawn). */
    private static void draw(View view) {
        // A view that was never laid out has width or height 0, and `createBitmap` throws on a
        // zero size. Taking at least 100 on each side keeps the draw possible; for example a 0 by
        // 0 chart is drawn on a 100 by 100 bitmap.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(view.getWidth(), 100), Math.max(view.getHeight(), 100), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void globalPositionShowsAssetsAndLiabilitiesWithTheirLegends() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivPosicaoGlobal");
        // The balance text is the signal that the position answer has arrived. The liabilities
        // balance is only asserted after it, because both come from the same load.
        waitFor("the balances", () -> text(view, R.id.saldo_contabilistico_activos_valor).equals("15.144,84"));
        assertEquals("111.375,30", text(view, R.id.saldo_contabilistico_passivos_valor));
        // The charts fill their legend lists as a side effect of drawing, so both must be drawn
        // before any legend is read.
        draw(view.findViewById(R.id.graphic_activos));
        draw(view.findViewById(R.id.graphic_passivos));
        // Lets the legend adapters' updates, posted while drawing, reach the lists.
        shadowOf(Looper.getMainLooper()).idle();
        ListView activos = (ListView) view.findViewById(R.id.privhome_posicaoglobal_activos_lista_legendas);
        // The assets chart has three legend rows with the default data.
        assertEquals(3, activos.getAdapter().getCount());
        // Joins the texts of both legend lists, so each label may come from either chart.
        String legends = TestTexts.of(activos) + TestTexts.of(view.findViewById(R.id.privhome_posicaoglobal_passivos_lista_legendas));
        assertTrue(legends, legends.contains("Depósitos à ordem") && legends.contains("Poupanças") && legends.contains("Crédito pessoal"));
    }

    @Test
    public void savingsPlanShowsTheSummaryAndTheAccountsRoundUps() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivSPA");
        waitFor("the summary total", () -> text(view, R.id.ring_graph_total).equals("4,55 EUR"));
        assertEquals("Últimos 3 meses", text(view, R.id.filtros_button));
        // The right half of the toggle switches the savings plan screen from its summary to its
        // accounts view.
        press(view.findViewById(R.id.selectable_toggle_right));
        shadowOf(Looper.getMainLooper()).idle();
        // `shown` is checked on the accounts container, so the toggle has to have made it visible,
        // not just present.
        assertTrue(shown(view.findViewById(R.id.contas)));
        assertTrue(TestTexts.of(view.findViewById(R.id.contasDropDown)).contains("Conta poupança"));
        // The round-ups list is built only after the accounts answer arrives, so its presence in
        // the tree is what is awaited, before its adapter is counted.
        waitFor("the round-ups", () -> view.findViewById(R.id.listaArredondamentos) != null);
        assertEquals(2, ((ListView) view.findViewById(R.id.listaArredondamentos)).getAdapter().getCount());
    }

    /** On a second stand-in whose accounts view offers one period more than the summary. */
    @Test(timeout = 60000)
    public void savingsPlanAccountsFilterTakesThePeriodPickedInItsDialog() throws Exception {
        // Works on a copy of the data, so the answer written below only affects the service that
        // `useTheServiceWith` starts for this test.
        Path data = copyOfTheData();
        File screen = data.resolve("private/pi/pfdecc.json").toFile();
        ObjectMapper json = new ObjectMapper();
        ObjectNode answer = (ObjectNode) json.readTree(screen);
        // Appends a period with key "24M" to the `fl` array of the accounts view's answer. The
        // summary's answer is untouched, so only the accounts filter gains this entry.
        answer.withArray("fl").addObject().put("k", "24M").put("val", "Últimos 24 meses");
        json.writeValue(screen, answer);
        // Must run before `loggedIn`, so the session reads the edited copy.
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivSPA");
        waitFor("the summary total", () -> text(view, R.id.ring_graph_total).equals("4,55 EUR"));
        press(view.findViewById(R.id.selectable_toggle_right));
        waitFor("the round-ups", () -> view.findViewById(R.id.listaArredondamentos) != null);
        tap(view, R.id.filtros_contas_button);
        // The filter button opens an `AlertDialog`; its list rows are the periods, in answer
        // order.
        ListView periods = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // Row index 3, the fourth, is the entry appended above, as the check on the button's text
        // then confirms.
        pressRow(periods, 3);
        waitFor("the accounts' period", () -> text(view, R.id.filtros_contas_button).equals("Últimos 24 meses"));
        // The summary's filter keeps its own period, so picking in the accounts dialog must not
        // change it.
        assertEquals("Últimos 3 meses", text(view, R.id.filtros_button));
    }

    @Test
    public void creditShowsTheLoanItsInstallmentsAndItsData() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivCreditos");
        waitFor("the loan", () -> text(view, R.id.credito_tipocredito_text).equals("Crédito pessoal"));
        assertEquals("12.450,00", text(view, R.id.credito_montanteemdivida_text));
        ((pt.cgd.caixadirecta.ui.DropDownBox) view.findViewById(R.id.account_picker)).setCurrentItem(1);
        // Choosing the second loan in the picker reloads the loan's fields; the loan type text is
        // what shows the new answer is in.
        waitFor("the chosen loan", () -> text(view, R.id.credito_tipocredito_text).equals("Crédito habitação"));
        assertEquals("Habitação própria permanente", text(view, R.id.credito_finalidade_text));
        assertEquals("98.500,00", text(view, R.id.credito_montanteemdivida_text));
        // Moves the clock eleven seconds so the delayed main-looper work before the drawer opens
        // has run; the drawer is asserted as shown right after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        View drawer = view.findViewById(R.id.privhome_contas_drawer);
        assertTrue(shown(drawer));
        ListView installments = (ListView) drawer.findViewById(R.id.list);
        waitFor("the installments", () -> installments.getAdapter().getCount() == 3);
        // `getView` with a null convert view builds the third installment row fresh, so its text
        // does not depend on the list's layout.
        String rows = TestTexts.of(installments.getAdapter().getView(2, null, installments));
        assertTrue(rows, rows.contains("487,30"));
        assertEquals("30-06-2015", text(drawer, R.id.credito_datacontrat_text));
        assertEquals("487,30 EUR", text(drawer, R.id.credito_montanteproximaprestacao_text));
        // the loan's data page folds Garantia: a finger unfolds it and reads the guarantee
        View guarantee = drawer.findViewById(R.id.credito_garantiatipo_text);
        // The guarantee starts folded, which makes the unfolding below observable.
        assertFalse(shown(guarantee));
        press(drawer.findViewById(R.id.creditohabitacao_garantia_toggle_button));
        // Height above zero means the unfolded block was given space, not only made visible.
        assertTrue(shown(guarantee) && guarantee.getHeight() > 0);
        assertEquals("Hipoteca", text(drawer, R.id.credito_garantiatipo_text));
    }

    @Test
    public void offersButtonShowsTheTeasers() throws Exception {
        PrivateHomeActivity home = loggedIn();
        // The offers button sits in the home itself, not in a pager page, so it is found on the
        // activity.
        View button = home.findViewById(R.id.oportunidades_button);
        // The button is shown only once the home's data is in; pressing it earlier would not reach
        // the handler.
        waitFor("the offers button", () -> shown(button));
        press(button);
        settle(home);
        assertEquals("PrivOportunidades", home.getCurrentView().getClass().getSimpleName());
        ViewPager teasers = (ViewPager) home.getCurrentView().findViewById(R.id.privhome_oportunidades_content);
        // The default teaser answer yields two pages.
        assertEquals(2, teasers.getAdapter().getCount());
        assertTrue(TestTexts.of(teasers), TestTexts.of(teasers).contains("Caixa Gold"));
    }

    @Test
    public void simulatorsOpenTheChosenSimulator() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivSimuladoresInit");
        // Choosing the third simulator tile changes the main text before anything opens; the check
        // reads the string resource rather than a literal.
        press(view.findViewById(R.id.containerSim3));
        assertEquals(home.getString(R.string.simulador_init_maintxt_poup1), text(view, R.id.mainTxt1));
        press(view.findViewById(R.id.mainSimulatorAcessContainer));
        // The simulator opens after delayed work, so one second passes before its title is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(view.findViewById(R.id.simulador_poupancas_title_tv)));
    }

    /** The first view under root with that id that is on screen (popups repeat the ids of their list items). */
    private static void tap(View root, int id) {
        // `shownWithId` skips views with the same id that are off screen, so a tap inside a popup
        // reaches the popup's copy rather than a hidden one behind it.
        press(shownWithId(root, id));
        // Each tap is followed by one second of looper time, so the handlers and any delayed steps
        // they post have run when the tap returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the cards showcase (the cards screen's showcase button) and its credit cards list. */
    private static View creditCards(PrivateHomeActivity home) throws Exception {
        View view = open(home, "PrivOportunidadesMontraCartoesV2");
        // The credit container takes its click listener only after the showcase has loaded.
        View credit = view.findViewById(R.id.main_container_credito);
        // Pressing before the listener is set, or while the loading overlay is shown, would do
        // nothing; both conditions are awaited together.
        waitFor("the showcase", () -> credit.hasOnClickListeners() && !shown(home.findViewById(R.id.universal_loading)));
        press(credit);
        // The credit cards list opens in a window layer above the pager, so its texts are read
        // from the decor view instead of the showcase view.
        View screen = home.getWindow().getDecorView();
        waitFor("the credit cards", () -> TestTexts.of(screen).contains("Caixa Classic"));
        return screen;
    }

    @Test(timeout = 60000)
    public void cardShowcaseListsTheCreditCards() throws Exception {
        String list = TestTexts.of(creditCards(loggedIn()));
        // Each product's texts appear in this order in the joined screen text: name, type, the
        // Detalhe and Comparar buttons, rate, and, for the first card only, a minimum limit line.
        assertTrue(list, list.contains("Caixa Gold\nCartão de crédito premium\nDetalhe\nComparar\nTAEG 16,2%\nLimite de crédito mínimo: 500 EUR"));
        assertTrue(list, list.contains("Caixa Classic\nCartão de crédito\nDetalhe\nComparar\nTAEG 14,9%"));
    }

    @Test(timeout = 60000)
    public void cardDetailSendsTheProductByEmailOnceTheFormIsFilled() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View screen = creditCards(home);
        // Opens the detail of the first card shown, since `tap` takes the first shown match.
        tap(screen, R.id.detalhe_button);
        assertTrue(TestTexts.of(screen).contains("Caixa Gold, Cartão de crédito premium\nSem anuidade no primeiro ano."));
        tap(screen, R.id.recomendar_img);
        waitFor("the client's e-mail", () -> "maria.silva@example.pt".equals(text(screen, R.id.operations_email)));
        // Sending with the recipient fields empty must show the form's validation message instead
        // of calling the service.
        tap(screen, R.id.enviar_button);
        String errors = TestTexts.of(screen);
        // Only the first validation message, for the recipient's name, is required here; other
        // messages may appear alongside it.
        assertTrue(errors, errors.contains("Indique o nome do destinatário."));
        ((TextView) shownWithId(screen, R.id.operations_destinatario_nome)).setText("João Sousa");
        ((TextView) shownWithId(screen, R.id.operations_destinatario_email)).setText("joao@example.pt");
        ((TextView) shownWithId(screen, R.id.operations_mensagem)).setText("Vê este cartão.");
        // The same button now sends, since the three recipient fields are filled in the shown copy
        // of the form.
        tap(screen, R.id.enviar_button);
        waitFor("the confirmation", () -> TestTexts.of(screen).contains("A mensagem foi enviada com sucesso."));
    }

    @Test(timeout = 60000)
    public void comparatorShowsTheChosenCardsSideBySide() throws Exception {
        View screen = comparatorOfTheFirstTwoCards();
        assertEquals("Caixa Gold", text(screen, R.id.nomeCardFull1));
        assertEquals("Caixa Classic", text(screen, R.id.nomeCardFull2));
        assertEquals("16,2%", text(screen, R.id.taegTxtCardFull1));
        assertEquals("14,9%", text(screen, R.id.taegTxtCardFull2));
    }

    @Test(timeout = 60000)
    public void comparatorsOnlineSubscriptionRowShowsEachCardsOwnValue() throws Exception {
        // the Gold card has discounts at partners but can't be subscribed online
        View screen = comparatorOfTheFirstTwoCards();
        // Opens the list of comparison rows, a popup whose rows reuse ids, which is why
        // `shownWithId` is used to reach it.
        tap(screen, R.id.comparatorListFilter);
        ListView rows = (ListView) shownWithId(screen, R.id.filter_field_list_content);
        // Scrolls the list so the fourteenth row is among its laid-out children before it is
        // pressed.
        rows.setSelection(13);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 13 is the online subscription row, as the button's text checked below confirms.
        pressRow(rows, 13);
        shadowOf(Looper.getMainLooper()).idle();
        // The filter button takes the chosen row's name, and the two cards' value fields follow
        // that row.
        assertEquals("Subscrição online", text(screen, R.id.comparatorListFilter));
        assertEquals("Não", text(screen, R.id.subsOnlineTxtCardFull1));
        assertEquals("Sim", text(screen, R.id.subsOnlineTxtCardFull2));
    }

    /** The credit cards' comparator, opened on the first two cards of the showcase. */
    private static View comparatorOfTheFirstTwoCards() throws Exception {
        View screen = creditCards(loggedIn());
        // Collected in depth-first order, so the first two entries are the compare buttons of the
        // first two cards listed.
        java.util.List<View> compare = new java.util.ArrayList<>();
        collect(screen, R.id.comparatorBtn, compare);
        // Each press marks one card for comparison; the comparator opens on those marked.
        press(compare.get(0));
        press(compare.get(1));
        // `open_comparator` is tapped on the decor view, where the comparator bar appears after
        // cards are marked.
        tap(screen, R.id.open_comparator);
        return screen;
    }

    /**
     * Walks the whole tree depth first, root included, and adds every view with the id in visit
     * order. Unlike `shownWithId`, it keeps hidden views and duplicates, so callers index the
     * list.
     */
    private static void collect(View root, int id, java.util.List<View> into) {
        // The root is checked before its children, so a matching parent precedes the matching
        // views inside it.
        if (root.getId() == id)
            into.add(root);
        // Only `ViewGroup`s have children; any other view ends the walk on that branch.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                collect(((ViewGroup) root).getChildAt(i), id, into);
    }

    @Test(timeout = 60000)
    public void cardSimulatorAsksForAnOptionThenRecommendsTheCard() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivOportunidadesMontraCartoesV2");
        View link = view.findViewById(R.id.side_slider_link_simul_cart_cred_ll);
        // The link gets its listener only after the showcase has loaded.
        waitFor("the simulator link", () -> link.hasOnClickListeners());
        press(link);
        View screen = home.getWindow().getDecorView();
        waitFor("the uses", () -> TestTexts.of(screen).contains("Compras do dia a dia\nViagens\nPagamentos fracionados"));
        tap(screen, R.id.simulador_cartoes_credito_next);
        // Next with no option chosen must stop on a toast and keep the simulator on its first
        // step; the toast's text is read from Robolectric's shadow.
        assertEquals("Selecione uma opção acima.", ShadowToast.getTextOfLatestToast());
        // Option 2 of the first step leads to the travel question checked next.
        tap(screen, R.id.simulador_opcao_2);
        tap(screen, R.id.simulador_cartoes_credito_next);
        assertTrue(TestTexts.of(screen).contains("Na Europa\nFora da Europa"));
        tap(screen, R.id.simulador_opcao_1);
        tap(screen, R.id.simulador_cartoes_credito_next);
        // The results container for matching cards; it holds one child per recommended card.
        View results = shownWithId(screen, R.id.simulador_cartoes_credito_container_resultados_adequa);
        assertEquals("Caixa Gold", text(results, R.id.nome));
        // A single child means only one card was recommended for these answers.
        assertEquals(1, ((ViewGroup) results).getChildCount());
    }

    /** Opens the savings showcase as the side menu's entry does and waits for its load. */
    private static View savingsShowcase(PrivateHomeActivity home) throws Exception {
        View view = open(home, "PrivOportunidadesMontraPoupancasV2");
        // The showcase's links only react once the shared loading overlay is hidden, so that is
        // the ready signal.
        waitFor("the showcase", () -> !shown(home.findViewById(R.id.universal_loading)));
        return view;
    }

    /** Opens the savings showcase from the side menu's entry and its savings and deposits list. */
    private static View savings(PrivateHomeActivity home) throws Exception {
        // Opens the savings and term deposits list from the showcase; the list appears in a layer
        // over the pager, hence the decor view.
        tap(savingsShowcase(home), R.id.montra_poupancas_contas_poup_deposit_prazo_irParaMontra);
        View screen = home.getWindow().getDecorView();
        waitFor("the savings", () -> TestTexts.of(screen).contains("Conta Poupança Caixa"));
        return screen;
    }

    @Test(timeout = 60000)
    public void savingsShowcaseListsTheProductsAndTheirDetail() throws Exception {
        View screen = savings(loggedIn());
        String list = TestTexts.of(screen);
        assertTrue(list, list.contains("Conta Poupança Caixa\nConta poupança\nDetalhe\nComparar\nTANB 1,0%\nDocumento\nDepósito a Prazo Caixa 12 Meses\nDepósito a prazo\nDetalhe\nComparar\nTANB 1,5%"));
        tap(screen, R.id.detalhe_button);
        String detail = TestTexts.of(screen);
        assertTrue(detail, detail.contains("Poupança com reforços livres.") && detail.contains("Prazo: 12 meses\nRenovável: Sim\nMontante mínimo: 500 EUR"));
    }

    /**
     * Logs in on a second stand-in whose first earlier structured product names its information
     * document at that address, and shows the earlier structured products.
     */
    private static PrivateHomeActivity earlierStructuredProducts(Path data, String document) throws Exception {
        // The `eom.json` answer holds the earlier structured products under `cael`. The first
        // entry's `i` field is set to the given address so the document button fetches from there.
        File list = data.resolve("private/opp/eom.json").toFile();
        ObjectMapper json = new ObjectMapper();
        ObjectNode answer = (ObjectNode) json.readTree(list);
        ((ObjectNode) answer.get("cael").get(0)).put("i", document);
        // Written back before `useTheServiceWith`, which makes the service serve this copy.
        json.writeValue(list, answer);
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        View showcase = savingsShowcase(home);
        tap(showcase, R.id.montra_poupancas_prod_estrut_irParaMontra);
        View screen = home.getWindow().getDecorView();
        // The loading overlay must also be hidden, since the loader called below shares it.
        waitFor("the structured products", () -> TestTexts.of(screen).contains("Depósitos estruturados") && !shown(home.findViewById(R.id.universal_loading)));
        // the screen's loader of the earlier structured products, which no control of the app calls
        java.lang.reflect.Field popup = pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2.class.getDeclaredField("popup_montra_poupancas");
        popup.setAccessible(true);
        ((pt.cgd.caixadirecta.views.PrivOportunidadesMontraPassivas) popup.get(showcase)).getOldEstruturados();
        // Returns only once a product of the earlier list is on screen, so callers can tap its
        // document button directly.
        waitFor("the earlier structured products", () -> TestTexts.of(screen).contains("Depósito Estruturado Caixa Europa 2027"));
        return home;
    }

    /** On a second stand-in whose earlier structured products name their information documents. */
    @Test(timeout = 60000)
    public void structuredProductsDocumentOpensInTheAppsOwnFolder() throws Exception {
        // Removes any file left in the working directory from an earlier run, so the later check
        // that no such file exists tests only this run.
        new File("estruturado.pdf").delete();
        Path data = copyOfTheData();
        // The service serves files under `public/opp`, so the document is copied there under the
        // name the address asks for.
        Files.createDirectories(data.resolve("public/opp"));
        Files.copy(data.resolve("private/opp/d.pdf"), data.resolve("public/opp/dif.pdf"));
        // The address keeps its `{{$server}}` placeholder as given, to be filled in by the
        // service.
        PrivateHomeActivity home = earlierStructuredProducts(data, "{{$server}}/apps/r/opp/dif/CEE2027");
        tap(home.getWindow().getDecorView(), R.id.doc_button);
        // The document opens through a started activity; `peekNextStartedActivity` only looks, so
        // the intent is still there to be taken on the next line.
        waitFor("the document", () -> shadowOf(home).peekNextStartedActivity() != null);
        android.content.Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("application/pdf", opened.getType());
        // The opened file must be inside the app's cache directory.
        assertTrue(opened.getData().getPath(), opened.getData().getPath().startsWith(home.getCacheDir().getPath()));
        // Relative to the working directory, which is where a write with a bare file name would
        // land.
        assertFalse("a document written outside the app's folders", new File("estruturado.pdf").exists());
        assertTrue("the opened PDF holds the document", java.util.Arrays.equals(Files.readAllBytes(data.resolve("public/opp/dif.pdf")),
                Files.readAllBytes(new File(opened.getData().getPath()).toPath())));
    }

    @Test(timeout = 60000)
    public void savingsSimulatorWalksItsThreeStepsToTheResults() throws Exception {
        PrivateHomeActivity home = loggedIn();
        // The simulator link sits on the savings showcase itself.
        tap(savingsShowcase(home), R.id.side_slider_link_simul_poupancas_ll);
        View screen = home.getWindow().getDecorView();
        waitFor("the goals", () -> TestTexts.of(screen).contains("Poupar para um objetivo\nRentabilizar poupanças"));
        tap(screen, R.id.simulador_opcao_1);
        tap(screen, R.id.simulador_poupancas_next);
        assertTrue(TestTexts.of(screen).contains("Até 1 ano\nMais de 1 ano"));
        tap(screen, R.id.simulador_opcao_1);
        tap(screen, R.id.simulador_poupancas_next);
        assertTrue(TestTexts.of(screen).contains("Montante fixo\nReforços livres"));
        tap(screen, R.id.simulador_opcao_1);
        tap(screen, R.id.simulador_poupancas_next);
        // After the third step the results container lists the products that match; one child
        // means one match.
        View results = shownWithId(screen, R.id.simulador_poupancas_container_resultados_adequa);
        assertEquals("Depósito a Prazo Caixa 12 Meses", text(results, R.id.nome));
        assertEquals(1, ((ViewGroup) results).getChildCount());
    }

    @Test(timeout = 60000)
    public void savingsSimulatorShowsTheServicesRefusalOfItsData() throws Exception {
        // Refuses the savings simulator's data answer and checks that the showcase shows the
        // refusal's message and ends its loading.
        refusalShowsOnTheSavingsShowcase("private/opp/odps.json", R.id.side_slider_link_simul_poupancas_ll, "O simulador está indisponível.");
    }

    @Test(timeout = 60000)
    public void savingsSubscriptionRunsToTheReceipt() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = savingsSubscription(home);
        assertEquals("PrivOportunidadesPoupancasSubscreverView", view.getClass().getSimpleName());
        // The form's loading must end before the holders line is filled.
        waitFor("the form", () -> !shown(home.findViewById(R.id.universal_loading)));
        waitFor("the holders", () -> text(view, R.id.poupanca_nova_intervenientes).equals("Maria Silva\n"));
        ((TextView) view.findViewById(R.id.limite_integer_amount)).setText("1000");
        ((TextView) view.findViewById(R.id.limite_decimal_amount)).setText("00");
        // Continue with a whole amount and cents moves the flow to the confirmation step, whose
        // container is awaited.
        tap(view, R.id.continue_button);
        waitFor("the confirmation", () -> shown(view.findViewById(R.id.operation_step2_container)));
        assertTrue(TestTexts.of(view).contains("Produto\nConta Poupança Caixa\nMoeda\nEUR"));
        tap(view, R.id.continue_button);
        // The matrix step shows its first coordinate once the service has asked for positions, so
        // the digit fields exist and are shown.
        waitFor("the matrix", () -> shownWithId(view, R.id.matriz_coordenada1) != null && text(view, R.id.matriz_coordenada1).equals("A1"));
        ((TextView) shownWithId(view, R.id.matriz_algarismo1)).setText("7");
        ((TextView) shownWithId(view, R.id.matriz_algarismo2)).setText("3");
        ((TextView) shownWithId(view, R.id.matriz_algarismo3)).setText("9");
        // These three digits are the ones the service accepts, as the savings plan test shows by
        // having "123" refused and "739" accepted.
        tap(view, R.id.continue_button);
        waitFor("the receipt", () -> shown(view.findViewById(R.id.novaConta_value)));
        String receipt = TestTexts.of(view);
        // The receipt's texts come in label then value pairs, in screen order.
        assertTrue(receipt, receipt.contains("Nova conta\n0123 045679 001 - Conta Poupança Caixa\nData de abertura\n15-01-2024\nConta de origem\nConta à ordem\nMontante\n1000,00 EUR"));
        assertTrue(receipt, receipt.contains("PT50 0035 0123 0004 5679 0016 5") && receipt.contains("A subscrição foi efetuada com sucesso."));
    }

    @Test(timeout = 60000)
    public void cardSubscriptionRunsThroughTheMatrixCardToItsResult() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View screen = creditCards(home);
        java.util.List<View> details = new java.util.ArrayList<>();
        // Collects every detail button of the credit list, hidden ones included, in tree order.
        collect(screen, R.id.detalhe_button, details);
        // The second card's detail opens with `press` rather than `tap`, since `tap` would take
        // the first shown button.
        press(details.get(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The subscribe link is tapped twice before the terms box is ticked and once after; the
        // subscription view appears only after the last tap.
        tap(screen, R.id.aderir_link);
        tap(screen, R.id.aderir_link);
        tap(screen, R.id.aderir_cartao_li_e_aceito_img);
        tap(screen, R.id.aderir_link);
        // Subscribing moves the pager to a new page, so the scroll is run to its end before the
        // current view is read.
        settle(home);
        View view = home.getCurrentView();
        assertEquals("PrivOportunidadesCartoesSubscreverView", view.getClass().getSimpleName());
        waitFor("the form", () -> shown(view.findViewById(R.id.morada_cartao_single)) && !shown(home.findViewById(R.id.universal_loading)));
        String form = TestTexts.of(view);
        // The form's texts are checked as one block in screen order, from the card's name down to
        // the available balance.
        assertTrue(form, form.contains("Aderir ao cartão Caixa Classic\nNome no cartão\nMARIA SILVA\nMorada\nRua Augusta, 100 , 1100-053 LISBOA\nAnuidade\n0,00 EUR\n"
                + "Modalidade de pagamento\nSeleccione a percentagem\nData de emissão do extrato\nDia 5\nConta à ordem associada\nConta à ordem\nSaldo disponível\n2.500,00\nEUR\n"));
        ((pt.cgd.caixadirecta.ui.DropDownBox) view.findViewById(R.id.modalidade_pagamento_button_percentagem)).setCurrentItem(1);
        // A payment percentage is picked just before, with the drop-down's second item, so the
        // form can move on to its confirmation.
        tap(view, R.id.continue_button);
        waitFor("the confirmation", () -> shown(view.findViewById(R.id.operation_step2_container)));
        assertTrue(TestTexts.of(view).contains("Solicito a adesão ao cartão Caixa Classic (Crédito)."));
        tap(view, R.id.continue_button);
        waitFor("the matrix", () -> shownWithId(view, R.id.matriz_coordenada1) != null && text(view, R.id.matriz_coordenada1).equals("A1"));
        ((TextView) shownWithId(view, R.id.matriz_algarismo1)).setText("7");
        ((TextView) shownWithId(view, R.id.matriz_algarismo2)).setText("3");
        ((TextView) shownWithId(view, R.id.matriz_algarismo3)).setText("9");
        tap(view, R.id.continue_button);
        // The matrix answer leads to the service's result message, with the button to save the
        // receipt shown on the same screen.
        waitFor("the result", () -> TestTexts.of(view).contains("O pedido de adesão ao cartão Caixa Classic foi registado com sucesso."));
        assertTrue(shown(shownWithId(view, R.id.transactions_save_comprovativo_button)));
    }

    /** Opens the savings plan's creation form from the savings plan screen's button. */
    /** Opens the first savings product's detail and subscribes to it, terms accepted: its form. */
    private static View savingsSubscription(PrivateHomeActivity home) throws Exception {
        View screen = savings(home);
        // From here the steps match the card subscription: detail of the first product, the
        // subscribe link twice, the terms box, then the link again.
        tap(screen, R.id.detalhe_button);
        tap(screen, R.id.aderir_link);
        tap(screen, R.id.aderir_link);
        tap(screen, R.id.aderir_cartao_li_e_aceito_img);
        tap(screen, R.id.aderir_link);
        settle(home);
        return home.getCurrentView();
    }

    /**
     * Opens the savings plan, waits for its summary, and presses its create button. It then
     * returns the creation form once its rounding option text is in and the loading overlay is
     * gone.
     */
    private static View savingsPlanForm(PrivateHomeActivity home) throws Exception {
        View spa = open(home, "PrivSPA");
        waitFor("the summary total", () -> text(spa, R.id.ring_graph_total).equals("4,55 EUR"));
        press(spa.findViewById(R.id.buttonCriar));
        settle(home);
        View view = home.getCurrentView();
        assertEquals("PrivCriarSpaBaseView", view.getClass().getSimpleName());
        waitFor("the form", () -> TestTexts.of(view).contains("A - Arredondar à unidade mais próxima")
                && !shown(home.findViewById(R.id.universal_loading)));
        return view;
    }

    /** Types the matrix card's digits at the positions asked and presses Continuar. */
    private static void answerMatrix(View view, String digits) throws Exception {
        // Waits for the matrix step before typing, since the digit fields are only shown then.
        // `digits` must hold at least three characters; one goes to each field in order.
        waitFor("the matrix", () -> shownWithId(view, R.id.matriz_coordenada1) != null && text(view, R.id.matriz_coordenada1).equals("A1"));
        ((TextView) shownWithId(view, R.id.matriz_algarismo1)).setText(digits.substring(0, 1));
        ((TextView) shownWithId(view, R.id.matriz_algarismo2)).setText(digits.substring(1, 2));
        ((TextView) shownWithId(view, R.id.matriz_algarismo3)).setText(digits.substring(2, 3));
        // One tap sends the answer; the caller awaits either the refusal or the result.
        tap(view, R.id.continue_button);
    }

    @Test(timeout = 60000)
    public void savingsPlanThroughAnAccountRunsThroughTheMatrixCardToItsResult() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = savingsPlanForm(home);
        // The second child of the single-pick filter chooses the through-an-account form, which
        // shows the amount fields filled next.
        press(((ViewGroup) view.findViewById(R.id.screenFilter_singlepick)).getChildAt(1));
        ((TextView) shownWithId(view, R.id.limite_integer_amount)).setText("42");
        ((TextView) shownWithId(view, R.id.limite_decimal_amount)).setText("75");
        // The confirmation shows the amount joined as integer, comma, cents: "42" and "75" become
        // "42,75 EUR".
        tap(view, R.id.continue_button);
        waitFor("the confirmation", () -> TestTexts.of(view).contains("Montante\n42,75 EUR") && !shown(home.findViewById(R.id.universal_loading)));
        tap(view, R.id.continue_button);
        // A wrong answer must show the authentication error and leave the form on the matrix step,
        // so a second answer can follow.
        answerMatrix(view, "123");
        waitFor("the refusal", () -> TestTexts.of(view).contains("Os dados de autenticação estão errados."));
        // The new operation button appears only with a result, so it must still be hidden after a
        // refusal.
        assertTrue(!shown(view.findViewById(R.id.new_operation_button)));
        answerMatrix(view, "739");
        waitFor("the result", () -> shown(view.findViewById(R.id.new_operation_button)));
        assertTrue(TestTexts.of(view).contains("Conta de destino\nConta poupança\nMontante\n42,75 EUR"));
    }

    @Test(timeout = 60000)
    public void savingsPlanCreationRunsToItsConfirmation() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = savingsPlanForm(home);
        tap(view, R.id.continue_button);
        waitFor("the confirmation", () -> shownWithId(view, R.id.operation_step2_container) != null);
        tap(view, R.id.continue_button);
        answerMatrix(view, "739");
        waitFor("the result", () -> shown(view.findViewById(R.id.new_operation_button)));
        String result = TestTexts.of(view);
        assertTrue(result, result.contains("Conta de destino\nConta poupança\nMétodo\nA - Arredondar à unidade mais próxima\nDados da conta\nConta-cartão\nConta à ordem"));
        // The result for the default form must not contain the payment authorisation line.
        assertTrue(result, !result.contains("Autorizar o pagamento"));
    }

    @Test(timeout = 60000)
    public void savingsPlanChangeStartsFromTheProgramsDestination() throws Exception {
        // the round-up program saves into the second savings account (the service names it by its key)
        Path data = copyOfTheData();
        File program = data.resolve("private/pi/pfdegps.json").toFile();
        ObjectMapper json = new ObjectMapper();
        // Sets `cpd` on the program's answer and writes it back in one step; `put` returns the
        // same node, which is what gets written.
        json.writeValue(program, ((ObjectNode) json.readTree(program)).put("cpd", "0123045679001"));
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        View spa = open(home, "PrivSPA");
        waitFor("the summary total", () -> text(spa, R.id.ring_graph_total).equals("4,55 EUR"));
        press(spa.findViewById(R.id.selectable_toggle_right));
        // The edit button appears in the accounts view once the program is loaded.
        waitFor("the round-up program", () -> shownWithId(spa, R.id.editar) != null);
        press(shownWithId(spa, R.id.editar));
        settle(home);
        View view = home.getCurrentView();
        assertEquals("PrivCriarSpaBaseView", view.getClass().getSimpleName());
        waitFor("the form", () -> TestTexts.of(view).contains("A - Arredondar à unidade mais próxima"));
        tap(view, R.id.continue_button);
        waitFor("the confirmation", () -> shownWithId(view, R.id.operation_step2_container) != null && !shown(home.findViewById(R.id.universal_loading)));
        String confirmation = TestTexts.of(view);
        assertTrue(confirmation, confirmation.contains("Conta de destino\nConta Poupança Caixa"));
    }

    /** The service's refusal of a request, as the stand-in answers it. */
    private static byte[] refusal(String message) throws Exception {
        // A refusal answer has an empty `$items` and a `$missing` entry carrying the type and the
        // message. `message` goes into the JSON text as it is, so it must hold no double quote or
        // backslash for the answer to stay valid JSON.
        return ("{\"$by\": \"path\", \"$items\": {}, \"$missing\": {\"tp\": \"Indisponivel\", \"msg\": \"" + message + "\"}}").getBytes("UTF-8");
    }

    /** On a stand-in that refuses the answer given, the savings showcase's link shows the refusal and ends its loading. */
    private static void refusalShowsOnTheSavingsShowcase(String answer, int link, String message) throws Exception {
        Path data = copyOfTheData();
        // Overwrites the whole answer file, so every request for it gets the refusal.
        Files.write(data.resolve(answer), refusal(message));
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        tap(savingsShowcase(home), link);
        View screen = home.getWindow().getDecorView();
        waitFor("the refusal", () -> TestTexts.of(screen).contains(message));
        // The loading overlay must be gone too, or the showcase would stay blocked behind it after
        // the message.
        waitFor("the loading's end", () -> !shown(home.findViewById(R.id.universal_loading)));
    }

    @Test(timeout = 60000)
    public void cardShowcaseShowsTheServicesRefusalOfItsHighlights() throws Exception {
        Path data = copyOfTheData();
        // Refuses the highlights answer; the showcase must still open the credit list and show the
        // message there.
        Files.write(data.resolve("private/opp/odcd.json"), refusal("Os destaques estão indisponíveis."));
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivOportunidadesMontraCartoesV2");
        View credit = view.findViewById(R.id.main_container_credito);
        waitFor("the showcase", () -> credit.hasOnClickListeners() && !shown(home.findViewById(R.id.universal_loading)));
        press(credit);
        View screen = home.getWindow().getDecorView();
        waitFor("the refusal", () -> TestTexts.of(screen).contains("Os destaques estão indisponíveis."));
        waitFor("the loading's end", () -> !shown(home.findViewById(R.id.universal_loading)));
    }

    @Test(timeout = 60000)
    public void savingsShowcaseShowsTheServicesRefusalOfItsHighlights() throws Exception {
        // The same check as the simulator's, with the highlights answer refused and the savings
        // list's link tapped.
        refusalShowsOnTheSavingsShowcase("private/opp/odpd.json", R.id.montra_poupancas_contas_poup_deposit_prazo_irParaMontra, "Os destaques estão indisponíveis.");
    }

    @Test(timeout = 60000)
    public void savingsSubscriptionTakesAWholeAmountWithNoCents() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = savingsSubscription(home);
        waitFor("the holders", () -> text(view, R.id.poupanca_nova_intervenientes).equals("Maria Silva\n"));
        ((TextView) view.findViewById(R.id.limite_integer_amount)).setText("1000");
        // With the integer part alone and the cents field left empty, Continue must still reach
        // the confirmation.
        tap(view, R.id.continue_button);
        waitFor("the confirmation", () -> shown(view.findViewById(R.id.operation_step2_container)));
    }

    @Test(timeout = 60000)
    public void savingsPlanResultOpensTheEmailFormWhenTheServiceSuggestsNoAddresses() throws Exception {
        Path data = copyOfTheData();
        File contact = data.resolve("private/gd/ci.json").toFile();
        ObjectMapper json = new ObjectMapper();
        ObjectNode contactData = (ObjectNode) json.readTree(contact);
        // Removes the `lsge` entry from the contact answer before the service is started on the
        // copy.
        contactData.remove("lsge");
        json.writeValue(contact, contactData);
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        View view = savingsPlanForm(home);
        tap(view, R.id.continue_button);
        waitFor("the confirmation", () -> shownWithId(view, R.id.operation_step2_container) != null);
        tap(view, R.id.continue_button);
        answerMatrix(view, "739");
        waitFor("the result", () -> shown(view.findViewById(R.id.new_operation_button)));
        tap(view, R.id.send_comprovativo_toggle_button);
        // With no address suggested, the send toggle opens the e-mail form, which is expected to
        // be filled with the contact's address.
        waitFor("the e-mail form", () -> "ana.ferreira@example.pt".equals(text(view, R.id.send_email_target_address)));
    }

    /** Drags a finger across the pager from right to left, as a person turns a page. */
    private static void swipeLeft(ViewPager pager) {
        int[] at = new int[2];
        // Screen coordinates are needed because the events are sent to the root view, which routes
        // them by position.
        pager.getLocationOnScreen(at);
        // The finger goes along the pager's middle line from 90% to 10% of its width. For a pager
        // at x 0 and width 1000 it goes from 900 to 100.
        float y = at[1] + pager.getHeight() / 2f, from = at[0] + pager.getWidth() * 0.9f, to = at[0] + pager.getWidth() * 0.1f;
        View window = pager.getRootView();
        // The down time is shared by every event of the gesture, as one touch sequence requires.
        long start = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves, 10 ms apart and evenly spaced. With the example above, move 5 is at 900 +
        // (100 − 900) × 5 / 10 = 500. The pager sees a drag fast enough to turn a page.
        for (int i = 1; i <= 10; i++)
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 10, android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        // Lifting at 110 ms, right after the last move, ends the drag with the speed of the last
        // moves.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 110, android.view.MotionEvent.ACTION_UP, to, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // As in `settle`, the looper's time and one `computeScroll` carry the page turn to its end
        // before the current item is read.
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test(timeout = 60000)
    public void offersTeasersTurnToTheLastOfFour() throws Exception {
        Path data = copyOfTheData();
        File teasers = data.resolve("private/opp/t.json").toFile();
        ObjectMapper json = new ObjectMapper();
        ObjectNode list = (ObjectNode) json.readTree(teasers);
        // Two teasers are appended with empty URLs, bringing the list to four pages.
        list.withArray("ltea").addObject().put("cid", 13).put("des", "Caixa Classic").put("url", "");
        list.withArray("ltea").addObject().put("cid", 14).put("des", "Conta Poupança Caixa").put("url", "");
        json.writeValue(teasers, list);
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        View button = home.findViewById(R.id.oportunidades_button);
        waitFor("the offers button", () -> shown(button));
        press(button);
        settle(home);
        ViewPager pager = (ViewPager) home.getCurrentView().findViewById(R.id.privhome_oportunidades_content);
        // Four pages, so three swipes reach the last; the index is checked after each swipe so a
        // swipe that skips or stalls fails right away.
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page <= 3; page++) {
            swipeLeft(pager);
            assertEquals(page, pager.getCurrentItem());
        }
        assertTrue(TestTexts.of(pager), TestTexts.of(pager).contains("Conta Poupança Caixa"));
    }

    @Test(timeout = 60000)
    public void globalPositionDetailsTheLiabilitiesOfTheCurrencyShown() throws Exception {
        // the service lists a loan in dollars ahead of the liabilities in euros
        Path data = copyOfTheData();
        File position = data.resolve("private/pg/l.json").toFile();
        ObjectMapper json = new ObjectMapper();
        ObjectNode all = (ObjectNode) json.readTree(position);
        // `insertObject(0)` puts the dollar group ahead of the euro liabilities, so the screen has
        // to pick the euro group rather than the first one listed.
        ObjectNode dollars = all.withArray("pasl").insertObject(0).put("moe", "USD").put("scnt", 500000).put("sdsp", 500000).put("scne", 460000).put("sdse", 460000);
        dollars.putArray("ttl").addObject().put("nom", "Crédito pessoal").put("scnt", 500000).put("sdsp", 500000).put("scne", 460000).put("sdse", 460000).put("ctt", "04").put("neg", 5000.0)
                .putArray("cttl").addObject().put("cnt", "0123 045678 970").put("age", "Avenida da República").put("tc", "Crédito pessoal").put("scnt", 500000).put("scne", 460000).put("neg", 5000.0).put("cntk", "0123045678970");
        json.writeValue(position, all);
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivPosicaoGlobal");
        waitFor("the balances", () -> text(view, R.id.saldo_contabilistico_passivos_valor).equals("111.375,30"));
        draw(view.findViewById(R.id.graphic_passivos));
        shadowOf(Looper.getMainLooper()).idle();
        ListView passivos = (ListView) view.findViewById(R.id.privhome_posicaoglobal_passivos_lista_legendas);
        // Finds the laid-out legend row for the home loan. The search runs over the list's
        // children, so the row must be on screen.
        int row = 0;
        while (!TestTexts.of(passivos.getChildAt(row)).contains("Crédito habitação"))
            row++;
        // Pressing a legend row shows that liability's own balance in place of the total.
        pressRow(passivos, row);
        shadowOf(Looper.getMainLooper()).idle();
        // After the press the liabilities value shows the home loan's amount, taken from the euro
        // group.
        assertEquals("98.500,00", text(view, R.id.saldo_contabilistico_passivos_valor));
    }

    /** Turns the screen and lets the rebuilt home's pager settle. */
    private static PrivateHomeActivity turn(PrivateHomeActivity home) {
        // `turned` returns the activity rebuilt after the rotation; its pager is settled before
        // use, like any newly opened screen.
        PrivateHomeActivity again = turned(home);
        settle(again);
        return again;
    }

    @Test(timeout = 60000)
    public void savingsShowcaseStaysWhenTheScreenTurns() throws Exception {
        PrivateHomeActivity home = loggedIn();
        savingsShowcase(home);
        // The old activity is no longer used after this; every later lookup goes through `turned`.
        PrivateHomeActivity turned = turn(home);
        assertEquals("PrivOportunidadesMontraPoupancasV2", turned.getCurrentView().getClass().getSimpleName());
        assertTrue(shown(turned.getCurrentView().findViewById(R.id.montra_poupancas_contas_poup_deposit_prazo_irParaMontra)));
    }

    @Test(timeout = 60000)
    public void immediateSavingsChangeDeactivatesAfterTheScreenTurnsAndNamesEachAccount() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View window = home.getWindow().getDecorView();
        View poupar = home.findViewById(R.id.poupar_button_wrapper);
        // The home's savings amount is in once its text contains a 5.
        waitFor("the savings plan's amount", () -> TestTexts.of(poupar).contains("5"));
        press(poupar);
        waitFor("the popup", () -> shownWithId(window, R.id.alterar_button) != null);
        // The change button is inside the popup, over the home, so it is reached through the
        // window's decor view.
        tap(window, R.id.alterar_button);
        settle(home);
        assertEquals("PrivPoupancaImediata", home.getCurrentView().getClass().getSimpleName());
        waitFor("the accounts", () -> TestTexts.of(home.getCurrentView().findViewById(R.id.account_picker_left)).contains("Conta à ordem"));
        // The turn happens after the accounts are loaded; the rebuilt screen must keep them for
        // the deactivation summary.
        PrivateHomeActivity turned = turn(home);
        View view = turned.getCurrentView();
        // Deactivating shows a summary with both account names and the activate button, which is
        // awaited as the sign the summary is in.
        tap(view, R.id.desactivar_button);
        waitFor("the deactivation's summary", () -> shownWithId(view, R.id.ativar_button) != null);
        assertEquals("Conta à ordem", ((TextView) shownWithId(view, R.id.poupanca_resumo_conta_left_text)).getText().toString());
        assertEquals("Conta poupança", ((TextView) shownWithId(view, R.id.poupanca_resumo_conta_right_text)).getText().toString());
        tap(view, R.id.ativar_button);
        java.util.List<View> origins = new java.util.ArrayList<>();
        // The collect is rerun on each check and the list cleared first, since the result's second
        // summary row may not exist yet and repeated checks would otherwise pile up entries.
        waitFor("the result", () -> {
            origins.clear();
            collect(view, R.id.poupanca_resumo_conta_left_text, origins);
            // Two left-account texts means the summary and the result are both in the tree; the
            // second, the result's, must also have text.
            return origins.size() == 2 && ((TextView) origins.get(1)).length() > 0;
        });
        assertEquals("Conta à ordem", ((TextView) origins.get(1)).getText().toString());
    }

    @Test(timeout = 60000)
    public void cardShowcaseOpensItsCardsWhenTheServiceRefusesTheirAdvantages() throws Exception {
        Path data = copyOfTheData();
        // Refuses the cards' advantages answer. The showcase shows the message in a dialog, and
        // the dialog's positive button must be tapped before the credit list can open.
        Files.write(data.resolve("private/opp/vm.json"), refusal("As vantagens estão indisponíveis."));
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivOportunidadesMontraCartoesV2");
        View window = home.getWindow().getDecorView();
        waitFor("the refusal", () -> TestTexts.of(window).contains("As vantagens estão indisponíveis."));
        tap(window, R.id.positive_button);
        View credit = view.findViewById(R.id.main_container_credito);
        waitFor("the showcase", () -> credit.hasOnClickListeners() && !shown(home.findViewById(R.id.universal_loading)));
        press(credit);
        waitFor("the credit cards", () -> TestTexts.of(window).contains("Caixa Classic"));
    }

    @Test(timeout = 60000)
    public void splitPaymentSimulatorsPlanShowsItsAmountsWithTwoDecimals() throws Exception {
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivSimuladoresInit");
        press(view.findViewById(R.id.containerSim2));
        press(view.findViewById(R.id.mainSimulatorAcessContainer));
        View screen = home.getWindow().getDecorView();
        waitFor("the plan", () -> screen.findViewById(R.id.privhome_plano_drawer_v2) != null
                && screen.findViewById(R.id.privhome_plano_drawer_v2).findViewById(R.id.prest) != null);
        View plan = screen.findViewById(R.id.privhome_plano_drawer_v2);
        // Each plan amount must use dots between thousands, a comma before exactly two decimals,
        // and the generic currency sign. For example "1.234,56 ¤" matches while "1234,5 ¤" does
        // not.
        for (int id : new int[] { R.id.capital, R.id.capamo, R.id.juros, R.id.impSelo, R.id.prest })
            assertTrue(text(plan, id), text(plan, id).matches("\\d{1,3}(\\.\\d{3})*,\\d{2} \u00A4"));
    }

    /** On a second stand-in that holds no instalments for the personal loan. */
    @Test
    public void creditsInstallmentsStopLoadingWhenTheirSearchFails() throws Exception {
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File file = data.resolve("private/cr/lpc.json").toFile();
        ObjectNode answer = (ObjectNode) json.readTree(file);
        ((ObjectNode) answer.get("$items")).remove("0123045678950");
        // Written back before `useTheServiceWith`, so the installments search for the personal
        // loan finds nothing.
        json.writeValue(file, answer);
        useTheServiceWith(data);

        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivCreditos");
        waitFor("the loan", () -> text(view, R.id.credito_tipocredito_text).equals("Crédito pessoal"));
        // The same eleven seconds as in the credit test, after which the drawer and its
        // installments list exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        View progress = view.findViewById(R.id.privhome_contas_drawer).findViewById(R.id.list_progress);
        // The progress indicator is hidden by fading it out, so the check reads its alpha rather
        // than its visibility.
        waitFor("the installments' progress hidden", () -> progress.getAlpha() == 0f);
    }

    /** On a second stand-in whose showcase has no campaign for the teaser. */
    @Test
    public void aTeaserWithNoCampaignEndsItsLoading() throws Exception {
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File file = data.resolve("private/opp/m.json").toFile();
        ObjectNode answer = (ObjectNode) json.readTree(file);
        // `putArray` replaces `lcmp` with an empty array, so no campaign matches the teaser.
        answer.putArray("lcmp");
        json.writeValue(file, answer);
        useTheServiceWith(data);

        PrivateHomeActivity home = loggedIn();
        View button = home.findViewById(R.id.oportunidades_button);
        waitFor("the offers button", () -> shown(button));
        press(button);
        settle(home);
        ViewPager teasers = (ViewPager) home.getCurrentView().findViewById(R.id.privhome_oportunidades_content);
        // Pressing the first teaser page starts its campaign's load, which must end even though
        // nothing is found.
        press(teasers.getChildAt(0));
        View loading = home.findViewById(R.id.universal_loading);
        waitFor("the loading's end", () -> !shown(loading));
    }

    /** On a second stand-in where 5.000,00 of the personal loan was paid off early. */
    @Test
    public void creditsPaidLegendCountsTheEarlyRepayments() throws Exception {
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File file = data.resolve("private/cr/detpess.json").toFile();
        ObjectNode answer = (ObjectNode) json.readTree(file);
        ((ObjectNode) answer.get("$items").get("0123045678950").get("e")).put("mae", 500000);
        // The early repayment is written to the personal loan's detail answer before the service
        // starts.
        json.writeValue(file, answer);
        useTheServiceWith(data);

        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivCreditos");
        waitFor("the loan", () -> text(view, R.id.credito_tipocredito_text).equals("Crédito pessoal"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        View drawer = view.findViewById(R.id.privhome_contas_drawer);
        // The paid amount must include the early repayment; the value is checked as the screen
        // formats it.
        waitFor("the paid amount", () -> text(drawer, R.id.pago_valor).equals("12.550,00"));
        draw(drawer.findViewById(R.id.graphic_activos));
        ListView legends = (ListView) drawer.findViewById(R.id.privhome_posicaoglobal_activos_lista_legendas);
        // The legends are filled only after the chart is drawn and the adapter set, so both the
        // adapter and its two rows are awaited.
        waitFor("the legends", () -> legends.getAdapter() != null && legends.getAdapter().getCount() == 2);
        // Builds the second legend row fresh, which is expected to carry the paid amount.
        String texts = TestTexts.of(legends.getAdapter().getView(1, null, legends));
        assertTrue(texts, texts.contains("12.550,00"));
    }

    /**
     * The structured product's information document on a line that sends it only a moment after
     * the tap: the screen goes on meanwhile (a device refuses the network on the main thread), and
     * the PDF opens once it is in.
     */
    @Test(timeout = 60000)
    public void structuredProductsDocumentDownloadsWhileTheScreenGoesOn() throws Exception {
        Path data = copyOfTheData();
        byte[] pdf = Files.readAllBytes(data.resolve("private/opp/d.pdf"));
        // the list's answer reads the same address as the product's image, before the tap
        AtomicBoolean tapped = new AtomicBoolean();
        CountDownLatch sent = new CountDownLatch(1), send = new CountDownLatch(1);
        // Port 0 lets the system pick a free port; the address handed to the product is built from
        // the port actually bound.
        HttpServer slowLine = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler reads `tapped` when each request arrives. Requests before the tap, such as
        // the product's image, are answered at once, while the document's request waits on `send`
        // for up to ten seconds.
        slowLine.createContext("/", exchange -> {
            // Captured once, so a request that arrived before the tap is never held, even if
            // `tapped` changes while it is answered.
            boolean document = tapped.get();
            try {
                if (document)
                    send.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and goes on to answer, so the client is never left
                // without a response.
                Thread.currentThread().interrupt();
            }
            // The body length is announced exactly, matching the single write that follows.
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
            // `sent` drops only after a held document's response is closed, so the check after the
            // tap sees 1 as long as the download has not completed.
            if (document)
                sent.countDown();
        });
        // Started before the login, because the earlier products' list reads the same address for
        // the image.
        slowLine.start();
        try {
            PrivateHomeActivity home = earlierStructuredProducts(data, "http://127.0.0.1:" + slowLine.getAddress().getPort() + "/dif.pdf");
            // Set just before the tap, so the next request to this server is taken as the
            // document's.
            tapped.set(true);
            tap(home.getWindow().getDecorView(), R.id.doc_button);
            // `tap` has run the looper for a second while the document was held; a count still at
            // 1 shows the tap returned without waiting for the download.
            assertEquals("the tap waited for the document's download", 1, sent.getCount());
            // Releases the held response, so the download completes and the PDF can open.
            send.countDown();
            waitFor("the document", () -> shadowOf(home).peekNextStartedActivity() != null);
            android.content.Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals("application/pdf", opened.getType());
            assertTrue("the opened PDF holds the document", java.util.Arrays.equals(pdf, Files.readAllBytes(new File(opened.getData().getPath()).toPath())));
        } finally {
            // Releases the handler in case the test failed before the release above, so `stop`
            // does not wait on a held exchange.
            send.countDown();
            // A delay of 0 stops the server without waiting for open exchanges to finish.
            slowLine.stop(0);
        }
    }

    /**
     * Logs in on a second stand-in that refuses that answer of the savings plan's accounts, opens
     * the savings plan and closes the refusal once the summary is in.
     */
    private static PrivateHomeActivity savingsPlanWithout(String answer) throws Exception {
        Path data = copyOfTheData();
        // Overwrites the given accounts answer with a refusal; the summary's own answer is
        // untouched, so its total still arrives.
        Files.write(data.resolve(answer), refusal("As contas estão indisponíveis."));
        useTheServiceWith(data);
        PrivateHomeActivity home = loggedIn();
        View view = open(home, "PrivSPA");
        View window = home.getWindow().getDecorView();
        waitFor("the summary total", () -> text(view, R.id.ring_graph_total).equals("4,55 EUR"));
        waitFor("the refusal", () -> TestTexts.of(window).contains("As contas estão indisponíveis."));
        // The refusal dialog is closed so the screen below can be used and turned.
        tap(window, R.id.positive_button);
        return home;
    }

    /** The accounts refused: the summary alone is in when the screen turns. */
    @Test(timeout = 60000)
    public void savingsPlanWithoutItsAccountsStaysWhenTheScreenTurns() throws Exception {
        // Refuses the accounts list answer, which leaves the summary as the only data on screen
        // when it turns.
        PrivateHomeActivity home = savingsPlanWithout("private/pi/pfcc.json");
        PrivateHomeActivity turned = turn(home);
        View again = turned.getCurrentView();
        assertEquals("PrivSPA", again.getClass().getSimpleName());
        waitFor("the summary total again", () -> text(again, R.id.ring_graph_total).equals("4,55 EUR"));
    }

    /** The accounts screen's data refused: the summary still takes another period. */
    @Test(timeout = 60000)
    public void savingsPlanWithoutItsAccountsScreenTakesTheSummarysPeriod() throws Exception {
        // Refuses the accounts view's answer instead, leaving the summary's period filter in use.
        PrivateHomeActivity home = savingsPlanWithout("private/pi/pfdecc.json");
        View view = home.getCurrentView();
        tap(view, R.id.filtros_button);
        ListView periods = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // Index 1, the second period, is the six-month one, as the button's text then shows.
        pressRow(periods, 1);
        waitFor("the summary's period", () -> text(view, R.id.filtros_button).equals("Últimos 6 meses")
                && !shown(home.findViewById(R.id.universal_loading)));
        // After the reload for six months, the total read from the summary is still 4,55 EUR.
        assertEquals("4,55 EUR", text(view, R.id.ring_graph_total));
    }
}
