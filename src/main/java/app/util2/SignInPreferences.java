/*
 * Looks up the stored default Google sign-in account in the private SharedPreferences file named
 * com.google.android.gms.signin. getInstance lazily creates one process-wide instance under a
 * static lock, and readString wraps each read in a per-instance lock. getSignInAccount reads the
 * default account name first, then the JSON stored under that name's joined key, and parses it
 * into a GoogleSignInAccount.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInPreferences {
    private static final Lock INSTANCE_LOCK = new ReentrantLock();

    @GuardedBy("INSTANCE_LOCK")
    private static SignInPreferences instance;

    @GuardedBy("lock")
    private final SharedPreferences preferences;

    private final Lock lock;

    SignInPreferences(Context context) {
        this.lock = new ReentrantLock();
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInPreferences getInstance(Context context) {
        Preconditions.checkNotNull(context);
        INSTANCE_LOCK.lock();
        try {
            if (instance == null) {
                // Bound to the application context, so the shared instance does not hold on to
                // whatever shorter-lived context the first caller passed.
                instance = new SignInPreferences(context.getApplicationContext());
            }
            return instance;
        } finally {
            INSTANCE_LOCK.unlock();
        }
    }

    protected final String readString(String key) {
        this.lock.lock();
        try {
            // Returns null for a missing key.
            return this.preferences.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }

    private static final String joinKey(String prefix, String suffix) {
        // Sized for prefix, colon and suffix; for example, ("googleSignInAccount", "a") yields
        // "googleSignInAccount:a".
        StringBuilder sb = new StringBuilder(String.valueOf(prefix).length() + 1 + String.valueOf(suffix).length());
        sb.append(prefix);
        sb.append(":");
        sb.append(suffix);
        return sb.toString();
    }

    public GoogleSignInAccount getSignInAccount() {
        String accountName = readString("defaultGoogleSignInAccount");
        GoogleSignInAccount googleSignInAccount = null;
        // A missing or empty default name returns null without a second read.
        if (!TextUtils.isEmpty(accountName)) {
            String accountJson = readString(joinKey("googleSignInAccount", accountName));
            if (accountJson != null) {
                try {
                    googleSignInAccount = GoogleSignInAccount.zab(accountJson);
                } catch (JSONException e) {
                    return null;
                }
            }
            return googleSignInAccount;
        }
        return null;
    }
}
