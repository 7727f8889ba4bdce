package app.webview;

import android.webkit.WebView;

import org.json.JSONObject;

import session.Session;
import session.SessionContext;

/**
 * Answers session requests by publishing parameters to the page of the attached WebView, between
 * onStart and onStop.
 */
public abstract class SessionPublisher {
    private WebView webView;
    /**
     * Publishing is refused unless this is true and a WebView is attached.
     */
    private boolean started;

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
        // Dropped on stop, so a page must be attached again after the next onStart.
        webView = null;
    }

    public void attachWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * Hands the parameters to the page as a "sessionparameters" event; nothing is sent while
     * stopped or with no page attached.
     */
    public void publishParameters(Session session, SessionContext context, JSONObject parameters) {
        if (started && webView != null) {
            // parameters goes in as its JSON text; evaluateJavascript must run on the WebView's
            // thread and its result is ignored.
            webView.evaluateJavascript("window.dispatchEvent(new CustomEvent('sessionparameters', {detail: "
                    + parameters + "}));", null);
        }
    }

    public abstract void handleRequest(Session request, SessionContext context);
}
