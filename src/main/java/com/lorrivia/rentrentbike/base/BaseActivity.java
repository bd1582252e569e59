/*
 * Base class for the app's screens. onCreate first sends the user back to the launch screen,
 * either when the activity is being restored from saved state or when MyApp.status is not active.
 * Otherwise it sets up optional swipe-back, registers the instance in the static activityStack and
 * in MyApp, binds the layout and styles the system bars. It then calls the subclass hooks
 * initExtra, initView, initData and initListener in that order. onDestroy undoes both
 * registrations and detaches the presenter, so finishAll can close every screen still on the
 * stack. The class also carries shared helpers for toasts, EventBus registration, dp conversion
 * and starting other screens.
 */
package com.lorrivia.rentrentbike.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import chat.ImManager;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

import com.chaychan.lib.SlidingLayout;
import com.github.nukc.stateview.StateView;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.MainActivity;
import com.lorrivia.rentrentbike.bean.User;

import app.util.ToastUtils;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import mvp.BasePresenter;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    /**
     * Set by subclasses; the base class only uses it to call detach in onDestroy, and only when it
     * is not null.
     */
    public T presenter;
    public static final String TAG = "BaseActivity";
    /**
     * Set to this at the very start of onCreate; getActivity returns it, and onBackPressed checks
     * its type to decide whether the double-press exit applies.
     */
    public BaseActivity activity;
    public StateView stateView;
    public int extra = 0;
    public Bundle savedState;
    /**
     * Static registry of activities that got past the status checks in onCreate. onCreate and
     * onDestroy both synchronize on the list itself before changing it.
     */
    public static List<Activity> activityStack = new LinkedList<>();
    public static long startTime;
    /**
     * Time in ms of the last back press that showed the exit toast. The starting value 0 makes the
     * first press always fall outside the 2000 ms window.
     */
    public long lastBackPressedTime = 0;
    /**
     * 沉浸式状态栏样式配置类.
     */
    public ImmersionBar statusBar;

    /**
     * Calls finish on each activity in the stack. Entries are not removed here; each one leaves
     * activityStack later, in its own onDestroy.
     */
    public static void finishAll() {
        for (ListIterator<Activity> iterator = activityStack.listIterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            activity.finish();
        }
    }

    /**
     * Runs only when isStatusBarEnabled returns true, which is the default. The options are
     * collected on the ImmersionBar builder, and nothing takes effect until init is called.
     */
    private void initStatusBar() {
        if (isStatusBarEnabled()) {
            // Configure the system bar style and colors
            statusBar = ImmersionBar.with(this);
            statusBar.fitsSystemWindows(true);
            statusBar.statusBarDarkFont(true);
            statusBar.statusBarColor(R.color.white);
            statusBar.navigationBarColor(R.color.black);
            statusBar.statusBarDarkFont(true);
            statusBar.init();
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * Checks isRegistered first, so calling this twice for the same subscriber does not reach
     * EventBus register a second time.
     */
    public void registerEventBus(Object subscriber) {
        if (!isEventBusRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void closeActivity() {
        finish();
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns the current user's access token rather than an id, or "" when MyApp has no current
     * user.
     */
    public String getUserId2() {
        if(getCurrentUser() == null){
            return "";
        }
        return getCurrentUser().getAccessToken();
    }

    public User getCurrentUser() {
        return MyApp.getInstance().getCurrentUser();
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    /**
     * Default wiring makes a view with id btnBack close the screen. In a layout without that view,
     * findViewById returns null; the exception that follows is caught and printed, so the screen
     * still loads.
     */
    public void initView() {
        try {
            findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initListener() {
    }

    public void initExtra() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only on MainActivity is a double press needed to exit. For example, with presses at 10000
     * and 11500 ms, the first is more than 2000 ms after 0, so it shows all_exit, records 10000
     * and returns. The second is only 1500 ms later, so finishAll runs and the default back
     * handling follows. On every other screen the default handling runs straight away.
     */
    @Override
    public void onBackPressed() {
        if (getActivity() instanceof MainActivity) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastBackPressedTime > 2000) {
                ToastUtils.show(getString(R.string.all_exit));
                lastBackPressedTime = nowTime;
                return;
            } else {
                BaseActivity.finishAll();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        activity = this;
        // When the system recreates the activity from saved state, it restarts from the launch
        // activity and finishes this one. The local is cleared, so super.onCreate receives null,
        // and execution then carries on through the rest of onCreate.
        if (savedInstanceState != null) {
            savedInstanceState = null;
            MyApp.startLaunchActivity();
            finish();
        }
        super.onCreate(savedInstanceState);
        // Any MyApp.status other than 1 sends the app back through the launch screen. It
        // returns before setup, so this instance is never added to activityStack.
        if (MyApp.status != MyApp.STATUS_ACTIVE) {
            MyApp.startLaunchActivity();
            finish();
            return;
        }
        // SlidingLayout swipe-back is attached only when a subclass overrides isSlidingEnabled to
        // return true.
        if (isSlidingEnabled()) {
            SlidingLayout mSlidingLayout = new SlidingLayout(this);
            mSlidingLayout.bindActivity(this);
        }
        this.savedState = savedInstanceState;
        synchronized (activityStack) {
            activityStack.add(this);
        }
        // 绑定xml
        if (getLayoutId() != -1) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        initStatusBar();
        MyApp.getInstance().addActivity(this);
        // The hooks run after layout binding and status bar setup, so initView can already use
        // bound views, and initData and initListener run on views that are already set up.
        initExtra();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate registered: removes the instance from activityStack and from
        // MyApp's list, and detaches the presenter if there is one.
        super.onDestroy();
        synchronized (activityStack) {
            activityStack.remove(this);
        }
        if (presenter != null) {
            presenter.detach();
        }
        MyApp.getInstance().removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time any screen comes back to the foreground; ImManager decides whether a
        // fetch actually happens.
        ImManager.getInstance().fetchThirdInfoIfNeeded();
    }

    public void showToast(String msg) {
        // The int overload resolves the resource string and ends up here, so both overloads go
        // through the throttled toast.
        ToastUtils.showWithThrottle(msg);
    }

    public void unregisterEventBus(Object subscriber) {
        if (isEventBusRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Every openActivity overload starts pClass with request code 0, and the others add one extra
     * under pKey. Any exception during the start is caught and dropped, so the caller gets no
     * signal when a start fails.
     */
    public void openActivity(Class<?> pClass) {
        try {
            Intent intent = new Intent(this, pClass);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
        }
    }

    public void openActivity(Class<?> pClass, int pValue, String pKey) {
        try {
            Intent intent = new Intent(this, pClass);
            intent.putExtra(pKey, pValue);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
        }
    }

    public void openActivity(Class<?> pClass, String pValue, String pKey) {
        try {
            Intent intent = new Intent(this, pClass);
            intent.putExtra(pKey, pValue);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
        }
    }

    public void openActivity(Class<?> pClass, boolean pValue, String pKey) {
        try {
            Intent intent = new Intent(this, pClass);
            intent.putExtra(pKey, pValue);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
        }
    }

    public void openActivity(Class<?> pClass, Serializable pValue, String pKey) {
        try {
            Intent intent = new Intent(this, pClass);
            intent.putExtra(pKey, pValue);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
        }
    }

    public boolean isEventBusRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /**
     * For example, 16 dp on a display with density 2.0 gives 32. The int cast truncates, so 10.5
     * px becomes 10.
     */
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics() );
    }

    /**
     * Hook for subclasses: returning true here turns on swipe-back in onCreate, and
     * isStatusBarEnabled returning false skips status bar styling.
     */
    public boolean isSlidingEnabled() {
        return false;
    }

    public boolean isStatusBarEnabled() {
        return true;
    }
}
