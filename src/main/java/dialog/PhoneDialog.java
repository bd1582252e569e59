/*
 * Offers three choices in a non-cancellable dialog: two action buttons and a cancel button, each
 * wired in onCreate to the shared onClick. A tap dismisses the dialog and then calls the listener
 * registered for that button.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorrivia.rentrentbike.R;

public class PhoneDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView privacyView;
    public TextView payView;
    public TextView cancelView;
    public PrivacyListener privacyListener;
    public PayListener payListener;
    public CancelListener cancelListener;

    public PhoneDialog(@NonNull Context context, PrivacyListener privacyListener, PayListener payListener
            , CancelListener cancelListener) {
        super(context,R.style.common_alert_dialog);
        this.context = context;
        this.privacyListener = privacyListener;
        this.payListener = payListener;
        this.cancelListener = cancelListener;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.privey_phone_tv:
                dismiss();
                // Each listener is invoked without a null check, so all three must be non-null.
                privacyListener.callback();
                break;
            case R.id.topay_phone:
                dismiss();
                payListener.callback();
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
        setContentView(R.layout.view_phone_alert_dialog);
        setCanceledOnTouchOutside(false);
        // The back key and outside touches are ignored, which leaves the three buttons as the only
        // way to close the dialog.
        setCancelable(false);
        privacyView = findViewById(R.id.privey_phone_tv);
        payView = findViewById(R.id.topay_phone);
        cancelView = findViewById(R.id.cancel_tv);
        privacyView.setOnClickListener(this);
        payView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public interface PrivacyListener {
        void callback();
    }

    public interface PayListener {
        void callback();
    }

    public interface CancelListener {
        void callback();
    }

}
