/*
 * Chooses an image source and loads it through Glide as an EncryptedFile, so the bytes reach the
 * view through the decrypting fetcher. loadEncryptedMedia picks a thumbnail, remote thumbnail URL,
 * local file or thumbnail path. loadEncryptedFile then checks that path, attaches the optional
 * listener, sizes the request from a ratio and loads into the ImageView. The listener fires once
 * the load is settled: at once when there is no usable path, or later on success or failure. The
 * *Default variants fill in defaulted arguments, and loadUriDefault loads a plain Uri without the
 * EncryptedFile model.
 */
package app.vault.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;

import java.io.File;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;
import master.app.photo.vault.database.Media;

public final class EncryptedImageLoader {

    // In the *Default methods each bit of mask marks a parameter that takes its default value.

    public static void loadEncryptedFileDefault(ImageView imageView, String imagePath, float ratio, Function0 listener, int mask) {
        // Mask 2 sets ratio to 0, which makes loadEncryptedFile apply no size override, and mask 4
        // drops the listener; mask 6 does both.
        if ((mask & 2) != 0) {
            ratio = 0.0f;
        }
        listener = (mask & 4) != 0 ? null : listener;
        loadEncryptedFile(imageView, imagePath, ratio, listener);
    }

    public static void loadEncryptedMediaDefault(ImageView imageView, Media media, boolean showOrigin, boolean thumbnail, Function0 listener, int mask) {
        // Bit 2 clears showOrigin, bit 4 clears thumbnail, bit 8 drops the listener.
        if ((mask & 2) != 0) {
            showOrigin = false;
        }
        if ((mask & 4) != 0) {
            thumbnail = false;
        }
        listener = (mask & 8) != 0 ? null : listener;
        loadEncryptedMedia(imageView, media, showOrigin, thumbnail, listener);
    }

    public static void loadEncryptedVideoDefault(ImageView imageView, Media media, boolean showOrigin, Function0 listener, int mask) {
        if ((mask & 2) != 0) {
            showOrigin = false;
        }
        listener = (mask & 4) != 0 ? null : listener;
        Intrinsics.checkNotNullParameter(media, "videoMedia");
        // A video always loads in thumbnail mode; there is no argument to ask for the full file.
        loadEncryptedMedia(imageView, media, showOrigin, true, listener);
    }

    public static void loadUriDefault(ImageView imageView, Uri uri, int size, int mask) {
        if ((mask & 2) != 0) {
            // With the default, the request is a 400x400 center crop.
            size = 400;
        }
        Intrinsics.checkNotNullParameter(uri, "uri");
        RequestOptions options = new RequestOptions().centerCrop().override(size, size);
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions().centerC…    .override(size, size)");
        Glide.with(imageView).load(uri).apply(options).into(imageView);
    }

    /**
     * 根据媒体文件加载
     *
     * @param thumbnail 显示缩略图
     */
    public static final void loadEncryptedMedia(ImageView imageView, Media media, boolean showOrigin, boolean thumbnail, Function0 supplier) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(media, "media");

        AppLogger.e("image_loader", "[loadEncryptedMediaFile] " + media.getMediaId() + " " + showOrigin + " " + thumbnail);
        String path = null;
        // Thumbnail mode prefers an existing local thumbnail file and falls back to the remote
        // thumbnail URL, which may be null. Full mode prefers the existing local original and
        // falls back to the thumbnail path; that fallback is not checked here, but
        // loadEncryptedFile checks it.
        if (thumbnail) {
            String thumbnailPath = media.getThumbnailPath();
            if (thumbnailPath != null && new File(thumbnailPath).exists()) {
                path = thumbnailPath;
            } else {
                path = media.getThumbnailRemoteURL();
            }
        } else {
            String localPath = media.getLocalPath();
            if (localPath != null && new File(localPath).exists()) {
                path = media.getLocalPath();
            } else {
                path = media.getThumbnailPath();
            }
        }
        // -1 makes loadEncryptedFile request SIZE_ORIGINAL; otherwise the media's ratio drives the
        // override, and a ratio of 0 means no override.
        float ratio = showOrigin ? -1.0f : media.getRatio();
        loadEncryptedFile(imageView, path, ratio, supplier);
    }


    /**
     * [imagePath] 图像路径或者网络资源
     */
    public static final void loadEncryptedFile(ImageView imageView, String imagePath, float imageRatio, Function0 onListener) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");


        // A null path counts as finished: the listener runs at once and Glide is never called.
        if (imagePath == null) {
            if (onListener != null) {
                onListener.invoke();
            }
            return;
        }

        boolean isNetwork = StringsKt.startsWith(imagePath,"http",false);
        // Only local paths must exist; anything starting with "http" goes on unchecked.
        if(!isNetwork && !new File(imagePath).exists()){
            if (onListener != null) {
                onListener.invoke();
            }
            return;
        }

        AppLogger.e("EncryptedImageFetcher", Intrinsics.stringPlus("[loadEncryptedFile] ->", imagePath));
        // Wrapping the path in EncryptedFile sends the load to the ModelLoader for EncryptedFile
        // rather than to Glide's own String loaders.
        RequestBuilder<Drawable> request = Glide.with(imageView).asDrawable().load(new EncryptedFile(imagePath))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Intrinsics.checkNotNullExpressionValue(request, "with(this).load(Encrypte…kCacheStrategy.AUTOMATIC)");

        if (onListener != null) {
            // The same callback runs on success and on failure. Returning false leaves Glide to
            // update the target as usual.
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    onListener.invoke();
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    onListener.invoke();
                    return false;
                }
            });
            Intrinsics.checkNotNullExpressionValue(request, "listener: (() -> Unit)? …\n            }\n        })");
        }

        // Example: view height 300 and ratio 1.5 give override(450, 300). View width 300 and ratio
        // 0.5 give override(300, 600). A ratio of exactly 1 uses the measured width and height.
        // Casting to int truncates: height 100 and ratio 1.333 give 133.
        if (imageRatio > 0.0f) {
            RequestOptions options;
            if (imageRatio > 1.0f) {
                int imageHeight = (int) (imageView.getMeasuredHeight() * imageRatio);
                options = new RequestOptions().override(imageHeight, imageView.getMeasuredHeight());
            } else if (imageRatio < 1.0f) {
                int imageWidth = (int) (imageView.getMeasuredWidth() / imageRatio);
                options = new RequestOptions().override(imageView.getMeasuredWidth(), imageWidth);
            } else {
                options = new RequestOptions().override(imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            }
            Intrinsics.checkNotNullExpressionValue(options, "when {\n            ratio…)\n            }\n        }");
            request = request.apply(options);
            Intrinsics.checkNotNullExpressionValue(request, "request.apply(cropOptions)");
        } else if (imageRatio < 0.0f) {
            // ratio < 0: load at the original size
            request = request.apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL));
            Intrinsics.checkNotNullExpressionValue(request, "request.apply(RequestOpt…L, Target.SIZE_ORIGINAL))");
        }

        request.into(imageView);
    }


}
