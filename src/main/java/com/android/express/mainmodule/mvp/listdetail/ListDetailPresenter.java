/*
 * Fetches news or video item lists with Retrofit and hands the outcome to an IListDetail.View.
 * Each fetch builds an ApiInterface from ApiClient and enqueues the call. On completion it turns
 * loading off, then passes a non-null body to getListNewsDetailSuccess or a status code to
 * getListNewsDetailFail. The constructor registers itself with the view through setPresenter, so a
 * view built this way needs no separate setPresenter call. subscribe and unsubscribe only forward
 * to the shared UseCaseRxHandler.
 */
package com.android.express.mainmodule.mvp.listdetail;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.mvp.base.usecase.UseCaseRxHandler;
import com.android.express.mainmodule.mvp.listdetail.model.DetailResponse;
import com.android.express.mainmodule.mvp.listdetail.model.ListDetailRequest;
import com.android.express.mainmodule.restretrofif.ApiClient;
import com.android.express.mainmodule.restretrofif.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListDetailPresenter implements IListDetail.Presenter, OnItemClickListener {
    /**
     * Class.toString prefixes "class ", so log lines are tagged like "class
     * com.android.express.mainmodule.mvp.listdetail.ListDetailPresenter".
     */
    private static final String TAG = ListDetailPresenter.class.toString();

    IListDetail.View mListNewsDetailView;
    UseCaseRxHandler mUseCaseRxHandler;
    FragmentActivity activity;

    public ListDetailPresenter(FragmentActivity activity, @NonNull IListDetail.View mListNewsDetailView, UseCaseRxHandler mUseCaseRxHandler) {
        this.mUseCaseRxHandler = mUseCaseRxHandler;
        this.mListNewsDetailView = mListNewsDetailView;
        // Runs during construction, before activity is assigned, so a view's setPresenter should
        // not rely on the presenter being fully set up.
        this.mListNewsDetailView.setPresenter(this);
        this.activity = activity;

    }

    /**
     * Empty; no work starts until a fetch method is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void getNewsDetailResponses(ListDetailRequest request) {
        // A new service proxy is created per call; the request supplies only its menu value to
        // getListNews.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<DetailResponse>> getResponses = apiService.getListNews(request.getMenu());
        // enqueue returns immediately; the view is updated only from the callbacks below.
        getResponses.enqueue(new Callback<ArrayList<DetailResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<DetailResponse>> call, Response<ArrayList<DetailResponse>> response) {
                // Called before either outcome, so the view's loading state is cleared even when
                // the body is missing.
                mListNewsDetailView.showLoadingProgress(false);
                // A null body covers non-2xx and no-content responses; the view then receives the
                // HTTP status code.
                if (response.body() != null) {
                    mListNewsDetailView.getListNewsDetailSuccess(response.body());

                } else {
                    mListNewsDetailView.getListNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DetailResponse>> call, Throwable t) {
                // Network and parsing failures are logged and reported to the view with code 0.
                Log.e(TAG, t.toString());
                mListNewsDetailView.getListNewsDetailFail(0);
            }
        });
    }


    @Override
    public void getListVideoByMenuId(String menuId) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Uses the getVideoByMenuId endpoint; outcomes reach the same view callbacks as
        // getNewsDetailResponses, so the view can't tell which fetch answered.
        Call<ArrayList<DetailResponse>> getResponses = apiService.getVideoByMenuId(menuId);
        getResponses.enqueue(new Callback<ArrayList<DetailResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<DetailResponse>> call, Response<ArrayList<DetailResponse>> response) {
                mListNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mListNewsDetailView.getListNewsDetailSuccess(response.body());

                } else {
                    mListNewsDetailView.getListNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DetailResponse>> call, Throwable t) {
                Log.e(TAG, t.toString());
                mListNewsDetailView.getListNewsDetailFail(0);
            }
        });
    }


    @Override
    public void getListVideoByMenuLeftId(String menuId) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Differs from getListVideoByMenuId only in the endpoint called; the null-body and failure
        // handling is identical.
        Call<ArrayList<DetailResponse>> getResponses = apiService.getListVideoByMenuLeftId(menuId);
        getResponses.enqueue(new Callback<ArrayList<DetailResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<DetailResponse>> call, Response<ArrayList<DetailResponse>> response) {
                mListNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mListNewsDetailView.getListNewsDetailSuccess(response.body());

                } else {
                    mListNewsDetailView.getListNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DetailResponse>> call, Throwable t) {
                Log.e(TAG, t.toString());
                mListNewsDetailView.getListNewsDetailFail(0);
            }
        });
    }

    /**
     * Does nothing; item clicks are acted on by the fragments, not here.
     */
    @Override
    public void onItemClick(String idItem, String title) {

    }

    @Override
    public void subscribe() {
        // Only work routed through the handler is affected; the Retrofit calls above are enqueued
        // directly and don't pass through it.
        mUseCaseRxHandler.resume();
    }

    @Override
    public void unsubscribe() {
        mUseCaseRxHandler.release();
    }
}
