package pt.cgd.caixadirecta;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;

import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.stubserver.BankServer;

/**
 * Starts the stand-in of the bank's service on a free loopback port, points the app at it, and
 * drives the app as a person would: the start, the login form, the private home.
 */
public abstract class AppTestCase {

    protected static final String CONTRACT = "1234567";
    protected static final String PIN = "123456";

    private static BankServer server;
    private static BankServer other;
    private static String classUrl;
    private static final List<PublicHomeActivity> started = new ArrayList<PublicHomeActivity>();

    @BeforeClass
    public static void startServer() throws IOException {
        int port = freePort();
        server = BankServer.start(port);
        System.setProperty("caixadirecta.url", "http://127.0.0.1:" + port);
    }

    private static int freePort() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    /** A copy of the stand-in's data, for a test that needs the service in another state. */
    protected static Path copyOfTheData() throws IOException {
        Path from = Paths.get("stubs/bank-data"), data = Files.createTempDirectory("bank-data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator)
                if (!f.equals(from))
                    Files.copy(f, data.resolve(from.relativize(f).toString()));
        }
        return data;
    }

    /** Points the app, until the test ends, at a second stand-in that answers from that data. */
    protected static void useTheServiceWith(Path data) throws IOException {
        int port = freePort();
        System.setProperty("caixadirecta.bankdata", data.toString());
        other = BankServer.start(port);
        System.clearProperty("caixadirecta.bankdata");
        classUrl = System.getProperty("caixadirecta.url");
        System.setProperty("caixadirecta.url", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The app's tasks share one thread pool and one registry across tests, and the login page's
     * message loop runs until a login cancels it. Each test ends what it started and lets the pool
     * drain, as a fresh start would find it, so that no late answer reaches the next test.
     */
    @After
    public void endTasks() throws InterruptedException {
        for (PublicHomeActivity activity : started)
            if (activity.getLoopMensagensTask() != null)
                activity.getLoopMensagensTask().cancel(true);
        started.clear();
        ViewTaskManager.cancelAll();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 30000;
        while (pool.getActiveCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ViewTaskManager.cancelAll();
        if (other != null) {
            other.stop();
            other = null;
            System.setProperty("caixadirecta.url", classUrl);
        }
    }

    /** Runs the main looper until the condition holds (the app's tasks run on their own threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 40000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static PublicHomeActivity startApp() {
        return startApp(null);
    }

    /** Starts the public home with the intent given (null: the launcher's). */
    protected static PublicHomeActivity startApp(Intent intent) {
        // a finger drives the phone: its windows are in touch mode, where a list's rows take no
        // selection and the calendar's weeks stay where they were scrolled to
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // and its clock reads the bank's day, the stand-in's session date (login.json's dts)
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.JANUARY, 15, 10, 30, 0);
        SystemClock.setCurrentTimeMillis(day.getTimeInMillis());
        PublicHomeActivity activity = Robolectric.buildActivity(PublicHomeActivity.class, intent).setup().get();
        started.add(activity);
        return activity;
    }

    /** Types the contract and PIN into the login form and presses its button. */
    protected static void login(PublicHomeActivity activity, String contract, String pin) {
        ((EditText) activity.findViewById(R.id.loginbox_box_contractnr)).setText(contract);
        ((EditText) activity.findViewById(R.id.loginbox_box_accesscode)).setText(pin);
        press(activity.findViewById(R.id.loginbox_button_submit));
    }

    /** Logs in and opens the private home that the login starts. */
    protected static PrivateHomeActivity loggedIn() throws Exception {
        final PublicHomeActivity home = startApp();
        login(home, CONTRACT, PIN);
        waitFor("the private home to be started", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        PrivateHomeActivity activity = Robolectric.buildActivity(PrivateHomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The shown view with that id: the steps of a flow repeat ids, and only the current step shows. */
    protected static View shownWithId(View root, int id) {
        if (root.getId() == id && root.isShown())
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) root).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Presses the control as a finger does: one that is disabled, not shown or 0 px on screen can't be pressed. */
    protected static void press(View control) {
        assertTrue("nothing to press", control != null);
        // a finger presses what a frame shows: what the app has just changed is laid out first
        if (control.getRootView().isLayoutRequested())
            shadowOf(Looper.getMainLooper()).idle();
        if (!control.isShown() || !control.isEnabled() || control.getWidth() == 0 || control.getHeight() == 0)
            throw new AssertionError("pressed a control that is " + (!control.isShown() ? "not shown" : !control.isEnabled() ? "disabled"
                    : control.getWidth() + "x" + control.getHeight() + " px on screen") + ": "
                    + (control.getId() == View.NO_ID ? control : control.getResources().getResourceName(control.getId())));
        control.performClick();
    }

    /** Taps a list's row as a finger does: the row has to be on screen. */
    protected static void pressRow(android.widget.ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("row " + position + " is not shown", shown(row) && row.getHeight() > 0);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * Taps the day in the date popup shown, as a finger does: its cell in its week's row, once the
     * weeks stand still. A tap that only stops the weeks picks nothing, and the finger taps again.
     */
    protected static void pickDay(View window, int year, int month, int day) throws Exception {
        waitFor("the date popup", () -> shown(shownWithId(window, R.id.calendar)));
        android.widget.CalendarView calendar = (android.widget.CalendarView) shownWithId(window, R.id.calendar);
        android.widget.ListView weeks = (android.widget.ListView) calendar.findViewById(android.R.id.list);
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(calendar.getMinDate());
        while (first.get(Calendar.DAY_OF_WEEK) != calendar.getFirstDayOfWeek())
            first.add(Calendar.DAY_OF_MONTH, -1);
        long days = ChronoUnit.DAYS.between(LocalDate.of(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, first.get(Calendar.DAY_OF_MONTH)),
                LocalDate.of(year, month, day));
        for (int tap = 0; tap < 3 && shownWithId(window, R.id.calendar) != null; tap++) {
            int[] at = new int[2], before = {-1};
            waitFor("the day's week laid out and still", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                View shown = weeks.isLayoutRequested() ? null : weeks.getChildAt((int) (days / 7) - weeks.getFirstVisiblePosition());
                if (shown == null)
                    return false;
                shown.getLocationInWindow(at);
                boolean still = at[1] == before[0];
                before[0] = at[1];
                return still;
            });
            View week = weeks.getChildAt((int) (days / 7) - weeks.getFirstVisiblePosition());
            int start = calendar.getShowWeekNumber() ? week.getWidth() / 8 : 0;
            float x = at[0] + start + (days % 7 + 0.5f) * (week.getWidth() - start) / 7, y = at[1] + week.getHeight() / 2f;
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            for (int frame = 0; frame < 20 && shownWithId(window, R.id.calendar) != null; frame++)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        waitFor("the date popup closed", () -> shownWithId(window, R.id.calendar) == null);
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }
}
