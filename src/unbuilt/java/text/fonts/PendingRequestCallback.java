/*
 * Delivers one TypefaceResult to every callback queued under its cacheKey in
 * FontRequestWorker.pendingRequests. The list is taken out under pendingLock, and the callbacks
 * run after the lock is released, each receiving the same result object.
 */
package text.fonts;

import java.util.ArrayList;

import collection.SmallArrayMap;

import util.Callback;

public class PendingRequestCallback implements Callback<FontRequestWorker.TypefaceResult> {
    public final String cacheKey;

    public PendingRequestCallback(String str) {
        this.cacheKey = str;
    }

    @Override // util.Callback
    public void onResult(FontRequestWorker.TypefaceResult typefaceResult) {
        ArrayList<Callback<FontRequestWorker.TypefaceResult>> arrayList;
        Object obj = FontRequestWorker.pendingLock;
        synchronized (obj) {
            SmallArrayMap<String, ArrayList<Callback<FontRequestWorker.TypefaceResult>>> pending = FontRequestWorker.pendingRequests;
            arrayList = pending.get(this.cacheKey);
            if (arrayList == null) {
                // Nothing is queued under this key, or it was already delivered, so there is no
                // one to notify.
                return;
            }
            // Because the key is removed inside the lock, a second delivery for the same key finds
            // nothing and returns.
            pending.remove(this.cacheKey);
        }
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).onResult(typefaceResult);
        }
    }
}
