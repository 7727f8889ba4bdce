/*
 * Fetches a feed over HTTP and walks it with a pull parser, opening an RssItem at each item start
 * tag and adding it to the list at the matching end tag. The four field tags are only recorded
 * while an item is open, so the channel's own title and link are skipped. Any network or XML error
 * discards what was read and yields an empty list; the method never returns null.
 */
package common;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import model.RssItem;

/**
 * Fetches an RSS feed and reads the title, link, pubDate and description of each item.
 */
public class RssParser {

    public List<RssItem> parse(String url) {
        List<RssItem> items = new ArrayList<RssItem>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A timeout throws an IOException, which also ends in the empty list.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream inputStream = connection.getInputStream();
            try {
                XmlPullParser parser = Xml.newPullParser();
                // the encoding comes from the feed's XML declaration
                parser.setInput(inputStream, null);

                RssItem item = null;
                // nextText() below moves the parser onto the field's end tag, so next() resumes
                // after it.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        String name = parser.getName();
                        // An item start while one is still open replaces it, dropping the
                        // unfinished item.
                        if (name.equals("item")) {
                            item = new RssItem();
                        } else if (item != null && name.equals("title")) {
                            item.setTitle(parser.nextText());
                        } else if (item != null && name.equals("link")) {
                            item.setLink(parser.nextText());
                        } else if (item != null && name.equals("pubDate")) {
                            item.setPubDate(parser.nextText());
                        } else if (item != null && name.equals("description")) {
                            item.setDescription(parser.nextText());
                        }
                    } else if (event == XmlPullParser.END_TAG && item != null && parser.getName().equals("item")) {
                        items.add(item);
                        // Cleared so tags after an item's end cannot change it.
                        item = null;
                    }
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException | XmlPullParserException e) {
            // an unreachable or broken feed gives no items
            return new ArrayList<RssItem>();
        }
        return items;
    }
}
