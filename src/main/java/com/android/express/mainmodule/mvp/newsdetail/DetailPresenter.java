/*
 * Fetches the detail screen's data with Retrofit and reports it to an IDetail.View. Each of the
 * six request methods builds an ApiInterface, enqueues one asynchronous call and routes the result
 * by its shape. A raw ResponseBody for an article or video goes to getNewsDetailSuccess or
 * getNewsDetailFail. A DetailResponse list goes to getListNewsRelativeSuccess or
 * getListNewsRelativeFail. The view therefore cannot tell which endpoint answered. subscribe and
 * unsubscribe only forward to the UseCaseRxHandler passed to the constructor.
 */
package com.android.express.mainmodule.mvp.newsdetail;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.android.express.mainmodule.mvp.base.usecase.UseCaseRxHandler;
import com.android.express.mainmodule.mvp.listdetail.model.DetailResponse;
import com.android.express.mainmodule.restretrofif.ApiClient;
import com.android.express.mainmodule.restretrofif.ApiInterface;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no per-request state, so the six requests may run at the same time; each callback only
 * reaches the view.
 */
public class DetailPresenter implements IDetail.Presenter {
    /**
     * Class.toString prefixes the name with "class ", so the tag reads "class
     * com.android.express.mainmodule.mvp.newsdetail.DetailPresenter".
     */
    private static final String TAG = DetailPresenter.class.toString();
    IDetail.View mNewsDetailView;
    /**
     * Supplied by the caller; DetailActivity passes UseCaseRxHandler.getInstance().
     */
    UseCaseRxHandler mUseCaseRxHandler;
    FragmentActivity activity;

    /**
     * The view must be non-null: the constructor registers this presenter with it before storing
     * the activity.
     */
    public DetailPresenter(FragmentActivity activity, @NonNull IDetail.View mNewsDetailView, UseCaseRxHandler mUseCaseRxHandler) {
        this.mUseCaseRxHandler = mUseCaseRxHandler;
        this.mNewsDetailView = mNewsDetailView;
        mNewsDetailView.setPresenter(this);
        this.activity = activity;
    }

    @Override
    public void start() {

    }

    @Override
    public void subscribe() {
        // The Retrofit calls below are not registered with this handler.
        mUseCaseRxHandler.resume();
    }

    @Override
    public void unsubscribe() {
        mUseCaseRxHandler.release();
    }

    @Override
    public void getNewsDetailResponses(String newsId) {

        // A fresh service proxy is created for every request, from the client that
        // ApiClient.getClient returns.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.getNewsDetail(newsId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mNewsDetailView.showLoadingProgress(false);
                // A 2xx reply with no content also takes the failure branch, passing for example
                // 204.
                if (response.body() != null) {
                    mNewsDetailView.getNewsDetailSuccess(response.body());
                } else {
                    // The int passed is the HTTP status code.
                    mNewsDetailView.getNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures are logged and reported to the view with code 0.
                Log.e(TAG, t.toString());
                mNewsDetailView.getNewsDetailFail(0);
            }
        });
    }

    @Override
    public void getListNewsRelative(String newsId) {
        // Like getNewsDetailResponses, this takes a news id; its list reaches the related-list
        // callbacks.
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ArrayList<DetailResponse>> call = apiService.getNewsRelative(newsId);
        call.enqueue(new Callback<ArrayList<DetailResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<DetailResponse>> call, Response<ArrayList<DetailResponse>> response) {
                // The list is passed on as Retrofit parsed it; an empty array still counts as
                // success and reaches the view.
                mNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mNewsDetailView.getListNewsRelativeSuccess(response.body());
                } else {
                    mNewsDetailView.getListNewsRelativeFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DetailResponse>> call, Throwable t) {
                Log.e(TAG, t.toString());
                // A failed call sends 0, which cannot be mistaken for an HTTP status because those
                // start at 100.
                mNewsDetailView.getListNewsRelativeFail(0);
            }
        });
    }


    @Override
    public void getVideoByNewsID(String newsId) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // A video body is reported through the article callbacks, so DetailActivity trims and
        // loads it exactly like an article.
        Call<ResponseBody> call = apiService.getVideoById(newsId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mNewsDetailView.getNewsDetailSuccess(response.body());
                } else {
                    mNewsDetailView.getNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, t.toString());
                mNewsDetailView.getNewsDetailFail(0);
            }
        });
    }

    @Override
    public void getVideoByMenuRelated(String menuId) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // Related videos are looked up by menu id rather than news id.
        Call<ArrayList<DetailResponse>> call = apiService.getVideoByMenuId(menuId);
        call.enqueue(new Callback<ArrayList<DetailResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<DetailResponse>> call, Response<ArrayList<DetailResponse>> response) {
                mNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mNewsDetailView.getListNewsRelativeSuccess(response.body());
                } else {
                    mNewsDetailView.getListNewsRelativeFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DetailResponse>> call, Throwable t) {
                Log.e(TAG, t.toString());
                mNewsDetailView.getListNewsRelativeFail(0);
            }
        });
    }


    @Override
    public void getVideoAutoByNewsID(String newsId) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // Same routing as getVideoByNewsID, against the getVideoAutoById endpoint.
        Call<ResponseBody> call = apiService.getVideoAutoById(newsId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mNewsDetailView.getNewsDetailSuccess(response.body());
                } else {
                    mNewsDetailView.getNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, t.toString());
                mNewsDetailView.getNewsDetailFail(0);
            }
        });
    }

    @Override
    public void getVideoAutoByMenuRelated(String menuId) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // Uses the getListVideoByMenuLeftId endpoint, and the list goes to the same callbacks as
        // related news.
        Call<ArrayList<DetailResponse>> call = apiService.getListVideoByMenuLeftId(menuId);
        call.enqueue(new Callback<ArrayList<DetailResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<DetailResponse>> call, Response<ArrayList<DetailResponse>> response) {
                mNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mNewsDetailView.getListNewsRelativeSuccess(response.body());
                } else {
                    mNewsDetailView.getListNewsRelativeFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DetailResponse>> call, Throwable t) {
                Log.e(TAG, t.toString());
                mNewsDetailView.getListNewsRelativeFail(0);
            }
        });
    }
}
