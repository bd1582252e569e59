/*
 * Backs a media picker grid of PictureSelector LocalMedia items: one cell per item, plus a
 * trailing add cell while there are fewer than maxCount items. Each image cell picks the cut,
 * compressed or original path and shows a duration label for videos. It loads a Glide thumbnail
 * unless the item was picked in audio mode. The delete icon removes the entry itself, tells
 * OnItemRemoveListener and notifies the RecyclerView. Tapping a cell reports its current adapter
 * position to OnItemClickListener when one is set.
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
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.lorrivia.rentrentbike.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_ADD = 1;
    /**
     * The add cell is shown while data.size() is below this value. With 6, five items give six
     * cells and six items give six.
     */
    public int maxCount = 6;
    public LayoutInflater inflater;
    /**
     * After setData this is the caller's own list, so removals done here also change the caller's
     * list.
     */
    public List<LocalMedia> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public OnItemRemoveListener onItemRemoveListener;

    public OnAddClickListener addClickListener;

    public GridImageAdapter(Context context, OnAddClickListener addClickListener) {
        inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    /**
     * The add cell always sits directly after the last item, at index data.size().
     */
    private boolean isAddPosition(int position) {
        return position == data.size();
    }

    /**
     * 删除图片
     */
    public void removeAt(int position) {
        // Removes the entry without notifying, so the caller must refresh the view.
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
            // Out-of-range indices and NO_POSITION are ignored. The rows after the removed one are
            // rebound so their click handlers see the new positions.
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
    public List<LocalMedia> getData() {
        // Returns a new empty list without storing it when setData(null) has been called.
        return data == null ? new ArrayList<LocalMedia>() : data;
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
    public void setData(List<LocalMedia> data) {
        // Stores the caller's list itself and does not notify.
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.imageView.setImageResource(R.drawable.ic_photo_small);
            holder.imageView.setOnClickListener(v -> addClickListener.onAddClick());
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(view -> {
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界异常，具体可参考getAdapterPosition()源码
                if (index != RecyclerView.NO_POSITION && data.size() > index) {
                    // The entry is removed before the notify calls so that getItemCount already
                    // reflects the new size when RecyclerView asks. With four items, deleting
                    // index 1 leaves three, and rows 1 and 2 are rebound.
                    data.remove(index);
                    onItemRemoveListener.onItemRemove(position);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, data.size());
                }
            });
            LocalMedia media = data.get(position);
            // A null item or empty path returns early. The cell then keeps the image and click
            // handler from its earlier binding.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            int chooseMode = media.getChooseModel();
            String path;
            // The cut path is used only when the item was cut and not compressed. Any compressed
            // item uses the compress path, whether cut or not. Otherwise the original path is
            // used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            Object imagePath = path;

            long duration = media.getDuration();
            // The label is visible only for video MIME types. Its text is set either way.
            holder.durationView.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            holder.durationView.setText(DateUtils.formatDurationTime(duration));
            // Items picked in audio mode load no thumbnail, so the cell keeps its previous image.
            if (chooseMode != SelectMimeType.ofAudio()) {
                // A content path is loaded as a Uri only for unedited media. Cut or compressed
                // paths are passed as plain strings.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()
                                ? Uri.parse(path) : imagePath)
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imageView);
            }

            // 点击item回调
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is read when the click happens, so it reflects removals made
                    // after binding. It can be NO_POSITION (-1) while the layout is changing.
                    int adapterPosition = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, adapterPosition);

                });
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }

    /**
     * 图片被移除
     */
    public interface OnItemRemoveListener {
        void onItemRemove(int position);
    }

    /**
     * 图片预览点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;
        /**
         * Shows the formatted duration for video items.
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
