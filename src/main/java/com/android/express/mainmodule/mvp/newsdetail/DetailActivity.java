/*
 * Shows one article or video as HTML in a WebView, with a list of related items below it. onCreate
 * reads the news and menu ids from the launching intent and sets up the toolbar, WebView and list.
 * It then asks a lazily created DetailPresenter for the body and the related list together, and
 * the static CommonUtils.isVideo and isVideoAuto flags choose which pair of calls is made. Results
 * return through the IDetail.View callbacks, and each failure shows a short connectivity toast.
 */
package com.android.express.mainmodule.mvp.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.adapter.BaseRcAdapter;
import com.android.express.common.models.ItemViewType;
import com.android.express.common.utils.ValidUtil;
import com.android.express.mainmodule.R;
import com.android.express.mainmodule.commonutils.BaseLoadScreenUtils;
import com.android.express.mainmodule.commonutils.CommonUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.commonutils.ScreenAction;
import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.mvp.base.adapter.ConfigurationResource;
import com.android.express.mainmodule.mvp.base.adapter.ShimmerRecyclerView;
import com.android.express.mainmodule.mvp.base.usecase.UseCaseRxHandler;
import com.android.express.mainmodule.mvp.listdetail.model.DetailResponse;
import com.android.express.mainmodule.mvp.listdetail.model.ListDetailModel;
import com.android.express.mainmodule.mvp.listdetail.viewholder.ListDetailFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import okhttp3.ResponseBody;

public class DetailActivity extends SwipeBackActivity implements IDetail.View, OnItemClickListener {
    public static final String EXTRA_TYPE = "type";

    private ShimmerRecyclerView rcNewsRelative;
    private WebView webView;
    private DetailPresenter mPresenter;
    private BaseRcViewHolderFactory listNewsDetailFactory;
    /**
     * Defaults to "0", but onCreate overwrites it with the MENU_ID extra, which getStringExtra
     * returns as null when absent; onItemClick passes it on when opening another item.
     */
    private String menuId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ex_detail);

        Intent intent = getIntent();
        String id = intent.getStringExtra(Constants.NEWS_ID);
        menuId = intent.getStringExtra(Constants.MENU_ID);

        webView = findViewById(R.id.webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // The toolbar keeps its default title unless CommonUtils.menuName is non-empty.
            if (!CommonUtils.menuName.equals("")) {
                getSupportActionBar().setTitle(CommonUtils.menuName);
            }
        }

        listNewsDetailFactory = new ListDetailFactory(this, this);

        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs; long-clicks and haptic feedback are also switched off.
        webView.setOnLongClickListener(view -> true);
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        // The EXTRA_TYPE int picks a ConfigurationResource, which supplies the layout manager and
        // an optional item decoration for the related list.
        ConfigurationResource mode = BaseLoadScreenUtils.getDemoConfiguration(getType(), getApplicationContext());
        RecyclerView.LayoutManager layoutManager = mode.getLayoutManager();
        rcNewsRelative = findViewById(R.id.rc_list_news_relative);
        if (mode.getItemDecoration() != null) {
            rcNewsRelative.addItemDecoration(mode.getItemDecoration());
        }
        rcNewsRelative.setLayoutManager(layoutManager);
        rcNewsRelative.setNestedScrollingEnabled(false);
        // isVideo is tested first, so it wins when both flags are set. The two requests in each
        // branch run concurrently, so their callbacks can arrive in either order.
        if (CommonUtils.isVideo) {
            getPresenter().getVideoByNewsID(id);
            getPresenter().getVideoByMenuRelated(menuId);
        } else if (CommonUtils.isVideoAuto) {
            getPresenter().getVideoAutoByNewsID(id);
            getPresenter().getVideoAutoByMenuRelated(menuId);
        } else {
            getPresenter().getNewsDetailResponses(id);
            getPresenter().getListNewsRelative(id);
        }
    }

    @Override
    public void setPresenter(IDetail.Presenter presenter) {

    }

    @Override
    public void showLoadingProgress(boolean showProgress) {

    }

    @Override
    public void getNewsDetailSuccess(ResponseBody responseBody) {
        // A null body leaves the WebView untouched and shows no toast.
        if (responseBody != null) {
            String resBody = null;
            try {
                // string() reads the whole body and closes it, so the body can be read only once.
                resBody = responseBody.string();
                // Cut the first 13 and the last 3 characters surrounding the HTML content
                if (resBody.length() > 13) {
                    // Worked example: a 20-character body becomes 7 characters after the first cut
                    // and 4 after the second. A body of exactly 13 skips the first cut and keeps
                    // 10, and one of 14 keeps a single character.
                    resBody = resBody.substring(13);
                }
                if (resBody.length() >= 3) {
                    resBody = resBody.substring(0, resBody.length() - 3);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure is reported through the same path as a failed request, with code
                // 0, and nothing is loaded.
                getNewsDetailFail(0);
                return;
            }
            // The style scales images down to the WebView width.
            String content = "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + resBody;
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void getNewsDetailFail(int code) {
        Toast.makeText(getApplicationContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getListNewsRelativeSuccess(ArrayList<DetailResponse> detailResponses) {
        loadData(detailResponses);
    }

    @Override
    public void getListNewsRelativeFail(int code) {
        // Every failure code produces the same connectivity message, as for the article.
        Toast.makeText(getApplicationContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
    }

    /**
     * The title is unused. This activity finishes before ScreenAction.openNewsDetail is given the
     * clicked id and the current menuId, so it is not left on the back stack beneath the next one.
     */
    @Override
    public void onItemClick(String id, String title) {
        finish();
        ScreenAction.openNewsDetail(this, id, menuId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns 0 when the launching intent has no EXTRA_TYPE.
     */
    private int getType() {
        return getIntent().getIntExtra(EXTRA_TYPE, 0);
    }

    /**
     * Created on first use. DetailPresenter's constructor calls setPresenter, which is empty here,
     * so this field is what keeps the instance.
     */
    private IDetail.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new DetailPresenter(this, this, UseCaseRxHandler.getInstance());
        }
        return mPresenter;
    }

    private void loadData(ArrayList<DetailResponse> responses) {
        List<ListDetailModel> list = new ArrayList<>();
        // When ValidUtil.isListEmpty reports no items, no adapter is set and the shimmer
        // placeholder stays up; otherwise each reply builds a new adapter that replaces any
        // earlier one.
        if (!ValidUtil.isListEmpty(responses)) {
            for (DetailResponse detail :
                    responses) {
                ListDetailModel model = new ListDetailModel(detail);
                // Every row uses ITEM_NORMAL, which the factory uses to choose the holder.
                model.setViewType(ItemViewType.ITEM_NORMAL);
                list.add(model);
            }
            BaseRcAdapter<ListDetailModel> adapter = new BaseRcAdapter<>(list, listNewsDetailFactory);
            adapter.notifyDataSetChanged();
            rcNewsRelative.setAdapter(adapter);
            rcNewsRelative.hideShimmerAdapter();
        }
    }
}
