/*
 * Fallback object encoder: each call throws EncodingException naming the value's canonical class,
 * reached through the shared singleton a.
 */
package u9;

import s9.EncodingException;
import s9.ObjectEncoder;
import s9.ObjectEncoderContext;

public final class a_2 implements ObjectEncoder<Object> {

    public static final a_2 a = new a_2();

    @Override
    public final void a(Object object, ObjectEncoderContext objectEncoderContext) {
        throw new EncodingException(
                "Couldn't find encoder for type " + object.getClass().getCanonicalName());
    }
}
