// Stand-in under the name the decompiled code calls: kotlin.collections.CollectionsKt (first, last, asReversed).
package ra;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionsKt2 {
    private CollectionsKt2() {
    }

    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> List<T> asReversed(List<? extends T> list) {
        return CollectionsKt.asReversed(list);
    }
}
