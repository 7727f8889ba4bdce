/*
 * Drives a WebView that runs injected page scripts for a SessionPublisher. onStart creates a
 * JavaScript-enabled WebView, attaches it, prepares it for the bridge name and injects every page
 * script by URL. onStop schedules that view's destruction and drops the reference, so a later
 * start builds a fresh one. handleRequest copies each script resource from the session context
 * into a JSON object keyed by id and publishes it as parameters.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import session.ScriptResource;
import session.Session;
import session.SessionContext;

import bridge.ContextHolder;
import bridge.ScriptInjector;

import util.Clock;
import util.JsonHelper;

public class PageLoader extends SessionPublisher {
    private final Map<String, ScriptResource> pageScripts;
    private final String bridgeName;
    /**
     * Clock.nanoTime() of the last load, in nanoseconds; null until loadPage has run.
     */
    private Long lastLoadTime = null;
    private WebView webView;

    public PageLoader(Map<String, ScriptResource> pageScripts, String bridgeName) {
        this.pageScripts = pageScripts;
        this.bridgeName = bridgeName;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.loadPage();
    }

    @Override
    public void handleRequest(Session request, SessionContext context) {
        JSONObject globalsParams = new JSONObject();
        Map<String, ScriptResource> scripts = context.getScriptResources();
        for (String id : scripts.keySet()) {
            JsonHelper.put(globalsParams, id, scripts.get(id));
        }
        this.publishParameters(request, context, globalsParams);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Destroy the WebView 4 s after loading, but never sooner than 2 s from now.
        long minTime = 2000L;
        long loadingTime = lastLoadTime == null ? 4000L : TimeUnit.MILLISECONDS.convert(Clock.nanoTime() - lastLoadTime, TimeUnit.NANOSECONDS);
        // For example, a load 1000 ms ago gives max(3000, 2000) = 3000 ms. A load 3500 ms ago, or
        // no load at all, gives 2000 ms.
        long timeout = Math.max(4000L - loadingTime, minTime);

        new Handler().postDelayed(new Runnable() {
            // Captured before webView is nulled below, so the delayed destroy hits this view even
            // if loadPage has built another one since.
            private final WebView view = PageLoader.this.webView;
            @Override
            public void run() {
                this.view.destroy();
            }
        }, timeout);
        webView = null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    void loadPage() {
        webView = new WebView(ContextHolder.getInstance().getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        attachWebView(webView);
        ScriptInjector.getInstance().prepareWebView(webView, bridgeName);

        for (String id : pageScripts.keySet()) {
            String address = pageScripts.get(id).getUrl().toExternalForm();
            ScriptInjector.getInstance().injectScriptResource(webView, address, id);
        }

        lastLoadTime = Clock.nanoTime();
    }
}
