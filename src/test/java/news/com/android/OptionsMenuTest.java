/*
 * Drives ViewAppActivity's toolbar options menu one item at a time and checks what each item does:
 * the list/grid toggle rebuilds the pages, keep-screen-on sets the window flag and saves a
 * preference, the report and information items open dialogs, and the rate and share items start
 * intents. Each test first starts the activity and waits for a loaded page. tap then fires a menu
 * item by its id and calls idleUntil before the assertions read the result.
 */
package news.com.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.WindowManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.express.mainmodule.commonutils.CommonUtils;
import com.android.express.mainmodule.commonutils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest extends AppTestBase {

    private ViewAppActivity activity;

    /**
     * Fetches the menu from the Toolbar on every call instead of keeping it, so each check after a
     * tap looks the items up again.
     */
    private Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Flags 0 fire the item as a plain selection would. The activity field must already be set by
     * startLoaded, or menu() throws a NullPointerException.
     */
    private void tap(int itemId) {
        menu().performIdentifierAction(itemId, 0);
        idleUntil(() -> true);
    }

    private void startLoaded() {
        activity = start(ViewAppActivity.class);
        idleUntil(() -> pageLoaded(activity));
    }

    @Test
    public void listGridToggleRebuildsThePagesAndSwapsTheIcon() {
        startLoaded();

        // In grid mode the first menu item's icon is built from icon_list, which offers the way
        // back to a list. The layout manager has two spans and every row reports view type 1.
        tap(R.id.item_type_list_grid);
        idleUntil(() -> pageLoaded(activity));
        RecyclerView page = shownPage(activity);
        assertTrue(CommonUtils.isGrid);
        assertEquals(R.drawable.icon_list, shadowOf(menu().getItem(0).getIcon()).getCreatedFromResId());
        assertEquals(2, ((GridLayoutManager) page.getLayoutManager()).getSpanCount());
        for (int i = 0; i < page.getAdapter().getItemCount(); i++) {
            assertEquals(1, page.getAdapter().getItemViewType(i));
        }

        tap(R.id.item_type_list_grid);
        // Waiting for a page other than the one kept from the grid step makes sure the checks
        // below read the rebuilt list page, not the old grid page.
        idleUntil(() -> pageLoaded(activity) && shownPage(activity) != page);
        assertFalse(CommonUtils.isGrid);
        assertEquals(R.drawable.icon_grid, shadowOf(menu().getItem(0).getIcon()).getCreatedFromResId());
        assertFalse(shownPage(activity).getLayoutManager() instanceof GridLayoutManager);
        assertTrue(shownPage(activity).getLayoutManager() instanceof LinearLayoutManager);
        // Only position 1 is checked for view type 0 in list mode.
        assertEquals(0, shownPage(activity).getAdapter().getItemViewType(1));
    }

    @Test
    public void keepScreenOnTogglesTheFlagAndIsSaved() {
        startLoaded();

        // One tap sets FLAG_KEEP_SCREEN_ON, stores true under SCREEN_ON, shows the on toast and
        // relabels the item with the off message. The preference is read with false as the
        // default, so a key that was never written fails the check.
        tap(R.id.action_settings);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(SharedUtils.getBooleanPreferences("SCREEN_ON", false, activity));
        assertEquals(activity.getString(R.string.msg_keep_screen_always_on), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.msg_keep_screen_always_off),
                menu().findItem(R.id.action_settings).getTitle());

        tap(R.id.action_settings);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The default here is true, so only a stored false passes.
        assertFalse(SharedUtils.getBooleanPreferences("SCREEN_ON", true, activity));
        assertEquals(activity.getString(R.string.msg_keep_screen_always_off), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.msg_keep_screen_always_on),
                menu().findItem(R.id.action_settings).getTitle());
    }

    @Test
    public void reportAndInformationDialogs() {
        startLoaded();

        tap(R.id.action_send_error);
        MaterialDialog report = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.report), report.getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.msg_send_error), report.getContentView().getText().toString());
        report.dismiss();

        tap(R.id.action_info);
        MaterialDialog info = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.information), info.getTitleView().getText().toString());
        // The content is expected to be an apostrophe, then "News Reader" and a space, then the
        // msg_info_app string.
        assertEquals("'News Reader " + activity.getString(R.string.msg_info_app),
                info.getContentView().getText().toString());
        // Pressing the positive button and then idling must leave the dialog closed.
        info.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> true);
        assertFalse(info.isShowing());
    }

    @Test
    public void rateOpensTheStoreOrSaysItCouldNotAndShareOffersTheLink() {
        startLoaded();

        tap(R.id.action_rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=news.com.android", rate.getDataString());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves. The second rate tap therefore takes the path that toasts
        // couldnt_launch_market, and checking is switched off again afterwards.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(R.id.action_rate);
        assertEquals(activity.getString(R.string.couldnt_launch_market), ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).checkActivities(false);

        tap(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT and carries the store link
        // in EXTRA_TEXT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=news.com.android",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
