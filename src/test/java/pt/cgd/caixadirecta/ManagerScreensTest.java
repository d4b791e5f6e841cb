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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.popups.DocumentosDigitaisPesquisarPopup;
import pt.cgd.caixadirecta.popups.EditarPhotoPopup;
import pt.cgd.caixadirecta.ui.PopupView;

@RunWith(RobolectricTestRunner.class)
public class ManagerScreensTest extends AppTestCase {

    /**
     * Opens a screen as the side menu does. Robolectric draws no frames, so the pager's scroll,
     * whose end loads the new screen, is stepped here as the frames would.
     */
    private static View open(PrivateHomeActivity home, String name) throws Exception {
        final ViewPager pager = (ViewPager) home.findViewById(R.id.privhome_pager);
        final boolean[] settled = { false };
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                settled[0] = state == ViewPager.SCROLL_STATE_IDLE;
            }
        });
        home.goToView(name);
        waitFor("the pager to settle", () -> {
            frame();
            pager.computeScroll();
            return settled[0];
        });
        return home.getCurrentView();
    }

    /** Lets 16 ms pass, so animations move on. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private static String texts(Activity activity) {
        return TestTexts.of(activity.getWindow().getDecorView());
    }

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
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theManagerScreenShowsTheCardContactsAndMailboxAndReadsAMessage() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivGestorDedicado");
        final ListView messages = (ListView) screen.findViewById(R.id.listMensagens);
        waitFor("the messages", () -> messages.getAdapter() != null && messages.getAdapter().getCount() >= 2
                && TestTexts.of(screen).contains("912 345 678"));

        String shown = TestTexts.of(screen);
        assertTrue(shown, shown.contains("Ana Costa"));
        assertTrue(shown.contains("ana.costa@cgd.pt"));
        assertTrue(shown.contains("Agência Avenida da República"));
        assertTrue(shown.contains("Recebidas (1)"));
        assertTrue(shown.contains("Proposta de crédito habitação"));
        assertTrue(shown.contains("12-03-2024"));
        assertTrue(shown(screen.findViewById(R.id.gestor_agenda_button)));

        messages.getChildAt(0).findViewById(R.id.mensagem_button).performClick();
        waitFor("the message's text", () -> texts(home).contains("segue a proposta de crédito habitação"));
        assertTrue(texts(home).contains("12 de março de 2024"));
    }

    @Test
    public void aMessageToTheManagerIsSentAfterTheConfirmation() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivGestorDedicado");
        waitFor("the card", () -> TestTexts.of(screen).contains("Ana Costa"));

        screen.findViewById(R.id.gestor_mail_button).performClick();
        waitFor("the form", () -> shown(home.findViewById(R.id.body_value)));
        assertEquals("Ana Costa", text(home.getWindow().getDecorView(), R.id.email_single_label));
        assertTrue(texts(home).contains("Pedido de informação"));

        ((EditText) home.findViewById(R.id.body_value)).setText("Gostaria de marcar uma reunião.");
        home.findViewById(R.id.enviar_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("nothing is sent before the confirmation", shown(home.findViewById(R.id.success)));
        home.findViewById(R.id.positive_button).performClick();
        waitFor("the success", () -> shown(home.findViewById(R.id.success)));
        assertFalse(home.findViewById(R.id.body_value).isEnabled());
    }

    @Test
    public void digitalDocumentsAreListedSearchedAndOpened() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivDocumentosDigitaisListar");
        waitFor("the documents", () -> TestTexts.of(screen).contains("Aviso de débito"));
        assertTrue(TestTexts.of(screen).contains("Extrato combinado fevereiro 2024\n01-03-2024"));

        screen.findViewById(R.id.periodo_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DocumentosDigitaisPesquisarPopup search = find(home.getWindow().getDecorView(), DocumentosDigitaisPesquisarPopup.class);
        assertNotNull(search);
        search.findViewById(R.id.historico_filtro_periodo_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("1 ano", text(search, R.id.historico_filtro_periodo_valor));
        search.findViewById(R.id.pesquisa).performClick();
        waitFor("the search's documents", () -> TestTexts.of(screen).contains("Aviso de débito"));
        assertEquals("1 ano", text(screen, R.id.historico_filtro_periodo_valor));

        ListView list = (ListView) screen.findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.documentoDigital_pdf).performClick();
        waitFor("the document viewer", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void thePhotoPopupTakesAPhotoThroughTheCameraAppAndClosesWhenItIsCancelled() throws Exception {
        final PrivateHomeActivity home = loggedIn();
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
        assertTrue(shown(home.findViewById(R.id.photo_tirar_button)));

        home.findViewById(R.id.photo_tirar_button).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraApplicationActivity.class.getName(), started.getComponent().getClassName());

        CameraApplicationActivity app = Robolectric.buildActivity(CameraApplicationActivity.class, started).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        shadowOf(app).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertTrue(app.isFinishing());
        waitFor("the popup to close", () -> {
            frame();
            return popup.getParent() == null;
        });
        assertNull(home.findViewById(R.id.photo_tirar_button));
    }

    @Test
    public void theAgendaShowsTheFirstBookableDayWithItsFreeAndTakenSlots() throws Exception {
        final PrivateHomeActivity home = loggedIn();
        final View screen = open(home, "PrivGestorDedicado");
        waitFor("the card", () -> TestTexts.of(screen).contains("Ana Costa"));
        screen.findViewById(R.id.gestor_agenda_button).performClick();
        waitFor("the slots", () -> texts(home).contains("Agendar reunião"));
        String shown = texts(home);
        assertTrue(shown, shown.contains("Segunda-feira, 4 março 2030"));
        assertTrue(shown.contains("09:00 - 10:00\t\tAgendar reunião\n"));
        assertTrue("the taken slot cannot be booked", shown.contains("10:00 - 11:00\t\t\n"));
    }
}
