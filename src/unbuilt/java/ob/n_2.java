/*
 * Two shared r_2 markers, labelled NONE and PENDING.
 */
package ob;

import app.coroutines.threadctx.r_2;

public final class n_2 {
    public static final r_2 a = new r_2("NONE");
    public static final r_2 b = new r_2("PENDING");
}
