/*
 * Dispatches incoming binder calls by their code. Codes 3, 4, 6, 7 and 9 decode their arguments
 * and then drop them. Only code 8 passes its response to onSignInComplete, which subclasses
 * implement. Every handled code writes an empty success reply. Unknown codes return false.
 */
package app.signin.callbacks;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

/**
 * The IPC methods we expect from the Google Services SignIn API.
 */
public abstract class SignInCallbacksStub extends zab implements SignInCallbacks {

    public SignInCallbacksStub() {
        // The string passed to the base class is the interface name of these callbacks, and it is
        // fixed for every instance.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Unmarshals the arguments of each call; only the sign-in response is passed on.
    @Override
    protected final boolean zaa(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each case reads its arguments in the order the caller wrote them. A misordered read
        // would decode the wrong fields.
        switch (code) {
            case 3:
                {
                    ConnectionResult result = (ConnectionResult) zac.zaa(data, ConnectionResult.CREATOR);
                    zaa extra = (zaa) zac.zaa(data, zaa.CREATOR);
                    zac.zab(data);
                    break;
                }
            case 4:
            case 6:
                {
                    Status status = (Status) zac.zaa(data, Status.CREATOR);
                    zac.zab(data);
                    break;
                }
            case 7:
                {
                    Status status = (Status) zac.zaa(data, Status.CREATOR);
                    GoogleSignInAccount account = (GoogleSignInAccount) zac.zaa(data, GoogleSignInAccount.CREATOR);
                    zac.zab(data);
                    break;
                }
            case 8:
                {
                    zak response = (zak) zac.zaa(data, zak.CREATOR);
                    zac.zab(data);
                    // The callback runs only after the whole argument list has been consumed.
                    onSignInComplete(response);
                    break;
                }
            case 9:
                {
                    zag result = (zag) zac.zaa(data, zag.CREATOR);
                    zac.zab(data);
                    break;
                }
            default:
                // An unrecognised code writes nothing into reply.
                return false;
        }
        // This is reached only from a handled case. It tells the caller that no exception
        // occurred.
        reply.writeNoException();
        return true;
    }
}
