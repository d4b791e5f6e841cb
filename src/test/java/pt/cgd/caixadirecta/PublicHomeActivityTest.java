/*
 * Robolectric tests of the public home and its login: the public tabs and login box at start, the
 * private home's sliding menu, a wrong PIN that keeps the person on the login, a contract
 * remembered across starts, and two service settings that change where a login leads. Each test
 * gets its activity from the inherited startApp or loggedIn, acts on views by id, and waits for
 * asynchronous results with waitFor before asserting. Tests that change a setting must rewrite the
 * service data and call useTheServiceWith before startApp, so the app reads the changed data from
 * its first call.
 */
package pt.cgd.caixadirecta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Path;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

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
        // A lower bound rather than an exact count: more tabs still pass, fewer than five fail.
        assertTrue(pager.getAdapter().getCount() >= 5);
        assertTrue(shown(activity.findViewById(R.id.pubhome_login_loginbox)));
    }

    @Test
    public void loginOpensThePrivateHomeWithItsMenu() throws Exception {
        PrivateHomeActivity activity = loggedIn();
        SlidingMenu menu = (SlidingMenu) activity.findViewById(R.id.sliding_view);
        assertNotNull(menu.getMenu().findViewById(R.id.privmenu));
        // The menu starts closed, and the assertion after toggle checks that the state changed at
        // once, with no wait.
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
        // getNextStartedActivity returns null when nothing was started, so a refused login opened
        // neither the private home nor any other screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(null, next);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aContractKeptAtTheLoginFillsTheContractBoxAtTheNextStart() throws Exception {
        final PublicHomeActivity activity = startApp();
        ((EditText) activity.findViewById(R.id.loginbox_box_contractnr)).setText(CONTRACT);
        press(activity.findViewById(R.id.contrato_save_checkbox));
        // ticking it shows what keeping the contract means, over the form, until it is closed
        press(shownWithId(activity.getWindow().getDecorView(), R.id.close));
        login(activity, CONTRACT, PIN);
        // The empty default of getString means nothing has been kept yet; once the contract is
        // stored under contract_save, the second startApp must read it back into the box.
        waitFor("the contract to be kept", () -> !activity.getSharedPreferences("contract_save", 0).getString("contract", "").isEmpty());
        EditText box = (EditText) startApp().findViewById(R.id.loginbox_box_contractnr);
        assertEquals(CONTRACT, box.getText().toString());
    }

    /** Points the app at a stand-in whose customer.json has that setting on. */
    private static void withTheSetting(String setting) throws Exception {
        Path data = copyOfTheData();
        File customer = data.resolve("customer.json").toFile();
        ObjectMapper json = new ObjectMapper();
        // readTree is cast to ObjectNode, so customer.json must hold a JSON object at its top; put
        // adds or replaces only the named field, and writeValue overwrites the file in the copy.
        json.writeValue(customer, ((ObjectNode) json.readTree(customer)).put(setting, true));
        useTheServiceWith(data);
    }

    @Test
    public void aProvisionalPinIsChangedInTheSecurityCodePopupAndTheNewOneLogsIn() throws Exception {
        withTheSetting("provisionalPin");
        final PublicHomeActivity activity = startApp();
        login(activity, CONTRACT, PIN);
        waitFor("the security code popup", () -> shown(activity.findViewById(R.id.novo_codigo_acesso_box)));
        ((EditText) activity.findViewById(R.id.codigo_acesso_box)).setText(PIN);
        ((EditText) activity.findViewById(R.id.novo_codigo_acesso_box)).setText("482915");
        ((EditText) activity.findViewById(R.id.confirmar_codigo_acesso_box)).setText("482915");
        press(activity.findViewById(R.id.button_submit));
        // peek leaves the started intent in place, so getNextStartedActivity on the next line can
        // still take it and check its class.
        waitFor("the private home", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PrivateHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second activity logs in with the new code and must also reach the private home, not
        // the popup again.
        final PublicHomeActivity later = startApp();
        login(later, CONTRACT, "482915");
        waitFor("the private home", () -> shadowOf(later).peekNextStartedActivity() != null);
        assertEquals(PrivateHomeActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnsupportedVersionOpensTheUpdateScreen() throws Exception {
        withTheSetting("unsupportedVersion");
        final PublicHomeActivity activity = startApp();
        login(activity, CONTRACT, PIN);
        waitFor("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UpdateVersionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
