package app.splash;

import android.view.View;

/**
 * Closes the install dialog, passing "close" as the reason.
 */
class CardCloseClickListener implements View.OnClickListener {
    final ThemeStoreFragment outer;

    CardCloseClickListener(ThemeStoreFragment ref) {
        this.outer = ref;
    }

    @Override
    public void onClick(View v) {
        outer.dismissInstallDialog("close");
    }
}
