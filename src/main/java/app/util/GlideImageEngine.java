package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Image loader handed to the picture picker through the ImageEngine interface.
 */
public class GlideImageEngine implements ImageEngine {

    public GlideImageEngine() {}

    /**
     * The holder class defers building the shared instance until getInstance first runs, and class
     * initialization builds it only once. The constructor stays public, so separate instances can
     * still be made.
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
        // Returns without starting a load when assertValidRequest rejects the context.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        e1.b_2.e(context).a(url).a(imageView);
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
        ((e1.i) e1.b_2.e(context).a(url).a(maxWidth, maxHeight)).a(imageView);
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
        ((e1.i) ((e1.i) ((e1.i) ((e1.i) e1.b_2.e(context)
                .a()
                .a(url)
                .a(180, 180))
                .a(0.5f))
                .a(new j1.i[]{new u1.l_2(), new u1.b0_2(8)}))
                .e(R.drawable.ps_image_placeholder))
                .a(imageView);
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
        ((e1.i) ((e1.i) ((e1.i) e1.b_2.e(context)
                .a(url)
                .a(200, 200))
                .b())
                .e(R.drawable.ps_image_placeholder))
                .a(imageView);
    }

    /**
     * 暂停Glide
     *
     * @param context 上下文
     */
    @Override
    public void pauseRequests(Context context) {
        // Unlike the load methods, pause and resume do not check the context first.
        e1.b_2.e(context).l();
    }

    /**
     * 重启Glide
     *
     * @param context 上下文
     */
    @Override
    public void resumeRequests(Context context) {
        e1.b_2.e(context).n();
    }
}
