/*
 * Reads the Bundle int stored under Metadata's key for a field, boxed; absent keys yield 0.
 */
package app.livedata;

import android.os.Bundle;

import player.Metadata;

public final class BundleUtils {
    public static Integer getInteger(int field, Bundle bundle) {
        return bundle.getInt(Metadata.keyForField(field));
    }
}
