/*
 * Shows a two-column grid of themes fed by a list presenter and loads more as the user scrolls to
 * the end. initViews builds the adapter and grid, then attaches LoadMoreScrollListener, which
 * reads adapter, presenter and lastVisiblePosition. It then starts the presenter, which delivers
 * data through showItems, and onResume calls presenter.resume. Buffered analytics events are
 * flushed when the fragment is hidden and reset when it is destroyed.
 */
package themestore.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.themestore.widget.GridSpacingDecoration;

import java.util.List;

import app.analytics.EventBuffer;
import app.presenter.PresenterLifecycle;
import app.presenter.ThemeListView;
import app.splash.BaseFragment;
import app.theme.ThemeListPresenter;
import app.themestore.adapter.ThemeRecommendAdapter;

/**
 * Two-column theme grid. Its presenter is attached in the constructor through setPresenter, so
 * presenter is set before onResume or initViews run.
 */
public class ThemeStoreFragment extends BaseFragment implements ThemeListView {
    private RecyclerView recyclerView;
    private String from;
    ThemeRecommendAdapter adapter;
    int lastVisiblePosition; // store last visible position of recycler view
    /**
     * Kept in a field so onDestroyView can remove the same instance that initViews added.
     */
    private RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);
    PresenterLifecycle presenter;

    public ThemeStoreFragment() {
        // This presenter calls setPresenter on the fragment. Creating it here means presenter is
        // never null by the time the fragment reaches its lifecycle callbacks.
        new ThemeListPresenter(this);
    }

    public static ThemeStoreFragment create() {
        return new ThemeStoreFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without a from argument the field stays null, and that null is passed to the adapter's
        // source page.
        if (bundle != null && bundle.containsKey("from")) {
            from = bundle.getString("from");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBuffer.reset();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs initViews to have run, since recyclerView is only assigned there.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    public static ThemeStoreFragment newInstanceFrom(String from) {
        ThemeStoreFragment fragment = new ThemeStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView = findView(R.id.rv_content_themes);
        adapter = new ThemeRecommendAdapter();
        adapter.setSourcePage(from);
        recyclerView.setAdapter(adapter);
        // Two columns, matching the span passed to GridSpacingDecoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int itemMarginSpace = (int) getResources().getDimension(R.dimen.theme_store_item_margin);
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, itemMarginSpace));
        recyclerView.addOnScrollListener(scrollListener);
        // Called last, after the adapter exists, because data arrives through showItems, which
        // writes into the adapter.
        presenter.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_store;
    }

    @Override
    public void setPresenter(PresenterLifecycle presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showItems(List<Item> items) {
        // Requires initViews to have created the adapter first.
        adapter.addItems(items);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        /** 有隐藏的地方调用，添加埋点上报调用 */
        if (!isVisible)
            EventBuffer.flushEvents();
    }
}
