/*
 * Makes the header row of the theme grid (view type 0) span the whole row by returning the
 * manager's span count for it. Every other position takes one column.
 */
package app.themestore.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ThemeGridAdapter adapter;
    final GridLayoutManager manager;

    GridSpanSizeLookup(ThemeGridAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.getItemViewType(position) == 0) {
            return manager.getSpanCount();
        }

        return 1;
    }
}
