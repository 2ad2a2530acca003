/*
 * Builds and shows the guide dialog from a layout, wiring its three buttons to GuideClickListener
 * and reporting events through the Callback interface that GuideController implements. Each show
 * discards the previous Dialog and inflates a new one, and dismiss only has an effect after show
 * has created one. Cancellation is logged by GuideCancelListener, while dismissal goes to the
 * listener the caller supplies.
 */
package app.keyboard.guide;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.base.util.ImageUtils;

import com.ikeyboard.theme.comic.hero.medal.R;

public class GuideDialog {
    private Dialog dialog;
    private View backTop;
    private View backBackground;
    Callback callback;

    private View.OnClickListener clickListener = new GuideClickListener(this);

    public GuideDialog(Callback callback){
        this.callback = callback;
    }

    /**
     * Inflates the layout with the custom dialog style, sets the two background images and
     * attaches the shared click listener to OK, No Thanks and the close icon.
     */
    private Dialog createDialog(Context context) {
        dialog = new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_to_keyboard,null);
        dialog.setContentView(view);
        backBackground = view.findViewById(R.id.back_background);
        backTop = view.findViewById(R.id.back_top);
        ImageUtils.setBackground(context, R.drawable.back_background, backBackground);
        ImageUtils.setBackground(context, R.drawable.back_top, backTop);

        View btnOk = view.findViewById(R.id.btn_ok);
        TextView btnNot = view.findViewById(R.id.btn_not);
        View ivDelete = view.findViewById(R.id.ic_delete);
        if (clickListener != null) {
            btnOk.setOnClickListener(clickListener);
            btnNot.setOnClickListener(clickListener);
            ivDelete.setOnClickListener(clickListener);
        }

        return dialog;
    }

    /**
     * An earlier dialog from this instance is dismissed first, so only one is on screen at a time;
     * callback.onShown runs after the dialog is shown, and true is returned once the end is
     * reached.
     */
    public boolean show(Context context, DialogInterface.OnDismissListener listener){
        if(dialog != null){
            dialog.dismiss();
        }

        dialog = createDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        // Set on every show because the Dialog object is new each time.
        dialog.setOnCancelListener(new GuideCancelListener(this));
        dialog.show();
        if (callback != null) {
            callback.onShown();
        }
        return true;
    }

    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
        }
    }

    public interface Callback {
        void onShown();
        void onConfirm();
        void onNoThanks();
        void onClose();
    }

}
