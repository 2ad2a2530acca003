/*
 * Click handler for the guide layout. While the controller's step is 2, a tap hides the whole
 * layout and stops the finger animation; at any other step the tap is ignored.
 */
package app.guide;

import android.view.View;
import android.widget.FrameLayout;

class GuideClickListener implements View.OnClickListener {

    final GuideController controller;
    final FrameLayout layout;
    final GuideAnimator guide;

    GuideClickListener(GuideController controller, FrameLayout layout, GuideAnimator guide) {
        this.controller = controller;
        this.layout = layout;
        this.guide = guide;
    }

    @Override
    public void onClick(View view) {
        if (controller.step == 2) {
            controller.hideView(layout);
            guide.stopAnimation();
        }
    }
}
