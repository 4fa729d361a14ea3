/*
 * Loads images into ImageViews with Glide, using a fixed set of options for each use: circle crops
 * for avatars, center or fit scaling for news and skin images, and rounded center-cropped
 * thumbnails at a given size. The news and skin URL loads go through getGlideUrl, which attaches a
 * Cookie header built from the stored session token. Each load sits in a try/catch that only
 * prints the stack trace, so a failure while starting a load never reaches the caller. The circle
 * loaders use the application context, which ties their requests to the app's lifetime rather than
 * to the calling screen.
 */
package com.yy.autokey.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.base.persistent.PreferencesUtil;
import com.yy.base.utils.DisplayUtils;

public class GlideHelper {

    private static RequestOptions getRequestOptions(String url) {
        return RequestOptions
                .circleCropTransform()
                .encodeQuality(50);
    }

    /**
     * url is an Object, so any model Glide accepts, such as a string, Uri or resource id, loads
     * here without the cookie header; 50 is the compression quality used when the transformed
     * bitmap is encoded.
     */
    public static void showCircleImageView(Context context, Object url, ImageView imageView) {

        try {
            RequestOptions options = RequestOptions
                    .circleCropTransform()
                    .encodeQuality(50)
                    .placeholder(R.mipmap.head);
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void showNewsImageView(Context context, String url, ImageView imageView) {
        try {
            RequestOptions options = RequestOptions
                    .centerCropTransform()
                    .encodeQuality(50)
                    .placeholder(R.mipmap.ic_auto_logo);
            Glide.with(context.getApplicationContext())
                    .load(getGlideUrl(url, context))
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A GlideUrl's cache key is its URL string, so the same URL fetched with a new token still
     * hits the cached image.
     */
    private static GlideUrl getGlideUrl(String url, Context context) {
        LazyHeaders lazyHeaders = new LazyHeaders.Builder().addHeader("Cookie", getUriToken(context)).build();
        return new GlideUrl(url, lazyHeaders);
    }

    private static String getUriToken(Context context) {
        // Sends the value stored under KEY_TOKEN_LABEL as a JSESSIONID cookie.
        return "JSESSIONID=" + PreferencesUtil.getInstance(context).gPrefStringValue(ConfigUtil.KEY_TOKEN_LABEL);
    }

    /**
     * 图片的大小不固定
     * 均采用最大的宽或高适应imageview，
     */
    public static void showSquareViewForLargeWithFixCenter(Context context, String url, ImageView imageView) {
        try {
            // A RequestOptions made with new is changed in place, so the chain below does not need
            // to be assigned back to options.
            RequestOptions options = new RequestOptions();
            options.fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)  //本地缓存所有
                    .placeholder(R.mipmap.ic_auto_logo)
                    .error(R.mipmap.ic_auto_logo);
            // Uses the passed context, unlike the circle loaders, so the request follows that
            // context's lifecycle.
            Glide.with(context).load(getGlideUrl(url, context)).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as the method above except that the skin default image replaces the logo as the
     * placeholder and error image.
     */
    public static void showSquareViewForLargeWithFixCenter_skinDetail(Context context, String url, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions();
            options.fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)  //本地缓存所有
                    .placeholder(R.mipmap.ic_skin_default)
                    .error(R.mipmap.ic_skin_default);
            Glide.with(context).load(getGlideUrl(url, context)).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSquareViewForWithFixCenter(Context context, String url, ImageView imageView, int w, int h) {
        try {
            // DisplayUtils converts the 8 dp corner radius to pixels.
            RoundedCorners roundedCorners = new RoundedCorners(DisplayUtils.dp2px(8.0F));
            RequestOptions options = new RequestOptions();
            // Images are center-cropped, then their corners are rounded, and they are decoded at w
            // by h pixels.
            options.fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)  //本地缓存所有
                    .transform(new CenterCrop(), roundedCorners)
                    .placeholder(R.mipmap.ic_skin_default)
                    .error(R.mipmap.ic_skin_default)
                    .override(w, h);

            Glide.with(context).load(getGlideUrl(url, context)).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the skin default resource itself with the same thumbnail options instead of a URL.
     */
    public static void showSquareViewForWithFixCenter_defaultImg(Context context, ImageView imageView, int w, int h) {
        try {
            RoundedCorners roundedCorners = new RoundedCorners(DisplayUtils.dp2px(8.0F));
            RequestOptions options = new RequestOptions();
            options.fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)  //本地缓存所有
                    .transform(new CenterCrop(), roundedCorners)
                    .placeholder(R.mipmap.ic_skin_default)
                    .error(R.mipmap.ic_skin_default)
                    .override(w, h);

            Glide.with(context).load(R.mipmap.ic_skin_default).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears only Glide's memory cache, not its disk cache; Glide requires this call on the main
     * thread.
     */
    public static void clearCache() {
        try {
            Glide.get(ZApplication.getAppContext()).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same circle avatar load as showCircleImageView but with a String model;
     * skipMemoryCache(false) keeps the memory cache in use, and the disk cache stays at its
     * default.
     */
    public static void getCircleImageViewOnlyCacheInMemory(Context context, String url, ImageView imageView) {
        try {
            RequestOptions options = RequestOptions
                    .circleCropTransform().placeholder(R.mipmap.head)
                    .encodeQuality(50)
                    .skipMemoryCache(false);

            Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
