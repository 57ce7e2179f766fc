/*
 * Receives callbacks over binder for an ApiCallbacks implementation: after the interface check it
 * reads each known transaction's arguments from the parcel in a fixed order with b_2.a and the
 * matching CREATOR, then answers with an empty no-exception reply. Code 8 posts a PostRunnable
 * carrying the ServiceHandler and its TaskResult to the handler's handler field.
 */
package auth.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import d7.ApiCallbacks;
import d7.ResultData;
import d7.ServiceStatus;
import d7.TaskResult;

import f2.PostRunnable;

import h6.ServiceHandler;

import auth.signin.b_2;

public class SignInCallbackStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // Codes above 16777215, the highest user transaction code Binder allows, go to Binder's
        // own handling; user codes must carry this interface's token, and enforceInterface throws
        // when they do not.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (handled) {
            return true;
        }
        ApiCallbacks callbacks = (ApiCallbacks) this;
        switch (code) {
            case 3:
                f6.b_2 payload = b_2.a(data, f6.b_2.CREATOR);
                ServiceStatus serviceStatus = b_2.a(data, ServiceStatus.CREATOR);
                break;

            case 4:
            case 6:
                Status status = b_2.a(data, Status.CREATOR);
                break;

            case 7:
                Status status2 = b_2.a(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = b_2.a(data, GoogleSignInAccount.CREATOR);
                break;

            case 8:
                TaskResult taskResult = b_2.a(data, TaskResult.CREATOR);
                // This cast requires the object to be a ServiceHandler as well as ApiCallbacks;
                // any other subclass fails here with ClassCastException.
                ServiceHandler handler = (ServiceHandler) callbacks;
                handler.handler.post(new PostRunnable(handler, taskResult));
                break;

            case 9:
                ResultData resultData = b_2.a(data, ResultData.CREATOR);
                break;

            default:
                // Unknown codes, and system codes Binder did not handle, return false without
                // writing a reply.
                return handled;
        }
        reply.writeNoException();
        return true;
    }

    /**
     * attachInterface also sets the descriptor getInterfaceDescriptor returns, so the token check
     * in onTransact compares against str.
     */
    public SignInCallbackStub(String str) {
        attachInterface(this, str);
    }
}
