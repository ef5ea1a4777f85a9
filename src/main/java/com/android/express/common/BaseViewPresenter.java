/*
 * Base controller for a screen section that owns one root view and drives its setup and lifecycle
 * state. createView stores the context, takes the root from createRootView or inflates layoutId(),
 * runs the setup hooks in a fixed order and then notifies the listener. After that, resume, pause,
 * stop and destroy record the current state, and resume also refreshes when flagged. Subclasses
 * fill initUI and initEvents, while the helpers add, remove and find views under the root, start
 * activities through the held activity and shake empty text fields.
 */
package com.android.express.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.express.common.utils.FLog;
import com.android.express.common.utils.FUtils;

/**
 * <ul>
 * <li>createView -> setUpDefault -> initUI() -> initDefault() -> addHeaderFooter() ->
 * initSubHeaderFooter() -> initEvents() -> initAfterAddHeaderFooter() -> onViewCreated
 * <li/>
 * <li>khai bao` phuong thuc khac initUI , initEvents, setUpDefault trong initDefault() <br>
 * khai bao` view khac addHeaderFooter, initSubHeaderFooter, initAfterAddHeaderFooter()<br>
 * sau o` ke^' thua la` layout view chi ke^' thua initUI() va` initEvents()<li/>
 * </ul>
 */
public abstract class BaseViewPresenter implements IBaseViewPresenter {

    /**
     * Notified on each createView call, after every setup hook has run.
     */
    public interface OnViewPresenterListener {
        void onViewCreated();
    }

    protected static final String TAG = BaseViewPresenter.class.getName();
    /**
     * Only stored and returned here; its meaning belongs to subclasses. The LAYOUT_ and
     * LAYOUT_STYLE_ constants overlap in value, so 0 is both LAYOUT_MATCHPARENT and
     * LAYOUT_STYLE_1.
     */
    protected int layoutStyle = 0;
    public static final int LAYOUT_MATCHPARENT = 0;
    public static final int LAYOUT_WRAPCONTENT = 1;
    public static final int LAYOUT_WRAPCONTENTHW = 2;

    public static final int LAYOUT_STYLE_1 = 0;
    public static final int LAYOUT_STYLE_2 = 1;
    public static final int LAYOUT_STYLE_3 = 2;
    public static final int LAYOUT_STYLE_4 = 3;
    public static final int LAYOUT_STYLE_5 = 4;
    public static final int LAYOUT_STYLE_6 = 5;

    /**
     * Set only by createView and null before that, which matters for inflaterView and shakeView,
     * since both read it.
     */
    private Context context;
    private View viewRoot;
    protected FragmentActivity activity;

    // trang thai vong doi hien tai cua 1 view
    public static final int STATE_ON_START = 0;
    /**
     * currentLifeCycleState holds one of these values: createView sets STATE_ON_START, and it is
     * -1 before createView has run.
     */
    public static final int STATE_ON_RESUME = 1;
    public static final int STATE_ON_PAUSE = 2;
    public static final int STATE_ON_STOP = 3;
    public static final int STATE_ON_DESTROY = 4;

    protected OnViewPresenterListener vpListener;

    private boolean isFirstClicked = false;
    // detect xem neu` click vao ngay lan dau
    private boolean isUICreated = false;
    // xac dinh xem da tao UI hay chua
    private boolean isVisible = true;
    protected boolean isNeedRefresh = false;
    // c:bao check co can refresh lai giao dien hay khong
    protected boolean isNeedLoginToSee = false;
    // c:bao cho check xem man hinh nay can login hay khong
    protected int currentLifeCycleState = -1;

    public OnViewPresenterListener getVpListener() {
        return vpListener;
    }

    public void setVpListener(OnViewPresenterListener vpListener) {
        this.vpListener = vpListener;
    }

