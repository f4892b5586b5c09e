package sqip.googlepay;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedStringIdsTest {
    @Test
    public void googlePayIdsNameTheSameStringsAsSqipInternal() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals(sqip.internal.R.string.sqip_error_message_no_network, R.string.sqip_error_message_no_network);
        assertEquals("sqip_developer_error_message", resources.getResourceEntryName(R.string.sqip_developer_error_message));
        assertEquals("Something went wrong: x", resources.getString(R.string.sqip_developer_error_message, "x"));
    }
}
