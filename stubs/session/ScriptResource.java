// Stand-in for a page-script SDK that is not served: one page script, found by its URL.
package session;

import java.net.URL;

public class ScriptResource {
    private final URL url;

    public ScriptResource(URL url) {
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }

    // published to the page as its address
    @Override
    public String toString() {
        return url.toExternalForm();
    }
}
