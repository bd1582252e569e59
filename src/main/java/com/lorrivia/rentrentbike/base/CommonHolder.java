/*
 * RecyclerView holder base that either inflates its item layout or takes a ready view, and in both
 * cases binds ButterKnife fields to it. Subclasses fill the item in bindData. An optional
 * NotifyListener lets the holder call back to its owner through notifyListener.
 */
package com.lorrivia.rentrentbike.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class CommonHolder<T> extends RecyclerView.ViewHolder {

    public NotifyListener listener;

    /**
     * Inflates with the parent so the layout params apply, but with attachToRoot false, because
     * RecyclerView adds the item view itself.
     */
    public CommonHolder(Context context, ViewGroup parent, int layout) {
        super(LayoutInflater.from(context).inflate(layout, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onViewBound() {
    }

    public abstract void bindData(T data);

    public void setListener(NotifyListener listener) {
        this.listener = listener;
    }

    /**
     * setListener must be called first; with no listener set, this throws NullPointerException.
     */
    public void notifyListener() {
        listener.onNotify();
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public CommonHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public interface NotifyListener {
        void onNotify();
    }
}
