// Stand-in for the OneSignal SDK's preferences reader (not served from Maven Central): reads
// strings from the app's OneSignal SharedPreferences file.
package com.onesignal;

import android.content.Context;

public class h2_2 {
    private final Context context;

    public h2_2(Context context) {
        this.context = context;
    }

    // the name of the preferences file
    public String f() {
        return "OneSignal";
    }

    public String e(String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
