/*
 * Handles callbacks for the second slot of an AdChainLoader and delivers its ad only once the
 * first slot has failed.
 */
package app.ads.admob;

import app.ads.admob.AdChainLoader.AdSlot;

class SecondaryLoadListener implements AdmobAdManager.AdLoadCallback {
    final AdChainLoader owner;

    SecondaryLoadListener(AdChainLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onLoading() {

    }

    /**
     * If the first slot succeeded, this ad is dropped. If the first is pending, the ad waits in
     * secondResult for the first slot's onFailed. Example: second loads, first then fails, and the
     * first listener reports secondResult.
     */
    @Override
    public void onLoaded(Object ad) {
        owner.secondResult = ad;
        if (owner.secondSlot != null) {
            owner.secondSlot.setState(AdSlot.STATE_SUCCESS);
        }

        if (owner.firstSlot != null) {
            if (owner.firstSlot.getState() == AdSlot.STATE_SUCCESS) {
                return;
            } else if (owner.firstSlot.getState() == AdSlot.STATE_FAILED) {
                String unitId = "";
                if (owner.secondSlot != null) {
                    unitId = owner.secondSlot.getUnitId();
                }
                if (owner.listener != null) {
                    owner.listener.onLoaded(ad, unitId);
                }
            } else if (owner.firstSlot.getState() == AdSlot.STATE_NONE) {

            }
        }
    }

    @Override
    public void onClosed() {

    }

    /**
     * With the first slot failed, the third slot's state decides between its stored ad and the
     * final failure; a still-pending third slot reports from its own callback later. If the first
     * is still pending, its own onFailed moves on to the third slot.
     */
    @Override
    public void onFailed(String reason) {
        if (owner.secondSlot != null) {
            owner.secondSlot.setState(AdSlot.STATE_FAILED);
        }

        if (owner.firstSlot != null) {
            if (owner.firstSlot.getState() == AdSlot.STATE_SUCCESS) {
                return;
            } else if (owner.firstSlot.getState() == AdSlot.STATE_FAILED) {
                if (owner.thirdSlot.getState() == AdSlot.STATE_SUCCESS) {
                    String unitId = "";
                    if (owner.thirdSlot != null) {
                        unitId = owner.thirdSlot.getUnitId();
                    }
                    if (owner.listener != null) {
                        owner.listener.onLoaded(owner.thirdResult, unitId);
                    }
                } else if (owner.thirdSlot.getState() == AdSlot.STATE_FAILED) {
                    if (owner.listener != null) {
                        owner.listener.onFailed(reason);
                    }
                } else if (owner.thirdSlot.getState() == AdSlot.STATE_NONE) {
                    return;
                }
            } else if (owner.firstSlot.getState() == AdSlot.STATE_NONE) {

            }
        }
    }
}
