package pt.cgd.caixadirecta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.slidingmenu.lib.SlidingMenu;

@RunWith(RobolectricTestRunner.class)
public class PublicHomeActivityTest extends AppTestCase {

    @Test
    public void startsOnThePublicTabs() {
        PublicHomeActivity activity = startApp();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pubhome_pager);
        assertTrue(pager.getAdapter().getCount() >= 5);
        assertTrue(shown(activity.findViewById(R.id.pubhome_login_loginbox)));
    }

    @Test
    public void loginOpensThePrivateHomeWithItsMenu() throws Exception {
        PrivateHomeActivity activity = loggedIn();
        SlidingMenu menu = (SlidingMenu) activity.findViewById(R.id.sliding_view);
        assertNotNull(menu.getMenu().findViewById(R.id.privmenu));
        assertFalse(menu.isMenuShowing());
        menu.toggle();
        assertTrue(menu.isMenuShowing());
    }

    @Test
    public void aWrongPinShowsTheServiceMessageAndStaysOnTheLogin() throws Exception {
        final PublicHomeActivity activity = startApp();
        login(activity, CONTRACT, "999999");
        waitFor("the error message", () -> shown(activity.findViewById(R.id.pubhome_errors_widget)));
        assertTrue(TestTexts.of(activity.findViewById(R.id.pubhome_errors_widget)).contains("Contrato ou PIN incorretos."));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(null, next);
        assertFalse(activity.isFinishing());
    }
}
