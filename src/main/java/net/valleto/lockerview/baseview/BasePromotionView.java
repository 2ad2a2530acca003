/*
 * Displays a promotional page: a screen-sized wallpaper behind three DigitalClock views and a
 * clock block. inflatePromotion inflates the page from PromotionInfo.layoutRes, child views are
 * looked up once inflation finishes, and bind applies the promotion's fonts and wallpaper. Each
 * layout centers the wallpaper at screen size; the first layout also scales text sizes and margins
 * by the ratio of view size to screen size.
 */
package net.valleto.lockerview.baseview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.locker.model.PromotionInfo;
import app.locker.promotion.PromotionWallpapers;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.util.DisplayUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import net.valleto.lockerview.widget.DigitalClock;

public class BasePromotionView extends RelativeLayout {

	private View clockBlock;

	private DigitalClock weekClock;
	private DigitalClock dateClock;
	private DigitalClock timeClock;

	private ImageView background;

	private boolean bound;
	private boolean laidOut;

	private PromotionInfo promotion;


	public BasePromotionView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// All ids except the two bound lines must exist in the layout, since onLayout, bind and
		// scaleViews use these fields without null checks.
		clockBlock = findViewById(ViewIds.clock_block);
		weekClock   = findViewById(ViewIds.clock_week);
		dateClock   = findViewById(ViewIds.clock_date);
		timeClock   = findViewById(ViewIds.clock_time);
		background = findViewById(ViewIds.background);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		final int wallpaperWidth = DisplayUtils.getScreenWidth(getContext());
		final int wallpaperHeight = DisplayUtils.getScreenHeight(getContext());

		final int viewWidth = r - l;
		final int viewHeight = b - t;

		// The background always gets exactly the screen size, centered on this view: a 1080x1920
		// screen in a 540x960 view places it at -270,-480, cropping it evenly.
		background.layout(
				(viewWidth - wallpaperWidth)/2,
				(viewHeight - wallpaperHeight)/2,
				(viewWidth - wallpaperWidth)/2 + wallpaperWidth,
				(viewHeight - wallpaperHeight)/2 + wallpaperHeight);
		// Scaling multiplies the current text sizes and margins, so repeating it would compound;
		// laidOut limits it to the first layout pass.
		if (laidOut)
			return;
		scaleViews(viewWidth, viewHeight, wallpaperWidth, wallpaperHeight);
		laidOut = true;
	}

	public BasePromotionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BasePromotionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BasePromotionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}


	/**
	 * @param info promotion info
	 * @return the inflated view, or null if info is null
	 * */
	public static View inflatePromotion(Context context, PromotionInfo info) {
		if (info != null) {
			LayoutInflater inflater=(LayoutInflater)context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);

			// With no parent passed, the root element's layout_ attributes are not applied to the
			// returned view.
			return inflater.inflate(info.layoutRes, null, false);
		}
		return null;
	}

	public void bind(PromotionInfo info) {

		// A null info returns before anything changes, keeping any previously bound fonts and
		// wallpaper.
		if (info == null)
			return;

		bound = true;
		promotion = info;
		loadTypeface(getContext(),weekClock,promotion.weekTypeface);
		loadTypeface(getContext(),dateClock,promotion.dateTypeface);
		loadTypeface(getContext(),timeClock,promotion.timeTypeface);
		// type holds an enum ordinal, so reordering PromotionType constants changes which
		// promotions use the packaged wallpaperRes instead of loading wallpaperUrl.
		if (promotion.type == PromotionWallpapers.PromotionType.PROMOTION_HILOCKER.ordinal()){
			background.setImageResource(promotion.wallpaperRes);
		} else {
			// Glide shows the locker drawable while loading and after a failed load, and caches
			// the downloaded source on disk.
			Glide.with(getContext())
					.load(promotion.wallpaperUrl)
					.placeholder(DrawableIds.locker)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.error(DrawableIds.locker)
					.into(background);
		}
	}

	public static void loadTypeface(Context context, TextView textView, String path) {
		// A missing context, view or path returns silently; a bad asset path throws inside
		// createFromAsset and is printed, leaving the current typeface.
		if (context == null || textView == null || TextUtils.isEmpty(path)) {
			return;
		}
		try {
			Typeface tf = Typeface.createFromAsset(context.getAssets(),path);
			if(tf != null) {
				textView.setTypeface(tf);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void scaleViews(int viewWidth, int viewHeight, int wallpaperWidth, int wallpaperHeight) {
		//scaleText
		final float weekTextSize = weekClock.getTextSize();
		final float dateTextSize = dateClock.getTextSize();
		final float timeTextSize = timeClock.getTextSize();

		// Text uses only the width ratio: a 540 px view on a 1080 px screen gives 0.5, turning 40
		// px text into 20 px.
		final float scale = (float)viewWidth/(float)wallpaperWidth;

		weekClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, weekTextSize * scale);
		dateClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateTextSize * scale);
		timeClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize * scale);

		//scale margins
		scaleMargins(viewWidth, viewHeight, wallpaperWidth, wallpaperHeight, (MarginLayoutParams) weekClock.getLayoutParams());
		scaleMargins(viewWidth, viewHeight, wallpaperWidth, wallpaperHeight, (MarginLayoutParams) dateClock.getLayoutParams());
		scaleMargins(viewWidth, viewHeight, wallpaperWidth, wallpaperHeight, (MarginLayoutParams) timeClock.getLayoutParams());
		scaleMargins(viewWidth, viewHeight, wallpaperWidth, wallpaperHeight, (MarginLayoutParams) clockBlock.getLayoutParams());
		View topLineBound = findViewById(ViewIds.clock_bound_top_line);
		View bottomLineBound = findViewById(ViewIds.clock_bound_bottom_line);

		// The two bound lines are optional in the layout and are scaled only when present.
		if (topLineBound != null) {
			scaleMargins(viewWidth, viewHeight, wallpaperWidth, wallpaperHeight, (MarginLayoutParams) topLineBound.getLayoutParams());
		}
		if (bottomLineBound != null) {
			scaleMargins(viewWidth, viewHeight, wallpaperWidth, wallpaperHeight, (MarginLayoutParams) bottomLineBound.getLayoutParams());
		}
	}

	public void scaleMargins(int viewWidth, int viewHeight, int wallpaperWidth, int wallpaperHeight, MarginLayoutParams params) {
		final float xScale = (float)viewWidth/(float)wallpaperWidth;
		final float yScale = (float)viewHeight/(float)wallpaperHeight;

		// Vertical margins follow the height ratio and horizontal ones the width ratio; the int
		// cast truncates, so a 25 px margin at 0.5 becomes 12.
		params.topMargin = (int)(params.topMargin * yScale);
		params.bottomMargin = (int)(params.bottomMargin* yScale);

		params.leftMargin = (int)(params.leftMargin * xScale);
		params.rightMargin = (int)(params.rightMargin * xScale);
	}
}
