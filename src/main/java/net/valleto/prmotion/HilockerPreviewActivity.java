/*
 * Shows one promotion full screen: it reads the PromotionInfo from the intent, inflates and binds
 * a promotion view into the fullscreen container, and then wires the promotion button and a finger
 * animation. The animator runs until onDestroy cancels it.
 */
package net.valleto.prmotion;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.plugin.view.RippleTextView;

import app.locker.model.PromotionInfo;
import app.res.PromotionLockResources;
import app.res.ViewIds;
import net.valleto.lockerview.baseview.BasePromotionView;

/**
 * Full-screen preview of one promotion (extra EXTRA_INFO), with a tapping finger on the button that
 * opens or installs the promoted app.
 */
@TrackedActivity.PageName("hilocker_preview")
public class HilockerPreviewActivity extends TrackedActivity
{

	/**
	 * Package-private fields, so the listeners built with this activity can reach the button,
	 * finger and promotion.
	 */
	RippleTextView promotionButton;
	View fingerImage;
	PromotionInfo promotion;
	private ValueAnimator fingerAnimator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PromotionLockResources.activity_hilocker_preview);

		// The extra must hold the PromotionInfo as a Serializable under "EXTRA_INFO".
		promotion = (PromotionInfo)getIntent().getSerializableExtra("EXTRA_INFO");
		BasePromotionView preview = (BasePromotionView)BasePromotionView.inflatePromotion(this, promotion);
		preview.bind(promotion);
		((ViewGroup)findViewById(ViewIds.fullscreen_content)).addView(preview,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		promotionButton = findViewById(ViewIds.btn_promotion);
		promotionButton.setOnClickListener(new HilockerDetailClickListener(this));
		fingerImage = findViewById(ViewIds.finger);

		// The finger taps up and down; each repeat plays the button's ripple under it.
		fingerAnimator = ObjectAnimator.ofFloat(fingerImage, View.TRANSLATION_Y, 0, -10);
		// With the default RESTART mode, each one-second cycle moves the finger 10 px upward and
		// then snaps back to 0.
		fingerAnimator.setDuration(1000);
		fingerAnimator.setRepeatCount(ValueAnimator.INFINITE);
		fingerAnimator.addListener(new HilockerAnimatorListener(this));
		fingerAnimator.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An INFINITE animator never ends by itself, so it has to be cancelled here or it keeps
		// animating the destroyed view.
		fingerAnimator.cancel();
	}
}
