// Stand-in under the name the decompiled code calls: androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope.
package d;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class b_2 {
    private b_2() {
    }

    public static LifecycleCoroutineScope c(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
