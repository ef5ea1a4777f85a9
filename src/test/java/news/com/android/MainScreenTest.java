/*
 * Checks the main screen against NewsBackend: the tabs, drawer entries and first page after start,
 * switching tabs, and three failure answers. Those are an unreachable server, a 404 for an unknown
 * paper and 204 answers to everything but the top menu. The last test measures WCAG contrast of
 * toolbar titles, icons and tab texts on the main and detail screens. For that, assertReadable
 * blends a foreground over its background and compares luminance values.
 */
package news.com.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.mvp.newsdetail.DetailActivity;

import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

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
        // Row 0's summary view holds the item's time text.
        assertEquals("2026-12-16 08:00", texts(page, R.id.card_summary).get(0));
        // The first row uses view type 1 and the rest type 0, so the first item is laid out
        // differently.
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
        // Shut down before the start, so the first menu request already fails.
        backend.server().shutdown();
        ViewAppActivity activity = start(ViewAppActivity.class);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && !shown(activity, R.id.smooth_progress_bar));

        assertEquals(activity.getString(R.string.check_connect_internet), ShadowToast.getTextOfLatestToast());
        // The top menu failed, so no tabs are created.
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void unknownPaperAnswers404AndShowsCheckConnection() {
        // Paper 98 is unknown to the backend, which answers 404; both menu requests fail, giving
        // two toasts.
        Constants.menuPaperId = "98";
        ViewAppActivity activity = start(ViewAppActivity.class);
        idleUntil(() -> backend.server().getRequestCount() == 2 && !shown(activity, R.id.smooth_progress_bar));

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.check_connect_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noContentAnswersAreFailuresNotCrashes() {
        // Top-menu requests still get real answers from backend.dispatch, so tabs exist; every
        // other request gets 204 with no body.
        backend.server().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().contains("TopMenu") ? backend.dispatch(request) : new MockResponse().setResponseCode(204);
            }
        });
        ViewAppActivity activity = start(ViewAppActivity.class);
        // After the expected four requests and one toast, a further 500 ms of wall-clock idling
        // gives any late failure in handling the empty answers time to surface.
        idleUntil(() -> backend.server().getRequestCount() == 4 && ShadowToast.shownToastCount() == 1);
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);

        // Three tabs come from the real top menu, yet no page loads from the empty answers.
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        assertFalse(pageLoaded(activity));
    }

    @Test
    public void themeKeepsTitlesTabsAndIconsReadableOnBothToolbars() {
        ViewAppActivity activity = start(ViewAppActivity.class);
        idleUntil(() -> pageLoaded(activity));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        int bar = ((ColorDrawable) toolbar.getBackground()).getColor();
        // 4.5 is the WCAG AA minimum for normal text; 3 is used for icons and the unselected tab
        // text.
        assertReadable(bar, title(toolbar).getCurrentTextColor(), 4.5);
        assertReadable(bar, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getColor(), 3);
        assertReadable(bar, iconColor(toolbar), 3);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ColorStateList tabText = tabs.getTabTextColors();
        // Colour for the selected state, falling back to 0; it must differ from the default so the
        // selected tab stands out.
        int selected = tabText.getColorForState(new int[] {android.R.attr.state_selected}, 0);
        int tabBar = ((ColorDrawable) tabs.getBackground()).getColor();
        assertReadable(tabBar, selected, 4.5);
        assertReadable(tabBar, tabText.getDefaultColor(), 3);
        assertTrue(selected != tabText.getDefaultColor());

        DetailActivity detail = start(DetailActivity.class,
                new Intent().putExtra(Constants.NEWS_ID, "1001").putExtra(Constants.MENU_ID, "1"));
        Toolbar detailBar = detail.findViewById(R.id.toolbar);
        int detailColor = ((ColorDrawable) detailBar.getBackground()).getColor();
        assertReadable(detailColor, title(detailBar).getCurrentTextColor(), 4.5);
        assertReadable(detailColor, iconColor(detailBar), 3);
    }

    private static TextView title(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The title view is found by matching its text to the toolbar's title, because it has
            // no id.
            if (child instanceof TextView && ((TextView) child).getText().equals(toolbar.getTitle())) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no title shown");
    }

    /** The colour that tints the toolbar's up and overflow icons. */
    private static int iconColor(Toolbar toolbar) {
        // Read through the toolbar's own context so a theme overlay on the toolbar applies; the
        // TypedArray is recycled once read.
        TypedArray values = toolbar.getContext().obtainStyledAttributes(new int[] {R.attr.colorControlNormal});
        int color = values.getColor(0, 0);
        values.recycle();
        return color;
    }

    /** WCAG contrast of the foreground, laid over the opaque background, against it. */
    private static void assertReadable(int background, int foreground, double least) {
        // Alpha blending, for example white at alpha 128 (0.502) over black gives a grey of 128 in
        // each channel.
        float alpha = Color.alpha(foreground) / 255f;
        int shown = Color.rgb(Math.round(Color.red(foreground) * alpha + Color.red(background) * (1 - alpha)),
                Math.round(Color.green(foreground) * alpha + Color.green(background) * (1 - alpha)),
                Math.round(Color.blue(foreground) * alpha + Color.blue(background) * (1 - alpha)));
        double a = luminance(shown) + 0.05;
        double b = luminance(background) + 0.05;
        // Lighter over darker plus 0.05 each, so white on black gives 1.05 / 0.05 = 21 and equal
        // colours give 1.
        double contrast = Math.max(a, b) / Math.min(a, b);
        assertTrue("contrast " + contrast, contrast >= least);
    }

    private static double luminance(int color) {
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        double luminance = 0;
        for (int i = 0; i < 3; i++) {
            // sRGB linearisation: small values scale by 1/12.92; others use the 2.4 power, so c =
            // 0.5 gives (0.555 / 1.055)^2.4 ≈ 0.214.
            double c = channels[i] / 255.0;
            luminance += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return luminance;
    }
}
