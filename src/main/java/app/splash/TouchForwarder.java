/*
 * Hands every touch on the view to the preview pager and returns the pager's result as whether the
 * touch was consumed.
 */
package app.splash;

import android.view.MotionEvent;
import android.view.View;

class TouchForwarder implements View.OnTouchListener {
    final ThemeStoreFragment fragment;

    TouchForwarder(ThemeStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.previewPager.dispatchTouchEvent(event);
    }
}
