// Stand-in under the name the decompiled code calls: kotlin.text.CharsKt.checkRadix (throws unless 2..36).
package material;

public final class MaterialColors {
    private MaterialColors() {
    }

    public static int checkRadix(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
