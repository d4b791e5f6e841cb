package pt.cgd.caixadirecta;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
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

    /** Starts the public home with the intent given (null: the launcher's) and closes the banner that covers it. */
    protected static PublicHomeActivity startApp(Intent intent) {
        PublicHomeActivity activity = startAppWithItsBanner(intent);
        try {
            waitFor("the start's banner", () -> shown(activity.findViewById(R.id.close)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        press(activity.findViewById(R.id.close));
        return activity;
    }

    /** Starts the public home, whose start shows the bank's banner over the whole screen. */
    protected static PublicHomeActivity startAppWithItsBanner(Intent intent) {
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
        return loggedIn(startApp());
    }

    /** Logs in from the public home shown and opens the private home that the login starts. */
    protected static PrivateHomeActivity loggedIn(PublicHomeActivity home) throws Exception {
        login(home, CONTRACT, PIN);
        // a screen the public home opened before (the branches tab's location prompt) is not the login's
        waitFor("the private home to be started", () -> shadowOf(home).peekNextStartedActivity() != null
                && new ComponentName(home, PrivateHomeActivity.class).equals(shadowOf(home).peekNextStartedActivity().getComponent()));
        Intent next = shadowOf(home).getNextStartedActivity();
        PrivateHomeActivity activity = Robolectric.buildActivity(PrivateHomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the home's first start shows its guide over the whole window: a person closes it first
        waitFor("the home's guide", () -> shown(activity.findViewById(R.id.close)));
        press(activity.findViewById(R.id.close));
        return activity;
    }

    /** Turns the screen: the system builds the home again from the state its view kept. */
    protected static PrivateHomeActivity turned(PrivateHomeActivity home) {
        PrivateHomeActivity[] turned = new PrivateHomeActivity[1];
        home.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) {
                if (activity instanceof PrivateHomeActivity && activity != home)
                    turned[0] = (PrivateHomeActivity) activity;
            }
            public void onActivityStarted(android.app.Activity activity) {}
            public void onActivityResumed(android.app.Activity activity) {}
            public void onActivityPaused(android.app.Activity activity) {}
            public void onActivityStopped(android.app.Activity activity) {}
            public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) {}
            public void onActivityDestroyed(android.app.Activity activity) {}
        });
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return turned[0];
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

    /**
     * Presses the control as a finger does: one that is disabled, not shown or 0 px on screen can't
     * be pressed; a finger scrolls it into view, then touches the window that shows it at the
     * control's middle, where the view under the finger takes the touch.
     */
    protected static void press(View control) {
        assertTrue("nothing to press", control != null);
        // a finger presses what a frame shows: what the app has just changed is laid out first
        if (control.getRootView().isLayoutRequested())
            shadowOf(Looper.getMainLooper()).idle();
        String name = control.toString();
        if (!control.isShown() || !control.isEnabled() || control.getWidth() == 0 || control.getHeight() == 0)
            throw new AssertionError("pressed a control that is " + (!control.isShown() ? "not shown" : !control.isEnabled() ? "disabled"
                    : control.getWidth() + "x" + control.getHeight() + " px on screen") + ": " + name);
        View window = control.getRootView();
        int[] at = waitAsAFingerDoes(control);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight())
            throw new AssertionError("pressed a control whose middle is out of the window (" + (int) x + "," + (int) y + "): " + name);
        Rect visible = new Rect();
        if (!control.getGlobalVisibleRect(visible) || !visible.contains((int) x, (int) y))
            throw new AssertionError("pressed a control whose middle its parents cut off (" + (int) x + "," + (int) y + "): " + name);
        // the touch reaches the control, or a parent that catches it for the control (a drawer, on its handle)
        List<View> chain = new ArrayList<View>();
        for (View view = control; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null)
            chain.add(view);
        List<View.OnTouchListener> own = new ArrayList<View.OnTouchListener>();
        boolean[] touched = {false, false};
        for (View view : chain) {
            View.OnTouchListener listener = touchListenerOf(view);
            own.add(listener);
            view.setOnTouchListener((v, event) -> {
                touched[v == control ? 0 : 1] = true;
                return listener != null && listener.onTouch(v, event);
            });
        }
        boolean taken;
        try {
            long now = SystemClock.uptimeMillis();
            taken = window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        } finally {
            for (int i = 0; i < chain.size(); i++)
                chain.get(i).setOnTouchListener(own.get(i));
        }
        if (!touched[0] && !(touched[1] && taken))
            throw new AssertionError("pressed a control that another view covers or catches at its middle: " + name
                    + ", the view on top there: " + underTheFinger(window, x, y));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits as a finger does while the app's loading covers the control, right up to the touch: it
     * waits for the loading's end, then until the screen stands still (a scroll or a popup's fade runs
     * on as its frames are drawn, however slowly it starts), scrolls the control into view and waits
     * again; a load that started meanwhile is waited for in turn. A drag waits so for its window.
     * Returns where the control stands in its window.
     */
    protected static int[] waitAsAFingerDoes(View control) {
        String name = control.toString();
        View window = control.getRootView();
        int[] at = new int[2];
        View loading = window.findViewById(R.id.universal_loading);
        for (int loads = 1; ; loads++) {
            try {
                waitFor("the loading's end", () -> !covered(loading, control));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            settle(window, control, at);
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            settle(window, control, at);
            if (!covered(loading, control))
                return at;
            assertTrue("the loading covers the control again after " + loads + " loads: " + name, loads < 20);
        }
    }

    /** Whether the app's loading shows over the control's middle. */
    private static boolean covered(View loading, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        Rect cover = new Rect();
        return shown(loading) && loading.getGlobalVisibleRect(cover)
                && cover.contains(at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2);
    }

    private static void settle(View window, View control, int[] at) {
        int[] before = {Integer.MIN_VALUE, Integer.MIN_VALUE};
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        // still for ten frames: what the app posts a moment after a step shows (a scroll to its top) has run
        for (int frames = 0, still = 0; frames < 100; frames++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                window.draw(frame);
            } catch (ArrayIndexOutOfBoundsException legacyBitmap) {
                // Robolectric's legacy canvas can't draw a bitmap that stands partly outside it: the
                // frame's scrolls still run on
                scroll(window);
            }
            control.getLocationInWindow(at);
            still = at[0] == before[0] && at[1] == before[1] ? still + 1 : 0;
            if (still >= 10 && (frames > 40 || !animating(window) && !scrolling(window)))
                return;
            before[0] = at[0];
            before[1] = at[1];
        }
    }

    /** Whether the view or a view below it holds. */
    private static boolean anyIn(View view, java.util.function.Predicate<View> holds) {
        if (holds.test(view))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (anyIn(((ViewGroup) view).getChildAt(i), holds))
                    return true;
        return false;
    }

    /** Whether a view of the window is still in an animation, such as a popup fading out. */
    private static boolean animating(View window) {
        return anyIn(window, view -> view.getAnimation() != null && !view.getAnimation().hasEnded());
    }

    /** Whether a shown view of the window is still in a scroll of its own, such as a step scrolled to its top. */
    private static boolean scrolling(View window) {
        return anyIn(window, AppTestCase::inAScrollOfItsOwn);
    }

    private static boolean inAScrollOfItsOwn(View view) {
        if (!view.isShown())
            return false;
        for (Class<?> type = view.getClass(); type != Object.class; type = type.getSuperclass())
            try {
                java.lang.reflect.Field field = type.getDeclaredField("mScroller");
                field.setAccessible(true);
                Object scroller = field.get(view);
                return scroller instanceof android.widget.OverScroller && !((android.widget.OverScroller) scroller).isFinished()
                        || scroller instanceof android.widget.Scroller && !((android.widget.Scroller) scroller).isFinished();
            } catch (ReflectiveOperationException none) {
                // no scroller of its own at this level
            }
        return false;
    }

    private static void scroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                scroll(((ViewGroup) view).getChildAt(i));
    }

    /** The last drawn view at that point of the window that takes a touch there (clickable, or with a touch listener). */
    private static String underTheFinger(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight())
            return null;
        if (view instanceof ViewGroup)
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                String child = underTheFinger(((ViewGroup) view).getChildAt(i), x, y);
                if (child != null)
                    return child;
            }
        return view.isClickable() || touchListenerOf(view) != null ? view.toString() : null;
    }

    private static View.OnTouchListener touchListenerOf(View view) {
        try {
            java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            if (listeners == null)
                return null;
            java.lang.reflect.Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return (View.OnTouchListener) touch.get(listeners);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
