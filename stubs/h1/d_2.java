// Stand-in under the name the decompiled Room code calls: androidx.room.util.StringUtil.appendPlaceholders.
package h1;

import androidx.room.util.StringUtil;

public final class d_2 {
    private d_2() {
    }

    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
