/*
 * Callback a PromotionAdapter calls with the tapped PromotionInfo.
 */
package net.valleto.prmotion;

import app.locker.model.PromotionInfo;

public interface PromotionClickListener {
    public void onItemClick(PromotionInfo item);
}
