/*
 * Takes one printed snapshot of the loaded main screen: the toolbar title, the tab titles, the
 * card titles in the drawer, the name of the selected tab, and each card on the shown page with
 * its subtitle and summary.
 */
package news.com.android;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: ViewAppActivity under Robolectric against the backend stand-in, printing what the
 * loaded main screen shows. Run it with mvn test -Dtest=StartMain (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain extends AppTestBase {

    @Test
    public void start() {
        ViewAppActivity activity = start(ViewAppActivity.class);
        // Waits for pageLoaded so that the tabs and the shown page exist before they are read.
        idleUntil(() -> pageLoaded(activity));

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> tabTitles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabTitles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        RecyclerView page = shownPage(activity);
        StringBuilder screen = new StringBuilder("\n== Main screen ==\n")
                .append("Toolbar: ").append(activity.getSupportActionBar().getTitle()).append('\n')
                .append("Tabs: ").append(String.join(" | ", tabTitles)).append('\n')
                .append("Drawer: ").append(String.join(" | ",
                        texts(activity.findViewById(R.id.nav_drawer_recycler_view), R.id.card_title))).append('\n')
                .append("Page: ").append(tabTitles.get(tabs.getSelectedTabPosition())).append('\n');
        // The three lists come from the same page and are indexed together. They must be the same
        // length, or the loop below throws IndexOutOfBoundsException.
        List<String> titles = texts(page, R.id.card_title);
        List<String> descriptions = texts(page, R.id.card_subtitle);
        List<String> dates = texts(page, R.id.card_summary);
        for (int i = 0; i < titles.size(); i++) {
            // Only the first row gets the [card] tag. For example, titles A and B print as "
            // [card] A - desc (date)" and "  B - desc (date)".
            screen.append("  ").append(i == 0 ? "[card] " : "").append(titles.get(i)).append(" - ")
                    .append(descriptions.get(i)).append(" (").append(dates.get(i)).append(")\n");
        }
        System.out.println(screen);
    }
}
