package com.bralerix.plugin.manager;

import app.ads.admob.AdListener2;

/**
 * Listener of the default exit-guide load; the loaded ad stays cached for showNativeExitGuide.
 */
class GuideAdListener extends AdListener2 {

    /**
     * The adapter argument is ignored; nothing is forwarded to it.
     */
    GuideAdListener(AdCallbackAdapter adapter) {
    }
}
