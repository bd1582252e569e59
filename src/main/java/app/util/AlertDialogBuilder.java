/*
 * Builds and shows a styled message dialog through a fluent chain. The constructor stores the
 * context, create() inflates the layout and builds the Dialog, the setters fill in the title,
 * message and buttons on the inflated views, and show() wires the click handlers and displays the
 * dialog. create() must run before any setter, setCancelable or show, because each of them
 * dereferences the views or the dialog that create() assigns. The dialog uses either the
 * two-button row or the single button, and once setSingleButton has run, the positive and negative
 * setters do nothing. Every button click dismisses the dialog before calling the stored listener,
 * which may be null.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.lorrivia.rentrentbike.R;

/**
 * 消息弹框
 */

public class AlertDialogBuilder {

    /**
     * Used to inflate the layout and to resolve the color resources in create() and in the
     * setters.
     */
    public Context context;
    public Dialog dialog;
    public Display display;
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton, negativeButton;
    public Button singleButton;
    /**
     * The click handlers read these fields when the button is clicked, so a listener replaced
     * after show() is still the one that gets called.
     */
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    public View.OnClickListener singleListener;
    public LinearLayout twoButtonLayout;
    /**
     * Set by setSingleButton and never cleared. While it is true, setPositiveButton and
     * setNegativeButton return without changing anything.
     */
    public boolean singleButtonShown = false;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Called from show(), so it needs the buttons found in create(). Each handler dismisses the
     * dialog first and then runs the caller's listener, so a listener that opens another dialog
     * does so after this one is gone. Handlers are set on all three buttons whether or not they
     * are visible.
     */
    private void setButtonListeners() {
        singleButton.setOnClickListener(view -> {
            dismiss();
            if (singleListener != null) {
                singleListener.onClick(view);
            }
        });
        positiveButton.setOnClickListener(view -> {
            dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(view);
            }
        });
        negativeButton.setOnClickListener(view -> {
            dismiss();
            if (negativeListener != null) {
                negativeListener.onClick(view);
            }
        });
    }

    public AlertDialogBuilder create() {
        // Inflated with no parent, so inflation does not apply the root element's layout
        // attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

        // Each setter below writes straight into these views; a setter called before create()
        // finds them null.
        titleView = view.findViewById(R.id.txt_title);
        messageView = view.findViewById(R.id.txt_msg);
        twoButtonLayout = view.findViewById(R.id.twoBtnLayout);
        negativeButton = view.findViewById(R.id.btn_neg);
        positiveButton = view.findViewById(R.id.btn_pos);
        singleButton = view.findViewById(R.id.singleBtn);


        // A new Dialog is built on each call, so calling create() again replaces the views and the
        // dialog held by this builder.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        return setTitle(title, true);
    }

    /**
     * With visible set to false, the title is hidden and the text is ignored. With visible set to
     * true, a null or empty title leaves the layout's own text, and visibility is not changed, so
     * a title hidden earlier stays hidden until setTitleVisible(true) is called.
     */
    public AlertDialogBuilder setTitle(String title, boolean visible) {
        if (!visible) {
            titleView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
        return this;
    }

    public AlertDialogBuilder setTitleVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        return this;
    }

    public AlertDialogBuilder setPositiveTextColor() {
        positiveButton.setTextColor(context.getResources().getColor(R.color.black));
        return this;

    }

    public AlertDialogBuilder setMessageVisible(boolean visible) {
        if (visible) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        return this;

    }

    /**
     * A null or empty message hides the message view instead of clearing its text. A later
     * non-empty message sets the text but does not make the view visible again.
     */
    public AlertDialogBuilder setMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            messageView.setText(msg);
        } else {
            messageView.setVisibility(View.GONE);
        }
        return this;
    }

    public AlertDialogBuilder setMessage(String msg, boolean centerWindow) {
        if (!TextUtils.isEmpty(msg)) {
            messageView.setText(msg);
            if (centerWindow) {
                messageView.setGravity(Gravity.LEFT);
            }
        } else {
            messageView.setVisibility(View.GONE);
        }
        return this;
    }

    public AlertDialogBuilder setMessage(String msg, @ColorRes int colorId) {
        if (!TextUtils.isEmpty(msg)) {
            messageView.setText(msg);
            messageView.setTextColor(context.getResources().getColor(colorId));
        } else {
            messageView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Unlike the other overloads, an empty message neither hides the view nor skips styling: the
     * color and size are applied either way.
     */
    public AlertDialogBuilder setMessage(String msg, @ColorRes int colorId, int size) {
        if (!TextUtils.isEmpty(msg)) {
            messageView.setText(msg);
        }
        messageView.setTextColor(context.getResources().getColor(colorId));
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        messageView.setTextSize(size);
        return this;
    }

    /**
     * Acts on the dialog from create(). Passing false stops the back key from cancelling the
     * dialog.
     */
    public AlertDialogBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, R.color.main_theme, listener);
    }

    public AlertDialogBuilder setPositiveButton(String text,
                                                @ColorRes int colorId, View.OnClickListener listener) {

        // Once the single button has been chosen, the two-button row is never shown again, so this
        // whole call is dropped, listener included.
        if (singleButtonShown) {
            return this;
        }
        // Showing the pair hides the single button, so while the single button is not yet chosen,
        // the layout picked last is the one shown.
        singleButton.setVisibility(View.GONE);
        twoButtonLayout.setVisibility(View.VISIBLE);
        // A null or empty label falls back to the system_sure string resource.
        if (TextUtils.isEmpty(text)) {
            positiveButton.setText(R.string.system_sure);
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setTextColor(context.getResources().getColor(colorId));
        positiveListener = listener;

        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, R.color.black, listener);
    }

    public AlertDialogBuilder setNegativeButton(String text, @ColorRes int colorId,
                                                View.OnClickListener listener) {
        if (singleButtonShown) {
            return this;
        }
        singleButton.setVisibility(View.GONE);
        twoButtonLayout.setVisibility(View.VISIBLE);
        // A null or empty label falls back to the system_cancel string resource.
        if (TextUtils.isEmpty(text)) {
            negativeButton.setText(R.string.system_cancel);
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setTextColor(context.getResources().getColor(colorId));
        negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setSingleButton(String text, View.OnClickListener listener) {
        return setSingleButton(text, R.color.main_theme, listener);
    }

    /**
     * Sets the flag first, so any later positive or negative call is ignored. An empty label keeps
     * the layout's default text rather than a string resource.
     */
    public AlertDialogBuilder setSingleButton(String text, @ColorRes int colorId, View.OnClickListener listener) {
        singleButtonShown = true;
        singleButton.setVisibility(View.VISIBLE);
        twoButtonLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(text)) {
            singleButton.setText(text);
        }
        singleButton.setTextColor(context.getResources().getColor(colorId));
        singleListener = listener;
        return this;
    }

    public void show() {
        // Listeners are attached here rather than in create(), so they are installed only for a
        // dialog that is shown.
        setButtonListeners();

        if (dialog == null) {
            return;
        }
        dialog.show();
    }

    public void dismiss() {
        // The isShowing check turns a second dismiss, or one made before show, into a no-op. The
        // button handlers rely on this because they call it on every click.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
