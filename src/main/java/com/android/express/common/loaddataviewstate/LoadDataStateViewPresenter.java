/*
 * Shows one of five state views (loading, error, empty, require-login, empty-add-new-place) over
 * screen content, inside a shared container frame. initUI binds the views, paints them white and
 * starts in the loading state. Each state method (showLoadingView, showErrorView, showEmptyView,
 * showRequireLoginView, showEmptyAddNewPlaceView) makes the container visible, shows its own view
 * and sets the other four GONE. Taps on the error, empty and login views and on the add button go
 * through onClick to the optional listener, together with pos. showContentView clears every state
 * but keeps the frame, while hiddenViewState hides the frame itself.
 */
package com.android.express.common.loaddataviewstate;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.express.common.BaseViewPresenter;
import com.android.express.common.R;
import com.android.express.common.utils.FUtils;

public class LoadDataStateViewPresenter extends BaseViewPresenter
        implements IBaseLoadingStateView, View.OnClickListener {

    /**
     * The five state views that the state methods switch between, one visible at a time. isHidden
     * reads all five.
     */
    private View mErrorView;
    private View mEmptyView;
    private View mLoadingView;
    private View mRequireLoginView;
    private View mEmptyAddNewPlaceView;

    /**
     * mEmptyMessage backs both setEmptyTitle and setEmptyMessage, so the empty view shows a single
     * string.
     */
    private TextView mErrorTitle;
    private TextView mErrorMessage;
    private TextView mEmptyMessage;
    private TextView mRequireLoginMessage;
    private TextView mBtnAddNewPlace;

    /**
     * Null until setOnDataViewStateListener is called. While it is null, taps on the state views
     * are ignored.
     */
    private OnLoadDataViewStateListener mOnDataViewStateListener;
    /**
     * Parent frame of all five state views. hiddenViewState hides it as a whole, and every state
     * method makes it visible again.
     */
    private FrameLayout llMainLoadingViewState;
    /**
     * Stays -1 until setPos changes it.
     */
    private int pos = -1; // passed to the listener callbacks

    public LoadDataStateViewPresenter(FragmentActivity activity, View view) {
        super(activity, view);
        createView(activity);
    }

    @Override
    public int layoutId() {
        return R.layout.loading_data_state_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewHeight() {
        // MATCH_PARENT so the overlay fills the full height of its parent.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initUI(View view) {
        // Every other method dereferences the fields assigned here, so this binding has to run
        // before any state, text or event method is used.
        llMainLoadingViewState = view.findViewById(R.id.ll_main_loading_view_state);
        mErrorView = findViewById(view, R.id.genericErrorView);
        mEmptyView = findViewById(view, R.id.llEmpty);
        mLoadingView = findViewById(view, R.id.genericLoadingBar);
        mRequireLoginView = findViewById(view, R.id.requireLoginScreen);
        mEmptyAddNewPlaceView = findViewById(view, R.id.ll_empty_add_new_place);

        mErrorTitle = findViewById(view, R.id.txtErrorTitle);
        mErrorMessage = findViewById(view, R.id.txtErrorMessage);
        mEmptyMessage = findViewById(view, R.id.txvEmpty);
        mRequireLoginMessage = findViewById(view, R.id.txtRequireLoginMessage);
        mBtnAddNewPlace = findViewById(view, R.id.btn_add_new_place);

        // White backgrounds let the state views cover the content beneath them. showContentView
        // switches the root back to transparent.
        setBackgroundColor(FUtils.getColor(getContext(), R.color.white));
        mErrorView.setBackgroundColor(FUtils.getColor(getContext(), R.color.white));
        mEmptyView.setBackgroundColor(FUtils.getColor(getContext(), R.color.white));
        mRequireLoginView.setBackgroundColor(FUtils.getColor(getContext(), R.color.white));
        mEmptyAddNewPlaceView.setBackgroundColor(FUtils.getColor(getContext(), R.color.white));

        // Loading is the starting state once the views are bound.
        showLoadingView();
    }

    @Override
    public void initEvents() {
        // mLoadingView and the add-new-place container get no listener. In the add-new-place
        // state, only its button reacts to taps.
        mErrorView.setOnClickListener(this);
        mEmptyView.setOnClickListener(this);
        mRequireLoginView.setOnClickListener(this);
        mBtnAddNewPlace.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Any id not matched below does nothing.
        int id = view.getId();
        if (id == R.id.genericErrorView) {
            if (mOnDataViewStateListener != null) {
                mOnDataViewStateListener.onErrorViewClicked(pos);
            }
        } else if (id == R.id.llEmpty) {

            if (mOnDataViewStateListener != null) {
                mOnDataViewStateListener.onEmptyViewClicked(pos);
            }

        } else if (id == R.id.requireLoginScreen) {
            if (mOnDataViewStateListener != null) {
                mOnDataViewStateListener.onRequiredLoginViewClicked(pos);
            }
        } else if (id == R.id.btn_add_new_place) {
            if (mOnDataViewStateListener != null) {
                mOnDataViewStateListener.onAddNewPlace(pos);
            }
        }
    }

    @Override
    public void hiddenViewState() {
        // Hides only the container and leaves the children's visibility as it was, so isHidden can
        // still return false afterwards.
        llMainLoadingViewState.setVisibility(View.GONE);
    }

    @Override
    public void showContentView() {
        // The children go GONE, but the container stays VISIBLE with a transparent background.
        // isHidden then returns true while the frame stays in the layout.
        hidden();
        llMainLoadingViewState.setVisibility(View.VISIBLE);
        setBackgroundColor(FUtils.getColor(getContext(), R.color.transparent));
    }

    @Override
    public void showAddNewPlaceView() {
        showEmptyAddNewPlaceView();
    }

    @Override
    public void showRequireLoginViewIfNeed() {
        showRequireLoginView();
    }

    @Override
    public void showMsgRequireLogin(boolean isShow) {
        // Toggles only the message text, not the login screen itself.
        if (isShow) {
            mRequireLoginMessage.setVisibility(View.VISIBLE);
        } else {
            mRequireLoginMessage.setVisibility(View.GONE);
        }
    }

    /**
     * While disabled, none of the four tap sources fires, so no listener callbacks arrive.
     */
    public void setEnabled(boolean isEnabled) {
        mErrorView.setEnabled(isEnabled);
        mEmptyView.setEnabled(isEnabled);
        mRequireLoginView.setEnabled(isEnabled);
        mBtnAddNewPlace.setEnabled(isEnabled);
    }

    /**
     * Hidden all state
     */
    @Override
    public void hidden() {
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mRequireLoginView.setVisibility(View.GONE);
        mEmptyAddNewPlaceView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        // With null arguments the title is hidden, and the message keeps whatever text and
        // visibility it already had.
        showErrorView(null, null);
    }

    @Override
    public void showErrorView(String errorTitle, String errorMessage) {
        llMainLoadingViewState.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mRequireLoginView.setVisibility(View.GONE);
        mEmptyAddNewPlaceView.setVisibility(View.GONE);

        // An empty title hides the title view, but an empty message leaves the old one in place.
        // Example: showErrorView("A", "B") then showErrorView("Oops", null) shows "Oops" with "B".
        setErrorTitle(errorTitle);
        setErrorMessage(errorMessage);
    }

    @Override
    public void showErrorView(String errorTitle, String errorMessage, int iconResId) {
        llMainLoadingViewState.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mRequireLoginView.setVisibility(View.GONE);
        mEmptyAddNewPlaceView.setVisibility(View.GONE);

        setErrorTitle(errorTitle);
        setErrorMessage(errorMessage);
        ((ImageView) mErrorView.findViewById(R.id.icViewError)).setImageResource(iconResId);
    }

    @Override
    public void showEmptyView() {
        showEmptyView(null, null);
    }

    @Override
    public void showEmptyView(String emptyTitle, String emptyMessage) {
        llMainLoadingViewState.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mRequireLoginView.setVisibility(View.GONE);
        mEmptyAddNewPlaceView.setVisibility(View.GONE);

        // Both calls write mEmptyMessage, so when both strings are non-empty the message replaces
        // the title. When both are null, the previous text stays.
        setEmptyTitle(emptyTitle);
        setEmptyMessage(emptyMessage);
        // This also hides retry in the error view, so a later showErrorView shows no retry until
        // showButtonRetry is called.
        hiddenButtonRetry();
    }

    @Override
    public void showLoadingView() {
        // The container is made visible first, so this state appears even after hiddenViewState.
        llMainLoadingViewState.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRequireLoginView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyAddNewPlaceView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyAddNewPlaceView() {
        llMainLoadingViewState.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRequireLoginView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mEmptyAddNewPlaceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRequireLoginView() {
        llMainLoadingViewState.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRequireLoginView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mEmptyAddNewPlaceView.setVisibility(View.GONE);
    }

    @Override
    public void setErrorTitle(String errorTitle) {
        // Example: setErrorTitle("") hides the title view instead of showing blank text.
        if (!TextUtils.isEmpty(errorTitle)) {
            mErrorTitle.setText(errorTitle);
            mErrorTitle.setVisibility(View.VISIBLE);
        } else {
            mErrorTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void hiddenErrorTitle() {
        mErrorTitle.setVisibility(View.GONE);
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        // Unlike setErrorTitle, null or empty input leaves the view untouched. hiddenErrorMessage
        // is the way to hide it.
        if (!TextUtils.isEmpty(errorMessage)) {
            mErrorMessage.setText(errorMessage);
            mErrorMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hiddenErrorMessage() {
        mErrorMessage.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyTitle(String emptyTitle) {
        // Writes the same view as setEmptyMessage. Null or empty input changes nothing.
        if (!TextUtils.isEmpty(emptyTitle)) {
            mEmptyMessage.setText(emptyTitle);
            mEmptyMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hiddenEmptyTitle() {
        mEmptyMessage.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyMessage(String emptyMessage) {
        if (!TextUtils.isEmpty(emptyMessage)) {
            mEmptyMessage.setText(emptyMessage);
            mEmptyMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hiddenEmptyMessage() {
        mEmptyMessage.setVisibility(View.GONE);
    }

    @Override
    public void hiddenButtonRetry() {
        // Each of the two layouts holds its own llRetry, looked up within its own subtree.
        mErrorView.findViewById(R.id.llRetry).setVisibility(View.GONE);
        mEmptyView.findViewById(R.id.llRetry).setVisibility(View.GONE);
    }

    @Override
    public void showButtonRetry() {
        mErrorView.findViewById(R.id.llRetry).setVisibility(View.VISIBLE);
        mEmptyView.findViewById(R.id.llRetry).setVisibility(View.VISIBLE);
    }

    public void showIconViewEmpty(boolean isShow) {
        // If this subtree has no icViewError, the guard turns the call into a no-op.
        if (mEmptyView.findViewById(R.id.icViewError) != null) {
            if (isShow) {
                mEmptyView.findViewById(R.id.icViewError).setVisibility(View.VISIBLE);
            } else {
                mEmptyView.findViewById(R.id.icViewError).setVisibility(View.GONE);
            }
        }
    }

    public void showIconViewError(boolean isShow) {
        if (mErrorView.findViewById(R.id.icViewError) != null) {
            if (isShow) {
                mErrorView.findViewById(R.id.icViewError).setVisibility(View.VISIBLE);
            } else {
                mErrorView.findViewById(R.id.icViewError).setVisibility(View.GONE);
            }
        }
    }

    public void showIconViewAddNewPlace(boolean isShow) {
        if (mEmptyAddNewPlaceView.findViewById(R.id.icViewError) != null) {
            if (isShow) {
                mEmptyAddNewPlaceView.findViewById(R.id.icViewError).setVisibility(View.VISIBLE);
            } else {
                mEmptyAddNewPlaceView.findViewById(R.id.icViewError).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isHidden() {
        // Ignores the container's own visibility. Returns true after hidden() or showContentView,
        // and false while any state view is showing.
        return mErrorView.getVisibility() == View.GONE
                && mEmptyView.getVisibility() == View.GONE
                && mRequireLoginView.getVisibility() == View.GONE
                && mLoadingView.getVisibility() == View.GONE
                && mEmptyAddNewPlaceView.getVisibility() == View.GONE;
    }


    public void setDefaultTextColor(int color) {
        mErrorTitle.setTextColor(color);
        mErrorMessage.setTextColor(color);
        mEmptyMessage.setTextColor(color);
        mEmptyMessage.setTextColor(color);
    }

    @Override
    public void setOnDataViewStateListener(OnLoadDataViewStateListener onDataViewStateListener) {
        this.mOnDataViewStateListener = onDataViewStateListener;
    }

    /**
     * The value set here is reported with every later listener callback.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * These getters return the live views, so changes made through them bypass the state methods'
     * visibility switching.
     */
    public View getmErrorView() {
        return mErrorView;
    }

    public View getmEmptyView() {
        return mEmptyView;
    }

    public View getmLoadingView() {
        return mLoadingView;
    }

    public View getmRequireLoginView() {
        return mRequireLoginView;
    }

    public View getmEmptyAddNewPlaceView() {
        return mEmptyAddNewPlaceView;
    }
}
