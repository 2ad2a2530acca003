/*
 * Handles callbacks for the third, lowest-priority slot of an AdChainLoader; its ad is reported
 * only after both higher slots have failed.
 */
package app.ads.admob;

import app.ads.admob.AdChainLoader.AdSlot;

class TertiaryLoadListener implements AdmobAdManager.AdLoadCallback {
    final AdChainLoader owner;

    TertiaryLoadListener(AdChainLoader loader) {
        this.owner = loader;
    }

    /**
     * The ad is always stored in thirdResult, so a higher slot that is still pending can deliver
     * it from its onFailed. Example: third loads while first has failed and second is pending;
     * when second then fails, its listener reports thirdResult.
     */
    @Override
    public void onLoaded(Object ad) {
        owner.thirdResult = ad;
        if (owner.thirdSlot != null) {
            owner.thirdSlot.setState(AdSlot.STATE_SUCCESS);
        }

        if (owner.firstSlot != null) {
            if (owner.firstSlot.getState() == AdSlot.STATE_SUCCESS) {
                return;
            } else if (owner.firstSlot.getState() == AdSlot.STATE_FAILED) {
                if (owner.secondSlot.getState() == AdSlot.STATE_SUCCESS) {
                    return;
                } else if (owner.secondSlot.getState() == AdSlot.STATE_FAILED) {
                    String unitId = "";
                    if (owner.thirdSlot != null) {
                        unitId = owner.thirdSlot.getUnitId();
                    }
                    if (owner.listener != null) {
                        owner.listener.onLoaded(ad, unitId);
                    }
                } else if (owner.secondSlot.getState() == AdSlot.STATE_NONE) {
                    return;
                }
            } else if (owner.firstSlot.getState() == AdSlot.STATE_NONE) {

            }
        }
    }

    @Override
    public void onLoading() {

    }

    /**
     * When this is the last to finish and both higher slots have failed, it delivers the final
     * failure. A second slot's success was already delivered by the second or first slot's callback.
     */
    @Override
    public void onFailed(String reason) {
        if (owner.thirdSlot != null) {
            owner.thirdSlot.setState(AdSlot.STATE_FAILED);
        }

        // A first-slot success settles the chain; while the first is pending, its own onFailed
        // will later read this FAILED state.
        if (owner.firstSlot != null) {
            if (owner.firstSlot.getState() == AdSlot.STATE_SUCCESS) {
                return;
            } else if (owner.firstSlot.getState() == AdSlot.STATE_FAILED) {
                if (owner.secondSlot.getState() == AdSlot.STATE_SUCCESS) {
                    return;
                } else if (owner.secondSlot.getState() == AdSlot.STATE_FAILED) {
                    if (owner.listener != null) {
                        owner.listener.onFailed(reason);
                    }
                } else if (owner.secondSlot.getState() == AdSlot.STATE_NONE) {
                    // Second still pending: its onFailed will find the first and third slots
                    // failed and report the failure.
                    return;
                }
            } else if (owner.firstSlot.getState() == AdSlot.STATE_NONE) {

            }
        }
    }

    @Override
    public void onClosed() {

    }
}
