/*
 * Backs a photo grid of string paths: one cell per path, plus a trailing add cell while there are
 * fewer than maxCount paths. Tapping the add cell calls OnAddClickListener. Tapping an image
 * cell's delete icon calls OnDeleteListener and removes nothing itself, so removal is left to the
 * listener, which can call delete. Paths containing /rentrent/ are treated as server paths and
 * prefixed with the image base URL. content paths are parsed into a Uri before Glide loads them.
 */
package com.lorrivia.rentrentbike.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.network.HttpConstant;

import java.util.ArrayList;
import java.util.List;

public class GridChangeInfoAdapter extends RecyclerView.Adapter<GridChangeInfoAdapter.ViewHolder> {
    public static final String TAG = GridChangeInfoAdapter.class.getSimpleName();
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_ADD = 1;
    /**
     * After setData this is the caller's own list, so a change made in either place is seen by
     * both.
     */
    public List<String> data = new ArrayList<>();
    // 图片最大可选择的数量
    public int maxCount = 6;
    public LayoutInflater inflater;
    public OnAddClickListener addClickListener;
    public OnDeleteListener onDeleteListener;

    public GridChangeInfoAdapter(Context context, OnAddClickListener addClickListener) {
        inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    /**
     * The add cell always sits directly after the last image, at index data.size().
     */
    private boolean isAddPosition(int position) {
        return position == data.size();
    }

    /**
     * 删除图片
     */
    public void removeAt(int position) {
        // Removes the entry without notifying the RecyclerView, so the view still shows the old
        // rows until the caller refreshes it.
        if (data != null && position < data.size()) {
            data.remove(position);
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 删除一张照片
     */
    public void delete(int position) {
        try {
            // NO_POSITION and out-of-range indices are skipped. notifyItemRangeChanged rebinds the
            // rows after the removed one so their click handlers pick up the shifted positions.
            // With three paths, deleting index 0 leaves two and rebinds from 0.
            if (position != RecyclerView.NO_POSITION && data.size() > position) {
                data.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, data.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前添加的图片数据
     */
    public List<String> getData() {
        // data is null only after setData(null). In that case a new empty list is returned and is
        // not stored.
        return data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getItemCount() {
        if (data.size() < maxCount) {
            return data.size() + 1;
        } else {
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        }
        return TYPE_IMAGE;
    }

    /**
     * 设置数据
     */
    public void setData(List<String> data) {
        // Stores the caller's list itself and does not notify, so the caller must refresh the
        // view.
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout. onBindViewHolder is what turns a cell into an
        // add cell or an image cell.
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.imageView.setImageResource(R.drawable.ic_photo_small);
            holder.imageView.setOnClickListener(v -> addClickListener.onAddClick());
            // INVISIBLE keeps the delete icon's space, so the add cell lines up with the image
            // cells.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(view -> {
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界异常，具体可参考getAdapterPosition()源码
                if (index != RecyclerView.NO_POSITION && data.size() > index) {
                    onDeleteListener.onDelete(position);
                }
            });
            String path = data.get(position);
            Object imagePath = path;
            // Only paths containing this segment get the server base URL. Local file paths and
            // content paths are loaded as they are.
            if (!TextUtils.isEmpty(path) && path.contains("/rentrent/")) {
                path = HttpConstant.IMAGE_BASEURL + path;
                imagePath = path;
            }

            // Empty paths load nothing, so a recycled cell keeps its previous picture.
            if (imagePath != null && !TextUtils.isEmpty(path)) {
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) ? Uri.parse(path) : imagePath)
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imageView);
            }

        }
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int positon);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;
        /**
         * Looked up here but never set by this adapter.
         */
        public TextView durationView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }
}
