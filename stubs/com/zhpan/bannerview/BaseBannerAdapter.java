// Stand-in for zhpan BannerViewPager (not served): the banner's page adapter; a looping banner repeats the list.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    static final int LOOP_TIMES = 1000;
    final List<T> data = new ArrayList<>();
    boolean loop;

    void setData(List<T> list, boolean canLoop) {
        data.clear();
        if (list != null) data.addAll(list);
        loop = canLoop && data.size() > 1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return loop ? data.size() * LOOP_TIMES : data.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Unlike the library's adapter, this stub attaches no click listener to the page, so taps
        // never reach the banner's page-click listener.
        int p = position % data.size();
        bindData(holder, data.get(p), p, data.size());
    }

    public abstract void bindData(VH holder, T data, int position, int pageSize);

    public abstract VH createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType);

    public abstract int getLayoutId(int viewType);
}
