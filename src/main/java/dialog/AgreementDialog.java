/*
 * Shows a modal agreement prompt with two text views that hold tappable phrases opening web pages,
 * plus confirm and cancel buttons. onCreate inflates the layout, wires both buttons to onClick,
 * and attaches a RuleSpan and a PrivacySpan to fixed character ranges of two string resources.
 * Each span launches WebViewActivity with its own URL constant and title. Button taps go to the
 * matching listener without dismissing the dialog, so closing it is left to the callbacks.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.WebViewActivity;
import com.lorrivia.rentrentbike.network.HttpConstant;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView confirmView;
    public TextView cancelView;
    public TextView contentView;
    public TextView subContentView;
    public ConfirmListener confirmListener;
    public CancelListener cancelListener;

    public AgreementDialog(@NonNull Context context, ConfirmListener confirmListener
            , CancelListener cancelListener) {
        super(context,R.style.common_alert_dialog);
        this.context = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_tv:
                // Both listeners are called without a null check, so callers must pass non-null
                // instances, and the dialog stays open after either callback.
                confirmListener.callback();
                break;
            case R.id.cancel_tv:
                cancelListener.callback();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_simulation_agreement_alert_dialog);
        // Touch-outside and back-key cancellation are both disabled, so the two buttons are the
        // only way out of the prompt.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        contentView = findViewById(R.id.content);
        confirmView = findViewById(R.id.confirm_tv);
        cancelView = findViewById(R.id.cancel_tv);
        subContentView = findViewById(R.id.content1);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        SpannableString contentSpan = new SpannableString(context.getString(R.string.agreement_dialog_content));
        RuleSpan ruleSpan = new RuleSpan(context);
        // Characters 36 up to but not including 42 of the content string become the rule link. The
        // string resource must be at least 42 characters long or setSpan throws
        // IndexOutOfBoundsException, and the linked phrase must sit at exactly that range in every
        // translation.
        contentSpan.setSpan(ruleSpan,36,42, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(contentSpan);
        // Without LinkMovementMethod the TextView never routes taps to ClickableSpan.onClick, and
        // the transparent highlight below keeps a tapped span from being tinted.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.TRANSPARENT);


        SpannableString subContentSpan = new SpannableString(context.getString(R.string.agreement_dialog_content1));
        PrivacySpan privacySpan = new PrivacySpan(context);
        // The first six characters of the second string become the privacy link, under the same
        // length and position rule as the rule span.
        subContentSpan.setSpan(privacySpan,0,6, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        subContentView.setText(subContentSpan);
        subContentView.setMovementMethod(LinkMovementMethod.getInstance());
        subContentView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Opens HttpConstant.PRIVACY in WebViewActivity.
     */
    public class PrivacySpan extends ClickableSpan {
        public Context context;
        public PrivacySpan(Context context){
            this.context = context;
        }

        @Override
        public void onClick(@NonNull View widget) {
            WebViewActivity.launchFromContext(context, HttpConstant.PRIVACY, context.getString(R.string.user_privacy_title));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Colors the link with the primary color and removes the underline that ClickableSpan
            // draws by default.
            ds.setColor(context.getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Works like PrivacySpan but opens HttpConstant.WEB_APP_RULE under the agreement title.
     */
    public class RuleSpan extends ClickableSpan {
        public Context context;

        public RuleSpan(Context context){
            this.context = context;
        }

        @Override
        public void onClick(@NonNull View widget) {
            WebViewActivity.launchFromContext(context, HttpConstant.WEB_APP_RULE, context.getString(R.string.guide_agreement_title));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(false);
        }
    }

    public interface ConfirmListener {
        void callback();
    }

    public interface CancelListener {
        void callback();
    }

}
