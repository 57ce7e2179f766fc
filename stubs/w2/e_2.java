// Stand-in under the name the decompiled code calls: kotlin.jvm.internal.Intrinsics, each member handing on.
package w2;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 {
    private e_2() {
    }

    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void h(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void j(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void k(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static String n(String prefix, Object value) {
        return Intrinsics.stringPlus(prefix, value);
    }

    public static void p(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
