/*
 * Binder interface with two calls on an a_2 wrapper, one returning a boolean.
 */
package ads.workmanager;

import android.os.IInterface;

import p6.a_2;

public interface WorkManagerUtil extends IInterface {
    public void registerCallback(a_2 wrapper);

    public boolean isWorkScheduled(a_2 wrapper, String first, String second);
}
