/*
 * Immutable holder that keeps three reflected Method handles together: a hostname setter plus an
 * alpn getter and setter.
 */
package ssl.conscrypt;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public final Method alpnGetter;
    public final Method alpnSetter;
    public final Method hostnameSetter;

    public ReflectedMethods(Method hostnameSetter, Method alpnGetter, Method alpnSetter) {
        this.hostnameSetter = hostnameSetter;
        this.alpnGetter = alpnGetter;
        this.alpnSetter = alpnSetter;
    }
}
