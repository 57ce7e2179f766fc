/*
 * Implements ServiceInterface by sending every call over the IBinder given to the constructor.
 * Each method obtains a data parcel and writes an int, then strings, then any bundles, in a fixed
 * order. It then calls transact with its own code, reads an int or a Bundle from the reply and
 * recycles the reply. The write order and the codes must match the side that reads these parcels.
 * Bundle arguments must be non-null, since writeToParcel is called on them directly.
 */
package app.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxy;

/**
 * Marshals each call into a parcel; a 1 is written before a bundle to mark it as present.
 */
public final class ServiceProxy extends BinderProxy implements ServiceInterface {
    @Override // app.service.ServiceInterface
    public final Bundle sendCommand(int value, String first, String second, String third, Bundle extras) throws RemoteException {
        Parcel data = obtainParcel();
        // Always writes 6 here; the value argument is never sent.
        data.writeInt(6);
        data.writeString(first);
        data.writeString(second);
        data.writeString(third);
        int flag = ParcelHelper.PARCELABLE_FLAG;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        // Code 9 selects this call. The reply's Bundle is read through ParcelHelper with
        // Bundle.CREATOR before the reply is recycled.
        Parcel reply = transact(9, data);
        Bundle result = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override // app.service.ServiceInterface
    public final Bundle sendExtras(int value, String first, String second, Bundle extras) throws RemoteException {
        Parcel data = obtainParcel();
        // Always writes 9 here, the same leading int as sendRequest, so on the wire the two calls
        // differ only by transaction code (902 versus 12).
        data.writeInt(9);
        data.writeString(first);
        data.writeString(second);
        int flag = ParcelHelper.PARCELABLE_FLAG;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        Parcel reply = transact(902, data);
        Bundle result = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override // app.service.ServiceInterface
    public final Bundle sendDualBundle(int value, String first, String second, Bundle extras, Bundle extras2) throws RemoteException {
        Parcel data = obtainParcel();
        // Always writes 10 here; value is not sent.
        data.writeInt(10);
        data.writeString(first);
        data.writeString(second);
        int flag = ParcelHelper.PARCELABLE_FLAG;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        // Each bundle gets its own presence marker, in argument order: extras first, then extras2,
        // under code 901.
        data.writeInt(1);
        extras2.writeToParcel(data, 0);
        Parcel reply = transact(901, data);
        Bundle result = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override // app.service.ServiceInterface
    public final Bundle sendRequest(int value, String first, String second, Bundle extras) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(9);
        data.writeString(first);
        data.writeString(second);
        int flag = ParcelHelper.PARCELABLE_FLAG;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        Parcel reply = transact(12, data);
        Bundle result = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override // app.service.ServiceInterface
    public final Bundle dispatchCall(int value, String first, String second, String third, String fourth, Bundle extras) throws RemoteException {
        Parcel data = obtainParcel();
        // Unlike most calls here, this one sends the caller's value.
        data.writeInt(value);
        data.writeString(first);
        data.writeString(second);
        data.writeString(third);
        // fourth is never sent; a null string fills its slot, so the number of fields stays fixed.
        data.writeString(null);
        int flag = ParcelHelper.PARCELABLE_FLAG;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        Parcel reply = transact(8, data);
        Bundle result = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override // app.service.ServiceInterface
    public final Bundle sendMessage(int value, String first, String second, Bundle extras) throws RemoteException {
        Parcel data = obtainParcel();
        // Always writes 3 here; value is not sent, and the call uses code 2.
        data.writeInt(3);
        data.writeString(first);
        data.writeString(second);
        int flag = ParcelHelper.PARCELABLE_FLAG;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        Parcel reply = transact(2, data);
        Bundle result = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Passes binder to BinderProxy; every method here sends through the transact it inherits.
     */
    public ServiceProxy(IBinder binder) {
        super(binder);
    }

    @Override // app.service.ServiceInterface
    public final int getVersion(int value, String first, String second) throws RemoteException {
        Parcel data = obtainParcel();
        // Sends value as given, followed by the two strings, under code 1; the result is the first
        // int of the reply.
        data.writeInt(value);
        data.writeString(first);
        data.writeString(second);
        Parcel reply = transact(1, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override // app.service.ServiceInterface
    public final int getStatus(int value, String first, String second) throws RemoteException {
        Parcel data = obtainParcel();
        // Always writes 3 here; value is not sent. The reply holds a single int, under code 5.
        data.writeInt(3);
        data.writeString(first);
        data.writeString(second);
        Parcel reply = transact(5, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override // app.service.ServiceInterface
    public final Bundle queryInfo(int value, String first, String second, String third, String fourth) throws RemoteException {
        Parcel data = obtainParcel();
        // Always writes 3 here; fourth is replaced by a null string, and no bundle is written for
        // code 3.
        data.writeInt(3);
        data.writeString(first);
        data.writeString(second);
        data.writeString(third);
        data.writeString(null);
        Parcel reply = transact(3, data);
        Bundle result = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }
}
