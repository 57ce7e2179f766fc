// Stand-in under the name the decompiled code calls: kotlin.text.StringsKt.trim(CharSequence).
package kb;

import kotlin.text.StringsKt;

public final class m_2 {
    private m_2() {
    }

    public static CharSequence R(CharSequence text) {
        return StringsKt.trim(text);
    }
}
