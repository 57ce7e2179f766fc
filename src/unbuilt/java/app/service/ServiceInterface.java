/*
 * Declares the remote calls as binder methods, so each one can throw RemoteException. Each call
 * takes an int and two to four strings, and some also take one or two bundles. Each returns either
 * an int or a Bundle. ServiceProxy implements every method by marshalling its arguments into a
 * parcel and sending them with a method-specific transaction code.
 */
package app.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceInterface extends IInterface {
    Bundle dispatchCall(int value, String first, String second, String third, String fourth, Bundle extras) throws RemoteException;

    int getStatus(int value, String first, String second) throws RemoteException;

    int getVersion(int value, String first, String second) throws RemoteException;

    Bundle queryInfo(int value, String first, String second, String third, String fourth) throws RemoteException;

    Bundle sendCommand(int value, String first, String second, String third, Bundle extras) throws RemoteException;

    Bundle sendDualBundle(int value, String first, String second, Bundle extras, Bundle extras2) throws RemoteException;

    Bundle sendExtras(int value, String first, String second, Bundle extras) throws RemoteException;

    Bundle sendMessage(int value, String first, String second, Bundle extras) throws RemoteException;

    Bundle sendRequest(int value, String first, String second, Bundle extras) throws RemoteException;
}
