/*
 * Pairs the detail screen with its presenter: each Presenter method starts one request, and
 * answers return on the View callbacks. Bodies arrive as raw ResponseBody, lists as DetailResponse
 * arrays and failures as an int code. DetailActivity passes news ids to the by-news-id methods and
 * menu ids to the menu-related ones.
 */
package com.android.express.mainmodule.mvp.newsdetail;

import com.android.express.mainmodule.mvp.base.BasePresenter;
import com.android.express.mainmodule.mvp.base.BaseView;
import com.android.express.mainmodule.mvp.listdetail.model.DetailResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public interface IDetail {
    interface View extends BaseView<Presenter> {
        void showLoadingProgress(boolean showProgress);

        void getNewsDetailSuccess(ResponseBody responses);

        void getNewsDetailFail(int code);

        void getListNewsRelativeSuccess(ArrayList<DetailResponse> responses);

        void getListNewsRelativeFail(int code);
    }

    interface Presenter extends BasePresenter {
        void getNewsDetailResponses(String menuId);

        void getListNewsRelative(String menuId);

        void getVideoByNewsID(String menuId);

        void getVideoByMenuRelated(String menuId);

        void getVideoAutoByNewsID(String menuId);

        void getVideoAutoByMenuRelated(String menuId);
    }
}
