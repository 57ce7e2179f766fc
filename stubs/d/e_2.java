// Stand-in under the name the decompiled code calls: an R8-outlined StringBuilder chain (text, number, text).
package d;

public final class e_2 {
    private e_2() {
    }

    public static StringBuilder a(String first, int value, String second) {
        return new StringBuilder(first).append(value).append(second);
    }
}