    /**
     * With this constructor, createRootView returns null, so createView inflates layoutId().
     */
    public BaseViewPresenter(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A root passed here is returned by createRootView and used as is, so layoutId() is not
     * inflated.
     */
    public BaseViewPresenter(@NonNull FragmentActivity activity, View rootView) {
        this.activity = activity;
        viewRoot = rootView;
    }

    /**
     * Uses the held activity as the context, with no container.
     */
    public View createView() {
        return createView(getActivity(), null, null);
    }

    public View createView(@NonNull Context context) {
        return createView(context, null, null);
    }

    public View createView(ViewGroup container) {
        return createView(getActivity(), null, container);
    }

    /**
     * set cac he^` thong
     *
     * @return rootView
     */
    public View createView(@NonNull Context context, LayoutInflater inflater,
                           ViewGroup container) {
        // The context must be stored before inflation and the hooks, because inflaterView and
        // shakeView read it.
        this.context = context;
        // root view
        viewRoot = createRootView();
        // inflate rootView
        if (viewRoot == null) {
            if (inflater != null) {
                viewRoot = inflater.inflate(layoutId(), container, false);
            } else {
                viewRoot = LayoutInflater.from(context).inflate(layoutId(),
                        container, false);
            }
        }
        // A second createView reuses the existing root, because createRootView returns it, and
        // runs every hook and the listener again on that same root.
        setUpDefault();
        initUI(viewRoot);
        initDefault();
        // add them layout cho headerfooter
        addHeaderFooter();
        initSubHeaderFooter();
        // Marked as created after the header and footer hooks but before initEvents, so code
        // reached from initEvents or initAfterAddHeaderFooter sees isUICreated as true.
        isUICreated = true;
        // set listener
        initEvents();
        initAfterAddHeaderFooter();

        if (vpListener != null) {
            vpListener.onViewCreated();
        }

        // State is set last, so the listener's onViewCreated still sees the previous state, which
        // is -1 on first creation.
        currentLifeCycleState = STATE_ON_START;
        return viewRoot;
    }

    @Override
    public void resume() {
        currentLifeCycleState = STATE_ON_RESUME;
        // A refresh requested through setNeedRefresh is deferred until the next resume.
        if (isNeedRefresh()) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        // Clearing the flag is the only base behaviour. Overrides that skip super leave the flag
        // set, so every later resume refreshes again.
        setNeedRefresh(false);
    }

    @Override
    public void pause() {
        currentLifeCycleState = STATE_ON_PAUSE;
    }

    @Override
    public void stop() {
        currentLifeCycleState = STATE_ON_STOP;
    }

    @Override
    public void destroy() {
        // Only the state changes; the root view, activity and listener stay referenced.
        currentLifeCycleState = STATE_ON_DESTROY;
    }

    /**
     * Khai bao lai man hinh khi moi man hinh thay doi cau truc bat thuong
     */
    @Override
    public void reInitUI() {
        // Runs initUI again on the current root only, without reattaching events. The root is null
        // if no root was ever set.
        initUI(viewRoot);
    }

    @Override
    public void hideSoftKeyboard() {
        // Skipped when no activity is held.
        if (getActivity() != null) {
            FUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public boolean isFirstClicked() {
        return isFirstClicked;
    }

    @Override
    public void setFirstClicked(boolean isFirstClicked) {
        this.isFirstClicked = isFirstClicked;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * add new views
     */
    protected void addHeaderFooter() {
    }

    /**
     * Cac thu sau khi layout da~ add vao
     */
    protected void initAfterAddHeaderFooter() {
    }

    /**
     * add view roi`, sau day e se initViewSubHeaderFooter
     */
    protected void initSubHeaderFooter() {
    }

    /**
     * use if you want to scroll recyclerview to positon
     *
     * @param position
     * @param horizontalOffset
     */
    @Override
    public void scrollToPositionWithOffset(int position, int horizontalOffset) {
    }

    @Override
    public void scrollToView(View view) {
    }

    @Override
    public void scrollToTop() {
    }

    /**
     * load data.
     */
    @Override
    public void loadData() {
    }

    /**
     * init:cac phuong thuc update UI, khong nen set event
     *
     * @param rootView
     */
    protected abstract void initUI(View rootView);

    /**
     * d called, set event in here
     */
    protected abstract void initEvents();

    /**
     * init current view , default hoac` goi lai quy` trinh recall cha no
     * (initUI(), initEvents())
     */
    protected void initDefault() {
    }

    /**
     * layout of this view
     *
     * @return : layout id
     */
    protected abstract int layoutId();

    /**
     * here you want to add some custom operator before init another method.
     */
    protected void setUpDefault() {

    }

    /**
     * Looks under the current root, which exists only after createView or when the rootView
     * constructor was used.
     */
    public final <V extends View> V findViewById(int id) {
        return findViewById(viewRoot, id);
    }

    /**
     * A wrong target type fails at the caller's assignment, and a null root
     * throws.
     */
    public final <V extends View> V findViewById(View typeViewRoot, int id) {
        return typeViewRoot.findViewById(id);
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    protected int getLayoutStyle() {
        return layoutStyle;
    }

    public int getCurrentLifeCycleState() {
        return currentLifeCycleState;
    }

    public Context getContext() {
        return context;
    }

    public View getViewRoot() {
        return viewRoot;
    }

    public void setViewRoot(View viewRoot) {
        this.viewRoot = viewRoot;
    }

    public boolean isUICreated() {
        return isUICreated;
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setBackgroundColor(int color) {
        // The background and layout-param setters do nothing when there is no root yet.
        if (getViewRoot() != null)
            getViewRoot().setBackgroundColor(color);
    }

    public void setBackgroundResource(int resid) {
        if (getViewRoot() != null)
            getViewRoot().setBackgroundResource(resid);
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Failures from setLayoutParams are logged rather than thrown to the caller.
        try {
            if (getViewRoot() != null)
                getViewRoot().setLayoutParams(params);
        } catch (Exception e) {
            FLog.e(Log.getStackTraceString(e));
        }
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        if (getViewRoot() != null)
            return getViewRoot().getLayoutParams();
        else
            return null;
    }

    // Chieu rong mac dinh
    @Override
    public int getViewWidth() {
        // Default size and gravity values; subclasses override these to change them.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    // Chieu cao mac dinh
    @Override
    public int getViewHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Gravity mac dinh: TOP
     */
    @Override
    public int getViewGravity() {
        return Gravity.TOP;
    }

    /**
     * khoi tao ko can phai update. cho ham` init no tu update
     */
    private void initLayoutParams() {
        try {
            // try set layoutparams root view

            if (getViewRoot() != null) {
                if (LinearLayout.class.isInstance(getViewRoot())) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            getViewWidth(), getViewHeight(), getViewGravity());
                    getViewRoot().setLayoutParams(params);
                } else if (FrameLayout.class.isInstance(getViewRoot())) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            getViewWidth(), getViewHeight(), getViewGravity());
                    getViewRoot().setLayoutParams(params);
                } else if (RelativeLayout.class.isInstance(getViewRoot())) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            getViewWidth(), getViewHeight());
                    getViewRoot().setLayoutParams(params);
                    ((RelativeLayout) getViewRoot()).setGravity(getViewGravity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public boolean isNeedLoginToSee() {
        return isNeedLoginToSee;
    }

    public void setNeedLoginToSee(boolean isNeedLoginToSee) {
        this.isNeedLoginToSee = isNeedLoginToSee;
    }

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, @Nullable Bundle options) {
        if (options != null) {
            // Request code -1 means a plain start with no result; options take the three-argument
            // path only when present.
            startActivityForResult(intent, -1, options);
        } else {
            startActivityForResult(intent, -1);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Without an activity, the request is dropped silently.
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, requestCode, options);
        }
    }

    //===================== view group
    public View inflaterView(final int layoutId, final ViewGroup container, boolean attachToRoot) {
        // Any inflation failure, including a null context before createView, is printed and yields
        // null, which the add helpers then ignore.
        View convertView = null;
        try {
            convertView = LayoutInflater.from(context).inflate(layoutId, container, attachToRoot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public View addViewToViewGroup(final ViewGroup container, final int layoutId) {
        // Inflates without attaching, then adds through the view overload, so a failed inflation
        // adds nothing and returns null.
        View convertView = inflaterView(layoutId, container, false);
        return addViewToViewGroup(container, convertView);
    }

    public View addViewToViewGroup(final ViewGroup container, final View view) {
        if (container != null && view != null) {
            container.addView(view);
        }
        return view;
    }

    public void removeAllViewInViewGroup(final ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void removeViewInViewGroup(final ViewGroup container, final View view) {
        if (container != null && view != null) {
            container.removeView(view);
        }
    }

    public void removeViewInViewGroup(final ViewGroup container, final int index) {
        // The index must name an existing child: with 2 children, an index of 2 or -1 is ignored.
        if (container != null && index >= 0 && container.getChildCount() > index) {
            container.removeViewAt(index);
        }
    }

    /**
     * Stops at the first non-null view with empty text, shakes only that view and returns true.
     * Null entries are skipped, and no views or none empty give false. Example: for a filled, b
     * empty and c empty, only b shakes.
     */
    public boolean checkAndShakeViews(TextView... views) {
        if (views != null && views.length > 0) {
            for (TextView tv : views) {
                if (tv != null && TextUtils.isEmpty(tv.getText())) {
                    shakeView(tv);
                    return true;
                }
            }
        }
        return false;
    }

    public void shakeView(View vi) {
        // Needs the context from createView to load the shake animation, and vi must not be null.
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        vi.startAnimation(shake);
    }

    protected void removeView(int mIndex) {
        // The removal helpers act only when the root is a ViewGroup and otherwise do nothing.
        if (this.viewRoot instanceof ViewGroup) {
            removeViewInViewGroup((ViewGroup) this.viewRoot, mIndex);
        }
    }

    protected void removeView(View mView) {
        if (this.viewRoot instanceof ViewGroup) {
            removeViewInViewGroup((ViewGroup) this.viewRoot, mView);
        }
    }

    protected void removeAllView() {
        if (this.viewRoot instanceof ViewGroup) {
            removeAllViewInViewGroup((ViewGroup) this.viewRoot);
        }
    }

    protected View createRootView() {
        // By default returns the root given to the constructor, or null; override it to supply a
        // root built in code and skip inflation.
        return viewRoot;
    }

    public void replaceView(final View layoutParent, final View newLayout) {
        FUtils.replaceView(layoutParent, newLayout);
    }

    private View addView(@LayoutRes int layoutId) {
        if (this.viewRoot instanceof ViewGroup) {
            return addView(inflaterView(layoutId, (ViewGroup) this.viewRoot, false));
        }
        return null;
    }

    private View addView(@NonNull View view) {
        if (this.viewRoot instanceof ViewGroup) {
            return addViewToViewGroup((ViewGroup) this.viewRoot, view);
        }
        return null;
    }

}
