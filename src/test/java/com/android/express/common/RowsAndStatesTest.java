/*
 * Robolectric tests of the shared RecyclerView rows and the load-state panel. setUp gives each
 * test a fresh activity and a list, and bind creates and binds one holder per view model. The
 * shared listener logs each state click as its kind plus position, so tests can compare both which
 * callbacks ran and in what order. Tests then inspect the views inside holders and which
 * LoadDataStateViewPresenter panels are visible.
 */
package com.android.express.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.express.common.adapter.BaseRcAdapter;
import com.android.express.common.loaddataviewstate.LoadDataStateViewPresenter;
import com.android.express.common.loaddataviewstate.OnLoadDataViewStateListener;
import com.android.express.common.viewholders.FakeNotFoundViewHolder;
import com.android.express.common.viewholders.LoadMoreBottomViewHolder;
import com.android.express.common.viewholders.LoadingDataStateItemViewHolder;
import com.android.express.common.viewmodels.FakeViewModel;
import com.android.express.common.viewmodels.HeaderItemTextViewModel;
import com.android.express.common.viewmodels.LoadMoreBottomViewModel;
import com.android.express.common.viewmodels.LoadingDataStateViewModel;
import com.android.express.common.viewmodels.TextViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RowsAndStatesTest {

    private FragmentActivity activity;
    private RecyclerView list;
    /**
     * This is the click log; JUnit makes a new test instance per test method, so the log starts
     * empty in each test.
     */
    private final List<String> clicks = new ArrayList<>();

    /**
     * Each callback appends its kind and the position it reports, for example "empty 2" for a
     * click on the empty panel of the third row.
     */
    private final OnLoadDataViewStateListener listener = new OnLoadDataViewStateListener() {
        @Override
        public void onErrorViewClicked(int position) {
            clicks.add("error " + position);
        }

        @Override
        public void onEmptyViewClicked(int position) {
            clicks.add("empty " + position);
        }

        @Override
        public void onRequiredLoginViewClicked(int position) {
            clicks.add("login " + position);
        }

        @Override
        public void onAddNewPlace(int position) {
            clicks.add("add " + position);
        }
    };

    @Before
    public void setUp() {
        // setup() drives the activity through creation to resume, so inflated views get a live
        // context and theme.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
    }

    /** Creates and binds the holders of every row, as the RecyclerView does. */
    private List<BaseRcViewHolder> bind(BaseRcViewModel... models) {
        // DefaultViewHolderFactory picks each holder class from the model's view type, which the
        // first test checks row by row.
        BaseRcAdapter<BaseRcViewModel> adapter = new BaseRcAdapter<>(Arrays.asList(models), new DefaultViewHolderFactory(activity));
        List<BaseRcViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < models.length; i++) {
            // Creates the holder with the view type the adapter reports for row i, then binds it
            // at i, so each holder sees the position a RecyclerView would give it.
            BaseRcViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
        }
        return holders;
    }

    private static String text(BaseRcViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * xhdpi fixes the density, so pixel values read from dimension resources are deterministic.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void defaultFactoryRowsByViewType() {
        FakeViewModel spacer = new FakeViewModel();
        // The spacer's data becomes its row height in pixels, as the assertion of 40 expects.
        spacer.setData(40);
        HeaderItemTextViewModel header = new HeaderItemTextViewModel();
        // The header title carries HTML; the expected text is uppercased with the tags removed,
        // giving "LATEST NEWS".
        header.setTxtTitle("latest <b>news</b>");
        TextViewModel text = new TextViewModel();
        text.textSpan = new SpannableStringBuilder("plain text");
        // Bold covers characters 0 to 5 ("plain"); the binding must keep this span, which is
        // checked by counting exactly one StyleSpan.
        text.textSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
        text.background = R.color.white;
        FakeViewModel unknown = new FakeViewModel();
        // View type 42 has no row of its own, so the factory falls back to FakeNotFoundViewHolder.
        unknown.setViewType(42);

        List<BaseRcViewHolder> holders = bind(spacer, new LoadMoreBottomViewModel(), header, text, unknown);

        assertEquals(40, holders.get(0).itemView.getLayoutParams().height);
        assertNotNull(((LoadMoreBottomViewHolder) holders.get(1)).pProgressBar);
        assertEquals("LATEST NEWS", text(holders.get(2), R.id.txtTitle));
        TextView textView = holders.get(3).itemView.findViewById(R.id.textView);
        assertEquals("plain text", textView.getText().toString());
        assertEquals(1, ((Spanned) textView.getText()).getSpans(0, 10, StyleSpan.class).length);
        assertEquals(Color.WHITE, ((ColorDrawable) textView.getBackground()).getColor());
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen._8sdp), textView.getPaddingTop());
        assertTrue(holders.get(4) instanceof FakeNotFoundViewHolder);
    }

    @Test
    public void loadingStateRowShowsThePanelOfItsCodeAndReportsClicks() {
        // Code 200 shows the empty panel with the model's title, and isShowAddNewPlace switches it
        // to the add-new-place panel instead. 404 also shows the empty panel. 500 shows the error
        // panel with its title and message.
        LoadingDataStateViewModel empty = new LoadingDataStateViewModel(200, listener);
        empty.title = "Nothing here";
        LoadingDataStateViewModel addPlace = new LoadingDataStateViewModel(200, listener);
        addPlace.isShowAddNewPlace = true;
        LoadingDataStateViewModel notFound = new LoadingDataStateViewModel(404, listener);
        LoadingDataStateViewModel error = new LoadingDataStateViewModel(500, listener);
        error.title = "Failed";
        error.msg = "Try again later";

        List<BaseRcViewHolder> holders = bind(empty, addPlace, notFound, error);
        LoadDataStateViewPresenter[] states = new LoadDataStateViewPresenter[4];
        for (int i = 0; i < 4; i++) {
            states[i] = ((LoadingDataStateItemViewHolder) holders.get(i)).loadDataStateViewPresenter;
        }

        assertEquals(View.VISIBLE, states[0].getmEmptyView().getVisibility());
        assertEquals("Nothing here", text(holders.get(0), R.id.txvEmpty));
        assertEquals(View.VISIBLE, states[1].getmEmptyAddNewPlaceView().getVisibility());
        assertEquals(View.GONE, states[1].getmEmptyView().getVisibility());
        assertEquals(View.VISIBLE, states[2].getmEmptyView().getVisibility());
        assertEquals(View.VISIBLE, states[3].getmErrorView().getVisibility());
        assertEquals("Failed", text(holders.get(3), R.id.txtErrorTitle));
        assertEquals("Try again later", text(holders.get(3), R.id.txtErrorMessage));

        // The clicks go out of row order to prove each one reports its own row: row 2's empty
        // panel, row 3's error panel, then row 1's add button.
        states[2].getmEmptyView().performClick();
        states[3].getmErrorView().performClick();
        holders.get(1).itemView.findViewById(R.id.btn_add_new_place).performClick();
        assertEquals(Arrays.asList("empty 2", "error 3", "add 1"), clicks);
    }

    @Test
    public void loadDataStatePresenterShowsOnePanelAtATime() {
        // The layout is inflated without a parent, so the root stands alone and its own visibility
        // can be checked.
        View root = LayoutInflater.from(activity).inflate(R.layout.loading_data_state_layout, null);
        LoadDataStateViewPresenter states = new LoadDataStateViewPresenter(activity, root);
        states.setOnDataViewStateListener(listener);
        // Position 7 is what the click callbacks report, as the later "login 7" shows.
        states.setPos(7);
        // Panels and show calls are paired by index. Loading has a no-op show because it is the
        // only panel visible right after construction.
        View[] panels = {states.getmLoadingView(), states.getmErrorView(), states.getmEmptyView(),
                states.getmRequireLoginView(), states.getmEmptyAddNewPlaceView()};
        Runnable[] shows = {() -> { }, states::showErrorView, states::showEmptyView,
                states::showRequireLoginView, states::showAddNewPlaceView};

        // After each show, exactly the panel at the same index must be visible and the four others
        // not. For example, after showEmptyView (index 2), only the empty panel is visible.
        for (int shown = 0; shown < panels.length; shown++) {
            shows[shown].run();
            for (int i = 0; i < panels.length; i++) {
                assertEquals("panel " + i + " after show " + shown, i == shown, panels[i].getVisibility() == View.VISIBLE);
            }
        }
        states.getmRequireLoginView().performClick();
        assertEquals(Arrays.asList("login 7"), clicks);

        // hiddenErrorMessage hides the message; the full showErrorView must show it again,
        // together with the given icon resource.
        states.hiddenErrorMessage();
        states.showErrorView("Failed", "Try again later", android.R.drawable.ic_delete);
        assertEquals(View.VISIBLE, root.findViewById(R.id.txtErrorMessage).getVisibility());
        ImageView icon = states.getmErrorView().findViewById(R.id.icViewError);
        assertEquals(android.R.drawable.ic_delete, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // showContentView hides the panels (isHidden) but leaves the root visible; only
        // hiddenViewState hides the root itself.
        states.showContentView();
        assertTrue(states.isHidden());
        assertEquals(View.VISIBLE, root.getVisibility());
        states.hiddenViewState();
        assertEquals(View.GONE, root.getVisibility());
    }

    @Test
    public void checkAndShakeViewsShakesTheFirstEmptyField() {
        View root = LayoutInflater.from(activity).inflate(R.layout.loading_data_state_layout, null);
        LoadDataStateViewPresenter presenter = new LoadDataStateViewPresenter(activity, root);
        // Fields are checked in argument order: filled is passed over, firstEmpty is the first
        // empty field and shakes, and secondEmpty is left without an animation.
        TextView filled = new TextView(activity);
        filled.setText("name");
        TextView firstEmpty = new TextView(activity);
        TextView secondEmpty = new TextView(activity);

        // True means an empty field was found; with only the filled field, the result is false.
        assertTrue(presenter.checkAndShakeViews(filled, firstEmpty, secondEmpty));
        assertNull(filled.getAnimation());
        assertNotNull(firstEmpty.getAnimation());
        assertNull(secondEmpty.getAnimation());
        assertFalse(presenter.checkAndShakeViews(filled));
    }
}
