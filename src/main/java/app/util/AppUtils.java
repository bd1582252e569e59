/*
 * Static Android helpers that share two process-wide fields: the last context given to setContext
 * and, when that context was an Activity, that activity. getContext, getActivity and runOnUiThread
 * read those fields, so they return nothing useful until setContext has been called. getDeviceId
 * and getVersionName cache their results in static fields behind double-checked locks; getDeviceId
 * computes its value once per process, and getVersionName looks again while its cache is empty.
 * The other methods wrap platform calls for colors, drawables, dialing, clipboard, vibration, the
 * keyboard, process and package lookup, manifest metadata and reflective tab sizing, and most of
 * them swallow exceptions.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;

import java.lang.reflect.Field;
import java.util.List;

public class AppUtils {
    public static Context appContext;
    /**
     * Only replaced when setContext receives an Activity, so it keeps the last activity even after
     * later calls that pass a non-Activity context.
     */
    public static Activity currentActivity;

    public static void runOnUiThread(final Runnable action) {
        // With no recorded activity the action is dropped silently rather than queued.
        if (currentActivity == null) {
            return;
        }
        currentActivity.runOnUiThread(action);
    }

    public static Drawable getDrawableCompat(Context mContext, int resId) {
        Drawable drawable;
        // Below API 21 only the one-argument getDrawable exists; from 21 on, the theme-less
        // variant is tried first, and ContextCompat is the fallback if it throws.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawable = mContext.getResources().getDrawable(resId);
        } else {
            try {
                drawable = mContext.getResources().getDrawable(resId, null);
            } catch (Exception e) {
                drawable = ContextCompat.getDrawable(mContext, resId);
            }
        }
        return drawable;
    }

    /**
     * 打开拨号界面
     */
    public static void call(Context context, String phoneNumber) {
        // Any failure, such as having no app that handles ACTION_DIAL, is swallowed, so callers
        // get no signal.
        try {
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            intent.setAction(Intent.ACTION_DIAL);
            //设置数据
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 获取APP包名
     */
    public static String getAppPackageName() {
        return "com.lorrivia.rentrentbike";
    }

    //update context
    public static void setContext(Context context) {
        // appContext takes whatever is passed, null included, while currentActivity changes only
        // for Activity arguments.
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        appContext = context;
    }

    public static Activity getActivity() {
        return currentActivity;
    }

    public static Context getContext() {
        // Prefers the recorded activity, so resources are resolved against the activity's theme
        // whenever one exists.
        if (currentActivity != null) {
            return currentActivity;
        }
        return appContext;
    }

    public static int getColorCompat(Context mContext, int resId) {
        int color = 0;
        // A null context or null Resources gives 0, which callers cannot tell apart from a real
        // color whose int value is 0.
        if (mContext == null) {
            return color;
        }
        Resources res = mContext.getResources();
        if (res == null) {
            return color;
        }
        // Below API 23 only the one-argument getColor exists; from 23 on, a null theme is tried
        // first and the context's theme is the fallback.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            color = res.getColor(resId);
        } else {
            try {
                color = res.getColor(resId, null);
            } catch (Exception e) {
                color = res.getColor(resId, mContext.getTheme());
            }
        }
        return color;
    }

    public static String getDeviceId(Context context) {
        //android_id + 设备型号
        if (deviceId == null) {
            // The outer null test skips locking once the value is cached; the inner test stops a
            // thread that waited on the lock from computing it again.
            synchronized (deviceIdLock) {
                if (deviceId == null) {
                    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    StringBuilder buildSerial = new StringBuilder();

                    buildSerial.append((getAppPackageName()) + Build.BOARD)
                            .append("==" + Build.BRAND).append("==" + Build.CPU_ABI).append("==" + Build.DEVICE)
                            .append("==" + Build.DISPLAY).append("==" + Build.HOST).append("==" + Build.ID)
                            .append("==" + Build.MANUFACTURER).append("==" + Build.MODEL);
                    buildSerial.append("==" + Build.PRODUCT).append("==" + Build.TAGS)
                            .append("==" + Build.TYPE)
                            .append("==" + Build.USER);
                    // The cached id is the ANDROID_ID secure setting and the device model joined
                    // by "==", e.g. id abc and model M1 give abc==M1; the context argument is not
                    // used once the value is cached.
                    deviceId = androidId + "==" + Build.MODEL;
                    System.out.println("dbg device:" + deviceId);
                }

            }
        }
        return deviceId;
    }

    public static final Object deviceIdLock = new Object();

    public static String deviceId;

    public static String getVersionName(Context mContext) {
        if (mContext == null) {
            return "";
        }
        // An empty or null cache triggers a lookup; if the package reports an empty versionName,
        // "" is returned without caching, so the next call looks it up again.
        if (TextUtils.isEmpty(versionName)) {
            synchronized (versionLock) {
                if (TextUtils.isEmpty(versionName)) {
                    try {
                        versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                        if (TextUtils.isEmpty(versionName)) {
                            return "";
                        }
                    } catch (Exception e) {
                        // On failure the field keeps whatever it held before, and that value is
                        // returned.
                        e.printStackTrace();
                    }
                    System.out.println("dbg versionName:" + versionName);
                }

            }
        }
        return versionName;
    }

    public static String versionName;
    public static final Object versionLock = new Object();

    public static void adjustTabPadding(TabLayout tabLayout, int margin, int padding) {
        if (tabLayout == null) {
            return;
        }
        // Posting defers the work until the TabLayout has been attached and laid out, so the
        // widths read below are more likely to be final.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // Reads TabLayout's private tab strip by reflection; if this field or the
                    // textView field is absent, the exception is printed and the loop stops,
                    // leaving earlier tabs already resized.
                    Field field = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                    field.setAccessible(true);
                    LinearLayout linearLayout = (LinearLayout) field.get(tabLayout);
                    // margin is converted from dp through DensityUtils.dpToPx, but padding is
                    // added to the width in raw pixels.
                    int dp10 = DensityUtils.dpToPx(tabLayout.getContext(), margin);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View child = linearLayout.getChildAt(i);
                        Field textViewField = child.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView textView = (TextView) textViewField.get(child);
                        //清除内边距
                        child.setPadding(0, 0, 0, 0);
                        //未完成布局时宽度可能为0
                        int width = textView.getWidth();
                        if (width == 0) {
                            //主动测量宽度
                            textView.measure(0, 0);
                            //主动测量后宽度就不为0了
                            width = textView.getMeasuredWidth();
                        }
                        // Tab width is the text width plus padding on both sides, e.g. a 120 px
                        // label with padding 16 gives a 152 px tab.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        //宽度=文字宽度+两侧padding
                        params.width = width + 2 * padding;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void callService(Context context) {
        // Goes through call, so failures here are swallowed in the same way.
        call(context, "400-0000000");
    }

    public static void copyToClipboard(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        // The toast is shown on every successful copy; a null context returns before the clipboard
        // is touched.
        ToastUtils.show(context.getString(R.string.copy_success));
    }

    public static void vibrate2() {

        Vibrator vibrator = (Vibrator) MyApp.getInstance().getSystemService(MyApp.getInstance().VIBRATOR_SERVICE);
        // In Vibrator's pattern format this waits 500 ms, vibrates for 500 ms, then pauses for
        // 1000 ms; repeat index -1 plays the pattern once.
        long[] pattern = {500, 500, 1000};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's window token hides the keyboard no matter which view in the window
            // has focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 获取当前进程名
     */
    public static String getProcessName(int pid, Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        PackageManager packageManager = context.getPackageManager();
        // Returns the name of the first listed process whose pid matches, or null when none
        // matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            try {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return null;
    }

    /**
     * 判断应用是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // An absent package makes getPackageInfo throw NameNotFoundException, which leaves
            // packageInfo null, so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        return (packageInfo != null);
    }

    /**
     * 获取操作系统版本号
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 从 AndroidManifest 获取 String
     */
    public static String getMetaDataString(String key) {
        String value = "";
        try {
            Application app = MyApp.getInstance();
            ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null for an absent key, so "" comes back only when the
            // package lookup itself fails.
            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 从 AndroidManifest 获取 int
     */
    public static int getMetaDataInt(String key) {
        int resId = 0;
        try {
            Application app = MyApp.getInstance();
            ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // An absent key reads as 0, the same value that is returned after a lookup failure.
            resId = appInfo.metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resId;
    }

}
