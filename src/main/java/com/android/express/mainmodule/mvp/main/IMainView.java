/*
 * Groups both halves of the main screen's MVP contract: the Presenter starts requests for header
 * menus, left menus and video lists, and the View receives each result as a success list or a
 * failure message.
 */
package com.android.express.mainmodule.mvp.main;

import com.android.express.mainmodule.mvp.base.BasePresenter;
import com.android.express.mainmodule.mvp.base.BaseView;
import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuResponse;
import com.android.express.mainmodule.mvp.main.model.MenuTopResponse;

import java.util.ArrayList;

public class IMainView {
    public interface View extends BaseView<Presenter> {

        void getHeaderMenuSuccess(ArrayList<MenuTopResponse> responses);

        void getHeaderMenuFail(String msg);

        void getMenuLeftSuccess(ArrayList<LeftMenuResponse> responses);

        void getMenuLeftFail(String msg);

        /**
         * BaseViewActivity leaves this empty.
         */
        void showLoadingProgress(boolean isVisible);
    }

    public interface Presenter extends BasePresenter {

        void getMenuVideoLeft();

        void getListVideoByMenuId(String menuId);

        void getNewspaperHeaderMenuById(String headerId);

        void getMenuLeftByNewspaperId(String headerId);
    }
}
