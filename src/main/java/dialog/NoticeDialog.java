/*
 * Displays a non-cancellable notice with a title, a message, and confirm and cancel buttons whose
 * texts come from the constructor and are applied in onCreate. Each button tap dismisses the
 * dialog and then calls its listener.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorrivia.rentrentbike.R;

public class NoticeDialog extends Dialog implements View.OnClickListener {

    public TextView titleView;
    public TextView confirmView;
    public TextView cancelView;
    public TextView contentView;
    public ConfirmListener confirmListener;
    public CancelListener cancelListener;
    public Context context;
    public String title;
    public String content;
    public String confirmText;
    public String cancelText;
    /**
     * When true, the cancel button is removed from the layout with GONE; otherwise it is forced
     * visible.
     */
    public boolean hideCancel;

    public NoticeDialog(@NonNull Context context, String title, String content, String confirmText
            , String cancelText, boolean hideCancel, ConfirmListener confirmListener
            , CancelListener cancelListener) {
        super(context,R.style.common_alert_dialog);
        this.context = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.hideCancel = hideCancel;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_tv:
                dismiss();
                // The confirm listener is called without a null check, so it must be non-null; the
                // cancel listener can only be reached while the cancel button is visible.
                confirmListener.callback();
                break;
            case R.id.cancel_tv:
                dismiss();
                cancelListener.callback();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_notice_alert_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        contentView = findViewById(R.id.content);
        confirmView = findViewById(R.id.confirm_tv);
        cancelView = findViewById(R.id.cancel_tv);
        titleView = findViewById(R.id.title);
        // A null or empty string leaves the text the layout already defines, so callers can pass
        // null to keep a default label or message.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        if(!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
        if(!TextUtils.isEmpty(confirmText)){
            confirmView.setText(confirmText);
        }
        if(!TextUtils.isEmpty(cancelText)){
            cancelView.setText(cancelText);
        }
        // GONE also frees the cancel button's space, unlike INVISIBLE, so the confirm button lays
        // out alone.
        if(hideCancel){
            cancelView.setVisibility(View.GONE);
        }else {
            cancelView.setVisibility(View.VISIBLE);
        }
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }

    public interface ConfirmListener {
        void callback();
    }

    public interface CancelListener {
        void callback();
    }

}
