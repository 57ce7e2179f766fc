/*
 * Turns incoming binder transactions into calls on the WorkManagerUtil methods that subclasses
 * implement, after passing the interface descriptor to TransactStub.
 */
package ads.workmanager;

import android.os.Parcel;

import app.ads2.ParcelHelper;
import app.ads2.TransactStub;

import p6.a_2;

public abstract class WorkManagerUtilStub extends TransactStub implements WorkManagerUtil {
    public WorkManagerUtilStub() {
        super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            this.registerCallback(a_2.a_3.E(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }
        // Code 1 reads a binder, then two strings, in the order the caller wrote them, and replies
        // with the boolean as an int: 1 for true, 0 for false.
        boolean result = this.isWorkScheduled(a_2.a_3.E(data.readStrongBinder()), data.readString(), data.readString());
        reply.writeNoException();
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        reply.writeInt(result ? 1 : 0);
        return true;
    }
}
