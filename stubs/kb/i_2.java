// Stand-in under the name the decompiled code calls: kotlin.text.StringsKt startsWith (with its defaults) and isBlank.
package kb;

import kotlin.text.StringsKt;

public final class i_2 {
    private i_2() {
    }

    public static boolean y(String text, String prefix, boolean ignoreCase, int defaults) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean r(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
