/*
 * Main screen activity that builds the navigation drawer, toolbar, tab strip and ViewPager, then
 * loads the header menu and left menu for Constants.menuPaperId through the presenter's inherited
 * helpers. Loading starts on create only when the network is available. It starts again when the
 * refresh button is pressed and when a ReloadMenuEvent arrives from the event manager this
 * activity registers with. While a load runs, a progress bar takes the place of the refresh
 * button. The newest created instance is kept in a static field for getInstance.
 */
package news.com.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.express.eventservice.DefaultExpressEventManager;
import com.android.express.eventservice.ExpressEvent;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.commonutils.FunctionUtils;
import com.android.express.mainmodule.event.ReloadMenuEvent;
import com.android.express.mainmodule.mvp.base.adapter.ViewPagerAdapter;
import com.android.express.mainmodule.mvp.leftmenu.viewholder.LeftMenuFactory;
import com.android.express.mainmodule.mvp.main.BaseViewActivity;

import io.reactivex.disposables.CompositeDisposable;

public class ViewAppActivity extends BaseViewActivity {

    /**
     * Assigned in each onCreate, so it holds the most recently created instance until another one
     * replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    protected static BaseViewActivity mThis;

    /**
     * @return mThis
     */
    public static Activity getInstance() {
        // Returns null if no instance has run onCreate yet.
        return mThis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // context and activity are inherited fields that the base class reads, so they are set
        // before any loading starts.
        context = getApplicationContext();
        activity = this;
        mThis = this;

        leftMenuFactory = new LeftMenuFactory(this, this);
        final NavigationView navigationView = findViewById(R.id.nav_view);
        viewPager = findViewById(R.id.view_pager);
        Toolbar toolbar = findViewById(R.id.toolbar);
        drawer = findViewById(R.id.drawerLayout);
        setSupportActionBar(toolbar);
        disableNavigationViewScrollbars(navigationView);
        rvNewspaperMenu = findViewById(R.id.nav_drawer_recycler_view);
        btnRefresh = findViewById(R.id.btn_refresh);
        smoothProgressBar = findViewById(R.id.smooth_progress_bar);
        img_menu_top = findViewById(R.id.img_menu_top);

        LinearLayoutManager menuLayoutManager = new LinearLayoutManager(getApplicationContext());
        menuLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewspaperMenu.setLayoutManager(menuLayoutManager);
        colorActionBtn = getResources().getColor(R.color.color_dialog_button);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(actionBarDrawerToggle);

        // Syncs the toolbar's drawer icon with the drawer's current open or closed state once the
        // toggle is attached.
        actionBarDrawerToggle.syncState();
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Created before the load calls below, so they find a container already in place.
        mCompositeDisposable = new CompositeDisposable();

        // With no network nothing is requested and the progress bar is not shown, so the refresh
        // button keeps its layout visibility and the user can retry with it.
        if (FunctionUtils.networkEnabled(getApplicationContext())) {
            // Header Menu
            getHeaderMenu(Constants.menuPaperId);

            getMenuLeft(Constants.menuPaperId);
            showSmoothProgressBar(true);
        }

        drawer.closeDrawer(Gravity.START);
        viewPager.setCurrentItem(0);

        // Refresh reloads only the left menu, not the header menu.
        btnRefresh.setOnClickListener(view -> {
            getMenuLeft(Constants.menuPaperId);
            showSmoothProgressBar(true);
        });

        DefaultExpressEventManager.getInstance().register(this);
        img_menu_top.setOnClickListener(v -> showCategoryMenu(img_menu_top));
    }

    @Override
    public void onExpressEvent(ExpressEvent event) {
        super.onExpressEvent(event);
        // Reloads both menus without showing the progress bar, unlike the create and refresh
        // paths.
        if (ReloadMenuEvent.class.isInstance(event)) {
            getHeaderMenu(Constants.menuPaperId);
            getMenuLeft(Constants.menuPaperId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void showSmoothProgressBar(boolean isShow) {
        // Checks that the bar exists in the current layout before changing its visibility. Exactly
        // one of the progress bar and the refresh button ends up visible: true shows the bar and
        // hides the button, false does the opposite.
        if (findViewById(R.id.smooth_progress_bar) != null) {
            if (isShow) {
                smoothProgressBar.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.GONE);
            } else {
                smoothProgressBar.setVisibility(View.GONE);
                btnRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Get menu left
     *
     * @param menuPaperId id of the newspaper whose left menu is loaded
     */
    protected void getMenuLeft(String menuPaperId) {
        // Only starts the presenter request. It does not hide the progress bar that callers show
        // beforehand.
        getPresenter().getMenuLeftByNewspaperId(menuPaperId);
    }
}
