package app.themestore.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The type Theme tab pager adapter.
 */
public class ThemeTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * titles stays null with the two-argument constructor; the default title is used then.
     */
    private List<Fragment> fragments;
    private List<String> titles;


    /**
     * Instantiates a new Theme tab pager adapter.
     *
     * @param fm        the fm
     * @param fragments the fragments
     */
    public ThemeTabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond the titles list fall back to the default title.
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    /**
     * Instantiates a new Theme tab pager adapter.
     *
     * @param fm        the fm
     * @param fragments the fragments
     * @param titles    the titles
     */
    public ThemeTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
