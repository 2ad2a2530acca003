package app.themestore.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import themestore.ui.RecommendFragment;
import themestore.ui.ThemeStoreFragment;

/**
 * The type Theme store pager adapter.
 */
public class ThemeStorePagerAdapter extends FragmentPagerAdapter {
    /**
     * Both fragments are created once with the adapter and reused for every page request.
     */
    private Fragment[] fragments = new Fragment[]{
            ThemeStoreFragment.create(),
            RecommendFragment.newInstance(2)
    };


    /**
     * Instantiates a new Theme store pager adapter.
     *
     * @param fm the fm
     */
    public ThemeStorePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    /**
     * i is 0 or 1, within the fragments array.
     */
    @Override
    public Fragment getItem(int i) {
        return fragments[i];
    }
}
