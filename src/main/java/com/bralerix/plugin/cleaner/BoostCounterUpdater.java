package com.bralerix.plugin.cleaner;

import android.animation.ValueAnimator;

/**
 * Updates the counter text on each frame; the animator must produce Integer values, or the cast
 * throws.
 */
class BoostCounterUpdater implements ValueAnimator.AnimatorUpdateListener {
    final BoostResultActivity activity;

    BoostCounterUpdater(BoostResultActivity activity) {
        this.activity = activity;
    }

    /**
     * <p>Notifies the occurrence of another frame of the animation.</p>
     *
     * @param valueAnimator The animation which was repeated.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is a byte count. For example, 5,242,880 gives the amount "5.00" and
        // the unit "MB".
        FormattedSize boostSize = FormattedSize.splitSize((Integer) valueAnimator.getAnimatedValue());
        activity.boostingNumText.setText(boostSize.amount);
        activity.boostingUnitText.setText(boostSize.unit);
    }
}
