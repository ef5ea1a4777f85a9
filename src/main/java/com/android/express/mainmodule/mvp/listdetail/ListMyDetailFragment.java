/*
 * Shows one page of a top-menu pager as a list of detail items, with the first item as a header
 * row. The page's menu id is looked up in CommonUtils.headerMenuTop at the position given in the
 * fragment arguments. Fetching starts only when a ReloadMyNewsEvent arrives from the shared event
 * manager or when the user swipes to refresh; either way it goes through a lazily created
 * presenter. The presenter calls back getListNewsDetailSuccess or getListNewsDetailFail, which
 * stop the refresh spinner, and on success a new adapter replaces the shimmer placeholder. The
 * fragment registers with the event manager in onCreate and unregisters in onDestroy.
 */
package com.android.express.mainmodule.mvp.listdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.express.common.adapter.BaseRcAdapter;
import com.android.express.common.models.ItemViewType;
import com.android.express.common.utils.ValidUtil;
import com.android.express.eventservice.DefaultExpressEventManager;
import com.android.express.eventservice.ExpressEvent;
import com.android.express.eventservice.ExpressEventHandler;
import com.android.express.mainmodule.R;
import com.android.express.mainmodule.commonutils.BaseLoadScreenUtils;
import com.android.express.mainmodule.commonutils.CommonUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.commonutils.FunctionUtils;
import com.android.express.mainmodule.commonutils.ScreenAction;
import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.event.ReloadMenuEvent;
import com.android.express.mainmodule.event.ReloadMyNewsEvent;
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

public class ListMyDetailFragment extends Fragment implements IListDetail.View, OnItemClickListener, ExpressEventHandler {

    /**
     * Key of the int extra read from the hosting activity's intent in initData to choose the list
     * configuration; a missing extra means type 0.
     */
    public static final String EXTRA_TYPE = "type";

    /**
     * Package-private and settable through setPresenter; if it is still null at the first fetch,
     * getPresenter builds a default one.
     */
    IListDetail.Presenter mPresenter;

    private ListDetailFactory listDetailFactory;

    private TextView rlCoverEmpty;

    private ShimmerRecyclerView shimmerRecycler;

    private SwipeRefreshLayout swipeContainer;

    private FloatingActionButton btnFloatingAction;

    /**
     * Index of this page in CommonUtils.headerMenuTop, taken from the fragment arguments in
     * onCreate.
     */
    private int positionFragment;
    /**
     * Stays empty unless initData finds a menu entry at positionFragment; getListNews ignores an
     * empty id, so refreshing such a page sends no request.
     */
    private String menuId = "";

    @Override
    public void onExpressEvent(ExpressEvent event) {
        if(ReloadMyNewsEvent.class.isInstance(event)) {
            ReloadMyNewsEvent reloadMyNewsEvent = (ReloadMyNewsEvent) event;
            getListNews(reloadMyNewsEvent.getWhat());
            if(rlCoverEmpty != null)
            rlCoverEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, and a missing page key yields position 0.
        this.positionFragment = getArguments().getInt(Constants.POSITION_PAGE_KEY);
        this.listDetailFactory = new ListDetailFactory(getActivity(), this);

        // Registering here rather than in onCreateView means reload events are received for the
        // fragment's whole lifetime, including before its view exists.
        DefaultExpressEventManager.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list_my_ex_detail, container, false);
        initData(view);
        return view;
    }

    /**
     * Binds the views and sets up the list, but starts no fetch, so rows appear only after a
     * reload event or a swipe.
     */
    public void initData(View view) {
        rlCoverEmpty = view.findViewById(R.id.rl_cover_empty);
        btnFloatingAction = view.findViewById(R.id.btn_floating_add);

        swipeContainer = view.findViewById(R.id.swipeContainer);

        swipeContainer.setOnRefreshListener(() -> swipeRefresh());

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
        // Bounds check on the shared menu list: with 3 entries, positions 0 to 2 get an id and
        // position 3 keeps the empty menuId.
        if(CommonUtils.headerMenuTop.size() > positionFragment)
        {
            menuId = CommonUtils.headerMenuTop.get(positionFragment).getId();
        }
    }

    @Override
    public void getListNewsDetailSuccess(ArrayList<DetailResponse> responses) {
        // Clears the spinner a swipe may have started, then rebuilds the rows.
        swipeContainer.setRefreshing(false);
        loadData(responses);
    }

    @Override
    public void getListNewsDetailFail(int errorCode) {

        // A failed fetch only stops the spinner; the previous rows or the shimmer stay on screen.
        swipeContainer.setRefreshing(false);

    }

    @Override
    public void onItemClick(String newsId, String title) {
        // The title is ignored; the detail screen always gets this tab's menuId.
        ScreenAction.openNewsDetail(getActivity(), newsId, menuId);
    }

    @Override
    public void showLoadingProgress(boolean isLoading) {

    }

    @Override
    public void setPresenter(IListDetail.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DefaultExpressEventManager.getInstance().unregister(this);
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
     * Builds a fresh item list and adapter on every result, replacing whatever was shown. For
     * example, 3 responses give one header model followed by 2 normal rows. When ValidUtil reports
     * the list empty, nothing is changed and the shimmer keeps showing.
     */
    private void loadData(ArrayList<DetailResponse> responses) {
        // First item is shown as header, the rest as list rows
        List items = new ArrayList<>();
        // Acts only as a flag for whether the header has been added; it goes from 1 to 2 once and
        // then stays at 2.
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
     * The parameter shadows the field, so an event-driven call fetches the event's id. It must be
     * non-null. An empty id is skipped silently, and when the network is off a toast is shown and
     * the presenter is not called.
     */
    private void getListNews(String menuId){
        if (!menuId.equalsIgnoreCase("")) {
            if (FunctionUtils.networkEnabled(getContext())) {
                getPresenter().getNewsDetailResponses(new ListDetailRequest(menuId));
            } else {
                Toast.makeText(getContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches this page again and publishes a ReloadMenuEvent with its id so other subscribers can
     * reload too. It then clears the spinner at once; the presenter callbacks clear it again when
     * the result comes back.
     */
    private void swipeRefresh(){
        getListNews(menuId);
        DefaultExpressEventManager.getInstance().publishEvent(new ReloadMenuEvent(menuId));
        swipeContainer.setRefreshing(false);
    }
    private void showCoverEmpty(boolean isShow)
    {
        rlCoverEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
