// Stand-in for a page-script SDK that is not served: holds the Context that its caller sets.
package bridge;

import android.content.Context;

public class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
