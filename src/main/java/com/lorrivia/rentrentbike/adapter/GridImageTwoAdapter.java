/*
 * Shows a grid of picked media thumbnails. While fewer than maxSelectNum items are held, one extra
 * add tile follows them at index data.size(). The adapter reads and changes the shared data list
 * directly: delete, removeItem and the per-item delete button all remove entries, but only delete
 * and the button notify RecyclerView. Taps on the add tile go to OnAddListener, taps on a
 * thumbnail go to the item click listener, and removals made with the button go to
 * OnDeleteListener. Each thumbnail is loaded with Glide from the cropped, compressed or original
 * path of its LocalMedia.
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

public class GridImageTwoAdapter extends RecyclerView.Adapter<GridImageTwoAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    public LayoutInflater inflater;
    /**
     * setData stores the caller's list itself, so later changes made through either reference are
     * seen by both, and setData does not notify the adapter.
     */
    public List<LocalMedia> data = new ArrayList<>();
    /**
     * Caps the held items. Once data.size() reaches it, getItemCount drops the add tile: with a
     * cap of 6, five items give 6 rows and six items also give 6 rows.
     */
    public int maxSelectNum = 6;
    public GridImageAdapter.OnItemClickListener itemClickListener;
    public OnAddListener addListener;
    public OnDeleteListener deleteListener;

    public GridImageTwoAdapter(Context context, OnAddListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.addListener = listener;
    }

    /**
     * The add tile is the row just past the last media item, so with 3 items it sits at position
     * 3.
     */
    private boolean isAddPosition(int position) {
        return position == data.size();
    }

    /**
     * 删除某个条目
     *
     * @param position
     */
    public void delete(int position) {
        try {
            // Rejects NO_POSITION and any index at or past the end, so the add tile's index, which
            // equals data.size(), is never removed here.
            if (position != RecyclerView.NO_POSITION && data.size() > position) {
                data.remove(position);
                notifyItemRemoved(position);
                // Rebinds the rows from the removed index onward so their bound positions and
                // click handlers match the shifted list.
                notifyItemRangeChanged(position, data.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取刷新后的最新数据
     */
    public List<LocalMedia> getData() {
        // Returns the live list rather than a copy, so edits made by the caller change what the
        // grid shows after the next refresh.
        return data == null ? new ArrayList<>() : data;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setData(List<LocalMedia> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout, and onBindViewHolder switches what it shows.
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.ic_sign_small);
            holder.image.setOnClickListener(v -> {
                addListener.onAddClick();
            });
            // INVISIBLE hides the delete icon on the add tile while keeping its layout space.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(v -> {
                // The position is read at click time because earlier removals may have shifted
                // this row since it was bound.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && data.size() > index) {
                    data.remove(index);
                    deleteListener.onDelete(position);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, data.size());
                }
            });
            // 最终压缩/裁剪/原图，本地数据都展示这里
            LocalMedia media = data.get(position);
            // Rows with no media or an empty original path get no new image, duration text or item
            // click handler, though the delete button set above still works.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            int mimeType = media.getChooseModel();
            final String path;
            // Picks the path to display: a crop without compression gives the cut path, any
            // compression gives the compressed path, and otherwise the original path is used.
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
            long duration = media.getDuration();
            // The duration label is shown only for video MIME types and is hidden otherwise.
            holder.duration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            holder.duration.setText(DateUtils.formatDurationTime(duration));
            // Audio items get no Glide load, so the image view keeps whatever it held before.
            if (mimeType != SelectMimeType.ofAudio()) {
                // Content URIs of untouched originals are passed as a Uri, while cropped or
                // compressed outputs are passed as plain path strings.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.image);
            }
            // The handler is attached only if a listener was registered before binding; a listener
            // set later takes effect only when the row is bound again.
            if (itemClickListener != null) {
                //每一项都设置OnClickListener
                holder.itemView.setOnClickListener(v -> {
                    final int index = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, index);
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add tile while under the cap, so 2 items with a cap of 6 give 3
        // rows.
        return data.size() < maxSelectNum ? data.size() + 1 : data.size();
    }

    /**
     * Unlike delete, this removes the item without notifying, so the caller has to notify the
     * adapter for the grid to update.
     */
    public void removeItem(int position) {
        if (this.data != null && position < this.data.size()) {
            this.data.remove(position);
        }
    }

    public void setDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    /**
     * Holds the thumbnail, delete icon and duration label, looked up by id in the gv_filter_image
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteView;
        public TextView duration;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
            duration = itemView.findViewById(R.id.tv_duration);
        }
    }

    public void setOnItemClickListener(GridImageAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Invoked when the add tile is tapped, through the listener supplied to the constructor.
     */
    public interface OnAddListener {
        void onAddClick();
    }

    /**
     * Notified after the delete button removes an item, with the position the row had when it was
     * last bound.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
