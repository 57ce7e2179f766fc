// Stand-in under the name the decompiled code uses: androidx.collection.SimpleArrayMap (e indexOfKey).
package q;

import androidx.collection.SimpleArrayMap;

public class h_2<K, V> extends SimpleArrayMap<K, V> {
    public int e(Object key) {
        return indexOfKey(key);
    }

    public V getOrDefault(Object key, V defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? valueAt(index) : defaultValue;
    }
}
