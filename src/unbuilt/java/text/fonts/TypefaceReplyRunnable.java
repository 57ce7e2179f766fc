/*
 * Success counterpart of TypefaceErrorRunnable: hands the stored Typeface to the adapter's
 * FontResources.FontCallback, and skips delivery when that callback is null.
 */
package text.fonts;

import android.graphics.Typeface;

import resources.FontResources;

import typeface.TypefaceHelper;

public class TypefaceReplyRunnable implements Runnable {
    public final FontRequestCallback holder;
    public final Typeface typeface;

    public TypefaceReplyRunnable(HandlerCallback callback, FontRequestCallback requestCallback, Typeface typeface) {
        this.holder = requestCallback;
        this.typeface = typeface;
    }

    @Override // java.lang.Runnable
    public void run() {
        FontRequestCallback requestCallback = this.holder;
        // Same cast rule as the error path: the holder must be a TypefaceHelper.CallbackAdapter,
        // or the cast throws ClassCastException.
        FontResources.FontCallback fontCallback = ((TypefaceHelper.CallbackAdapter) requestCallback).callback;
        if (fontCallback != null) {
            fontCallback.onTypeface(this.typeface);
        }
    }
}
