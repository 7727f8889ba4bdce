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

/**
 * Process-wide holder for sign-in data kept in one SharedPreferences file; each read holds a
 * per-instance lock.
 */
public class SignInPreferences {
    private static final Lock INSTANCE_LOCK = new ReentrantLock();

    @GuardedBy("sLk")
    private static SignInPreferences instance;

    @GuardedBy("mLk")
    private final SharedPreferences preferences;

    private final Lock lock;

    SignInPreferences(Context context) {
        this.lock = new ReentrantLock();
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Creates the instance once under INSTANCE_LOCK and keeps the application context, so the
     * Context passed in is not retained.
     */
    public static SignInPreferences getInstance(Context context) {
        Preconditions.checkNotNull(context);
        INSTANCE_LOCK.lock();
        try {
            if (instance == null) {
                instance = new SignInPreferences(context.getApplicationContext());
            }
            SignInPreferences signInPreferences = instance;
            return signInPreferences;
        } finally {
            INSTANCE_LOCK.unlock();
        }
    }

    protected final String readString(String str) {
        this.lock.lock();
        try {
            String string = this.preferences.getString(str, null);
            return string;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Builds "prefix:suffix"; a null part becomes the text "null" through String.valueOf.
     */
    private static final String joinKey(String str, String str2) {
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 1 + String.valueOf(str2).length());
        sb.append(str);
        sb.append(":");
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Two-step lookup: the default key names an entry, whose JSON is stored under
     * "googleSignInAccount:<name>". An empty or absent name, a missing entry or JSON that fails to
     * parse all give null.
     */
    public GoogleSignInAccount getSignInAccount() {
        String readString = readString("defaultGoogleSignInAccount");
        GoogleSignInAccount googleSignInAccount = null;
        if (!TextUtils.isEmpty(readString)) {
            String readString2 = readString(joinKey("googleSignInAccount", readString));
            if (readString2 != null) {
                try {
                    googleSignInAccount = GoogleSignInAccount.zab(readString2);
                } catch (JSONException e) {
                    return null;
                }
            }
            return googleSignInAccount;
        }
        return null;
    }
}
