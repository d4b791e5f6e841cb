/*
 * Robolectric tests that drive the app's public and private homes through AppTestCase's helpers,
 * checking what each screen shows, loads or starts. Public-home tests start the app, switch tabs
 * with tab() and check loaded addresses, toasts, started intents, notifications and the pre-signup
 * form. Private-home tests log in with loggedIn() and follow the view the activity reports as
 * current. Some tests copy the bank server's data, edit one JSON answer with Jackson and point the
 * app at a second server through useTheServiceWith, which AppTestCase's @After undoes. One test
 * runs on a 360 by 740 dp phone and checks that the screens of a whole walk can be touched.
 */
package pt.cgd.caixadirecta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.wearable.MessageEvent;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import pt.cgd.caixadirecta.activities.PushNotificationDetailActivity;
import pt.cgd.caixadirecta.activities.VantagensCaixaActivity;
import pt.cgd.caixadirecta.intents.GCMListnerIntent;
import pt.cgd.caixadirecta.intents.GCMRegistrationIntent;
import pt.cgd.caixadirecta.intents.GeofenceTransitionsIntent;
import pt.cgd.caixadirecta.popups.CodAcessoPreAdesaoHelpPopup;
import pt.cgd.caixadirecta.ui.VerticalContentDrawer;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivCaixaCorreio;
import pt.cgd.caixadirecta.views.PrivContas;
import pt.cgd.caixadirecta.views.PrivHomeMainView;
import pt.cgd.caixadirecta.views.PrivPosicaoGlobal;
import pt.cgd.caixadirecta.views.PrivSimuladoresInit;
import pt.cgd.caixadirecta.wearables.google.WearableService;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest extends AppTestCase {

    /** The addresses that the SOAP stand-in gives for the pages (soap/GetMobileUrl/source/). */
    private static final String VIDEO_URL = "http://127.0.0.1/video/conheca.mp4";
    private static final String CONTACTS_URL = "http://127.0.0.1/caixadirecta/contactos.html";
    private static final String SIMULATORS_URL = "http://127.0.0.1/caixadirecta/simuladores.html";
    /**
     * Compared with the data of the ACTION_VIEW intent that the login page's security message
     * starts, not with a WebView's address.
     */
    private static final String SECURITY_URL = "http://127.0.0.1/caixadirecta/seguranca.html";

    /**
     * The public home's ViewPager; its current item is the tab index that tests wait on (0 login,
     * 1 made-by, 2 branches, 3 contacts, 4 video, 5 web pages, 6 pre-signup).
     */
    private static ViewPager pager(Activity a) {
        return (ViewPager) a.findViewById(R.id.pubhome_pager);
    }

    /** Taps a tab of the public navbar and waits until the pager shows its page. */
    private static View tab(PublicHomeActivity home, int button, int page) throws Exception {
        // Goes through press(), so a tab button that is covered, disabled or off screen fails the
        // test instead of being clicked.
        press(home.findViewById(button));
        // This one-argument settle is this class's own; AppTestCase's three-argument settle is
        // private and unreachable here.
        settle(pager(home));
        // The slide alone may not land within the 800 ms that settle gives, so the index is also
        // polled until it matches.
        waitFor("page " + page, () -> pager(home).getCurrentItem() == page);
        // The page is looked up from the pager's parent by the page's id. Indexes 0 to 4 each have
        // their own id, and any other index gives the pre-signup view, which is why the tests pass
        // 6 for it.
        return ((ViewGroup) pager(home).getParent()).findViewById(page == 2 ? R.id.pubhome_agencias_view
                : page == 3 ? R.id.pubhome_contactos_view : page == 4 ? R.id.pubhome_conheca_view
                : page == 1 ? R.id.pubhome_madeby_view : page == 0 ? R.id.pubhome_login_view : R.id.pubhome_preadesao_view);
    }

    /** Lets the pager slide to its page frame by frame (Robolectric draws no frames by itself). */
    private static void settle(View pager) {
        // 40 steps of 20 ms give the pager 800 ms of main-looper time. computeScroll() advances
        // its scroller on each step, the work that a drawn frame would otherwise do.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    /**
     * Casts to WebView, so passing any other view throws ClassCastException rather than returning
     * null.
     */
    private static String lastUrl(View web) {
        return shadowOf((WebView) web).getLastLoadedUrl();
    }

    // ---- public home ----

    @Test
    public void branchesTabShowsTheMapWhoseSearchesAnswer() throws Exception {
        // Granted before startApp, so the permission is already held when the branches tab first
        // looks for the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PublicHomeActivity home = startApp();
        View page = tab(home, R.id.agencias_nav_button, 2);
        waitFor("the search bar", () -> shown(page.findViewById(R.id.agencias_search_widget)));
        // An address the geocoder does not know leaves the map where it was.
        ((EditText) page.findViewById(R.id.agencias_search_box)).setText("Rua Inexistente 999");
        // The address typed above has no geocoder match, so the check is only that the map's
        // loading appears and then goes away.
        press(page.findViewById(R.id.agencias_search_box_button));
        // Checked right after the press, before any waitFor has run the search to its end, so the
        // indicator must already be shown by then.
        assertTrue(shown(page.findViewById(R.id.agencias_map_loading)));
        waitFor("the search to end", () -> !shown(page.findViewById(R.id.agencias_map_loading)));
        // Near me, with the location on but no position known yet, says so.
        android.location.LocationManager locations = (android.location.LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is on but has never reported a location, which is the case the toast
        // below covers.
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        press(page.findViewById(R.id.agencias_searchbar_nearme_button));
        // Waits for any toast at all, then compares the latest toast's text with the app's own
        // string resource.
        waitFor("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(Literals.getStringResourceByName(home, "home.label.agencias.posicaoNaoEncontrada"),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nearMeGoesToThePositionThatTheLocationFindsAfterTheTap() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PublicHomeActivity home = startApp();
        View page = tab(home, R.id.agencias_nav_button, 2);
        waitFor("the search bar", () -> shown(page.findViewById(R.id.agencias_search_widget)));
        android.location.LocationManager locations = (android.location.LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        press(page.findViewById(R.id.agencias_searchbar_nearme_button));
        // The GPS finds the phone a moment after the tap.
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        // The location is simulated only after the press, so the test passes only if the app keeps
        // listening after the tap and uses the later fix.
        here.setLatitude(41.1496);
        here.setLongitude(-8.6110);
        shadowOf(locations).simulateLocation(here);
        waitFor("the search to end", () -> !shown(page.findViewById(R.id.agencias_map_loading)));
        // No toast at all: the "position not found" message of the previous test must not appear
        // once a fix arrives.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void contactsSimulatorsAndAboutTabsLoadTheirPages() throws Exception {
        PublicHomeActivity home = startApp();
        View contactos = tab(home, R.id.contactos_nav_button, 3);
        // Polls the contacts WebView's last loaded address; the page counts as loaded once the
        // shadow records that address.
        waitFor("the contacts page", () -> CONTACTS_URL.equals(lastUrl(contactos.findViewById(R.id.pubhome_contactos_webview))));

        View madeBy = tab(home, R.id.madeby_nav_button, 1);
        WebView simuladores = (WebView) madeBy.findViewById(R.id.pubhome_madeby_webview);
        waitFor("the simulators page", () -> SIMULATORS_URL.equals(lastUrl(simuladores)));
        // A link to the simulators' menu opens in its own browser screen.
        shadowOf(simuladores).getWebViewClient().shouldOverrideUrlLoading(simuladores, "http://127.0.0.1/simuladores/Menu");
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(WebBrowser.class.getName(), browser.getComponent().getClassName());
        // The browser screen is built from the started intent, so the address its WebView loads
        // proves that the intent carried the link.
        WebBrowser screen = Robolectric.buildActivity(WebBrowser.class, browser).setup().get();
        assertEquals("http://127.0.0.1/simuladores/Menu",
                shadowOf((WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());

        View conheca = tab(home, R.id.conheca_nav_button, 4);
        // The video view is null-checked first because it can be missing until the tab has loaded
        // its content.
        waitFor("the video", () -> conheca.findViewById(R.id.pubhome_conheca_videoview) != null
                && VIDEO_URL.equals(shadowOf((android.widget.VideoView) conheca.findViewById(R.id.pubhome_conheca_videoview)).getVideoURIString()));
    }

    @Test
    public void aBannerOfTheLoginPageOpensTheWebPagesTab() throws Exception {
        PublicHomeActivity home = startApp();
        ViewPager banners = (ViewPager) home.findViewById(R.id.pubhome_vertical_drawer_pager_content);
        // Two banners come from the server's data; the wait also needs the adapter to be set,
        // since the pager starts without one.
        waitFor("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        View banner = banners.getChildAt(0);
        long now = android.os.SystemClock.uptimeMillis();
        // The touch goes straight to the banner view at (5,5), in the banner's own coordinates,
        // skipping press() and its checks for covering views.
        banner.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        // Index 5 is the web pages tab, which tab() has no id for, so its view is found through
        // the activity instead.
        waitFor("the web pages tab", () -> pager(home).getCurrentItem() == 5);
        View web = home.findViewById(R.id.pubhome_destaque_view).findViewById(R.id.pubhome_webview);
        // Only the ending of the address is fixed, because the banner's page address comes from
        // the server data.
        assertTrue(lastUrl(web).endsWith(".html"));
    }

    @Test
    public void theLoginMessagesOpenTheirLinks() throws Exception {
        PublicHomeActivity home = startApp();
        // Tapping the message must start a link intent: the wait returns once any activity has
        // been started.
        press(home.findViewById(R.id.login_messages_button_seguranca));
        waitFor("the link", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(SECURITY_URL, link.getDataString());
    }

    @Test
    public void theStartShowsTheDiscontinuationBannerWhoseTapOpensTheNewApp() throws Exception {
        // startAppWithItsBanner leaves the start's full-screen banner up, unlike startApp, which
        // closes it.
        PublicHomeActivity home = startAppWithItsBanner(null);
        waitFor("the banner", () -> shown(home.findViewById(R.id.banner)));
        // The tap both starts the banner's link and hides the banner; press() has already idled
        // the looper before the checks below.
        press(home.findViewById(R.id.banner));
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals("https://app.homebank.example/nova-app", link.getDataString());
        // The banner is checked as gone right after the tap, with no further wait.
        assertFalse(shown(home.findViewById(R.id.banner)));
    }

    @Test
    public void preSignupRefusesABadNifThenRegistersAndFillsTheLogin() throws Exception {
        PublicHomeActivity home = startApp();
        View page = tab(home, R.id.preadesao_nav_button, 6);
        waitFor("the form", () -> shown(page.findViewById(R.id.preadesao_formulario)));
        ((EditText) page.findViewById(R.id.preadesao_box_nif)).setText("123456780");
        // The first submit has only a NIF the form refuses; press() idles the looper, so the error
        // must already be on screen when the next line checks it.
        press(page.findViewById(R.id.preadesao_button_submit));
        // The error appears in the public home's shared errors widget, not inside the pre-signup
        // page.
        assertTrue(TestTexts.of(home.findViewById(R.id.pubhome_errors_widget))
                .contains(Literals.getLabel(home, "preadesao.erro.nifInvalido")));

        ((EditText) page.findViewById(R.id.preadesao_box_nif)).setText("123456789");
        ((EditText) page.findViewById(R.id.preadesao_box_codAcesso)).setText("482913");
        ((EditText) page.findViewById(R.id.preadesao_box_confCodAcesso)).setText("482913");
        // The second submit has a valid NIF and a matching access code twice, so the request
        // reaches the bank server.
        press(page.findViewById(R.id.preadesao_button_submit));
        waitFor("the result", () -> shown(page.findViewById(R.id.preadesao_resultado)));
        String result = TestTexts.of(page.findViewById(R.id.preadesao_resultado));
        // The whole result text is the assertion's message, so a failure prints what was actually
        // shown.
        assertTrue(result, result.contains("7654321") && result.contains("123456789") && result.contains("REF 4417 2290"));
        tab(home, R.id.login_nav_button, 0);
        // After registering, the login tab's contract box holds the contract number from the
        // pre-signup result.
        assertEquals("7654321", ((EditText) home.findViewById(R.id.loginbox_box_contractnr)).getText().toString());
    }

    @Test
    public void backClosesThePreSignupHelpAndStaysOnItsTab() throws Exception {
        PublicHomeActivity home = startApp();
        View page = tab(home, R.id.preadesao_nav_button, 6);
        waitFor("the form", () -> shown(page.findViewById(R.id.preadesao_formulario)));
        // The help opens as a child added to the page, not as a dialog, so it is searched for
        // among the page's direct children.
        press(page.findViewById(R.id.label_help_button));
        View help = null;
        // If several help popups were children, the last one would be kept; none leaves help null,
        // which the next assertion reports.
        for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++)
            if (((ViewGroup) page).getChildAt(i) instanceof CodAcessoPreAdesaoHelpPopup)
                help = ((ViewGroup) page).getChildAt(i);
        assertTrue(shown(help));
        // The back key goes to the activity directly, not through a key event dispatched to the
        // window.
        home.onBackPressed();
        View shownHelp = help;
        // Each poll lets 50 ms of looper time pass, for the popup's closing to run, then checks
        // that the popup was removed from its parent.
        waitFor("the help closed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return shownHelp.getParent() == null;
        });
        // Back must only close the help: the pager is still on the pre-signup tab.
        assertEquals(6, pager(home).getCurrentItem());
    }

    @Test
    public void aPushOpensItsDetailWhereACallbackCanBeAsked() throws Exception {
        // A push's data as string pairs; "hasCallback" and the masked number are what make the
        // detail offer the callback.
        Bundle data = new Bundle();
        data.putString("message", "Tem uma nova mensagem");
        data.putString("idPush", "77");
        data.putString("sendingType", "N");
        data.putString("hasCallback", "1");
        data.putString("maskedPhoneNumber", "91*****89");
        // The service is only created, and onMessageReceived is called directly with a sender name
        // and the bundle.
        GCMListnerIntent listener = Robolectric.buildService(GCMListnerIntent.class).create().get();
        listener.onMessageReceived("bank", data);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 0 and must carry the push's message as its text.
        Notification shownNotice = shadowOf(notifications).getNotification(0);
        assertEquals("Tem uma nova mensagem", shadowOf(shownNotice).getContentText());

        // Starting the app after the push makes the public home start the push's detail screen,
        // which is the next started activity.
        PublicHomeActivity home = startApp();
        waitFor("the detail screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        PushNotificationDetailActivity detail = Robolectric.buildActivity(PushNotificationDetailActivity.class, next).setup().get();
        // The text "terminado em 4321" is not in the push's bundle, so it has to come from the
        // detail's own content.
        assertTrue(TestTexts.of(detail.findViewById(R.id.push_detail)).contains("terminado em 4321"));
        assertTrue(shown(detail.findViewById(R.id.callback_button_submit)));
        ((EditText) detail.findViewById(R.id.callback_number)).setText("912345678");
        press(detail.findViewById(R.id.callback_button_submit));
        // Waits until the latest dialog is no longer a ProgressDialog, meaning the progress dialog
        // has given way to the answer's dialog.
        waitFor("the confirmation", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        assertEquals(Literals.getLabel(detail, "callbacks.resultado.sucesso.a2.AP"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aGeofenceShowsTheOfferWhoseScreenLeadsBackToTheTabs() throws Exception {
        Intent trigger = new Intent(RuntimeEnvironment.getApplication(), GeofenceTransitionsIntent.class);
        // A geofence-enter event whose one request id packs the offer's fields, separated by
        // underscores.
        trigger.putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER);
        trigger.putStringArrayListExtra(GeofencingEvent.EXTRA_REQUEST_IDS,
                new ArrayList<>(Arrays.asList("42_Farmácia Central 10%_Rua Augusta 5_38.71_-9.13")));
        // handleIntent() runs the service's work synchronously on the test thread.
        Robolectric.buildIntentService(GeofenceTransitionsIntent.class, trigger).create().handleIntent();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the offer's notification under id 10042, with the request id's second
        // field as its text.
        Notification offer = shadowOf(notifications).getNotification(10042);
        assertEquals("Farmácia Central 10%", shadowOf(offer).getContentText());
        // The same offer is not shown twice.
        notifications.cancelAll();
        // A new service instance with the same trigger posts nothing, so the record of offers
        // already shown outlasts the service object.
        Robolectric.buildIntentService(GeofenceTransitionsIntent.class, trigger).create().handleIntent();
        assertEquals(0, shadowOf(notifications).size());

        // The last intent saved in the notification's PendingIntent is what a tap on the
        // notification would start.
        Intent open = shadowOf(offer.contentIntent).getSavedIntents()[shadowOf(offer.contentIntent).getSavedIntents().length - 1];
        VantagensCaixaActivity screen = Robolectric.buildActivity(VantagensCaixaActivity.class, open).setup().get();
        // The offer screen's branches button starts another screen and finishes the offer screen.
        press(screen.findViewById(R.id.agencias_nav_button));
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        // Starting the public home with that intent must open it on the branches tab, index 2.
        PublicHomeActivity home = startApp(back);
        waitFor("the branches tab", () -> pager(home).getCurrentItem() == 2);
    }

    @Test
    public void theWatchServiceAnswersWhatTheWatchAsks() throws Exception {
        // Clears earlier log entries so that logOf() only sees the lines this test causes.
        ShadowLog.clear();
        WearableService service = Robolectric.buildService(WearableService.class).create().get();
        // The first message stores "500"; the second reads it back, which logs the answer
        // "wear_saldo_refer_get-500" for the sending node "watch-1".
        service.onMessageReceived(watch("wear_saldo_refer", "500"));
        service.onMessageReceived(watch("wear_saldo_refer_get", ""));
        service.onMessageReceived(watch("wear_menu_contrato", ""));
        String log = logOf();
        assertTrue(log, log.contains("sendResponseToWearable wear_saldo_refer_get-500 - From watch-1"));
        assertTrue(log, log.contains("sendResponseToWearable wear_menu_contrato-contract_nok - From watch-1"));
        // The stand-in has no watch connected: the service reports the failed send.
        assertTrue(log, log.contains("Failed to send message with status code: 4000"));
    }

    /**
     * A MessageEvent built in place, with the path, the data (encoded in the platform's default
     * charset) and a fixed source node.
     */
    private static MessageEvent watch(String path, String data) {
        return new MessageEvent() {
            public String getPath() { return path; }
            public byte[] getData() { return data.getBytes(); }
            public String getSourceNodeId() { return "watch-1"; }
        };
    }

    /**
     * Joins every captured log message, each followed by a newline, so the assertions can search
     * one string.
     */
    private static String logOf() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            out.append(item.msg).append('\n');
        return out.toString();
    }

    @Test
    public void losingTheConnectionOpensTheNoConnectionScreen() throws Exception {
        PublicHomeActivity home = startApp();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app reads as having no connection once the broadcast
        // arrives.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // Idles so the broadcast receiver runs and starts the no-connection screen before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NoConnectionActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- private home ----

    @Test
    public void thePrivateHomeShowsTheAccountTheManagerAndTheMailbox() throws Exception {
        // loggedIn() returns the private home with its first-start guide already closed.
        PrivateHomeActivity activity = loggedIn();
        View main = activity.getCurrentView();
        assertTrue(main instanceof PrivHomeMainView);
        // The account number must appear somewhere in the main view's text before the drawer is
        // looked at.
        waitFor("the account", () -> TestTexts.of(main).contains("PT50003501230004567890077"));
        // The drawer of widgets slides up two seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Its cards load after the account: the manager's card, then the mailbox's messages, and the global position.
        waitFor("the mailbox's message and the global position in the drawer", () -> TestTexts.of(main.findViewById(R.id.privhome_main_drawer))
                .contains("Extrato de janeiro disponível") && TestTexts.of(main.findViewById(R.id.privhome_main_drawer)).contains("15.144,84"));
        // The drawer's texts must hold the manager's name and phone, the mailbox message and the
        // global position total together.
        String texts = TestTexts.of(main.findViewById(R.id.privhome_main_drawer));
        assertTrue(texts, texts.contains("Ana Costa") && texts.contains("912 345 678")
                && texts.contains("Extrato de janeiro disponível") && texts.contains("15.144,84"));
        // The side menu's user label shows the customer's name from the login answer.
        assertEquals("Maria Silva", ((TextView) activity.findViewById(R.id.privmenu_username_label)).getText().toString());
        // Its handle opens it; the global position card's button goes to the global position.
        VerticalContentDrawer drawer = (VerticalContentDrawer) main.findViewById(R.id.privhome_main_drawer);
        // press() idles the looper afterwards, so the drawer must be open as soon as the press
        // returns.
        press(drawer.findViewById(R.id.vertical_drawer_openclosebutton));
        assertTrue(drawer.isOpen());
        press(drawer.findViewById(R.id.privhome_main_slide_posicaoglobal_goto));
        waitFor("the global position", () -> activity.getCurrentView() instanceof PrivPosicaoGlobal);
        // Back on a new home, its drawer shows closed; its handle opens and closes it.
        activity.onBackPressed();
        settle(activity.findViewById(R.id.privhome_pager));
        waitFor("the home's drawer", () -> activity.getCurrentView().findViewById(R.id.privhome_main_drawer) != null);
        VerticalContentDrawer again = (VerticalContentDrawer) activity.getCurrentView().findViewById(R.id.privhome_main_drawer);
        // The new drawer shows only after a delay, so each poll lets 100 ms of looper time pass
        // before checking it.
        waitFor("the drawer shown", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return shown(again);
        });
        // Open, close, then open again: the handle toggles the drawer each time, and the shortcut
        // below needs it open.
        press(again.findViewById(R.id.vertical_drawer_openclosebutton));
        assertTrue(again.isOpen());
        press(again.findViewById(R.id.vertical_drawer_openclosebutton));
        assertFalse(again.isOpen());
        // A shortcut in the opened drawer opens its screen.
        press(again.findViewById(R.id.vertical_drawer_openclosebutton));
        press(again.findViewById(R.id.contas_button));
        assertTrue(activity.getCurrentView() instanceof PrivContas);
    }

    /** The side menu's row that the literal labels. */
    private static View menuRow(Activity activity, String key) {
        // Only rows the list has laid out are searched, so a row scrolled out of view returns
        // null.
        ListView list = (ListView) activity.findViewById(R.id.privmenu_list);
        String label = Literals.getLabel(activity, key);
        for (int i = 0; i < list.getChildCount(); i++)
            if (TestTexts.of(list.getChildAt(i)).startsWith(label + "\n"))
                return list.getChildAt(i);
        return null;
    }

    @Test
    public void theSideMenuOpensAndItsItemGoesToItsScreen() throws Exception {
        PrivateHomeActivity activity = loggedIn();
        SlidingMenu menu = (SlidingMenu) activity.findViewById(R.id.sliding_view);
        // The menu button slides the menu open synchronously within press().
        press(activity.findViewById(R.id.menu_button));
        assertTrue(menu.isMenuShowing());
        View row = menuRow(activity, "private.menu.contas");
        assertNotNull(row);
        // The row's expand toggle is what moves to the accounts screen; afterwards the menu must
        // have slid shut.
        press(row.findViewById(R.id.expandable_toggle_button));
        waitFor("the accounts screen", () -> activity.getCurrentView() instanceof PrivContas);
        assertFalse(menu.isMenuShowing());
    }

    @Test
    public void theAppBarCountsUnreadMailAndOpensTheMailboxAndSimulators() throws Exception {
        PrivateHomeActivity activity = loggedIn();
        View mail = activity.findViewById(R.id.caixacorreio_button);
        // Loose check: any "1" in the button's text, meaning the badge shows one unread message.
        waitFor("the unread count", () -> TestTexts.of(mail).contains("1"));
        press(mail);
        // The move to the mailbox slides the private pager, so it is settled before the current
        // view is checked.
        settle(activity.findViewById(R.id.privhome_pager));
        assertTrue(activity.getCurrentView() instanceof PrivCaixaCorreio);
        waitFor("the messages", () -> TestTexts.of(activity.getCurrentView()).contains("Reunião de acompanhamento"));

        press(activity.findViewById(R.id.simuladores_button));
        // The simulators button changes the current view with no wait, right inside press().
        assertTrue(activity.getCurrentView() instanceof PrivSimuladoresInit);
    }

    @Test
    public void logoutReturnsToThePublicHomeAndEndsTheSession() throws Exception {
        PrivateHomeActivity activity = loggedIn();
        press(activity.findViewById(R.id.menu_button));
        // The logout button sits in the side menu, which the previous press opened.
        press(activity.findViewById(R.id.privmenu_logout_button));
        waitFor("the public home", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PublicHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging out starts the public home and finishes the private one.
        assertTrue(activity.isFinishing());
        // The stand-in now refuses the private calls of the old session.
        activity.goToView(PrivCaixaCorreio.class.getSimpleName());
        settle(activity.findViewById(R.id.privhome_pager));
        waitFor("the session message", () -> TestTexts.of(activity.getWindow().getDecorView()).contains("A sua sessão terminou"));
    }

    // ---- a phone of 360 by 740 dp ----

    /**
     * Each shown control and text of the window has a size, and one that no scroll or slide can bring
     * into view lies whole in the window.
     */
    private static void assertUsable(View window) {
        // Idles first so pending layouts are done before any size or position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertUsable(window, window, false);
    }

    /**
     * scrolled is true once any ancestor can scroll, slide or was moved aside, and then only the
     * size rule applies to the view.
     */
    private static void assertUsable(View window, View view, boolean scrolled) {
        if (!view.isShown())
            return;
        // the side menu slides the content aside
        scrolled |= view.getTranslationX() != 0;
        // A control is a clickable enabled view or any TextView with text; every other view is
        // only walked through.
        boolean control = view.isClickable() && view.isEnabled() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (control) {
            assertTrue("0 px on screen: " + view, view.getWidth() > 0 && view.getHeight() > 0);
            // With scrolled false, the control must lie wholly inside the window, from (0,0) to
            // the window's width and height.
            assertTrue("off the screen at " + at[0] + "," + at[1] + ": " + view, scrolled || at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        }
        // Children of scroll views, lists and pagers are passed scrolled true, since a scroll or a
        // slide can bring them into view.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                assertUsable(window, ((ViewGroup) view).getChildAt(i), scrolled || view instanceof ScrollView
                        || view instanceof HorizontalScrollView || view instanceof AbsListView || view instanceof ViewPager);
    }

    /** The walk from the start by touch: the public tabs, the login, the private home, a list, a dialog, the side menu. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneOf360By740DpEveryScreenOfTheWalkFromTheStartCanBeTouched() throws Exception {
        // The config qualifiers give a 360 by 740 dp screen at xxhdpi, and native graphics lay it
        // out with real sizes.
        PublicHomeActivity home = startApp();
        View window = home.getWindow().getDecorView();
        // Pairs of tab button id and page index; the walk ends on the login tab, whose form
        // loggedIn() fills next.
        int[][] tabs = {{R.id.madeby_nav_button, 1}, {R.id.agencias_nav_button, 2}, {R.id.contactos_nav_button, 3},
                {R.id.conheca_nav_button, 4}, {R.id.preadesao_nav_button, 6}, {R.id.login_nav_button, 0}};
        for (int[] t : tabs) {
            tab(home, t[0], t[1]);
            assertUsable(window);
        }
        // Logs in from the same public home, so the walk goes on from the tabs just visited.
        PrivateHomeActivity activity = loggedIn(home);
        View privateWindow = activity.getWindow().getDecorView();
        waitFor("the account", () -> TestTexts.of(activity.getCurrentView()).contains("PT50003501230004567890077"));
        assertUsable(privateWindow);
        // the account picker's dialog
        press(activity.getCurrentView().findViewById(R.id.dropdown_conta).findViewById(R.id.picker_button));
        // The picker opens an alert dialog, whose own window is checked on its own.
        android.app.Dialog accounts = ShadowAlertDialog.getLatestDialog();
        assertTrue(accounts != null && accounts.isShowing());
        assertUsable(accounts.getWindow().getDecorView());
        // Cancelling the dialog before the next press keeps it from covering the app bar's button.
        accounts.cancel();
        // the mailbox's list, from the app bar
        press(activity.findViewById(R.id.caixacorreio_button));
        settle(activity.findViewById(R.id.privhome_pager));
        waitFor("the messages", () -> TestTexts.of(activity.getCurrentView()).contains("Reunião de acompanhamento"));
        assertUsable(privateWindow);
        // the side menu and its first screen
        press(activity.findViewById(R.id.menu_button));
        assertUsable(privateWindow);
        // menuRow() returns null if the row is not laid out, and this call would then throw
        // NullPointerException.
        press(menuRow(activity, "private.menu.contas").findViewById(R.id.expandable_toggle_button));
        waitFor("the accounts screen", () -> activity.getCurrentView() instanceof PrivContas);
        settle(activity.findViewById(R.id.privhome_pager));
        assertUsable(privateWindow);
    }

    /** On a second stand-in where the customer's assets are all held in dollars. */
    @Test
    public void theHomesGlobalPositionCardShowsForACustomerWithNoAssetsInEuros() throws Exception {
        // The data is copied so that the edit below changes only the second server's answers,
        // never the shared folder.
        java.nio.file.Path data = copyOfTheData();
        com.fasterxml.jackson.databind.ObjectMapper json = new com.fasterxml.jackson.databind.ObjectMapper();
        java.io.File position = data.resolve("private/pg/l.json").toFile();
        // The global position answer is read as a tree; after the edit it is written back over the
        // same file.
        com.fasterxml.jackson.databind.node.ObjectNode answer = (com.fasterxml.jackson.databind.node.ObjectNode) json.readTree(position);
        ((com.fasterxml.jackson.databind.node.ObjectNode) answer.withArray("actl").get(0)).put("moe", "USD");
        json.writeValue(position, answer);
        // Called after the file is written, and the @After of AppTestCase points the app back at
        // the first server.
        useTheServiceWith(data);

        PrivateHomeActivity activity = loggedIn();
        View main = activity.getCurrentView();
        waitFor("the account", () -> TestTexts.of(main).contains("PT50003501230004567890077"));
        // The home's drawer slides up after a delay, so three seconds of looper time pass before
        // it is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        VerticalContentDrawer drawer = (VerticalContentDrawer) main.findViewById(R.id.privhome_main_drawer);
        press(drawer.findViewById(R.id.vertical_drawer_openclosebutton));
        // The card's wrapper must show even though no asset is in euros; its button must still
        // lead to the global position.
        waitFor("the global position card", () -> shown(drawer.findViewById(R.id.privhome_main_slide_content_wrapper)));
        press(drawer.findViewById(R.id.privhome_main_slide_posicaoglobal_goto));
        waitFor("the global position", () -> activity.getCurrentView() instanceof PrivPosicaoGlobal);
    }

    // ---- an activation's confirmation ----

    /** A brokerage activation that the bank answers as failed says why and goes no further. */
    @Test
    public void aFailedActivationSaysWhyAndGoesNoFurther() throws Exception {
        java.nio.file.Path data = copyOfTheData();
        com.fasterxml.jackson.databind.ObjectMapper json = new com.fasterxml.jackson.databind.ObjectMapper();
        java.io.File answer = data.resolve("private/bls/ctrade.json").toFile();
        com.fasterxml.jackson.databind.node.ObjectNode result = (com.fasterxml.jackson.databind.node.ObjectNode) json.readTree(answer);
        // put() returns the node itself, so both fields are set on the same answer object.
        result.put("esto", "FL").put("mtc", "Não foi possível ativar o serviço de corretagem.");
        json.writeValue(answer, result);
        useTheServiceWith(data);

        PrivateHomeActivity home = loggedIn();
        // Moves to the brokerage activation by view name, without going through any menu.
        home.goToView("PrivBolsaActivarCorretagem");
        settle(home.findViewById(R.id.privhome_pager));
        View view = home.getCurrentView();
        // The terms step is ready once its fee text, "Mensalidade" then "5,00" on the next line,
        // is on screen.
        waitFor("the terms", () -> TestTexts.of(view).contains("Mensalidade\n5,00"));
        press(view.findViewById(R.id.li_aceito_toggle).findViewById(R.id.toggle));
        // The flow's steps repeat ids such as continue_button, so shownWithId picks the one on the
        // step now shown.
        press(shownWithId(view, R.id.continue_button));
        waitFor("the confirmation", () -> TestTexts.of(view).contains("Estado\nInativo"));
        press(shownWithId(view, R.id.continue_button));
        // Three matrix digits are typed into the fields that the third step shows, then the step
        // is sent.
        waitFor("the matrix positions", () -> shownWithId(view, R.id.matriz_coordenada1) != null);
        ((EditText) shownWithId(view, R.id.matriz_algarismo1)).setText("7");
        ((EditText) shownWithId(view, R.id.matriz_algarismo2)).setText("3");
        ((EditText) shownWithId(view, R.id.matriz_algarismo3)).setText("9");
        press(shownWithId(view, R.id.continue_button));
        // The last step shows its message a moment after it opens.
        waitFor("the answer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
            return TestTexts.of(view).matches("(?s).*(Não foi possível ativar|foi ativado com sucesso).*");
        });
        String texts = TestTexts.of(view);
        // The failure message from the edited answer must show, and the success text must not.
        assertTrue(texts, texts.contains("Não foi possível ativar o serviço de corretagem."));
        assertFalse(texts, texts.contains("O serviço de corretagem foi ativado com sucesso."));
    }

    /** A push token that the service refuses is not kept as sent, so the next start submits it again. */
    @Test
    public void aPushTokenThatTheServiceRefusesIsSubmittedAgainLater() throws Exception {
        java.nio.file.Path data = copyOfTheData();
        // With this answer file gone, the second server refuses the token's submission.
        java.nio.file.Files.delete(data.resolve("public/co/scdp.json"));
        useTheServiceWith(data);
        startApp(); // the start loads the pinned certificate, then starts the registration
        // The registration service runs synchronously and stores the token before its submission
        // is answered.
        Robolectric.buildIntentService(GCMRegistrationIntent.class, new Intent()).create().handleIntent();
        android.content.SharedPreferences sent = RuntimeEnvironment.getApplication().getSharedPreferences("contract_save", Context.MODE_PRIVATE);
        // The token is saved at once, before the refusal has been processed.
        assertTrue(sent.contains("pushToken"));
        // Once the refusal arrives the stored token is removed, so a later start finds no token
        // and submits it again.
        waitFor("the refused token forgotten", () -> !sent.contains("pushToken"));
    }
}
