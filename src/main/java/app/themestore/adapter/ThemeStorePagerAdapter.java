package app.themestore.adapter;

import a.j.a.h;
import a.j.a.o;
import a.j.a.z;

import themestore.ui.RecommendFragment;
import themestore.ui.ThemeStoreFragment;

/**
 * The type Theme store pager adapter.
 */
public class ThemeStorePagerAdapter extends z {
    /**
     * Both fragments are created once with the adapter and reused for every page request.
     */
    private h[] fragments = new h[]{
            ThemeStoreFragment.create(),
            RecommendFragment.newInstance(2)
    };


    /**
     * Instantiates a new Theme store pager adapter.
     *
     * @param fm the fm
     */
    public ThemeStorePagerAdapter(o fm) {
        super(fm);
    }

    @Override
    public int a() {
        return fragments.length;
    }

    /**
     * i is 0 or 1, within the fragments array.
     */
    @Override
    public h c(int i) {
        return fragments[i];
    }
}
