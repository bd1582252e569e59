/*
 * Builds the four-tab main screen, a ViewPager of four fragments tied to a TabLayout with titles
 * taken from a string array. It listens on EventBus while alive and switches to the order tab when
 * an event asks for it.
 */
package com.lorrivia.rentrentbike.activity;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.fragment.MainMsgFragment;
import com.lorrivia.rentrentbike.adapter.MainViewPagerAdapter;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.EventMsgToOrder;
import com.lorrivia.rentrentbike.fragment.MainHomeFragment;
import com.lorrivia.rentrentbike.fragment.MainOrderFragment;
import com.lorrivia.rentrentbike.fragment.MainPersonFragment;
import com.lorrivia.rentrentbike.widget.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

/**
 * 主页：首页、订单、消息、我的四个标签
 */
public class MainActivity extends BaseActivity {
    public NoScrollViewPager vgMain;
    public TabLayout tabMain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        vgMain = findViewById(R.id.vg_main);
        tabMain = findViewById(R.id.tab_main);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainHomeFragment());
        fragments.add(new MainOrderFragment());
        fragments.add(new MainMsgFragment());
        fragments.add(new MainPersonFragment());
        // A limit equal to the page count keeps every tab's fragment alive, so switching tabs does
        // not rebuild them.
        vgMain.setOffscreenPageLimit(fragments.size());
        vgMain.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        tabMain.setupWithViewPager(vgMain);
        String[] titles = getResources().getStringArray(R.array.main_tabs);
        // Titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter; the array must not be longer than the four tabs, or getTabAt returns null.
        for (int i = 0; i < titles.length; i++) {
            tabMain.getTabAt(i).setText(titles[i]);
        }
        AppUtils.adjustTabPadding(tabMain, 10, 0);
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgToOrder event) {
        if (event.isToOrder()) {
            // Index 1 is the order fragment in the list above; false switches without the swipe
            // animation.
            vgMain.setCurrentItem(1, false);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super matches the registration at the end of initView.
        unregisterEventBus(this);
        super.onDestroy();
    }
}
