/*
 * Declares the display states a data-loading screen can switch between: loading, content, empty,
 * error, add-new-place and require-login. It also declares setters and hiders for the empty and
 * error titles and messages and for the retry button.
 */
package com.android.express.common.loaddataviewstate;

public interface IBaseLoadingState {

    void showAddNewPlaceView();

    void showEmptyView();

    void showErrorView();

    void showLoadingView();

    void showContentView();

    void hiddenViewState();

    void setEmptyTitle(String title);

    void setEmptyMessage(String msg);

    void showEmptyView(String title, String message);

    void showErrorView(String title, String message);

    void showErrorView(String title, String message, int iconRes);

    void showRequireLoginView();

    void setErrorTitle(String title);

    void setErrorMessage(String msg);

    void hiddenEmptyTitle();

    void hiddenEmptyMessage();

    void hiddenErrorTitle();

    void hiddenErrorMessage();

    void hiddenButtonRetry();

    void showButtonRetry();

    void showMsgRequireLogin(boolean isBlockConversation);

    void showRequireLoginViewIfNeed();
}
