// Stand-in under the name the decompiled code calls: R8's outlined "new StringBuilder(prefix)".
package android.support.v4.media;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder a(String prefix) {
        return new StringBuilder(prefix);
    }
}
