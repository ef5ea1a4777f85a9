/*
 * Shows one page of a top-menu pager as a video list, with the first item as a header row. The
 * page's menu id is looked up in CommonUtils.headerMenuTop at the position from the fragment
 * arguments. Loading starts as soon as the view is built: initData ends by asking a lazily created
 * presenter for videos by that id. The presenter calls back getListNewsDetailSuccess or
 * getListNewsDetailFail; on success the shimmer placeholder is replaced by a new adapter.
 * Swipe-to-refresh repeats the request and announces the reload with a ReloadMenuEvent.
 */
package com.android.express.mainmodule.mvp.listdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.express.common.adapter.BaseRcAdapter;
import com.android.express.common.models.ItemViewType;
import com.android.express.common.utils.ValidUtil;
import com.android.express.eventservice.DefaultExpressEventManager;
import com.android.express.mainmodule.R;
import com.android.express.mainmodule.commonutils.BaseLoadScreenUtils;
import com.android.express.mainmodule.commonutils.CommonUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.commonutils.FunctionUtils;
import com.android.express.mainmodule.commonutils.ScreenAction;
import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.event.ReloadMenuEvent;
import com.android.express.mainmodule.mvp.base.adapter.ConfigurationResource;
import com.android.express.mainmodule.mvp.base.adapter.ShimmerRecyclerView;
import com.android.express.mainmodule.mvp.base.usecase.UseCaseRxHandler;
import com.android.express.mainmodule.mvp.listdetail.model.DetailResponse;
import com.android.express.mainmodule.mvp.listdetail.model.ListDetailModel;
import com.android.express.mainmodule.mvp.listdetail.viewholder.ListDetailFactory;
import com.android.express.mainmodule.mvp.listdetail.viewholder.ListHeaderDetailModel;

import java.util.ArrayList;
import java.util.List;

public class ListVideoAutoFragment extends Fragment implements IListDetail.View, OnItemClickListener {

    /**
     * Key of the int extra read from the hosting activity's intent to choose the list
     * configuration; a missing extra means type 0.
     */
    public static final String EXTRA_TYPE = "type";

    /**
     * Package-private and settable through setPresenter; if it is still null when initData
     * triggers the first fetch, getPresenter creates a default one.
     */
    IListDetail.Presenter mPresenter;

    private ListDetailFactory listDetailFactory;

    private ShimmerRecyclerView shimmerRecycler;

    private SwipeRefreshLayout swipeContainer;
    /**
     * Index of this page in CommonUtils.headerMenuTop.
     */
    private int positionFragment;
    /**
     * Stays empty when the menu list has no entry at positionFragment, in which case getListNews
     * sends nothing.
     */
    private String menuId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set; a missing page key yields position 0.
        this.positionFragment = getArguments().getInt(Constants.POSITION_PAGE_KEY);
        this.listDetailFactory = new ListDetailFactory(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list_ex_detail, container, false);
        initData(view);
        return view;
    }

    /**
     * Runs on each onCreateView, so recreating the view fetches the list again.
     */
    public void initData(View view) {
        swipeContainer = view.findViewById(R.id.swipeContainer);

        swipeContainer.setOnRefreshListener(this::swipeRefresh);

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The activity's EXTRA_TYPE extra (default 0) selects a configuration, which supplies the
        // layout manager and an optional item decoration.
        int typeView = getActivity().getIntent().getIntExtra(EXTRA_TYPE, 0);
        ConfigurationResource configuration = BaseLoadScreenUtils.getDemoConfiguration(typeView, getContext());
        RecyclerView.LayoutManager layoutManager = configuration.getLayoutManager();
        shimmerRecycler = view.findViewById(R.id.shimmer_recycler_view);
        if (configuration.getItemDecoration() != null) {
            shimmerRecycler.addItemDecoration(configuration.getItemDecoration());
        }
        shimmerRecycler.setLayoutManager(layoutManager);
        // With 2 menu entries, positions 0 and 1 resolve an id, while position 2 leaves menuId
        // empty and the fetch below is skipped.
        if(CommonUtils.headerMenuTop.size() > positionFragment)
        {
            menuId = CommonUtils.headerMenuTop.get(positionFragment).getId();
        }
        // Must come after menuId is resolved; calling it earlier would pass the empty id and
        // nothing would load.
        getListNews(menuId);
    }

    @Override
    public void getListNewsDetailSuccess(ArrayList<DetailResponse> responses) {
        // Clears the spinner a swipe may have started, then rebuilds the rows.
        swipeContainer.setRefreshing(false);
        loadData(responses);
    }

    @Override
    public void getListNewsDetailFail(int errorCode) {
        // A failed fetch only stops the spinner; the previous rows or the shimmer stay visible.
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onItemClick(String newsId, String title) {
        // The title is ignored; this tab's menuId is passed instead.
        ScreenAction.openNewsDetail(getActivity(), newsId, menuId);
    }

    @Override
    public void showLoadingProgress(boolean isLoading) {

    }

    @Override
    public void setPresenter(IListDetail.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Lazily creates the presenter on first use from the activity, this view and the
     * UseCaseRxHandler singleton, unless setPresenter already supplied one.
     */
    private IListDetail.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ListDetailPresenter(getActivity(), this, UseCaseRxHandler.getInstance());
        }
        return mPresenter;
    }

    /**
     * Builds a fresh item list and adapter on every result, replacing what was shown. For example,
     * 4 responses give one header model and 3 normal rows. When ValidUtil reports the list empty,
     * nothing changes and the shimmer stays.
     */
    private void loadData(ArrayList<DetailResponse> responses) {
        // First item is shown as header, the rest as list rows
        List items = new ArrayList<>();
        // Acts only as a flag for whether the header has been added; it moves from 1 to 2 once.
        int index = 1;
        if (!ValidUtil.isListEmpty(responses)) {
            for (DetailResponse response : responses) {
                if(index ==1) {
                    ListHeaderDetailModel listHeaderDetailModel = new ListHeaderDetailModel(response);
                    listHeaderDetailModel.setViewType(ItemViewType.ITEM_HEADER);
                    items.add(listHeaderDetailModel);
                    index++;
                }
                else{
                    ListDetailModel listDetailModel = new ListDetailModel(response);
                    listDetailModel.setViewType(ItemViewType.ITEM_NORMAL);
                    items.add(listDetailModel);
                }
            }

            BaseRcAdapter adapter = new BaseRcAdapter<>(items, this.listDetailFactory);
            // Update recycler
            adapter.notifyDataSetChanged();
            shimmerRecycler.setAdapter(adapter);

            // Hide shimmer layout
            shimmerRecycler.hideShimmerAdapter();
        }
    }


    /**
     * The id must be non-null, and an empty id is skipped silently. When the network is off a
     * toast replaces the request. The request uses getListVideoByMenuLeftId.
     */
    private void getListNews(String menuId){
        if (!menuId.equalsIgnoreCase("")) {
            if (FunctionUtils.networkEnabled(getContext())) {
                getPresenter().getListVideoByMenuLeftId(menuId);
            } else {
                Toast.makeText(getContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the page again and publishes a ReloadMenuEvent with its id for other subscribers.
     * It then clears the spinner immediately; the presenter callbacks clear it again when the
     * result arrives.
     */
    private void swipeRefresh(){
        getListNews(menuId);
        DefaultExpressEventManager.getInstance().publishEvent(new ReloadMenuEvent(menuId));
        swipeContainer.setRefreshing(false);
    }
}
