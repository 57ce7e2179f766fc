/*
 * Wraps a single value and prints it as Empty[value]; MutexStates uses it to wrap the LOCKED and
 * UNLOCKED symbols.
 */
package lock;

public final class Empty {
    public final Object value;

    public Empty(Object obj) {
        this.value = obj;
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.a_2.a("Empty[");
        builder.append(this.value);
        builder.append(']');
        return builder.toString();
    }
}
