/*
 * Static helpers that each show a dialog through AlertDialogBuilder's chained create, setter and
 * show calls. They differ only in title handling, button text and colour, whether cancelable is
 * set, and what the button click does. The first four label the button with the sure string
 * resource, and the last three take btnText from the caller.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;

public class DialogUtils {

    /**
     * The caller's listener is attached to the positive button, and every helper except showNotice
     * also passes setCancelable(false).
     */
    public static void showConfirm(Context context, String message, View.OnClickListener onClickListener) {
        new AlertDialogBuilder(context).create().setMessage(message)
                .setPositiveButton(context.getString(R.string.sure), onClickListener)
                .setCancelable(false).show();
    }

    public static void showMessage(Context context, String message) {
        new AlertDialogBuilder(context).create().setMessage(message)
                .setPositiveButton(context.getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setCancelable(false).show();
    }

    public static void showNotice(Context context, String message) {
        // A null context or an empty message returns without building anything; no other helper
        // has this guard.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The title is cleared with setTitle(null, false), and cancelable is left at the builder's
        // own setting.
        new AlertDialogBuilder(context).create().setMessage(message).setTitle(null, false)
                .setSingleButton(context.getString(R.string.sure), null).show();
    }

    public static void showAndFinish(final Context context, String message) {
        new AlertDialogBuilder(context).create().setMessage(message)
                .setSingleButton(context.getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a BaseActivity context is finished; with any other context, such as
                        // an application context, the click does nothing more.
                        if (!(context instanceof BaseActivity)) {
                            return;
                        }
                        BaseActivity activity = (BaseActivity) context;
                        activity.finish();
                    }
                }).setCancelable(false).show();
    }

    public static void showTitleAndButton(Context context, String message, String btnText) {
        // This differs from showSingleButton only by passing R.color.black for the button, and
        // showButton is the same call without setTitleVisible(false).
        new AlertDialogBuilder(context).create().setTitleVisible(false).setMessage(message)
                .setSingleButton(btnText,R.color.black,null)
                .setCancelable(false).show();
    }

    public static void showSingleButton(Context context, String message, String btnText) {
        new AlertDialogBuilder(context).create().setTitleVisible(false).setMessage(message)
                .setSingleButton(btnText,null)
                .setCancelable(false).show();
    }
    
    public static void showButton(Context context, String message, String btnText) {
        new AlertDialogBuilder(context).create().setMessage(message)
                .setSingleButton(btnText,R.color.black,null)
                .setCancelable(false).show();
    }


}
