package pt.cgd.caixadirecta;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicHomeActivityTest {

    @Test
    public void starts() {
        PublicHomeActivity activity = Robolectric.buildActivity(PublicHomeActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.pubhome_pager));
    }
}
