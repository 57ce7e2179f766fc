/*
 * Holds one shared r_2 marker, created with the label NO_VALUE.
 */
package ob;

import app.coroutines.threadctx.r_2;

public final class k_2 {
    public static final r_2 a = new r_2("NO_VALUE");
}
