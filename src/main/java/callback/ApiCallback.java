/*
 * Wraps an RxJava 1 Subscriber so that every request can show a progress dialog from onStart, pass
 * onNext on to onSuccess, and close the dialog on completion or error. Any Throwable is turned
 * into an ApiException and sent down the overridable chain onApiError, then onFailure, then
 * onError(ApiException).
 */
package callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.network.ApiException;

import rx.Subscriber;

/**
 * Subscriber of every API call: onSuccess with the reply, or one failure hook with an ApiException
 * (onApiError, else onFailure, else onError, whichever the caller overrides).
 */
public abstract class ApiCallback<T> extends Subscriber<T> {
    private final Context context;
    private final boolean showLoading;
    private ProgressDialog loading;

    public ApiCallback(Context context) {
        this(context, true);
    }

    public ApiCallback(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(T model);

    public void onApiError(ApiException e) {
        onFailure(e);
    }

    public void onFailure(ApiException e) {
        onError(e);
    }

    public void onError(ApiException e) {
    }

    @Override
    public void onStart() {
        // The dialog is shown only for an Activity that is not finishing, and it is created on
        // that Activity's UI thread because onStart may be called on another thread.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).runOnUiThread(() -> loading = ProgressDialog.show(context, null, context.getString(R.string.loading)));
        }
    }

    @Override
    public void onNext(T model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        // Failures that are not API errors get code "-1" and their message, or their toString when
        // the message is null.
        onApiError(e instanceof ApiException ? (ApiException) e
                : new ApiException("-1", e.getMessage() == null ? e.toString() : e.getMessage()));
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    private void dismiss() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Clearing loading makes a second dismiss call do nothing.
        loading = null;
    }
}
