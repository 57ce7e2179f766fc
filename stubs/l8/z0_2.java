// Stand-in under the name the decompiled code calls: kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context).
package l8;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class z0_2 {
    private z0_2() {
    }

    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
