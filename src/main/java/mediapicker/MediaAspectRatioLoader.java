/*
 * Suspend block that computes a width-over-height ratio for a local media item and returns it as a
 * boxed Float. It first reads the EXIF orientation from the item's content URI to see whether the
 * image is turned by 90 or 270 degrees. It then uses the item's stored width and height, or, when
 * either is zero, decodes only the image bounds. For turned images the ratio becomes height over
 * width. invoke builds a fresh instance for each call and runs invokeSuspend directly, because the
 * body has no suspension points.
 */
package mediapicker;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import androidx.exifinterface.media.ExifInterface;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import logging.AppLogger;

import master.app.photo.vault.modules.media.picker.LocalMediaData;

import app.startup.VaultDataStores;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "master.app.photo.vault.modules.media.picker.LocalMediaDataExtensionKt$getRatio$2", f = "LocalMediaDataExtension.kt", l = {}, m = "invokeSuspend")
public final class MediaAspectRatioLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalMediaData media;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new MediaAspectRatioLoader(media, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Stays false when no stream opens or EXIF reading fails with an IOException, so the
        // unturned ratio is used.
        boolean rotated = false;
        try {
            Context appContext = VaultDataStores.appContext;
            Intrinsics.checkNotNull(appContext);
            InputStream openInputStream = appContext.getContentResolver().openInputStream(LocalMediaImporter.contentUriOf(media));
            if (openInputStream != null) {
                int orientation;
                try {
                    orientation = new ExifInterface(openInputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    AppLogger.log("ratio", Intrinsics.stringPlus("orientation: ", new Integer(orientation)));
                } catch (Throwable th) {
                    // Closes the stream with the failure attached, then rethrows. An IOException
                    // is caught below and only logged, while other throwables propagate to the
                    // caller.
                    CloseableKt.closeFinally(openInputStream, th);
                    throw th;
                }
                // EXIF orientations 6 and 8 are turned by 90 degrees, so width and height swap
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotated = true;
                }
                CloseableKt.closeFinally(openInputStream, null);
            }
        } catch (IOException e) {
            AppLogger.log("ratio", String.valueOf(e));
        }
        // Example: stored 4000x3000 with orientation 6 gives 3000/4000 = 0.75, and without
        // rotation it gives 4000/3000 ≈ 1.33.
        if (media.getWidth() != 0 && media.getHeight() != 0) {
            return rotated ? new Float((1.0f * media.getHeight()) / media.getWidth()) : new Float((1.0f * media.getWidth()) / media.getHeight());
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating the pixels.
            options.inJustDecodeBounds = true;
            Context appContext = VaultDataStores.appContext;
            Intrinsics.checkNotNull(appContext);
            try (InputStream boundsStream = appContext.getContentResolver().openInputStream(LocalMediaImporter.contentUriOf(media))) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // A zero dimension yields 1.0 instead of dividing by zero. Example: 1080 by 1920, not
            // turned, gives 1080/1920 = 0.5625.
            return (outWidth == 0 || outHeight == 0) ? new Float(1.0f) : rotated ? new Float((1.0f * outHeight) / outWidth) : new Float((1.0f * outWidth) / outHeight);
        } catch (IOException e) {
            // An IOException while opening or closing the bounds stream falls back to a square
            // ratio of 1.0.
            return new Float(1.0f);
        }
    }

    public MediaAspectRatioLoader(LocalMediaData localMediaData, Continuation<? super MediaAspectRatioLoader> continuation) {
        super(2, (Continuation) continuation);
        media = localMediaData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MediaAspectRatioLoader(media, (Continuation) continuation);
    }
}
