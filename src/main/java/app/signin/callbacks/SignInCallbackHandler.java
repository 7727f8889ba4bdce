/*
 * Receives the sign-in result from the stub's code-8 branch and discards it.
 */
package app.signin.callbacks;

import com.google.android.gms.signin.internal.zak;

public class SignInCallbackHandler extends SignInCallbacksStub {

    @Override
    public void onSignInComplete(zak response) {
        // No-op by default.
    }
}
