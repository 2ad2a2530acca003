/*
 * Shows a three-column grid of recommended themes, fetched once per fragment and filtered against
 * installed packages. A fetch starts either from initViews for content types 3 and 4 or from
 * setUserVisibleHint when the page becomes visible. The loading flag keeps at most one request in
 * flight. RecommendCallback sets loaded on success, appends the results to the adapter and clears
 * loading when done.
 */
package themestore.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.request.model.Recommend;
import com.bralerix.plugin.request.model.RecommendList;
import com.bralerix.plugin.request.model.ResultData;
import com.bralerix.plugin.themestore.widget.GridSpacingDecoration;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.splash.BaseFragment;
import app.theme.list.ThemeRepository;
import app.themestore.adapter.LauncherThemeAdapter;

public class RecommendFragment extends BaseFragment{
    private RecyclerView recyclerView;
    LauncherThemeAdapter adapter;
    /**
     * Becomes true on the first response received while attached and is never cleared here, so the
     * visibility hint stops fetching after that.
     */
    AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Claimed with compareAndSet before each request and released in RecommendCallback.onFinish.
     */
    AtomicBoolean loading = new AtomicBoolean(false);

    private void fetchRecommendations() {
        ThemeRepository.INSTANCE.getRecommendList(new RecommendCallback(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (!isVisible || loaded.get()) return;
        // compareAndSet lets only one of several visibility changes start a request while another
        // request is pending.
        if (loading.compareAndSet(false, true))
            fetchRecommendations();
    }

    public static RecommendFragment newInstance(int contentType) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putInt("content_type", contentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Assumes the arguments set by newInstance; a fragment built without them throws here.
        int contentType = getArguments().getInt("content_type");
        recyclerView = findView(R.id.rv_content_themes);
        adapter = new LauncherThemeAdapter(contentType);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        int itemMarginSpace = (int) getResources().getDimension(R.dimen.theme_store_item_margin);
        // Span 3 matches the layout manager's column count.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, itemMarginSpace));
        // Only content types 3 and 4 fetch as soon as the view is built, unless the visible hint
        // already started one. Every other type waits for setUserVisibleHint.
        if ((contentType == 3 || contentType == 4) && loading.compareAndSet(false, true)) {
            fetchRecommendations();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_store;
    }


    /**
     * Drops recommendations whose package is already installed. This mutates the response list in
     * place and returns that same list.
     */
    List<Recommend> filterInstalled(ResultData<RecommendList> resultData) {
        List<String> pkgs = ThemeRepository.INSTANCE.getInstalledPackages();
        List<Recommend> recommendList = resultData.getData().getResource_list();
        // Removing through the iterator avoids ConcurrentModificationException. Example: installed
        // [a, b] and list [a, c] leave [c].
        Iterator<Recommend> iterator = recommendList.iterator();
        while (iterator.hasNext()) {
            Recommend recommend = iterator.next();
            if (pkgs.contains(recommend.getPkg_name()))
                iterator.remove();
        }
        return recommendList;
    }
}
