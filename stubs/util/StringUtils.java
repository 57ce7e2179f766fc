// Stand-in under the name the decompiled code calls: string concatenation (the generated mapper's "..." + tag).
package util;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
