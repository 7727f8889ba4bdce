/*
 * Holds the four text fields RssParser reads from one feed item; each getter returns whatever was
 * last set.
 */
package model;

/**
 * One item of an RSS feed; a field the feed leaves out stays empty.
 */
public class RssItem {

    /**
     * Empty-string defaults keep the getters non-null unless a setter is given null.
     */
    private String title = "";
    private String link = "";
    /**
     * Kept as the feed's raw text; nothing here parses it as a date.
     */
    private String pubDate = "";
    private String description = "";

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
