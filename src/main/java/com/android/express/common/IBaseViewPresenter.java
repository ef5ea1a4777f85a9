package com.android.express.common;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Lifecycle methods here use the same names as Activity and Fragment callbacks, so a host can
 * forward each one directly.
 */
public interface IBaseViewPresenter {
    void initData();

    void reInitUI();

    /**
     * scroll list view to top
     */
    void scrollToTop();

    /**
     * scroll list view to position with offset
     */
    void scrollToPositionWithOffset(int pos, int offset);

    void scrollToView(View view);
    /**
     * Start request data for ListView or RecycleView
     */
    void loadData();

    /**
     * notify data for ListView or RecycleView
     */
    void refresh();

    void stop();

    /**
     * fresh UI
     */
    void resume();

    /**
     * pause UI
     */
    void pause();

    /**
     * destroy UI
     */
    void destroy();

    /**
     * Same signatures as the Activity result callbacks, so results can be passed through
     * unchanged.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);

    /**
     * Paired with setFirstClicked below as getter and setter of one flag.
     */
    boolean isFirstClicked();

    void setFirstClicked(boolean isClicked);

    void hideSoftKeyboard();

    void setActivity(FragmentActivity activity);

    int getViewGravity();

    int getViewHeight();

    int getViewWidth();

    FragmentActivity getActivity();
}
