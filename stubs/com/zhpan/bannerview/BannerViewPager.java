// Stand-in for zhpan BannerViewPager (not served): a ViewPager2 banner with looping, auto-play and an indicator view.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.BaseIndicatorView;

import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T, VH> adapter;
    private BaseIndicatorView indicator;
    private boolean autoPlay, canLoop;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getItemCount());
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null && !adapter.data.isEmpty()) indicator.onPageSelected(position % adapter.data.size());
            }
        });
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(BaseIndicatorView indicator) {
        this.indicator = indicator;
        return this;
    }

    public void create(List<T> list) {
        adapter.setData(list, canLoop);
        pager.setAdapter(adapter);
        int size = adapter.data.size();
        if (indicator != null) indicator.setPageSize(size);
        pager.setCurrentItem(adapter.loop ? size * (BaseBannerAdapter.LOOP_TIMES / 2) : 0, false);
        startLoop();
    }

    /**
     * The delay is fixed at 3000 ms and auto-play keeps running while the user drags, unlike
     * BannerViewPager, which lets setInterval change the delay and pauses the loop on touch.
     */
    private void startLoop() {
        handler.removeCallbacks(next);
        if (autoPlay && adapter != null && adapter.data.size() > 1 && isAttachedToWindow()) handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
