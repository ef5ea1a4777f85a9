/*
 * Fetches menu lists for the main screen over Retrofit and hands the results to an IMainView.View.
 * Each fetch method builds an ApiInterface from ApiClient.getClient() and enqueues one
 * asynchronous call. It turns the view's progress on before the call and off in both callbacks,
 * then reports either the parsed list or a message string. The view is the only state: it is set
 * in the constructor, where the presenter also registers itself with it. The header menu has its
 * own success and failure callbacks, while both left-menu fetches share one pair.
 */
package com.android.express.mainmodule.mvp.main;

import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuResponse;
import com.android.express.mainmodule.mvp.main.model.MenuTopResponse;
import com.android.express.mainmodule.restretrofif.ApiClient;
import com.android.express.mainmodule.restretrofif.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainViewPresenter implements IMainView.Presenter {

    protected IMainView.View mMainView;

    /**
     * The view must be non-null, since setPresenter is called on it at once and every fetch method
     * uses it.
     */
    public MainViewPresenter(IMainView.View mMainView) {
        this.mMainView = mMainView;
        mMainView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getNewspaperHeaderMenuById(String newspaperId) {
        // Progress is switched off in onResponse and in onFailure.
        mMainView.showLoadingProgress(true);
        // A new ApiInterface is created for each request; no service instance is kept between
        // calls.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<MenuTopResponse>> call = apiService.getMenuTopByNewspaperId(newspaperId);
        call.enqueue(new Callback<ArrayList<MenuTopResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<MenuTopResponse>> call, Response<ArrayList<MenuTopResponse>> response) {
                mMainView.showLoadingProgress(false);
                // Retrofit sets body only for successful responses with content. Otherwise the
                // view gets the status line's message.
                if (response.body() != null) {
                    mMainView.getHeaderMenuSuccess(response.body());
                } else {
                    mMainView.getHeaderMenuFail(response.message());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MenuTopResponse>> call, Throwable t) {
                mMainView.showLoadingProgress(false);
                // onFailure runs when no HTTP response was obtained or processing it threw.
                // toString gives the exception class name followed by its message, so the view
                // gets that text rather than a status message.
                mMainView.getHeaderMenuFail(t.toString());
            }
        });
    }

    @Override
    public void getMenuLeftByNewspaperId(String newspaperId) {
        mMainView.showLoadingProgress(true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<LeftMenuResponse>> call = apiService.getMenuLeftById(newspaperId);
        call.enqueue(new Callback<ArrayList<LeftMenuResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<LeftMenuResponse>> call, Response<ArrayList<LeftMenuResponse>> response) {
                mMainView.showLoadingProgress(false);
                if (response.body() != null) {
                    mMainView.getMenuLeftSuccess(response.body());
                } else {
                    mMainView.getMenuLeftFail(response.message());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LeftMenuResponse>> call, Throwable t) {
                mMainView.showLoadingProgress(false);
                mMainView.getMenuLeftFail(t.toString());
            }
        });
    }

    @Override
    public void getMenuVideoLeft() {
        mMainView.showLoadingProgress(true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // This call takes no id, and its result goes to getMenuLeftSuccess and getMenuLeftFail,
        // the same callbacks as getMenuLeftByNewspaperId, so the view cannot tell the two replies
        // apart if both are in flight.
        Call<ArrayList<LeftMenuResponse>> call = apiService.getVideoMenuLeft();
        call.enqueue(new Callback<ArrayList<LeftMenuResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<LeftMenuResponse>> call, Response<ArrayList<LeftMenuResponse>> response) {
                mMainView.showLoadingProgress(false);
                if (response.body() != null) {
                    mMainView.getMenuLeftSuccess(response.body());
                } else {
                    mMainView.getMenuLeftFail(response.message());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LeftMenuResponse>> call, Throwable t) {
                mMainView.showLoadingProgress(false);
                mMainView.getMenuLeftFail(t.toString());
            }
        });
    }

    @Override
    public void getListVideoByMenuId(String menuId) {

    }
}
