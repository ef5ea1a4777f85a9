package news.com.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.android.express.mainmodule.commonutils.Constants;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    @Test
    public void startShowsTabsDrawerAndTheFirstMenusNews() {
        ViewAppActivity activity = start(ViewAppActivity.class);
        idleUntil(() -> pageLoaded(activity));

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("My news", tabs.getTabAt(2).getText());
        assertEquals(Arrays.asList("News Reader", "World", "Business"),
                texts(activity.findViewById(R.id.nav_drawer_recycler_view), R.id.card_title));
        RecyclerView page = shownPage(activity);
        assertEquals(Arrays.asList("City opens a new bridge", "Rain expected all week"),
                texts(page, R.id.card_title).subList(0, 2));
        assertEquals("2026-12-16 08:00", texts(page, R.id.card_summary).get(0));
        assertEquals(1, page.getAdapter().getItemViewType(0));
        assertEquals(0, page.getAdapter().getItemViewType(1));
        assertFalse(shown(activity, R.id.smooth_progress_bar));
        assertTrue(shown(activity, R.id.btn_refresh));
    }

    @Test
    public void tappingATabListsThatMenu() {
        ViewAppActivity activity = start(ViewAppActivity.class);
        idleUntil(() -> pageLoaded(activity));

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idleUntil(() -> pageLoaded(activity));

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(Arrays.asList("Home side wins the derby", "Marathon route announced"),
                texts(shownPage(activity), R.id.card_title));
    }

    @Test
    public void unreachableBackendShowsCheckConnectionAndStopsTheProgressBar() throws Exception {
        backend.server().shutdown();
        ViewAppActivity activity = start(ViewAppActivity.class);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && !shown(activity, R.id.smooth_progress_bar));

        assertEquals(activity.getString(R.string.check_connect_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void unknownPaperAnswers404AndShowsCheckConnection() {
        Constants.menuPaperId = "98";
        ViewAppActivity activity = start(ViewAppActivity.class);
        idleUntil(() -> backend.server().getRequestCount() == 2 && !shown(activity, R.id.smooth_progress_bar));

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.check_connect_internet), ShadowToast.getTextOfLatestToast());
    }
}
