package themestore.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ThemeStoreFragment fragment;

    LoadMoreScrollListener(ThemeStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        // manager.findLastVisibleItemPosition() is stored as an index, so adding one gives a count that can be compared with
        // the adapter's item count.
        fragment.lastVisiblePosition = manager.findLastVisibleItemPosition();
        if (fragment.adapter != null && fragment.presenter != null) {
            int visibleItemCount = fragment.lastVisiblePosition + 1; // item 数量，原数为索引
            // Loads more only once scrolling has stopped with the final item in view. A list that
            // is still moving, or stops short of the end, does not page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount == fragment.adapter.getItemCount()) {
                fragment.presenter.loadMore();
            }
        }
    }
}
