/*
 * Covers the navigation drawer, the back key, the category dropdown, app entries in the drawer and
 * the reload actions, all against NewsBackend. Most tests call startLoaded first, which sets the
 * activity and drawer fields the helpers read. The dropdown test starts an offline activity before
 * that. The last test starts its own activity after switching paper id. drawerClosed advances the
 * drawer's slide by hand, so waiting on it inside idleUntil lets a close finish over several
 * polls.
 */
package news.com.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.android.express.mainmodule.commonutils.Constants;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndDropdownTest extends AppTestBase {

    private ViewAppActivity activity;
    private DrawerLayout drawer;

    private void startLoaded() {
        activity = start(ViewAppActivity.class);
        idleUntil(() -> pageLoaded(activity));
        drawer = activity.findViewById(R.id.drawerLayout);
    }

    private void openDrawer() {
        // false opens without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
    }

    /** Robolectric draws no frames, so the test runs the drawer's slide the way a frame would. */
    private boolean drawerClosed() {
        drawer.computeScroll();
        return !drawer.isDrawerOpen(GravityCompat.START);
    }

    private RecyclerView drawerEntries() {
        return activity.findViewById(R.id.nav_drawer_recycler_view);
    }

    @Test
    public void drawerEntryGivesTheFirstTabItsMenuAndTheAppNameReloadsTheTopMenu() throws Exception {
        startLoaded();
        openDrawer();

        // Entry 1 is World: it becomes the title and the first tab lists World's items.
        drawerEntries().getChildAt(1).performClick();
        idleUntil(() -> pageLoaded(activity) && drawerClosed());
        assertEquals("World", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Summit ends without a deal", "Elections set for March"),
                texts(shownPage(activity), R.id.card_title));

        requestedPaths();
        // pageLoaded is already true here, so the wait below also needs a different page object to
        // tell that the reload replaced it.
        RecyclerView worldPage = shownPage(activity);
        // Entry 0 is the app name; it reloads the top menu of paper 97 and restores the first
        // menu's news.
        drawerEntries().getChildAt(0).performClick();
        idleUntil(() -> pageLoaded(activity) && shownPage(activity) != worldPage);
        assertTrue(requestedPaths().contains("/api/NewsApi/TopMenu/97"));
        assertEquals("News Reader", activity.getSupportActionBar().getTitle());
        assertEquals("City opens a new bridge", texts(shownPage(activity), R.id.card_title).get(0));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        startLoaded();
        openDrawer();

        // The first back press only closes the open drawer; the second, with the drawer closed,
        // finishes the activity.
        activity.onBackPressed();
        idleUntil(this::drawerClosed);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryDropdownWaitsForTheTopMenuThenMovesThePager() {
        // Without a network the top menu never loads, so tapping the menu button opens no popup.
        networkOff();
        ViewAppActivity offline = start(ViewAppActivity.class);
        offline.findViewById(R.id.img_menu_top).performClick();
        assertNull(shadowOf(offline.getApplication()).getLatestPopupWindow());
        // Network is restored before the loaded activity starts; the offline one stays tracked and
        // is torn down after the test.
        networkOn();

        startLoaded();
        activity.findViewById(R.id.img_menu_top).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView categories = popup.getContentView().findViewById(R.id.rvCategory);
        // The category list fills asynchronously, one row per tab.
        idleUntil(() -> categories.getChildCount() == 3);
        assertEquals(Arrays.asList("Home", "Sport", "My news"), texts(categories, android.R.id.text1));

        categories.getChildAt(1).performClick();
        // A condition that always holds just runs the trailing 200 ms of looper time so the
        // click's posted work completes.
        idleUntil(() -> true);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertFalse(popup.isShowing());
    }

    @Test
    public void newsAppEntryLaunchesTheInstalledAppElseItsStorePage() {
        startLoaded();
        openDrawer();
        // With the package not installed, the store link intent is started from the application
        // context, so it is read from the application's shadow.
        activity.onItemViewClick("com.example.paper", "Paper");
        assertEquals("market://details?id=com.example.paper",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        idleUntil(this::drawerClosed);

        // Installing the package and a launcher ResolveInfo lets the package manager find a launch
        // intent, so the same call now starts the app from the activity.
        PackageInfo paper = new PackageInfo();
        paper.packageName = "com.example.paper";
        shadowOf(activity.getPackageManager()).installPackage(paper);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.paper";
        launcher.activityInfo.name = "com.example.paper.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.paper"), launcher);
        openDrawer();
        activity.onItemViewClick("com.example.paper", "Paper");
        assertEquals("com.example.paper", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        idleUntil(this::drawerClosed);
    }

    @Test
    public void refreshButtonAndSwipeReload() throws Exception {
        startLoaded();
        requestedPaths();
        int before = backend.server().getRequestCount();

        // Button and swipe are fired together; the wait needs at least two new requests and the
        // progress bar hidden again.
        activity.findViewById(R.id.btn_refresh).performClick();
        swipeShownPage(activity);
        idleUntil(() -> backend.server().getRequestCount() >= before + 2 && !shown(activity, R.id.smooth_progress_bar));
        List<String> paths = requestedPaths();
        assertTrue(paths.contains("/api/NewsApi/LeftMenu/97"));
        assertTrue(paths.contains("/api/NewsApi/AllNewsByMenu/1"));
        assertEquals(Arrays.asList("News Reader", "World", "Business"), texts(drawerEntries(), R.id.card_title));
    }

    @Test
    public void swipeOnAPageWithoutMenuIdReloadsBothMenus() throws Exception {
        // With paper 99 the backend gives two tabs; a swipe then asks for both the top and the
        // left menu of that paper.
        Constants.menuPaperId = "99";
        activity = start(ViewAppActivity.class);
        idleUntil(() -> ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount() == 2
                && shownPage(activity) != null);
        requestedPaths();
        int before = backend.server().getRequestCount();

        swipeShownPage(activity);
        idleUntil(() -> backend.server().getRequestCount() >= before + 2);
        List<String> paths = requestedPaths();
        assertTrue(paths.contains("/api/NewsApi/TopMenu/99"));
        assertTrue(paths.contains("/api/NewsApi/LeftMenu/99"));
    }
}
