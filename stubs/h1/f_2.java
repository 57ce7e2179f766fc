// Stand-in under the name the decompiled code calls: an R8-outlined hash step, (hash + text.hashCode()) * multiplier.
package h1;

public final class f_2 {
    private f_2() {
    }

    public static int a(String text, int hash, int multiplier) {
        return (hash + text.hashCode()) * multiplier;
    }
}
