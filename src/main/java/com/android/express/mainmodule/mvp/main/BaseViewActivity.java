/*
 * Base activity for the main screen, acting as the MVP view the presenter calls back. Header-menu
 * results become tabs in tabLayout, with pagerAdapter sized to match and viewPager kept in step;
 * left-menu results become rows in the drawer's rvNewspaperMenu, whose clicks either reload the
 * header menu or retarget the first tab. The options menu toggles grid or list layout and
 * keep-screen-on, and opens rate, share, report and info actions. onCreate only calls super, so a
 * subclass must assign the view fields, context, activity, leftMenuFactory and
 * mCompositeDisposable before callbacks or menu actions use them.
 */
package com.android.express.mainmodule.mvp.main;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.express.common.BaseRcViewModel;
import com.android.express.common.adapter.BaseRcAdapter;
import com.android.express.common.models.ItemViewType;
import com.android.express.common.utils.ValidUtil;
import com.android.express.eventservice.DefaultExpressEventManager;
import com.android.express.eventservice.ExpressEvent;
import com.android.express.eventservice.ExpressEventHandler;
import com.android.express.mainmodule.R;
import com.android.express.mainmodule.commonutils.CommonUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.commonutils.DialogUtils;
import com.android.express.mainmodule.commonutils.FunctionUtils;
import com.android.express.mainmodule.commonutils.SharedUtils;
import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.mvp.base.adapter.NewsAppHolder;
import com.android.express.mainmodule.mvp.base.adapter.ViewPagerAdapter;
import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuModel;
import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuResponse;
import com.android.express.mainmodule.mvp.leftmenu.viewholder.LeftMenuFactory;
import com.android.express.mainmodule.mvp.main.model.MenuTopResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class BaseViewActivity extends AppCompatActivity
        implements IMainView.View, NewsAppHolder.ActionItemViewListener, OnItemClickListener, ExpressEventHandler {

    /**
     * Created lazily by getPresenter unless setPresenter supplied one first.
     */
    protected IMainView.Presenter mPresenter;
    protected CompositeDisposable mCompositeDisposable;
    protected Activity activity;
    protected Context context;

    /**
     * Captured in onCreateOptionsMenu; the grid toggle changes the icon of its first item.
     */
    private Menu menu;
    /**
     * Action-button colour passed to both dialogs this class opens.
     */
    protected int colorActionBtn;
    protected DrawerLayout drawer;
    protected RecyclerView rvNewspaperMenu;
    protected ImageView btnRefresh;
    protected ImageView img_menu_top;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected ViewPagerAdapter pagerAdapter;
    protected ProgressBar smoothProgressBar;

    protected LeftMenuFactory leftMenuFactory;
    /**
     * Latest non-null header list; onItemClick overwrites the id of its first entry and
     * showCategoryMenu lists it.
     */
    protected ArrayList<MenuTopResponse> menuTopResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.item_type_list_grid) {
            // CommonUtils.isGrid is static, so the mode is shared rather than held per page; the
            // pager is then notified so its pages can pick up the new mode. This relies on the
            // toggle being the first item of R.menu.main.
            CommonUtils.isGrid = !CommonUtils.isGrid;
            if (CommonUtils.isGrid) {
                // The icon shows the mode the next tap switches to: in grid mode it offers the
                // list.
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_list));
            } else {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.icon_grid));
            }
            pagerAdapter.notifyDataSetChanged();

        } else if (id == R.id.action_settings) {
            // Example: a saved false means the screen may sleep, so the tap turns keep-on on,
            // toasts the always-on message and relabels the item with the always-off text that the
            // next tap would apply.
            boolean isKeepScreenOn = SharedUtils.getBooleanPreferences(Constants.SCREEN_ON, false, context);
            keepScreenOn(!isKeepScreenOn);

            String msgDisplay = isKeepScreenOn ? this.getString(R.string.msg_keep_screen_always_off)
                    : this.getString(R.string.msg_keep_screen_always_on);

            item.setTitle(this.getString(isKeepScreenOn ? R.string.msg_keep_screen_always_on
                    : R.string.msg_keep_screen_always_off));

            Toast.makeText(context, msgDisplay, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.action_send_error) {
            String report = this.getString(R.string.report);
            String msg_send = this.getString(R.string.msg_send_error);
            DialogUtils.showBasicDialog(this, report, msg_send, colorActionBtn);

        } else if (id == R.id.action_rate) {
            FunctionUtils.launchMarket(this, getPackageName());

        } else if (id == R.id.action_share) {
            FunctionUtils.onShareTextClick(this);

        } else if (id == R.id.action_info) {
            showDialogInformation();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press; only a closed drawer lets the activity handle
        // back.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void getHeaderMenuSuccess(ArrayList<MenuTopResponse> header) {
        // A null list is ignored, leaving the current tabs and menuTopResponse as they are.
        if (header != null) {
            menuTopResponse = header;
            // render header tab layout
            addTabLayoutByNewsPaperId(header);
        }
    }

    @Override
    public void getHeaderMenuFail(String msg) {
        // The presenter's message is not shown; every failure gives the same connection hint.
        Toast.makeText(getApplicationContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getMenuLeftSuccess(ArrayList<LeftMenuResponse> responses) {

        List<BaseRcViewModel> leftMenuModelList = new ArrayList<>();
        // An empty response yields an empty adapter that replaces the old one, so the drawer is
        // cleared; the progress bar is hidden either way.
        if (!ValidUtil.isListEmpty(responses)) {
            //Header
            LeftMenuResponse anotherAppHeader = new LeftMenuResponse(getResources().getString(R.string.app_name));
            // This added first row carries Constants.menuPaperId, which onItemClick treats as a
            // request to reload the header menu instead of retargeting a tab.
            anotherAppHeader.setId(Constants.menuPaperId);
            LeftMenuModel headerLeftMenu = new LeftMenuModel(anotherAppHeader);
            headerLeftMenu.setViewType(ItemViewType.ITEM_NORMAL);
            leftMenuModelList.add(headerLeftMenu);

            //Item
            for (LeftMenuResponse leftMenu : responses) {
                LeftMenuModel leftMenuModel = new LeftMenuModel(leftMenu);
                leftMenuModel.setViewType(ItemViewType.ITEM_NORMAL);
                leftMenuModelList.add(leftMenuModel);
            }
        }

        BaseRcAdapter leftMenuAdapter = new BaseRcAdapter(leftMenuModelList, leftMenuFactory);
        leftMenuAdapter.notifyDataSetChanged();
        rvNewspaperMenu.setAdapter(leftMenuAdapter);
        showSmoothProgressBar(false);
    }

    @Override
    public void getMenuLeftFail(String msg) {
        showSmoothProgressBar(false);
        Toast.makeText(getApplicationContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(IMainView.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onItemViewClick(String packageName, String label) {
        // An installed app is launched directly; otherwise its store page opens. The drawer closes
        // in both cases.
        if (FunctionUtils.isPackageInstalled(context, packageName)) {
            // installed, so open it
            FunctionUtils.launchAnotherApplication(activity, packageName);

        } else {
            // download the app
            FunctionUtils.launchMarket(activity, packageName);
        }
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void showLoadingProgress(boolean isShowing) {

    }

    @Override
    public void onItemClick(String itemId, String title) {
        // Example: with tabs loaded and an id other than menuPaperId, the first header's id
        // becomes itemId and the tabs are rebuilt from the same list; picking the app-name row, or
        // clicking before any header list arrived, fetches the header menu for menuPaperId again.
        if (menuTopResponse != null && menuTopResponse.size() > 0 && !itemId.equalsIgnoreCase(Constants.menuPaperId)) {
            menuTopResponse.get(0).setId(itemId);
            addTabLayoutByNewsPaperId(menuTopResponse);
        } else {
            getHeaderMenu(Constants.menuPaperId);
        }
        drawer.closeDrawer(GravityCompat.START);
        // getSupportActionBar returns null when the activity has no action bar, so this line needs
        // one to be set.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onExpressEvent(ExpressEvent expressEvent) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCompositeDisposable must have been assigned by now; clear disposes every subscription
        // it holds.
        mCompositeDisposable.clear();
        DefaultExpressEventManager.getInstance().unregister(this);
    }

    protected IMainView.Presenter getPresenter() {
        // Built on first use with this activity as its view.
        if (mPresenter == null) {
            mPresenter = new MainViewPresenter(this);
        }
        return mPresenter;
    }

    protected void addTabLayoutByNewsPaperId(ArrayList<MenuTopResponse> newsPaperHeader) {
        if (!ValidUtil.isListEmpty(newsPaperHeader)) {
            // Stored in the static CommonUtils.headerMenuTop before the pager is notified of the
            // change.
            CommonUtils.headerMenuTop = newsPaperHeader;

            tabLayout.removeAllTabs();
            for (int i = 0; i < newsPaperHeader.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(newsPaperHeader.get(i).getTitle()));
            }
            // Page count equals tab count, so tab i and page i refer to the same header entry.
            pagerAdapter.setN(newsPaperHeader.size());
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
            // The listeners of an earlier call are replaced, not kept beside the new ones.
            viewPager.clearOnPageChangeListeners();
            tabLayout.clearOnTabSelectedListeners();
            // The two listeners keep pager and tabs in step both ways: swiping moves the tab
            // indicator, and selecting a tab moves the pager.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // focus tab by default
            new Handler().postDelayed(() -> tabLayout.getTabAt(0).select(), 100);
        }
    }

    /**
     * Sets or clears the window flag and saves the choice under Constants.SCREEN_ON, the key the settings
     * toggle reads.
     */
    private void keepScreenOn(boolean isKeepScreen) {
        if (isKeepScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        SharedUtils.savePreferences(Constants.SCREEN_ON, isKeepScreen, context);
    }

    /**
     * Hides the vertical scrollbar of the navigation view's menu list.
     */
    protected void disableNavigationViewScrollbars(NavigationView navigationView) {
        if (navigationView != null) {
            // Assumes the NavigationView's first child is its menu list; any other child type
            // fails the cast.
            NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            if (navigationMenuView != null) {
                navigationMenuView.setVerticalScrollBarEnabled(false);
            }
        }
    }

    /**
     * Empty here; subclasses can override it to show or hide smoothProgressBar.
     */
    protected void showSmoothProgressBar(boolean isShowing) {

    }

    /**
     * Delegates to the presenter, creating it first if needed.
     */
    public void getHeaderMenu(String headerId) {
        getPresenter().getNewspaperHeaderMenuById(headerId);
    }

    protected void showDialogInformation() {
        String title = getResources().getString(R.string.information);
        String msg = "'" + getApplicationName(context) + " " + this.getString(R.string.msg_info_app);

        DialogUtils.showBasicDismissDialogWithCallbacks(
                activity,
                title,
                msg,
                colorActionBtn,
                (materialDialog, which) -> materialDialog.dismiss()
        );
    }

    protected void showCategoryMenu(View view) {
        if (menuTopResponse != null && menuTopResponse.size() > 0) {
            CategoryDropdownMenu categoryMenu = new CategoryDropdownMenu(this, menuTopResponse);
            categoryMenu.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // 200 dp wide, converted by getPxFromDp; the height wraps the list.
            categoryMenu.setWidth(getPxFromDp(200));
            categoryMenu.setOutsideTouchable(true);
            categoryMenu.setFocusable(true);
            categoryMenu.showAsDropDown(view);
            // Choosing category i moves the pager to page i, which matches tab i, then closes the
            // popup.
            categoryMenu.setCategorySelectedListener((position, menu) -> {
                viewPager.setCurrentItem(position);
                categoryMenu.dismiss();
            });
        }
    }

    private int getPxFromDp(int dp) {
        // Example: 200 dp at density 2.625 gives 525 px; any fraction is dropped by the cast.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // labelRes is 0 when the label is a literal string, and nonLocalizedLabel then holds it.
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }
}
