/*
 * Logs a back close when the back key is released on the rate dialog, and returns false so the
 * dialog still handles the key itself, normally by cancelling.
 */
package app.ui.rate;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RateKeyListener implements DialogInterface.OnKeyListener {
    final RateDialog presenter;

    RateKeyListener(RateDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.reportBackClose();
        }
        return false;
    }
}
