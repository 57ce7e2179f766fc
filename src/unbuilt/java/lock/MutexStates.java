/*
 * Shared mutex state markers. Each r_2 symbol is created once, and the Empty constants wrap those
 * same LOCKED and UNLOCKED objects, so the plain and wrapped forms always refer to one symbol.
 */
package lock;

import app.coroutines.threadctx.r_2;

public final class MutexStates {
    public static final r_2 LOCKED;
    public static final Empty LOCKED_EMPTY;
    public static final r_2 UNLOCK_FAIL = new r_2("UNLOCK_FAIL");
    public static final r_2 UNLOCKED = new r_2("UNLOCKED");
    public static final Empty UNLOCKED_EMPTY = new Empty(UNLOCKED);

    static {
        r_2 symbol = new r_2("LOCKED");
        LOCKED = symbol;
        LOCKED_EMPTY = new Empty(symbol);
    }
}
