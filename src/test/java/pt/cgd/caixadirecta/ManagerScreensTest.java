/*
 * UI tests that log in, slide the private home's pager to the manager screen or the digital
 * documents screen, and drive them with presses, taps, finger drags and dialog picks. Each step
 * that posts work to the main looper is followed by idling it, or by a waitFor poll that runs
 * until the expected text, view or started intent appears. Several tests first copy the service's
 * data, edit one JSON file with Jackson, and call useTheServiceWith before loggedIn, so the edited
 * answers are in place before the app asks for them. The checks then read the window's text, the
 * intents the activity started, or whether a popup has left the window.
 */
package pt.cgd.caixadirecta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.popups.DocumentosDigitaisPesquisarPopup;
import pt.cgd.caixadirecta.popups.EditarPhotoPopup;
import pt.cgd.caixadirecta.popups.GestorPopupView;
import pt.cgd.caixadirecta.popups.VerMensagemPopup;
import pt.cgd.caixadirecta.ui.PopupView;

/** On a phone's screen, where the manager's card leaves its mailbox room below it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ManagerScreensTest extends AppTestCase {

    /**
     * Opens a screen as the side menu does. Robolectric draws no frames, so the pager's scroll,
     * whose end loads the new screen, is stepped here as the frames would.
     */
    private static View open(PrivateHomeActivity home, String name) throws Exception {
        // The listener is added before goToView so that the state changes caused by the move are
        // not missed. The one-element array gives the anonymous class a flag it can change while
        // the reference itself stays final.
        final ViewPager pager = (ViewPager) home.findViewById(R.id.privhome_pager);
        final boolean[] settled = { false };
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The flag is true only while the pager is idle, so a new drag or settling phase
                // sets it back to false until the scroll ends.
                settled[0] = state == ViewPager.SCROLL_STATE_IDLE;
            }
        });
        home.goToView(name);
        // Each poll moves the looper's clock one frame ahead and then calls computeScroll, which
        // advances the pager's scroller by the elapsed time. Without that call the pager would
        // never reach its target page, because no drawing pass would drive it.
        waitFor("the pager to settle", () -> {
            frame();
            pager.computeScroll();
            return settled[0];
        });
        // The view is read only after the pager is idle, because the screen is swapped in only
        // when the scroll ends.
        return home.getCurrentView();
    }

    /** Lets 16 ms pass, so animations move on. */
    private static void frame() {
        // idleFor moves the paused main looper's clock ahead and runs every task that falls due.
        // 16 ms is about one frame at 60 Hz.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private static String texts(Activity activity) {
        // This reads the whole decor view, so popups and dialog content added to the window are
        // included along with the current screen.
        return TestTexts.of(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search in pre-order: the root itself comes first, then each child subtree in
     * index order. The first match found is returned, and the result is null when nothing matches.
     * The unchecked cast is backed by the isInstance test.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root))
            return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static String text(View root, int id) {
        // A missing id causes a NullPointerException, and a view that is not a TextView causes a
        // ClassCastException. Either one fails the calling test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theManagerScreenShowsTheCardContactsAndMailboxAndReadsAMessage() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivGestorDedicado");
        final ListView messages = (ListView) screen.findViewById(R.id.listMensagens);
        // The message rows, the phone text and the photo view load separately, so the test waits
        // for all three before reading the screen.
        waitFor("the messages and the card", () -> messages.getChildCount() >= 2 && TestTexts.of(screen).contains("912 345 678")
                && screen.findViewById(R.id.foto) != null);

        String shown = TestTexts.of(screen);
        assertTrue(shown, shown.contains("Ana Costa"));
        assertTrue(shown.contains("ana.costa@cgd.pt"));
        assertTrue(shown.contains("Agência Avenida da República"));
        assertTrue(shown.contains("Recebidas (1)"));
        assertTrue(shown.contains("Proposta de crédito habitação"));
        assertTrue("today's message shows its time", shown.contains("09:40"));
        assertTrue(shown(screen.findViewById(R.id.gestor_agenda_button)));
        // The photo must be a BitmapDrawable that holds a bitmap. A different drawable type fails
        // on the cast.
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) screen.findViewById(R.id.foto)).getDrawable()).getBitmap());

        // Each message opens as itself: the meeting with no attachments, then, back in the
        // mailbox, the proposal with its own.
        View window = home.getWindow().getDecorView();
        // The awaited texts show that row 1 holds the meeting message and row 0 holds the
        // proposal. Opening both checks that each row opens its own message, not the first one or
        // the last one opened.
        press(messages.getChildAt(1).findViewById(R.id.mensagem_button));
        waitFor("the meeting", () -> texts(home).contains("proponho uma reunião de acompanhamento"));
        assertEquals("Reunião de acompanhamento", text(window, R.id.mensagem_title));
        assertTrue(texts(home).contains("15 de janeiro de 2024") && !shown(window.findViewById(R.id.list_anexos)));
        press(find(window, VerMensagemPopup.class).findViewById(R.id.back));
        // Frames are stepped while waiting because the message popup leaves the window only after
        // looper time passes. Row 0 is pressed only once the popup is gone.
        waitFor("the mailbox", () -> { frame(); return find(window, VerMensagemPopup.class) == null; });
        press(messages.getChildAt(0).findViewById(R.id.mensagem_button));
        waitFor("the proposal", () -> texts(home).contains("segue em anexo a proposta de crédito habitação"));
        assertEquals("Proposta de crédito habitação", text(window, R.id.mensagem_title));
        // The label and the value sit in two separate text views, so they are joined before the
        // comparison.
        assertEquals("a received message names its sender", "De: Ana Costa", text(window, R.id.mensagem_de) + text(window, R.id.mensagem_de_value));
        assertTrue(texts(home).contains("15 de janeiro de 2024") && texts(home).contains("Precario_2024"));
    }

    /** Drags a finger 120 px up the window from that point, as a person scrolls once the screen is free and still. */
    private static void dragUp(View window, float x, float y) {
        waitAsAFingerDoes(window);
        // Every event in the drag shares the same down time, which is what ties them into one
        // gesture.
        long down = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Eight moves of 15 px each end 120 px up, which is the same point the UP event uses, so
        // the release adds no jump. A frame passes before each move so the gesture covers real
        // time, as a finger's would.
        for (int step = 1; step <= 8; step++) {
            frame();
            window.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - 15 * step, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - 120, 0));
        // One second of looper time lets any fling or settling that follows the release finish
        // before the list positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onASmallPhoneAFingerReachesTheMailboxsLastMessage() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivGestorDedicado");
        final ListView messages = (ListView) screen.findViewById(R.id.listMensagens);
        waitFor("the messages", () -> messages.getChildCount() >= 2);

        // The finger drags near the window's bottom: the screen scrolls to the mailbox, then its list.
        View window = home.getWindow().getDecorView();
        // The test allows up to ten drags and stops as soon as position 3, the fourth message, is
        // visible. Each drag starts 20 px above the window's bottom and one third of the way
        // across.
        for (int drag = 0; drag < 10 && messages.getLastVisiblePosition() < 3; drag++)
            dragUp(window, window.getWidth() / 3f, window.getHeight() - 20);
        assertTrue("the fourth message is not reached", messages.getLastVisiblePosition() >= 3);
        // getChildAt counts only the rows on screen, so the first visible position is subtracted.
        // For example, if position 2 is the first visible one, the fourth message is child 1.
        press(messages.getChildAt(3 - messages.getFirstVisiblePosition()).findViewById(R.id.mensagem_button));
        waitFor("the fourth message", () -> texts(home).contains("confirmo a nossa reunião de acompanhamento"));
        assertTrue(texts(home).contains("10 de janeiro de 2024"));
    }

    @Test
    public void theAppBarsManagerPopupShowsTheCardAndATapOutsideItClosesIt() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        // the app bar's button opens the card only once the home's card has brought the manager
        waitFor("the home's manager card", () -> TestTexts.of(home.findViewById(R.id.privhome_main_slide_gestor_gestorperfil)).contains("Ana Costa"));
        press(home.findViewById(R.id.gestor_button));
        final GestorPopupView popup = find(home.getWindow().getDecorView(), GestorPopupView.class);
        waitFor("the card", () -> TestTexts.of(popup).contains("Ana Costa"));
        assertTrue(shown(popup.findViewById(R.id.gestor_mail_button)));

        // The popup's middle is the dimmed screen below the card.
        press(popup);
        // The popup counts as closed once it has been detached from its parent. Frames are stepped
        // so that any closing animation can finish.
        waitFor("the popup to close", () -> { frame(); return popup.getParent() == null; });
    }

    @Test
    public void theCaixaAzulConditionsOpenFromTheManagerCard() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivGestorDedicado");
        waitFor("the card", () -> TestTexts.of(screen).contains("Condições do serviço Caixazul") && shown(screen.findViewById(R.id.gestor_pdf)));

        press(screen.findViewById(R.id.gestor_pdf));
        // peekNextStartedActivity leaves the intent in the queue, so the getNextStartedActivity
        // call that follows takes the same one.
        waitFor("the document viewer", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void aMessageToTheManagerIsSentAfterTheConfirmation() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivGestorDedicado");
        waitFor("the card", () -> TestTexts.of(screen).contains("Ana Costa"));

        press(screen.findViewById(R.id.gestor_mail_button));
        waitFor("the form", () -> shown(home.findViewById(R.id.body_value)));
        assertEquals("Ana Costa", text(home.getWindow().getDecorView(), R.id.email_single_label));
        assertTrue(texts(home).contains("Pedido de informação"));

        ((EditText) home.findViewById(R.id.body_value)).setText("Gostaria de marcar uma reunião.");
        press(home.findViewById(R.id.enviar_button));
        // Idling runs every queued task. If the message were sent without asking, the success view
        // would already be shown at this point.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("nothing is sent before the confirmation", shown(home.findViewById(R.id.success)));
        // positive_button belongs to the confirmation dialog opened by the send button. Only after
        // it is pressed does the request go out.
        press(home.findViewById(R.id.positive_button));
        waitFor("the success", () -> shown(home.findViewById(R.id.success)));
        // Once the message is sent, the body field is disabled, so the same form cannot send
        // again.
        assertFalse(home.findViewById(R.id.body_value).isEnabled());
    }

    @Test
    public void digitalDocumentsAreListedSearchedAndOpened() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivDocumentosDigitaisListar");
        waitFor("the documents", () -> TestTexts.of(screen).contains("Aviso de débito"));
        // In the list's text, each document's name is followed by its date on the next line.
        assertTrue(TestTexts.of(screen).contains("Extrato combinado dezembro 2023\n02-01-2024"));

        press(screen.findViewById(R.id.periodo_button));
        shadowOf(Looper.getMainLooper()).idle();
        DocumentosDigitaisPesquisarPopup search = find(home.getWindow().getDecorView(), DocumentosDigitaisPesquisarPopup.class);
        assertNotNull(search);
        press(search.findViewById(R.id.historico_filtro_periodo_button));
        // clickOnItem(3) picks the fourth entry of the period list, and the next line checks the
        // label that choice shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("1 ano", text(search, R.id.historico_filtro_periodo_valor));
        press(search.findViewById(R.id.pesquisa));
        waitFor("the search's documents", () -> TestTexts.of(screen).contains("Aviso de débito"));
        // After the search, the screen's own filter line shows the period that was chosen in the
        // popup.
        assertEquals("1 ano", text(screen, R.id.historico_filtro_periodo_valor));

        ListView list = (ListView) screen.findViewById(R.id.list);
        // The first row's PDF button should start a viewer intent for a PDF.
        press(list.getChildAt(0).findViewById(R.id.documentoDigital_pdf));
        waitFor("the document viewer", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }

    /**
     * The search's end day picked by hand after a period: a second stand-in lists only the
     * documents dated within the dates asked, one 40 and one 5 days ago.
     */
    @Test
    public void aDayPickedAfterAPeriodIsTheOneSearched() throws Exception {
        // The test works on a copy of the data. The first two entries of "ld" get dates 40 days
        // and 5 days before today, written as LocalDate's ISO text plus a midnight time.
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File found = data.resolve("private/docd/c.json").toFile();
        ObjectNode documents = (ObjectNode) json.readTree(found);
        LocalDate today = LocalDate.now();
        ((ObjectNode) documents.get("ld").get(0)).put("dt", today.minusDays(40) + " 00:00:00");
        ((ObjectNode) documents.get("ld").get(1)).put("dt", today.minusDays(5) + " 00:00:00");
        // The list is wrapped in an object that names the request fields di and df and the item
        // field dt, and the original items move under $items.
        ObjectNode byDate = json.createObjectNode().put("$from", "di").put("$to", "df").put("$on", "dt");
        byDate.set("$items", documents.get("ld"));
        documents.set("ld", byDate);
        // The edited JSON is written back over the copied file before useTheServiceWith points the
        // app at the copy.
        json.writeValue(found, documents);
        useTheServiceWith(data);

        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivDocumentosDigitaisListar");
        waitFor("the documents", () -> TestTexts.of(screen).contains("Aviso de débito") && TestTexts.of(screen).contains("Extrato combinado"));
        press(screen.findViewById(R.id.periodo_button));
        shadowOf(Looper.getMainLooper()).idle();
        DocumentosDigitaisPesquisarPopup search = find(home.getWindow().getDecorView(), DocumentosDigitaisPesquisarPopup.class);
        press(search.findViewById(R.id.historico_filtro_periodo_button));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        // The end day is 10 days ago. The entry dated 40 days ago falls inside a one-year period
        // that ends then, while the entry dated 5 days ago falls after the end day. So only one of
        // the two is expected to remain.
        LocalDate end = today.minusDays(10);
        press(search.findViewById(R.id.fim_data));
        // The date picker opened by fim_data is driven through the window's decor view.
        pickDay(home.getWindow().getDecorView(), end.getYear(), end.getMonthValue(), end.getDayOfMonth());
        press(search.findViewById(R.id.pesquisa));
        waitFor("the search's documents", () -> TestTexts.of(screen).contains("Extrato combinado") && !TestTexts.of(screen).contains("Aviso de débito"));
    }

    /** With no account type of the customer's countries, the documents and their search show with no entity. */
    @Test
    public void digitalDocumentsAreSearchedWhenNoEntityMatchesTheAccounts() throws Exception {
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File settings = data.resolve("private/docd/d.json").toFile();
        ObjectNode definitions = (ObjectNode) json.readTree(settings);
        ((ObjectNode) definitions.get("tc").get(0)).put("k", "ES").put("val", "Espanha");
        json.writeValue(settings, definitions);
        useTheServiceWith(data);

        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivDocumentosDigitaisListar");
        waitFor("the documents", () -> TestTexts.of(screen).contains("Aviso de débito"));
        press(screen.findViewById(R.id.periodo_button));
        shadowOf(Looper.getMainLooper()).idle();
        DocumentosDigitaisPesquisarPopup search = find(home.getWindow().getDecorView(), DocumentosDigitaisPesquisarPopup.class);
        assertNotNull(search);
        // The search is run with the popup's default fields, and the listed documents must still
        // come back.
        press(search.findViewById(R.id.pesquisa));
        waitFor("the search's documents", () -> TestTexts.of(screen).contains("Aviso de débito"));
    }

    @Test
    public void thePhotoPopupTakesAPhotoThroughTheCameraAppAndClosesWhenItIsCancelled() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        // The camera feature and an activity that resolves the capture intent are both registered,
        // so the take-photo button is offered and the capture intent has a target.
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        final EditarPhotoPopup popup = new EditarPhotoPopup(home);
        popup.setTirarButton(null);
        popup.setOperacaoFrequenteItemImage(new OperacaoFrequenteItemImagem());
        popup.show(0, 0, 300, null, null, (PopupView) null);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling after show lets the popup attach to the window before its button is looked for.
        assertTrue(shown(home.findViewById(R.id.photo_tirar_button)));

        press(home.findViewById(R.id.photo_tirar_button));
        // The popup starts the app's own CameraApplicationActivity, not the camera app, and that
        // activity starts the capture for a result.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraApplicationActivity.class.getName(), started.getComponent().getClassName());

        // The activity is built from the exact intent the home started, and setup runs it through
        // create, start and resume.
        CameraApplicationActivity app = Robolectric.buildActivity(CameraApplicationActivity.class, started).setup().get();
        // This is the capture request the activity made while it was being set up.
        ShadowActivity.IntentForResult capture = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        // A cancelled capture with no data must finish the activity and also take the popup down
        // in the home.
        shadowOf(app).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertTrue(app.isFinishing());
        waitFor("the popup to close", () -> {
            frame();
            return popup.getParent() == null;
        });
        // Once the popup has gone, its button is no longer in the window.
        assertNull(home.findViewById(R.id.photo_tirar_button));
    }

    /** The agenda, from the manager screen's button, once its slots or its meetings are listed. */
    private static View agenda(PrivateHomeActivity home) throws Exception {
        // The agenda opens from the manager screen's button only after the card has loaded. The
        // wait then accepts either the slots view or the meetings list, depending on what the data
        // holds.
        final View screen = open(home, "PrivGestorDedicado");
        waitFor("the card", () -> TestTexts.of(screen).contains("Ana Costa"));
        press(screen.findViewById(R.id.gestor_agenda_button));
        waitFor("the agenda", () -> shown(home.findViewById(R.id.horario)) || shown(home.findViewById(R.id.list_reuniao)));
        return home.getWindow().getDecorView();
    }

    /** Presses the shown view with that id: each step of a flow has its own buttons under the same ids. */
    private static void press(View root, int id) {
        // shownWithId finds a shown view with the id. The assertion fails the test early, naming
        // the id, instead of failing later with a NullPointerException.
        View found = shownWithId(root, id);
        assertNotNull("nothing shown with id " + id, found);
        press(found);
        // Idling after each press runs the work the press posted, so the next step sees its
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a drop-down and picks an item of its list. */
    private static void pick(View root, int dropDown, int item) {
        press(root, dropDown);
        // The latest alert dialog is the one opened by the press just before, and the item index
        // counts from 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the window at that point of the view, as a finger does. */
    private static void tap(View view, float x, float y) {
        // The DOWN and UP events share one down time and are 50 ms apart, which makes them a
        // single short tap.
        long now = android.os.SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The point is given relative to the view, so the view's location in the window is added
        // before the events go to the root view.
        x += at[0];
        y += at[1];
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Points the app, for one test, at a second stand-in whose agenda (gd/msinfo) holds a meeting
     * already scheduled; the class's stand-in has none, so that its free slots can be booked.
     */
    private static void withAScheduledMeeting() throws Exception {
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File info = data.resolve("private/gd/msinfo.json").toFile();
        ObjectNode agenda = (ObjectNode) json.readTree(info);
        // putObject creates the meeting under "calclia", and the same node is then added to the
        // "lha" array, so the file holds the meeting in both places.
        ObjectNode meeting = agenda.putObject("calclia");
        meeting.put("ia", "R1").put("calcstc", "2024-01-17 09:00:00").put("calduec", "2024-01-17 10:00:00")
                .put("caldc", "Crédito habitação").put("calcc", "Rever as condições do empréstimo.")
                .put("calsttc", "Agendada").put("fstt", "Agendada");
        agenda.withArray("lha").add(meeting);
        json.writeValue(info, agenda);

        // This must run before loggedIn in each test that uses it, so the agenda is read from the
        // edited copy.
        useTheServiceWith(data);
    }

    @Test
    public void theAgendaShowsTheFirstBookableDayAndThenTheDayPicked() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        View decor = agenda(home);
        String shown = TestTexts.of(decor);
        assertTrue(shown, shown.contains("Terça-feira, 16 janeiro 2024"));
        assertTrue(shown.contains("09:00 - 10:00\t\tAgendar reunião\n"));
        // A taken slot shows its time with no booking label, so its line ends right after the
        // tabs.
        assertTrue("the taken slot cannot be booked", shown.contains("10:00 - 11:00\t\t\n"));
        ViewGroup slots = (ViewGroup) home.findViewById(R.id.horario);
        // The slots container holds exactly one list. The same count after the tap shows that
        // picking a day replaces the list instead of adding a second one.
        assertEquals("one list of slots", 1, slots.getChildCount());

        // A tap on the Wednesday column of the calendar's first week row.
        View week = find(home.findViewById(R.id.calendario), ListView.class).getChildAt(0);
        // The tap lands at 9/16 of the row's width and half its height.
        tap(week, week.getWidth() * 9 / 16f, week.getHeight() / 2f);
        assertTrue(text(decor, R.id.tvSelectedDay), text(decor, R.id.tvSelectedDay).startsWith("Quarta-feira"));
        assertEquals("one list of slots", 1, slots.getChildCount());
        assertTrue(TestTexts.of(slots).contains("10:00 - 11:00\t\tAgendar reunião\n"));
    }

    @Test
    public void aMeetingIsBookedOnAFreeSlotAfterItsConfirmation() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View decor = agenda(home);
        // The first child of horario is the list of slots, and its first row is the first slot
        // shown.
        ViewGroup slots = (ViewGroup) ((ViewGroup) home.findViewById(R.id.horario)).getChildAt(0);
        press(slots.getChildAt(0).findViewById(R.id.button_reuniao));
        // The form's lists are loaded once the contact e-mail address appears in the window.
        waitFor("the form's lists", () -> TestTexts.of(decor).contains("maria.silva@example.pt"));
        assertEquals("09:00 - 10:00", text(shownWithId(decor, R.id.operation_step1), R.id.reuniao_dados_hora));

        // The first continue is pressed with no subject chosen, so a validation message is shown
        // and the form stays on the first step.
        press(decor, R.id.continue_button);
        assertTrue("a subject is asked for", TestTexts.of(decor).contains("Indique o assunto da reunião."));
        pick(decor, R.id.assunto_picker, 0);
        ((EditText) shownWithId(decor, R.id.reuniao_dados_descricao)).setText("Rever as condições do empréstimo.");
        press(decor, R.id.continue_button);
        // The summary is read from the second step's container only, which keeps the first step's
        // fields out of the checked text.
        String summary = TestTexts.of(shownWithId(decor, R.id.operation_step2_container));
        assertTrue(summary, summary.contains("Terça-feira, 16 janeiro 2024\nHora\n09:00 - 10:00\nAssunto\nCrédito habitação"));
        assertTrue(summary.contains("Aviso por email: maria.silva@example.pt"));

        // The third continue confirms the booking from the summary.
        press(decor, R.id.continue_button);
        waitFor("the confirmation", () -> TestTexts.of(decor).contains("A reunião foi agendada."));
        assertTrue(shown(shownWithId(decor, R.id.concluir_button)));
    }

    @Test
    public void aScheduledMeetingIsMovedToAnotherSlot() throws Exception {
        withAScheduledMeeting();
        final PrivateHomeActivity home = loggedIn();
        final View decor = agenda(home);
        // The scheduled meeting added by withAScheduledMeeting is listed with its day, time,
        // subject and state.
        assertTrue(TestTexts.of(decor).contains("Quarta-feira, 17 janeiro 2024 09:00 - 10:00\nCrédito habitação\nAgendada"));

        press(decor, R.id.reuniao_agendada_editar);
        waitFor("the form's lists", () -> TestTexts.of(decor).contains("maria.silva@example.pt"));
        assertTrue(TestTexts.of(decor).contains("Estado\nAgendada\n"));
        // Index 1 of the hour picker and index 1 of the subject picker give the new slot and
        // subject that the summary then shows.
        pick(decor, R.id.reuniao_dados_hora_picker, 1);
        pick(decor, R.id.assunto_picker, 1);
        press(decor, R.id.continue_button);
        String summary = TestTexts.of(decor);
        assertTrue(summary, summary.contains("Alterar reunião\nData\nTerça-feira, 16 janeiro 2024\nHora\n14:00 - 15:00\nAssunto\nPoupança e investimento"));

        press(decor, R.id.continue_button);
        waitFor("the confirmation", () -> TestTexts.of(decor).contains("A reunião foi agendada."));
    }

    @Test
    public void aScheduledMeetingIsCancelledWithAComment() throws Exception {
        withAScheduledMeeting();
        final PrivateHomeActivity home = loggedIn();
        final View decor = agenda(home);
        // Cancelling opens a form where a comment is entered. The first continue shows a summary,
        // and the second continue sends the cancellation.
        press(decor, R.id.reuniao_agendada_cancelar);
        ((EditText) shownWithId(decor, R.id.reuniao_comentario)).setText("Já não preciso.");
        press(decor, R.id.continue_button);
        assertTrue(TestTexts.of(decor).contains("Crédito habitação\nDescrição\nRever as condições do empréstimo.\nComentário\nJá não preciso."));

        press(decor, R.id.continue_button);
        waitFor("the confirmation", () -> TestTexts.of(decor).contains("A reunião foi cancelada."));
    }

    @Test
    public void theManagerIsAskedToCallBackAtAChosenPeriod() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivGestorDedicado");
        final View decor = home.getWindow().getDecorView();
        waitFor("the card", () -> TestTexts.of(screen).contains("Ana Costa"));
        press(decor, R.id.gestor_tel_button);
        waitFor("the periods", () -> TestTexts.of(decor).contains("10:00 - 11:00"));
        assertTrue(TestTexts.of(decor).contains("Dia e hora\nNos próximos minutos\n16 de janeiro de 2024"));

        // Another number, not a valid one: refused, nothing asked.
        ViewGroup phones = (ViewGroup) shownWithId(decor, R.id.contacto_telefone_singlepicker);
        // The second entry of the phone picker selects the option of typing another number.
        press(phones.getChildAt(1));
        EditText other = (EditText) shownWithId(decor, R.id.contacto_telefone_edittext);
        other.setText("12");
        press(decor, R.id.continuar_button);
        // A number that is too short is cleared and its hint replaced with an error, and no
        // confirmation is asked.
        assertEquals("", other.getText().toString());
        assertEquals("Número de telefone inválido", other.getHint().toString());
        assertFalse(TestTexts.of(decor).contains("Confirma?"));

        // Going back to the first number lets the next continue reach the confirmation.
        press(phones.getChildAt(0));
        press(decor, R.id.continuar_button);
        assertTrue(TestTexts.of(decor).contains(
                "O seu gestor Caixazul vai contactá-lo no dia 16 de janeiro de 2024, 10:00 - 11:00. Confirma?"));
        press(decor, R.id.positive_button);
        waitFor("the result", () -> TestTexts.of(decor).contains(
                "O seu pedido foi registado. O seu gestor Caixazul vai contactá-lo no dia 16 de janeiro de 2024, 10:00 - 11:00."));
    }

    /**
     * A callback whose recipient lists a code with no option ("AP") before its day-and-time and
     * next-minutes codes, on a second stand-in that refuses the request.
     */
    @Test
    public void aCallBackIsAskedForTheOptionChosenAndARefusalFreesTheForm() throws Exception {
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File details = data.resolve("private/gd/dsc.json").toFile();
        ObjectNode callback = (ObjectNode) json.readTree(details);
        ((ArrayNode) callback.get("ctdl").get(0).get("cpcl")).insert(0, "AP");
        json.writeValue(details, callback);
        // The public answer is replaced by an object with no items and a $missing answer that
        // holds a refusal type and message.
        Files.write(data.resolve("public/gd/sc.json"), ("{\"$by\": \"path\", \"$items\": {}, \"$missing\":"
                + " {\"tp\": \"Indisponivel\", \"msg\": \"De momento não é possível registar o pedido.\"}}").getBytes(StandardCharsets.UTF_8));
        useTheServiceWith(data);

        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivGestorDedicado");
        final View decor = home.getWindow().getDecorView();
        waitFor("the card", () -> TestTexts.of(screen).contains("Ana Costa"));
        press(decor, R.id.gestor_tel_button);
        waitFor("the periods", () -> TestTexts.of(decor).contains("10:00 - 11:00"));
        // Continue is pressed with the form's default choices, so the default period is what gets
        // asked for.
        press(decor, R.id.continuar_button);
        assertTrue(TestTexts.of(decor).contains(
                "O seu gestor Caixazul vai contactá-lo no dia 16 de janeiro de 2024, 10:00 - 11:00. Confirma?"));
        press(decor, R.id.positive_button);
        waitFor("the refusal", () -> TestTexts.of(decor).contains("De momento não é possível registar o pedido."));

        // The refusal closed, the form takes the request again.
        press(decor, R.id.positive_button);
        press(decor, R.id.continuar_button);
        assertTrue(TestTexts.of(decor).contains("Confirma?"));
    }

    /** A manager service whose answer lists no manager: the card still opens, with the service's phone. */
    @Test
    public void theCardOfAServiceThatListsNoManagerShowsItsPhone() throws Exception {
        Path data = copyOfTheData();
        ObjectMapper json = new ObjectMapper();
        File card = data.resolve("private/gd/igdc.json").toFile();
        ObjectNode service = (ObjectNode) json.readTree(card);
        // putArray replaces "lges" with an empty array, so the answer lists no manager.
        service.putArray("lges");
        json.writeValue(card, service);
        useTheServiceWith(data);

        final View screen = open(loggedIn(), "PrivGestorDedicado");
        // With no manager listed, the phone field is still filled, and the test waits for that
        // exact text.
        waitFor("the card", () -> "912 345 678".equals(text(screen, R.id.gestor_telefone)));
    }

    /**
     * The digital documents' search takes back the state that it hands out, with the entity
     * filter off as the stand-in has it (fl): the period picked stays.
     */
    @Test
    public void theDocumentsSearchTakesBackItsOwnStateWithTheEntityFilterOff() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivDocumentosDigitaisListar");
        waitFor("the documents", () -> TestTexts.of(screen).contains("Aviso de débito"));
        press(screen.findViewById(R.id.periodo_button));
        shadowOf(Looper.getMainLooper()).idle();
        DocumentosDigitaisPesquisarPopup search = find(home.getWindow().getDecorView(), DocumentosDigitaisPesquisarPopup.class);
        press(search.findViewById(R.id.historico_filtro_periodo_button));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);

        // The state the popup hands out is fed straight back to it, and the period label chosen
        // before must survive the round trip.
        search.loadState(search.saveState());
        assertEquals("1 ano", text(search, R.id.historico_filtro_periodo_valor));
    }
}
