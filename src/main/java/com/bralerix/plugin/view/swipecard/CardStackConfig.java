package com.bralerix.plugin.view.swipecard;

/**
 * Stack shape of OverLayCardLayoutManager: cards shown, scale step and vertical offset step (px).
 */
class CardStackConfig {
    /**
     * At most four cards of the stack are laid out at once.
     */
    static final int MAX_SHOW_COUNT = 4;
    /**
     * Scale difference between neighbouring cards, as a fraction of full size.
     */
    static final float SCALE_GAP = 0.05f;
    static final int TRANS_Y_GAP = 40;
}
