/*
 * Routes clicks on the guide dialog's three buttons to the dialog's callback as confirm, no-thanks
 * or close, doing nothing when no callback is set.
 */
package app.keyboard.guide;

import android.view.View;

import com.ikeyboard.theme.comic.hero.medal.R;

class GuideClickListener implements View.OnClickListener {
    final GuideDialog guide;

    GuideClickListener(GuideDialog guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        // The same listener instance is attached to all three views in GuideDialog.createDialog,
        // so it tells them apart by view id; other ids fall to default and are ignored.
        switch (v.getId()) {
            case R.id.btn_ok:
                if (guide.callback != null) {
                    guide.callback.onConfirm();
                }
                break;
            case R.id.btn_not:
                if (guide.callback != null) {
                    guide.callback.onNoThanks();
                }
                break;
            case R.id.ic_delete:
                if (guide.callback != null) {
                    guide.callback.onClose();
                }
                break;
            default:
                break;
        }
    }
}
