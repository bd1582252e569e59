/*
 * Static helpers that hand an image to Glide for an ImageView, each with a fixed set of request
 * options. Each loader returns silently on a null host (where one is taken), a null view, a
 * missing source, or when LoadGuard.canLoad() is false. The Activity and Fragment variants also
 * return when isActivityGone reports the host as finishing or destroyed, because Glide.with
 * refuses a destroyed activity. The variants differ in source type, in the placeholder and error
 * drawable, in optional RoundedCorners, and in which object Glide.with binds the request's
 * lifecycle to. All of them use automatic disk caching except loadBlurred.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.fragment.app.Fragment;

import com.lorrivia.rentrentbike.R;

import guard.LoadGuard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载类
 */

public class ImageLoadUtils {
    public static final String TAG = "GlImageUtils";

    /**
     * Accepts any model Glide can load, such as a URL string, Uri, File or resource id. Only null
     * is rejected, so an empty string is still passed through to Glide.
     */
    public static void loadObject(Context context, ImageView imageView, Object obj) {
        if (context == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        // Checked before the source itself. When it returns false, no request is made and the view
        // keeps whatever it already showed.
        if (!LoadGuard.canLoad()) {
            return;
        }

        if (obj == null) {
            return;
        }

        // The same drawable serves as the placeholder while loading and as the error image on
        // failure. AUTOMATIC lets Glide decide, based on the kind of source, what to keep in the
        // disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default_pic1)
                .error(R.drawable.icon_default_pic1)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // With a plain Context, Glide ties the request to whatever lifecycle it can derive from
        // that context; for an application context, that is the whole app.
        Glide.with(context)
                .load(obj)
                .apply(options)
                .into(imageView);
    }

    public static void loadUrl(Context context, ImageView imageView, String url) {
        if (context == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!LoadGuard.canLoad()) {
            return;
        }

        // TextUtils.isEmpty rejects both null and an empty string.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default_pic1).error(R.drawable.icon_default_pic1).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Only a null url is rejected here, so an empty string still reaches Glide. The placeholder
     * and error image are default picture 2.
     */
    public static void loadUrlActivity(Activity activity, ImageView imageView, String url) {
        if (activity == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!LoadGuard.canLoad()) {
            return;
        }

        if (url == null) {
            return;
        }

        // Checked after the cheaper argument checks, so a finishing or destroyed activity never
        // reaches Glide.with(activity).
        if (isActivityGone(activity)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default_pic2)
                .error(R.drawable.icon_default_pic2)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * The annotations admit drawable or raw ids. The boxed Integer lets null stand for nothing to
     * load.
     */
    public static void loadResource(Context context, ImageView imageView,
                                    @DrawableRes @Nullable @RawRes Integer resourceId) {
        if (context == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!LoadGuard.canLoad()) {
            return;
        }

        if (resourceId == null) {
            return;
        }

        // Only the disk cache strategy is set, with no placeholder or error drawable.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC);

        Glide.with(context)
                .load(resourceId)
                .apply(options)
                .into(imageView);
    }

    /**
     * radius is the corner radius in pixels, as RoundedCorners takes it; for example, 8 rounds
     * each corner of the loaded bitmap with an 8-pixel radius.
     */
    public static void loadRoundedUrl(Context context, ImageView imageView, String url, int radius) {
        if (context == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!LoadGuard.canLoad()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Rounding comes from RoundedCorners with the given radius. The placeholder and error
        // drawable are the plain default picture.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .placeholder(R.drawable.icon_default_pic1)
                .error(R.drawable.icon_default_pic1)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same as loadRoundedUrl, except that the placeholder and error image are the default avatar
     * drawable.
     */
    public static void loadAvatar(Context context, ImageView imageView, String url, int radius) {
        if (context == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!LoadGuard.canLoad()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .placeholder(R.drawable.ease_default_avatars)
                .error(R.drawable.ease_default_avatars)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * No RoundedCorners is applied here. The options are the same as in loadUrl, plus the
     * activity-state check.
     */
    public static void loadRoundedUrlActivity(Activity activity, ImageView imageView, String url) {
        if (activity == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!LoadGuard.canLoad()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Runs after the argument checks, so a finishing or destroyed activity never reaches
        // Glide.with(activity).
        if (isActivityGone(activity)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default_pic1)
                .error(R.drawable.icon_default_pic1)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Glide.with(fragment) scopes the request to the fragment's lifecycle, so the request is
     * paused or cleared along with the fragment.
     */
    public static void loadFragmentUrl(Fragment fragment, ImageView imageView, String url) {
        if (fragment == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!LoadGuard.canLoad()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A fragment that is not attached returns null from getActivity(), which isActivityGone
        // treats as gone, so a detached fragment loads nothing.
        if (isActivityGone(fragment.getActivity())) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default_pic1)
                .error(R.drawable.icon_default_pic1)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(fragment)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Takes no context: Glide.with(imageView) finds the host from the view. Only RoundedCorners
     * with a 30-pixel radius is applied, and no disk cache strategy is set, so Glide's default
     * caching applies.
     */
    public static void loadBlurred(ImageView imageView, Object object) {
        if (imageView == null) {
            return;
        }

        if (!LoadGuard.canLoad()) {
            return;
        }

        if (object == null) {
            return;
        }

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
        // The thumbnail request loads default picture 1 alongside the main one and shows it until
        // the main image arrives. The id is boxed to Integer so that load takes it as a resource
        // id.
        Glide.with(imageView)
                .load(object)
                .thumbnail(Glide.with(imageView)
                        .load(Integer.valueOf(R.drawable.icon_default_pic1)))
                .apply(options)
                .into(imageView);
    }

    /**
     * Activity-scoped avatar loader with no rounding, using the default avatar as both placeholder
     * and error image.
     */
    public static void loadAvatarActivity(Activity activity, ImageView imageView, String url) {
        if (activity == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!LoadGuard.canLoad()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (isActivityGone(activity)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ease_default_avatars)
                .error(R.drawable.ease_default_avatars)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same checks and caching as loadUrl; the only difference is that default picture 2 is the
     * placeholder and error image.
     */
    public static void loadUrlAlt(Context context, ImageView imageView, String url) {
        if (context == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!LoadGuard.canLoad()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default_pic2)
                .error(R.drawable.icon_default_pic2)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads an encoded image from a byte array. A null array is rejected, but an empty one is
     * passed to Glide.
     */
    public static void loadBytes(Activity activity, ImageView imageView, byte[] dataArray) {
        if (activity == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!LoadGuard.canLoad()) {
            return;
        }

        if (dataArray == null) {
            return;
        }

        if (isActivityGone(activity)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default_pic2)
                .error(R.drawable.icon_default_pic2)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(activity)
                .load(dataArray)
                .apply(options)
                .into(imageView);
    }

    /**
     * Null counts as gone, so callers may pass fragment.getActivity() directly. isFinishing covers
     * an activity after finish(), and isDestroyed covers one after onDestroy.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null ||
                activity.isFinishing() ||
                activity.isDestroyed();
    }

}
