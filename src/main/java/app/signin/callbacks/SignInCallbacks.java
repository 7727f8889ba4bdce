package app.signin.callbacks;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

/**
 * The callbacks we expect from the Google Services SignIn API.
 */
public interface SignInCallbacks extends IInterface {

    /**
     * Called on the binder thread with the decoded response for transaction code 8.
     */
    void onSignInComplete(zak response) throws RemoteException;
}
