/*
 * Adapts Glide to the picture selector's ImageEngine interface, sharing one instance through a
 * holder class. Each load method first checks the context with assertValidRequest and returns
 * without touching the ImageView when that fails; otherwise it builds a Glide request scoped to
 * that context. The pause and resume methods act on the same context's request manager without
 * that check.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideImageEngine implements ImageEngine {

    public GlideImageEngine() {}

    /**
     * The JVM initializes this nested class only on its first access, so INSTANCE is created on
     * the first getInstance call, and class initialization makes that creation thread-safe.
     */
    public static final class InstanceHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Glide加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // On a failed check no request is started, so the view keeps whatever it was showing
        // before.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Glide加载图片
     *
     * @param context   上下文
     * @param imageView 图片承载控件
     * @param url       资源url
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The override limits the decoded size to maxWidth by maxHeight pixels instead of the
        // view's measured size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * 加载相册目录封面
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // asBitmap decodes a still bitmap, so an animated source shows one frame. The 180 by 180
        // target is halved by sizeMultiplier to load at 90 by 90. The transforms run in order: a
        // center crop to fill, then corners rounded with an 8 pixel radius. The placeholder shows
        // until the load finishes.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片列表中的图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells load a 200 by 200 center-cropped image without asBitmap, so animated content
        // is not forced to a still frame.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 暂停Glide
     *
     * @param context 上下文
     */
    @Override
    public void pauseRequests(Context context) {
        // Stops this context's in-flight Glide requests until resumeRequests is called with the
        // same context.
        Glide.with(context).pauseRequests();
    }

    /**
     * 重启Glide
     *
     * @param context 上下文
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
