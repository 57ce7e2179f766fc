package app.vault.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;

import java.io.File;

import kb.i_2;
import l2.k_2;
import l2.r_2;
import log.AppLogger;
import master.app.photo.vault.database.Media;
import qa.m_2;

public final class EncryptedImageLoader {

    // In the *Default methods each bit of mask marks a parameter that takes its default value.

    public static void loadEncryptedFileDefault(ImageView imageView, String imagePath, float ratio, bb.a_2 listener, int mask) {
        if ((mask & 2) != 0) {
            ratio = 0.0f;
        }
        listener = (mask & 4) != 0 ? null : listener;
        loadEncryptedFile(imageView, imagePath, ratio, listener);
    }

    public static void loadEncryptedMediaDefault(ImageView imageView, Media media, boolean showOrigin, boolean thumbnail, bb.a_2 listener, int mask) {
        if ((mask & 2) != 0) {
            showOrigin = false;
        }
        if ((mask & 4) != 0) {
            thumbnail = false;
        }
        listener = (mask & 8) != 0 ? null : listener;
        loadEncryptedMedia(imageView, media, showOrigin, thumbnail, listener);
    }

    public static void loadEncryptedVideoDefault(ImageView imageView, Media media, boolean showOrigin, bb.a_2 listener, int mask) {
        if ((mask & 2) != 0) {
            showOrigin = false;
        }
        listener = (mask & 4) != 0 ? null : listener;
        w2.e_2.j(media, "videoMedia");
        loadEncryptedMedia(imageView, media, showOrigin, true, listener);
    }

    public static void loadUriDefault(ImageView imageView, Uri uri, int size, int mask) {
        if ((mask & 2) != 0) {
            size = 400;
        }
        w2.e_2.j(uri, "uri");
        b3.a_2 options = new b3.h_2().d().r(size, size);
        w2.e_2.h(options, "RequestOptions().centerC…    .override(size, size)");
        Glide.with(imageView).load(uri).apply((b3.h_2) options).into(imageView);
    }

    /**
     * 根据媒体文件加载
     *
     * @param thumbnail 显示缩略图
     */
    public static final void loadEncryptedMedia(ImageView imageView, Media media, boolean showOrigin, boolean thumbnail, bb.a_2<m_2> supplier) {
        w2.e_2.j(imageView, "<this>");
        w2.e_2.j(media, "media");

        AppLogger.e("image_loader", "[loadEncryptedMediaFile] " + media.getMediaId() + " " + showOrigin + " " + thumbnail);
        String path = null;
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
        float ratio = showOrigin ? -1.0f : media.getRatio();
        loadEncryptedFile(imageView, path, ratio, supplier);
    }


    /**
     * [imagePath] 图像路径或者网络资源
     */
    public static final void loadEncryptedFile(ImageView imageView, String imagePath, float imageRatio, bb.a_2<m_2> onListener) {
        w2.e_2.j(imageView, "<this>");


        if (imagePath == null) {
            if (onListener != null) {
                onListener.d();
            }
            return;
        }

        boolean isNetwork = i_2.y(imagePath,"http",false,2);
        if(!isNetwork && !new File(imagePath).exists()){
            if (onListener != null) {
                onListener.d();
            }
            return;
        }

        AppLogger.e("EncryptedImageFetcher", w2.e_2.n("[loadEncryptedFile] ->", imagePath));
        EncryptedRequestManager requestManager = (EncryptedRequestManager) Glide.with(imageView);
        EncryptedRequestBuilder request = ((EncryptedRequestBuilder) requestManager.h().N(new EncryptedFile(imagePath))).cacheStrategy(k_2.c);
        w2.e_2.h(request, "with(this).load(Encrypte…kCacheStrategy.AUTOMATIC)");

        if (onListener != null) {
            request = request.K(new b3.g_2<Object>() {
                @Override
                public boolean d(Object resource, Object model, c3.g_2 target, DataSource dataSource, boolean isFirstResource) {
                    Drawable drawable = (Drawable) resource;

                    onListener.d();
                    return false;
                }

                @Override
                public boolean f(r_2 exception, Object model, c3.g_2 target, boolean isFirstResource) {
                    onListener.d();
                    return false;
                }
            });
            w2.e_2.h(request, "listener: (() -> Unit)? …\n            }\n        })");
        }

        if (imageRatio > 0.0f) {
            b3.a_2 options;
            if (imageRatio > 1.0f) {
                int imageHeight = (int) (imageView.getMeasuredHeight() * imageRatio);
                options = new b3.h_2().r(imageHeight, imageView.getMeasuredHeight());
            } else if (imageRatio < 1.0f) {
                int imageWidth = (int) (imageView.getMeasuredWidth() / imageRatio);
                options = new b3.h_2().r(imageView.getMeasuredWidth(), imageWidth);
            } else {
                options = new b3.h_2().r(imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            }
            b3.h_2 cropOptions = (b3.h_2) options;

            w2.e_2.h(cropOptions, "when {\n            ratio…)\n            }\n        }");
            request = request.applyOptions(cropOptions);
            w2.e_2.h(request, "request.apply(cropOptions)");
        } else if (imageRatio < 0.0f) {
            // ratio < 0: load at the original size
            request = request.applyOptions(new b3.h_2().r(Integer.MIN_VALUE, Integer.MIN_VALUE));
            w2.e_2.h(request, "request.apply(RequestOpt…L, Target.SIZE_ORIGINAL))");
        }

        request.into(imageView);
    }


}
