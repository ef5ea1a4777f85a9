/*
 * Checks a start with the network off. No request reaches the backend's server, the refresh button
 * shows without the progress bar, and no tabs are built. A tap on refresh then shows the progress
 * bar, and the first request asks for the left menu of paper 97.
 */
package news.com.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineStartTest extends AppTestBase {

    @Test
    public void offlineStartWaitsForRefreshWhichAsksForTheDrawerAgain() throws Exception {
        networkOff();
        ViewAppActivity activity = start(ViewAppActivity.class);
        idleUntil(() -> true);

        // A count of zero means the offline start sent nothing to the server.
        assertEquals(0, backend.server().getRequestCount());
        assertTrue(shown(activity, R.id.btn_refresh));
        assertFalse(shown(activity, R.id.smooth_progress_bar));
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());

        activity.findViewById(R.id.btn_refresh).performClick();
        assertTrue(shown(activity, R.id.smooth_progress_bar));
        // takeRequest waits up to five seconds and gives null if nothing arrived, so a missing
        // request fails on the next line with a NullPointerException rather than an assertion
        // message.
        RecordedRequest request = backend.server().takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/NewsApi/LeftMenu/97", request.getPath());
    }
}
