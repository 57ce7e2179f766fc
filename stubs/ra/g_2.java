// Stand-in under the name the decompiled code calls: kotlin.collections.CollectionsKt first/last/reversed/firstOrNull/lastOrNull.
package ra;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class g_2 {
    private g_2() {
    }

    public static <T> T E(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T I(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> List<T> K(Iterable<? extends T> items) {
        return CollectionsKt.reversed(items);
    }

    public static <T> T F(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> T J(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }
}
