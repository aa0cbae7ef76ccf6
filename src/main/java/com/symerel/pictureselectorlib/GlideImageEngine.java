/*
 * Adapts Glide to PictureSelector's ImageEngine and is shared as one lazily created instance. Each
 * load uses the same placeholder drawable while loading and on error. Grid cells and album covers
 * load as center-cropped 200×200 thumbnails. The two bitmap overloads decode the full image, use
 * MediaUtils.isLongImg on its size to pick between a normal ImageView and a zoomable
 * SubsamplingScaleImageView, and show only that view; one of them also reports loading start and
 * end through a callback.
 */
package com.symerel.pictureselectorlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideImageEngine implements ImageEngine {
    /**
     * volatile keeps the double-checked locking in getInstance from handing out a partly
     * constructed instance.
     */
    private static volatile GlideImageEngine sInstance;

    private GlideImageEngine() {
    }

    public static GlideImageEngine getInstance() {
        if (sInstance == null) {
            synchronized (GlideImageEngine.class) {
                if (sInstance == null) {
                    sInstance = new GlideImageEngine();
                }
            }
        }

        return sInstance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Loads at Glide's default size; the same drawable appears while loading and when loading
        // fails.
        Glide.with(context).load(url)
                .placeholder(R.drawable.picture_image_placeholder).error(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override(200, 200) with centerCrop gives a 200×200 pixel result that fills the cell, so
        // grid cells do not hold full-size bitmaps.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).error(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载相册目录封面
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Same sizing and crop as the grid, so album covers and grid cells look alike.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).error(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载gif动图
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif makes Glide decode the source as an animated GIF; if that decode fails, the error
        // drawable is shown.
        Glide.with(context).asGif().load(url).placeholder(R.drawable.picture_image_placeholder).error(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // onHideLoading is called when a bitmap arrives or when the request fails.
        callback.onShowLoading();
        // asBitmap yields the decoded Bitmap, whose width and height decide the view; overriding
        // setResource lets the code choose where to place it instead of always using imageView.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // Glide can call setResource with null, for example when the target is cleared;
                // then nothing changes and onHideLoading is not called.
                if (resource != null) {
                    boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    // Exactly one of the two views is left visible, chosen by the bitmap's
                    // proportions.
                    longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                    if (isLongImg) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        // Double-tap zoom animates over 100 milliseconds.
                        longImageView.setDoubleTapZoomDuration(100);
                        // CENTER_CROP as the minimum scale keeps the long image from being zoomed
                        // out below filling the view.
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The super call keeps ImageViewTarget's own failure handling on imageView before
                // the loading indicator is hidden.
                super.onLoadFailed(errorDrawable);
                callback.onHideLoading();
            }
        });

    }

    /**
     * Uses the same long-image choice as the overload above but reports no loading state; failures
     * get only ImageViewTarget's default handling.
     */
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, final SubsamplingScaleImageView longImageView) {
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (resource != null) {
                    boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                    if (isLongImg) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });

    }


}
