/*
 * Handles callbacks for the first, highest-priority slot of an AdChainLoader. Its success is
 * always reported; its failure hands delivery to a lower slot that has already finished.
 */
package app.ads.admob;

import app.ads.admob.AdChainLoader.AdSlot;

class PrimaryLoadListener implements AdmobAdManager.AdLoadCallback {
    final AdChainLoader owner;

    PrimaryLoadListener(AdChainLoader loader) {
        this.owner = loader;
    }

    /**
     * Reports at once whatever the other slots' states are, since no slot outranks the first.
     */
    @Override
    public void onLoaded(Object ad) {
        owner.firstResult = ad;
        if (owner.firstSlot != null) {
            owner.firstSlot.setState(AdSlot.STATE_SUCCESS);
        }
        String unitId = "";
        if (owner.firstSlot != null) {
            unitId = owner.firstSlot.getUnitId();
        }
        if (this.owner.listener != null) {
            this.owner.listener.onLoaded(ad, unitId);
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onClosed() {

    }

    /**
     * If the second slot already succeeded, its stored result is delivered now, because the second
     * slot's callback held it back while this one was pending. With the second failed, the third
     * slot decides: its stored result, the final failure, or nothing yet if it is still pending
     * and will report from its own callback. A pending second slot is likewise left to report from
     * its own callback.
     */
    @Override
    public void onFailed(String reason) {
        if (owner.firstSlot != null) {
            owner.firstSlot.setState(AdSlot.STATE_FAILED);
        }

        if (owner.secondSlot != null) {
            if (owner.secondSlot.getState() == AdSlot.STATE_SUCCESS) {
                String unitId = "";
                if (owner.secondSlot != null) {
                    unitId = owner.secondSlot.getUnitId();
                }
                if (owner.listener != null) {
                    owner.listener.onLoaded(owner.secondResult, unitId);
                }
            } else if (owner.secondSlot.getState() == AdSlot.STATE_FAILED) {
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
                }
            } else if (owner.secondSlot.getState() == AdSlot.STATE_NONE) {

            }
        }
    }
}
