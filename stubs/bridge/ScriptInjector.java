// Stand-in for a page-script SDK that is not served: gives a WebView a blank page with the
// bridge object, and adds page scripts to it by URL.
package bridge;

import android.webkit.WebView;

import org.json.JSONObject;

public class ScriptInjector {
    private static final ScriptInjector instance = new ScriptInjector();

    public static ScriptInjector getInstance() {
        return instance;
    }

    public void prepareWebView(WebView view, String bridgeName) {
        view.loadDataWithBaseURL(null, "<html><head><script>window." + bridgeName + " = window."
                + bridgeName + " || {};</script></head><body></body></html>", "text/html", "utf-8", null);
    }

    public void injectScriptResource(WebView view, String url, String id) {
        view.evaluateJavascript("(function() { var s = document.createElement('script'); s.id = "
                + JSONObject.quote(id) + "; s.src = " + JSONObject.quote(url)
                + "; document.head.appendChild(s); })();", null);
    }
}
