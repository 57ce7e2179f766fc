/*
 * Base Binder that registers itself as the local IInterface for a descriptor and routes
 * transactions to handleTransaction, which subclasses override; the base version throws
 * NullPointerException.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinder extends Binder implements IInterface {

    public InterfaceBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int cmd, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION (0xffffff) are system transactions that Binder handles
        // first; app codes must carry the matching interface token, or enforceInterface throws
        // SecurityException.
        if (cmd > 0xffffff) {
            if (super.onTransact(cmd, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        return handleTransaction(cmd, data, reply, flags);
    }

    public boolean handleTransaction(int cmd, Parcel data, Parcel reply, int flags) {
        throw null;
    }

}
