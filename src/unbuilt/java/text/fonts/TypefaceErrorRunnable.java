/*
 * Reports a font failure code to the FontResources.FontCallback held inside a
 * TypefaceHelper.CallbackAdapter, and does nothing when that callback is null.
 */
package text.fonts;

import resources.FontResources;

import typeface.TypefaceHelper;

public class TypefaceErrorRunnable implements Runnable {
    public final FontRequestCallback holder;
    public final int resultCode;

    public TypefaceErrorRunnable(HandlerCallback callback, FontRequestCallback requestCallback, int i) {
        this.holder = requestCallback;
        this.resultCode = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        FontRequestCallback requestCallback = this.holder;
        // The cast requires the holder to be a TypefaceHelper.CallbackAdapter; any other
        // FontRequestCallback throws ClassCastException.
        FontResources.FontCallback fontCallback = ((TypefaceHelper.CallbackAdapter) requestCallback).callback;
        if (fontCallback != null) {
            fontCallback.onFailure(this.resultCode);
        }
    }
}
