/*
 * Shows one page of news items for a top menu entry in a swipe-to-refresh recycler. On view
 * creation it looks up the menu id in CommonUtils.headerMenuTop by page position and asks a lazily
 * built ListDetailPresenter for the items, which answers through getListNewsDetailSuccess or
 * getListNewsDetailFail. Results become header or normal item models, and when CommonUtils.isGrid
 * is set every item becomes a header model. Item clicks open the detail screen with the item id
 * and this page's menu id.
 */
package com.android.express.mainmodule.mvp.listdetail;

import android.content.Intent;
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
import com.android.express.mainmodule.mvp.listdetail.model.ListDetailRequest;
import com.android.express.mainmodule.mvp.listdetail.viewholder.ListDetailFactory;
import com.android.express.mainmodule.mvp.listdetail.viewholder.ListHeaderDetailModel;

import java.util.ArrayList;
import java.util.List;

public class GridDetailFragment extends Fragment implements IListDetail.View, OnItemClickListener {
    /**
     * Read from the hosting activity's intent, not the fragment arguments; here it defaults to 1
     * and selects the layout configuration.
     */
    public static final String EXTRA_TYPE = "type";

    private ShimmerRecyclerView shimmerRecycler;
    private SwipeRefreshLayout swipeContainer;

    IListDetail.Presenter mPresenter;
    private ListDetailFactory listDetailFactory;
    /**
     * Stays empty when headerMenuTop has no entry for this page, which disables loading and makes
     * a refresh publish a reload event instead.
     */
    private String menuId = "";
    private int positionFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments must be supplied before creation; getInt yields 0 when the position key is
        // absent, so the first menu entry is used.
        positionFragment = args.getInt(Constants.POSITION_PAGE_KEY);
        // Built here so it exists before loadData makes any adapter; this fragment is its
        // item-click listener.
        listDetailFactory = new ListDetailFactory(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list_ex_detail, container, false);
        initData(view);
        return view;
    }

    public void initData(View view) {
        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(this::swipeRefresh);
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        Intent intent = getActivity().getIntent();
        // Fragment arguments aren't consulted, so pages sharing an activity also share this type.
        int type = intent.getIntExtra(EXTRA_TYPE, 1);

        ConfigurationResource configurationResource = BaseLoadScreenUtils.getDemoConfiguration(type, getContext());
        RecyclerView.LayoutManager manager = configurationResource.getLayoutManager();
        shimmerRecycler = view.findViewById(R.id.shimmer_recycler_view);
        if (configurationResource.getItemDecoration() != null) {
            shimmerRecycler.addItemDecoration(configurationResource.getItemDecoration());
        }
        shimmerRecycler.setLayoutManager(manager);
        // Bounds check: with three menu entries, position 3 leaves menuId empty and no request is
        // sent.
        if (CommonUtils.headerMenuTop.size() > positionFragment) {
            menuId = CommonUtils.headerMenuTop.get(positionFragment).getId();
        }
        getListNews(menuId);
    }


    @Override
    public void getListNewsDetailSuccess(ArrayList<DetailResponse> listNewsDetails) {
        swipeContainer.setRefreshing(false);
        loadData(listNewsDetails);
    }

    @Override
    public void getListNewsDetailFail(int code) {
        // The failure code is ignored; the list keeps whatever it showed before.
        swipeContainer.setRefreshing(false);
    }

    /**
     * Left empty: the presenter calls it on responses, but the refresh indicator is reset in the
     * success and fail callbacks instead.
     */
    @Override
    public void showLoadingProgress(boolean isLoading) {

    }

    @Override
    public void onItemClick(String idItem, String title) {
        // The title is ignored; the detail screen gets the item id and this page's menu
        // id.
        ScreenAction.openNewsDetail(getActivity(), idItem, menuId);
    }

    @Override
    public void setPresenter(IListDetail.Presenter presenter) {
        // Also called from ListDetailPresenter's constructor, which is how the lazily created
        // presenter lands in mPresenter.
        mPresenter = presenter;
    }

    private IListDetail.Presenter getPresenter() {
        // Built once on first use; its constructor calls setPresenter, assigning mPresenter before
        // this assignment repeats it.
        if (mPresenter == null) {
            mPresenter = new ListDetailPresenter(getActivity(), this, UseCaseRxHandler.getInstance());
        }
        return mPresenter;
    }

    private void loadData(ArrayList<DetailResponse> listNewsDetail) {
        List models = new ArrayList<>();
        // A result ValidUtil reports empty builds nothing, leaving the old adapter and the shimmer
        // placeholder as they were.
        if (!ValidUtil.isListEmpty(listNewsDetail)) {
            int i = 1;
            for (DetailResponse detailResponse : listNewsDetail) {
                // With isGrid false, items [a, b, c] become header, normal, normal; with isGrid
                // true all three become headers, since the grid check bypasses the counter.
                if (i == 1 || CommonUtils.isGrid) {
                    ListHeaderDetailModel listDetailModel = new ListHeaderDetailModel(detailResponse);
                    listDetailModel.setViewType(ItemViewType.ITEM_HEADER);
                    models.add(listDetailModel);
                    i++;
                } else {
                    ListDetailModel listDetailModel = new ListDetailModel(detailResponse);
                    listDetailModel.setViewType(ItemViewType.ITEM_NORMAL);
                    models.add(listDetailModel);
                }
            }
            // A fresh adapter replaces the previous one on every successful load.
            BaseRcAdapter adapter = new BaseRcAdapter(models, listDetailFactory);
            adapter.notifyDataSetChanged();
            shimmerRecycler.setAdapter(adapter);
            shimmerRecycler.hideShimmerAdapter();
        }
    }


    private void getListNews(String idMenu) {
        // An empty id does nothing; without network only a toast appears and the presenter is
        // never called.
        if (!idMenu.equalsIgnoreCase("")) {
            if (FunctionUtils.networkEnabled(getContext())) {
                getPresenter().getNewsDetailResponses(new ListDetailRequest(idMenu));
            } else {
                Toast.makeText(getContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void swipeRefresh() {
        // With no menu id there's nothing to fetch, so a ReloadMenuEvent carrying the empty id is
        // published through the shared event manager.
        if (!menuId.equals("")) {
            getListNews(menuId);
        } else {
            DefaultExpressEventManager.getInstance().publishEvent(new ReloadMenuEvent(menuId));
        }
        // Stops the spinner right away, before any asynchronous response arrives; the callbacks
        // set it false again later.
        swipeContainer.setRefreshing(false);
    }

}
