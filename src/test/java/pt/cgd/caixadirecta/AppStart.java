package pt.cgd.caixadirecta;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host, Robolectric (scripts/start): creates and resumes
 * PublicHomeActivity against the bank's service at -Dcaixadirecta.url, lets its first calls
 * answer, and prints the texts that the screen shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        PublicHomeActivity activity = Robolectric.buildActivity(PublicHomeActivity.class).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== PublicHomeActivity, against " + System.getProperty("caixadirecta.url") + ":");
        System.out.print(TestTexts.of(activity.getWindow().getDecorView()));
    }
}
