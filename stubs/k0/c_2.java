// Stand-in under the name the decompiled code uses: androidx.core.util.Pools.SimplePool (b acquire, a release).
package k0;

import androidx.core.util.Pools;

public class c_2<T> extends Pools.SimplePool<T> {
    public c_2(int maxPoolSize) {
        super(maxPoolSize);
    }

    public T b() {
        return acquire();
    }

    public boolean a(T instance) {
        return release(instance);
    }
}
