/*
 * Holds one mutable switch and one shared listener that turns an ad's download request into an
 * OK/Cancel dialog.
 */
package app.util;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Ad settings: whether an ad's app download is confirmed by the user first, and the dialog that asks.
 */
public class AdConfig {
    public static boolean downloadConfirmEnabled = true;

    /**
     * The dialog shows infoUrl as its message; OK calls onConfirm and Cancel calls onCancel, while
     * closing it with the back key reaches neither callback.
     */
    public static final DownloadConfirmListener downloadConfirmListener = (activity, scenes, infoUrl, callBack) ->
            new AlertDialog.Builder(activity)
                    .setMessage(infoUrl)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callBack.onCancel())
                    .show();
}
