package ads;

import java.util.Date;

/**
 * Ad state shared by every screen: one interstitial gate, the time of the last showing, and the
 * news screens' intent keys.
 */
public class AdState {
    /**
     * Cleared when an interstitial load starts; a screen's finish() turns it back on for the screen
     * under it.
     */
    public static boolean enabled = true;
    /**
     * Null until first set, so readers must handle no earlier showing.
     */
    public static Date lastShown;
    // At most one interstitial per interval.
    public static long intervalMillis = 3 * 60 * 1000L;

    /**
     * Sender and receiving news screen must use these same keys.
     */
    public static final String urlExtra = "url_rss";
    public static final String channelExtra = "canal_rss";
}
