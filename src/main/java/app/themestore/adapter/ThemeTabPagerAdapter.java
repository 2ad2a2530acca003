package app.themestore.adapter;

import a.j.a.h;
import a.j.a.o;
import a.j.a.z;

import java.util.List;

/**
 * The type Theme tab pager adapter.
 */
public class ThemeTabPagerAdapter extends z {
    /**
     * titles stays null with the two-argument constructor; the default title is used then.
     */
    private List<h> fragments;
    private List<String> titles;


    /**
     * Instantiates a new Theme tab pager adapter.
     *
     * @param fm        the fm
     * @param fragments the fragments
     */
    public ThemeTabPagerAdapter(o fm, List<h> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public h c(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence a(int position) {
        // Positions beyond the titles list fall back to the default title.
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return super.a(position);
    }

    /**
     * Instantiates a new Theme tab pager adapter.
     *
     * @param fm        the fm
     * @param fragments the fragments
     * @param titles    the titles
     */
    public ThemeTabPagerAdapter(o fm, List<h> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
