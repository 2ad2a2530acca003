/*
 * Shows promotions in a two-page ViewPager. Page 0 is a grid of app promotions from the
 * LOCKER_APP_URLS and LOCKER_APP_PKG_NAMES extras, and page 1 is a grid of images from
 * HILOCKER_IMG_URLS, each paired with com.hilocker. onCreate copies the extras into the four list
 * fields, builds both pages, posts IndicatorUpdater and wires the buttons. The first layout pass
 * changes the background and starts the looping finger animation. Pull-to-refresh posts a
 * PromotionRefreshTask that rebuilds the current page from the same lists, and a tile tap opens
 * HilockerPreviewActivity with that item.
 */
package net.valleto.prmotion;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.locker.common.ColorIds;
import app.res.PromotionLockResources;
import app.res.ViewIds;
import app.locker.common.util.StatusBarUtils;
import app.locker.model.PromotionInfo;
import app.locker.promotion.PromotionWallpapers;
import app.common.analytics.Analytics;
import com.bralerix.plugin.view.RippleTextView;

/**
 * 广告推荐页面(广告展示)
 */
@TrackedActivity.PageName("lock_promotion")
public class LockerPromotionActivity extends TrackedActivity implements PromotionClickListener, ViewTreeObserver.OnGlobalLayoutListener, 
		SwipeRefreshLayout.OnRefreshListener
{

	private View rootView;
	ViewPager viewPager;
	LinearLayout indicatorContainer;
	/**
	 * Set by onGlobalLayout so that the background change and the finger animation happen once.
	 */
	private boolean layoutDone = false;
	RippleTextView promotionButton;
	ImageView fingerImage;
	/**
	 * Held so onDestroy can cancel the endlessly repeating finger animation.
	 */
	private ValueAnimator fingerAnimator;
	/**
	 * These are two pairs of parallel lists, where URL i matches package i. onCreate fills them
	 * once, and PromotionRefreshTask reads them again when a page is refreshed.
	 */
	List<String> imageUrls = new ArrayList<String>();
	List<String> imagePkgNames = new ArrayList<String>();
	List<String> appUrls = new ArrayList<String>();
	List<String> appPkgNames = new ArrayList<String>();
	private Handler handler = new Handler();
	PromotionPagerAdapter pagerAdapter;
	/**
	 * Defaults to 0 when INITIAL_PAGE_IDX is absent; an index outside the pager's pages leaves the
	 * pager on page 0.
	 */
	int initialPage = 0;
	private DisplayMetrics metrics;
	SwipeRefreshLayout refreshLayout;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

		//布局去掉statusBar区域（全屏）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (!StatusBarUtils.hasStatusBar(LockerPromotionActivity.this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
		// Kept in rootView so onGlobalLayout can change its background and detach the listener.
		rootView = LayoutInflater.from(this.getApplicationContext()).inflate(PromotionLockResources.activity_promotion_lock, null);
		setContentView(rootView);

		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		viewPager = findViewById(ViewIds.recycler_view_view_pager);
		indicatorContainer = findViewById(ViewIds.view_pager_indicator_container);
		List<String> hiLockerImages = getIntent().getStringArrayListExtra("HILOCKER_IMG_URLS");
		List<String> urls = getIntent().getStringArrayListExtra("LOCKER_APP_URLS");
		List<String> pkgNames = getIntent().getStringArrayListExtra("LOCKER_APP_PKG_NAMES");
		int urlCount = urls != null ? urls.size() : 0;
		int pkgCount = pkgNames != null ? pkgNames.size() : 0;
		initialPage = getIntent().getIntExtra("INITIAL_PAGE_IDX", initialPage);

		/**apk推荐数据**/
		if(urlCount > 0 && urlCount == pkgCount) {
			// App data is used only when there is at least one URL and both lists have the same
			// size. Otherwise both lists stay empty and page 0 is built from empty input.
			appUrls.addAll(urls);
			appPkgNames.addAll(pkgNames);
		}
		/**图片推荐数据**/
		if(hiLockerImages != null && hiLockerImages.size() > 0) {
			imageUrls.addAll(hiLockerImages);
			// Each image URL is paired with the com.hilocker package, which keeps the two lists
			// equal in size.
			imagePkgNames.clear();
			for(int i = 0; i < imageUrls.size(); i++) {
				imagePkgNames.add("com.hilocker");
			}
		}

		List<RecyclerView> pages = new ArrayList<RecyclerView>();

		// Builds exactly two pages: index 0 shows app promotions and index 1 shows images, the
		// same mapping PromotionRefreshTask uses.
		for (int i = 0; i < 2; i++) {
			RecyclerView rv = new RecyclerView(this);
			refreshLayout = findViewById(ViewIds.swipe_refresh_layout);
			refreshLayout.setOnRefreshListener(this);
			// 设置顶部旋转圆圈颜色
			refreshLayout.setColorSchemeColors(this.getResources().getColor(ColorIds.hilock_promotion_btn));
			// Six spans per row. PromotionSpanSizeLookup gives items 0-2 two spans each, three per
			// row, and later items three spans each, two per row.
			GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 6);
			gridLayoutManager.setSpanSizeLookup(new PromotionSpanSizeLookup(this));
			rv.setLayoutManager(gridLayoutManager);
			if(i == 0) {
				rv.setAdapter(new PromotionAdapter(PromotionWallpapers.pickPromotions(appUrls, appPkgNames), this));
			}else {
				rv.setAdapter(new PromotionAdapter(PromotionWallpapers.pickPromotions(imageUrls, imagePkgNames), this));
			}
			pages.add(rv);
		}
		pagerAdapter = new PromotionPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new PromotionPageChangeListener(this));
		// Posted before setCurrentItem but run after onCreate, so the indicators built then
		// highlight the page chosen below.
		scheduleIndicatorSetup();
		// With two pages, INITIAL_PAGE_IDX 1 opens the image page, while -1 or 5 is ignored.
		if(initialPage >= 0 && initialPage < pagerAdapter.getCount()) {
			viewPager.setCurrentItem(initialPage);
		}

		promotionButton = findViewById(ViewIds.btn_promotion);
		fingerImage = findViewById(ViewIds.finger);
		metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		setupPromotionButton();
		
		findViewById(ViewIds.btn_back).setOnClickListener(new FinishClickListener(this));

		View settings = findViewById(ViewIds.btn_setting);

		settings.setVisibility(View.VISIBLE);
		settings.setOnClickListener(new SettingsClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(fingerAnimator != null)
			fingerAnimator.cancel();
	}

	@Override
	public void onGlobalLayout() {
		// Waits for the first layout because showFinger reads the button's measured height.
		if(!layoutDone) {
			rootView.setBackgroundResource(ColorIds.colorPrimary);
			showFinger();
			layoutDone = true;
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if(pagerAdapter != null) {
			highlightIndicator(viewPager.getCurrentItem());
		}
	}


	/**
	 * 进入延迟监听，进行indicator的初始化
	 * */
	private void scheduleIndicatorSetup() {
		handler.post(new IndicatorUpdater(this));
	}

	public void showFinger() {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)promotionButton.getLayoutParams();
		RelativeLayout.LayoutParams fingerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Example: a 1080-pixel-wide screen with a 120-pixel-high button and a topMargin of 40
		// puts the finger at left 810 (1080 * 3 / 4) and top 100 (120 / 2 + 40).
		fingerParams.setMargins(metrics.widthPixels * 3 / 4, promotionButton.getHeight() / 2 + params.topMargin, 0, 0);
		fingerImage.setLayoutParams(fingerParams);
		fingerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		fingerImage.setVisibility(View.VISIBLE);
		// Moves the finger 10 pixels up and to the left over one second, restarting each cycle.
		fingerAnimator = createBounceAnimator(fingerImage, 10, 1000);
		fingerAnimator.addListener(new FingerAnimatorListener(this));
		fingerAnimator.start();
	}

	public void setupPromotionButton() {
		if(promotionButton != null)
			promotionButton.setOnClickListener(new HilockerButtonClickListener(this));
	}

	void highlightIndicator(int curIndex) {
		// -1 marks a missing container. Indexes outside the indicators built so far are ignored,
		// so a call before IndicatorUpdater runs changes nothing.
		int childCount = indicatorContainer != null ? indicatorContainer.getChildCount() : -1;
		if(curIndex >= 0 && childCount != -1 && curIndex < childCount) {
			for(int i = 0; i < childCount; i++) {
				View indicator = indicatorContainer.getChildAt(i);
				if(indicator != null) {
					// The pressed state marks the selected dot: only curIndex is pressed, and
					// every other indicator is cleared.
					indicator.setPressed(curIndex == i);
				}
			}
		}
	}

	@Override
	public void onItemClick(PromotionInfo item) {
		Intent detailActivityIntent = new Intent(this, HilockerPreviewActivity.class);
		detailActivityIntent.putExtra("EXTRA_INFO", item);

		startActivity(detailActivityIntent);
		Analytics.logEvent(this.getApplicationContext(), "promotion_hilocker_item_click");
	}
	
	public ValueAnimator createBounceAnimator(View target, int dy, int duration) {
		// Both translations run from 0 to -dy, giving a diagonal move up and left by dy pixels.
		// With RESTART, the view jumps back to 0 at each repeat until the animator is cancelled.
		ValueAnimator bounceAnim = ObjectAnimator.ofPropertyValuesHolder(target,
				PropertyValuesHolder.ofFloat(View.TRANSLATION_X, new float[] {0, -dy}),
				PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, new float[] {0, -dy}));
		
		bounceAnim.setDuration(duration);
		bounceAnim.setRepeatCount(ValueAnimator.INFINITE);
		bounceAnim.setRepeatMode(ValueAnimator.RESTART);
		
		return bounceAnim;
	}

	@Override
	public void onRefresh() {
		RecyclerView refreshingRV = null;
		int curIndex = 0;
		if(pagerAdapter != null) {
			curIndex = viewPager.getCurrentItem();
			// getPageAt returns null for an index with no page, and in that case no refresh task
			// is posted.
			refreshingRV = pagerAdapter.getPageAt(curIndex);
		} else {
			refreshLayout.setRefreshing(false);
		}

		if(refreshingRV != null) {
			refreshLayout.post(new PromotionRefreshTask(this, curIndex, refreshingRV));
		}
	}

	/**
	 * Serves a fixed list of prebuilt RecyclerViews copied at construction. The same view object
	 * is added on instantiate and removed on destroy, so a page keeps its adapter between visits,
	 * and isViewFromObject matches by identity.
	 */
	class PromotionPagerAdapter extends PagerAdapter {

		private List<RecyclerView> pages = new ArrayList<RecyclerView>();

		PromotionPagerAdapter(List<RecyclerView> pages) {
			this.pages.addAll(pages);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		RecyclerView getPageAt(int idx) {
			return idx >= 0 && idx < getCount() ? pages.get(idx) : null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			RecyclerView rv = pages.get(position);
			container.addView(rv);
			return rv;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view ==  object;
		}
	}
}
