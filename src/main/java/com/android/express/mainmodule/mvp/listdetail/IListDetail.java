/*
 * Contract between the list fragments and ListDetailPresenter: the presenter fetches item lists
 * and reports each outcome through the view callbacks.
 */
package com.android.express.mainmodule.mvp.listdetail;

import com.android.express.mainmodule.mvp.base.BasePresenter;
import com.android.express.mainmodule.mvp.base.BaseView;
import com.android.express.mainmodule.mvp.listdetail.model.DetailResponse;
import com.android.express.mainmodule.mvp.listdetail.model.ListDetailRequest;

import java.util.ArrayList;

public interface IListDetail {
    interface View extends BaseView<Presenter> {

        /**
         * Receives the parsed response body, which is never null when called by
         * ListDetailPresenter.
         */
        void getListNewsDetailSuccess(ArrayList<DetailResponse> listNewsDetails);

        /**
         * From ListDetailPresenter, code is the HTTP status code, or 0 when no response arrived.
         */
        void getListNewsDetailFail(int code);

        void showLoadingProgress(boolean isLoading);

    }

    interface Presenter extends BasePresenter {

        void getNewsDetailResponses(ListDetailRequest listNewsDetailRequest);

        /**
         * Each fetch method reports to the same success and failure callbacks as
         * getNewsDetailResponses.
         */
        void getListVideoByMenuId(String menuId);

        void getListVideoByMenuLeftId(String menuId);
    }
}
