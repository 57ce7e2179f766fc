// Stand-in under the name the decompiled code calls: kotlin.text.StringsKt.indexOf with default arguments
// (mask bit 2: startIndex defaults to 0, bit 4: ignoreCase defaults to false).
package kb;

public final class StringsKt {
    private StringsKt() {
    }

    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return kotlin.text.StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}
