/*
 * Encoder registry keyed by class, with separate maps for object and value encoders. The
 * constructor registers value encoders for String, Boolean and Date and removes any object encoder
 * for those classes, so each of the three maps to one kind. The fallback c starts as the
 * always-throwing u9.a_2.a.
 */
package u9;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import s9.ObjectEncoder;
import s9.ValueEncoder;
import s9.ValueEncoderContext;

public final class e_2 implements t9.b_2<e_2> {
    public static final a_2 e = new a_2(null);
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders =
            new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders =
            new HashMap<>();
    /**
     * Fully qualified because the nested a_2 below shadows u9.a_2 inside this class.
     */
    public ObjectEncoder<Object> c = u9.a_2.a;
    public boolean d = false;

    public e_2() {

        valueEncoders.put(String.class, b_2.a);
        objectEncoders.remove(String.class);

        valueEncoders.put(Boolean.class, c_2.a);
        objectEncoders.remove(Boolean.class);

        valueEncoders.put(Date.class, e);
        objectEncoders.remove(Date.class);
    }

    public static final class a_2 implements ValueEncoder<Date> {
        public static final DateFormat a;

        static {
            // Formats in UTC whatever the device zone; for example, new Date(0) becomes
            // 1970-01-01T00:00:00.000Z, with Z written as a literal letter.
            a = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            a.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public a_2(d_2 ignored) {
        }

        @Override
        public void a(Date date, ValueEncoderContext valueEncoderContext)
                throws IOException {
            valueEncoderContext.e(a.format(date));
        }
    }
}
