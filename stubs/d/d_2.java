// Stand-in under the name the decompiled code calls: static helpers of DataStore's PreferencesKeys and
// kotlin.collections, each handing on to the real one; v/y are the ads SDK's log lines.
package d;

import android.util.Log;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class d_2 {
    private d_2() {
    }

    public static Preferences.Key<String> s(String name) {
        return PreferencesKeys.stringKey(name);
    }

    public static Preferences.Key<Integer> j(String name) {
        return PreferencesKeys.intKey(name);
    }

    public static Preferences.Key<Boolean> c(String name) {
        return PreferencesKeys.booleanKey(name);
    }

    public static Preferences.Key<Long> o(String name) {
        return PreferencesKeys.longKey(name);
    }

    public static void t() {
        CollectionsKt.throwIndexOverflow();
    }

    public static int i(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    @SafeVarargs
    public static <T> List<T> b(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static <T> List<T> n(T element) {
        return CollectionsKt.listOf(element);
    }

    public static void v(String message) {
        Log.i("Ads", message);
    }

    public static void y(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void w(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
