/*
 * Robolectric tests of small shared pieces: a background task's callbacks, a grid layout manager's
 * end-of-layout callback, the event manager's delivery rules, parsing and emptiness helpers,
 * shared preferences and the network check.
 */
package com.android.express.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static news.com.android.AppTestBase.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.express.common.swidget.GridLayoutManagerWithEventLayout;
import com.android.express.common.utils.FLog;
import com.android.express.common.utils.NumberParseUtils;
import com.android.express.common.utils.ValidUtil;
import com.android.express.eventservice.ExpressEvent;
import com.android.express.eventservice.ExpressEventHandler;
import com.android.express.eventservice.ExpressSimpleEventManager;
import com.android.express.mainmodule.commonutils.FunctionUtils;
import com.android.express.mainmodule.commonutils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void backgroundTaskWorksOffTheMainThreadAndCallsBack() {
        List<String> calls = new ArrayList<>();
        // A one-element array lets the anonymous class record the worker thread, since inner
        // classes can only capture effectively final locals.
        Thread[] worker = new Thread[1];
        BaseBackgroundAsyncTask<Integer, Void, Integer> task = new BaseBackgroundAsyncTask<Integer, Void, Integer>(
                new OnAsyncTaskCallBack<Integer>() {
                    @Override
                    public void onPreExecute() {
                        calls.add("pre");
                    }

                    @Override
                    public void onPostExecute(Integer result) {
                        calls.add("post " + result);
                    }
                }) {
            @Override
            protected Integer doInBackgroundOverride(Integer... p) {
                worker[0] = Thread.currentThread();
                // Sums the two parameters, so executing with 2 and 3 must post 5.
                return p[0] + p[1];
            }
        };

        task.executeTaskMultiMode(2, 3);
        // Waits through the test base's idleUntil until both callbacks are logged, because
        // onPostExecute arrives only after the background work finishes.
        idleUntil(() -> calls.size() == 2);

        assertEquals(2, calls.size());
        assertEquals("pre", calls.get(0));
        assertEquals("post 5", calls.get(1));
        // The work ran on a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), worker[0]);
    }

    @Test
    public void gridLayoutManagerReportsTheEndOfALayoutPass() {
        Context context = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecyclerView list = new RecyclerView(context);
        GridLayoutManagerWithEventLayout manager = new GridLayoutManagerWithEventLayout(context, 2);
        // Starts at -1, so a callback that never fires cannot pass as a count.
        int[] itemCounts = {-1};
        manager.setLayoutFinishEvent(state -> itemCounts[0] = state.getItemCount());
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measuring and laying out at 200 by 200 drives one layout pass, whose end must report the
        // adapter's 3 items.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);

        assertEquals(3, itemCounts[0]);
    }

    @Test
    public void eventManagerDeliversOnceAndSkipsTheSender() {
        ExpressSimpleEventManager manager = new ExpressSimpleEventManager();
        List<String> received = new ArrayList<>();
        ExpressEventHandler first = event -> received.add("first " + event.getWhat());
        ExpressEventHandler second = event -> received.add("second " + event.getWhat());
        manager.register(first);
        // Registering the same handler twice still delivers once per event, as the expected list
        // holds a single "first a".
        manager.register(first);
        manager.register(second);

        manager.publishEvent(new ExpressEvent<>("a"));
        ExpressEvent<String> fromFirst = new ExpressEvent<>("b");
        // Setting from to the first handler's class makes the manager skip that handler, so only
        // "second b" is received.
        fromFirst.from = first.getClass();
        manager.publishEvent(fromFirst);
        // After second is unregistered, "c" reaches only first.
        manager.unregister(second);
        manager.publishEvent(new ExpressEvent<>("c"));

        List<String> expected = new ArrayList<>();
        expected.add("first a");
        expected.add("second a");
        expected.add("second b");
        expected.add("first c");
        assertEquals(expected, received);
    }

    @Test
    public void numbersAndEmptinessAsTheirCommentsSay() {
        NumberParseUtils numbers = NumberParseUtils.newInstance();
        // Expected values: grouping commas are ignored and the fraction is truncated (1234, not
        // 1235), a leading plus is accepted, trailing letters are dropped, and blank text gives 0.
        assertEquals(1234, numbers.parseInt("1,234.9"));
        assertEquals(5, numbers.parseDouble("+5"), 0);
        assertEquals(5f, numbers.parseFloat("+5"), 0);
        assertEquals(12L, numbers.parseLong("12abc"));
        assertEquals(0, numbers.parseInt("  "));
        // "YES" reads as true, while "no" and null read as false.
        assertTrue(numbers.parseBoolean("YES"));
        assertFalse(numbers.parseBoolean("no"));
        assertFalse(numbers.parseBoolean(null));
        // Must not throw on a null string; the call has no assertion of its own.
        FLog.parseJsonFromString("tag", null);

        assertEquals(0, ValidUtil.getInstance().stringToInt("abc"));
        // isTextEmptyAny is true when one argument is empty; isTextEmptyAll is false unless every
        // argument is empty.
        assertTrue(ValidUtil.isTextEmptyAny("a", ""));
        assertFalse(ValidUtil.isTextEmptyAll("", "b"));
        assertTrue(ValidUtil.isListEmpty(null));
    }

    @Test
    public void sharedUtilsSavesAndReadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        SharedUtils.savePreferences("count", 3, context);
        SharedUtils.savePreferences("name", "paper", context);
        // The named second preferences file keeps its own value for the same key, so "name" reads
        // back "paper" and "other" separately.
        SharedUtils.saveAnotherPreferences("name", "other", context, "another");

        assertEquals(3, SharedUtils.getIntPreferences("count", 0, context));
        assertEquals("paper", SharedUtils.getStringPreferences("name", "", context));
        assertEquals("other", SharedUtils.getStringAnotherPreferences("name", "", context, "another"));
        // A missing key returns the given default.
        assertEquals("none", SharedUtils.getStringPreferences("missing", "none", context));
    }

    @Test
    public void networkEnabledFollowsConnectivity() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts with an active network, so the check is true before the networks are
        // cleared.
        assertTrue(FunctionUtils.networkEnabled(context));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        // Removing every network and the active network info makes networkEnabled report false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(FunctionUtils.networkEnabled(context));
    }
}
