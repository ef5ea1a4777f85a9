/*
 * Exercises DetailActivity against NewsBackend: opening it from a row of the main screen, the HTML
 * it loads and its related list, the toasts when requests fail, and the request paths chosen by
 * the video flags in CommonUtils. It also covers the My news tab that waits for a
 * ReloadMyNewsEvent and the video menus in the drawer. Robolectric records started intents instead
 * of launching them, so openRow takes the recorded intent and starts the detail through
 * AppTestBase, which also tears it down.
 */
package news.com.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.android.express.common.adapter.BaseRcAdapter;
import com.android.express.eventservice.DefaultExpressEventManager;
import com.android.express.mainmodule.commonutils.CommonUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.event.ReloadMyNewsEvent;
import com.android.express.mainmodule.mvp.listdetail.ListMyDetailFragment;
import com.android.express.mainmodule.mvp.listdetail.ListVideoAutoFragment;
import com.android.express.mainmodule.mvp.listdetail.ListVideoFragment;
import com.android.express.mainmodule.mvp.main.MainViewPresenter;
import com.android.express.mainmodule.mvp.newsdetail.DetailActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest extends AppTestBase {

    /**
     * The detail screen puts this CSS ahead of the article body before loading it, so expected
     * HTML starts with it.
     */
    private static final String STYLE = "<style>img{display: inline;height: auto;max-width: 100%;}</style>";

    /**
     * Set by startMain; openRow and the tests read it, so startMain must run first.
     */
    private ViewAppActivity main;

    private void startMain() {
        main = start(ViewAppActivity.class);
        idleUntil(() -> pageLoaded(main));
    }

    /** Taps the row of the shown page and starts the detail screen that the tap asked for. */
    private DetailActivity openRow(int row) {
        shownPage(main).getChildAt(row).performClick();
        // getNextStartedActivity pops the intent the click recorded; start() then creates that
        // activity and tracks it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        DetailActivity detail = start(DetailActivity.class, intent);
        // The related list is the last part to fill, so waiting for its adapter covers the article
        // request too.
        idleUntil(() -> related(detail).getAdapter() instanceof BaseRcAdapter);
        return detail;
    }

    private static RecyclerView related(DetailActivity detail) {
        return detail.findViewById(R.id.rc_list_news_relative);
    }

    private static String html(DetailActivity detail) {
        // The WebView shadow keeps the last loadDataWithBaseURL call; its data field is the HTML
        // passed in.
        return shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void rowOpensItsDetailWithHtmlAndRelatedItems() {
        startMain();
        // Row 1 is the second item on the Home tab, which the backend data gives id 1002 under
        // menu 1.
        DetailActivity detail = openRow(1);

        assertEquals("1002", detail.getIntent().getStringExtra(Constants.NEWS_ID));
        assertEquals("1", detail.getIntent().getStringExtra(Constants.MENU_ID));
        // The HTML is loaded asynchronously, so it is polled for before comparing.
        idleUntil(() -> shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertEquals(STYLE + "<p>Rain all week.</p>", html(detail));
        assertEquals(Arrays.asList("City opens a new bridge", "Library extends its hours"),
                texts(related(detail), R.id.card_title));

        // Tapping the second related row finishes the current detail and starts a new one for item
        // 1003 instead of stacking them.
        related(detail).getChildAt(1).performClick();
        assertTrue(detail.isFinishing());
        assertEquals("1003", shadowOf(detail).getNextStartedActivity().getStringExtra(Constants.NEWS_ID));
    }

    @Test
    public void upArrowClosesTheDetail() {
        startMain();
        DetailActivity detail = openRow(0);

        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // The up arrow is the toolbar's ImageButton child and has no id, so any ImageButton found
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void failedRelatedRequestSaysCheckConnectionAndKeepsThePlaceholders() throws Exception {
        // Id 9999 is absent from the backend data; the detail is started directly, without the
        // main screen.
        Intent intent = new Intent().putExtra(Constants.NEWS_ID, "9999").putExtra(Constants.MENU_ID, "1");
        DetailActivity detail = start(DetailActivity.class, intent);
        idleUntil(() -> ShadowToast.shownToastCount() == 2);

        assertEquals(detail.getString(R.string.check_connect_internet), ShadowToast.getTextOfLatestToast());
        // On failure the related list keeps its five placeholder rows in an adapter that is not a
        // BaseRcAdapter.
        assertFalse(related(detail).getAdapter() instanceof BaseRcAdapter);
        assertEquals(5, related(detail).getAdapter().getItemCount());
    }

    @Test
    public void unreachableBackendSaysCheckConnectionForTheArticleAndItsRelatedItems() throws Exception {
        // Shutting down before the start makes every request of the screen fail to connect.
        backend.server().shutdown();
        Intent intent = new Intent().putExtra(Constants.NEWS_ID, "1001").putExtra(Constants.MENU_ID, "1");
        DetailActivity detail = start(DetailActivity.class, intent);
        idleUntil(() -> ShadowToast.shownToastCount() == 2);

        assertEquals(detail.getString(R.string.check_connect_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoTabsAndDetailUseTheVideoPaths() throws Exception {
        // The flag must be set before startMain so the first tab is built as a ListVideoFragment;
        // AppTestBase resets it for the next test.
        CommonUtils.isVideo = true;
        startMain();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof ListVideoFragment);
        // Drains the main screen's requests so the next call returns only those the detail makes.
        requestedPaths();

        DetailActivity detail = openRow(0);
        List<String> paths = requestedPaths();
        // With isVideo both the article and its related list use /api/video paths.
        assertTrue(paths.contains("/api/video/VideoByID/1001"));
        assertTrue(paths.contains("/api/video/GetVideoByMenu/1"));
        assertEquals("City opens a new bridge", texts(related(detail), R.id.card_title).get(0));
    }

    @Test
    public void autoVideoTabsAndDetailUseTheExpressPaths() throws Exception {
        CommonUtils.isVideoAuto = true;
        startMain();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof ListVideoAutoFragment);
        requestedPaths();

        openRow(0);
        List<String> paths = requestedPaths();
        // With isVideoAuto the same two requests use ExpressApi paths instead.
        assertTrue(paths.contains("/api/ExpressApi/VideoByID/1001"));
        assertTrue(paths.contains("/api/ExpressApi/VideosByMenu/1"));
    }

    @Test
    public void myNewsPageWaitsForAReloadEventOrASwipe() throws Exception {
        startMain();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idleUntil(() -> shownPage(main) != null);
        // Until the event arrives the page shows its empty cover and no loaded list.
        assertTrue(shown(main, R.id.rl_cover_empty));
        assertFalse(pageLoaded(main));
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof ListMyDetailFragment));

        // Publishing the event on the app's event manager is what makes the My news page load.
        DefaultExpressEventManager.getInstance().publishEvent(new ReloadMyNewsEvent("2"));
        idleUntil(() -> pageLoaded(main));
        assertFalse(shown(main, R.id.rl_cover_empty));
        assertEquals(Arrays.asList("Home side wins the derby", "Marathon route announced"),
                texts(shownPage(main), R.id.card_title));

        requestedPaths();
        // getRequestCount includes already drained requests, so progress is measured against this
        // snapshot; the swipe leads to at least three requests, one of them AllNewsByMenu/604.
        int before = backend.server().getRequestCount();
        swipeShownPage(main);
        idleUntil(() -> backend.server().getRequestCount() >= before + 3);
        assertTrue(requestedPaths().contains("/api/NewsApi/AllNewsByMenu/604"));
    }

    @Test
    public void videoMenusFillTheDrawer() {
        startMain();
        // A presenter created directly on the running activity asks for the video menus, which
        // then fill the drawer.
        new MainViewPresenter(main).getMenuVideoLeft();
        idleUntil(() -> texts(main.findViewById(R.id.nav_drawer_recycler_view), R.id.card_title).contains("Interviews"));

        assertEquals(Arrays.asList("News Reader", "Video clips", "Interviews"),
                texts(main.findViewById(R.id.nav_drawer_recycler_view), R.id.card_title));
    }
}
