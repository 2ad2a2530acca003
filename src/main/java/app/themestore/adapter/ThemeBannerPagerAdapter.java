/*
 * Backs a ViewPager of theme banners. Each page inflates a banner layout, loads the item's image
 * into it, and attaches a BannerClickListener that reads the items list and the fragment listener
 * directly from this adapter. The items list may be null, in which case the count is zero.
 * setItems ignores null; otherwise it replaces the list and refreshes the pager.
 */
package app.themestore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.plugin.ImageLoader;
import app.splash.ThemeStoreFragment;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.request.model.Item;

import java.util.List;

/**
 * The type Theme banner pager adapter.
 */
public class ThemeBannerPagerAdapter extends PagerAdapter {
    /**
     * The Items.
     */
    List<Item> items;

    /**
     * The Listener.
     */
    ThemeStoreFragment listener;

    /**
     * Instantiates a new Theme banner pager adapter.
     *
     * @param items    the items
     * @param listener the listener
     */
    public ThemeBannerPagerAdapter(List<Item> items, ThemeStoreFragment listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Get item item.
     *
     * @param position the position
     * @return the item
     */
    public Item getItem(int position) {
        // Returns null instead of throwing outside 0 to count minus 1. For example, with 3 items,
        // positions 0 to 2 resolve while 3 or -1 give null.
        if (position >= 0 && position <= getCount() - 1) {
            return items.get(position);
        }
        return null;
    }


    /**
     * Sets items.
     *
     * @param items the items
     */
    public void setItems(List<Item> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_banner_keyboard_theme, container, false);

        Item item = items.get(position);
        ImageView preview = itemView.findViewById(R.id.theme_item_preview);
        // Clears the preview before the image loader fills it.
        preview.setImageResource(R.drawable.transparent);
        ImageLoader.loadInto(itemView.getContext(), item.image, preview);

        // The listener keeps only the position and looks the item up again on click.
        itemView.setOnClickListener(new BannerClickListener(this, position));
        // The page is added to the container here, and the view itself is returned as the key.
        // destroyItem removes that same view, and isViewFromObject matches the two by identity.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
