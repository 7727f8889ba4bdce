/*
 * Displays the page whose URL arrives in the "page_url" extra inside an embedded web view with
 * JavaScript enabled. Link navigation stays inside that same view.
 */
package noticias;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.meldario.torcidafogao.R;

public class WebViewActivity extends Activity {
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_noticias);

        Intent intent = getIntent();
        String pageUrl = intent.getStringExtra("page_url");
        webView = (WebView) findViewById(R.id.webpage);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(pageUrl);
        // The client is registered after the first loadUrl call, so it only affects navigation
        // that happens after the page starts loading.
        webView.setWebViewClient(new UrlOverrideClient());
    }

    private class UrlOverrideClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps link clicks inside this WebView
            // instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
