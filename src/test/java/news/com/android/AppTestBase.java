/*
 * Base class for the Robolectric screen tests. Before each test it resets the static flags the app
 * reads, loads NewsBackend from a JSON file and publishes its URL as the end_point property.
 * Activities started through start() are kept so teardown can end them. idleUntil drives the
 * paused main looper while the backend answers on its own threads. The remaining helpers read app
 * state for assertions: recorded requests, the pager's shown page, row texts. networkOff must run
 * before networkOn, because networkOn restores what networkOff saved.
 */
package news.com.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.express.common.adapter.BaseRcAdapter;

import com.android.express.mainmodule.commonutils.CommonUtils;
import com.android.express.mainmodule.commonutils.Constants;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import newsbackend.NewsBackend;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the backend stand-in on loopback, points end_point at it, and ends each test's activities,
 * so that no handler or flag of one test reaches the next.
 */
public abstract class AppTestBase {

    /**
     * Created afresh in startBackend; subclasses use server() to shut it down, swap its dispatcher
     * or count and drain requests.
     */
    protected NewsBackend backend;
    /**
     * Every activity started through start() goes here so stopBackend can tear it down.
     */
    private final ArrayList<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // These statics outlive a test in the same JVM; resetting them keeps, for example, isVideo
        // set by one test from changing the tabs of the next.
        CommonUtils.isGrid = false;
        CommonUtils.isVideo = false;
        CommonUtils.isVideoAuto = false;
        CommonUtils.headerMenuTop = new ArrayList<>();
        // Paper id 97 is the default the tests expect; a test sets another id before starting an
        // activity to get other answers.
        Constants.menuPaperId = "97";
        backend = new NewsBackend("stubs/backend/news.json");
        // Runs in @Before, so the URL is in place before any activity a test starts.
        System.setProperty("end_point", backend.start());
    }

    @After
    public void stopBackend() throws Exception {
        for (ActivityController<?> controller : controllers) {
            // Lifecycle calls in Android's order, so each activity's pause, stop and destroy
            // callbacks run before the server goes away.
            controller.pause().stop().destroy();
        }
        backend.server().shutdown();
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, null);
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Runs the main looper, moving its clock on, until the condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time, because looper time is simulated and only moves when
        // idleFor advances it.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // idleFor moves the main looper's clock 50 ms and runs what falls due; the 10 ms sleep
            // gives network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Extra 200 ms after success lets work posted by the last callback finish before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Shared by networkOff and networkOn; networkOn restores null if networkOff was never called.
     */
    private static NetworkInfo activeNetwork;

    protected static void networkOff() {
        // Saved before the networks are cleared, since clearing loses it.
        activeNetwork = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).clearAllNetworks();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    protected static void networkOn() {
        shadowOf(connectivity()).setActiveNetworkInfo(activeNetwork);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The paths asked for since the last call, in order. */
    protected List<String> requestedPaths() throws InterruptedException {
        ArrayList<String> paths = new ArrayList<>();
        RecordedRequest request;
        // Each takeRequest waits up to 100 ms, so the call always takes at least that long; taken
        // requests are consumed, which is why tests call this once to discard older ones.
        while ((request = backend.server().takeRequest(100, TimeUnit.MILLISECONDS)) != null) {
            paths.add(request.getPath());
        }
        return paths;
    }

    /** The list of the page that the pager shows, or null before that page has a view. */
    protected static RecyclerView shownPage(ViewAppActivity activity) {
        int current = ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The pager keeps fragments for neighbouring pages too; the one shown is matched by
            // its POSITION_PAGE_KEY argument against the current item.
            if (fragment.getView() != null && fragment.getArguments().getInt(Constants.POSITION_PAGE_KEY) == current) {
                return fragment.getView().findViewById(R.id.shimmer_recycler_view);
            }
        }
        return null;
    }

    protected static boolean pageLoaded(ViewAppActivity activity) {
        RecyclerView page = shownPage(activity);
        // Until data arrives the list holds another adapter, so only a BaseRcAdapter counts as
        // loaded.
        return page != null && page.getAdapter() instanceof BaseRcAdapter;
    }

    /** What a pull on the shown page does: its SwipeRefreshLayout calls its refresh listener. */
    protected static void swipeShownPage(ViewAppActivity activity) throws Exception {
        // The list's parent must be the SwipeRefreshLayout; the listener has no getter, so the
        // private mListener field is read by reflection, and a rename of that field breaks this
        // helper.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) shownPage(activity).getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The texts of the views with this id in the list's shown rows, in order. */
    protected static List<String> texts(RecyclerView list, int id) {
        ArrayList<String> texts = new ArrayList<>();
        // Only attached child views are visited, so rows scrolled off are missing and rows without
        // the id are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
