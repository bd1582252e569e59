/*
 * Shows a focusable popup just below an anchor view and dims the host activity's window by
 * lowering its alpha to 0.4, then restores full alpha when the popup is dismissed.
 */
package app.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class PopupUtils {
    /**
     * 显示一个背景变暗的PopupWindow。
     *
     * @param activity    当前的Activity。
     * @param contentView PopupWindow的内容视图。
     * @param anchorView  PopupWindow锚点View，即PopupWindow出现的位置参考View。
     * @param yOffset     y偏移量。
     * @return 创建的PopupWindow对象。
     */
    public static PopupWindow showDimPopup(final Activity activity, View contentView, View anchorView, int yOffset) {
        // 创建PopupWindow对象，并设置宽度和高度为WRAP_CONTENT
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 将PopupWindow设置为可聚焦
        popupWindow.setFocusable(true);
        // 设置PopupWindow的背景为透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 显示PopupWindow，并设置其显示在锚点View的正下方，偏移量为yOffset
        popupWindow.showAsDropDown(anchorView, 0, yOffset);
        // 获取当前Activity的窗口属性
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 设置背景透明度为0.4
        lp.alpha = 0.4f;
        // 应用窗口属性
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Window alpha fades the whole activity window; the popup is drawn in its own window, so
        // it is not faded.
        activity.getWindow().setAttributes(lp);
        // 设置PopupWindow的关闭监听器，关闭时恢复窗口属性
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // This listener is the only place the alpha goes back to 1, so a caller that replaces
            // it through setOnDismissListener on the returned popup leaves the activity dimmed.
            @Override
            public void onDismiss() {
                // 获取当前Activity的窗口属性
                WindowManager.LayoutParams dismissLp = activity.getWindow().getAttributes();
                // 恢复背景透明度为1.0
                dismissLp.alpha = 1f;
                // 应用窗口属性
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(dismissLp);
            }
        });
        // 返回创建的PopupWindow对象
        return popupWindow;
    }

}
