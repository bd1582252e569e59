/*
 * Shows a bare ProgressBar in the common alert style, and 1.5 seconds after each show hands
 * control to its DismissListener, which does the closing itself. Cancelability comes from a static
 * flag that setup(...).apply() writes and the constructor reads once, so the flag has to be set
 * before the dialog is built.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.lorrivia.rentrentbike.R;

/**
 * A spinner that closes itself through its listener after a short while; setup(cancelable).apply()
 * sets whether back closes the dialogs made after it.
 */
public class LoadingDialog extends Dialog {
    /**
     * Shared by every LoadingDialog in the process. A dialog that is already constructed keeps the
     * value it read.
     */
    private static boolean cancelable = true;
    private final DismissListener listener;

    public LoadingDialog(Context context, DismissListener listener) {
        super(context, R.style.common_alert_dialog);
        this.listener = listener;
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
    }

    @Override
    public void show() {
        super.show();
        // Posted on the decor view's handler with a 1500 ms delay. Each call to show posts another
        // callback, so showing twice calls the listener twice.
        getWindow().getDecorView().postDelayed(listener::callback, 1500);
    }

    public static Setup setup(boolean cancelable) {
        return new Setup(cancelable);
    }

    public static class Setup {
        private final boolean value;

        Setup(boolean value) {
            this.value = value;
        }

        public void apply() {
            cancelable = value;
        }
    }

    public interface DismissListener {
        void callback();
    }
}
