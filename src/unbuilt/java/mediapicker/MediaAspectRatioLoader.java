package mediapicker;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import log.AppLogger;

import master.app.photo.vault.modules.media.picker.LocalMediaData;

import app.startup.VaultDataStores;

@va.e_2(c = "master.app.photo.vault.modules.media.picker.LocalMediaDataExtensionKt$getRatio$2", f = "LocalMediaDataExtension.kt", l = {}, m = "invokeSuspend")
public final class MediaAspectRatioLoader extends va.h_2 implements bb.p_2 {
    public final LocalMediaData $this_getRatio;

    @Override
    public final Object i(Object scope, Object continuation) {
        return new MediaAspectRatioLoader($this_getRatio, (ta.e_2) continuation).r(qa.m_2.a);
    }

    @Override
    public final Object r(Object result) {
        l8.z0_2.u(result);
        boolean rotated = false;
        try {
            Context appContext = VaultDataStores.appContext;
            w2.e_2.f(appContext);
            InputStream openInputStream = appContext.getContentResolver().openInputStream(LocalMediaImporter.contentUriOf($this_getRatio));
            if (openInputStream != null) {
                int orientation;
                try {
                    // A missing Orientation tag reads as 1, the unrotated default.
                    orientation = new x0.a_2(openInputStream).c("Orientation", 1);
                    AppLogger.log("ratio", w2.e_2.n("orientation: ", new Integer(orientation)));
                } catch (Throwable th) {
                    d.d_2.d(openInputStream, th);
                    throw th;
                }
                // EXIF orientations 6 and 8 are turned by 90 degrees, so width and height swap
                if (orientation == 6 || orientation == 8) {
                    rotated = true;
                }
                d.d_2.d(openInputStream, null);
            }
        } catch (IOException e) {
            AppLogger.log("ratio", String.valueOf(e));
        }
        // Stored dimensions are used when both are non-zero: 4000x3000 gives 1.333, or 0.75 when
        // rotated.
        if ($this_getRatio.getWidth() != 0 && $this_getRatio.getHeight() != 0) {
            return rotated ? new Float((1.0f * $this_getRatio.getHeight()) / $this_getRatio.getWidth()) : new Float((1.0f * $this_getRatio.getWidth()) / $this_getRatio.getHeight());
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the header size, without decoding any pixels.
            options.inJustDecodeBounds = true;
            Context appContext = VaultDataStores.appContext;
            w2.e_2.f(appContext);
            BitmapFactory.decodeStream(appContext.getContentResolver().openInputStream(LocalMediaImporter.contentUriOf($this_getRatio)), null, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // A zero in either decoded size gives 1.0 instead of an infinite or NaN ratio.
            return (outWidth == 0 || outHeight == 0) ? new Float(1.0f) : rotated ? new Float((1.0f * outHeight) / outWidth) : new Float((1.0f * outWidth) / outHeight);
        } catch (IOException e) {
            return new Float(1.0f);
        }
    }

    public MediaAspectRatioLoader(LocalMediaData localMediaData, ta.e_2<? super MediaAspectRatioLoader> continuation) {
        super(2, (ta.e_2) continuation);
        $this_getRatio = localMediaData;
    }

    @Override
    public final ta.e_2<qa.m_2> p(Object value, ta.e_2<?> continuation) {
        return (ta.e_2<qa.m_2>) (ta.e_2) new MediaAspectRatioLoader($this_getRatio, (ta.e_2) continuation);
    }
}
